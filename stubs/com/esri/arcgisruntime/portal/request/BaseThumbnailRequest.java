// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Base of the thumbnail requests: the portal's base URL and the thumbnail's file name, from which
 * each subclass builds its endpoint URL. (The SDK's base also runs the request through the portal
 * request pipeline, which is not in the build.)
 */
public abstract class BaseThumbnailRequest {

  protected final String mBaseUrl;
  /** Same value as mBaseUrl; some subclasses use this name. */
  protected final String baseUrl;
  protected final String mFileName;
  /** Same value as mFileName; some subclasses use this name. */
  protected final String mThumbnailFileName;

  protected BaseThumbnailRequest(Portal portal, String fileName) {
    String uri = portal.getUri();
    // "https://host/portal/" and "https://host/portal" give the same endpoints
    mBaseUrl = uri != null && uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
    baseUrl = mBaseUrl;
    mFileName = fileName;
    mThumbnailFileName = fileName;
  }

  /** The URL of the thumbnail. */
  protected abstract String getUrl();
}
