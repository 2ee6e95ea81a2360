/*
 * Forwards map rotation change events to the listener held by the base class. A handler exists
 * only if the object was built on the main thread. Events that then arrive on another thread are
 * posted through that handler, and all other events call the listener directly on the current
 * thread.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;

/**
 * Implementation of MapRotationChangedRunner that handles event delivery on the main thread.
 */
public final class MapRotationChangedRunnerImpl extends MapRotationChangedRunner {

  private Handler mHandler;

  public MapRotationChangedRunnerImpl(MapRotationChangedListener listener) {
    super(listener);
    if (PlatformUtils.isMainThread()) {
      // A no-argument Handler binds to the looper of the constructing thread, which is why it is
      // created only on the main thread.
      mHandler = new Handler();
    }
  }

  @Override
  public void onEvent(final MapRotationChangedEvent event) {
    // If the object was built off the main thread there is no handler, so the listener runs on
    // whatever thread raised the event.
    if (mHandler != null && !PlatformUtils.isMainThread()) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          listener.mapRotationChanged(event);
        }
      });
    } else {
      listener.mapRotationChanged(event);
    }
  }

}
