/*
 * Starts core requests as asynchronous authenticated work and reports each outcome back to the
 * core request. Both public entry points wrap the request in a PendingRequest and call run,
 * differing only in the forceToken flag passed to b on the authenticated request. run picks a file
 * download for FILEREQUEST requests, and otherwise builds an attachment, raw-body or parameter
 * request from the method returned by l(). Every started future gets a done listener that calls
 * RequestUtils.complete. Each started request is also kept in mPendingRequests, and its core
 * request holds a cancel callback, until the future finishes.
 */
package com.esri.arcgisruntime.a.m;

import com.esri.arcgisruntime.auth.ParamsRequest;
import com.esri.arcgisruntime.internal.collections.f;
import com.esri.arcgisruntime.internal.collections.i;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreFileRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.internal.jni.t7;
import com.esri.arcgisruntime.internal.jni.z2;
import com.esri.arcgisruntime.io.RemoteResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RequestHandler {

    // Started requests stay in this list until their futures are done.
    private final List<PendingRequest> mPendingRequests = new ArrayList<>();

    public void executeAuthenticated(CoreRequest coreRequest, RemoteResource remoteResource) {
        f.b(coreRequest, "coreRequest");
        f.b(remoteResource, "remoteResource");
        new PendingRequest(coreRequest, remoteResource).run(true);
    }

    public void execute(CoreRequest coreRequest, RemoteResource remoteResource) {
        f.b(coreRequest, "coreRequest");
        f.b(remoteResource, "remoteResource");
        new PendingRequest(coreRequest, remoteResource).run(false);
    }

    private final class PendingRequest {

        private final CoreRequest mCoreRequest;
        private final RemoteResource mRemoteResource;

        /**
         * Set only on the file-download path; stays null for every other request type.
         */
        private com.esri.arcgisruntime.a.f.e.a mFileDownloadHelper = null;

        public PendingRequest(CoreRequest coreRequest, RemoteResource remoteResource) {
            mCoreRequest = coreRequest;
            mRemoteResource = remoteResource;
        }

        private void track(ListenableFuture<?> future) {
            synchronized (mPendingRequests) {
                mPendingRequests.add(this);
            }
            // The list entry is removed when this specific future completes, and the cancel
            // callback handed to the core request targets the same future.
            future.addDoneListener(() -> PendingRequest.this.untrack());
            mCoreRequest.a(() -> PendingRequest.this.cancelFuture(future));
        }

        public void run(boolean forceToken) {
            // The parameter map is built from the dictionary before a() is called on it; that call
            // is skipped when p() returns null.
            CoreDictionary params = mCoreRequest.p();
            Map<String, String> paramsMap = i.a(params);
            if (params != null) {
                params.a();
            }

            ListenableFuture<?> future = null;
            try {
                // File requests are dispatched on o() before the method switch, so they never
                // reach the attachment, raw-body or parameter branches.
                if (mCoreRequest.o() == t7.FILEREQUEST) {
                    // Handle file request
                    future = startFileDownload((CoreFileRequest) mCoreRequest, paramsMap);

                } else {
                    // Handle std request
                    final com.esri.arcgisruntime.auth.AuthenticatedRequest<byte[]> authRequest;
                    switch (mCoreRequest.l()) {
                        case MULTIPARTPOST: {
                            // Handle file attachment(s)
                            CoreArray attachments = mCoreRequest.f();
                            try {
                                // If attachments is null or d() is not positive, the exception
                                // first passes through the inner finally. The outer catch then
                                // reports it to the core request, and future stays null, so
                                // nothing is tracked.
                                if (attachments == null || attachments.d() <= 0) {
                                    throw new UnsupportedOperationException(
                                            "A MULTIPARTPOST request must have an attachment");
                                }
                                // Use the first attachment
                                CoreRequestAttachment attachment = attachments.a(0).z1();
                                authRequest = new com.esri.arcgisruntime.auth.AttachmentRequest(mCoreRequest, mRemoteResource,
                                        mCoreRequest.q(), paramsMap, attachment);
                                authRequest.b(forceToken);
                                future = startRequest(authRequest,  mCoreRequest);
                            } finally {
                                // Runs whether or not the attachment request started, including
                                // after the exception above.
                                if (attachments != null) {
                                    attachments.a();
                                }
                            }
                            break;
                        }

                        case RAWPOST: {
                            // Raw body post
                            authRequest = new com.esri.arcgisruntime.auth.BodyRequest(mCoreRequest, mRemoteResource,
                                    mCoreRequest.q(), mCoreRequest.g().c(), mCoreRequest.i());
                            authRequest.b(forceToken);
                            future = startRequest(authRequest, mCoreRequest);
                            break;
                        }

                        default: {
                            // Get/post
                            authRequest = new ParamsRequest(mCoreRequest,
                                    mRemoteResource,
                                    mCoreRequest.q(),
                                    paramsMap,
                                    mCoreRequest.l() == z2.POST);
                            authRequest.b(forceToken);
                            future = startRequest(authRequest,  mCoreRequest);
                        }
                    }
                }
            } catch (Exception e) {
                // Report the failure to start the request to the core request
                mCoreRequest.a(null, "", e);
            } finally {
                // Track any started request so the core request can cancel it until it is done
                if (future != null) {
                    // Reached with a future only when a request started, so a failed start is
                    // neither listed nor given a cancel callback.
                    track(future);
                }
            }
        }

        private ListenableFuture<?> startFileDownload(CoreFileRequest request, Map<String, String> paramsMap) {
            mFileDownloadHelper = new com.esri.arcgisruntime.a.f.e.a(mCoreRequest, mRemoteResource, mCoreRequest.q(),
                    paramsMap, request.t());
            // Each progress report from the helper is forwarded to the core file request.
            mFileDownloadHelper.a((size, total) -> {
                // call onto the core to update the progress
                PendingRequest.updateProgress(request, size, total);
            });
            ListenableFuture<?> future = mFileDownloadHelper.b();
            future.addDoneListener(() -> PendingRequest.completeFileDownload(future, request));
            return future;
        }

        /**
         * Passes the download progress on to the core file request
         * @param size the current progress
         * @param total the total
         */
        private static void updateProgress(CoreFileRequest request, long size, long total) {
            // The total goes through e() before the current size goes through d().
            request.e(total);
            request.d(size);
        }

        private static void completeFileDownload(ListenableFuture<?> future, CoreFileRequest request) {
            Throwable error = null;
            try {
                // The result is discarded; get is used only to surface a failure, which is
                // converted through com.esri.arcgisruntime.a.c.a.a. As a result, downloads always
                // complete with null data.
                future.get();
            } catch (Exception e1) {
                error = com.esri.arcgisruntime.a.c.a.a(e1);
            }
            RequestUtils.complete(request, null, error);
        }

        private ListenableFuture<?> startRequest(com.esri.arcgisruntime.auth.AuthenticatedRequest<byte[]> request,
                                                 CoreRequest coreRequest) {
            ListenableFuture<byte[]> future = request.executeAsync();
            future.addDoneListener(() -> PendingRequest.completeRequest(future, coreRequest));
            return future;
        }

        private static void completeRequest(ListenableFuture<?> future, CoreRequest coreRequest) {
            Throwable error = null;
            byte[] results = null;
            try {
                // On success the bytes are passed with a null error. On failure results stays null
                // and the converted exception is passed, so complete can substitute a body the
                // exception carries.
                results = (byte[]) future.get();
            } catch (Exception e1) {
                error = com.esri.arcgisruntime.a.c.a.a(e1);
            }
            RequestUtils.complete(coreRequest, results, error);
        }

        private void untrack() {
            synchronized (mPendingRequests) {
                mPendingRequests.remove(this);
            }
        }

        private static void cancelFuture(ListenableFuture<?> f) {
            // Passing true allows the running request to be interrupted.
            f.cancel(true);
        }
    }
}
