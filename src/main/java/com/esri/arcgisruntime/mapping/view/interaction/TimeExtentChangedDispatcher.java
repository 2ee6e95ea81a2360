/*
 * Hands time-extent events to one listener and keeps the callbacks on the main thread when the
 * dispatcher was built there. A Handler is captured only when the constructor runs on the main
 * thread.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedEvent;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedListener;

public final class TimeExtentChangedDispatcher extends BaseTimeExtentChangedDispatcher {
    private Handler mHandler;

    public TimeExtentChangedDispatcher(TimeExtentChangedListener sketchListener) {
        super(sketchListener);
        if (PlatformUtils.isOnMainThread()) {
            this.mHandler = new Handler();
        }

    }

    private void dispatchTimeExtentChanged(TimeExtentChangedEvent e) {
        mListener.timeExtentChanged(e);
    }

    @Override
    public void dispatch(TimeExtentChangedEvent e) {
        // The call is made inline when no Handler exists or the caller is on the main thread.
        // Otherwise the posted lambda calls the listener through the private helper.
        if (this.mHandler == null || PlatformUtils.isOnMainThread()) {
            mListener.timeExtentChanged(e);
        } else {
            this.mHandler.post(() -> {
                dispatchTimeExtentChanged(e);
            });
        }

    }
}
