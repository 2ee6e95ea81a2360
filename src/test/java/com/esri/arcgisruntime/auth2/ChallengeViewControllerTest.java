/*
 * Drives ChallengeViewController the way the runtime does. A worker thread blocks in waitForResult
 * while the test pumps the main looper and inspects the dialog Robolectric recorded. The test then
 * clicks a button and collects the value the worker returns. The three tests cover a credential
 * prompt, a prompt after a rejected credential, and a self-signed certificate prompt.
 */
package com.esri.arcgisruntime.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.internal.io.QueryRequestArgs;
import com.esri.arcgisruntime.io.MismatchedHostnameException;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.SelfSignedResponse;
import com.esri.arcgisruntime.security.UserCredential;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengeViewControllerTest {

  private static final String URL = "https://gis.example.com/arcgis/rest/services";

  private Activity activity;

  @Before
  public void setUp() {
    // setup() takes the activity through creation to a resumed, visible state, so dialogs can be
    // shown on it.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** Runs waitForResult on a worker thread, as the challenge handler does, and pumps the main looper until the dialog shows. */
  private FutureTask<Object> waitInBackground(AuthenticationChallenge challenge, int layout) throws Exception {
    ChallengeViewController controller = new ChallengeViewController(activity);
    FutureTask<Object> task = new FutureTask<>(() -> controller.waitForResult(challenge, layout));
    new Thread(task).start();
    // Runs at most 500 rounds of about 10 ms each, roughly five seconds. Each round runs pending
    // main-looper work until a dialog has been shown.
    for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertNotNull("dialog shown", ShadowAlertDialog.getLatestAlertDialog());
    return task;
  }

  private Object finish(FutureTask<Object> task) throws Exception {
    // Pumps the looper again, so work queued by the button click can run before the worker's
    // result is read.
    for (int i = 0; i < 500 && !task.isDone(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // With its one-second limit, get throws TimeoutException instead of hanging if the worker
    // never returns.
    return task.get(1, TimeUnit.SECONDS);
  }

  @Test
  public void credentialDialogReturnsWhatWasTyped() throws Exception {
    FutureTask<Object> task = waitInBackground(new AuthenticationChallenge(
        AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE, null, new QueryRequestArgs(URL, null, null), 0),
        R.layout.arcgisruntime_cred_dialog);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

    // The hostname field shows the request URL unchanged.
    assertEquals(URL, ((TextView) dialog.findViewById(R.id.auth_hostname)).getText().toString());
    assertEquals(View.GONE, dialog.findViewById(R.id.auth_error).getVisibility());
    // OK stays disabled until both fields hold text
    assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    ((EditText) dialog.findViewById(R.id.auth_username)).setText("zhangsan");
    // A user name alone still leaves OK disabled.
    assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    ((EditText) dialog.findViewById(R.id.auth_password)).setText("mima123");
    assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    UserCredential credential = (UserCredential) finish(task);
    assertEquals("zhangsan", credential.getUsername());
    assertEquals("mima123", credential.getPassword());
  }

  @Test
  public void rejectedCredentialShowsErrorAndCancelReturnsNothing() throws Exception {
    QueryRequestArgs resource = new QueryRequestArgs(URL, new UserCredential("old", "wrong"), null);
    // Unlike the first test, the request carries a credential and the final argument is 1. The
    // dialog then shows its error view.
    FutureTask<Object> task = waitInBackground(new AuthenticationChallenge(
        AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE, null, resource, 1), R.layout.arcgisruntime_cred_dialog);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

    assertEquals(View.VISIBLE, dialog.findViewById(R.id.auth_error).getVisibility());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Cancel ends the wait with a null result.
    assertNull(finish(task));
  }

  @Test
  public void selfSignedDialogReturnsTrustAndRemember() throws Exception {
    FutureTask<Object> task = waitInBackground(new AuthenticationChallenge(
        AuthenticationChallenge.Type.SELF_SIGNED_CHALLENGE, new MismatchedHostnameException("host", true),
        new QueryRequestArgs(URL, null, null), 0), R.layout.arcgisruntime_selfsigned_dialog);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

    // A MismatchedHostnameException selects the mismatched-host title.
    assertEquals(activity.getString(R.string.arcgisruntime_self_signed_dialog_mismatched_title),
        ((TextView) dialog.findViewById(R.id.auth_title)).getText().toString());
    // Clicking the remember row toggles its checked state.
    dialog.findViewById(R.id.auth_remember).performClick();
    assertTrue(((CheckedTextView) dialog.findViewById(R.id.auth_remember)).isChecked());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // The positive button yields a SelfSignedResponse carrying both choices.
    SelfSignedResponse response = (SelfSignedResponse) finish(task);
    assertTrue(response.isTrust());
    assertTrue(response.isRemember());
  }
}
