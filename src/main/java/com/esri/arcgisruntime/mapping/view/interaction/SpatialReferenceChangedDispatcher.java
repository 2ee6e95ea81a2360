/*
 * Hands spatial-reference events to one listener and keeps the callbacks on the main thread when
 * the dispatcher was built there. A Handler is captured only when the constructor runs on the main
 * thread, so its posts reach that thread's looper.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedEvent;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedListener;

public final class SpatialReferenceChangedDispatcher extends BaseSpatialReferenceChangedDispatcher {

    private Handler mHandler;

    public SpatialReferenceChangedDispatcher(SpatialReferenceChangedListener sketchListener) {
        super(sketchListener);
        if (PlatformUtils.isOnMainThread()) {
            mHandler = new Handler();
        }
    }

    @Override
    public void dispatch(final SpatialReferenceChangedEvent event) {
        // The listener is called inline when no Handler exists or the caller is already on the
        // main thread. Calls from other threads are posted to run later.
        if (mHandler == null || PlatformUtils.isOnMainThread()) {
            this.mListener.spatialReferenceChanged(event);
        } else {
            this.mHandler.post(new Runnable() {
                public void run() {
                    SpatialReferenceChangedDispatcher.this.mListener.spatialReferenceChanged(event);
                }
            });
        }

    }
}
