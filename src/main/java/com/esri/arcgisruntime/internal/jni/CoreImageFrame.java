/*
 * Wraps a native image frame, an image or a URI placed either by an envelope extent or by a
 * quadrilateral polygon, and exposes its loading life cycle. load, retryLoad and cancelLoad start
 * or stop work in native code, which reports back through three callbacks: done loading, load
 * status changed and request required. Each setter registers this object as the callback context
 * and keeps only a weak reference to the listener, which the matching on-method resolves when
 * native code calls back. Getters build a new wrapper or string from native data on each call,
 * with nothing cached. Disposal runs once, from the finalizer, and removes callbacks before it
 * destroys the native object.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.lang.ref.WeakReference;

public class CoreImageFrame
            implements LoadableImageFrame 
{
      static {
        ArcGISRuntimeEnvironment.initialize();
      }
    // Handle of the native object backing this instance.
    protected long handle;
    
    /**
     * Leaves handle at 0; the public constructors and createFromHandle are the ways a native
     * handle gets assigned.
     */
    protected CoreImageFrame() { }
    
    // Used to ensure that dispose/finalize have no race condition.
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    
    
    
    
    
    /**
     * Covers all three callbacks; each helper skips the native call when its handle is already 0.
     */
    private void destroyCallbacks() {
        destroyDoneLoadingCallback();
        destroyLoadStatusChangedCallback();
        destroyRequestRequiredCallback();
    }
    
    private void dispose() {
        // Only the first caller gets past this flag, so teardown cannot run twice even when it
        // races with another call.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed while the handle is still valid, because their native teardown
            // takes the frame handle as an argument.
            destroyCallbacks();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
     
     
            handle = 0;
        }
        
    }    
    
    
    
    @Override
    public void cancelLoad() {
        
     // Passes the current handle straight through; any effect on load status is reported by native
     // code via the status callback.
     nativeCancelLoad(
        this.getHandle()
     );
    
    
    
    }
    
    public CoreEnvelope getExtent() {
        // Produces a fresh envelope wrapper from the returned native handle on every call.
        return CoreEnvelope.createEnvelopeFromHandle(nativeGetExtent(
            this.getHandle()
        ));
    }
    
    
        
    
    public static CoreImageFrame createFromHandle(long cppHandle) {
         CoreImageFrame result = null;
             if (cppHandle != 0) {
                 result = new CoreImageFrame();
                 final long currentHandle = result.handle;
                 // Releases any native object the new instance already held before it takes
                 // ownership of cppHandle.
                 if (currentHandle != 0) {
                     nativeDestroy(currentHandle);
                 }
                 result.handle = cppHandle;
       
             }
       
        return result;
    }
    
    
    
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown so the finally block can still call
            // super.finalize().
            dispose();
        } catch (Exception e) {
            System.err.println(
                "Error - exception thrown in finalizer of CoreImageFrame.\n" + 
                e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    
    protected static native void nativeDestroy(long handle);
     
    
    public long getHandle() {
        return handle;
    }
    
    
    
    @Override
    public CoreError getLoadError() {
        // A new CoreError wrapper is built on each call; createFromHandle gives null when native
        // code returns 0.
        return CoreError.createFromHandle(nativeGetLoadError(
            this.getHandle()
        ));
    }
    
    
    public CoreImage getImage() {
        // Each call wraps the native image handle afresh, with no caching on this object.
        return CoreImage.createFromHandle(nativeGetImage(
            this.getHandle()
        ));
    }
    
    public CorePolygon getQuadrilateral() {
        // The quadrilateral is returned as a polygon built from a new native handle each time.
        return CorePolygon.createPolygonFromHandle(nativeGetQuadrilateral(
            this.getHandle()
        ));
    }
    
    
    public String getUri() {
         // Native code returns the URI as UTF-8 bytes, which are decoded here; a null array means
         // there is no URI and maps to null.
         byte[] utf8ByteArray =  nativeGetURI(
            this.getHandle()
            );
         if (utf8ByteArray != null) {
             try {
                return new String(utf8ByteArray, "UTF-8");
             } catch (java.io.UnsupportedEncodingException ex) {
                throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
             }
         } else {
             return null;
         }
    }
    
    
    
    @Override
    public void load() {
        
     // Progress and the final outcome arrive asynchronously through the status and done-loading
     // callbacks, not through a return value.
     nativeLoad(
        this.getHandle()
     );
    
    
    
    }        
    
    /**
     * Wraps the error handle, which is null when loading succeeded with handle 0. A reachable
     * listener receives the error; otherwise it is disposed so the native error is freed.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreError error = CoreError.createFromHandle(errorHandle);
        
        DoneLoadingListener _listener = null;
        final WeakReference<DoneLoadingListener> callbackListener = mDoneLoadingCallbackListener;
        if (callbackListener != null) {
         	_listener = callbackListener.get();
        }
        final DoneLoadingListener listener = _listener;
        
        if (listener != null) {
            listener.onDoneLoading(error);
        } else if (error != null) {
            error.dispose();
        }
       
    }
    
    private long mDoneLoadingCallbackHandle;
    private WeakReference<DoneLoadingListener> mDoneLoadingCallbackListener;
    
    /**
     * The int status is converted with CoreLoadStatus.fromValue; there is no native object to
     * release if the listener is gone.
     */
    protected void onLoadStatusChanged(int statusValue) {
        CoreLoadStatusChangedListener _listener = null;
        final WeakReference<CoreLoadStatusChangedListener> callbackListener = mLoadStatusChangedCallbackListener;
        if (callbackListener != null) {
         	_listener = callbackListener.get();
        }
        final CoreLoadStatusChangedListener listener = _listener;
        
        if (listener != null) {
            listener.onLoadStatusChanged(CoreLoadStatus.fromValue(statusValue));
        }
       
    }
    
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedListener> mLoadStatusChangedCallbackListener;
    
    /**
     * A reachable listener receives the request and becomes responsible for it; with no listener
     * the request is disposed here so the native request is not kept.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequest request = CoreRequest.createRequestFromHandle(requestHandle);
        
        RequestRequiredListener _listener = null;
        final WeakReference<RequestRequiredListener> callbackListener = mRequestRequiredCallbackListener;
        if (callbackListener != null) {
         	_listener = callbackListener.get();
        }
        final RequestRequiredListener listener = _listener;
        
        if (listener != null) {
            listener.onRequestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
       
    }
    
    private long mRequestRequiredCallbackHandle;
    private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
    
        
                
        /**
         * A null image or extent is passed to native code as handle 0.
         */
        public CoreImageFrame(CoreImage image, CoreEnvelope extent) {
            handle = nativeCreateWithImageEnvelope(
                (image != null ? image.getHandle() : 0),
                (extent != null ? extent.getHandle() : 0)
            );
        }
        
        private static native long nativeCreateWithImageEnvelope(
            long image,
            long extent
        );
        
            
        /**
         * As with the envelope form, a null argument becomes handle 0 for native code.
         */
        public CoreImageFrame(CoreImage image, CorePolygon quadrilateral) {
            handle = nativeCreateWithImagePolygon(
                (image != null ? image.getHandle() : 0),
                (quadrilateral != null ? quadrilateral.getHandle() : 0)
            );
        }
        
        private static native long nativeCreateWithImagePolygon(
            long image,
            long quadrilateral
        );
        
            
        /**
         * The URI string is passed to native code unchanged.
         */
        public CoreImageFrame(String uri) {
            handle = nativeCreateWithURI(
                uri
            );
        }
        
        private static native long nativeCreateWithURI(
            String uri
        );
        
            
        /**
         * A null extent reaches native code as handle 0.
         */
        public CoreImageFrame(String uri, CoreEnvelope extent) {
            handle = nativeCreateWithURIEnvelope(
                uri,
                (extent != null ? extent.getHandle() : 0)
            );
        }
        
        private static native long nativeCreateWithURIEnvelope(
            String uri,
            long extent
        );
        
            
        /**
         * A null quadrilateral reaches native code as handle 0.
         */
        public CoreImageFrame(String uri, CorePolygon quadrilateral) {
            handle = nativeCreateWithURIPolygon(
                uri,
                (quadrilateral != null ? quadrilateral.getHandle() : 0)
            );
        }
        
        private static native long nativeCreateWithURIPolygon(
            String uri,
            long quadrilateral
        );
        
            
        
         
            
                @Override
                public void setDoneLoadingCallback(DoneLoadingListener listener) {
                    // Any earlier registration is removed first, so at most one done-loading
                    // callback exists, and passing null simply clears it.
                    destroyDoneLoadingCallback();
                    if (listener != null) {
                        // The listener is stored before native registration, so a callback fired
                        // during registration already finds it.
                        mDoneLoadingCallbackListener = new WeakReference<DoneLoadingListener>(listener);
                        // Passing this as the context lets native code call onDoneLoading on this
                        // instance; the returned handle is kept for later teardown.
                        mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(
                            handle,
                            this
                        );
                    }
                }
                
                /**
                 * Unregisters the native callback and clears both fields, so a repeated call sees
                 * 0 and does nothing.
                 */
                private void destroyDoneLoadingCallback() {
                    final long doneLoadingCallbackHandle = mDoneLoadingCallbackHandle;
                    if (doneLoadingCallbackHandle != 0) {
                        nativeDestroyImageFrameDoneLoadingCallback(
                            handle,
                            doneLoadingCallbackHandle
                        );
                        
                        mDoneLoadingCallbackHandle = 0;
                        mDoneLoadingCallbackListener = null;
                    }
                }
                
                private static native long nativeSetDoneLoadingCallback(
                    long handle,
                    Object callbackContext
                );
                
                private static native void nativeDestroyImageFrameDoneLoadingCallback(
                    long handle,
                    long callbackHandle
                );
            
        
            
                @Override
                public void setLoadStatusChangedCallback(CoreLoadStatusChangedListener listener) {
                    // Replace-then-register, as in setDoneLoadingCallback, keeps a single load
                    // status registration.
                    destroyLoadStatusChangedCallback();
                    if (listener != null) {
                        mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedListener>(listener);
                        mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(
                            handle,
                            this
                        );
                    }
                }
                
                /**
                 * Same teardown pattern for the load status callback.
                 */
                private void destroyLoadStatusChangedCallback() {
                    final long loadStatusChangedCallbackHandle = mLoadStatusChangedCallbackHandle;
                    if (loadStatusChangedCallbackHandle != 0) {
                        nativeDestroyImageFrameLoadStatusChangedCallback(
                            handle,
                            loadStatusChangedCallbackHandle
                        );
                        
                        mLoadStatusChangedCallbackHandle = 0;
                        mLoadStatusChangedCallbackListener = null;
                    }
                }
                
                private static native long nativeSetLoadStatusChangedCallback(
                    long handle,
                    Object callbackContext
                );
                
                private static native void nativeDestroyImageFrameLoadStatusChangedCallback(
                    long handle,
                    long callbackHandle
                );
            
        
            
                @Override
                public void setRequestRequiredCallback(RequestRequiredListener listener) {
                    // Replace-then-register keeps at most one request-required registration; null
                    // leaves none.
                    destroyRequestRequiredCallback();
                    if (listener != null) {
                        mRequestRequiredCallbackListener = new WeakReference<RequestRequiredListener>(listener);
                        mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(
                            handle,
                            this
                        );
                    }
                }
                
                /**
                 * Same teardown pattern for the request-required callback.
                 */
                private void destroyRequestRequiredCallback() {
                    final long requestRequiredCallbackHandle = mRequestRequiredCallbackHandle;
                    if (requestRequiredCallbackHandle != 0) {
                        nativeDestroyImageFrameRequestRequiredCallback(
                            handle,
                            requestRequiredCallbackHandle
                        );
                        
                        mRequestRequiredCallbackHandle = 0;
                        mRequestRequiredCallbackListener = null;
                    }
                }
                
                private static native long nativeSetRequestRequiredCallback(
                    long handle,
                    Object callbackContext
                );
                
                private static native void nativeDestroyImageFrameRequestRequiredCallback(
                    long handle,
                    long callbackHandle
                );
            
        
    
    
    private static native byte[] nativeGetURI(
        long handle
    );
    
    private static native long nativeGetQuadrilateral(
        long handle
    );
    
    private static native long nativeGetLoadError(
        long handle
    );
    
    private static native long nativeGetImage(
        long handle
    );
    
    private static native void nativeCancelLoad(
        long handle
    );
    
    private static native long nativeGetExtent(
        long handle
    );
    
    private static native void nativeLoad(
        long handle
    );
    
    
    @Override
    public CoreLoadStatus getLoadStatus() {
        // Maps the native int status to CoreLoadStatus on every call, so the value reflects the
        // current native state.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(
            this.getHandle()
        ));
    }
    
    
    private static native int nativeGetLoadStatus(
        long handle
    );
    
    @Override
    public void retryLoad() {
        
     // Handed straight to native code; the outcome arrives through the same callbacks as load.
     nativeRetryLoad(
        this.getHandle()
     );
    
    
    
    }
    
    
    private static native void nativeRetryLoad(
        long handle
    );
    
    
}
