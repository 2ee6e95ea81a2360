/*
 * Sends a caller-supplied byte body with a caller-chosen Content-Type to an authenticated endpoint
 * and returns the response bytes. createHttpRequest fetches a token only when the resource has a
 * credential, normalizes the URL and attaches the body. It adds a bearer X-Esri-Authorization
 * header when a token exists and useOAuthHeader allows it, and a referer header for non-portal
 * URLs. The request configuration is applied last.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.httpcore.HttpEntity;
import com.esri.arcgisruntime.internal.httpcore.entity.ByteArrayEntity;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;

/**
 * Request that adds the provided request body (byte[]) along with a
 * content-type header
 */
public class BodyRequest extends AuthenticatedRequest<byte[]> {

  private static final String HEADER_CONTENT_TYPE = "Content-Type";
  private final byte[] mRequestBody;
  private final String mContentTypeHeader;

  public BodyRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
                     byte[] requestBody, String contentTypeHeader) {
    super(coreRequest, remoteResource, url);
    mRequestBody = requestBody;
    mContentTypeHeader = contentTypeHeader;
  }

  @Override
  protected String getRequestUrl() {
    return url;
  }

  @Override
  protected HttpRequest createHttpRequest() throws IOException {
    final String token;
    // Without a credential getAuthToken is skipped and token stays null, which also suppresses the
    // bearer header below.
    if (resource.getCredential() != null) {
      token = getAuthToken();
    } else {
      token = null;
    }
    final String requestUrl = getRequestUrl();
    final String normalizedUrl = ServiceAuthUtils.normalizeUrl(requestUrl);

    final HttpEntity entity = new ByteArrayEntity(mRequestBody);
    final HttpRequest request = HttpRequest.create(normalizedUrl, entity);
    request.addHeader(HEADER_CONTENT_TYPE, mContentTypeHeader);

    if (token != null && useOAuthHeader()) {
      request.addHeader("X-Esri-Authorization", String.format("Bearer %s", token));
    }
    // isPortalUrl is given the raw URL, not the normalized one. The referer is resolved from a
    // credential that may be null here.
    if (!ServiceAuthUtils.isPortalUrl(requestUrl)) {
      request.addHeader("referer", ServiceAuthUtils
          .resolveReferer(resource.getCredential(), getRequestConfiguration()));
    }
    // Configuration is applied after every header has been added, so it acts on the fully built
    // request.
    return request.applyConfiguration(getRequestConfiguration());
  }

  @Override
  public byte[] executeRequest() throws IOException {
    return getResponseBytes();
  }
}
