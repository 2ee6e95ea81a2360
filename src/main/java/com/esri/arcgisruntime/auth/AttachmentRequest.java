/*
 * Sends an authenticated request carrying a CoreRequestAttachment and returns the raw response
 * bytes. The constructor rejects a null attachment. createHttpRequest turns the parameter map into
 * a header list and hands it, with the attachment, to the inherited createAttachmentRequest.
 * executeRequest then reads the response as bytes, and the URL is used exactly as given.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Request carrying a CoreRequestAttachment whose response content is returned as bytes.
 */
public final class AttachmentRequest extends AuthenticatedRequest<byte[]> {

  private final CoreRequestAttachment mCoreRequestAttachment;
  private final Map<String, String> mParams;

  public AttachmentRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
                           Map<String, String> params, CoreRequestAttachment coreRequestAttachment) {
    super(coreRequest, remoteResource, url);
    // Only the attachment is null-checked, so a missing attachment fails at construction rather
    // than when the HTTP request is built. params is stored as given and is first used in
    // createHttpRequest.
    Preconditions.checkNotNull(coreRequestAttachment, "coreRequestAttachment");
    mCoreRequestAttachment = coreRequestAttachment;
    mParams = params;
  }

  @Override
  protected String getRequestUrl() {
    return url;
  }

  @Override
  protected HttpRequest createHttpRequest() throws IOException {
    final List<Header> headers = toParamList(mParams);
    return createAttachmentRequest(headers, mCoreRequestAttachment);
  }

  @Override
  public byte[] executeRequest() throws IOException {
    return getResponseBytes();
  }
}
