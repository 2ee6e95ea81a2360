/*
 * Blocks a calling thread until an authentication challenge is answered, either through a dialog
 * fragment or through the system certificate picker, and then returns the answer. waitForResult
 * registers a local receiver for "arcgis_auth_challenge_complete", opens the picker or a dialog,
 * and waits on mLock. CompletionReceiver either reopens the picker or copies the dialog result
 * into mResults and wakes the waiter. The picker path stores a CertificateCredential in mResults
 * itself and sends the same broadcast. Because LocalBroadcastManager delivers broadcasts on the
 * main looper, the waiting caller has to run off the main thread.
 */
package com.esri.arcgisruntime.auth2;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.CertificateCredential;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/** @exclude */
public final class ChallengeViewController {

  /**
   * Host activity, used for system services, the fragment manager, the local broadcast manager and
   * KeyChain.
   */
  private final Activity mContext;
  /**
   * Monitor that waitForResult waits on and that notifyWaiter signals.
   */
  private final Object mLock = new Object();
  /**
   * Answer handed back by waitForResult: a dialog result or a CertificateCredential, or null when
   * nothing was chosen; it is cleared after every wait.
   */
  private Object mResults;
  /**
   * Dialog shown for the current challenge, or null while only the system picker is open.
   */
  private AuthenticationChallengeDialog mDialogFrag;

  public ChallengeViewController(final Activity context) {
    mContext = context;
  }

  /**
   * Listens for the completion broadcast and is registered for the span of one waitForResult call.
   */
  private class CompletionReceiver extends BroadcastReceiver {

    AuthenticationChallenge challenge;

    CompletionReceiver(AuthenticationChallenge challenge) {
      this.challenge = challenge;
    }

    @Override public void onReceive(final Context context, final Intent intent) {
      // A completion broadcast whose "pick_certificate" extra is true opens the system picker
      // instead of ending the wait.
      if (intent.getBooleanExtra("pick_certificate", false)) {
        pickCertificate(challenge);
      } else {
        // Certificate dialogs are not read here, so mResults keeps whatever the picker path stored
        // in it.
        if (mDialogFrag != null && !(mDialogFrag instanceof AuthenticationCertificateDialog)) {
          mResults = mDialogFrag.getResult();
        }
        notifyWaiter();
      }
    }
  }

  /**
   * Wakes the single thread blocked in waitForResult; notify must be called while holding mLock.
   */
  private void notifyWaiter() {
    synchronized (mLock) {
      mLock.notify();
    }
  }

  /**
   * Reports false when the keyguard service is unavailable, which sends certificate challenges
   * below API 29 to the dialog.
   */
  private boolean isDeviceSecure() {
    KeyguardManager keyguard = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
    if (keyguard == null) return false;
    return keyguard.isKeyguardSecure();
  }

  protected Context getContext() {
    return mContext;
  }

  /**
   * Maps a layout id to its dialog and picks the V29 certificate dialog on API 29 and above; any
   * other id yields null.
   */
  private AuthenticationChallengeDialog createDialog(int challengeLayout) {
    if (challengeLayout == R.layout.arcgisruntime_cred_dialog) {
      return new UserCredentialDialog();
    } else if (challengeLayout == R.layout.arcgisruntime_selfsigned_dialog) {
      return new SelfSignedCertificateDialog();
    } else if (challengeLayout == R.layout.arcgisruntime_cert_dialog) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return new AuthenticationCertificateDialogV29();
      }
      return new AuthenticationCertificateDialog();
    }
    return null;
  }

  public Object waitForResult(AuthenticationChallenge challenge, int challengeLayout) {
    synchronized (mLock) {
      BroadcastReceiver broadcastReceiver = new CompletionReceiver(challenge);
      LocalBroadcastManager.getInstance(mContext)
          .registerReceiver(broadcastReceiver, new IntentFilter("arcgis_auth_challenge_complete"));

      // On API 29 and above, or on a device with a secure lock screen, a certificate challenge
      // goes straight to the system picker. For example, on API 28 with no secure lock screen it
      // shows AuthenticationCertificateDialog.
      if (challengeLayout == R.layout.arcgisruntime_cert_dialog && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isDeviceSecure())) {
        pickCertificate(challenge);
      } else {
        //one of the other dialog types
        mDialogFrag = createDialog(challengeLayout);
        mDialogFrag.setChallenge(challengeLayout, challenge);
        mDialogFrag.show(mContext.getFragmentManager(), "arcgis_auth_challenge_dialog_fragment");
      }
      // wait releases mLock so the receiver can call notify; an interrupt ends the wait and
      // returns whatever mResults holds, possibly null.
      try {
        // This will be notified when the authentication handler gets a result.
        mLock.wait();
      } catch (InterruptedException ignored) {
      }
      // return the results, reset the local variable, dlg and unregister the
      // broadcastReceiver
      final Object ret = mResults;
      // Reset before returning so the next challenge starts with no stale result or dialog.
      mResults = null;
      mDialogFrag = null;
      LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
      return ret;
    }
  }
  /**
   * Passes the resource URI as the host hint, with port -1 and no preselected alias; the callback
   * runs once the user picks an alias or cancels.
   */
  private void pickCertificate(final AuthenticationChallenge challenge) {
    KeyChainAliasCallback callback = alias -> onCertificateAliasChosen(challenge, alias);
    KeyChain.choosePrivateKeyAlias(mContext, callback, null, null, challenge.getRemoteResource().getUri(), -1, null);
  }

  /**
   * A chosen alias becomes a CertificateCredential. A cancel on API 29 and above opens the
   * fallback dialog without broadcasting, so that dialog ends the wait. A cancel on an older API,
   * or an exception, broadcasts straight away.
   */
  private void onCertificateAliasChosen(final AuthenticationChallenge challenge, String selectedAlias) {
    boolean done = true;
    try {
      if (selectedAlias != null) {
        X509Certificate[] certificateChain = KeyChain.getCertificateChain(mContext, selectedAlias);
        PrivateKey privateKey = KeyChain.getPrivateKey(getContext(), selectedAlias);
        mResults = new CertificateCredential(selectedAlias, privateKey, certificateChain);
        done = true;
      } else {
        //user pressed cancel, show fallback dlg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          mDialogFrag = createDialog(R.layout.arcgisruntime_cert_dialog);
          mDialogFrag.setChallenge(R.layout.arcgisruntime_cert_dialog, challenge);
          mDialogFrag.show(mContext.getFragmentManager(), "arcgis_auth_challenge_dialog_fragment");
          done = false;
        } else {
          // canceled and not API >= 29 -- continue and notify the waiter
          done = true;
        }
      }
    } catch (Exception e) {
      done = true;
    } finally {
      // This broadcast carries no "pick_certificate" extra, so the receiver only wakes the waiter.
      if (done) {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("arcgis_auth_challenge_complete"));
      }
    }
  }
}
