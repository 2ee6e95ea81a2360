package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.errors.ErrorConverter;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.Map;

/**
 * Request that returns a ServiceResponse for the given parameters.
 */
public final class ResponseRequest extends AuthenticatedRequest<ServiceResponse> {

  private final Map<String, String> mParams;
  private final boolean mForcePost;

  public ResponseRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
                         Map<String, String> params, boolean forcePost) {
    super(coreRequest, remoteResource, url);
    mParams = params;
    mForcePost = forcePost;
  }

  @Override
  protected String getRequestUrl() {
    return url;
  }

  @Override
  protected HttpRequest createHttpRequest() throws IOException {
    return createRequest(toParamList(mParams), mForcePost);
  }

  @Override
  public ServiceResponse executeRequest() throws IOException {
    return getServiceResponse();
  }

  /**
   * Adds a callback listener to the future that passes its result or error to the CoreRequest
   *
   * @param result the future to watch
   * @param coreRequest the CoreRequest that receives the response or the error
   */
  public static void addResultListener(final ListenableFuture<ServiceResponse> result,
                                       final CoreRequest coreRequest) {
    // This runs once the future is done, whether it succeeded or failed, and always gives the
    // CoreRequest one outcome: the new response, the cached response or an error.
    result.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          final ServiceResponse response = result.get();
          // handle etag
          final String etag = response.getETag();
          // The cached response is reused only when the ETag is non-empty, a cached response
          // exists, and both ETags match ignoring case; otherwise the new content and ETag are
          // set.
          if (!etag.equalsIgnoreCase("") && (coreRequest.hasCachedResponse() &&
              etag.equalsIgnoreCase(coreRequest.getCachedETag()))) {
            coreRequest.useCachedResponse();
          } else {
            coreRequest.setResponse(response.getContent(), etag, null);
          }
        } catch (Exception e) {
          // Any exception, whether from result.get() or from the ETag handling, is reported as an
          // error with null content and an empty ETag.
          coreRequest.setResponse(null, "", ErrorConverter.toError(e));
        }
      }
    });
  }
}
