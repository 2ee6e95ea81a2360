/*
 * Owns one native geotrigger notification through its handle and releases it at most once, by an
 * explicit dispose call or by the finalizer, whichever comes first. Instances come from
 * createFromHandle, which returns null for a 0 handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

public class CoreGeotriggerNotification
            
{
      static {
        ArcGISRuntimeEnvironment.initialize();
      }
    // Handle of the native object backing this instance.
    protected long handle;
    
    protected CoreGeotriggerNotification() { }
    
    // Used to ensure that dispose/finalize have no race condition.
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    
    
    
    
    
    private void destroyHandle() {
        // The atomic flag makes release happen once even if dispose and the finalizer race on
        // different threads.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
     
     
            // After this, getHandle returns 0.
            handle = 0;
        }
        
    }    
    
    
    
    /**
     * For example, createFromHandle(0) returns null, and any nonzero value yields a wrapper that
     * takes over that native object.
     */
    public static CoreGeotriggerNotification createFromHandle(long cppHandle) {
         CoreGeotriggerNotification result = null;
             if (cppHandle != 0) {
                 result = new CoreGeotriggerNotification();
                 // Releases any native object the new instance already held before it adopts
                 // cppHandle.
                 final long currentHandle = result.handle;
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
            destroyHandle();
        } catch (Exception e) {
            System.err.println(
                "Error - exception thrown in finalizer of CoreGeotriggerNotification.\n" + 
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
     * Lets an owner release the native object early instead of waiting for garbage collection;
     * later calls, including the finalizer, do nothing.
     */
    public void dispose() {
        destroyHandle();
    }
    
    
}
