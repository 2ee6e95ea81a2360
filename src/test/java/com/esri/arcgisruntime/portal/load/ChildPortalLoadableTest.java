/*
 * Drives PortalLoadable and ChildPortalLoadable through their callbacks by hand. Each test records
 * request and done-loading callbacks in lists, then completes or fails loads with setLoadFailure
 * and checks the resulting status. A child loads only after its parent portal does, and a portal
 * failure or a cancel ends the load.
 */
package com.esri.arcgisruntime.portal.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.LoadStatus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChildPortalLoadableTest {

  /**
   * Shared by every loadable a test wires up, so its size counts the portal's and the child's
   * requests together.
   */
  private final List<CoreRequest> requests = new ArrayList<>();
  private final List<CoreError> done = new ArrayList<>();

  /**
   * Registers all three callbacks; the status callback does nothing, and done errors go to the
   * given list so the portal and the child can be told apart.
   */
  private void listen(AbstractCoreLoadable loadable, List<CoreError> doneList) {
    loadable.setLoadStatusChangedCallbackListener(status -> { });
    loadable.setRequestRequiredCallbackListener(requests::add);
    loadable.setDoneLoadingCallbackListener(doneList::add);
  }

  @Test
  public void childWaitsForItsPortalThenAsksForItsOwnRequest() {
    PortalLoadable portal = new PortalLoadable();
    ChildPortalLoadable child = new ChildPortalLoadable();
    child.setParentCorePortal(portal);
    List<CoreError> portalDone = new ArrayList<>();
    listen(portal, portalDone);
    listen(child, done);

    child.load();
    assertEquals(LoadStatus.LOADING, child.getLoadStatus());
    assertEquals(1, requests.size()); // only the portal's request so far

    portal.setLoadFailure(null); // the portal loaded
    // The portal's success is what makes the child issue its own request, so the count rises from
    // 1 to 2.
    assertEquals(2, requests.size());
    child.setLoadFailure(null);
    assertEquals(LoadStatus.LOADED, child.getLoadStatus());
    assertEquals(1, done.size());
    assertNull(done.get(0));
  }

  @Test
  public void portalFailureBecomesTheChildsFailure() {
    PortalLoadable portal = new PortalLoadable();
    ChildPortalLoadable child = new ChildPortalLoadable();
    child.setParentCorePortal(portal);
    listen(portal, new ArrayList<>());
    listen(child, done);
    IllegalStateException failure = new IllegalStateException("portal unreachable");

    child.load();
    portal.setLoadFailure(failure);

    assertEquals(LoadStatus.FAILEDTOLOAD, child.getLoadStatus());
    // The child keeps the portal's exception object itself, not a copy, in both the error getter
    // and the done callback.
    assertSame(failure, child.getLoadError().getException());
    assertSame(failure, done.get(0).getException());
  }

  @Test
  public void cancelFailsTheLoadAndCancelsThePendingRequest() {
    PortalLoadable portal = new PortalLoadable();
    listen(portal, done);
    boolean[] cancelled = {false};

    portal.load();
    // Index 0 is the portal's only pending request, raised by load().
    requests.get(0).setCancelListener(() -> cancelled[0] = true);
    portal.cancelLoad();

    assertEquals(LoadStatus.FAILEDTOLOAD, portal.getLoadStatus());
    assertEquals(true, cancelled[0]);
    assertEquals(1, done.size());
    // a retry starts over
    portal.retryLoad();
    assertEquals(LoadStatus.LOADING, portal.getLoadStatus());
  }
}
