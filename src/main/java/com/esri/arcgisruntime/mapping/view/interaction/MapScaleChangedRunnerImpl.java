/*
 * Forwards map scale change events to the listener held by the base class. A handler exists only
 * if the object was built on the main thread. Events that later arrive on another thread are
 * posted through that handler, and any other event reaches the listener synchronously on the
 * calling thread.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;

/**
 * Implementation of MapScaleChangedRunner that handles event delivery on the main thread.
 */
public final class MapScaleChangedRunnerImpl extends MapScaleChangedRunner {

  private Handler mHandler;

  public MapScaleChangedRunnerImpl(MapScaleChangedListener listener) {
    super(listener);
    if (PlatformUtils.isMainThread()) {
      // Handler() attaches to the current thread's looper, so posted events run on the thread that
      // built this object.
      mHandler = new Handler();
    }
  }

  @Override
  public void onEvent(final MapScaleChangedEvent event) {
    if (mHandler != null && !PlatformUtils.isMainThread()) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          listener.mapScaleChanged(event);
        }
      });
    } else {
      listener.mapScaleChanged(event);
    }
  }

}
