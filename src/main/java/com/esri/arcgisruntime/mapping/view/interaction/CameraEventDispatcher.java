/*
 * Bridges three native camera-controller change notifications (distance, heading offset and pitch
 * offset) to Java listeners of the matching type. Each kind has its own copy-on-write list of
 * ListenerRunner wrappers and one native callback object built in the constructor. When the native
 * side calls onChanged, that callback builds a single event whose source is the controller given
 * at construction and hands it to each runner in its list. Registration wraps a listener in a
 * runner that calls the typed listener method. The getters expose the callback objects so that the
 * caller can attach them to the native controller.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreCameraDistanceChangedCallback;
import com.esri.arcgisruntime.internal.jni.CoreCameraHeadingOffsetChangedCallback;
import com.esri.arcgisruntime.internal.jni.CoreCameraPitchOffsetChangedCallback;
import com.esri.arcgisruntime.mapping.view.CameraController;
import com.esri.arcgisruntime.mapping.view.CameraDistanceChangedEvent;
import com.esri.arcgisruntime.mapping.view.CameraDistanceChangedListener;
import com.esri.arcgisruntime.mapping.view.CameraHeadingOffsetChangedEvent;
import com.esri.arcgisruntime.mapping.view.CameraHeadingOffsetChangedListener;
import com.esri.arcgisruntime.mapping.view.CameraPitchOffsetChangedEvent;
import com.esri.arcgisruntime.mapping.view.CameraPitchOffsetChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards the core camera controller callbacks to the registered listeners.
 */
public final class CameraEventDispatcher<T extends CameraController> {

  /**
   * Holds runners rather than bare listeners. The copy-on-write list lets native callbacks iterate
   * while other threads add or remove entries.
   */
  private final List<ListenerRunner<CameraDistanceChangedListener<T>, CameraDistanceChangedEvent<T>>>
      mDistanceChangedRunners;
  private final List<ListenerRunner<CameraHeadingOffsetChangedListener<T>, CameraHeadingOffsetChangedEvent<T>>>
      mHeadingOffsetChangedRunners;

  private final List<ListenerRunner<CameraPitchOffsetChangedListener<T>, CameraPitchOffsetChangedEvent<T>>>
      mPitchOffsetChangedRunners;

  /**
   * Created once in the constructor and never replaced, so every call to the matching getter
   * returns this same instance.
   */
  private final CoreCameraDistanceChangedCallback mCoreDistanceChangedCallback;

  private final CoreCameraHeadingOffsetChangedCallback mCoreHeadingOffsetChangedCallback;

  private final CoreCameraPitchOffsetChangedCallback mCorePitchOffsetChangedCallback;

  /**
   * Each callback captures cameraController and uses it as the source of every event it creates.
   * Each list is assigned before its callback exists, so a callback never sees a null list.
   */
  public CameraEventDispatcher(T cameraController) {
    mDistanceChangedRunners = new CopyOnWriteArrayList<>();
    mCoreDistanceChangedCallback = new CoreCameraDistanceChangedCallback() {
      @Override
      public void onChanged() {
        // An empty list skips creating the event, so a change with no listeners costs only this
        // check.
        if (!mDistanceChangedRunners.isEmpty()) {
          // A single event object is shared by every runner notified for this change.
          final CameraDistanceChangedEvent<T> event = new CameraDistanceChangedEvent<>(cameraController);
          // Iterates a snapshot of the list, so a listener added or removed during dispatch does
          // not affect this pass and causes no ConcurrentModificationException.
          for (ListenerRunner<CameraDistanceChangedListener<T>, CameraDistanceChangedEvent<T>> runner :
              mDistanceChangedRunners) {
            runner.notifyListener(event);
          }
        }
      }
    };

    mHeadingOffsetChangedRunners = new CopyOnWriteArrayList<>();
    mCoreHeadingOffsetChangedCallback = new CoreCameraHeadingOffsetChangedCallback() {
      @Override
      public void onChanged() {
        if (!mHeadingOffsetChangedRunners.isEmpty()) {
          final CameraHeadingOffsetChangedEvent<T> event = new CameraHeadingOffsetChangedEvent<>(cameraController);
          for (ListenerRunner<CameraHeadingOffsetChangedListener<T>, CameraHeadingOffsetChangedEvent<T>> runner :
              mHeadingOffsetChangedRunners) {
            runner.notifyListener(event);
          }
        }
      }
    };

    mPitchOffsetChangedRunners = new CopyOnWriteArrayList<>();
    mCorePitchOffsetChangedCallback = new CoreCameraPitchOffsetChangedCallback() {
      @Override
      public void onChanged() {
        if (!mPitchOffsetChangedRunners.isEmpty()) {
          final CameraPitchOffsetChangedEvent<T> event = new CameraPitchOffsetChangedEvent<>(cameraController);
          for (ListenerRunner<CameraPitchOffsetChangedListener<T>, CameraPitchOffsetChangedEvent<T>> runner :
              mPitchOffsetChangedRunners) {
            runner.notifyListener(event);
          }
        }
      }
    };
  }

  public CoreCameraDistanceChangedCallback getDistanceChangedCallback() {
    return mCoreDistanceChangedCallback;
  }

  public CoreCameraHeadingOffsetChangedCallback getHeadingOffsetChangedCallback() {
    return mCoreHeadingOffsetChangedCallback;
  }

  public CoreCameraPitchOffsetChangedCallback getPitchOffsetChangedCallback() {
    return mCorePitchOffsetChangedCallback;
  }

  public void addDistanceChangedListener(CameraDistanceChangedListener<T> listener) {
    // A null listener is rejected here, before any runner is created, so no runner ever wraps
    // null.
    Preconditions.checkNotNull(listener, "listener");
    // No duplicate check is made: adding the same listener twice adds two runners, and that
    // listener is then notified twice for each change.
    mDistanceChangedRunners.add(new ListenerRunner<CameraDistanceChangedListener<T>, CameraDistanceChangedEvent<T>>
        (listener) {
      @Override
      protected void onEvent(CameraDistanceChangedEvent<T> e) {
        listener.cameraDistanceChanged(e);
      }
    });
  }

  /**
   * The list holds runners, not listeners, so List.remove(listener) would not match an entry.
   * ListenerRunner.removeListener does the lookup and reports the result.
   */
  public boolean removeDistanceChangedListener(CameraDistanceChangedListener<T> listener) {
    return ListenerRunner.removeListener(mDistanceChangedRunners, listener);
  }

  public boolean removeHeadingOffsetChangedListener(CameraHeadingOffsetChangedListener<T> listener) {
    return ListenerRunner.removeListener(mHeadingOffsetChangedRunners, listener);
  }

  public void addHeadingOffsetChangedListener(CameraHeadingOffsetChangedListener<T> listener) {
    Preconditions.checkNotNull(listener, "listener");
    mHeadingOffsetChangedRunners.add(new ListenerRunner<CameraHeadingOffsetChangedListener<T>,
        CameraHeadingOffsetChangedEvent<T>>(listener) {
      @Override
      protected void onEvent(CameraHeadingOffsetChangedEvent<T> e) {
        listener.cameraHeadingOffsetChanged(e);
      }
    });
  }

  public boolean removePitchOffsetChangedListener(CameraPitchOffsetChangedListener<T> listener) {
    return ListenerRunner.removeListener(mPitchOffsetChangedRunners, listener);
  }

  public void addPitchOffsetChangedListener(CameraPitchOffsetChangedListener<T> listener) {
    Preconditions.checkNotNull(listener, "listener");
    mPitchOffsetChangedRunners.add(new ListenerRunner<CameraPitchOffsetChangedListener<T>,
        CameraPitchOffsetChangedEvent<T>>(listener) {
      @Override
      protected void onEvent(CameraPitchOffsetChangedEvent<T> e) {
        listener.cameraPitchOffsetChanged(e);
      }
    });
  }
}
