/*
 * Wraps a native image frame so it can be loaded and fetched like other remote resources. Every
 * load-lifecycle call is passed straight to a LoadableDelegate built around this object and the
 * core frame. Any network request the core raises while loading comes back through handleRequest
 * and dispatchRequest to the RequestHandler, which is given this object. That object carries the
 * credential and request configuration set here. Extent and quadrilateral are converted from the
 * core frame on first request and cached, while the URI and image are read from the core frame on
 * every call.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreImageFrame;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

public final class ImageFrameLoadable implements Loadable, RemoteResource {

    /**
     * Credential and request configuration are only stored on this object: the setters replace
     * them, the getters return them, and both stay null until set.
     */
    private Credential mCredential;
    private Envelope mExtent;
    private Polygon mQuadrilateral;
    private RequestConfiguration mRequestConfiguration;
    private final RequestHandler mRequestHandler;
    private final CoreImageFrame mCoreImageFrame;
    private final LoadableDelegate mLoadableInner;

    /**
     * Requires the native frame that backs every geometry, URI and image getter, and the load
     * delegate.
     */
    public ImageFrameLoadable(CoreImageFrame coreImageFrame) {

        // The handler is assigned before the delegate is created, so it is already in place when
        // the delegate is handed the request callback.
        mRequestHandler = new RequestHandler();

        mCoreImageFrame = coreImageFrame;

        // The method reference routes each core request from the delegate back to this instance
        // rather than to a shared handler.
        mLoadableInner = new LoadableDelegate(this, coreImageFrame, this::handleRequest);
    }

    private void handleRequest(CoreRequest coreRequest) {

        dispatchRequest(coreRequest);
    }

    @Override
    public void addDoneLoadingListener(Runnable runnable) {

        mLoadableInner.addDoneLoadingListener(runnable);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener
                                                     loadStatusChangedListener) {

        mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
    }

    /**
     * Converts the core extent only on the first call; later calls return the same Envelope
     * instance.
     */
    public Envelope getExtent() {

        if (mExtent == null) {

            mExtent = Envelope.createFromInternal(mCoreImageFrame.getExtent());
        }

        return mExtent;
    }

    public CoreImageFrame getCoreImageFrame() {

        return mCoreImageFrame;
    }

    @Override
    public void cancelLoad() {

        mLoadableInner.cancelLoad();
    }

    /**
     * Same lazy caching as getExtent: the first Polygon built from the core quadrilateral is kept
     * and returned afterwards.
     */
    public Polygon getQuadrilateral() {

        if (mQuadrilateral == null) {

            mQuadrilateral = Polygon.createFromInternal(
                    mCoreImageFrame.getQuadrilateral());
        }

        return mQuadrilateral;
    }

    @Override
    public Credential getCredential() {

        return mCredential;
    }

    @Override
    public ArcGISRuntimeException getLoadError() {

        return mLoadableInner.getLoadError();
    }

    @Override
    public LoadStatus getLoadStatus() {

        return mLoadableInner.getLoadStatus();
    }

    @Override
    public RequestConfiguration getRequestConfiguration() {

        return mRequestConfiguration;
    }

    @Override
    public String getUri() {

        return mCoreImageFrame.getUri();
    }

    @Override
    public void loadAsync() {

        mLoadableInner.loadAsync();
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable runnable) {

        return mLoadableInner.removeDoneLoadingListener(runnable);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener
                                                           loadStatusChangedListener) {

        return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void retryLoadAsync() {

        mLoadableInner.retryLoadAsync();
    }

    @Override
    public void setCredential(Credential credential) {

        mCredential = credential;
    }

    @Override
    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {

        mRequestConfiguration = requestConfiguration;
    }

    /**
     * Unlike extent and quadrilateral, the image is not cached and is read from the core frame
     * each time.
     */
    public CoreImage getCoreImage() {

        return mCoreImageFrame.getImage();
    }

    /**
     * Hands the request to the handler together with this resource, so the handler can reach this
     * object's credential and request configuration.
     */
    private void dispatchRequest(CoreRequest coreRequest) {

        mRequestHandler.execute(coreRequest, this);
    }
}
