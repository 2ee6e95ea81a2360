/*
 * Checks that a distance-changed callback raised on a worker thread reaches listeners on the main
 * thread, with the controller as the source. It also checks that a removed listener hears nothing
 * more.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.esri.arcgisruntime.mapping.view.CameraController;
import com.esri.arcgisruntime.mapping.view.CameraDistanceChangedEvent;
import com.esri.arcgisruntime.mapping.view.CameraDistanceChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraEventDispatcherTest {

  /**
   * An empty subclass gives the generic dispatcher a concrete controller type.
   */
  private static final class Controller extends CameraController {
  }

  @Test
  public void engineCallbackFromAWorkerReachesTheListenerOnTheMainThread() throws Exception {
    Controller controller = new Controller();
    CameraEventDispatcher<Controller> dispatcher = new CameraEventDispatcher<>(controller);
    List<CameraDistanceChangedEvent<Controller>> events = new ArrayList<>();
    List<Thread> threads = new ArrayList<>();
    CameraDistanceChangedListener<Controller> listener = e -> {
      events.add(e);
      threads.add(Thread.currentThread());
    };
    dispatcher.addDistanceChangedListener(listener); // added on the main thread

    Thread worker = new Thread(() -> dispatcher.getDistanceChangedCallback().onChanged());
    worker.start();
    // join ensures the worker's call has finished before the next assertion.
    worker.join();
    assertTrue(events.isEmpty()); // posted, not yet run
    // Running the main looper executes the posted delivery.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, events.size());
    assertSame(controller, events.get(0).getSource());
    // The listener ran on the main looper's thread, not on the worker.
    assertSame(Looper.getMainLooper().getThread(), threads.get(0));

    assertTrue(dispatcher.removeDistanceChangedListener(listener));
    // Invoked after removal, so the event count must stay at one.
    dispatcher.getDistanceChangedCallback().onChanged();
    assertEquals(1, events.size());
  }
}
