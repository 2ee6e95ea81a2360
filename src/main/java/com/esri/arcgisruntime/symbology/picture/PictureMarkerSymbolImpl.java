package com.esri.arcgisruntime.symbology.picture;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbol;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.symbology.MarkerSymbol;

/**
 * This class represents a symbol that uses an image to generate the symbol.
 */
public final class PictureMarkerSymbolImpl extends MarkerSymbol implements Loadable, RemoteResource {

  private final RequestHandler mRequestHandler = new RequestHandler();
  private final LoadableDelegate mLoadableInner;
  private final CorePictureMarkerSymbol mCorePictureMarkerSymbol;

  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;
  private ImageToRawByteConverter mImageToRawByteConverter;

  /**
   * Creates a picture marker symbol from the specified URL.
   *
   * @param imageUrl
   *          image url
   */
  public PictureMarkerSymbolImpl(String imageUrl) {
    // Delegates with a null request configuration, so requests use whatever configuration is set
    // later through setRequestConfiguration.
    this(imageUrl, null);
  }

  /**
   * Wraps an existing core symbol; the credential, request configuration and converter all start
   * out null here.
   */
  public PictureMarkerSymbolImpl(CorePictureMarkerSymbol internalPictureMarkerSymbol) {
    super(internalPictureMarkerSymbol);
    // The delegate routes each core request back to this instance, so loading depends on
    // loadRequest below.
    mLoadableInner = new LoadableDelegate(this, internalPictureMarkerSymbol,
        cRequest -> PictureMarkerSymbolImpl.this.handleRequest(cRequest));
    mCorePictureMarkerSymbol = internalPictureMarkerSymbol;
  }

  public static PictureMarkerSymbolImpl createFromInternal(CorePictureMarkerSymbol internalPictureMarkerSymbol) {
    // Returns null for a null core object instead of wrapping it, so callers must handle a null
    // result.
    return internalPictureMarkerSymbol != null ? new PictureMarkerSymbolImpl(internalPictureMarkerSymbol) : null;
  }

  /**
   * Creates a picture marker with the specified URL and RequestConfiguration
   * parameters.
   *
   * @param imageUrl
   *          image url
   * @param requestConfiguration
   *          the request configuration used by this symbol
   */
  public PictureMarkerSymbolImpl(String imageUrl, RequestConfiguration requestConfiguration) {
    this(createInternalFromUrl(imageUrl));
    // Assigned only after the chained constructor has built the core symbol and load delegate.
    mRequestConfiguration = requestConfiguration;
  }

  private void handleRequest(CoreRequest cRequest) {
    loadRequest(cRequest);
  }

  private static CorePictureMarkerSymbol createInternalFromUrl(String imageUrl) {
    // Rejects an empty URL before any core object is created.
    Preconditions.checkNotEmpty(imageUrl, "url");
    return new CorePictureMarkerSymbol(imageUrl);
  }

  public PictureMarkerSymbolImpl(ImageToRawByteConverter imageToRawByteConverter) {
    this(createInternalFromConverter(imageToRawByteConverter));
    // Stored after construction; loadRequest reads it for every request that is not a web URL.
    mImageToRawByteConverter = imageToRawByteConverter;
  }

  private static CorePictureMarkerSymbol createInternalFromConverter(ImageToRawByteConverter imageToRawByteConverter) {
    // Checked here, because the hashCode call below would otherwise throw NullPointerException.
    if (imageToRawByteConverter == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "imageToByteConverter"));
    }
    // The URI is "raw" followed by the converter's hash code, for example "raw12345"; two
    // converters with equal hash codes yield the same URI.
    return new CorePictureMarkerSymbol("raw" + imageToRawByteConverter.hashCode());
  }

  /**
   * Gets the height of this PictureMarkerSymbol.
   *
   * @return height
   */
  public float getHeight() {
    return mCorePictureMarkerSymbol.getHeight();
  }

  /**
   * Sets the height of this PictureMarkerSymbol.
   *
   * @param height
   *          of PictureMarkerSymbol
   */
  public void setHeight(float height) {
    // Zero is allowed; only negative heights are rejected.
    if (height < 0.0f) {
      throw new IllegalArgumentException("Height can't be less than 0.");
    }
    mCorePictureMarkerSymbol.setHeight(height);
  }

  /**
   * Gets the opacity for this PictureMarkerSymbol.
   *
   * @return the opacity
   */
  public float getOpacity() {
    return mCorePictureMarkerSymbol.getOpacity();
  }

  /**
   * Sets the opacity for this PictureMarkerSymbol (0.0 <= opacity <= 1.0).
   */
  public void setOpacity(float alpha) {
    // Opacity must lie within 0.0 to 1.0 inclusive, so 0.5 passes and 1.01 throws.
    checkRange(alpha, "opacity");
    mCorePictureMarkerSymbol.setOpacity(alpha);
  }

  /**
   * Gets width of this PictureMarkerSymbol.
   *
   * @return width of PictureMarkerSymbol
   */
  public float getWidth() {
    return mCorePictureMarkerSymbol.getWidth();
  }

  /**
   * Sets width of this PictureMarkerSymbol.
   *
   * @param width
   *          the size of PictureMarkerSymbol
   */
  public void setWidth(float width) {
    // Zero is allowed; only negative widths are rejected.
    if (width < 0.0f) {
      throw new IllegalArgumentException("Width can't be less than 0.");
    }
    mCorePictureMarkerSymbol.setWidth(width);
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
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
    return mCorePictureMarkerSymbol.getUri();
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

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  public CoreImage getImage() {
    return mCorePictureMarkerSymbol.getImage();
  }

  /**
   * Loads a CoreRequest. Web URLs are submitted to the mRequestHandler; any
   * other request is loaded by an ImageRequestLoader using the
   * mImageToRawByteConverter.
   *
   * @param cRequest the CoreRequest to be loaded
   */
  private void loadRequest(CoreRequest cRequest) {
    // Requests whose URL is not a web URL are served from the converter, which is null unless the
    // converter constructor was used.
    if (!StringUtils.isWebUrl(cRequest.getUrl())) {
      new ImageRequestLoader(cRequest, mImageToRawByteConverter).load();
    } else {
      mRequestHandler.execute(cRequest, this);
    }
  }

  /**
   * Check range.
   *
   * @param val the value to check
   * @param valName the value name used in exception message
   */
  private static void checkRange(float val, String valName) {
    // Both bounds are inclusive; a NaN passes this check because both comparisons are false.
    if (val < 0.0f || val > 1.0f) {
      throw new IllegalArgumentException(
          String.format("Parameter %s is out of range", valName));
    }
  }
}
