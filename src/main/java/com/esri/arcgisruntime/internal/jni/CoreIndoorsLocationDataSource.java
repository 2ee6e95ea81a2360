/*
 * Adds two sensor-request callbacks, disable and enable, to the base location data source and
 * forwards each native request to a weakly held listener as a SensorStatus. Its own disposal only
 * removes these callbacks, using the handle it inherits, and the finalizer then passes to the base
 * class finalizer. A private flag, separate from any flag in the base class, limits that teardown
 * to one run.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;

public class CoreIndoorsLocationDataSource 
            extends CoreLocationDataSource 
{
      
    
    /**
     * The constructor is private, so code outside this class cannot create instances with new.
     */
    private CoreIndoorsLocationDataSource() { }
    
    // Used to ensure that dispose/finalize have no race condition.
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    
    
    
    
    
    /**
     * Each helper skips native work when its handle is 0, so this is harmless when nothing was
     * registered.
     */
    private void destroyCallbacks() {
        destroyRequestDisableSensorCallback();
        destroyRequestEnableSensorCallback();
    }
    
    private void dispose() {
        // The flag lets only the first caller tear down callbacks; the native object itself is not
        // destroyed here.
        if (mDisposed.compareAndSet(false, true)) {
            destroyCallbacks();
        }
        
    }    
    
    
    
    
    
        
                
    
    @Override
    protected void finalize() throws Throwable {
        try {
            // Callback teardown runs before super.finalize() in the finally block, so the
            // inherited handle is still available to it.
            dispose();
        } catch (Exception e) {
            // Exceptions are logged instead of rethrown, so the base finalizer always gets its
            // turn.
            System.err.println(
                "Error - exception thrown in finalizer of CoreIndoorsLocationDataSource.\n" + 
                e.getMessage()
            );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    
    
        
    
        
    
        
                        
                        
                /**
                 * The int from native code is mapped with SensorStatus.fromValue; with no
                 * reachable listener the request is dropped, since nothing native needs freeing.
                 */
                protected void onRequestDisableSensor(int statusValue) {
                    RequestDisableSensorListener _listener = null;
                    // Read once into a local so that a concurrent teardown nulling the field
                    // cannot interfere between the check and get().
                    final WeakReference<RequestDisableSensorListener> callbackListener = mRequestDisableSensorCallbackListener;
                    if (callbackListener != null) {
                     	_listener = callbackListener.get();
                    }
                    final RequestDisableSensorListener listener = _listener;
                    
                    if (listener != null) {
                        listener.onRequestDisableSensor(SensorStatus.fromValue(statusValue));
                    }
                   
                }
                
                /**
                 * Nonzero only while the native disable-sensor callback is registered; the
                 * listener is weak so registration does not keep it reachable.
                 */
                private long mRequestDisableSensorCallbackHandle;
                private WeakReference<RequestDisableSensorListener> mRequestDisableSensorCallbackListener;
                
                    
                        
                        
                /**
                 * Mirrors onRequestDisableSensor for enable requests, with the same status mapping
                 * and the same silent drop when no listener is reachable.
                 */
                protected void onRequestEnableSensor(int statusValue) {
                    RequestEnableSensorListener _listener = null;
                    final WeakReference<RequestEnableSensorListener> callbackListener = mRequestEnableSensorCallbackListener;
                    if (callbackListener != null) {
                     	_listener = callbackListener.get();
                    }
                    final RequestEnableSensorListener listener = _listener;
                    
                    if (listener != null) {
                        listener.onRequestEnableSensor(SensorStatus.fromValue(statusValue));
                    }
                   
                }
                
                private long mRequestEnableSensorCallbackHandle;
                private WeakReference<RequestEnableSensorListener> mRequestEnableSensorCallbackListener;
                
                    
                        
        
            
                
                /**
                 * Passes the inherited handle with the callback handle to native teardown, then
                 * clears both fields so a repeated call is a no-op.
                 */
                private void destroyRequestDisableSensorCallback() {
                    final long requestDisableSensorCallbackHandle = mRequestDisableSensorCallbackHandle;
                    if (requestDisableSensorCallbackHandle != 0) {
                        nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(
                            handle,
                            requestDisableSensorCallbackHandle
                        );
                        
                        mRequestDisableSensorCallbackHandle = 0;
                        mRequestDisableSensorCallbackListener = null;
                    }
                }
                
                private static native void nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(
                    long handle,
                    long callbackHandle
                );
            
                
            
        
            
                
                /**
                 * Same teardown pattern for the enable-sensor callback, run from dispose before
                 * the base finalizer.
                 */
                private void destroyRequestEnableSensorCallback() {
                    final long requestEnableSensorCallbackHandle = mRequestEnableSensorCallbackHandle;
                    if (requestEnableSensorCallbackHandle != 0) {
                        nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(
                            handle,
                            requestEnableSensorCallbackHandle
                        );
                        
                        mRequestEnableSensorCallbackHandle = 0;
                        mRequestEnableSensorCallbackListener = null;
                    }
                }
                
                private static native void nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(
                    long handle,
                    long callbackHandle
                );
            
                
            
        
    
    
        
}
