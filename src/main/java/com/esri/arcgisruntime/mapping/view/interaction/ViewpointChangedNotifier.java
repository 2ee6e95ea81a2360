/*
 * Forwards viewpoint change events to the listener held by the base class. A handler is created
 * only if the notifier is built on the main thread. Events raised later on another thread are
 * posted through it, and every other event calls the listener synchronously on the raising thread.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;

/**
 * Passes viewpoint changes to its listener, posting them to the main thread
 * when they arrive on another thread.
 */
public final class ViewpointChangedNotifier extends ViewpointChangedDispatcher {

  private Handler mHandler;

  public ViewpointChangedNotifier(ViewpointChangedListener listener) {
    super(listener);
    if (PlatformUtils.isMainThread()) {
      // Handler() binds to the constructing thread's looper, which is the main thread only in this
      // branch.
      mHandler = new Handler();
    }
  }

  @Override
  public void onEvent(final ViewpointChangedEvent event) {
    // Without a handler the call goes directly to the listener, even off the main thread.
    if (mHandler != null && !PlatformUtils.isMainThread()) {
      mHandler.post(new Runnable() {
        @Override public void run() {
          listener.viewpointChanged(event);
        }
      });
    } else {
      listener.viewpointChanged(event);
    }
  }
}
