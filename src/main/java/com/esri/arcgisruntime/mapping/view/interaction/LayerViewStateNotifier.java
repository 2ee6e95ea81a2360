package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedEvent;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedListener;

/**
 * Passes layer view state changes to its listener, posting them to the main thread
 * when they arrive on another thread.
 */
public final class LayerViewStateNotifier extends LayerViewStateDispatcher {

  private Handler mHandler;

  public LayerViewStateNotifier(LayerViewStateChangedListener listener) {
    super(listener);
    // A Handler is made only when constructed on the main thread, so it posts to that thread.
    // Otherwise it stays null.
    if (PlatformUtils.isMainThread()) {
      mHandler = new Handler();
    }
  }

  @Override
  public void onEvent(final LayerViewStateChangedEvent event) {
    // Background events are posted to the main thread. Main-thread events, or any event when no
    // Handler exists, reach the listener synchronously.
    if (mHandler != null && !PlatformUtils.isMainThread()) {
      mHandler.post(new Runnable() {
        @Override public void run() {
          listener.layerViewStateChanged(event);
        }
      });
    } else {
      listener.layerViewStateChanged(event);
    }
  }
}
