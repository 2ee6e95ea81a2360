/*
 * Shows the client-certificate prompt below API 29 and ends the challenge the same way whatever
 * the user does. Positive, negative and cancel all go through finishCertificateChallenge to
 * sendCertificateResult, which broadcasts a completion intent flagged pick_certificate and then
 * dismisses the dialog.
 */
package com.esri.arcgisruntime.auth2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.esri.arcgisruntime.R;

public class AuthenticationCertificateDialog extends AuthenticationChallengeDialog {

  @Override public void configureDialog(final AlertDialog.Builder builder, final View content) {

    // don't use this dialog on API 29 or later, use AuthenticationCertificateDialogV29 instead
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // AuthenticationCertificateDialogV29 overrides configureDialog without calling this one, so
      // this guard only stops this class itself on newer releases.
      throw new UnsupportedOperationException(
          "Please use AuthenticationCertificateDialogV29 on API 29 or later");
    }

    ((TextView) content.findViewById(R.id.auth_title)).setTextColor(primaryTextColor);
    ((TextView) content.findViewById(R.id.auth_message)).setTextColor(secondaryTextColor);

    builder.setPositiveButton(R.string.arcgisruntime_client_cert_dialog_button_positive,
            (DialogInterface.OnClickListener) (dialog, id) -> onPositiveClick(dialog, id))
        .setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative,
            (dialog, id) -> onNegativeClick(dialog, id)).setView(content);
  }

  /** Sends the completion broadcast asking to pick a certificate, then dismisses the dialog. */
  protected void sendCertificateResult() {
    // This is the same action string the base class uses for a bare completion, and the extra is
    // what tells receivers to pick a certificate.
    Intent messageIntent = new Intent("arcgis_auth_challenge_complete");
    messageIntent.putExtra("pick_certificate", true);
    sendCompletionBroadcast(getActivity(), messageIntent);
    dismiss();
 }

  /**
   * The buttons and onCancel all route through this hook; the V29 override clears its pending flag
   * before sending.
   */
  protected void finishCertificateChallenge() {
    sendCertificateResult();
  }

  /**
   * Replaces the base onCancel, which would broadcast with no extras, so cancelling still asks for
   * a certificate pick.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    finishCertificateChallenge();
  }

  private void onPositiveClick(DialogInterface dialog, int id) {
    finishCertificateChallenge();
  }

  private void onNegativeClick(DialogInterface dialog, int id) {
    finishCertificateChallenge();
  }
}
