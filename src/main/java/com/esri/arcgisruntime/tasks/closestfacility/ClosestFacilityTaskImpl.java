/*
 * Wraps a core closest facility task so it can be loaded, carry an API key and credentials, and
 * run solves. Three public constructors take a service URI, a geodatabase path with a network
 * name, or a network dataset. Each validates its input in a static helper and then goes through
 * the private constructor, which builds the API-key helper and the load delegate from the core
 * task. Every load request from the core goes through handleRequest and executeRequest to the
 * RequestHandler. Task metadata and the network dataset are wrapped once and cached.
 * fetchDefaultParameters and solveAsync each ask the core for a new task and return a future that
 * converts the resulting CoreElement.
 */
package com.esri.arcgisruntime.tasks.closestfacility;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.apikey.ApiKeyResourceImpl;
import com.esri.arcgisruntime.impl.concurrent.CoreElementFuture;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreClosestFacilityTask;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreResourceProvider;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.tasks.networkanalysis.ClosestFacilityParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.ClosestFacilityResult;
import com.esri.arcgisruntime.tasks.networkanalysis.ClosestFacilityTaskInfo;

/**
 * A network task that solves closest facility problems on a given network.
 * Configure the task using {@link ClosestFacilityParameters}.
 */
public final class ClosestFacilityTaskImpl
    implements Loadable, RemoteResource, ApiKeyResource {

  /**
   * The single backing object; every constructor path assigns it before anything else reads it.
   */
  private final CoreClosestFacilityTask mCoreClosestFacilityTask;
  /**
   * getApiKey and setApiKey forward to this helper, which is built on the core task.
   */
  private final ApiKeyResourceImpl mAPIKeyResourceImpl;
  private final LoadableDelegate mLoadableInner;
  private final RequestHandler mRequestHandler = new RequestHandler();

  /**
   * Stored on this object only and returned as-is by the getter.
   */
  private Credential mCredentials;
  private RequestConfiguration mRequestConfiguration;
  /**
   * Lazy cache; once it is filled it is never reset.
   */
  private ClosestFacilityTaskInfo mClosestFacilityTaskInfo;
  /**
   * Set directly by the dataset constructor; otherwise it is filled lazily from the core task.
   */
  private TransportationNetworkDataset mTransportationNetworkDataset;
  /**
   * Only the URI constructor assigns this, so getUri returns null for tasks built from a
   * geodatabase or a dataset.
   */
  private String mUrl;

  /**
   * Creates an instance with a URI.
   *
   * @param uri
   *          URI
   */
  public ClosestFacilityTaskImpl(String uri) {
    this(createCoreFromUrl(uri));
    // Assigned after this(...) returns, because the private constructor does not take the URI.
    mUrl = uri;
  }

  private static CoreClosestFacilityTask createCoreFromUrl(String uri) {
    Preconditions.checkNotEmpty(uri, "url");
    return new CoreClosestFacilityTask(uri);
  }

  /**
   * Creates an instance with a local geodatabase file path and a network name.
   *
   * @param geodatabasePath
   *          geodatabase path
   * @param networkName
   *          network dataset name
   */
  public ClosestFacilityTaskImpl(String geodatabasePath, String networkName) {
    // Records no URI and no dataset; both are left to their defaults or to lazy lookup.
    this(createCoreFromGeodatabase(geodatabasePath, networkName));
  }

  private static CoreClosestFacilityTask createCoreFromGeodatabase(String geodatabasePath, String networkName) {
    Preconditions.checkNotEmpty(geodatabasePath, "geodatabasePath");
    Preconditions.checkNotEmpty(networkName, "networkName");
    return new CoreClosestFacilityTask(geodatabasePath, networkName);
  }

  /**
   * Creates an instance with a TransportationNetworkDataset.
   *
   * @param dataset
   *          network dataset
   */
  public ClosestFacilityTaskImpl(TransportationNetworkDataset dataset) {
    this(createCoreFromDataset(dataset));
    // Keeps the caller's instance, so getTransportationNetworkDataset returns the same object and
    // never queries the core.
    mTransportationNetworkDataset = dataset;
  }

  private static CoreClosestFacilityTask createCoreFromDataset(TransportationNetworkDataset dataset) {
    // Checked before dataset.getInternal(), which would otherwise be called on null.
    Preconditions.checkNotNull(dataset, "dataset");
    return new CoreClosestFacilityTask(dataset.getInternal());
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

  /**
   * {@inheritDoc}
   */
  @Override
  public String getApiKey() {
    return mAPIKeyResourceImpl.getApiKey();
  }

  @Override
  public Credential getCredential() {
    return mCredentials;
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
    return mUrl;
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

  /**
   * {@inheritDoc}
   */
  @Override
  public void setApiKey(String apiKey) {
    mAPIKeyResourceImpl.setApiKey(apiKey);
  }

  @Override
  public void setCredential(Credential credentials) {
    mCredentials = credentials;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  private void handleRequest(CoreRequest request) {

    // Every request, whatever its URL, goes to the request handler; there is no local-load branch
    // like the one in the picture symbols.
    executeRequest(request);
  }

  private void executeRequest(CoreRequest request) {

    // Passes this object as the resource, together with the request.
    mRequestHandler.execute(request, this);
  }

  private ClosestFacilityTaskImpl(CoreClosestFacilityTask coreClosestFacilityTask) {
    mCoreClosestFacilityTask = coreClosestFacilityTask;
    mAPIKeyResourceImpl = new ApiKeyResourceImpl(coreClosestFacilityTask);
    // Must come after mCoreClosestFacilityTask is assigned, because createLoadableInner reads that
    // field.
    mLoadableInner = createLoadableInner();
  }

  /**
   * Gets the metadata of the ClosestFacilityTask.
   *
   * @return the metadata of the ClosestFacilityTask
   */
  public ClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
    // While the cache is still null the core is asked again, so a null result is retried on the
    // next call.
    if (mClosestFacilityTaskInfo == null) {
      mClosestFacilityTaskInfo = ClosestFacilityTaskInfo.createFromInternal(
          mCoreClosestFacilityTask.getClosestFacilityTaskInfo());
    }
    return mClosestFacilityTaskInfo;
  }

  /**
   * Gets the network dataset for the ClosestFacilityTask.
   *
   * @return the TransportationNetworkDataset for this ClosestFacilityTask
   */
  public TransportationNetworkDataset getTransportationNetworkDataset() {
    // Skipped entirely when the dataset constructor has already set the field.
    if (mTransportationNetworkDataset == null) {
      mTransportationNetworkDataset = TransportationNetworkDataset.createFromInternal(
          mCoreClosestFacilityTask.getTransportationNetworkDataset());
    }
    return mTransportationNetworkDataset;
  }

  /**
   * Returns a future to get the default ClosestFacilityParameters for the
   * ClosestFacilityTask.
   *
   * @return a future to get the default ClosestFacilityParameters
   */
  public ListenableFuture<ClosestFacilityParameters> fetchDefaultParameters() {

    // Each call asks the core for a new task; the returned parameters are not cached.
    CoreTask coreTask = mCoreClosestFacilityTask.createDefaultParameters();

    CoreElementFuture<ClosestFacilityParameters> coreElementFuture = new CoreElementFuture<ClosestFacilityParameters>(coreTask) {

      @Override
      protected ClosestFacilityParameters convertResult(CoreElement coreElement) {
        // Runs when the core element arrives and wraps its closest facility parameters.
        return ClosestFacilityParameters.createFromInternal(coreElement.getClosestFacilityParameters());
      }
    };

    return coreElementFuture;
  }

  /**
   * Asynchronously solves the {@link ClosestFacilityParameters} and returns a
   * future to get the {@link ClosestFacilityResult}.
   *
   * @param closestFacilityParameters
   *          the ClosestFacilityParameters to use
   * @return a future to get the ClosestFacilityResult
   */
  public ListenableFuture<ClosestFacilityResult> solveAsync(ClosestFacilityParameters closestFacilityParameters) {

    // Rejects null before getInternal() is called on the parameters.
    Preconditions.checkNotNull(closestFacilityParameters, "closestFacilityParameters");

    // The core solve is given the parameters' internal object, so it uses their state as of this
    // call.
    CoreTask coreTask = mCoreClosestFacilityTask.solveClosestFacility(closestFacilityParameters.getInternal());

    return new CoreElementFuture<ClosestFacilityResult>(coreTask) {

      @Override
      protected ClosestFacilityResult convertResult(CoreElement coreElement) {
        return ClosestFacilityResult.createFromInternal(coreElement.getClosestFacilityResult());
      }
    };
  }

  private LoadableDelegate createLoadableInner() {
    // The callback sends each core request to handleRequest, and the delegate is tied to the core
    // task stored above.
    return new LoadableDelegate(this, mCoreClosestFacilityTask, cRequest -> ClosestFacilityTaskImpl.this.handleRequest(cRequest));
  }

  /**
   * Sets the resource provider on the underlying core task.
   *
   * @param coreResourceProvider
   *          the CoreResourceProvider to use
   */
  public void setResourceProvider(CoreResourceProvider coreResourceProvider) {
    // Forwards straight to the core task; nothing is stored on this wrapper.
    mCoreClosestFacilityTask.setResourceProvider(coreResourceProvider);
  }
}
