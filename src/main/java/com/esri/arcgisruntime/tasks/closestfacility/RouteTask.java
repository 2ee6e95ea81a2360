package com.esri.arcgisruntime.tasks.closestfacility;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureCollection;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.internal.apikey.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.concurrent.CoreElementFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreResourceProvider;
import com.esri.arcgisruntime.internal.jni.CoreRouteTask;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.a.m.RequestHandler;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteResult;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteTaskInfo;

/**
 *  A loadable route task that wraps a CoreRouteTask. It can be created from a service URL, a local database and
 *  network name, or a TransportationNetworkDataset, and solves routes asynchronously.
 */
public final class RouteTask implements Loadable, RemoteResource, ApiKeyResource {

  private final RequestHandler mRequestHandler = new RequestHandler();
  private final CoreRouteTask mCoreRouteTask;
  private RouteTaskInfo mRouteTaskInfo;
  private TransportationNetworkDataset mTransportationNetworkDataset;
  private final LoadableDelegate mLoadableInner;
  private Credential mCredentials;
  private RequestConfiguration mRequestConfiguration;
  private String mUrl;

  /**
   * Creates a new instance of RouteTask using the service URL.
   *
   * @param url  a string representing the URL of the route service to use.
   */
  public RouteTask(String url) {
    this(createCoreRouteTaskFromUrl(url));
    // Only the URL constructor records mUrl, so getUri() returns null for tasks built from a local
    // database or a TransportationNetworkDataset. It is assigned after the delegating call because
    // the private constructor has no URL parameter.
    mUrl = url;
  }

  private static CoreRouteTask createCoreRouteTaskFromUrl(String url) {
    // An empty or null URL is rejected here, before any core task is built, so no CoreRouteTask is
    // ever created for invalid input.
    Preconditions.checkNotEmpty(url, "url");
    return new CoreRouteTask(url);
  }

  /**
   * Creates a new instance of RouteTask using a local database path and network name.
   *
   * @param path            the local path of the database that contains the transportation network.
   * @param networkDsetName the name of the network that the analysis is performed on.
   */
  public RouteTask(String path, String networkDsetName) {
    this(createCoreRouteTaskFromNetwork(path, networkDsetName));
  }

  private static CoreRouteTask createCoreRouteTaskFromNetwork(String path, String networkDsetName) {
    // Both arguments are checked before construction. The names given to the checks, databasePath
    // and networkName, are the ones that appear in the errors, not the Java parameter names.
    Preconditions.checkNotEmpty(path, "databasePath");
    Preconditions.checkNotEmpty(networkDsetName, "networkName");
    return new CoreRouteTask(path, networkDsetName);
  }

  /**
   * Creates a RouteTask from a TransportationNetworkDataset.
   *
   * @param dataset the dataset used for routing
   */
  public RouteTask(TransportationNetworkDataset dataset) {
    this(createCoreRouteTaskFromDataset(dataset));
  }

  private static CoreRouteTask createCoreRouteTaskFromDataset(TransportationNetworkDataset dataset) {
    Preconditions.checkNotNull(dataset, "dataset");
    // The dataset is not stored here. getTransportationNetworkDataset() rebuilds its wrapper from
    // the core task, so it may not return this same instance.
    return new CoreRouteTask(dataset.getInternal());
  }

  /**
   * Fetches a route result from a PortalItem.
   *
   * @param portalItem the portal item holding the route result
   * @return a future which when successfully done will contain the fetched RouteResult
   */
  public static ListenableFuture<RouteResult> fetchRouteResultFromPortalItem(PortalItem portalItem) {
    Preconditions.checkNotNull(portalItem, "portalItem");
    // These static fetches need no RouteTask instance or load. The converter does not check for
    // null, so a null element fails in getRouteResult rather than completing with null.
    return new CoreElementFuture<RouteResult>(CoreRouteTask.fetchRouteResultFromPortalItem(portalItem.getInternal())) {
      @Override
      protected RouteResult convert(final CoreElement coreElement) {
        return RouteResult.createFromInternal(coreElement.getRouteResult());
      }
    };
  }

  /**
   * Fetches a route result from a FeatureCollection.
   *
   * @param featureCollection the feature collection holding the route result
   * @return a future which when successfully done will contain the fetched RouteResult
   */
  public static ListenableFuture<RouteResult> fetchRouteResultFromFeatures(FeatureCollection featureCollection) {
    Preconditions.checkNotNull(featureCollection, "featureCollection");
    return new CoreElementFuture<RouteResult>(
        CoreRouteTask.fetchRouteResultFromFeatureCollection(featureCollection.getInternal())) {
      @Override
      protected RouteResult convert(final CoreElement coreElement) {
        return RouteResult.createFromInternal(coreElement.getRouteResult());
      }
    };
  }

  /**
   * Internal method to create a direct instance of RouteTask from a Core object.
   *
   * @param coreRouteTask a Core object
   */
  private RouteTask(CoreRouteTask coreRouteTask) {
    mCoreRouteTask = coreRouteTask;
    // This runs after mCoreRouteTask is set, because the delegate captures that field as it is
    // built. Swapping these two lines would give the delegate a null core task.
    mLoadableInner = createLoadableInner();
    // mApiKeyResourceImpl is declared further down but is final, so this constructor must set it.
    // It wraps the same core task, so key changes reach the object that loads and solves.
    mApiKeyResourceImpl = new ApiKeyResourceImpl(coreRouteTask);
  }

  /**
   * Helper method to create the loadable delegate.
   *
   * @return a loadable delegate.
   */
  private LoadableDelegate createLoadableInner() {
    // Requests from the core task during loading go through submitRequest to the RequestHandler
    // with this task as the resource. That lets the handler see this task's credential and request
    // configuration.
    return new LoadableDelegate(this, mCoreRouteTask, this::submitRequest);
  }

  /**
   * Helper method to submit requests to the RequestHandler
   *
   * @param request the request to submit
   */
  private void submitRequest(CoreRequest request) {
    dispatchRequest(request);
  }

  /**
   * Helper method to pass the request to the RequestHandler.
   *
   * @param request the request to dispatch
   */
  private void dispatchRequest(CoreRequest request) {
    mRequestHandler.execute(request, this);
  }

  /**
   * Set the CoreResourceProvider on the CoreRouteTask.
   *
   * @param provider a CoreResourceProvider to be applied to the RouteTask
   */
  public void setResourceProvider(CoreResourceProvider provider) {
    // This passes straight through to the core task and is not kept in a field, so there is no
    // getter for it here.
    mCoreRouteTask.setResourceProvider(provider);
  }

  /**
   * Add a listener to be notified when the load status has changed.
   *
   * @param listener a listener to be notified when the load status has changed
   */
  @Override
  public void addLoadStatusChangedListener(final LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * Remove a listener from being notified when the load status has changed.
   *
   * @param listener a listener to be notified that the load status has changed
   */
  @Override
  public boolean removeLoadStatusChangedListener(final LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * Gets the credential used when accessing secured services.
   *
   * @return a Credential object used for authentication
   */
  @Override
  public Credential getCredential() {
    return mCredentials;
  }

  /**
   * Sets the credential used when accessing secured services.
   *
   * @param credential a Credential object used for authentication
   */
  @Override
  public void setCredential(final Credential credential) {
    // The credential is only stored in this field and is not pushed to the core task. It takes
    // effect only through code that reads getCredential(), such as request handling.
    mCredentials = credential;
  }

  /**
   * Returns the current load status.
   *
   * @return the load status
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the error that occurred while loading.
   *
   * @return the error that occurred while loading
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * Add a completion listener to be notified when loading succeeded or failed by this {@link Loadable Loadable}.
   *
   * @param doneLoadingListener the completion listener
   */
  @Override
  public void addDoneLoadingListener(Runnable doneLoadingListener) {
    mLoadableInner.addDoneLoadingListener(doneLoadingListener);
  }

  /**
   * Remove a completion listener from this {@link Loadable Loadable}.
   *
   * @return true if the input listener has been removed
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable doneLoadingListener) {
    return mLoadableInner.removeDoneLoadingListener(doneLoadingListener);
  }

  /**
   * Loads this RouteTask asynchronously.
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Retries loading this RouteTask asynchronously.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Cancels an asynchronous load of this RouteTask.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Gets the RouteTaskInfo object for this RouteTask.
   *
   * @return routeTaskInfo
   */
  public RouteTaskInfo getRouteTaskInfo() {
    // The first non-null wrapper is cached and returned on every later call, even if the core
    // task's info changes after loading. If the core returns something that wraps to null, the
    // lookup repeats on the next call.
    if (mRouteTaskInfo == null) {
      mRouteTaskInfo = RouteTaskInfo.createFromInternal(mCoreRouteTask.getRouteTaskInfo());
    }
    return mRouteTaskInfo;
  }

  /**
   * The network dataset the RouteTask uses to perform route requests.
   *
   * @return the transportation network the route task operates on
   */
  public TransportationNetworkDataset getTransportationNetworkDataset() {
    // Like getRouteTaskInfo, this caches only a non-null wrapper, so the core object is asked
    // again on each call until the result is non-null, then never again for the life of this task.
    if (mTransportationNetworkDataset == null) {
      mTransportationNetworkDataset = TransportationNetworkDataset.createFromInternal(
          mCoreRouteTask.getTransportationNetworkDataset());
    }
    return mTransportationNetworkDataset;
  }

  /**
   * Solves the route asynchronously using the given parameters and returns the result.
   *
   * @param closestFacilityParameters the parameters which configure the route solve.
   * @return A future which when successfully done will contain the RouteResult, or null if no result was returned.
   */
  public ListenableFuture<RouteResult> solveRoute(RouteParameters closestFacilityParameters) {
    // No null check is made on the parameters here, so a null argument fails with a
    // NullPointerException from getInternal() before any future is created. This is unlike the
    // fetch methods, which check first.
    return new CoreElementFuture<RouteResult>(
        mCoreRouteTask.solveRoute(closestFacilityParameters.getInternal())) {
      @Override
      protected RouteResult convert(final CoreElement coreElement) {
        // Only solveRoute tolerates a null element, so a solve that completes with no result gives
        // a null RouteResult instead of failing in getRouteResult. The other futures in this class
        // have no such guard.
        if (coreElement == null) {
          return null;
        }
        return RouteResult.createFromInternal(coreElement.getRouteResult());
      }
    };
  }

  /**
   * Asynchronously creates default RouteParameters.
   *
   * @return A future which when successfully done will contain the default RouteParameters.
   */
  public ListenableFuture<RouteParameters> getDefaultRouteParameters() {
    return new CoreElementFuture<RouteParameters>(mCoreRouteTask.createDefaultParameters()) {
      @Override
      protected RouteParameters convert(final CoreElement coreElement) {
        return RouteParameters.createFromInternal(coreElement.getRouteParameters());
      }
    };
  }

  /**
   * Fetches route parameters from a FeatureCollection.
   *
   * @param featureCollection the feature collection holding the route parameters
   * @return a future which when successfully done will contain the fetched RouteParameters.
   */
  public ListenableFuture<RouteParameters> fetchRouteParametersFromFeatures(FeatureCollection featureCollection) {
    // This instance method returns its future at once, without checking whether the task has
    // loaded.
    Preconditions.checkNotNull(featureCollection, "featureCollection");
    return new CoreElementFuture<RouteParameters>(
        mCoreRouteTask.fetchRouteParametersFromFeatureCollection(featureCollection.getInternal())) {
      @Override
      protected RouteParameters convert(final CoreElement coreElement) {
        return RouteParameters.createFromInternal(coreElement.getRouteParameters());
      }
    };
  }

  /**
   * Fetches route parameters from a PortalItem.
   *
   * @param portalItem the portal item holding the route parameters
   * @return a future which when successfully done will contain the fetched RouteParameters.
   */
  public ListenableFuture<RouteParameters> fetchRouteParametersFromPortalItem(PortalItem portalItem) {
    Preconditions.checkNotNull(portalItem, "portalItem");
    return new CoreElementFuture<RouteParameters>(
        mCoreRouteTask.fetchRouteParametersFromPortalItem(portalItem.getInternal())) {
      @Override
      protected RouteParameters convert(final CoreElement coreElement) {
        return RouteParameters.createFromInternal(coreElement.getRouteParameters());
      }
    };
  }

  /**
   * Returns the wrapped CoreRouteTask.
   *
   * @return the CoreRouteTask
   */
  public CoreRouteTask getCoreRouteTask() {
    return mCoreRouteTask;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public void setRequestConfiguration(final RequestConfiguration requestConfiguration) {
    // Like the credential, this is only kept here for readers of getRequestConfiguration(). It is
    // never applied to the core task directly.
    mRequestConfiguration = requestConfiguration;
  }

  @Override
  public String getUri() {
    return mUrl;
  }

  /**
   * Holds the API key of the wrapped CoreRouteTask.
   */
  private final ApiKeyResourceImpl mApiKeyResourceImpl;

  /**
   * Sets the API key.
   *
   * @param apiKey the api key
   */
  @Override
  public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * Gets the API key.
   */
  @Override
  public String getApiKey() {
    return mApiKeyResourceImpl.getApiKey();
  }
}
