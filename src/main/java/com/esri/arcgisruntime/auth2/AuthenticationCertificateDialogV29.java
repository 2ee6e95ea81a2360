package com.esri.arcgisruntime.auth2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.esri.arcgisruntime.R;

/**
 * On API 29 or later the positive button opens the security settings instead of sending a result;
 * the result is sent when the user returns.
 */
public class AuthenticationCertificateDialogV29 extends AuthenticationCertificateDialog {

  /**
   * Bundle key that keeps the pending flag across recreation while the settings activity is in
   * front.
   */
  private static final String SETTINGS_PENDING = "settings_pending";

  // whether we're waiting for a result from the security settings activity
  boolean settingsPending = false;

  /**
   * Placeholder listener; it is still needed so the builder creates a positive button for
   * onDialogCreated to rewire.
   */
  private static void onPositiveClick(DialogInterface dialog, int id) {
    // does nothing; the positive button's listener is replaced in onDialogCreated
  }

  // the cancel button sends a certificate result
  private void onNegativeClick(DialogInterface dialog, int id) {
    finishCertificateChallenge();
  }

  private void onSettingsClicked(View v) {
    openSecuritySettings();
  }

  /**
   * The flag is set before leaving so onResume knows the user went to settings and should get a
   * pick-certificate result.
   */
  private void openSecuritySettings() {
    settingsPending = true;
    getActivity().startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
  }

  @Override public void configureDialog(final AlertDialog.Builder builder, final View content) {

    // this dialog may only be invoked on API 29 or later
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      throw new UnsupportedOperationException(
          "AuthenticationCertificateDialogV29 may only be invoked on API 29 or later");
    }

    ((TextView) content.findViewById(R.id.auth_title)).setTextColor(primaryTextColor);
    ((TextView) content.findViewById(R.id.auth_message)).setTextColor(secondaryTextColor);

    builder
        .setPositiveButton(R.string.arcgisruntime_client_cert_dialog_button_positive,
            (dialog, id) -> onPositiveClick(dialog, id))
        .setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative,
            (dialog, id) -> onNegativeClick(dialog, id)).setView(content);
  }

  /**
   * Clearing the flag first means a cancel or negative click sends the broadcast without the
   * pick_certificate extra.
   */
  @Override protected void finishCertificateChallenge() {
    settingsPending = false;
    sendCertificateResult();
  }

  // used to restore whether we're waiting for a result
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Null on first creation; the flag then keeps its false default.
    if (savedInstanceState != null) {
      settingsPending = savedInstanceState.getBoolean(SETTINGS_PENDING);
    }
  }

  @Override public void onResume() {
    super.onResume();

    // if we're waiting for a result, send a certificate result
    if (settingsPending) {
      sendCertificateResult();
      settingsPending = false;
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(SETTINGS_PENDING, settingsPending);
    super.onSaveInstanceState(outState);
  }

  @Override protected void sendCertificateResult() {
    Intent messageIntent = new Intent("arcgis_auth_challenge_complete");
    // The extra is added only after a visit to settings; otherwise the broadcast carries no
    // certificate request.
    if (settingsPending) {
      messageIntent.putExtra("pick_certificate", true);
    }
    sendCompletionBroadcast(getActivity(), messageIntent);
    dismiss();
  }

  // set the positive button to send the user to the security settings page
  @Override public void onDialogCreated(AlertDialog dialog) {
    // Replacing the button's own click listener keeps the dialog open, because AlertDialog closes
    // only through its own listener.
    final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    positiveButton.setOnClickListener(v -> onSettingsClicked(v));
  }
}
