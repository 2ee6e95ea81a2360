package com.esri.arcgisruntime.auth2;

import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.io.http.AuthErrors;
import com.esri.arcgisruntime.internal.io.http.CertificateUtils;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeHandler;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.OAuthConfiguration;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.SelfSignedCertificateListener;
import com.esri.arcgisruntime.security.SelfSignedResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of OAuth configurations plus the shared challenge handler; handleChallenge is
 * synchronized so cached answers are reused one at a time.
 */
public final class AuthenticationChallengeManager {

  /**
   * Synchronized because configurations can be added and read from any thread; a null key is
   * allowed and acts as a catch-all.
   */
  private static final Map<String, OAuthConfiguration> sOAuthConfigs = Collections.synchronizedMap(
      new HashMap<String, OAuthConfiguration>());
  private static AuthenticationChallengeHandler sHandler;

  /** Set the handler for authentication challenges; a null handler is ignored */
  public static void setChallengeHandler(AuthenticationChallengeHandler handler) {
    if (handler != null) {
      sHandler = handler;
    }
  }
  /** Add an {@link com.esri.arcgisruntime.security.OAuthConfiguration} to the manager,
   *  keyed by its portal URL. */
  public static void addOAuthConfiguration(OAuthConfiguration config) {
    // Stored under the URL exactly as the config returns it, while lookups use the normalized
    // service key, so the two must agree.
    sOAuthConfigs.put(config.getPortalUrl(), config);
  }

  /** Remove an OAuth configuration from the manager. */
  public static boolean removeOAuthConfiguration(String portalUrl) throws MalformedURLException{
    // A null URL removes the catch-all entry stored under the null key.
    if (portalUrl != null) {
      URL url = new URL(StringUtils.normalizeUrl(portalUrl));
      portalUrl = ServiceAuthUtils.getServiceKey(url);
    }

    return sOAuthConfigs.remove(portalUrl) != null;
  }

  /**
   * Clears all of the stored OAuth configurations.
   */
  public static void clearOAuthConfigurations() {
    sOAuthConfigs.clear();
  }

  /**
   * Returns the {@link com.esri.arcgisruntime.security.OAuthConfiguration} stored under a null key,
   * or else the one for the given portal URL.
   */
  public static OAuthConfiguration getOAuthConfiguration(String portalUrl) throws MalformedURLException{
    // A configuration stored under the null key takes precedence over any portal-specific one.
    OAuthConfiguration config = sOAuthConfigs.get(null);

    if (config == null) {
      // An empty or null URL with no catch-all gives null.
      if (StringUtils.isNotEmpty(portalUrl)) {
        portalUrl = StringUtils.normalizeUrl(portalUrl);

        String key = ServiceAuthUtils.getServiceKey(new URL(portalUrl));
        config = sOAuthConfigs.get(key);
      }
    }
    return config;
  }

  /** Handles a challenge with a stored response if there is one, else with the handler,
   * whose response is then stored. */
  public static synchronized AuthenticationChallengeResponse handleChallenge(AuthenticationChallenge challenge) {

    String challengeHost = getChallengeHost(challenge);

    AuthenticationChallengeResponse response = findStoredResponse(challengeHost, challenge);

    // Without a handler the response stays null; storeResponse ignores null, so nothing is cached.
    if (response == null) {
      if (sHandler != null) {
        response = sHandler.handleChallenge(challenge);
      }

      storeResponse(challengeHost, challenge, response);
    }

    return response;
  }

  /**
   * Returns the service key of the challenged resource, or null when there is no resource, no URI,
   * or the URI is malformed.
   */
  private static String getChallengeHost(AuthenticationChallenge challenge) {
    try {
      if (challenge != null
          && challenge.getRemoteResource() != null
          && StringUtils.isNotEmpty(challenge.getRemoteResource().getUri())) {

        return ServiceAuthUtils.getServiceKey(new URL(challenge.getRemoteResource().getUri()));
      }
    }
    catch (MalformedURLException e) {
      // a malformed URI has no host
    }
    return null;
  }

  private static AuthenticationChallengeResponse findStoredResponse(String challengeHost, AuthenticationChallenge challenge) {

    // OAuth approval challenges are never answered from cache, so the user is always asked.
    if (StringUtils.isEmpty(challengeHost)
      || challenge == null
      || challenge.isOAuthApproveChallenge()) {
      return null;
    }

    AuthenticationChallengeResponse response = null;
    switch (challenge.getType()) {
      case CERTIFICATE_CHALLENGE:
        final Credential cred = CredentialCache.getInstance().getCredential(challengeHost);
        if (cred != null) {
          response = new AuthenticationChallengeResponse(
              AuthenticationChallengeResponse.Action.CONTINUE_AFTER_APPLYING_CLIENT_CERT, cred);
        }
        break;
      case USER_CREDENTIAL_CHALLENGE:
        final Credential userCred = CredentialCache.getInstance().getCredential(challengeHost);
        if (userCred != null) {
          response = new AuthenticationChallengeResponse(
              AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL, userCred);
        }
        break;
      case SELF_SIGNED_CHALLENGE:
        // Self-signed answers are kept by the error helper, keyed from the challenge exception,
        // not by host.
        final SelfSignedResponse selfSignedResponse = AuthErrors.getStoredResponse(challenge.getException());
        if (selfSignedResponse != null) {
          response = new AuthenticationChallengeResponse(
              AuthenticationChallengeResponse.Action.CONTINUE_WITH_SELF_SIGNED_RESPONSE, selfSignedResponse);
        }
        break;
      case OAUTH_CREDENTIAL_CHALLENGE:
          final Credential oauthCred = CredentialCache.getInstance().getCredential(challengeHost);
          // Do we have an unexpired token
          if (oauthCred != null && oauthCred instanceof OAuthTokenCredential
              && ((OAuthTokenCredential)oauthCred).isAccessTokenExpired() == false) {
            response = new AuthenticationChallengeResponse(
                AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL, oauthCred);
          }
          break;
        default:
          break;
    }
    return response;
  }

  /**
   * Caches the handler's answer by host and attaches credentials to the resource; other actions
   * are not stored.
   */
  private static void storeResponse(String challengeHost, AuthenticationChallenge challenge, AuthenticationChallengeResponse response) {

    if (StringUtils.isEmpty(challengeHost)
        || challenge == null
        || response == null
        || challenge.isOAuthApproveChallenge()) {
      return;
    }

    switch (response.getAction()) {
      case CONTINUE_WITH_CREDENTIAL:
      case CONTINUE_AFTER_APPLYING_CLIENT_CERT:
        // Both actions carry a Credential as their parameter; the cast relies on that.
        Credential cred = (Credential)response.getParam();
        CredentialCache.getInstance().addCredential(challengeHost, cred);
        challenge.getRemoteResource().setCredential(cred);
        break;
      case CONTINUE_WITH_SELF_SIGNED_RESPONSE:
        SelfSignedResponse selfSignedResponse = (SelfSignedResponse)response.getParam();
        AuthErrors.storeResponse(challenge.getException(), selfSignedResponse);
        break;
    }
  }

  /** Imports a key store into the output key store. */
  public static void importKeyStore(java.security.KeyStore ks, String password, KeyStore outputJKS) throws IOException {
    CertificateUtils.importKeyStore(ks, password, outputJKS);
  }

  /**
   * Clears the imported client certificates and the stored certificate authentication entries.
   *
   * @throws IOException if the certificates could not be cleared
   */
  public static void clearCertificateAuthentication() throws IOException {
    // Certificates are cleared before the stored auth-type entries.
    CertificateUtils.clearCertificates();
    ServiceAuthUtils.removeAuthTypeEntries(AuthenticationType.CERTIFICATE);
  }

  /**
   * Resets the stored self-signed certificate state.
   */
  public static void resetCertificateStore() {
    AuthErrors.reset();
  }

  /** Returns the optional application defined handler.  Will be null if none set */
  public static AuthenticationChallengeHandler getChallengeHandler() {
    return sHandler;
  }

  /**
   * Returns whether self-signed certificate handling is enabled.
   */
  public static boolean isSelfSignedEnabled() {
    return AuthErrors.isSelfSignedEnabled();
  }

  /**
   * Enables or disables self-signed certificate handling.
   *
   * @param enabled whether self-signed certificate handling is enabled
   */
  public static void setSelfSignedEnabled(boolean enabled) {
    AuthErrors.setSelfSignedEnabled(enabled);
  }

  public static SelfSignedCertificateListener getSelfSignedListener() {
    return AuthErrors.getSelfSignedListener();
  }

  public static void setSelfSignedListener(SelfSignedCertificateListener listener) {
    AuthErrors.setSelfSignedListener(listener);
  }
}
