/*
 * Wraps a native map view so the Java map view can navigate, convert between screen and map
 * coordinates, set viewpoints, and hold the map, grids and insets it shows. Most methods pass
 * straight to the core view, converting Java geometry and enum types to their internal forms and
 * back. Viewpoint changes return futures that wrap the core's asynchronous result as a boolean.
 * Two core callbacks, registered in the constructor, fan rotation and scale changes out to
 * listeners added through the add methods. The map, grid, background grid and insets are also
 * cached in fields, so getters return the last object set or lazily fetched rather than asking the
 * core again.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.collections.EnumConverter;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreDevice;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreLocationDisplay;
import com.esri.arcgisruntime.internal.jni.CoreMapView;
import com.esri.arcgisruntime.internal.jni.MapViewScaleChangedCallbackListener;
import com.esri.arcgisruntime.internal.jni.MapViewRotationChangedCallbackListener;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.AnimationCurve;
import com.esri.arcgisruntime.mapping.view.BackgroundGrid;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.Grid;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapViewController extends BaseInteraction {

  // default zoom factor
  private static final double ZOOM_FACTOR = 2.0;
  // map current to apply this viewport
  private final MapView mMapView;
  // navigation variable to interact with SDK
  private final CoreMapView mCoreMapView;
  // collection of rotation change listeners
  private final List<MapRotationChangedRunner> mMapRotationChangedRunners = new CopyOnWriteArrayList<>();
  // collection of scale change listeners
  private final List<MapScaleChangedRunner> mMapScaleChangedRunners = new CopyOnWriteArrayList<>();
  // internal core callback listener to raise map rotation changed
  private final MapViewRotationChangedCallbackListener mCoreRotationChangedCallbackListener = new MapViewRotationChangedCallbackListener() {
    @Override
    public void onRotationChanged() {
      // Returning early skips building an event when nobody listens. Otherwise one event is built
      // and shared by every listener in the loop.
      if (mMapRotationChangedRunners.isEmpty()) {
        return;
      }
      MapRotationChangedEvent event = new MapRotationChangedEvent(mMapView);

      //execute the Runnable
      for (MapRotationChangedRunner listener : mMapRotationChangedRunners) {
        // The list is copy-on-write, so the loop walks a snapshot: listeners added or removed by a
        // callback during this loop take effect only on the next change.
        listener.onMapRotationChanged(event);
      }
    }
  };
  // internal core callback listener to raise scale changed
  private final MapViewScaleChangedCallbackListener mCoreScaleChangedCallbackListener = new MapViewScaleChangedCallbackListener() {
    @Override
    public void onScaleChanged() {
      // Same pattern as rotation: no event is allocated without listeners, and the loop runs over
      // a snapshot of the copy-on-write list.
      if (mMapScaleChangedRunners.isEmpty()) {
        return;
      }
      MapScaleChangedEvent event = new MapScaleChangedEvent(mMapView);

      // execute the runnable
      for (MapScaleChangedRunner listener : mMapScaleChangedRunners) {
        listener.onMapScaleChanged(event);
      }
    }
  };
  // grid interface with SDK to render background grid
  private BackgroundGrid mBackgroundGrid;

  // map displayed in the map view
  private ArcGISMap mMap = null;
  // grid displayed in the map view
  private Grid mGrid;
  // map view insets interface with SDK
  private ViewInsets mViewInsets;

  public MapViewController(MapView mapView, CoreMapView coreMapView) {
    // Passes the view, the core view and the fixed zoom factor up to the base interaction before
    // this class's own fields are set.
    super(mapView, coreMapView, ZOOM_FACTOR);
    mMapView = mapView;
    mCoreMapView = coreMapView;
    // The core view starts non-interactive until a caller turns it on through setInteractive. The
    // two callback registrations route core rotation and scale changes into the listener lists,
    // which already exist because field initializers run before this body.
    mCoreMapView.setInteractive(false);
    mCoreMapView.setRotationChangedCallbackListener(mCoreRotationChangedCallbackListener);
    mCoreMapView.setScaleChangedCallbackListener(mCoreScaleChangedCallbackListener);
  }

  @Override
  public void dispose() {
    // Detaching the map first clears mMap and the core view's map, so getMap and
    // getSpatialReference return null afterwards, before the base class does its own cleanup.
    setMap((ArcGISMap) null);

    super.dispose();
  }

  public Grid getGrid() {
    return mGrid;
  }

  public ViewInsets getViewInsets() {
    // Lazily wraps the core insets once and caches them. setViewInsets replaces this cache, so
    // later calls return that object without asking the core.
    if (mViewInsets == null) {
      mViewInsets = ViewInsets.createFromInternal(mCoreMapView.getViewInsets());
    }
    return mViewInsets;
  }

  public Polygon getVisibleArea() {
    // A new Polygon wrapper is built on every call, reflecting the area visible at that moment.
    return Polygon.createFromInternal(mCoreMapView.getVisibleArea());
  }

  public WrapAroundMode getWrapAroundMode() {
    return EnumConverter.fromInternal(mCoreMapView.getWrapAroundMode());
  }

  public SpatialReference getSpatialReference(){
    // Taken from the current map rather than from the core view, and null while no map is set.
    return (mMap != null) ? mMap.getSpatialReference() : null;
  }

  public CoreMapView getCoreMapView() {
    return mCoreMapView;
  }

  public CoreLocationDisplay getLocationDisplay() {
    return mCoreMapView.getLocationDisplay();
  }

  public ArcGISMap getMap() {
    return mMap;
  }

  public double getMapScale() {
    return mCoreMapView.getMapScale();
  }

  public double getMapRotation() {
    return mCoreMapView.getMapRotation();
  }

  public GraphicsOverlay getGraphicsOverlay() {
    // A fresh wrapper is created on each call around the core's graphics overlay.
    return GraphicsOverlay.createFromInternal(mCoreMapView.getGraphicsOverlay());
  }

  public double getUnitsPerPixel() {
    return mCoreMapView.getUnitsPerPixel();
  }

  public boolean isAnimating() {
    return mCoreMapView.isAnimating();
  }

  public boolean isNavigating() {
    return mCoreMapView.isNavigating();
  }

  public void zoomAt(double factor, double[] screenPoint) {
    // The screen point is passed to the core as a double array. Only null is rejected here; the
    // array length is not checked.
    Preconditions.checkNotNull(screenPoint, "screenPoint");
    mCoreMapView.zoomAt(factor, screenPoint);
  }

  public Point screenToMap(double[] screenPoint) {
    Preconditions.checkNotNull(screenPoint, "screenPoint");
    return Point.createFromInternal(mCoreMapView.screenToMap(screenPoint));
  }

  public void panBy(double dx, double dy) {
    mCoreMapView.panBy(dx, dy);
  }

  public void rotateAt(double angleDegrees, double[] screenPoint) {
    Preconditions.checkNotNull(screenPoint, "screenPoint");
    mCoreMapView.rotateAt(angleDegrees, screenPoint);
  }

  public void panTo(double screenX, double screenY) {
    mCoreMapView.panTo(screenX, screenY);
  }

  /**
   *
   * @param point map point
   * @return an unresolved future; if resolved, will never throw an exception.
   *   On resolution returns true if successful, otherwise returns false.
   */
  public ListenableFuture<Boolean> centerOn(Point point) {
    Preconditions.checkNotNull(point, "point");
    return new BooleanFuture(mCoreMapView.setViewpointCenterAsync(point.getInternal()));
  }

  public void setInteractive(boolean interactive) {
    mCoreMapView.setInteractive(interactive);
  }

  public void setWrapAroundMode(WrapAroundMode wrapAroundMode) {
    mCoreMapView.setWrapAroundMode(EnumConverter.toInternal(wrapAroundMode));
  }

  public void setMap(ArcGISMap arcGISMap) {
    // The Java map is kept in mMap and its internal object is given to the core. Passing null
    // clears both, which is what dispose relies on.
    mMap = arcGISMap;
    mCoreMapView.setMap((arcGISMap != null) ? arcGISMap.getInternal() : null);
  }

  public void setImages(CoreImage basemapImage, CoreImage sketchImage) {
    mCoreMapView.setImages(basemapImage, sketchImage);
  }

  public double[] mapToScreen(Point mapPoint) {
    Preconditions.checkNotNull(mapPoint, "mapPoint");
    return mCoreMapView.mapToScreen(mapPoint.getInternal());
  }

  public void addMapRotationChangedListener(MapRotationChangedListener mapRotationChangedListener) {
    // Each listener is wrapped in a runner before it is stored. The same listener added twice gets
    // two runners and is called twice per change.
    Preconditions.checkNotNull(mapRotationChangedListener, "listener");
    mMapRotationChangedRunners.add(new MapRotationChangedRunnerImpl(mapRotationChangedListener));
  }

  public void addMapScaleChangedListener(MapScaleChangedListener mapScaleChangedListener) {
    Preconditions.checkNotNull(mapScaleChangedListener, "listener");
    mMapScaleChangedRunners.add(new MapScaleChangedRunnerImpl(mapScaleChangedListener));
  }

  public boolean removeMapRotationChangedListener(MapRotationChangedListener mapRotationChangedListener) {
    if (mapRotationChangedListener == null) {
      return false;
    }

    // Matches by identity against each runner's wrapped listener and removes only the first match,
    // so a listener added twice needs two removals. Returns false for null or for a listener that
    // was never added.
    for (MapRotationChangedRunner runner : mMapRotationChangedRunners) {
      if (runner.getListener() == mapRotationChangedListener) {
        return mMapRotationChangedRunners.remove(runner);
      }
    }
    return false;
  }

  public boolean removeMapScaleChangedListener(MapScaleChangedListener mapScaleChangedListener) {
    if (mapScaleChangedListener == null) {
      return false;
    }

    // Same identity search as the rotation removal, removing one runner per call.
    for (MapScaleChangedRunner runner : mMapScaleChangedRunners) {
      if (runner.getListener() == mapScaleChangedListener) {
        return mMapScaleChangedRunners.remove(runner);
      }
    }
    return false;
  }

  public void setSketchOverlay(GraphicsOverlay graphicsOverlay) {
    Preconditions.checkNotNull(graphicsOverlay, "sketchGraphicsOverlay");
    mCoreMapView.setSketchOverlay(graphicsOverlay.getInternal());
  }

  @Override
  public void setDevice(CoreDevice device) {
    mCoreMapView.setDevice(device);
  }

  public void clearNavigation() {
    mCoreMapView.clearNavigation();
  }

  public void setRotationEnabled(boolean rotationEnabled) {
    mCoreMapView.setRotationEnabled(rotationEnabled);
  }

  public ListenableFuture<Boolean> setViewpointCenter(Point centerCoordinate, double scale) {
    Preconditions.checkNotNull(centerCoordinate, "center");
    return new BooleanFuture(mCoreMapView.setViewpointCenterAndScaleAsync(centerCoordinate.getInternal(), scale));
  }

  public ListenableFuture<Boolean> setViewpointAnimated(Viewpoint viewpoint, float duration, AnimationCurve animationCurve) {
    Preconditions.checkNotNull(viewpoint, "viewpoint");
    Preconditions.checkNotNull(animationCurve, "animationCurve");
    return new BooleanFuture(mCoreMapView.setViewpointAnimatedAsync(viewpoint.getInternal(), duration,
        EnumConverter.toInternal(animationCurve)));
  }

  /*
   *  @param boundingGeometry bounding geometry for new viewpoint.
   *  @return an unresolved future; if resolved, will never throw an exception.
   *   On resolution returns true if successful, otherwise returns false.
   */
  public ListenableFuture<Boolean> setViewpointGeometry(Geometry boundingGeometry) {
    Preconditions.checkNotNull(boundingGeometry, "boundingGeometry");
    // Only the geometry's envelope is sent to the core, so a polygon is framed by its bounding
    // rectangle, not by its outline.
    return new BooleanFuture(mCoreMapView.setViewpointGeometryAsync(boundingGeometry.getExtent().getInternal()));
  }
  
  public void setViewInsets(double top, double left, double bottom, double right) {
    // Replaces the cached insets read by getViewInsets and pushes them to the core in the same
    // step.
    mViewInsets = new ViewInsets(top, bottom, left, right);
    mCoreMapView.setViewInsets(mViewInsets.getInternal());
  }
  /*
   * @param boundingGeometry bounding geometry for new viewpoint.
   * @param paddingInPixels padding in pixels.
   * @return an unresolved future; if resolved, will never throw an exception.
   *   On resolution returns true if successful, otherwise returns false.
   */
  public ListenableFuture<Boolean> setViewpointGeometry(Geometry boundingGeometry, double paddingInPixels) {
    Preconditions.checkNotNull(boundingGeometry, "boundingGeometry");
    // As in the one-argument overload, only the extent is used; the padding is passed through in
    // pixels.
    return new BooleanFuture(mCoreMapView.setViewpointGeometryWithPaddingAsync(boundingGeometry.getExtent().getInternal(),
        paddingInPixels));
  }

  /*
   * @param viewpoint view point for new viewpoint.
   * @return an unresolved future; if resolved, will never throw an exception.
   *   On resolution returns true if successful, otherwise returns false.
   */
  @Override
  public ListenableFuture<Boolean> setViewpoint(Viewpoint viewpoint) {
    Preconditions.checkNotNull(viewpoint, "viewpoint");
    return new BooleanFuture(mCoreMapView.setViewpointAsync(viewpoint.getInternal()));
  }

  public void setViewTransform(double[] inputTransform) {
    mCoreMapView.setViewTransform(inputTransform);
  }

  /**
   * @param angle the rotation to set
   * @return a future that resolves to true if setting is successful
   */
  public ListenableFuture<Boolean> setRotationAsync(double angle) {
    return new BooleanFuture(mCoreMapView.setRotationAsync(angle));
  }

  /**
   * @param factor is the scale to be set
   * @return a future that resolves to true if setting is successful
   */
  public ListenableFuture<Boolean> setScaleAsync(double factor) {
    return new BooleanFuture(mCoreMapView.setScaleAsync(factor));
  }

  public void setTransform(double[] inputTransform) {
    mCoreMapView.setTransform(inputTransform);
  }

  /**
   * @return the background grid of the map view
   */
  public BackgroundGrid getBackgroundGrid() {
    // Lazily fetched from the core once and then cached; setBackgroundGrid overwrites this cache.
    if (mBackgroundGrid == null) {
      mBackgroundGrid = BackgroundGrid.createFromInternal(mCoreMapView.getBackgroundGrid());
    }
    return mBackgroundGrid;
  }

  public void setBackgroundGrid(BackgroundGrid backgroundGrid) {
    Preconditions.checkNotNull(backgroundGrid, "backgroundGrid");
    // The cache is updated before the core, so getBackgroundGrid returns this object from then on.
    mBackgroundGrid = backgroundGrid;
    mCoreMapView.setBackgroundGrid(mBackgroundGrid.getInternal());
  }

  public void setGrid(Grid grid) {
    // Unlike the background grid, null is accepted here and removes the grid. getGrid only returns
    // what was last set here, never a value read from the core.
    mCoreMapView.setGrid((grid == null) ? null : grid.getInternal());
    mGrid = grid;
  }
}
