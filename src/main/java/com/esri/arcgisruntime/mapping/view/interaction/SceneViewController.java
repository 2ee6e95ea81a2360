/*
 * Wraps a native scene view. Most methods reject a null argument, convert between public and core
 * types through EnumConverter, getInternal or createFromInternal, and forward the call to the core
 * view. Some state is kept on the Java side: the current scene, the camera controller, and lazily
 * built wrappers for the analysis and image overlay lists. Scene-related queries answer from that
 * Java-side state rather than from the core view. release clears the scene before handing off to
 * the base class.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.impl.concurrent.CoreElementFuture;
import com.esri.arcgisruntime.impl.util.CoreListenableList;
import com.esri.arcgisruntime.internal.collections.CoreVectorList;
import com.esri.arcgisruntime.internal.collections.EnumConverter;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreSceneView;
import com.esri.arcgisruntime.internal.jni.CoreSceneViewEventHandler;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.view.AnalysisOverlay;
import com.esri.arcgisruntime.mapping.view.AtmosphereEffect;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.CameraController;
import com.esri.arcgisruntime.mapping.view.ImageOverlay;
import com.esri.arcgisruntime.mapping.view.LightingMode;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.mapping.view.SpaceEffect;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.Calendar;
import java.util.List;

/**
 * Passes the view, the core view and ZOOM_FACTOR to BaseInteraction. The rest of this class talks
 * only to the core view.
 */
public final class SceneViewController extends BaseInteraction {

  private final SceneView mSceneView;
  private final CoreSceneView mCoreSceneView;

  /**
   * Read only when the constructor hands it to BaseInteraction.
   */
  private static final double ZOOM_FACTOR = 1.5;

  /**
   * getScene and getSpatialReference read this field, not the core view, so it must be changed
   * only through setScene, which updates both.
   */
  private ArcGISScene mScene = null;

  /**
   * Both list wrappers are built on the first call to their getter and reused afterwards.
   */
  private CoreListenableList<AnalysisOverlay> mAnalysisOverlays;
  private List<ImageOverlay> mImageOverlays;

  /**
   * Filled on first read from the core view, or directly by setCameraController.
   */
  private CameraController mCameraController;

  public SceneViewController(SceneView sceneView, CoreSceneView coreSceneView) {
    super(sceneView, coreSceneView, ZOOM_FACTOR);
    mSceneView = sceneView;
    mCoreSceneView = coreSceneView;
  }

  public void reset() {
    mCoreSceneView.reset();
  }

  public void setScene(ArcGISScene scene) {
    // The field is updated before the core view. A null scene clears the core view's scene as
    // well.
    mScene = scene;
    mCoreSceneView.setScene(scene != null ? scene.getInternal() : null);
  }

  public ListenableFuture<Boolean> setCameraAsync(Camera camera) {
    Preconditions.checkNotNull(camera, "camera");
    return new BooleanFuture(mCoreSceneView.setCameraAsync(camera.getInternal()));
  }

  public Point screenToLocation(double[] screen) {
    Preconditions.checkNotNull(screen, "screenPoint");
    return Point.createFromInternal(mCoreSceneView.screenToLocation(screen));
  }

  public ListenableFuture<Point> screenToLocationAsync(double[] screen) {
    Preconditions.checkNotNull(screen, "screenPoint");
    // The core future resolves to an element. Its geometry is converted and cast to Point.
    return new CoreElementFuture<Point>(mCoreSceneView.screenToLocationAsync(screen)) {
      @Override
      protected Point fromCoreElement(CoreElement element) {
        return (Point) EnumConverter.toGeometry(element.getGeometry());
      }
    };
  }

  public void setScreenPoint(double[] viewCenter) {
    Preconditions.checkNotNull(viewCenter, "screenPoint");
    mCoreSceneView.setScreenPoint(viewCenter);
  }

  public int getFrameRate() {
    return EnumConverter.toInt(mCoreSceneView.getFrameRate());
  }

  /**
   * The first call wraps the core list under the type name "AnalysisOverlay". Later calls return
   * that same wrapper.
   */
  public ListenableList<AnalysisOverlay> getAnalysisOverlays() {
    if (mAnalysisOverlays == null) {
      mAnalysisOverlays = new CoreListenableList<>(mCoreSceneView.getAnalysisOverlays(), "AnalysisOverlay");
    }
    return mAnalysisOverlays;
  }

  public AtmosphereEffect getAtmosphereEffect() {
    return EnumConverter.toAtmosphereEffect(mCoreSceneView.getAtmosphereEffect());
  }

  /**
   * After the first conversion, the cached object is returned without querying the core view
   * again. setCameraController keeps this cache in step with the core view.
   */
  public CameraController getCameraController() {
    if (mCameraController == null) {
      mCameraController = EnumConverter.toCameraController(mCoreSceneView.getCameraController());
    }
    return mCameraController;
  }

  /**
   * Unlike the cached getters, this builds a new Camera from the core camera on every call.
   */
  public Camera getCamera() {
    return Camera.createFromInternal(mCoreSceneView.getCamera());
  }

  public List<ImageOverlay> getImageOverlays() {
    if (mImageOverlays == null) {
      mImageOverlays = new CoreVectorList<>(mCoreSceneView.getImageOverlays());
    }
    return mImageOverlays;
  }

  public ArcGISScene getScene() {
    return mScene;
  }

  public SpaceEffect getSpaceEffect() {
    return EnumConverter.toSpaceEffect(mCoreSceneView.getSpaceEffect());
  }

  public SpatialReference getSpatialReference() {
    // The field is read once into a local, so the null check and the call use the same reference
    // even if setScene runs in between.
    ArcGISScene scene = mScene;
    // Returns null when no scene is set.
    return scene != null ? scene.getSpatialReference() : null;
  }

  public LightingMode getLightingMode() {
    return EnumConverter.toLightingMode(mCoreSceneView.getLightingMode());
  }

  public Calendar getSunTime() {
    return EnumConverter.toCalendar(mCoreSceneView.getSunTime());
  }

  public void setCamera(Camera camera) {
    Preconditions.checkNotNull(camera, "camera");
    mCoreSceneView.setCamera(camera.getInternal());
  }

  public void panBy(double dx, double dy) {
    mCoreSceneView.panBy(dx, dy);
  }

  public void setRotation(double rotation) {
    mCoreSceneView.setRotation(rotation);
  }

  /**
   * The duration is given in seconds as a float. The returned future wraps the core result as a
   * Boolean.
   */
  public ListenableFuture<Boolean> setCameraAnimated(Camera camera, float durationInSeconds) {
    Preconditions.checkNotNull(camera, "camera");
    return new BooleanFuture(mCoreSceneView.setCameraAnimated(camera.getInternal(), durationInSeconds));
  }

  public void setRenderMode(int renderMode) {
    // The plain int is converted to the core render-mode type by EnumConverter.fromInt.
    mCoreSceneView.setRenderMode(EnumConverter.fromInt(renderMode));
  }

  public void setCenter(double screenX, double screenY) {
    mCoreSceneView.setCenter(screenX, screenY);
  }

  public void setAtmosphereEffect(AtmosphereEffect atmosphereEffect) {
    Preconditions.checkNotNull(atmosphereEffect, "atmosphereEffect");
    mCoreSceneView.setAtmosphereEffect(EnumConverter.toCoreAtmosphereEffect(atmosphereEffect));
  }

  public void setSunTime(Calendar sunTime) {
    Preconditions.checkNotNull(sunTime, "sunTime");
    mCoreSceneView.setSunTime(EnumConverter.toCoreCalendar(sunTime));
  }

  public void setLightingMode(LightingMode lightingMode) {
    Preconditions.checkNotNull(lightingMode, "lightingMode");
    mCoreSceneView.setLightingMode(EnumConverter.toCoreLightingMode(lightingMode));
  }

  public LocationToScreenResult locationToScreen(Point location) {
    Preconditions.checkNotNull(location, "location");
    return LocationToScreenResult.createFromInternal(mCoreSceneView.locationToScreen(location.getInternal()));
  }

  public void setAnimationDuration(long animationDuration) {
    mCoreSceneView.setAnimationDuration(animationDuration);
  }

  public void setCoreEventHandler(CoreSceneViewEventHandler coreEventHandler) {
    mCoreSceneView.setEventHandler(coreEventHandler);
  }

  public void setCameraController(CameraController cameraController) {
    Preconditions.checkNotNull(cameraController, "cameraController");
    // The core view is updated first. If that call throws, the cached controller keeps its
    // previous value.
    mCoreSceneView.setCameraController(cameraController.getInternal());
    mCameraController = cameraController;
  }

  public void setSpaceEffect(SpaceEffect spaceEffect) {
    Preconditions.checkNotNull(spaceEffect, "spaceEffect");
    mCoreSceneView.setSpaceEffect(EnumConverter.toCoreSpaceEffect(spaceEffect));
  }

  @Override
  public void release() {
    // Clears the scene on both the field and the core view before the base release runs.
    setScene((ArcGISScene) null);
    super.release();
  }

}
