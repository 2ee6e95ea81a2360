package com.esri.arcgisruntime.symbology.picture;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.platform.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbol;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.symbology.FillSymbol;

/**
 * Fills the design of a Graphic with an image.
 *
 * @see FillSymbol
 */
public final class PictureFillSymbol extends FillSymbol implements Loadable, RemoteResource {

  private final LoadableDelegate mLoadableInner;
  /**
   * Serves the http(s) requests the core makes while loading the image.
   */
  private final RequestHandler mRequestHandler = new RequestHandler();
  private final CorePictureFillSymbol mCorePictureFillSymbol;
  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;
  /**
   * Never assigned in this class, so "raw" URIs fall back to reading the URI as a file.
   */
  private ImageToRawByteConverter mImageToRawByteConverter;

  @Override
  public void addDoneLoadingListener(final Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(final LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Gets the angle of the symbol.
   *
   * @return the angle
   */
  public double getAngle() {
    return mCorePictureFillSymbol.getAngle();
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Gets the height of the image.
   *
   * @return the image height
   */
  public float getHeight() {
    return mCorePictureFillSymbol.getHeight();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the opacity of the symbol, between 0 and 1.
   *
   * @return the opacity
   */
  public float getOpacity() {
    return mCorePictureFillSymbol.getOpacity();
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets the scale to apply to the image along the x-axis.
   *
   * @return the x-axis scale
   */
  public double getScaleX() {
    return mCorePictureFillSymbol.getScaleX();
  }

  /**
   * Gets the scale to apply to the image along the y-axis.
   *
   * @return the y-axis scale
   */
  public double getScaleY() {
    return mCorePictureFillSymbol.getScaleY();
  }

  @Override
  public String getUri() {
    return mCorePictureFillSymbol.getUri();
  }

  /**
   * Gets the width of the image.
   *
   * @return the image width
   */
  public float getWidth() {
    return mCorePictureFillSymbol.getWidth();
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

  /**
   * Sets the angle to rotate the symbol.
   *
   * @param angle the angle
   */
  public void setAngle(double angle) {
    mCorePictureFillSymbol.setAngle(angle);
  }

  @Override
  public void setCredential(final Credential credential) {
    mCredential = credential;
  }

  /**
   * Sets the height of the image.
   *
   * @param height the image height
   */
  public void setHeight(float height) {
    // Zero is allowed; negative values are rejected before reaching the core.
    Preconditions.checkNonNegative(height, "height");
    mCorePictureFillSymbol.setHeight(height);
  }

  /**
   * Sets the opacity of the image. This value must be between 0 and 1.
   *
   * @param opacity the opacity
   */
  public void setOpacity(float opacity) {
    // Both ends are inclusive, so 0 and 1 are valid.
    Preconditions.checkInRange(opacity, "opacity", 0.0, 1.0);
    mCorePictureFillSymbol.setOpacity(opacity);
  }

  @Override
  public void setRequestConfiguration(final RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Sets the horizontal scale to apply to the image.
   *
   * @param scaleX the image horizontal scale
   */
  public void setScaleX(double scaleX) {
    // Scales must be strictly greater than zero; 0 is rejected.
    Preconditions.checkPositive(scaleX, "scaleX");
    mCorePictureFillSymbol.setScaleX(scaleX);
  }

  /**
   * Sets the vertical scale to apply to the image.
   *
   * @param scaleY the image vertical scale
   */
  public void setScaleY(double scaleY) {
    Preconditions.checkPositive(scaleY, "scaleY");
    mCorePictureFillSymbol.setScaleY(scaleY);
  }

  /**
   * Sets the width of the image.
   *
   * @param width the image width
   */
  public void setWidth(float width) {
    // Zero is allowed; negative values are rejected before reaching the core.
    Preconditions.checkNonNegative(width, "width");
    mCorePictureFillSymbol.setWidth(width);
  }

  /**
   * Creates a PictureFillSymbol with the given image specified as a URL or local path.
   *
   * @param urlOrFilepath a string specifying the {@literal URL or local path} to the image
   */
  public PictureFillSymbol(String urlOrFilepath) {
    this(createInternal(urlOrFilepath));
  }

  public PictureFillSymbol(final CorePictureFillSymbol other) {
    super(other);
    // Load requests from the core are sent back through onRequest for this symbol.
    mLoadableInner = new LoadableDelegate(
      this, other, request -> onRequest(request));
    mCorePictureFillSymbol = other;
  }

  /**
   * Returns a PictureFillSymbol corresponding to a given CorePictureFillSymbol.
   */
  public static PictureFillSymbol fromInternal(final CorePictureFillSymbol other) {
    return other != null ? new PictureFillSymbol(other) : null;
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

    // http(s) requests use this symbol's credential and request configuration; anything else is
    // read locally.
    if (StringUtils.isHttpUri(request.getUri())) {
      mRequestHandler.execute(request, this);
    } else {
      // handle local file requests
      new ImageRequestLoader(request, mImageToRawByteConverter).load();

    }
  }

  private static CorePictureFillSymbol createInternal(String urlOrFilepath) {
    // Null or empty input is rejected before a core symbol is created.
    Preconditions.checkNotEmpty(urlOrFilepath, "url");
    return new CorePictureFillSymbol(urlOrFilepath);
  }

  /**
   * Gets the image used to render the symbol.
   */
  public CoreImage getImage() {
    return mCorePictureFillSymbol.getImage();
  }

}
