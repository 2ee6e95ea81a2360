package com.esri.arcgisruntime.auth2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.internal.collections.BaseDialogFragment;
import com.esri.arcgisruntime.security.AuthenticationChallenge;

/**
 * Base dialog for authentication challenges; the challenge details come from arguments set by
 * setChallenge, and subclasses put their answer in result.
 */
public abstract class AuthenticationChallengeDialog extends BaseDialogFragment {

  private int mLayoutId;
  protected Object result;
  // colors for title, hostname, message instructions, and edittext text
  protected int primaryTextColor;
  // colors for separators, checkbox, etc.
  protected int secondaryTextColor;

  /**
   * Must be called before the dialog is created, as onCreateDialog reads these arguments without a
   * null check.
   */
  public void setChallenge(int dialogId, AuthenticationChallenge challenge) {

    Bundle args = new Bundle();
    args.putInt("layout_id", dialogId);
    args.putString("challenge_type", challenge.getType().toString());
    args.putString("challenge_uri", challenge.getRemoteResource().getUri());
    // True when the resource already had a credential, meaning the earlier one was rejected.
    args.putBoolean("invalid_challenge_creds", challenge.getRemoteResource().getCredential() != null);
    args.putSerializable("exception", challenge.getException());
    setArguments(args);
  }

  /**
   * Set the AlertDialog window to the correct settings.
   *
   * @param builder the builder for the AlertDialog
   * @param content the layout for the AlertDialog's view
   */
  public abstract void configureDialog(final AlertDialog.Builder builder, final View content);

  /**
   * Called when the AlertDialog has been finished being configured.
   */
  public void onDialogCreated(AlertDialog dialog) { }

  /**
   * A null intent becomes a bare completion broadcast; it is sent only within the app through
   * LocalBroadcastManager.
   */
  protected void sendCompletionBroadcast(Activity activity, Intent intent) {
    if (intent == null) {
      intent = new Intent("arcgis_auth_challenge_complete");
    }
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
  }

  /** Cancelled: sends the completion broadcast without a result. */
  @Override
  public void onCancel(DialogInterface dialog) {
    this.sendCompletionBroadcast(getActivity(), null);
  }

  @Override @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

    final ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.arcgisruntime_theme_auth_dialog);

    // Get the theme colors
    TypedArray arr = theme.getTheme()
        .obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary,
                                            android.R.attr.textColorSecondary });

    // White is the fallback when the theme does not define the attribute.
    primaryTextColor = arr.getColor(0, 0xffffffff);
    secondaryTextColor = arr.getColor(1, 0xffffffff);
    // The TypedArray must be recycled once the colors are read.
    arr.recycle();

    final Bundle args = this.getArguments();
    mLayoutId = args.getInt("layout_id");
    final String challengeURI = args.getString("challenge_uri");

    // Use the Builder class for convenient dialog construction
    final AlertDialog.Builder builder = new AlertDialog.Builder(theme);
    final LayoutInflater inflater = getActivity().getLayoutInflater();
    // The layout must contain auth_hostname and auth_separator, or the lines below throw a
    // NullPointerException.
    final View content = inflater.inflate(mLayoutId, null);

    final TextView txtUrl = (TextView) content.findViewById(R.id.auth_hostname);
    txtUrl.setText(challengeURI);
    txtUrl.setTextColor(primaryTextColor);

    content.findViewById(R.id.auth_separator).setBackgroundColor(secondaryTextColor);

    // apply the configuration to the dialog
    configureDialog(builder, content);

    // Create the AlertDialog object and return it
    final AlertDialog dialog = builder.show();

    // any additional configuration on the AlertDialog
    onDialogCreated(dialog);

    // Calling show() before returning makes the buttons exist, so onDialogCreated can get them.
    return dialog;
  }

  public Object getResult() {
    return result;
  }
}
