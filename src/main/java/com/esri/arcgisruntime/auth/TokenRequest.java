/*
 * Gets an AuthToken for a resource's credential, first from CredentialCache and otherwise by
 * posting credentials to a generateToken endpoint. execute fetches while holding a static lock.
 * Its retry loop switches between the sharing/rest and tokens endpoints and between https and
 * http, then parses the JSON reply. buildParams chooses the form fields by credential type; for a
 * FederatedCredential it first gets a token for the federating server and stores a fresh
 * federating credential in CredentialCache. A parsed token is set on a TokenCredential, and cached
 * only when caching was requested.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.a.e.y;
import com.esri.arcgisruntime.a.e.s0.m;
import com.esri.arcgisruntime.internal.collections.JsonUtils;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.auth2.AuthToken;
import com.esri.arcgisruntime.auth2.CredentialCache;
import com.esri.arcgisruntime.internal.io.FederatedCredential;
import com.esri.arcgisruntime.internal.io.QueryRequestArgs;
import com.esri.arcgisruntime.internal.io.http.CertificateUtils;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.TokenCredential;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.IOException;
import java.net.SocketException;
import java.net.URL;
import java.util.List;

public class TokenRequest extends BaseRequest<AuthToken> {

  private static final String TOKEN_ENDPOINT = "%s/sharing/rest/generateToken";

  private static final String ALT_ENDPOINT = "%s/tokens/generateToken";

  private static final Object LOCK = new Object();

  /**
   * Sent as the expiration field only while it is above zero.
   */
  private static int sExpiration;
  private final String mTokenServiceUrl;
  private final FederatedCredential mFederatedCredential;
  private final boolean mIsCachingToken;

  /**
   * The resource must carry a credential even when federatedCredential is given, because execute
   * looks up and stores tokens by the resource credential.
   */
  public TokenRequest(RemoteResource resource, String serverUrl, String tokenServiceUrl,
                      FederatedCredential federatedCredential, boolean isCachingToken)
    throws IllegalArgumentException {
    super(null, resource, serverUrl);
    if (mResource.getCredential() == null) {
      throw new IllegalArgumentException("Credentials must not be null");
    }
    mTokenServiceUrl = tokenServiceUrl;
    mFederatedCredential = federatedCredential;
    mIsCachingToken = isCachingToken;
  }

  /**
   * Picks the next endpoint after a failure. Without a user-given token service URL, the order is
   * https sharing/rest, https tokens, http sharing/rest, http tokens, then stop. The step to http
   * happens only when isPlainHttpAllowed; otherwise the retries end after https tokens fails. With
   * a user-given URL there is never a retry.
   */
  private TokenEndpoint selectEndpoint(boolean https, String endpoint) {
    boolean retry = true;
    // If user specified the url service, do not retry.
    if (StringUtils.isNotEmpty(mTokenServiceUrl)) {
      retry = false;
    } else if (https && TOKEN_ENDPOINT.equals(endpoint)) {
      endpoint = ALT_ENDPOINT;
    } else if (https && ALT_ENDPOINT.equals(endpoint)) {
      if (isPlainHttpAllowed()) {
        endpoint = TOKEN_ENDPOINT;
        https = false;
      } else {
        retry = false;
      }
    } else if (https || !TOKEN_ENDPOINT.equals(endpoint)) {
      if (!https && ALT_ENDPOINT.equals(endpoint)) {
        retry = false;
      }
    } else {
      // http with sharing/rest moves on to http tokens.
      endpoint = ALT_ENDPOINT;
    }

    return new TokenEndpoint(retry, https, endpoint);
  }

  private HttpRequest buildTokenRequest(String endpoint, boolean https) throws IOException {
    // A user-given token service URL is used as it is, ignoring endpoint and https.
    String base = StringUtils.isNotEmpty(mTokenServiceUrl)
      ? mTokenServiceUrl
      : formatTokenUrl(endpoint, https);
    return HttpRequest
      .create(base)
      .setParameters(buildParams())
      .setRequestConfiguration(getRequestConfiguration());
  }

  /**
   * Starts from createParameters and adds fields for the resolved credential: username, password
   * and referer for a UserCredential, or token and serverUrl for a FederatedCredential. Any other
   * credential type adds only the optional expiration.
   */
  private Iterable<y> buildParams() throws IOException {
    List<y> list = createParameters();

    Credential resolved = resolveCredential();
    if (resolved instanceof UserCredential) {
      list.add(new m("username", resolved.getUsername()));
      list.add(new m("password", ((UserCredential) resolved).getPassword()));
      String referer = ServiceAuthUtils.resolveReferer(resolved, getRequestConfiguration());
      list.add(new m("referer", referer));
    } else if (resolved instanceof FederatedCredential) {
      String accessToken = "";
      FederatedCredential fedCred = (FederatedCredential) resolved;
      Credential freshToken = null;
      if (fedCred.getFederatingCredential() instanceof OAuthTokenCredential) {
        OAuthTokenCredential oauthCredential = (OAuthTokenCredential) fedCred.getFederatingCredential();
        // A cache entry under the federating server's service key takes over from the credential
        // held by fedCred. While that entry is validating, it is also the credential written back
        // as VALID below.
        CredentialCache.CacheEntry cacheEntry = findCachedEntry(fedCred);
        Credential cached = null;
        if (cacheEntry != null && cacheEntry.getCredential() != null) {
          cached = cacheEntry.getCredential();
          oauthCredential = (OAuthTokenCredential) cacheEntry.getCredential();
          if (cacheEntry.isValidating()) {
            freshToken = cacheEntry.getCredential();
          }
        }
        // Check if we should try to refresh the OAuth token
        boolean exchangeTokens = oauthCredential.exchangeRefreshToken();
        if (oauthCredential.isAccessTokenExpired()) {
          accessToken = oauthCredential.refreshToken();
          exchangeTokens = true;
        } else {
          accessToken = oauthCredential.getAccessToken();
        }
        // With no cache entry, a copy of the OAuth credential is stored as VALID below.
        if (cached == null) {
          freshToken = oauthCredential.copy();
        }
        // Update the original credential if it was cached
        if (exchangeTokens && cached != null) {
          mResource.setCredential(cached.copy());
        }
      } else if (fedCred.getFederatingCredential() instanceof UserCredential) {
        // A federating UserCredential gets its token from a nested TokenRequest against the
        // federating URL, with no federated credential and caching off. Its execute runs on the
        // thread that already holds LOCK, and Java monitors are reentrant, so it does not block.
        RemoteResource requestArgs = new QueryRequestArgs(fedCred.getFederatingUrl(),
          fedCred.getFederatingCredential(),
          getRequestConfiguration());
        accessToken = new TokenRequest(requestArgs, null,
          mTokenServiceUrl,
          null,
          false
        ).execute().getToken();
        CredentialCache.CacheEntry cacheEntry = findCachedEntry(fedCred);
        if (cacheEntry != null && cacheEntry.getCredential() != null) {
          if (cacheEntry.isValidating()) {
            freshToken = cacheEntry.getCredential();
          }
        } else  {
          freshToken = fedCred.getFederatingCredential().copy();
          ((UserCredential) freshToken).setToken(((UserCredential) fedCred.getFederatingCredential()).getToken());
        }
      }
      // An empty access token is left out; serverUrl is always sent.
      if (StringUtils.isNotEmpty(accessToken)) {
        list.add(new m("token", accessToken));
      }
      list.add(new m("serverUrl", mServerUrl));

      // freshToken stays null when a cache entry exists but is not validating, so that entry is
      // left unchanged.
      if (freshToken != null) {
        String serviceKey = ServiceAuthUtils.getServiceKey(new URL(fedCred.getFederatingUrl()));
        CredentialCache.getInstance()
          .updateCredential(
            serviceKey,
            freshToken,
            CredentialCache.Validity.VALID
          );
      }
    }

    if (sExpiration > 0) {
      list.add(new m("expiration", Integer.toString(sExpiration)));
    }

    return list;
  }

  private Credential resolveCredential() {
    // A federated credential given to the constructor takes precedence over the resource's own
    // credential.
    Credential resolvedCredential = mFederatedCredential;
    if (resolvedCredential == null) {
      resolvedCredential = mResource.getCredential();
    }
    return resolvedCredential;
  }

  @Override
  protected HttpRequest buildRequest() throws IOException {
    // The first attempt always uses https with the sharing/rest endpoint.
    return buildTokenRequest(TOKEN_ENDPOINT, true);
  }

  @Override
  public AuthToken execute() throws IOException {
    // The cache is checked before and after taking LOCK, so a token cached by another thread
    // during the wait is reused. LOCK is static, so token fetches for all servers run one at a
    // time.
    CredentialCache cache = CredentialCache.getInstance();
    AuthToken authToken = cache.getToken2(mServerContext, mResource.getCredential());
    if (authToken == null) {
      synchronized (LOCK) {
        authToken = cache.getToken2(mServerContext, mResource.getCredential());
        if (authToken == null) {
          String json = null;
          boolean https = true;
          String endpoint = TOKEN_ENDPOINT;
          boolean retry = true;
          boolean hasInvalidated = false;
          while (retry) {
            // Taken on each attempt so that refresh and invalidation act on the credential this
            // attempt sent.
            Credential credentialSnapshot = mResource.getCredential();
            try {
              HttpRequest httpRequest = buildTokenRequest(endpoint, https);
              json = getResponseReader().fetchString(httpRequest);
              retry = false;
            } catch (IOException e) {
              if (e instanceof HttpResponseException) {
                int statusCode = ((HttpResponseException) e).getStatusCode();
                if (statusCode == 404) {
                  // A 404 moves to the next endpoint chosen by selectEndpoint.
                  TokenEndpoint tokenEndpoint = selectEndpoint(https, endpoint);
                  retry = tokenEndpoint.shouldRetry();
                  https = tokenEndpoint.isHttps();
                  endpoint = tokenEndpoint.getEndpoint();
                } else if (statusCode == 401) {
                  // Try to refresh the credential once before giving up
                  if (!hasInvalidated) {
                    // If refreshCredential succeeds, retry stays true and the loop sends again. A
                    // second 401 after that asks canRetry and clears hasInvalidated, so a later
                    // 401 may refresh again.
                    hasInvalidated = CertificateUtils.refreshCredential(mRequest, credentialSnapshot);
                    if (!hasInvalidated) {
                      retry = canRetry(e);
                    }
                  } else {
                    retry = canRetry(e);
                    hasInvalidated = false;
                  }

                } else if (statusCode == 403) {
                  retry = canRetry(e);
                } else {
                  retry = canRetry(e);
                }
              } else if (e instanceof com.esri.arcgisruntime.a.e.m0.k
                  || e instanceof com.esri.arcgisruntime.a.e.m0.a) {
                // The m0 k and a exceptions move to the next endpoint the same way a 404 does.
                TokenEndpoint tokenEndpoint = selectEndpoint(https, endpoint);
                retry = tokenEndpoint.shouldRetry();
                https = tokenEndpoint.isHttps();
                endpoint = tokenEndpoint.getEndpoint();
              } else if (e instanceof SocketException) {
                // A SocketException over https retries the same endpoint over http when plain http
                // is allowed. The loop ends instead when the failure was already over http, or
                // when plain http is not allowed.
                if (!https || !isPlainHttpAllowed()) {
                  retry = false;
                }
                https = false;
              } else {
                // Other IOExceptions mark the attempted credential INVALID under this server
                // context when shouldReauthenticate says so, then defer to canRetry.
                if (ServiceAuthUtils.shouldReauthenticate(e, this)) {
                  CredentialCache.getInstance().updateCredential(
                    mServerContext,
                    credentialSnapshot,
                    CredentialCache.Validity.INVALID
                  );
                }
                retry = canRetry(e);
              }
              // When no retry remains, the last attempt's exception is rethrown unchanged.
              if (!retry) {
                throw e;
              }
            }
          }
          authToken = JsonUtils.fromJson(json, AuthToken.class);

          // The token is kept only on a TokenCredential, and cached as VALID only when
          // mIsCachingToken. Other credential types get the token returned but not stored.
          if (authToken != null) {
            Credential resolved = mResource.getCredential();
            if (resolved instanceof TokenCredential) {
              ((TokenCredential) resolved).setToken(authToken);
              if (mIsCachingToken) {
                CredentialCache.getInstance().updateCredential(
                  mServerContext,
                  resolved,
                  CredentialCache.Validity.VALID
                );
              }
            }
          }
        } else {
          return authToken;
        }
      }
    }
    return authToken;
  }

  private boolean isPlainHttpAllowed() {
    String baseUrl = mServerUrl;
    Credential resolved = resolveCredential();
    if (resolved instanceof FederatedCredential) {
      baseUrl = ((FederatedCredential) resolved).getFederatingUrl();
    }
    return baseUrl != null && !baseUrl.regionMatches(true, 0, "https://", 0, "https://".length());
  }

  /**
   * For a FederatedCredential, the token is requested from the federating server. The
   * scheme-converted base fills %s, so https with TOKEN_ENDPOINT yields the toHttpsUrl result
   * followed by /sharing/rest/generateToken.
   */
  private String formatTokenUrl(String endpoint, boolean https) {
    String baseUrl = mServerUrl;
    Credential resolved = resolveCredential();
    if (resolved instanceof FederatedCredential) {
      baseUrl = ((FederatedCredential) resolved).getFederatingUrl();
    }
    String base = https
      ? ServiceAuthUtils.toHttpsUrl(baseUrl)
      : ServiceAuthUtils.toHttpUrl(baseUrl);
    return String.format(endpoint, base);
  }

  @Override
  protected String getUrl() {
    throw new UnsupportedOperationException(
      "TokenRequest has a specific scheme for building URLs. " +
        "This method should never be called by BaseRequest");
  }

  /**
   * A malformed federating URL throws MalformedURLException, which is an IOException, so it
   * propagates out of buildParams.
   */
  private CredentialCache.CacheEntry findCachedEntry(FederatedCredential federatedCredential) throws IOException {
    String serviceKey = ServiceAuthUtils.getServiceKey(new URL(federatedCredential.getFederatingUrl()));
    return CredentialCache.getInstance().getEntry(serviceKey);
  }

  /**
   * Immutable result of selectEndpoint: whether to try again, and with which scheme and endpoint.
   */
  private class TokenEndpoint {
    private final boolean mRetry;
    private final boolean mHttps;
    private final String mEndpoint;

    public TokenEndpoint(boolean retry, boolean https, String endpoint) {
      mRetry = retry;
      mHttps = https;
      mEndpoint = endpoint;
    }

    public String getEndpoint() {
      return mEndpoint;
    }

    public boolean isHttps() {
      return mHttps;
    }

    public boolean shouldRetry() {
      return mRetry;
    }
  }

}
