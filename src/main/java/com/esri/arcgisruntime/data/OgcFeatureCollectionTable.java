package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.collections.ElementConverter;
import com.esri.arcgisruntime.internal.collections.EnumConverter;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.io.QueryRequestArgs;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureCollectionTable;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.wrappers.CoreElementFuture;
import com.esri.arcgisruntime.internal.wrappers.WrapperCache;
import com.esri.arcgisruntime.layers.OgcFeatureCollectionInfo;

import java.util.List;

/**
 * A feature table for working with an OGC feature collection.
 */
public final class OgcFeatureCollectionTable extends FeatureTable {

  /** This method wraps the native feature collection table in the Java feature collection table. */
  private static OgcFeatureCollectionTable wrapInternalTable(CoreOGCFeatureCollectionTable internalOGCFeatureCollectionTable) {
    // Wrappers made from the cache callback are not added to the cache again, because the cache
    // itself records them.
    return new OgcFeatureCollectionTable(internalOGCFeatureCollectionTable, false);
  }

  // This method will be used to create the wrapper objects.
  private static final WrapperCache.Callback<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable> WRAPPER_CALLBACK = OgcFeatureCollectionTable::wrapInternalTable;
  /**
   * The cache returns the same Java table for the same internal table, so repeated lookups give
   * one object.
   */
  private static final WrapperCache<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);
  private final RequestHandler mRequestHandler = new RequestHandler();

  private final CoreOGCFeatureCollectionTable mCoreOGCFeatureCollectionTable;

  /**
   * Creates an OGC feature collection table from a {@code OgcFeatureCollectionInfo}.
   *
   * @param featureCollectionInfo the given OgcFeatureCollectionInfo
   */
  public OgcFeatureCollectionTable(OgcFeatureCollectionInfo featureCollectionInfo) {
    // Tables built by the public constructors register themselves so later lookups of the internal
    // table find this same object.
    this(toInternalTable(featureCollectionInfo), true);
  }

  /**
   * Returns the Java wrapper table for an internal table, using the wrapper cache.
   *
   * @param coreOGCFeatureCollectionTable c++ ogc feature collection table
   * @return a feature collection table wrapper, or null if the internal table is null
   */
  public static OgcFeatureCollectionTable createFromInternal(CoreOGCFeatureCollectionTable coreOGCFeatureCollectionTable) {
    // A null internal table gives null instead of reaching the cache.
    return coreOGCFeatureCollectionTable != null ? WRAPPER_CACHE.getWrapper(coreOGCFeatureCollectionTable) : null;
  }

  /**
   * Creates an internal table from a {@code OgcFeatureCollectionInfo}.
   *
   * @param featureCollectionInfo the given OgcFeatureCollectionInfo
   * @return internal table
   */
  private static CoreOGCFeatureCollectionTable toInternalTable(OgcFeatureCollectionInfo featureCollectionInfo) {
    // A null info fails here, before getInternal is called on it.
    Preconditions.checkNotNull(featureCollectionInfo, "ogcFeatureCollectionInfo");
    return new CoreOGCFeatureCollectionTable(featureCollectionInfo.getInternal());
  }

  /**
   * Returns the internal table.
   */
  @Override
  public CoreOGCFeatureCollectionTable getInternal() {
    return mCoreOGCFeatureCollectionTable;
  }

  /**
   * Constructs an OgcFeatureCollectionTable from existing CoreOGCFeatureCollectionTable.
   *
   * @param internal the internal table
   * @param putInCache whether to register this wrapper in the wrapper cache
   */
  private OgcFeatureCollectionTable(CoreOGCFeatureCollectionTable internal, boolean putInCache) {
    super(internal);
    mCoreOGCFeatureCollectionTable = internal;
    if (putInCache) {
      WRAPPER_CACHE.addWrapper(this, internal);
    }
  }

  /**
   * A method that returns the request mode.
   */
  public ServiceFeatureTable.FeatureRequestMode getFeatureRequestMode() {
    return EnumConverter.toFeatureRequestMode(mCoreOGCFeatureCollectionTable.getFeatureRequestMode());
  }

  /**
   * Returns the URL for the service used by this table.
   *
   * @return the URL for the service used by this table
   */
  public String getUrl() {
    return mCoreOGCFeatureCollectionTable.getUrl();
  }

  /**
   * Passes a request of the internal table on to the request handler.
   *
   * @param coreRequest the request
   */
  @Override
  protected void onRequestRequired(CoreRequest coreRequest) {
    // Only the request URI is passed on; the other two query arguments are left null.
    mRequestHandler.execute(coreRequest, new QueryRequestArgs(coreRequest.getUri(), null, null));
  }

  /**
   * Asynchronously populates the table with features queried from the service.
   *
   * @param parameters Query parameters
   * @param clearCache whether to clear the cache
   * @param outFields the names of the fields to populate
   * @return the query result in a future that may be added to a callback.
   */
  public ListenableFuture<FeatureQueryResult> populateFromServiceAsync(QueryParameters parameters, boolean clearCache, List<String> outFields) {
    // Query parameters are required; outFields is converted without a null check here.
    Preconditions.checkNotNull(parameters, "queryParameters");
    CoreVector outFieldsVector = ElementConverter.toCoreVector(outFields, String.class);
    // The native query begins now; the future only changes the native result into a
    // FeatureQueryResult.
    return new CoreElementFuture<FeatureQueryResult>(mCoreOGCFeatureCollectionTable.populateFromService(parameters.getInternal(), clearCache, outFieldsVector)) {
      @Override
      protected FeatureQueryResult convert(CoreElement coreElement) {
        return (FeatureQueryResult) ElementConverter.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * Sets the request mode for the table.
   */
  public void setFeatureRequestMode(ServiceFeatureTable.FeatureRequestMode featureRequestMode) {
    Preconditions.checkNotNull(featureRequestMode, "featureRequestMode");
    mCoreOGCFeatureCollectionTable.setFeatureRequestMode(EnumConverter.toCoreFeatureRequestMode(featureRequestMode));
  }

  /**
   * Creates an OGC feature collection table from a URL and a feature collection.
   *
   * @param url OGC feature service URL
   * @param collectionId OGC feature collection ID
   */
  public OgcFeatureCollectionTable(String url, String collectionId) {
    this(createCoreTable(url, collectionId), true);
  }

  private static CoreOGCFeatureCollectionTable createCoreTable(String url, String collectionId) {
    // Empty or null url or collection id is rejected before the native table is made.
    Preconditions.checkNotEmpty(url, "url");
    Preconditions.checkNotEmpty(collectionId, "collectionId");
    return new CoreOGCFeatureCollectionTable(url, collectionId);
  }
}
