/*
 * Asks for a user name and password, and shows an error line when the challenged resource already
 * carried a credential. Positive stores a UserCredential in result; Negative leaves result as it
 * was; both then broadcast a bare completion. The positive button starts disabled, and one shared
 * watcher enables it only while both fields are non-empty.
 */
package com.esri.arcgisruntime.auth2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.security.UserCredential;

public class UserCredentialDialog extends AuthenticationChallengeDialog {

  /**
   * These are set in configureDialog and read later by onCredentialChoice and the watcher, so they
   * stay null until onCreateDialog has run configureDialog.
   */
  private EditText mUserName;
  private EditText mPassword;

  @Override public void configureDialog(final AlertDialog.Builder builder, final  View content) {
    final Bundle args = getArguments();

    ((TextView) content.findViewById(R.id.auth_title)).setTextColor(primaryTextColor);

    // setChallenge sets this flag when the resource's credential was non-null, meaning an earlier
    // credential was rejected.
    if (args.getBoolean("invalid_challenge_creds")) {
      ((TextView) content.findViewById(R.id.auth_error)).setVisibility(View.VISIBLE);
    }
    mUserName = (EditText) content.findViewById(R.id.auth_username);
    mUserName.setTextColor(secondaryTextColor);

    mPassword = (EditText) content.findViewById(R.id.auth_password);
    mPassword.setTextColor(secondaryTextColor);

    builder.setPositiveButton(R.string.arcgisruntime_http_auth_request_dialog_button_positive,
            (dialog, which) -> onCredentialChoice(dialog, which))
        .setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative,
            (dialog, which) -> onCredentialChoice(dialog, which)).setView(content);

  }

  private void onCredentialChoice(DialogInterface dialog, int which) {
    switch (which) {
      case AlertDialog.BUTTON_POSITIVE:
        result = new UserCredential(mUserName.getText().toString(), mPassword.getText()
            .toString());
        break;
      // Cancelling stores nothing, so a receiver sees no new credential in getResult.
      case AlertDialog.BUTTON_NEGATIVE:
        break;
      default:
        break;
    }
    this.sendCompletionBroadcast(getActivity(), null);
  }

  /**
   * Runs after builder.show() in onCreateDialog, because AlertDialog buttons exist only once the
   * dialog is shown.
   */
  @Override public void onDialogCreated(final AlertDialog dialog) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

    final TextWatcher watcher = new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      public void afterTextChanged(Editable s) {

        // For example, user "a" with an empty password gives lengths 1 and 0, so the button stays
        // disabled; typing one password character enables it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(mUserName.getText().length() > 0 && mPassword.getText().length() > 0);
      }
    };
    // The same watcher is on both fields, so editing either one rechecks both lengths.
    mUserName.addTextChangedListener(watcher);
    mPassword.addTextChangedListener(watcher);
  }

}
