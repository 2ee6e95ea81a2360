/*
 * Holds the headers, body bytes and status code of one HTTP response, and extracts the ETag
 * lazily.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.HttpHeader;

/**
 * Response from HTTP request, including content, eTag and HTTP status code.
 */
public final class ServiceResponse {

  private final HttpHeader[] mHeaders;
  private final byte[] mContentData;
  private final int mHttpStatusCode;
  private String mETag;

  public ServiceResponse(HttpHeader[] headers, byte[] contentData, int httpStatusCode) {
    mHeaders = headers;
    mContentData = contentData;
    mHttpStatusCode = httpStatusCode;
  }

  public byte[] getContent() {
    return mContentData;
  }

  public String getETag() {
    // On the first call this finds the first header named ETag, ignoring case, and caches its
    // value. With null headers or no match the cached value is the empty string, so later calls
    // never rescan.
    if (mETag == null) {
      mETag = "";
      if (mHeaders != null) {
        for (Header header : mHeaders) {
          if (header.getName().equalsIgnoreCase("ETag")) {
            mETag = header.getValue();
            break;
          }
        }
      }
    }
    return mETag;
  }
}
