/*
 * Wraps a core picture marker symbol layer so it can be loaded as a Loadable and treated as a
 * RemoteResource. A URI passes a non-empty check and becomes the core layer. The constructor gives
 * a LoadableDelegate a callback, and each CoreRequest the delegate hands over goes through
 * handleRequest to loadRequest, which routes it by URL. Color, image and URI are read from and
 * written to the core layer. The credential and request configuration are only stored on this
 * object.
 */
package com.esri.arcgisruntime.symbology.picture;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

public final class PictureMarkerSymbolLayerImpl implements Loadable, RemoteResource {

  private final RequestHandler mRequestHandler = new RequestHandler();
  /**
   * Owns all load state; every Loadable method below just forwards to it.
   */
  private final LoadableDelegate mLoadableInner;

  private final CorePictureMarkerSymbolLayer mCorePictureMarkerSymbolLayer;

  /**
   * Held only on this object and returned by the getter; the setter does not pass it to the core
   * layer.
   */
  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;

  public PictureMarkerSymbolLayerImpl(CorePictureMarkerSymbolLayer internalPictureMarkerSymbolLayer) {

    // The lambda routes core requests back to handleRequest; it only reads fields when a request
    // arrives, which is after construction has finished.
    this.mLoadableInner = new LoadableDelegate(this, internalPictureMarkerSymbolLayer,
        cRequest -> PictureMarkerSymbolLayerImpl.this.handleRequest(cRequest));

    this.mCorePictureMarkerSymbolLayer = internalPictureMarkerSymbolLayer;
  }

  public static PictureMarkerSymbolLayerImpl createFromInternal(
      CorePictureMarkerSymbolLayer internalPictureMarkerSymbolLayer) {
    // Returns null for a null core layer, so callers can wrap an optional core value without
    // checking it first.
    return internalPictureMarkerSymbolLayer != null ?
        new PictureMarkerSymbolLayerImpl(internalPictureMarkerSymbolLayer) :
        null;
  }

  private void loadRequest(CoreRequest cRequest) {
    // Strings that StringUtils.isWebUrl rejects are loaded locally, and the rest go through the
    // shared request handler.
    if (!StringUtils.isWebUrl(cRequest.getUrl())) {
      // Unlike the picture marker symbol, no byte converter is supplied here; null is passed.
      new ImageRequestLoader(cRequest, null).load();
    } else {

      // Passes this object as the resource, together with the request.
      mRequestHandler.execute(cRequest, this);
    }
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  public CoreColor getColor() {
    return mCorePictureMarkerSymbolLayer.getColor();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  public CoreImage getImage() {
    return mCorePictureMarkerSymbolLayer.getImage();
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
    return mCorePictureMarkerSymbolLayer.getUri();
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
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  public void setColor(CoreColor color) {
    mCorePictureMarkerSymbolLayer.setColor(color);
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * Exposes the wrapped core layer itself, so changes made through it show up in this wrapper's
   * getters, which read from the same object.
   */
  public CorePictureMarkerSymbolLayer getInternalLayer() {
    return mCorePictureMarkerSymbolLayer;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    this.mRequestConfiguration = requestConfiguration;
  }

  private void handleRequest(CoreRequest cRequest) {

    loadRequest(cRequest);
  }

  /**
   * The static helper runs inside the this(...) call, so an empty URI is rejected before any field
   * is set.
   */
  public PictureMarkerSymbolLayerImpl(String uri) {
    this(createInternalFromUri(uri));
  }

  private static CorePictureMarkerSymbolLayer createInternalFromUri(String uri) {
    Preconditions.checkNotEmpty(uri, "uri");
    return new CorePictureMarkerSymbolLayer(uri);
  }
}
