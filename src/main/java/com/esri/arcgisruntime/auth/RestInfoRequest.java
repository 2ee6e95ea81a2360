/*
 * Fetches the JSON at the server URL and parses it into a CertificateStore. One result is kept per
 * server context in a cache shared by all instances.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.collections.JsonUtils;
import com.esri.arcgisruntime.internal.io.CertificateStore;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;

public final class RestInfoRequest extends BaseRequest<CertificateStore> {

  /**
   * Static, so a context fetched once is reused by every later RestInfoRequest. Keys are
   * normalized through ServerContextCache.toCacheKey.
   */
  private static final ServerContextCache<CertificateStore> sRestInfoCache = new ServerContextCache<>(4, 0.75f, 4);

  public RestInfoRequest(RemoteResource resource, String serverContext) {
    super(null, resource, serverContext);
  }

  @Override
  protected String getUrl() {
    return mServerUrl;
  }

  @Override
  protected HttpRequest buildRequest() throws IOException {
    return createRequest(createParameters(), false);
  }

  @Override
  public CertificateStore execute() throws IOException {
    // The cache is checked once without the lock and again inside it. An unlocked hit returns
    // without blocking, and callers racing on an empty entry do not both fetch.
    CertificateStore certificateStore = sRestInfoCache.get(mServerContext);
    if (certificateStore == null) {
      synchronized (sRestInfoCache) {
        certificateStore = sRestInfoCache.get(mServerContext);
        if (certificateStore == null) {
          certificateStore = JsonUtils.fromJson(executeForString(), CertificateStore.class);
          sRestInfoCache.put(mServerContext, certificateStore);
        }
      }
    }
    return certificateStore;
  }

}
