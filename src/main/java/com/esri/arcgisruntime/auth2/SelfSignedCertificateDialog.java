/*
 * Builds the self-signed certificate prompt from the exception that setChallenge serialized into
 * the arguments, and adds a remember toggle. Either button stores a SelfSignedResponse in the
 * inherited result field, taking the trust flag from the button and the remember flag from the
 * check box. It then broadcasts a completion with no extras, so the choice travels only through
 * getResult and not through the intent.
 */
package com.esri.arcgisruntime.auth2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.io.MismatchedHostnameException;
import com.esri.arcgisruntime.security.SelfSignedResponse;

public class SelfSignedCertificateDialog extends AuthenticationChallengeDialog {

  @Override
  public void configureDialog(final AlertDialog.Builder builder, final View content) {

    final Bundle args = this.getArguments();
    Exception e = (Exception) args.getSerializable("exception");
    final TextView titleView = (TextView) content.findViewById(R.id.auth_title);
    final TextView messageView = (TextView) content.findViewById(R.id.auth_message);
    // Any other exception, or none, keeps the layout's default title and message text.
    if (e instanceof MismatchedHostnameException) {
      titleView.setText(R.string.arcgisruntime_self_signed_dialog_mismatched_title);
      messageView.setText(R.string.arcgisruntime_self_signed_dialog_mismatched_host);
    }

    titleView.setTextColor(primaryTextColor);
    messageView.setTextColor(secondaryTextColor);

    final CheckedTextView checkBox = (CheckedTextView) content
        .findViewById(R.id.auth_remember);
    // Flips the checked state on each click; onSelfSignedChoice reads that state through isChecked
    // when a button is pressed.
    checkBox.setOnClickListener((view)-> onRememberClicked(checkBox, view));
    checkBox.setTextColor(secondaryTextColor);

    builder.setPositiveButton(R.string.arcgisruntime_self_signed_dialog_button_positive,
        (dialog, which) ->onSelfSignedChoice(checkBox, dialog, which)).setNegativeButton(
        R.string.arcgisruntime_self_signed_dialog_button_negative,
        (dialog, which) ->onSelfSignedChoice(checkBox, dialog, which)).setView(content);
  }

  private static void onRememberClicked(CheckedTextView checkBox, View view) {
    checkBox.toggle();
  }

  private void onSelfSignedChoice(CheckedTextView cb, DialogInterface dialog, int which) {
    switch (which) {
      case AlertDialog.BUTTON_POSITIVE:
        // For example, Positive with the box ticked gives SelfSignedResponse(true, true), and
        // Negative with it clear gives SelfSignedResponse(false, false).
        result = new SelfSignedResponse(true, cb.isChecked());
        break;
      case AlertDialog.BUTTON_NEGATIVE:
        result = new SelfSignedResponse(false, cb.isChecked());
        break;
      // Any other button id leaves result unchanged, but the completion broadcast below is still
      // sent.
      default:
        break;
    }
    this.sendCompletionBroadcast(getActivity(), null);
  }


}
