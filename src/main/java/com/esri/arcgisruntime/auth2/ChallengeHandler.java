package com.esri.arcgisruntime.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.security.KeyChain;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.internal.io.http.CertificateUtils;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeHandler;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;
import com.esri.arcgisruntime.security.AuthenticationManager;
import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.DefaultOAuthIntentReceiver;
import com.esri.arcgisruntime.security.OAuthConfiguration;
import com.esri.arcgisruntime.security.OAuthLoginManager;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.SelfSignedResponse;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.CountDownLatch;

public final class ChallengeHandler implements AuthenticationChallengeHandler
{
  private final ChallengeViewController mViewController;

  /**
   * Only one OAuth flow can be pending at a time; a second OAuth challenge replaces this latch and
   * strands the first waiter.
   */
  private static OAuthCountDownLatch sOAuthCountDownLatch;
  private static OAuthLoginManager sOAuthLoginManager;
  private static Integer mChromeCustomTabsToolbarColor;
  private static boolean mChromeCustomTabsEnabled = true;

  /**
   * Uses ViewController to render dialogs to challenge authentication.
   *
   * @param activity The current activity.
   */
  public ChallengeHandler(Activity activity)
  {
    mViewController = new ChallengeViewController(activity);
  }

  /**
   * Completes the OAuth challenge with the given token credential.
   *
   * @param tokenCredential the credential to return in the OAuth challenge
   * @param ioException any I/O exception that occurred during redirect that needs to be delivered to the originating thread
   */
  public static void completeOAuthChallenge(OAuthTokenCredential tokenCredential, IOException ioException)
  {
    // A redirect arriving when no challenge is waiting is dropped.
    if (sOAuthCountDownLatch != null)
    {
      sOAuthCountDownLatch.setCredential(tokenCredential);
      sOAuthCountDownLatch.setAuthenticationError(ioException);
      // Values are set before countDown so the waiting thread sees them once await returns.
      sOAuthCountDownLatch.countDown();
    }
  }

  /**
   * Returns the OAuth login manager for the currently executing OAuth flow.
   *
   * @return the OAuth login manager for the currently executing OAuth flow
   */
  public static OAuthLoginManager getOAuthLoginManager()
  {
    return sOAuthLoginManager;
  }

  /**
   * Returns whether or not the Chrome custom tabs feature is enabled. The default value is {@code true}.
   *
   * @return {@code true} if the Chrome custom tabs feature is enabled; {@code false} otherwise
   */
  public static boolean isChromeCustomTabsEnabled()
  {
    return mChromeCustomTabsEnabled;
  }

  /**
   * Respond to the specified authentication challenge.
   *
   * @param challenge the authentication challenge to respond to
   * @return the response to the challenge, or {@code null} if there is none
   */
  @Override
  public AuthenticationChallengeResponse handleChallenge(AuthenticationChallenge challenge)
  {
    boolean needsDialog = true;
    AuthenticationChallengeResponse response = null;

    switch(challenge.getType())
    {
      case SELF_SIGNED_CHALLENGE :
        // user either pressed "yes" or "no"
        SelfSignedResponse selfSignedResponse = (SelfSignedResponse)mViewController.waitForResult(
            challenge, R.layout.arcgisruntime_selfsigned_dialog);

        // on "yes", respond with the self signed response
        if (selfSignedResponse != null)
          response = new AuthenticationChallengeResponse(
              AuthenticationChallengeResponse.Action.CONTINUE_WITH_SELF_SIGNED_RESPONSE, selfSignedResponse);

        break;

      case CERTIFICATE_CHALLENGE :
        // Try to determine if we can do this without user interaction
        Credential remoteResourceCredential = challenge.getRemoteResource().getCredential();

        // Check if this is a CertificateCredential that only has an alias
        if (remoteResourceCredential instanceof CertificateCredential)
        {
          CertificateCredential certCredential = (CertificateCredential)remoteResourceCredential;
          String alias = certCredential.getAlias();

          // The alias should allow for us to retrieve the actual certificate data
          if (alias != null && certCredential.getPrivateKey() == null)
          {
            Context context = mViewController.getContext().getApplicationContext();
            try
            {
              // KeyChain calls block and must not run on the main thread; this handler is expected
              // to run on a background thread.
              X509Certificate[] certChain = KeyChain.getCertificateChain(context, alias);
              PrivateKey key = KeyChain.getPrivateKey(context, alias);

              if (certChain != null && key != null)
              {
                CertificateUtils.storeCertificate(alias, key, certChain);

                // Set the state of the credential on success
                certCredential.getInternal().setCertificateChain(certChain);
                certCredential.getInternal().setPrivateKey(key);
                certCredential.getInternal().setInitialized(true);

                needsDialog = false;

                // Now that the credential is fully initialized, respond with it
                response = new AuthenticationChallengeResponse(
                    AuthenticationChallengeResponse.Action.CONTINUE_AFTER_APPLYING_CLIENT_CERT,
                    new CertificateCredential(alias, key, certChain));
              }
            }
            // We hit an error while setting up the cert info response to apply.
            // Fall back to challenging using the certificate cred dialog.
            catch (Exception e)
            {
            }
          }
        }

        if (needsDialog)
        {
          Object clientCertificate = mViewController.waitForResult(challenge, R.layout.arcgisruntime_cert_dialog);
          if (clientCertificate != null)
            response = new AuthenticationChallengeResponse(
                AuthenticationChallengeResponse.Action.CONTINUE_AFTER_APPLYING_CLIENT_CERT, clientCertificate);
        }

        break;

      case USER_CREDENTIAL_CHALLENGE :
        // user either pressed "cancel" or "OK"
        UserCredential userCredential = (UserCredential)mViewController.waitForResult(
            challenge, R.layout.arcgisruntime_cred_dialog);

        // on "OK", respond with the user credential
        if (userCredential != null)
        {
          response = new AuthenticationChallengeResponse(
              AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL, userCredential);
        }

        break;

      case OAUTH_CREDENTIAL_CHALLENGE :
        // Create a new countdown latch for the OAuth redirect
        sOAuthCountDownLatch = new OAuthCountDownLatch(1);

        // Get the host name for the OAuthConfiguration
        String hostName;
        // Federated resources authenticate against the owning portal, so its base URL picks the
        // OAuth configuration.
        if (challenge.isRemoteResourceFederated())
          hostName = ServiceAuthUtils.getServerBaseUrl(challenge.getRemoteResourceOwningSystemUrl());
        else
          hostName = ServiceAuthUtils.getServerBaseUrl(challenge.getRemoteResource().getUri());

        OAuthConfiguration challengeConfig = null;

        try
        {
          challengeConfig = AuthenticationManager.getOAuthConfiguration(hostName);
        }
        catch (MalformedURLException e)
        {
          // no-op
        }

        if (challengeConfig == null)
        {
          // Thrown instead of returning null so a missing configuration is not mistaken for the
          // user cancelling.
          throw new IllegalStateException("Missing OAuthConfiguration for host name " +
              hostName + ". Unable to authenticate, make sure an OAuthConfiguration was added via " +
              "AuthenticationManager for the specified host name.");
        }
        sOAuthLoginManager =
            new OAuthLoginManager(hostName, challengeConfig.getClientId(), challengeConfig.getRedirectUri(),
                challengeConfig.getExpiration());
        sOAuthLoginManager.setCulture(challengeConfig.getCulture());

        Intent oAuthIntent = new Intent(mViewController.getContext(),
            DefaultOAuthIntentReceiver.class);
        oAuthIntent.putExtra("redirectUri", challengeConfig.getRedirectUri());
        mViewController.getContext().startActivity(oAuthIntent);

        // Wait for the OAuth redirect to complete the challenge
        try
        {
          // Blocks the calling thread until the redirect calls completeOAuthChallenge; with no
          // redirect it waits indefinitely.
          sOAuthCountDownLatch.await();
        }
        catch (InterruptedException ie)
        {
          // Do nothing in this case
        }

        OAuthTokenCredential tokenCredential = sOAuthCountDownLatch.getCredential2();
        IOException authError = sOAuthCountDownLatch.getAuthenticationError();

        if (tokenCredential != null)
        {
          response = new AuthenticationChallengeResponse(
              AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL, tokenCredential);
        }
        else if (authError != null)
        {
          response = new AuthenticationChallengeResponse(authError);
        }

        // Reset the count down latch
        sOAuthCountDownLatch = null;
        break;

      default :
        break;
    }

    return response;
  }

  /**
   * Sets the status of the Chrome custom tabs feature.
   *
   * @param chromeCustomTabsEnabled {@code true} if Chrome custom tabs should be used for OAuth web authentication
   */
  public static void setChromeCustomTabsEnabled(boolean chromeCustomTabsEnabled)
  {
    mChromeCustomTabsEnabled = chromeCustomTabsEnabled;
  }

  /**
   * Sets the color of the toolbar inside Chrome Custom Tabs for OAuth web authentication.
   *
   * @param toolbarColor the color of the toolbar
   * @see #setChromeCustomTabsEnabled(boolean)
   */
  public static void setChromeCustomTabsToolbarColor(Integer toolbarColor)
  {
    mChromeCustomTabsToolbarColor = toolbarColor;
  }

  /**
   * Gets the color of the toolbar inside Chrome Custom Tabs for OAuth web authentication.
   *
   * @return the color of the toolbar, or null if one was not set
   * @see #isChromeCustomTabsEnabled()
   */
  public static Integer getChromeCustomTabsToolbarColor()
  {
    return mChromeCustomTabsToolbarColor;
  }

  /**
   * A custom count down latch that can be set with a credential and error from the authentication request.
   */
  private static final class OAuthCountDownLatch extends CountDownLatch
  {
    /**
     * Written by the redirect thread and read by the waiting thread; the countDown/await pair
     * makes those writes visible.
     */
    private OAuthTokenCredential mCredential;
    private IOException mAuthenticationError;

    public OAuthCountDownLatch(int count)
    {
      super(count);
    }

    public void setCredential(OAuthTokenCredential credential)
    {
      mCredential = credential;
    }

    public OAuthTokenCredential getCredential2()
    {
      return mCredential;
    }

    public IOException getAuthenticationError()
    {
      return mAuthenticationError;
    }

    public void setAuthenticationError(IOException authenticationError)
    {
      mAuthenticationError = authenticationError;
    }
  }
}
