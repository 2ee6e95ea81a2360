/*
 * Exposes a core picture fill symbol layer as a Loadable RemoteResource, forwarding loading to a
 * LoadableDelegate and properties to the core object. Requests raised by the core during loading
 * arrive in handleRequest. HTTP URIs go to RequestHandler together with this object, and other
 * URIs go to ImageRequestLoader with no raw-byte converter. The credential and request
 * configuration are only stored here and reach the network through this object.
 */
package com.esri.arcgisruntime.symbology.picture;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.platform.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

/** @exclude */
public final class PictureFillSymbolLayer implements Loadable, RemoteResource {

  /**
   * Tracks load status and listeners, and sends core requests to onRequest.
   */
  private final LoadableDelegate mLoadableInner;
  /**
   * Executes HTTP image requests for this layer.
   */
  private final RequestHandler mRequestHandler = new RequestHandler();
  /**
   * Native layer behind every getter and setter here.
   */
  private final CorePictureFillSymbolLayer mCorePictureFillSymbolLayer;
  /**
   * Held only for callers of the RemoteResource interface; null until set.
   */
  private RequestConfiguration mRequestConfiguration;
  /**
   * Held only for callers of the RemoteResource interface; null until set.
   */
  private Credential mCredential;

  @Override
  public void addDoneLoadingListener(final Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(final LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * Returns the raw core color with no conversion.
   */
  public CoreColor getCoreColor() {
    return mCorePictureFillSymbolLayer.getColor();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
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
    return mCorePictureFillSymbolLayer.getUri();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(final Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(final LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void setCredential(final Credential credential) {
    mCredential = credential;
  }

  @Override
  public void setRequestConfiguration(final RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Creates a PictureFillSymbolLayer with the given uri of the image.
   *
   * @param uri a string specifying the URI of the image
   */
  public PictureFillSymbolLayer(String uri) {
    this(createInternal(uri));
  }

  public PictureFillSymbolLayer(final CorePictureFillSymbolLayer other) {
    // The delegate is built before mCorePictureFillSymbolLayer is assigned, so any request
    // reaching onRequest sooner would see that field as null.
    mLoadableInner = new LoadableDelegate(this, other, request -> onRequest(request));
    mCorePictureFillSymbolLayer = other;
  }

  /**
   * Returns a PictureFillSymbolLayer corresponding to a given CorePictureFillSymbolLayer.
   */
  public static PictureFillSymbolLayer fromInternal(final CorePictureFillSymbolLayer other) {
    // A null core object gives null rather than an empty wrapper.
    return other != null ? new PictureFillSymbolLayer(other) : null;
  }

  /**
   * Handles the Request from the core layer.
   */
  private void onRequest(final CoreRequest request) {
    handleRequest(request);
  }

  /**
   * Common handler method for handling requests from the core.
   */
  private void handleRequest(final CoreRequest request) {

    // HTTP and HTTPS URIs go over the network; any other URI is read by the local loader.
    if (StringUtils.isHttpUri(request.getUri())) {
      mRequestHandler.execute(request, this);
    } else {
        // handle local file requests
      new ImageRequestLoader(request, null).load();
    }
  }

  private static CorePictureFillSymbolLayer createInternal(String uri) {
    // Rejects a null or empty URI before any core object is created.
    Preconditions.checkNotEmpty(uri, "uri");
    return new CorePictureFillSymbolLayer(uri);
  }

  /**
   * Gets the image used to render the symbol.
   */
  public CoreImage getImage() {
    // The image comes from the core layer and is likely unset until loading has completed.
    return mCorePictureFillSymbolLayer.getImage();
  }


  /**
   * Sets the color used to render the symbol.
   */
  public void setColor(CoreColor color) {
    mCorePictureFillSymbolLayer.setColor(color);
  }

  /**
   * Returns the native layer itself, so changes made through it show up in this wrapper.
   */
  public CorePictureFillSymbolLayer getInternal() {
    return mCorePictureFillSymbolLayer;
  }

}
