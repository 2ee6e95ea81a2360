/*
 * Static helpers that start authenticated requests for core requests and feed their outcomes back.
 * execute builds a BodyRequest for RAWPOST and a ParamsRequest otherwise; submit starts it, and
 * observe adds a done listener that calls complete. executeFileDownload does the same for a
 * download helper, with no response bytes. complete is the single point where results reach the
 * core request: it does nothing when h() is true and prefers the body carried by HTTP or JSON
 * exceptions. toQueryArgs builds query arguments from a core request and an optional portal item.
 */
package com.esri.arcgisruntime.a.m;

import com.esri.arcgisruntime.auth.BodyRequest;
import com.esri.arcgisruntime.auth.j;
import com.esri.arcgisruntime.auth.ParamsRequest;
import com.esri.arcgisruntime.internal.collections.f;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreFileRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.z2;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.Map;

public final class RequestUtils {

    public static ListenableFuture<?> executeFileDownload(CoreFileRequest coreRequest,
                                                          com.esri.arcgisruntime.a.f.e.a helper) {
        // The download's result is never read, so the core request is completed with null data and
        // only the converted error, if any.
        ListenableFuture<?> future = helper.b();
        future.addDoneListener(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    future.get();
                } catch (Exception e1) {
                    error = com.esri.arcgisruntime.a.c.a.a(e1);
                }
                RequestUtils.complete(coreRequest, null, error);
            }
        });
        return future;
    }

    /**
     * Starts the core request through the given remote resource
     *
     * @param coreRequest task request from core
     * @param remote      the remote resource
     * @return ListenableFuture for monitoring final completion task
     */
    public static ListenableFuture<?> execute(final CoreRequest coreRequest, RemoteResource remote) {
        // The public overload never forces a token refresh; only the private overload takes the
        // flag.
        return execute(coreRequest, remote, false);
    }

    private static ListenableFuture<?> execute(final CoreRequest coreRequest, RemoteResource remote,
                                              boolean forceTokenRefresh) {
        com.esri.arcgisruntime.auth.AuthenticatedRequest<byte[]> authRequest;

        if (coreRequest.l() == z2.RAWPOST) {
            authRequest = new BodyRequest(coreRequest, remote, coreRequest.q(),
                    coreRequest.g().c(), coreRequest.i());

            return submit(coreRequest, authRequest);
        } else {
            // Only this branch reads the parameter dictionary. The map is built before a() is
            // called on it, and a null p() skips that call.
            CoreDictionary coreParams = coreRequest.p();
            Map<String, String> paramsMap = com.esri.arcgisruntime.a.q.i.a(coreParams);
            if (coreParams != null) {
                coreParams.a();
            }

            authRequest = new ParamsRequest(coreRequest,
                    remote,
                    coreRequest.q(),
                    paramsMap,
                    coreRequest.l() == z2.POST);
            authRequest.b(forceTokenRefresh);

            return submit(coreRequest, authRequest);
        }
    }

    private static ListenableFuture<byte[]> submit(CoreRequest coreRequest,
                                                   com.esri.arcgisruntime.auth.AuthenticatedRequest<byte[]> authRequest) {
        ListenableFuture<byte[]> future = authRequest.executeAsync();
        // The listener is attached before the future is returned, so callers get a future whose
        // completion is already wired to the core request.
        observe(future, coreRequest);
        return future;
    }

    /**
     * Observe the result of the request and trigger complete when the result is known
     *
     * @param future      the result of the running request
     * @param coreRequest the task request from core
     */
    private static void observe(ListenableFuture<byte[]> future, CoreRequest coreRequest) {
        future.addDoneListener(new Runnable() {
            @Override
            public void run() {
                byte[] results = null;
                Throwable error = null;
                try {
                    results = future.get();
                } catch (Exception e1) {
                    error = com.esri.arcgisruntime.a.c.a.a(e1);
                }

                RequestUtils.complete(coreRequest, results, error);
            }
        });
    }

    public static void complete(CoreRequest coreRequest, byte[] responseData, Throwable error) {
        f.b(coreRequest, "coreRequest");
        // Once h() returns true, results and errors are dropped without calling the core request.
        if (coreRequest.h()) {
            return;
        }
        // Example: a failed request arrives with responseData null and an HttpResponseException.
        // The exception's response data replaces the null, so the core request gets both the
        // server body and the error. For any other error, or on success, responseData passes
        // through as given.
        if (error instanceof HttpResponseException) {
            responseData = ((HttpResponseException) error).getResponseData();
        } else if (error instanceof JsonEmbeddedException) {
            responseData = ((JsonEmbeddedException) error).getResponseData();
        }

        coreRequest.a(responseData, "", error);
    }

    public static com.esri.arcgisruntime.internal.io.QueryRequestArgs toQueryArgs(CoreRequest coreRequest, PortalItem portalItem) {
        f.b(coreRequest, "coreRequest");

        Credential credential = null;
        // The portal's credential is used only when j.a accepts the request's q() together with
        // the portal URI; otherwise credential stays null.
        if (portalItem != null && j.a(coreRequest.q(),
                portalItem.getPortal().getUri())) {
            credential = portalItem.getPortal().getCredential();
        }

        // With no portal item, both credential and configuration are null, so the arguments carry
        // only the request's q().
        RequestConfiguration requestConfiguration =
                (portalItem != null ? portalItem.getPortal().getRequestConfiguration() : null);

        return new com.esri.arcgisruntime.internal.io.QueryRequestArgs(coreRequest.q(), credential, requestConfiguration);
    }

}
