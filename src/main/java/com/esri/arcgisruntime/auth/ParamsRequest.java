package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.Map;

/**
 * Request that returns a ServiceResponse for the given parameters.
 */
public final class ParamsRequest extends AuthenticatedRequest<ServiceResponse> {

  private final Map<String, String> mParams;

  public ParamsRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
                       Map<String, String> params) {
    super(coreRequest, remoteResource, url);
    mParams = params;
  }

  @Override
  protected String getRequestUrl() {
    return url;
  }

  @Override
  protected HttpRequest createHttpRequest() throws IOException {
    // This always passes false for forcePost, unlike ResponseRequest and StreamRequest, which pass
    // the caller's flag.
    return createRequest(toParamList(mParams), false);
  }

  @Override
  public ServiceResponse executeRequest() throws IOException {
    return getServiceResponse();
  }
}
