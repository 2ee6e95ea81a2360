package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.httpclient.HttpEntity;
import com.esri.arcgisruntime.internal.httpclient.HttpHeader;
import com.esri.arcgisruntime.internal.httpclient.HttpResponse;
import com.esri.arcgisruntime.internal.io.QueryRequestArgs;
import com.esri.arcgisruntime.internal.io.RequestKeyStore;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.auth2.AuthenticationChallengeManager;
import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUser;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.SelfSignedResponse;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.cert.CertPathValidatorException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;

/**
 * Utility functions for service authentication.
 */
public final class ServiceAuthUtils {
  /**
   * Keyed by getServiceKey output and shared by all callers. detectAuthenticationType writes to it
   * while holding this object's lock.
   */
  private static final ServerContextCache<AuthenticationType> sAuthCache = new ServerContextCache<>(4, 0.75f, 4);

  private static final String URL_SEPARATOR = "/";
  private static final String URL_PREFIX_HTTPS = "https://";
  private static final String URL_PREFIX_HTTP = "http://";
  private static final String ARCGIS_ONLINE_DOT_COM = "arcgisonline.com";
  private static final String ARCGIS_DOT_COM = "arcgis.com";
  private static final String SERVICES = "services";
  private static final String MOBILE = "mobile";
  private static final String SHARING = "sharing";
  private static final String SHARING_REST = "/sharing/rest";
  private static final String ARCGIS_JOBS = "arcgisjobs";
  private static final String ARCGIS_OUTPUT = "arcgisoutput";

  /**
   * Determines if the exception warrants a reauthentication.
   *
   * @param result a web service error.
   * @return true, if the exception warrants reauthentication, else otherwise.
   */
  protected static boolean shouldReauthenticate(IOException result, AuthenticatedRequest req) {
    boolean reauthenticate = false;
    if (result instanceof JsonEmbeddedException) {
      JsonEmbeddedException jsonEx = (JsonEmbeddedException) result;
      int code = jsonEx.getCode();
      String error = jsonEx.getMessage();
      // Arrays.toString returns "null" for a null array, so details is never null here and a
      // missing array matches no phrase.
      String details = Arrays.toString(jsonEx.getDetails());
      switch (code) {
        // Code 200 triggers reauthentication only when both the message phrase and the details
        // phrase are present.
        case 200:
          reauthenticate = error != null && error.toLowerCase().contains("not authorized") && details != null &&
              details.toLowerCase().contains("invalid credentials");
          break;
        case 403:
          RemoteResource rmResource = req.getRemoteResource();
          // For a portal, a 403 triggers reauthentication only when the portal has neither a user
          // nor a credential.
          if (rmResource instanceof Portal) {
            Portal jService = (Portal) rmResource;
            PortalUser user = jService.getUser();
            Credential cred = jService.getCredential();
            if (user != null || cred != null) {
              break;
            }
            reauthenticate = true;
          } else {
            RequestKeyStore reqKeyStore = req.getKeyStore();
            // Any other resource reauthenticates on a 403 unless its key store reports a
            // certificate error for this URL.
            boolean certError = reqKeyStore != null && reqKeyStore.hasCertificateError(req.getUrl());
            if (!certError)
              reauthenticate = true;
          }
          break;
        case 499:
        case 498:
        case 401:
          reauthenticate = true;
          break;
        case 400:
          if ((error != null && error.toLowerCase().contains("unable to generate token")) ||
              (details != null && (details.toLowerCase().contains("unauthorized access") || details.toLowerCase().contains("invalid username or password"))))
            reauthenticate = true;
          break;
        default:
          break;
      }
    } else if (result instanceof SSLException) {
      reauthenticate = true;
    } else if (result instanceof HttpResponseException) {
      int statusCode = ((HttpResponseException) result).getStatusCode();
      reauthenticate = statusCode == 401 || statusCode == 403 || statusCode == 498 || statusCode == 499;
    } else if (result instanceof ArcGISKeyStoreException) {
      reauthenticate = true;
    }
    return reauthenticate;
  }

  /**
   * Encodes illegal characters in the URL, unless it already contains a percent sign.
   *
   * @param urlString a URL string.
   * @return normalized URL.
   */
  public static String normalizeUrl(String urlString) {
    if (urlString != null && !urlString.contains("%")) {
      try {
        URL urlObj = new URL(urlString);
        URI uri;
        uri = new URI(urlObj.getProtocol(), urlObj.getUserInfo(), urlObj.getHost(), urlObj.getPort(), urlObj.getPath(),
            urlObj.getQuery(), urlObj.getRef());
        return uri.toASCIIString();
      } catch (Exception ex) {
        // Ignore errors
      }
    }
    return urlString;
  }

  /**
   * Returns the authentication type if cached in the internal cache, null otherwise.
   *
   * @param url resource URL.
   * @return if cached, the service type; otherwise null.
   * @throws IOException if the URL is malformed.
   */
  public static AuthenticationType getCachedAuthenticationType(String url) throws IOException {
    return sAuthCache.get(getServiceKey(new URL(url)));
  }

  /**
   * Returns the server base URL of the URL passed in.
   *
   * @param serviceUrl a web service URL.
   * @return base URL.
   */
  public static String getServerBaseUrl(String serviceUrl) {
    if (StringUtils.isEmpty(serviceUrl)) {
      return null;
    }

    try {
      URL url = new URL(serviceUrl);
      final String urlKey = ServiceAuthUtils.getServiceKey(url);
      return url.getProtocol() + "://" + urlKey;
    } catch (MalformedURLException mfe) {
      // The new exception keeps the MalformedURLException's message and its cause, not the
      // exception itself.
      throw new IllegalArgumentException(mfe.getMessage(), mfe.getCause());
    }
  }

  /**
   * Converts to HTTP if it's HTTPS, otherwise prepends the HTTP protocol if the URL has none.
   *
   * @param url string url.
   * @return http url.
   */
  protected static String toHttpUrl(String url) {
    // Same matching rules as toHttpsUrl.
    if (url.startsWith(URL_PREFIX_HTTPS)) {
      url = url.replace(URL_PREFIX_HTTPS, URL_PREFIX_HTTP);
    } else if (!url.contains("://")) {
      url = URL_PREFIX_HTTP + url;
    }
    return url;
  }

  /**
   * Converts to HTTPS if it's HTTP, otherwise prepends the HTTPS protocol if the URL has none.
   *
   * @param url string url.
   * @return https url.
   */
  public static String toHttpsUrl(String url) {
    if (url.startsWith(URL_PREFIX_HTTP)) {
      url = url.replace(URL_PREFIX_HTTP, URL_PREFIX_HTTPS);
    } else if (!url.contains("://")) {
      url = URL_PREFIX_HTTPS + url;
    }
    return url;
  }

  public static boolean isPortalUrl(String url) {
    // This is a plain prefix match, and it is false when no portal URL is set.
    return !StringUtils.isEmpty(AuthenticatedRequest.getPortalUrl()) && url.startsWith(AuthenticatedRequest.getPortalUrl());
  }

  public static boolean isArcGisDomain(String host) {
    return (host.equals(ARCGIS_DOT_COM) || host.endsWith("." + ARCGIS_DOT_COM));
  }

  /**
   * Gets the server name of a url.
   *
   * @param urlStr a URL.
   * @return the hostname of URL passed.
   */
  public static String getHostName(String urlStr) {
    try {
      URL url = new URL(urlStr);
      String urlHost = url.getHost().toLowerCase(Locale.ENGLISH);
      return urlHost.startsWith("www.") ? urlHost.substring(4) : urlHost;
    } catch (MalformedURLException mfe) {
      // ignore if there is an error. This is not a valid url anyways.
    }

    return "";
  }

  /**
   * Reads the body only when its known or declared length is at most 1500 bytes. An unknown length
   * counts as negative and is read. Larger responses are aborted unread.
   */
  private static String readSmallResponse(String url) throws IOException {
    // A one-element array lets the lambda store the response, because captured locals must be
    // effectively final.
    final HttpResponse[] response = new HttpResponse[]{null};
    final HttpRequest request = HttpRequest.create(url);
    try (InputStream is = AuthenticatedRequest.getHttpClient().execute(request,
        httpResponse -> captureResponse(response, httpResponse))) {
      // The size of the challenge may not be known i.e. -1.
      // So in this case, long as they didn't provide a huge response, we accept the response.
      if (ServiceAuthUtils.getContentLength(response[0]) <= 1500L) {
        return HttpResponseReader.readString(response[0]);
      } else {
        // Abort the request when the response is too large
        request.abort();
      }
    }
    // An oversized body yields "" rather than null. detectAuthenticationType then finds no JSON
    // error in it and classifies the service as NONE.
    return "";
  }

  private static void captureResponse(HttpResponse[] response, HttpResponse rsp) {
    response[0] = rsp;
  }

  public static String toUpnUsername(String qualifiedName) {
    Preconditions.throwIfNull(qualifiedName, "username");
    String[] tokens = qualifiedName.split("\\\\", 2);
    if (tokens.length == 2) {
      return tokens[1] + "@" + tokens[0];
    }
    return qualifiedName;
  }

  public static void invalidateAuthCache(String serverUrl) {
    Preconditions.throwIfNull(serverUrl, "serverContext");
    // Entries are keyed by getServiceKey output such as "host:6443/arcgis", so the argument must
    // be in that form to remove one.
    ServiceAuthUtils.sAuthCache.remove(serverUrl);
  }

  /**
   * Checks if the URL is an HTTP (not HTTPS) ArcGIS Online URL.
   *
   * @param url a URL.
   * @return true, if this is an insecure ArcGIS Online URL; otherwise false.
   */
  public static boolean isInsecureArcGisUrl(String url) {
    if (url.toLowerCase(Locale.ENGLISH).startsWith(URL_PREFIX_HTTP)) {
      String urlHost = getHostName(url);
      boolean arcGisOnline = (urlHost.endsWith(ARCGIS_DOT_COM) || urlHost.endsWith(ARCGIS_ONLINE_DOT_COM));
      return arcGisOnline;
    }
    return false;
  }

  /**
   * Checks if the token is invalidated.
   *
   * @param throwable an exception.
   * @return true if the token is invalidated otherwise false.
   */
  public static boolean isTokenInvalidated(Exception throwable) {
    // Only code 498 counts. The refresh-token check also requires a phrase in the message.
    return (throwable instanceof JsonEmbeddedException) &&
        ((JsonEmbeddedException) throwable).getCode() == 498;
  }

  /**
   * Checks if the refresh token is expired.
   *
   * @param throwable an exception.
   * @return true if the refresh token is expired otherwise false.
   */
  public static boolean isRefreshTokenExpired(Exception throwable) {
    if (throwable instanceof JsonEmbeddedException) {
      int errorCode = ((JsonEmbeddedException) throwable).getCode();
      return (throwable.getMessage() != null) &&
          (throwable.getMessage().toLowerCase().contains("refresh_token") ||
              throwable.getMessage().toLowerCase().contains("user session invalidated")) &&
          errorCode == 498;
    }
    return false;
  }

  /**
   * Tests if the token required.
   *
   * @param throwable an exception.
   * @return true if a token is required otherwise false.
   */
  public static boolean isTokenRequired(Exception throwable) {
    if (throwable instanceof JsonEmbeddedException) {
      int errorCode = ((JsonEmbeddedException) throwable).getCode();
      // Requires both code 499 and "token required" in the message.
      return (throwable.getMessage() != null) &&
          throwable.getMessage().toLowerCase().contains("token required") &&
          errorCode == 499;
    }
    return false;
  }

  public static boolean isBadCertificateAlert(Exception e) {
    // Only SSLProtocolException is inspected. The first two markers are matched case-sensitively.
    if ((e instanceof SSLProtocolException) && e.getMessage() != null) {
      String msg = e.getMessage();
      return (msg.contains("ALERT_BAD_CERTIFICATE") || msg.contains("ALERT_CERTIFICATE_UNKNOWN") ||
          msg.contains("alert certificate unknown"));
    }
    return false;
  }

  public static String getServiceKey(URL url) {
    // A null or empty URL gives a null key.
    if (url == null || url.toExternalForm().length() == 0) {
      return null;
    }

    String path = url.getPath();
    String[] paths = path.toLowerCase().split(URL_SEPARATOR);
    StringBuilder builder = new StringBuilder(url.getHost());
    // Append the port number
    builder.append((url.getPort() > -1) ? (":" + url.getPort()) : "");
    // Worked keys: "/arcgis/rest/services/X/MapServer" on host:6443 gives "host:6443/arcgis". "/a"
    // gives "host/a", and an empty path gives "host". "/portal/sharing/rest/..." gives
    // "host/portal". "/sharing/rest/..." matches no branch, so the key is the host alone. The
    // appended segment is lowercased, but the contains tests use the path as written.
    if (paths.length < 3) { // The first token is always empty since the URL starts with "/"
      if (!path.startsWith(URL_SEPARATOR) && !path.isEmpty()) {
        builder.append(URL_SEPARATOR);
      }
      builder.append(path);
    } else if ((path.contains(SERVICES) || path.contains(ARCGIS_OUTPUT) || path.contains(ARCGIS_JOBS)) &&
        !path.contains(SHARING_REST)) {
      // An ArcGIS URL of the form "services/<layer name>" with more directories in the path
      if (!paths[1].startsWith(URL_SEPARATOR) && !paths[1].isEmpty()) {
        builder.append(URL_SEPARATOR);
      }
      builder.append(paths[1]);
    } else if (!path.contains(SHARING) && paths[2].equals(MOBILE) ||
        path.contains(SHARING_REST) && !paths[1].equals(SHARING)) {
      // An ArcGIS URL of the form "<Application name>/sharing/rest/services/..."
      if (!paths[1].startsWith(URL_SEPARATOR) && !paths[1].isEmpty()) {
        builder.append(URL_SEPARATOR);
      }
      builder.append(paths[1]);
    }
    return builder.toString();
  }

  /**
   * Detects the authentication type of the service or module that the URL points to.
   *
   * @param url          url to query
   * @param defaultToken indicates whether to default to token authentication despite not being valid
   * @return the authentication type of the resource pointed to by the URL
   * @throws IOException if the test fails to communicate with the server.
   */
  public static AuthenticationType detectAuthenticationType(final String url, boolean defaultToken) throws IOException {
    if (StringUtils.isEmpty(url)) {
      throw new IllegalArgumentException("Must pass in a non-null, non empty string for service URL");
    }

    String urlKey = getServiceKey(new URL(url));
    AuthenticationType type = null;
    // A cached NONE type is detected again
    AuthenticationType cachedType = ServiceAuthUtils.sAuthCache.get(urlKey);
    if (cachedType == null || cachedType == AuthenticationType.NONE) {
      synchronized (sAuthCache) {
        // Re-read under the lock so a thread that waited here sees the first thread's result and
        // skips the probe. A cached NONE is not null, so it is not probed again here. It only
        // turns into TOKEN when defaultToken is set.
        cachedType = ServiceAuthUtils.sAuthCache.get(urlKey);
        if (cachedType == null) {
          IOException error = null;
          // For example, ".../MapServer" becomes ".../MapServer?f=json", and ".../x?a=1" becomes
          // ".../x?a=1&f=json".
          String pjsonUrl = url.contains("?") ? url + "&f=json" : url + "?f=json";
          String response = null;
          try {
            response = readSmallResponse(pjsonUrl);
          } catch (IOException e) {
            error = e;
            if (com.esri.arcgisruntime.internal.io.http.AuthErrors.isUntrustedCertificateError(error)) {
              // Bad certificate errors are rethrown without an authentication challenge
              if (com.esri.arcgisruntime.internal.io.http.AuthErrors.isBadCertificateError(error) || com.esri.arcgisruntime.internal.io.http.AuthErrors.isFatalCertificateError(error)) {
                throw error;
              }
              // The challenge carries the caller's URL, not the f=json probe URL.
              QueryRequestArgs args = new QueryRequestArgs(url, null, null);
              AuthenticationChallengeResponse aCResponse = AuthenticationChallengeManager.handleChallenge(
                  new AuthenticationChallenge(AuthenticationChallenge.Type.SELF_SIGNED_CHALLENGE,
                      error, args, 0));
              // A null response means no handler answered, so the original error propagates.
              if (aCResponse == null) {
                throw error;
              }
              // Read the response again if the user trusts the certificate
              if (aCResponse.getAction() == AuthenticationChallengeResponse.Action.CONTINUE_WITH_SELF_SIGNED_RESPONSE) {
                if (!((SelfSignedResponse) aCResponse.getParam()).isTrusted()) {
                  throw error;
                }
                // The first error is cleared so that a successful second read leaves it null. Any
                // action other than continuing with a self-signed response keeps the first error
                // for classification.
                error = null;
                try {
                  response = readSmallResponse(pjsonUrl);
                } catch (IOException e2) {
                  error = e2;
                }
              }
            }
          }

          // Each hop is resolved against pjsonUrl, not the previous redirect target. Only 301 and
          // 302 count as redirects.
          Set<String> visitedRedirects = new HashSet<>();
          while (isRedirect(error)) {
            String redirectUrl = ServiceAuthUtils.resolveRedirectLocation(pjsonUrl,
                (HttpResponseException) error, null, false);
            if (StringUtils.isEmpty(redirectUrl) || !visitedRedirects.add(redirectUrl)) {
              break;
            }
            try {
              error = null;
              response = readSmallResponse(redirectUrl);
            } catch (IOException e) {
              error = e;
            }
          }
          // Discover the auth type from the response
          if (error == null) {
            // detect JSON error
            try {
              ServiceAuthUtils.throwIfJsonError(response);
            } catch (IOException ioe) {
              // JSON error is discovered
              error = ioe;
            }
          }
          // urlKey is passed as null, so classifyAuthError neither reads nor writes the cache, and
          // the put below is the only write. If classification rethrows a non-auth error, nothing
          // is cached.
          if (error != null || response == null) {
            cachedType = ServiceAuthUtils.classifyAuthError(error, null);
          } else {
            // No error and we got a response
            cachedType = AuthenticationType.NONE;
          }
        }
        // Only null or NONE is promoted to TOKEN. UNKNOWN and the other types are kept.
        if (defaultToken && (cachedType == null || cachedType == AuthenticationType.NONE)) {
          cachedType = AuthenticationType.TOKEN;
        }
        // UNKNOWN is cached here too, unlike in classifyAuthError, which never stores UNKNOWN.
        ServiceAuthUtils.sAuthCache.put(urlKey, cachedType);
        type = cachedType;
      }
    } else {
      type = cachedType;
    }
    return type;
  }

  /**
   * Determines the length content.
   *
   * @param response a HTTP response.
   * @return the length of the content specified in the response using the Content-Length header or Content-Disposition header.
   * A negative value if the length is unknown, 0 if there is no response or entity.
   */
  public static long getContentLength(HttpResponse response) {
    long result = 0;
    if (response != null) {
      HttpEntity entity = response.getEntity();
      if (entity != null) {
        // Falls back to "size=" in Content-Disposition. For example, "attachment; size=2048" gives
        // 2048. No digits, or a number too large for a long, keeps the negative length.
        if ((result = entity.getContentLength()) < 0) {
          HttpHeader[] headers = response.getHeaders("Content-Disposition");
          if (headers != null && headers.length > 0) {
            String val = headers[0].getValue();
            if (val != null) {
              Pattern pattern = Pattern.compile("size=(\\d*)");
              Matcher matcher = pattern.matcher(val);
              if (matcher.find()) {
                String size = matcher.group(1);
                if (StringUtils.isNotEmpty(size)) {
                  try {
                    result = Long.parseLong(size);
                  } catch (NumberFormatException nfe) {
                    // discard
                  }
                }
              }
            }
          }
        }
      }
    }
    return result;
  }

  public static boolean isRedirect(IOException e) {
    if (e instanceof HttpResponseException) {
      int statusCode = ((HttpResponseException) e).getStatusCode();
      if (statusCode == 301 || statusCode == 302) {
        return true;
      }
    }
    return false;
  }

  public static String resolveRedirectLocation(String prevUrl,
                                               HttpResponseException e,
                                               Map<String, String> urlParameters,
                                               boolean extractParameters) {
    // redirection
    String redirectReason = e.getReasonPhrase();
    String redirectUrl = redirectReason;
    URL requestUrl = null;
    try {
      requestUrl = new URL(prevUrl);
    } catch (MalformedURLException mfe) {
      // ignore malformed url
    }
    if (!redirectUrl.startsWith("http")) {
      // no http prefix, take base of the original url
      if (requestUrl != null) {
        if (!redirectUrl.startsWith("/")) {
          redirectUrl = "/" + redirectUrl;
        }
        redirectUrl = requestUrl.getProtocol() + "://" + requestUrl.getHost() +
            (requestUrl.getPort() > -1 ? ":" + requestUrl.getPort() : "") + redirectUrl;
      }
    }
    if (extractParameters) {
      // collect parameters if any
      int paramIdx = redirectUrl.indexOf("?");
      if (paramIdx > 0) {
        boolean parseOk = true;
        if (urlParameters != null) {
          String paramStr = redirectUrl.substring(paramIdx + 1);
          for (String param : paramStr.split("&")) {
            String[] nameValuePair = param.split("=", 2);
            if (nameValuePair.length > 1) {
              urlParameters.put(nameValuePair[0], nameValuePair.length > 1 ? nameValuePair[1] : "");
            } else {
              urlParameters.clear();
              parseOk = false; // cannot parse parameters
              break;
            }
          }
        }
        // When urlParameters is null, the query is stripped without being collected.
        if (parseOk) {
          redirectUrl = redirectUrl.substring(0, paramIdx);
        }
      }
    }
    return redirectUrl;
  }

  protected static AuthenticationType classifyAuthError(IOException error, String urlKey) throws IOException {
    AuthenticationType type;
    if (error instanceof JsonEmbeddedException) {
      int errorCode = ((JsonEmbeddedException) error).getCode();
      // A 403 stays CERTIFICATE when that type is already cached for this key; otherwise 403 maps
      // to TOKEN.
      if (errorCode == 403 && urlKey != null && AuthenticationType.CERTIFICATE.equals(
          ServiceAuthUtils.sAuthCache.get(urlKey))) {
        type = AuthenticationType.CERTIFICATE;
      } else if ((error.getMessage() != null && error.getMessage().trim().contains("Unauthorized access")) || errorCode == 401 ||
          errorCode == 499 || errorCode == 403 || errorCode == 498) {
        type = AuthenticationType.TOKEN;
      } else {
        type = AuthenticationType.UNKNOWN;
      }
    } else if (error instanceof HttpResponseException) {
      int errorCode = ((HttpResponseException) error).getStatusCode();
      // An HTTP 401 means HTTP authentication, unless CERTIFICATE is already cached for this key.
      if (errorCode == 401) {
        if (urlKey != null &&
            ServiceAuthUtils.sAuthCache.get(urlKey) == AuthenticationType.CERTIFICATE) {
          type = AuthenticationType.CERTIFICATE;
        } else {
          type = AuthenticationType.HTTP;
        }
      } else if (errorCode == 403) {
        type = AuthenticationType.CERTIFICATE;
      } else if (errorCode == 499) {
        type = AuthenticationType.TOKEN;
      } else if (errorCode == 404) {
        type = AuthenticationType.NONE;
      } else {
        type = AuthenticationType.UNKNOWN;
      }
    } else if (error instanceof SSLException &&
        !com.esri.arcgisruntime.internal.io.http.AuthErrors.isUntrustedCertificateError(error) && (error.getCause() == null ||
        !(error.getCause().getCause() instanceof CertPathValidatorException))) {
      // CertPath is set when the server certificate cannot be validated using at least one of the local trust
      // stores.
      // If this happens we should not perceive the exception as a missing client certificate error.
      type = AuthenticationType.CERTIFICATE;
    } else if (error instanceof ArcGISKeyStoreException) {
      // Key store failures are classified as needing a client certificate.
      type = AuthenticationType.CERTIFICATE;
    } else if (error != null) {
      // Errors that are not auth-related are rethrown and nothing is cached.
      throw error;
    } else {
      type = AuthenticationType.UNKNOWN;
    }

    // UNKNOWN is never stored, and a null urlKey skips caching entirely.
    if (type != AuthenticationType.UNKNOWN && urlKey != null) {
      ServiceAuthUtils.sAuthCache.put(urlKey, type);
    }
    return type;
  }

  /**
   * Removes all cached entries of the given authentication type.
   *
   * @param type authentication type to remove.
   */
  public static void removeAuthTypeEntries(AuthenticationType type) {
    Iterator<Map.Entry<String, AuthenticationType>> iterator = sAuthCache.entrySet().iterator();
    while (iterator.hasNext()) {
      AuthenticationType authType = iterator.next().getValue();
      if (authType == type) {
        // Removing through the iterator avoids a ConcurrentModificationException while scanning.
        iterator.remove();
      }
    }
  }

  /**
   * Tests if the textual information contains an embedded error.
   *
   * @param content a textual response.
   * @throws IOException if there is an embedded error.
   */
  public static void throwIfJsonError(String content) throws IOException {
    // Check for a JSON error
    JsonEmbeddedException jsonError = null;
    // Only the first 15 characters are searched for "error". "{"error":{...}}" matches, while a
    // body that mentions "error" later does not. Content of 14 characters or fewer is never
    // treated as an error.
    if (content != null && content.length() > 14) {
      int index = content.substring(0, 15).indexOf("\"error\"");
      if (index > -1) {
        jsonError = JsonEmbeddedException.fromJson(content);
        if (jsonError != null) {
          jsonError.setResponseData(content.getBytes("UTF-8"));
        }
      }
    }

    if (jsonError != null) {
      // A JSON 404 is rethrown as an HTTP 404 so that classifyAuthError maps it to NONE. A
      // JsonEmbeddedException with code 404 would classify as UNKNOWN instead.
      if (jsonError.getCode() == 404) {
        // A normal 404 error
        throw new HttpResponseException(HttpURLConnection.HTTP_NOT_FOUND, jsonError.getMessage());
      }
      throw jsonError;
    }
  }

  public static void throwIfHttpError(int status, String result) throws IOException {
    if (result != null && result.length() > 0) {
      // The 401 test comes first, so a body with the 401 text raises 401 whatever the status. A
      // null or empty result never throws.
      if (status == HttpURLConnection.HTTP_UNAUTHORIZED || result.contains("401 - Unauthorized") ||
          result.contains("HTTP Status 401")) {
        // Throw an unauthorized error if that is what the server reported
        throw new HttpResponseException(HttpURLConnection.HTTP_UNAUTHORIZED, "Unauthorized: " +
            "Access is denied due to invalid credentials.");
      } else if (status == HttpURLConnection.HTTP_FORBIDDEN) {
        // A 403 whose body contains "forbidden:" is reported as a missing client certificate. Any
        // other 403 becomes the permission-denied JSON error.
        if (result.toLowerCase().contains("forbidden:")) {
          throw new HttpResponseException(HttpURLConnection.HTTP_FORBIDDEN, "Forbidden: " +
              "Access is denied due to missing client certificate.");
        } else {
          // A standard forbidden error
          throw createPermissionDeniedError();
        }
      } else if (status == HttpURLConnection.HTTP_OK && result.contains("403 - Forbidden")) {
        // In certain cases we get a HTTP response code 200 and content containing this error
        throw ServiceAuthUtils.createPermissionDeniedError();
      } else if (status == HttpURLConnection.HTTP_OK && result.toLowerCase().contains("ssl required")) {
        // In certain cases we get a HTTP response code 200 and content containing this error
        // This error is generated by a server requiring an SSL connection for a REST request
        throw new HttpResponseException(HttpURLConnection.HTTP_FORBIDDEN, "SSL Required.", result.getBytes("UTF-8"));
      } else if (status == HttpURLConnection.HTTP_OK &&
          result.toLowerCase(Locale.ENGLISH).contains("credcollector/x509")) {
        throw new HttpResponseException(HttpURLConnection.HTTP_FORBIDDEN, "Client certificate required.");
      }
    }
  }

  public static JsonEmbeddedException createPermissionDeniedError() {
    // Built as JSON with code 403 so it follows the JsonEmbeddedException paths: classifyAuthError
    // maps it to TOKEN, and shouldReauthenticate takes its 403 branch.
    String json = "{\"error\":{\"code\":" + HttpURLConnection.HTTP_FORBIDDEN + ",\"message\":\"You do not " +
        "have permissions to access this resource or perform this operation.\",\"details\":[]}}";
    return JsonEmbeddedException.fromJson(json);
  }

  public static String resolveReferer(Credential credential, RequestConfiguration requestConfig) {
    // Inspect RequestConfiguration for referrer header
    String referer = null;
    // Lookup order is the credential's referer, then the request's "referer" header, then the user
    // agent.
    if (credential instanceof UserCredential) {
      UserCredential cred = (UserCredential) credential;
      if (cred.getReferer() != null) {
        referer = cred.getReferer();
      }
    }
    if (referer == null) {
      referer = requestConfig == null ? null : requestConfig.getHeaders().get("referer");
      if (referer == null) {
        referer = ArcGISRuntimeEnvironment.getUserAgent();
      }
    }
    return referer;
  }

  public static boolean hasUserCredentials(Credential credential) {
    if (credential instanceof UserCredential) {
      UserCredential cred = (UserCredential) credential;
      // Empty strings count as present; only null fails.
      if (cred.getUsername() != null && cred.getPassword() != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Tests if the given URLs are in the same arcgis domain.
   *
   * @param url1 resource URL.
   * @param url2 resource URL.
   * @return true, if this URL is from the specified domain; otherwise false.
   */
  public static boolean isSameDomain(String url1, String url2) {
    String hostFromUrl1 = ServiceAuthUtils.getHostName(url1);
    String hostFromUrl2 = ServiceAuthUtils.getHostName(url2);

    // Two malformed URLs both yield "", so they compare as the same domain.
    if (hostFromUrl1.equals(hostFromUrl2)) {
      return true;
    } else {
      return ServiceAuthUtils.isArcGisDomain(hostFromUrl1) && ServiceAuthUtils.isArcGisDomain(hostFromUrl2);
    }
  }
}
