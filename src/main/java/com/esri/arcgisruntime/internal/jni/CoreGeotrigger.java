/*
 * Wraps a native geotrigger object through a long handle and routes three kinds of native events
 * to Java listeners: notifications, monitoring error changes and monitoring status changes. Each
 * event kind has a pair of fields, a native callback handle and a weakly held listener, and its
 * on-method looks the listener up when native code calls back. Disposal runs once, from the
 * finalizer, and tears down every registered callback before it destroys the native object. The
 * static block initializes the runtime environment when the class loads, before any native method
 * here is used.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.lang.ref.WeakReference;

public class CoreGeotrigger
            implements HasInstanceId 
{
      static {
        ArcGISRuntimeEnvironment.initialize();
      }
    // Handle of the native object backing this instance.
    protected long handle;
    
    /**
     * Leaves handle at 0; a subclass or factory must assign a native handle before native methods
     * are called.
     */
    protected CoreGeotrigger() { }
    
    // Used to ensure that dispose/finalize have no race condition.
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    /**
     * Filled lazily by getInstanceId; volatile so a value cached on one thread is visible to
     * others.
     */
    private volatile Long mInstanceId;
    
    
    
    /**
     * Each destroy helper does nothing when its callback handle is 0, so this is safe to run when
     * no callback was ever registered.
     */
    private void destroyCallbacks() {
        destroyNotificationEventCallback();
        destroyMonitoringErrorChangedCallback();
        destroyMonitoringStatusChangedCallback();
    }
    
    private void dispose() {
        // compareAndSet lets only the first caller through, so a second call, or one racing with
        // the finalizer on another thread, does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because each teardown passes the current handle to native code;
            // once the handle is zeroed below, they would receive 0 instead.
            destroyCallbacks();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
     
     
     
            // Zeroing marks the wrapper as dead, so getHandle returns 0 from now on.
            handle = 0;
        }
        
    }    
    
    
    
    @Override
    public Long getInstanceId() {
        // The id is fetched from native code on the first call and then reused, so later calls
        // make no native round trip.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from disposal are printed instead of rethrown, so super.finalize() in the
        // finally block still runs.
        try {
            dispose();
        } catch (Exception e) {
            System.err.println(
                "Error - exception thrown in finalizer of CoreGeotrigger.\n" + 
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
    
    
    
    
    /**
     * createFromHandle yields null for a 0 handle. When a listener is reachable it receives the
     * notification and becomes responsible for it; otherwise the notification is disposed here so
     * its native object is released.
     */
    protected void onGeotriggerNotificationEvent(long notificationHandle) {
        CoreGeotriggerNotification notification = CoreGeotriggerNotification.createFromHandle(notificationHandle);
        
        GeotriggerNotificationListener _listener = null;
        // Read into a local once so that a teardown clearing the field cannot change it between
        // the null check and get().
        final WeakReference<GeotriggerNotificationListener> callbackListener = mGeotriggerNotificationEventCallbackListener;
        if (callbackListener != null) {
         	_listener = callbackListener.get();
        }
        final GeotriggerNotificationListener listener = _listener;
        
        if (listener != null) {
            listener.onGeotriggerNotification(notification);
        } else if (notification != null) {
            notification.dispose();
        }
       
    }
    
    /**
     * Nonzero only while a native notification callback is registered; the listener is held weakly
     * so the registration does not keep it reachable.
     */
    private long mGeotriggerNotificationEventCallbackHandle;
    private WeakReference<GeotriggerNotificationListener> mGeotriggerNotificationEventCallbackListener;
    
    /**
     * Same ownership rule as notifications: the CoreError goes to a reachable listener, or is
     * disposed here when there is none.
     */
    protected void onMonitoringErrorChanged(long errorHandle) {
        CoreError error = CoreError.createFromHandle(errorHandle);
        
        MonitoringErrorChangedListener _listener = null;
        final WeakReference<MonitoringErrorChangedListener> callbackListener = mMonitoringErrorChangedCallbackListener;
        if (callbackListener != null) {
         	_listener = callbackListener.get();
        }
        final MonitoringErrorChangedListener listener = _listener;
        
        if (listener != null) {
            listener.onMonitoringErrorChanged(error);
        } else if (error != null) {
            error.dispose();
        }
       
    }
    
    private long mMonitoringErrorChangedCallbackHandle;
    private WeakReference<MonitoringErrorChangedListener> mMonitoringErrorChangedCallbackListener;
    
    /**
     * The status arrives as a plain int and is mapped through MonitoringStatus.fromValue; no
     * native object is created, so nothing needs disposing when the listener is gone.
     */
    protected void onMonitoringStatusChanged(int statusValue) {
        MonitoringStatusChangedListener _listener = null;
        final WeakReference<MonitoringStatusChangedListener> callbackListener = mMonitoringStatusChangedCallbackListener;
        if (callbackListener != null) {
         	_listener = callbackListener.get();
        }
        final MonitoringStatusChangedListener listener = _listener;
        
        if (listener != null) {
            listener.onMonitoringStatusChanged(MonitoringStatus.fromValue(statusValue));
        }
       
    }
    
    private long mMonitoringStatusChangedCallbackHandle;
    private WeakReference<MonitoringStatusChangedListener> mMonitoringStatusChangedCallbackListener;
    
        
        
    
    
    
    private static native long nativeGetInstanceId(
        long handle
    );
    
            
                
                /**
                 * Unregisters the native callback and clears both fields, so a repeated call sees
                 * 0 and skips the native call.
                 */
                private void destroyNotificationEventCallback() {
                    final long geotriggerNotificationEventCallbackHandle = mGeotriggerNotificationEventCallbackHandle;
                    if (geotriggerNotificationEventCallbackHandle != 0) {
                        nativeDestroyGeotriggerGeotriggerNotificationEventCallback(
                            handle,
                            geotriggerNotificationEventCallbackHandle
                        );
                        
                        mGeotriggerNotificationEventCallbackHandle = 0;
                        mGeotriggerNotificationEventCallbackListener = null;
                    }
                }
                
                private static native void nativeDestroyGeotriggerGeotriggerNotificationEventCallback(
                    long handle,
                    long callbackHandle
                );
            
                
            
        
            
                
                /**
                 * Same teardown pattern as destroyNotificationEventCallback, for the monitoring
                 * error callback.
                 */
                private void destroyMonitoringErrorChangedCallback() {
                    final long monitoringErrorChangedCallbackHandle = mMonitoringErrorChangedCallbackHandle;
                    if (monitoringErrorChangedCallbackHandle != 0) {
                        nativeDestroyGeotriggerMonitoringErrorChangedCallback(
                            handle,
                            monitoringErrorChangedCallbackHandle
                        );
                        
                        mMonitoringErrorChangedCallbackHandle = 0;
                        mMonitoringErrorChangedCallbackListener = null;
                    }
                }
                
                private static native void nativeDestroyGeotriggerMonitoringErrorChangedCallback(
                    long handle,
                    long callbackHandle
                );
            
                
            
        
            
                
                /**
                 * Same teardown pattern for the monitoring status callback; run from dispose
                 * before the native object is destroyed.
                 */
                private void destroyMonitoringStatusChangedCallback() {
                    final long monitoringStatusChangedCallbackHandle = mMonitoringStatusChangedCallbackHandle;
                    if (monitoringStatusChangedCallbackHandle != 0) {
                        nativeDestroyGeotriggerMonitoringStatusChangedCallback(
                            handle,
                            monitoringStatusChangedCallbackHandle
                        );
                        
                        mMonitoringStatusChangedCallbackHandle = 0;
                        mMonitoringStatusChangedCallbackListener = null;
                    }
                }
                
                private static native void nativeDestroyGeotriggerMonitoringStatusChangedCallback(
                    long handle,
                    long callbackHandle
                );
            
                
            
        
    
}
