package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;

import java.util.EventObject;
import java.util.List;

/**
 * A generic base for responding to listener events.
 *
 * The base is responsible for delivering events on the main thread.
 */
public abstract class ListenerRunner<L, E extends EventObject> {

  private final L mListener;
  private Handler mHandler;

  public ListenerRunner(L listener) {
    mListener = listener;
    // Only a runner built on the main thread gets a Handler, which then posts to that thread.
    if (PlatformUtils.isMainThread()) {
      mHandler = new Handler();
    }
  }

  public L getListener() {
    return mListener;
  }

  public final void notifyListener(final E event) {
    // Off-thread events are posted, so onEvent runs later. Without a Handler, onEvent runs on the
    // calling thread.
    if (mHandler != null && !PlatformUtils.isMainThread()) {
      mHandler.post(new Runnable() {
        @Override public void run() {
          onEvent(event);
        }
      });
    } else {
      onEvent(event);
    }
  }

  protected abstract void onEvent(E event);

  /**
   * Removes the specified listener from the list of listeners.
   *
   * @param listeners the list of listeners
   * @param listener  the listener to remove
   * @return found and removed
   */
  public static <L, E extends EventObject> boolean removeListener(List<ListenerRunner<L, E>> listeners, L listener) {
    // Returns false on null input. Runners are matched by listener identity, and only the first
    // match is removed.
    if (listener == null || listeners == null) {
      return false;
    }
    for (ListenerRunner<L, E> runner : listeners) {
      if (runner.getListener() == listener) {
        // Returning right after the removal means the loop never continues over the modified list.
        return listeners.remove(runner);
      }
    }
    return false;
  }
}
