package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.Map;

/**
 * Sends caller-supplied parameters to the server URL and returns the raw response bytes.
 */
public final class ParamsRequest extends BaseRequest<byte[]> {

  private final Map<String, String> mParams;
  private final boolean mForcePost;

  public ParamsRequest(CoreRequest request,
                       RemoteResource resource,
                       String serverContext,
                       Map<String, String> params,
                       boolean usePost) {
    super(request, resource, serverContext);
    mParams = params;
    mForcePost = usePost;
  }

  @Override
  protected String getUrl() {
    return mServerUrl;
  }

  @Override
  protected HttpRequest buildRequest() throws IOException {
    // usePost forces a POST even when the parameters would otherwise fit in a GET (the older
    // shape always passed false here, like ResponseRequest without forcePost).
    return createRequest(toParameters(mParams), mForcePost);
  }

  @Override
  public byte[] execute() throws IOException {
    return executeForBytes();
  }
}
