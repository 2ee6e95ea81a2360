/*
 * Sends parameters to the URL and returns the response as an InputStream, passing
 * mResponseListener to getResponseStream. When the inherited shouldRemoveToken flag is set and the
 * URL's domain differs from the resource's URI, any token parameter equal to the credential's
 * token is stripped before the request is created.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Request whose response is returned as a stream.
 */
public final class StreamRequest extends AuthenticatedRequest<InputStream> {

  private final Map<String, String> mParams;
  private final boolean mForcePost;
  private final ResponseProcessor mResponseListener;

  public StreamRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
                       Map<String, String> params, boolean forcePost, ResponseProcessor responseListener) {
    super(coreRequest, remoteResource, url);
    mParams = params;
    mForcePost = forcePost;
    mResponseListener = responseListener;
  }

  @Override
  protected String getRequestUrl() {
    return url;
  }

  @Override
  protected HttpRequest createHttpRequest() throws IOException {
    List<Header> requestHeaders = toParamList(mParams);
    // drop the credential's own token when the request goes to another domain
    if (shouldRemoveToken && !ServiceAuthUtils.isSameDomain(url, resource.getUri())) {
      // Removal goes through the iterator, which requires the list returned by toParamList to be
      // modifiable.
      final Iterator<Header> iterator = requestHeaders.iterator();
      while (iterator.hasNext()) {
        final Header param = iterator.next();
        if (param.getName().equals("token")) {
          final String value = param.getValue();
          // A null token value is kept. Because the comparison is with credential.getToken(), a
          // token parameter holding any other value also survives.
          if (value != null && value.equals(credential.getToken())) {
            iterator.remove();
          }
        }
      }
    }
    return createRequest(requestHeaders, mForcePost);
  }

  @Override
  public InputStream executeRequest() throws IOException {
    return getResponseStream(mResponseListener);
  }
}
