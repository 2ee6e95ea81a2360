/*
 * Bridges native requests to Java: send turns a handle into a CoreRequest and hands it to one
 * shared RequestHandler, along with a QueryRequestArgs for its URL that carries no credential or
 * configuration.
 */
package com.esri.arcgisruntime.internal.io.http;

import com.esri.arcgisruntime.internal.io.QueryRequestArgs;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.jni.CoreRequest;

/**
 * Passes core requests to the request handler.
 */
public final class RequestSender {

  /**
   * A single static handler serves every call to send.
   */
  private static final RequestHandler mRequestHandler = new RequestHandler();

  public static void send(long requestHandle) {
    CoreRequest coreRequest = CoreRequest.createFromHandle(requestHandle);
    QueryRequestArgs resource = new QueryRequestArgs(coreRequest.getUrl(), null, null);
    mRequestHandler.execute(coreRequest, resource);
  }
}
