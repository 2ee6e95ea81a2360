package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcgisservices.ArcGISFeatureServiceInfo;
import com.esri.arcgisruntime.arcgisservices.FeatureServiceSessionType;
import com.esri.arcgisruntime.arcgisservices.ServiceVersionInfo;
import com.esri.arcgisruntime.arcgisservices.ServiceVersionParameters;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.collections.ConnectedTableList;
import com.esri.arcgisruntime.internal.collections.ElementConverter;
import com.esri.arcgisruntime.internal.collections.EnumConverter;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreServiceGeodatabase;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.internal.wrappers.CoreElementFuture;
import com.esri.arcgisruntime.internal.wrappers.WrapperCache;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.List;

/**
 * A geodatabase containing tables from an ArcGIS feature service.
 *
 * <h3>Service Geodatabase Properties</h3>
 *
 * <ul>
 *   <li>{@link ServiceGeodatabase#getLoadStatus()} - tells the status of the connection to the geodatabase.</li>
 *   <li>{@link ServiceGeodatabase#getLoadError()} - tells you what error occurred, if any, when loading the geodatabase.</li>
 *   <li>{@link ServiceGeodatabase#getUri()} - tells you what ArcGIS service was used to make the database. </li>
 *   <li>{@link ServiceGeodatabase#getDefaultVersionName()} - the name of the version from version properties that is the default.</li>
 *   <li>{@link ServiceGeodatabase#getVersionName() } - the name of the version in the geodatabase.</li>
 *   <li>{@link ServiceGeodatabase#hasLocalEdits() } - tells if the ServiceGeodatabase has local edits.</li>
 * </ul>
 *
 *
 * <h3>Service Geodatabase Methods</h3>
 *
 * <ul>
 *   <li>{@link ServiceGeodatabase#getTable } - returns the ServiceFeatureTable extracted from layerId.</li>
 *   <li>{@link ServiceGeodatabase#applyEditsAsync() } - applies the local edits to the server.</li>
 *   <li>{@link ServiceGeodatabase#closeAsync() } - closes the geodatabase.</li>
 *   <li>{@link ServiceGeodatabase#createVersionAsync(ServiceVersionParameters) } - creates a new version.</li>
 *   <li>{@link ServiceGeodatabase#fetchVersionsAsync() } - fetches the versions from the server.</li>
 *   <li>{@link ServiceGeodatabase#switchVersionAsync(String) } - switches version with the versionName.</li>
 *   <li>{@link ServiceGeodatabase#undoLocalEditsAsync() } - discards the local edits.</li>
 * </ul>
 */
public final class ServiceGeodatabase implements Loadable, RemoteResource {

  //By using the wrapper cache we ensure that we use the same java object to wrap each native object
  private static ServiceGeodatabase wrapInternalGeodatabase(CoreServiceGeodatabase internalGeodatabase) {
    // The cache records wrappers it makes itself, so this path skips registration.
    return new ServiceGeodatabase(internalGeodatabase, false);
  }

  //A callback to create the java wrapper objects
  private static final WrapperCache.Callback<CoreServiceGeodatabase, ServiceGeodatabase> WRAPPER_CALLBACK = ServiceGeodatabase::wrapInternalGeodatabase;

  //This is the cache that maps the internal object to the java wrapper. It uses the callback to wrap newly internal objects.
  private static final WrapperCache<CoreServiceGeodatabase, ServiceGeodatabase> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  //A variable containing the native object
  private final CoreServiceGeodatabase mCoreServiceGeodatabase;

  // a object used for requests
  private final RequestHandler mRequestHandler;

  /**
   * The geodatabase's credential for a secured service.
   */
  private Credential mCredential;

  /**
   * Additional request configuration such as query interceptors and request headers.
   */
  private RequestConfiguration mRequestConfiguration;

  /**
   * Geodatabase's connected feature tables.
   */
  private ListenableList<ServiceFeatureTable> mConnectedFeatureTables;

  private final LoadableDelegate mLoadableInner;

  private ArcGISFeatureServiceInfo mArcGISFeatureServiceInfo;

  /**
   * A constructor for a service geodatabase that makes a geodatabase located at the given service URL.
   *
   * @param url the location of the ArcGIS service
   */
  public ServiceGeodatabase(String url) {
    // Passing a null version picks the core constructor that takes only the URL.
    this(createCoreGeodatabase(url, null), true);
  }

  /**
   * Wraps the given internal geodatabase.
   *
   * @param coreServiceGeodatabase The internal geodatabase
   * @param putInCache whether to register this wrapper in the wrapper cache
   */
  private ServiceGeodatabase(CoreServiceGeodatabase coreServiceGeodatabase, boolean putInCache) {
    mRequestHandler = new RequestHandler();
    // This local copy of this is used in the method reference that gives the loadable delegate its
    // request handler.
    ServiceGeodatabase parent = this;
    mCoreServiceGeodatabase = coreServiceGeodatabase;
    // The delegate passes load requests to handleRequest, which sends them through this object's
    // request handler.
    mLoadableInner = new LoadableDelegate(this, mCoreServiceGeodatabase, parent::handleRequest);
    if (putInCache) {
      // Only wrappers made by the public constructors are registered; the cache adds callback-made
      // wrappers on its own.
      WRAPPER_CACHE.addWrapper(this, coreServiceGeodatabase);
    }
  }

  /**
   * Makes a service geodatabase located at the given service URL, using the given version if it is not null.
   */
  private static CoreServiceGeodatabase createCoreGeodatabase(String url, String version) {
    Preconditions.checkNotEmpty(url, "serviceUrl");

    // A null version selects the URL-only native constructor, not a null version string.
    return version != null ? new CoreServiceGeodatabase(url, version) :
      new CoreServiceGeodatabase(url);
  }

  /**
   * Creates a service geodatabase located at the given service URL, connected to the given version.
   *
   * @param serviceUrl the location of the ArcGIS service
   * @param version    the version of the service to connect to
   */
  public ServiceGeodatabase(String serviceUrl, String version) {
    this(createCoreGeodatabase(serviceUrl, version), true);
  }

  /**
   * Creates a Geodatabase from a remote service with a specific version and the specified sessionType.
   *
   * @param serviceUrl the url for the service
   * @param version    the version of the service to connect to
   * @param sessionType  the feature service session type
   */
  public ServiceGeodatabase(String serviceUrl, String version, FeatureServiceSessionType sessionType) {
    this(createCoreGeodatabaseWithSession(serviceUrl, version, sessionType), true);
  }

  /**
   * Makes a service geodatabase located at the given service URL.
   *
   * @param geodatabaseUrl the location of the ArcGIS service.
   * @param sessionType    the feature service session type
   */
  public ServiceGeodatabase(String geodatabaseUrl, FeatureServiceSessionType sessionType) {
    this(createCoreGeodatabaseWithSession(geodatabaseUrl, null, sessionType), true);
  }

  private static CoreServiceGeodatabase createCoreGeodatabaseWithSession(String geodatabaseUrl, String version,
    FeatureServiceSessionType sessionType) {
    Preconditions.checkNotEmpty(geodatabaseUrl, "url");
    // The session type is checked before it is converted into its core value.
    Preconditions.checkNotNull(sessionType, "sessionType");
    return version != null ? new CoreServiceGeodatabase(geodatabaseUrl, version, EnumConverter.toCoreFeatureServiceSessionType(sessionType)) :
      new CoreServiceGeodatabase(geodatabaseUrl, EnumConverter.toCoreFeatureServiceSessionType(sessionType));
  }

  /**
   * Applies the local edits to the server.
   *
   * @return the edit results for the feature tables
   */
  public ListenableFuture<List<FeatureTableEditResult>> applyEditsAsync() {
    // The native apply-edits operation begins here; the future converts its result into a list of
    // edit results.
    return new CoreElementFuture<List<FeatureTableEditResult>>(mCoreServiceGeodatabase.applyEdits()) {
      @Override
      protected List<FeatureTableEditResult> convert(CoreElement coreElement) {
        return (List<FeatureTableEditResult>) ElementConverter.fromCoreElement(coreElement);
      }
    };
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Closes the geodatabase.
   *
   * @return the future to track the status of the class being closed.
   */
  public ListenableFuture<Void> closeAsync() {

    return new CoreElementFuture<Void>(mCoreServiceGeodatabase.close()) {
      @Override
      protected Void convert(CoreElement coreElement) {
        return null;
      }
    };
  }

  /**
   * Creates a new version.
   *
   * @param newVersion the parameters for creating a new version
   * @return {@link ListenableFuture}<{@link ServiceVersionInfo}> for the asynchronous operation
   */
  public ListenableFuture<ServiceVersionInfo> createVersionAsync(ServiceVersionParameters newVersion) {
    Preconditions.checkNotNull(newVersion, "newVersion");
    return new CoreElementFuture<ServiceVersionInfo>(mCoreServiceGeodatabase.createVersion(newVersion.getInternal())) {
      @Override
      protected ServiceVersionInfo convert(CoreElement coreElement) {
        // Ownership is set from the current credential before the new version is handed to the
        // caller.
        ServiceVersionInfo serviceVersionInfo = ServiceVersionInfo.createFromInternal(coreElement.getServiceVersionInfo());
        recordVersionOwner(serviceVersionInfo);
        return serviceVersionInfo;
      }
    };
  }

  /**
   * Fetches versions from the server.
   *
   * @return {@link ListenableFuture}<List<{@link ServiceVersionInfo}>> for the asynchronous operation
   */
  public ListenableFuture<List<ServiceVersionInfo>> fetchVersionsAsync() {
    return new CoreElementFuture<List<ServiceVersionInfo>>(mCoreServiceGeodatabase.fetchVersions()) {
      @Override
      protected List<ServiceVersionInfo> convert(CoreElement coreElement) {
        // Each version is marked after the fetch, because ownership depends on this object's
        // credential.
        List<ServiceVersionInfo> result = (List<ServiceVersionInfo>) ElementConverter.fromCoreElement(coreElement);
        // update the ServiceVersionInfo objects with ownership based on credential
        for (ServiceVersionInfo versionInfo : result) {
          recordVersionOwner(versionInfo);
        }
        return result;
      }
    };
  }

  private void recordVersionOwner(ServiceVersionInfo versionInfo) {
    // update the ServiceVersionInfo object with ownership based on credential
    String username = mCredential != null ? mCredential.getUsername() : null;
    // only attempting to update if the credential is defined
    if (username != null) {
      // The split takes a regular expression, so the dot is escaped. For "jsmith.draft" the tokens
      // are "jsmith" and "draft"; the owner flag is true only when the username equals "jsmith"
      // exactly, with case counted.
      String[] nameTokens = versionInfo.getName().split("\\.");
      // first token is the owner, assuming the Credentials username match is case sensitive
      if (nameTokens.length > 0) {
        // A name with no dot yields one token, the whole name, so the match is against the full
        // name.
        versionInfo.setOwner(username.equals(nameTokens[0]));
      }
    }
  }

  /**
   * Gets a list of {@link ServiceFeatureTable} objects associated with this geodatabase.
   *
   * @return {@link ListenableList}<{@link ServiceFeatureTable}>
   */
  public ListenableList<ServiceFeatureTable> getConnectedTables() {
    // The list is made on first use and kept, so every later call returns the same object.
    if (mConnectedFeatureTables == null) {
      mConnectedFeatureTables = new ConnectedTableList<>(null, mCoreServiceGeodatabase.getConnectedTables());
    }
    return mConnectedFeatureTables;
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Returns the Default Version Name specified within the version properties of the service geodatabase.
   *
   * @return the name of the version from version properties that is the default. Use this to switch back to the
   * default version.
   */
  public String getDefaultVersionName() {
    return mCoreServiceGeodatabase.getDefaultVersionName();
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

  /**
   * Returns the Service Info for this geodatabase as an ArcGISFeatureServiceInfo object.
   *
   * @return {@code ArcGISFeatureServiceInfo} object containing information pertaining to an ArcGIS feature service
   */
  public ArcGISFeatureServiceInfo getServiceInfo() {
    // The service info is wrapped once and kept; later calls return the same object and do not
    // query the native object again.
    if (mArcGISFeatureServiceInfo == null) {
      mArcGISFeatureServiceInfo = ArcGISFeatureServiceInfo.createFromInternal(
        mCoreServiceGeodatabase.getServiceInfo());
    }

    return mArcGISFeatureServiceInfo;
  }

  /**
   * Returns the configured session type.
   *
   * @return The session type
   */
  public FeatureServiceSessionType getSessionType() {
    return EnumConverter.toFeatureServiceSessionType(mCoreServiceGeodatabase.getSessionType());
  }

  /**
   * Gets the Service Feature Table at the given layer ID in the geodatabase. If the table has no credential of its
   * own, the credential of this geodatabase is applied to it.
   *
   * @param layerId the layer ID of the desired feature service table in the geodatabase
   * @return the feature service table extracted from the geodatabase at the given layer ID
   */
  public ServiceFeatureTable getTable(long layerId) {
    // The native table is wrapped through createFromInternal, so the same layer gives back the
    // same wrapper.
    ServiceFeatureTable serviceFeatureTable = ServiceFeatureTable.createFromInternal(
      mCoreServiceGeodatabase.getTable(layerId));
    // A credential the table already has is kept; the geodatabase credential is used only when the
    // table has none.
    if (serviceFeatureTable.getCredential() == null && mCredential != null) {
      serviceFeatureTable.setCredential(mCredential);
    }
    return serviceFeatureTable;
  }

  /**
   * Return the URI of a geodatabase on a remote REST service.
   *
   * @return the geodatabase URI
   */
  @Override
  public String getUri() {
    return mCoreServiceGeodatabase.getUri();
  }

  /**
   * Returns the name of the version in the {@link ServiceGeodatabase} that is currently being accessed.
   *
   * @return the name of the version in the geodatabase
   */
  public String getVersionName() {
    return mCoreServiceGeodatabase.getVersionName();
  }

  /**
   * Returns true if there are local edits made to the tables in this service geodatabase.
   *
   * @return true if there are local edits made to features in the tables contained in the geodatabase
   */
  public boolean hasLocalEdits() {
    return mCoreServiceGeodatabase.hasLocalEdits();
  }

  /**
   * Returns true if the service supports branch versioning.
   *
   * @return boolean, true if supports branch versioning, false otherwise
   */
  public boolean isSupportsBranchVersioning() {
    return mCoreServiceGeodatabase.getSupportsBranchVersioning();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Sets the credential for this geodatabase.
   *
   * @param credential for secured service
   */
  @Override
  public void setCredential(Credential credential) {
    // Changing the credential does not reach tables that were already handed out; it affects only
    // later getTable calls and version ownership checks.
    mCredential = credential;
  }

  /**
   * @param requestConfiguration a request configuration for this object to be used for all service and resource
   *                             requests.
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Specifies the session type for data access on this geodatabase.
   *
   * @param sessionType The session type to be used for data access on this geodatabase.
   */
  public void setSessionType(FeatureServiceSessionType sessionType) {
    Preconditions.checkNotNull(sessionType, "sessionType");
    mCoreServiceGeodatabase.setSessionType(EnumConverter.toCoreFeatureServiceSessionType(sessionType));
  }

  /**
   * Switches version with {@code versionName}.
   *
   * @param versionName the version to switch to
   * @return {@link ListenableFuture}<{@link Void}> for the asynchronous operation
   */
  public ListenableFuture<Void> switchVersionAsync(String versionName) {
    // Only null is rejected here; an empty name is passed on to the native switch.
    Preconditions.checkNotNull(versionName, "versionName");
    return new CoreElementFuture<Void>(mCoreServiceGeodatabase.switchVersion(versionName)) {
      @Override
      protected Void convert(CoreElement coreElement) {
        // always return null
        return null;
      }
    };
  }

  /**
   * Discards the local edits.
   *
   * @return {@link ListenableFuture}<{@link Void}> for the asynchronous operation
   */
  public ListenableFuture<Void> undoLocalEditsAsync() {
    return new CoreElementFuture<Void>(mCoreServiceGeodatabase.undoLocalEdits()) {
      @Override
      protected Void convert(CoreElement coreElement) {
        // always return null
        return null;
      }
    };
  }

  private void forwardRequest(CoreRequest coreRequest) {
    // This object is passed as the remote resource, so its credential and request configuration
    // apply to the request.
    mRequestHandler.execute(coreRequest, this);
  }

  private void handleRequest(CoreRequest coreRequest) {
    forwardRequest(coreRequest);
  }

}
