/*
 * Hands draw-status events to one listener and keeps the callbacks on the main thread when the
 * dispatcher was built there. A Handler is captured only when the constructor runs on the main
 * thread, so its posts reach that thread's looper.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedListener;

public final class DrawStatusChangedDispatcher extends BaseDrawStatusChangedDispatcher {
    private Handler mHandler;

    public DrawStatusChangedDispatcher(DrawStatusChangedListener sketchListener) {
        super(sketchListener);
        if (PlatformUtils.isOnMainThread()) {
            this.mHandler = new Handler();
        }

    }

    @Override
    public void dispatch(final DrawStatusChangedEvent event) {
        // The listener is called inline when no Handler was captured or the caller is already on
        // the main thread. Only calls from other threads are posted.
        if (this.mHandler == null || PlatformUtils.isOnMainThread()) {
            this.mListener.drawStatusChanged(event);
        } else {
            this.mHandler.post(new Runnable() {
                public void run() {
                    DrawStatusChangedDispatcher.this.mListener.drawStatusChanged(event);
                }
            });
        }

    }
}
