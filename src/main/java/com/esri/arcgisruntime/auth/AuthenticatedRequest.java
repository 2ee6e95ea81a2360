/*
 * Sends HTTP requests to remote services with authentication attached, and retries them when they
 * fail. Subclasses supply the URL and build each HttpRequest, usually through createRequest or
 * createAttachmentRequest. The protected fetch helpers all go through sendRequest, which builds,
 * sends and, on an IOException, asks shouldRetry whether to loop again. shouldRetry can follow a
 * redirect, switch to https, reuse a credential from the shared CredentialCache, or raise an
 * authentication challenge whose answer replaces the resource's credential. Per-instance state
 * carries between attempts: the URL fields (reset by redirects), attemptCount, the lazily loaded
 * server info, and the caching flag.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.impl.concurrent.CallableFuture;
import com.esri.arcgisruntime.impl.concurrent.ExecutorHolder;
import com.esri.arcgisruntime.impl.http.NameValuePair;
import com.esri.arcgisruntime.impl.http.client.utils.URLEncodedUtils;
import com.esri.arcgisruntime.impl.http.message.BasicNameValuePair;
import com.esri.arcgisruntime.auth2.AuthToken;
import com.esri.arcgisruntime.auth2.AuthenticationChallengeManager;
import com.esri.arcgisruntime.auth2.CredentialCache;
import com.esri.arcgisruntime.internal.io.CertificateStore;
import com.esri.arcgisruntime.internal.io.FederatedCredential;
import com.esri.arcgisruntime.internal.io.QueryRequestArgs;
import com.esri.arcgisruntime.internal.io.http.AuthErrors;
import com.esri.arcgisruntime.internal.io.http.CertificateUtils;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.request.OAuthTokenRequest;
import com.esri.arcgisruntime.portal.request.PortalInfoRequest2;
import com.esri.arcgisruntime.portal.request.PortalRequest;
import com.esri.arcgisruntime.portal.request.ServerInfoRequestBase;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalInfo;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;
import com.esri.arcgisruntime.security.AuthenticationManager;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.OAuthConfiguration;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.SelfSignedResponse;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.logging.Logger;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;

/**
 * Generic over the result type that a subclass's execute produces; the base class returns raw
 * bytes, strings, streams or responses, and subclasses turn them into T.
 */
public abstract class AuthenticatedRequest<T> {

  /**
   * Shared "f=json" pair placed first in the list that defaultParams returns.
   */
  protected static final NameValuePair FORMAT_JSON_PARAM = new BasicNameValuePair("f", "json");

  /**
   * Hosts for which supportsAuthorizationHeader always returns false, whatever their version, so a
   * token sent to them goes as a "token" query parameter.
   */
  private static final Set<String> HOSTS_NOT_SUPPORTING_AUTHORIZATION_HEADER = new HashSet<String>(Arrays.asList(
          new String[]{
                  "geocode.arcgis.com",
                  "geoenrich.arcgis.com",
                  "analysis.arcgis.com",
                  "basemaps-api.arcgis.com",
                  "basemapsdev-api.arcgis.com",
                  "ibasemaps-api.arcgis.com",
                  "ibasemapsdev-api.arcgis.com"
          }));

  private static String sLocalServerUrl;
  /**
   * A single fetcher shared by every instance; sendRequest reaches it through getResponseFetcher.
   */
  private static HttpResponseReader mResponseFetcher = new HttpResponseReader();

  /**
   * The cleaned request URL; initUrls replaces it, together with serviceKey and baseUrl, whenever
   * a redirect is followed.
   */
  protected String url;
  protected String serviceKey;
  /**
   * Built as protocol + "://" + serviceKey; used as the root for token, HTTP-credential,
   * OAuth-configuration and server-info lookups.
   */
  protected String baseUrl;
  protected final CoreRequest coreRequest;
  /**
   * Number of failed attempts, raised by shouldRetry. Nested info and token requests start from
   * this value and hand back their count minus one on failure, because this request's own
   * shouldRetry then adds the one back.
   */
  protected int attemptCount = 0;
  protected final RemoteResource remoteResource;
  /**
   * The last challenge built by shouldRetry and handed to the challenge manager.
   */
  protected AuthenticationChallenge challenge;
  /**
   * Used by createRequest only when resolveToken gives no token or is skipped.
   */
  private String mOAuthAccessToken;
  /**
   * Server info loaded through a nested RestInfoRequest; once set it is not reloaded, and while
   * null supportsAuthorizationHeader returns false for non-portal requests.
   */
  private CertificateStore mServerRestInfo;
  /**
   * Query pairs taken from the latest redirect location. They are appended unencoded to GET URLs,
   * and any parameter with the same name is dropped.
   */
  private final Map<String, String> mRedirectParams = new HashMap<String, String>();
  boolean redirected = false;
  /**
   * Cleared when resolveToken detects no authentication, and set again when shouldRetry classifies
   * an error as some other type; sendRequest and checkCachedCredential only touch the cache while
   * it is true.
   */
  private boolean mCanCacheCredential = true;
  private boolean mUseAuthTypeTokenRatherThanNone = false;
  private boolean mUseToken = true;

  /**
   * The resource must not be null. A null url falls back to the resource URI, and if both are null
   * or empty initUrls throws IllegalArgumentException.
   */
  public AuthenticatedRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url)
          throws IllegalStateException {
    Preconditions.checkNotNull(remoteResource, "remoteResource");
    this.coreRequest = coreRequest;
    this.remoteResource = remoteResource;
    initUrls(url == null ? this.remoteResource.getUri() : url);
  }

  /**
   * Derives all three URL fields from one string, so the constructor and handleRedirect keep them
   * consistent. A malformed URL is rethrown as IllegalArgumentException with the original message
   * and cause.
   */
  private void initUrls(String url) {
    if (url == null || url.isEmpty()) {
      throw new IllegalArgumentException("URL must not be null or empty");
    }
    this.url = StringUtils.cleanUrl(url);
    try {
      URL requestUrl = new URL(this.url);
      this.serviceKey = ServiceAuthUtils.getServiceKey(requestUrl);
      this.baseUrl = requestUrl.getProtocol() + "://" + this.serviceKey;
    }
    catch (MalformedURLException e) {
      throw new IllegalArgumentException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Returns true for a 403 whose message contains "ssl required" in any case, whether it came as
   * an HTTP status or as an error inside a JSON body. The URL is then rewritten to https for the
   * next attempt.
   */
  private boolean switchToHttpsIfSslRequired(IOException e) {
    boolean sslRequired = false;
    if (e instanceof JsonEmbeddedException) {
      JsonEmbeddedException jee = (JsonEmbeddedException)e;
      sslRequired = (jee.getCode() == 403 && jee.getMessage().toLowerCase().contains("ssl required"));
    }
    else if (e instanceof HttpResponseException) {
      HttpResponseException hre = (HttpResponseException)e;
      sslRequired = (hre.getStatusCode() == 403) && hre.getMessage().toLowerCase().contains("ssl required");
    }
    if (sslRequired) {
      url = ServiceAuthUtils.toHttpsUrl(url);
    }
    return sslRequired;
  }

  /**
   * Does nothing for RestInfoRequest and TokenRequest themselves, since each would otherwise start
   * another nested request of the same kind. It also does nothing once info is loaded. The nested
   * request starts from this request's attempt count.
   */
  private void loadServerRestInfo() throws IOException {
    if (!(this instanceof RestInfoRequest) && !(this instanceof TokenRequest) && mServerRestInfo == null) {
      RestInfoRequest request = new RestInfoRequest(remoteResource, buildServerInfoUrl(url, baseUrl));
      request.attemptCount = attemptCount;
      try {
        mServerRestInfo = request.execute();
      }
      catch (IOException e) {
        attemptCount = request.attemptCount - 1;
        throw e;
      }
    }
  }

  public static String getLocalServerUrl() {
    return sLocalServerUrl;
  }

  /**
   * Service key of the owning system URL from the server info. It is null when no info is loaded,
   * the URL is empty, or the URL cannot be parsed.
   */
  private String getServerRootUrl() {
    String serverUrl = mServerRestInfo != null ? mServerRestInfo.getOwningSystemUrl() : null;
    if (StringUtils.isNotEmpty(serverUrl)) {
      try {
        return ServiceAuthUtils.getServiceKey(new URL(StringUtils.prepareUrl(serverUrl)));
      }
      catch (MalformedURLException e) {
        // ignore
      }
    }
    return null;
  }

  /**
   * Static so every subclass instance uses the same fetcher.
   */
  protected static HttpResponseReader getResponseFetcher() {
    return mResponseFetcher;
  }

  private boolean useAuthTypeToken() {
    return mUseAuthTypeTokenRatherThanNone;
  }

  private boolean isUseToken() {
    return mUseToken;
  }

  /**
   * Builds a GET or POST request with token, redirect parameters and headers. After a redirect,
   * the credential's token is resolved only if the new URL is on the same domain as the resource
   * URI, so it is not sent to another domain. The params list is changed in place.
   */
  protected final HttpRequest createRequest(List<NameValuePair> params, boolean usePost) throws IOException {
    String token = (remoteResource.getCredential() != null && (!redirected || ServiceAuthUtils.isSameDomain(url, remoteResource.getUri()))) ? resolveToken() : null;

    if (token == null) {
      token = getOAuthAccessToken();
    }

    // if the service doesn't support the authorization header, send the token as a query param
    if (token != null && isUseToken() && !supportsAuthorizationHeader()) {
      params.add(new BasicNameValuePair("token", token));
    }

    // A parameter also present in the redirect location is removed from params, one match per
    // name, so the redirect's value is the only one sent.
    if (!mRedirectParams.isEmpty()) {
      for (Map.Entry<String, String> param : mRedirectParams.entrySet()) {
        for (Iterator<NameValuePair> iter = params.iterator(); iter.hasNext(); ) {
          NameValuePair h = iter.next();
          if (h.getName().equalsIgnoreCase(param.getKey())) {
            iter.remove();
            break;
          }
        }
      }
    }

    String resourceUrl = getUrl();
    // After a redirect the url field holds the new location, so it is used instead of the
    // subclass's getUrl.
    String refererUrl = redirected ? ServiceAuthUtils.normalizeUrl(url) : ServiceAuthUtils.normalizeUrl(resourceUrl);
    RequestConfiguration requestConfiguration = getRequestConfiguration();
    if (requestConfiguration != null && requestConfiguration.isForcePost()) {
      usePost = true;
    }
    StringBuilder builder = null;
    // Assembles the full GET URL first, so that its length can decide below whether GET is
    // possible.
    if (!usePost) {
      builder = new StringBuilder(refererUrl);
      boolean hasParams = false;
      if ((params != null && !params.isEmpty()) || !mRedirectParams.isEmpty()) {
        if (builder.indexOf("?") < 0) {
          builder.append('?');
        }
        else {
          builder.append('&');
        }
        if (params != null && !params.isEmpty()) {
          hasParams = true;
          builder.append(URLEncodedUtils.format(params, "UTF-8"));
        }
        // The separator rule here gives, for params a=1 and redirect pair b=2, the query
        // "?a=1&b=2"; with no params it gives just "?b=2".
        for (Map.Entry<String, String> entry : mRedirectParams.entrySet()) {
          if (hasParams) {
            builder.append("&");
          }
          builder.append(entry.getKey());
          builder.append("=");
          builder.append(entry.getValue());
          hasParams = true;
        }
      }
    }
    HttpRequest request;
    // usePost is tested first, so builder is never null when its length is read. A GET URL over
    // 2000 characters is sent instead as POST to refererUrl with params as the form body.
    if (usePost || builder.length() > 2000) {
      request = HttpRequest.post(refererUrl);
      if (params != null) {
        request = request.withParameters(params, Charset.forName("UTF-8"));
      }
    }
    else {
      request = HttpRequest.get(builder.toString());
    }
    // Used when the host accepts it; it carries the token that was otherwise added as a query
    // parameter above.
    if ((token != null) && isUseToken() && supportsAuthorizationHeader()) {
      request.addHeader("X-Esri-Authorization", String.format("Bearer %s", token));
    }
    // Portal URLs get no referer header; all other URLs get one worked out from the credential and
    // the request configuration.
    if (!ServiceAuthUtils.isPortalUrl(resourceUrl)) {
      request.addHeader("referer", ServiceAuthUtils.resolveReferer(remoteResource.getCredential(),
              getRequestConfiguration()));
    }
    return request.withConfiguration(requestConfiguration);
  }

  /**
   * Returns a new mutable list on each call, since createRequest adds token pairs to the list it
   * is given.
   */
  protected List<NameValuePair> defaultParams() {
    List<NameValuePair> result = new ArrayList<NameValuePair>();
    result.add(FORMAT_JSON_PARAM);
    return result;
  }

  /**
   * Runs execute on the shared executor and returns the future at once.
   */
  public ListenableFuture<T> executeAsync() {
    CallableFuture<T> future = new CallableFuture<T>(new Callable<T>() {
      @Override
      public T call() throws IOException {
        return execute();
      }
    });
    ExecutorHolder.getExecutor().execute(future);
    return future;
  }

  protected byte[] getBytes() throws IOException {
    return (byte[])sendRequest(ResponseKind.BYTES, null);
  }

  protected HttpResponse getHeadersAndBytes() throws IOException {
    return (HttpResponse)sendRequest(ResponseKind.HEADERS_AND_BYTES, null);
  }

  protected String getString() throws IOException {
    return (String)sendRequest(ResponseKind.STRING, null);
  }

  /**
   * Chooses which fetcher method sendRequest calls, and so the runtime type that the casting
   * helpers expect.
   */
  private static enum ResponseKind {
    BYTES,
    STREAM,
    STRING,
    HEADERS_AND_BYTES
  }

  protected abstract String getUrl();

  public abstract T execute() throws IOException;

  public String getOAuthAccessToken() {
    return mOAuthAccessToken;
  }

  public RemoteResource getRemoteResource() {
    return remoteResource;
  }

  /**
   * Falls back to the global configuration when the resource has none, so callers never see a null
   * here.
   */
  protected RequestConfiguration getRequestConfiguration() {
    RequestConfiguration rc = remoteResource.getRequestConfiguration();
    return rc == null ? RequestConfiguration.getGlobalRequestConfiguration() : rc;
  }

  public CertificateStore getServerRestInfo() {
    return mServerRestInfo;
  }

  /**
   * True for portal requests, or when the URL contains "/sharing/rest" in any letter case.
   */
  public boolean isSharingRest() {
    return this instanceof PortalRequest || url.toLowerCase(Locale.ROOT).contains("/sharing/rest");
  }

  /**
   * Decides whether the token goes in the authorization header or as a query parameter. Portal
   * requests need version 5.1 or later. Other requests need server info whose full or current
   * version is 10.5.1 or later. For example, a server reporting "10.4" gets the token as a
   * parameter.
   */
  protected boolean supportsAuthorizationHeader() {
    if (HOSTS_NOT_SUPPORTING_AUTHORIZATION_HEADER.contains(ServiceAuthUtils.getHostName(url))) {
      return false;
    }

    if (this instanceof PortalRequest) {
      String portalVersion = ((PortalRequest)this).getPortalVersion();
      return StringUtils.isNotEmpty(portalVersion)
              && StringUtils.compareVersions(portalVersion, "5.1") >= 0;
    }
    else if (mServerRestInfo != null) {
      String serverVersion = mServerRestInfo.getFullVersion();
      if (StringUtils.isEmpty(serverVersion)) {
        serverVersion = mServerRestInfo.getCurrentVersion();
      }
      return StringUtils.isNotEmpty(serverVersion)
              && StringUtils.compareVersions(serverVersion, "10.5.1") >= 0;
    }
    return false;
  }

  /**
   * Returns the token to send, or null. Along the way it may apply a client certificate or HTTP
   * credential, load server info, or run a nested token request.
   */
  protected String resolveToken() throws IOException {
    String result = null;
    // Info requests are always treated as unauthenticated, which keeps them from needing the
    // server info they fetch.
    AuthenticationType authType = (this instanceof RestInfoRequest) ? AuthenticationType.NONE
            : ServiceAuthUtils.detectAuthenticationType(url, useAuthTypeToken());
    if (authType == AuthenticationType.NONE) {
      setCanCacheCredential(false);
    }
    if (authType == AuthenticationType.TOKEN
            && mServerRestInfo == null) {
      loadServerRestInfo();
    }
    Credential credential = remoteResource.getCredential();
    if (credential != null) {
      if (credential instanceof CertificateCredential) {
        CertificateUtils.applyClientCertificate(((CertificateCredential)credential).getInternal());
      }
      String hostUrl = mServerRestInfo == null ? null : mServerRestInfo.getAuthInfo().getTokenServicesUrl();
      // When the server belongs to an owning system, the credential is wrapped so that the token
      // comes from that system.
      if (mServerRestInfo != null && !mServerRestInfo.isOwningSystemUrlEmpty(isSharingRest())) {
        credential = new FederatedCredential(mServerRestInfo.getOwningSystemUrl(), credential);
      }
      // An OAuth credential first exchanges its refresh token, then returns a refreshed token if
      // its access token has expired, and otherwise its current one.
      if ((credential instanceof OAuthTokenCredential) && (authType == AuthenticationType.TOKEN)) {
        OAuthTokenCredential oauthCred = (OAuthTokenCredential)credential;
        oauthCred.exchangeRefreshToken();
        result = oauthCred.isAccessTokenExpired() ? oauthCred.refreshToken() : oauthCred.getAccessToken();
      }
      else if (authType == AuthenticationType.TOKEN) {
        // Looked up under the resource's own credential, not the federated wrapper. The order
        // tried is cache, then the user credential's stored token, then a new token request.
        AuthToken token = CredentialCache.getInstance().getToken2(
                serviceKey, remoteResource.getCredential());
        if (token == null && credential instanceof UserCredential) {
          token = ((UserCredential)credential).getToken();
        }
        if (token == null) {
          FederatedCredential federatedCredential = (credential instanceof FederatedCredential
                  ? (FederatedCredential)credential : null);
          TokenRequest tokenRequest = new TokenRequest(remoteResource, baseUrl, hostUrl, federatedCredential, true);
          tokenRequest.attemptCount = attemptCount;
          try {
            token = tokenRequest.execute();
          }
          catch (IOException e) {
            // Same count hand-back as in loadServerRestInfo, so a failed nested token request uses
            // up the parent's attempts.
            attemptCount = tokenRequest.attemptCount - 1;
            throw e;
          }
        }
        if (token != null) {
          result = token.getAccessToken();
        }
      }
      else if (authType == AuthenticationType.HTTP) {
        CertificateUtils.applyHttpCredential(baseUrl, credential);
      }
    }
    return result;
  }

  /**
   * Called after each failed send. It returns true to send again, returns false to stop, or throws
   * when a challenge is cancelled or refused. The checks run in order: attempt limit, redirect,
   * https switch, cached or refreshed credentials, then an interactive challenge. With a limit of
   * 3, the third failure raises attemptCount to 3 and returns false, so at most three sends are
   * made.
   */
  protected boolean shouldRetry(IOException e) throws IOException {
    this.attemptCount++;
    if (this.attemptCount >= getRequestConfiguration().getMaxNumberOfAttempts()) {
      return false;
    }

    if (handleRedirect(e)) {
      this.redirected = true;
      return true;
    }

    if (switchToHttpsIfSslRequired(e)) {
      return true;
    }

    // Stops at once for errors that are not about authentication or cannot be recovered, so the
    // challenge path below is only reached for authentication failures.
    if (!ServiceAuthUtils.shouldReauthenticate(e, this) || AuthErrors.isUnrecoverable(e) || AuthErrors.isNotAuthRelated(e)) {
      return false;
    }
    // an API key was used for this request, so no authentication challenge is issued
    if (this.coreRequest != null && StringUtils.isNotEmpty(this.coreRequest.getApiKey()) && ServiceAuthUtils.shouldReauthenticate(e, this)) {
      return false;
    }

    AuthenticationType authErrorType = AuthenticationType.UNKNOWN;
    try {
      authErrorType = ServiceAuthUtils.classifyAuthError(e, serviceKey);
    }
    catch (IOException exception) {
      // the type stays UNKNOWN
    }

    if (authErrorType != AuthenticationType.NONE) {
      setCanCacheCredential(true);
    }

    // Only an OAuth token request whose refresh token has expired counts here. It skips the
    // token-reset and cached-credential shortcuts and goes straight to a challenge.
    boolean tokenExpired = (this instanceof OAuthTokenRequest && authErrorType == AuthenticationType.TOKEN &&
            ServiceAuthUtils.isRefreshTokenExpired(e));

    if (!tokenExpired && authErrorType == AuthenticationType.TOKEN
            && ServiceAuthUtils.isTokenInvalidated(e)
            && ServiceAuthUtils.hasUserCredentials(remoteResource.getCredential())) {
      // if user credential...
      ((UserCredential)remoteResource.getCredential()).setToken(null);
      // ...reset token, then retry authentication chain
      return true;
    }
    AuthenticationChallengeResponse response = null;
    boolean clientCertificateApplied = false;
    // For a federated server that uses client certificates, the request is retried with a
    // certificate credential instead of asking the user.
    if ((!tokenExpired) && (authErrorType == AuthenticationType.TOKEN) && (mServerRestInfo == null)) {
      try {
        loadServerRestInfo();
      }
      catch (IOException ex) {
        // continue without the server rest info
      }

      if (mServerRestInfo != null && !mServerRestInfo.isOwningSystemUrlEmpty(isSharingRest())) {
        AuthenticationType cachedType = ServiceAuthUtils.getCachedAuthenticationType(mServerRestInfo.getOwningSystemUrl());
        if (cachedType == AuthenticationType.CERTIFICATE
                || (remoteResource.getCredential() instanceof CertificateCredential)) {

          // Takes the credential cached for the owning system's key when there is one, and
          // otherwise an empty certificate credential.
          if (remoteResource.getCredential() == null) {
            String rootUrlServiceKey = ServiceAuthUtils.getServiceKey(new URL(mServerRestInfo.getOwningSystemUrl()));
            CredentialCache.CacheEntry cacheEntry = CredentialCache.getInstance().getEntry(rootUrlServiceKey);
            if (cacheEntry == null || cacheEntry.getCredential() == null) {
              // no cached credential, use an empty certificate credential
              remoteResource.setCredential(new CertificateCredential(null, null, null));
            }
            else {
              remoteResource.setCredential(cacheEntry.getCredential());
            }
          }
          response = new AuthenticationChallengeResponse(
                  AuthenticationChallengeResponse.Action.CONTINUE_AFTER_APPLYING_CLIENT_CERT, null);
          clientCertificateApplied = true;
        }
      }
    }

    if (!clientCertificateApplied) {
      if (e instanceof SSLProtocolException) {
        if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ENGLISH).contains("internal error")) {
          // retry on an internal SSL error
          return true;
        }
      }

      // isTokenRetryNeeded runs first; checkCachedCredential runs only when it returns false, and
      // it may replace the resource's credential before the retry.
      if (!tokenExpired && ((authErrorType == AuthenticationType.TOKEN)
              || (authErrorType == AuthenticationType.HTTP)
              || (authErrorType == AuthenticationType.CERTIFICATE))
              && (isTokenRetryNeeded(authErrorType, e) || checkCachedCredential(authErrorType))) {
        return true;
      }

      //if no challengeHandler, then just return the failed connection.
      if (AuthenticationChallengeManager.getChallengeHandler() == null
              || !getRequestConfiguration().isIssueAuthenticationChallenge()) {
        return false;
      }

      // if the challenge type is unknown, rethrow the exception
      AuthenticationChallenge.Type type = getChallengeType(e, authErrorType);
      if (type == null || type == AuthenticationChallenge.Type.UNKNOWN) {
        throw e;
      }

      // The challenge carries the owning system's base URL and whether the server is federated,
      // both taken from the server info when it is loaded.
      CertificateStore csi = mServerRestInfo;
      this.challenge = new AuthenticationChallenge(
              type,
              e,
              remoteResource,
              this.attemptCount,
              csi == null ? null : ServiceAuthUtils.getServerBaseUrl(csi.getOwningSystemUrl()),
              csi != null && !csi.isOwningSystemUrlEmpty(isSharingRest()),
              false
      );
      response = AuthenticationChallengeManager.handleChallenge(challenge);
      // A handler that gives no response counts as a cancel.
      if (response == null) {
        response = new AuthenticationChallengeResponse(AuthenticationChallengeResponse.Action.CANCEL, null);
      }
    }

    // The default branch covers cancel and any action not listed. For nested info and token
    // requests the count is set to the limit, so once their IOException reaches the parent, the
    // parent's own shouldRetry also stops.
    switch (response.getAction()) {
      default:
        if (this instanceof RestInfoRequest || this instanceof TokenRequest) {
          attemptCount = getRequestConfiguration().getMaxNumberOfAttempts();
        }
        IOException authException = null;
        if (response.getAuthenticationError() instanceof IOException) {
          authException = (IOException)response.getAuthenticationError();
        }
        if (authException != null) {
          throw authException;
        }
        else {
          // This is unchecked, so it passes through sendRequest's IOException handler without the
          // credential being invalidated.
          throw new CancellationException("User cancelled authentication challenge");
        }
      case CONTINUE_AFTER_APPLYING_CLIENT_CERT:
        return true;
      case CONTINUE_WITH_CREDENTIAL:
        Credential cred = (Credential)response.getParam();
        // For HTTP authentication a new user credential is also applied at the connection level; a
        // failure there is ignored, and the credential is still stored on the resource.
        if (authErrorType == AuthenticationType.HTTP) {
          if (cred instanceof UserCredential) {
            // apply the user credential for HTTP authentication
            try {
              CertificateUtils.applyHttpCredential(baseUrl, cred);
            }
            catch (IOException e1) {
              // ignored
            }
          }
        }
        remoteResource.setCredential(cred);
        //user entered new credential, must retry.
        return true;
      // Retries only when the certificate was accepted; otherwise sendRequest fails with the
      // original error.
      case CONTINUE_WITH_SELF_SIGNED_RESPONSE:
        SelfSignedResponse selfSignedResponse = (SelfSignedResponse)response.getParam();
        return selfSignedResponse.isTrusted();
    }
  }

  /**
   * On a 301 or 302 with a non-empty message, resolves the new location, refills mRedirectParams
   * from it and resets the URL fields. The caller then marks the request as redirected.
   */
  private boolean handleRedirect(IOException cause) {
    if (cause instanceof HttpResponseException) {
      int responseCode = ((HttpResponseException)cause).getStatusCode();
      if ((responseCode == 301 || responseCode == 302) && StringUtils.isNotEmpty(cause.getMessage())) {
        mRedirectParams.clear();
        initUrls(ServiceAuthUtils.resolveRedirectLocation(url, (HttpResponseException)cause, mRedirectParams, true));
        return true;
      }
    }
    return false;
  }

  protected boolean canCacheCredential() {
    return mCanCacheCredential;
  }

  public void setUseAuthTypeTokenRatherThanNone(boolean useAuthTypeTokenRatherThanNone) {
    mUseAuthTypeTokenRatherThanNone = useAuthTypeTokenRatherThanNone;
  }

  /**
   * Builds a multipart POST to getUrl. Unlike createRequest, it ignores redirect state, the OAuth
   * access token, the setUseToken flag and force-post. A token parameter added here becomes one of
   * the multipart fields.
   */
  protected HttpRequest createAttachmentRequest(List<NameValuePair> params, CoreRequestAttachment attachment)
          throws IOException {
    String token = (remoteResource.getCredential() != null) ? resolveToken() : null;
    // if the service doesn't support the authorization header, send the token as a query
    // param
    if (token != null && !supportsAuthorizationHeader()) {
      params.add(new BasicNameValuePair("token", token));
    }
    String resourceUrl = getUrl();
    MultipartBody2 multipart = new MultipartBody2(params);
    multipart.addAttachment(attachment.getName(), attachment.getFileName(), attachment.getContentType(),
            attachment.getData().getBytes());
    HttpRequest request = HttpRequest.multipart(resourceUrl, multipart);
    if (token != null && supportsAuthorizationHeader()) {
      request.addHeader("X-Esri-Authorization", String.format("Bearer %s", token));
    }
    if (!ServiceAuthUtils.isPortalUrl(resourceUrl)) {
      request.addHeader("referer", ServiceAuthUtils.resolveReferer(remoteResource.getCredential(),
              getRequestConfiguration()));
    }
    return request.withConfiguration(getRequestConfiguration());
  }

  /**
   * The handler goes to the fetcher with the request.
   */
  protected InputStream openStream(ResponseProcessor handler) throws IOException {
    return (InputStream)sendRequest(ResponseKind.STREAM, handler);
  }

  /**
   * Loops until a fetch succeeds or shouldRetry returns false or throws. The credential is read
   * again at the start of each pass, because shouldRetry may have replaced it. On success it is
   * recorded as VALID under serviceKey, and for sharing URLs also under the owning system's key.
   * On failure it may be marked INVALID, and when no retry follows it is invalidated and the
   * wrapped error is thrown.
   */
  private Object sendRequest(ResponseKind responseKind, ResponseProcessor handler) throws IOException {
    Object result = null;
    boolean retry = true;
    Credential cred = remoteResource.getCredential();
    while (retry) {
      try {
        cred = remoteResource.getCredential();
        // Built anew on every pass, so token, URL, redirect and credential changes made by
        // shouldRetry take effect.
        HttpRequest request = buildRequest();
        switch (responseKind) {
          case BYTES:
            result = getResponseFetcher().fetchBytes(request);
            break;
          case HEADERS_AND_BYTES:
            result = getResponseFetcher().fetchResponse(request);
            break;
          case STRING:
            result = getResponseFetcher().fetchString(request);
            break;
          case STREAM:
            result = getResponseFetcher().fetchStream(request, handler);
            break;
        }
        retry = false;
        if (cred != null) { // cache credential that passed the server-side check
          if (canCacheCredential()) {
            CredentialCache.getInstance().updateCredential(serviceKey, cred, CredentialCache.Validity.VALID);
            String rootServiceKey = getServerRootUrl();
            if (StringUtils.isNotEmpty(rootServiceKey) && isSharingRest()) {
              CredentialCache.getInstance().updateCredential(rootServiceKey, cred, CredentialCache.Validity.VALID);
            }
          }
        }
      }
      catch (IOException e) {
        if (cred != null) { // mark credential that failed the server-side check as invalid
          // Marked INVALID before shouldRetry runs, so checkCachedCredential in this or another
          // request can see that the entry failed.
          if (ServiceAuthUtils.shouldReauthenticate(e, this) && canCacheCredential()) {
            CredentialCache.getInstance().updateCredential(serviceKey, cred, CredentialCache.Validity.INVALID);
          }
        }
        retry = shouldRetry(e);
        if (!retry) {
          if (cred != null && canCacheCredential()) {
            CredentialCache.getInstance().invalidateCredential(serviceKey, cred);
          }
          throw wrapError(e);
        }
      }
    }
    return result;
  }

  protected abstract HttpRequest buildRequest() throws IOException;

  public void setUseToken(boolean useToken) {
    this.mUseToken = useToken;
  }

  /**
   * Only when an API key is set and the error calls for reauthentication is it wrapped in an
   * explanatory IOException; the key is masked in the message. Other errors pass through
   * unchanged.
   */
  private IOException wrapError(IOException e) {
    if (coreRequest != null && StringUtils.isNotEmpty(coreRequest.getApiKey())
            && ServiceAuthUtils.shouldReauthenticate(e, this)) {
      String message = String.format("The API key `%s` is invalid, expired, or does not have access to the "
                      + "resource: `%s`. Please visit https://developers.arcgis.com/api-keys "
                      + "to configure the API key to access the resource, or to create a new API key.",
              StringUtils.mask(coreRequest.getApiKey()), remoteResource.getUri());
      Logger.getLogger("ArcGISRuntime").info(message);
      return new IOException(message, e);
    }
    return e;
  }

  /**
   * Returns true when a usable credential was found and set on the resource, which makes
   * shouldRetry send again. The entry under serviceKey is tried first, then the one under the
   * owning system's key.
   */
  private boolean checkCachedCredential(AuthenticationType errorType) throws IOException {
    // a. check if the credential cache has an entry for the service
    // b. if cached (and valid) the credential is utilized
    // c. if invalid or no entry is found, return false

    boolean result = true;
    if (errorType == AuthenticationType.TOKEN) {
      loadServerRestInfo();
    }
    String rootServiceKey = null;
    CredentialCache.CacheEntry entry = CredentialCache.getInstance().getEntry(serviceKey);
    if (entry == null) { //the credential doesn't have an entry...try to get one using the root domain one
      if (mServerRestInfo != null) {
        if (!mServerRestInfo.isOwningSystemUrlEmpty(isSharingRest())) {
          try {
            rootServiceKey = ServiceAuthUtils.getServiceKey(new URL(mServerRestInfo.getOwningSystemUrl()));
            entry = CredentialCache.getInstance().getEntry(rootServiceKey);
          }
          catch (MalformedURLException e) {
            //no work to be done
          }
        }
      }
    }
    Credential cred = remoteResource.getCredential();

    if (entry != null) {
      // A cached credential that differs from the current one may be under test by another
      // request. Waiting happens while holding the entry's monitor, and wait releases it until the
      // entry is notified.
      if (!entry.getCredential().equals(cred)) {
        // another request may be verifying this credential;
        // wait till it has been verified valid or invalid
        synchronized (entry) {
          // A VALID result uses the cached credential. An INVALID one is removed, and UNDETERMINED
          // after validation has ended also gives false. If no validation is running and the
          // result is undetermined, this request claims the entry and tries its credential.
          if ((entry.getValidity() != CredentialCache.Validity.UNDETERMINED) || entry.isValidating()) {
            while ((entry.getValidity() == CredentialCache.Validity.UNDETERMINED) && entry.isValidating()) {
              try {
                entry.wait();
              }
              catch (InterruptedException e) {
                // ignored
              }
            }
            CredentialCache.Validity validity = entry.getValidity();
            if (validity == CredentialCache.Validity.VALID) {
              cred = entry.getCredential();
            }
            else {
              if (validity == CredentialCache.Validity.INVALID) {
                CredentialCache.getInstance().removeCredential(serviceKey, cred);
              }
              result = false;
            }
          }
          else { // we will verify this credential
            entry.setValidating(true);
            cred = entry.getCredential();
          }
        }
      }
      else if (entry.getValidity() == CredentialCache.Validity.INVALID) {
        // credential is invalid
        CredentialCache.getInstance().removeCredential(serviceKey, cred);
        result = false;
      }
    }
    else {
      // no entry
      result = false;
    }

    // only set the credential if one was found
    if (result) {
      // A credential taken from the owning system's entry is copied before being set on this
      // resource.
      if (rootServiceKey != null && CredentialCache.getInstance().getEntry(rootServiceKey) != null &&
              cred.equals(CredentialCache.getInstance().getEntry(rootServiceKey).getCredential())) {
        // copy the credential so the cached one is not modified
        Credential clonedCredential = cred.copy();
        remoteResource.setCredential(clonedCredential);
      }
      else {
        remoteResource.setCredential(cred);
      }
    }
    return result;
  }

  /**
   * True only for a federated server where the resource holds a user credential with no token yet
   * and the error says a token is required; on the retry, resolveToken then requests one.
   */
  private boolean isTokenRetryNeeded(AuthenticationType errorType, IOException e) throws IOException {
    boolean result = false;
    if (errorType == AuthenticationType.TOKEN) {
      loadServerRestInfo();
    }
    if ((mServerRestInfo != null && !mServerRestInfo.isOwningSystemUrlEmpty(isSharingRest()) && remoteResource.getCredential() instanceof UserCredential &&
            ((UserCredential)remoteResource.getCredential()).getToken() == null)) {
      result = ServiceAuthUtils.isTokenRequired(e);
    }
    return result;
  }

  /**
   * Maps an error to a challenge type, defaulting to UNKNOWN. SSL errors give certificate or
   * self-signed challenges. A 403 HTTP status gives a certificate challenge. A 401 HTTP status, or
   * a 401 or 403 JSON error, gives one only when the error was classified as certificate.
   */
  private AuthenticationChallenge.Type getChallengeType(IOException e, AuthenticationType authErrorType) {
    AuthenticationChallenge.Type type = AuthenticationChallenge.Type.UNKNOWN;

    if (e instanceof SSLException) {
      if (ServiceAuthUtils.isBadCertificateAlert((Exception)e) && authErrorType == AuthenticationType.CERTIFICATE) {
        //was rejected so need new, selected, certificate
        type = AuthenticationChallenge.Type.CERTIFICATE_CHALLENGE;
      }
      else if (AuthErrors.isSelfSignedCertificateError(e)) {
        type = AuthenticationChallenge.Type.SELF_SIGNED_CHALLENGE;
      }
    }
    else if (e instanceof HttpResponseException || e instanceof JsonEmbeddedException) {
      int responseCode = 0;
      if (e instanceof HttpResponseException) {
        responseCode = ((HttpResponseException)e).getStatusCode();
      }
      else if (e instanceof JsonEmbeddedException) {
        responseCode = ((JsonEmbeddedException)e).getCode();
      }
      if ((responseCode == 403 ||
              (responseCode == 401 && authErrorType.equals(AuthenticationType.CERTIFICATE)))
              && (e instanceof HttpResponseException
              || (e instanceof JsonEmbeddedException &&
              authErrorType.equals(AuthenticationType.CERTIFICATE)))) {
        //probably don't have right certificate
        type = AuthenticationChallenge.Type.CERTIFICATE_CHALLENGE;
      }
      else {
        // Any other HTTP or JSON error asks for a user credential. Codes 498, 499 and 403 may be
        // raised to an OAuth challenge below, for example when the portal supports OAuth and an
        // OAuth configuration is registered.
        type = AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE;
        if (responseCode == 499 || responseCode == 403 || responseCode == 498) {
          // token error
          // refresh token expired
          if (this instanceof OAuthTokenRequest && ServiceAuthUtils.isRefreshTokenExpired(e)) {
            type = AuthenticationChallenge.Type.OAUTH_CREDENTIAL_CHALLENGE;
          }
          boolean hasAccess = true;

          // check if oauth configuration has been set on AuthenticationManager
          OAuthConfiguration oAuthConfig = null;
          try {
            oAuthConfig = AuthenticationManager.getOAuthConfiguration(baseUrl);
          }
          catch (MalformedURLException e1) {
          }

          // Outside the portal and owning-system cases, access is granted only to a portal info
          // request whose credential is already OAuth and for which a configuration exists.
          boolean isPortalOAuth = (this instanceof RestInfoRequest) && (remoteResource instanceof Portal)
                  && (oAuthConfig != null) && (remoteResource.getCredential() instanceof OAuthTokenCredential);
          if (this instanceof PortalRequest) {
            hasAccess = ((PortalRequest)this).isOauthSupported();
          }
          else if (mServerRestInfo != null && StringUtils.isNotEmpty(mServerRestInfo.getOwningSystemUrl())) {
            try {
              if (oAuthConfig == null) {
                oAuthConfig = AuthenticationManager.getOAuthConfiguration(mServerRestInfo.getOwningSystemUrl());
              }
              // With a configuration for the owning system, the portal is asked whether it
              // supports OAuth. A failed lookup falls back to isPortalOAuth.
              if (oAuthConfig != null) {
                //we have some OAuth credentials that may apply, check them.
                PortalInfoRequest2 infoRequest2 = new PortalInfoRequest2(remoteResource, mServerRestInfo.getOwningSystemUrl());
                PortalInfo pi = infoRequest2.execute();
                if (pi == null || !pi.isSupportsOAuth()) {
                  hasAccess = false;
                }
              }
              else {
                hasAccess = isPortalOAuth;
              }
            }
            catch (IOException e1) {
              hasAccess = isPortalOAuth;
            }
          }
          else {
            hasAccess = isPortalOAuth;
          }

          if (hasAccess && oAuthConfig != null) {
            type = AuthenticationChallenge.Type.OAUTH_CREDENTIAL_CHALLENGE;
          }
        }
      }
    }
    else if (e instanceof ArcGISKeyStoreException) {
      type = AuthenticationChallenge.Type.CERTIFICATE_CHALLENGE;
    }
    return type;
  }

  /**
   * Turns a map into name-value pairs and drops empty keys and null values. For example
   * {"f":"json", "":"x", "a":null} gives only f=json, and a null map gives an empty list.
   */
  public static List<NameValuePair> toParams(Map<String, String> params) {
    List<NameValuePair> result = new ArrayList<NameValuePair>();
    if (params == null) {
      return result;
    }
    for (Map.Entry<String, String> entry : params.entrySet()) {
      final String key = entry.getKey();
      final String value = entry.getValue();
      if (StringUtils.isNotEmpty(key) && value != null) {
        result.add(new BasicNameValuePair(key, value));
      }
    }
    return result;
  }

  /**
   * Returns the URL with a token appended when the service is token-secured; other URLs are
   * returned unchanged. Without a credential, a synthetic 499 error is fed to shouldRetry, so that
   * a challenge can supply one before resolveToken runs.
   */
  public static String appendToken(String url, Credential credential) throws IOException {
    final Map<String, String> params = new HashMap<String, String>();
    params.put("f", "json");
    ParamsRequest request = new ParamsRequest(null, new QueryRequestArgs(url, credential, null),
            null, params, false);
    if (ServiceAuthUtils.detectAuthenticationType(url, false) == AuthenticationType.TOKEN) {
      if (credential == null) {
        // simulate token error
        request.shouldRetry(JsonEmbeddedException.fromJson("{\"error\":{\"code\":499,\"message\":\"Unauthorized access\",\"details\":[]}}"));
      }
      String token = request.resolveToken(); // might throw an exception
      if (StringUtils.isNotEmpty(token)) {
        // The token is added with "?" when the URL has no query yet and with "&" otherwise.
        url = url.contains("?") ? String.format("%s&token=%s", url, token) : String.format("%s?token=%s", url, token);
      }
    }
    return url;
  }

  /**
   * Chooses the info endpoint for this URL. A sharing URL not handled by a server info request
   * gets the root URL plus "/sharing/rest/info". Otherwise the text before "/rest/services/" or
   * "/sharing/rest" is kept, so ".../arcgis/rest/services/Roads/MapServer" becomes
   * ".../arcgis/rest/info".
   */
  private String buildServerInfoUrl(String rawUrl, String rootUrl) throws IOException {
    if (isSharingRest() && !(this instanceof ServerInfoRequestBase)) {
      return rootUrl + "/sharing/rest/info";
    }
    String lowercaseUrl = rawUrl.toLowerCase(Locale.ENGLISH);
    int serviceType = lowercaseUrl.indexOf("/rest/services/");
    int sharingType = lowercaseUrl.indexOf("/sharing/rest");
    if (serviceType > 0) {
      return rawUrl.substring(0, serviceType) + "/rest/info";
    }
    else if (sharingType > 0) {
      return rawUrl.substring(0, sharingType) + "/sharing/rest/info";
    }
    else {

      // Without either marker the path segments are scanned in lower case. For example
      // "/arcgis/services/Roads/MapServer/WMSServer" has no "rest" segment but has mapserver and
      // wmsserver, so it gives the root URL plus "/rest/info".
      URL url = new URL(lowercaseUrl);
      String path = url.getPath();
      String[] seg = path.split("/");
      boolean restFound = false;
      boolean featureFound = false;
      boolean wmsFound = false;
      boolean imageFound = false;
      boolean kmlServer = false;
      for (String s : seg) {
        if ("rest".equals(s)) {
          restFound = true;
        }
        else if ("mapserver".equals(s)) {
          featureFound = true;
        }
        else if ("imageserver".equals(s)) {
          imageFound = true;
        }
        else if ("wmsserver".equals(s)) {
          wmsFound = true;
        }
        else if ("kmlserver".equals(s)) {
          kmlServer = true;
        }
      }
      // Both this case and a "rest" segment give the root URL plus "/rest/info"; every other path
      // gives the root URL plus "/info".
      boolean isWms = (restFound == false) && ((featureFound && wmsFound) || (imageFound && wmsFound)
              || (featureFound && kmlServer));
      if (isWms) {
        return rootUrl + "/rest/info";
      }
      else if (restFound) {
        return rootUrl + "/rest/info";
      }
      else {
        return rootUrl + "/info";
      }
    }
  }

  private void setCanCacheCredential(boolean canCache) {
    mCanCacheCredential = canCache;
  }

  public void setOAuthAccessToken(String oAuthAccessToken) {
    mOAuthAccessToken = oAuthAccessToken;
  }
}
