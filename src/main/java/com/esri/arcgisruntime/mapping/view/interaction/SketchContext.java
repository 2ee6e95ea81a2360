package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.collections.CommandManager;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SelectedVertexChangedEvent;
import com.esri.arcgisruntime.mapping.view.SelectedVertexChangedListener;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.esri.arcgisruntime.mapping.view.SketchEditConfiguration;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedListener;
import com.esri.arcgisruntime.mapping.view.SketchStyle;
import com.esri.arcgisruntime.mapping.view.SketchVertex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The functionality shared between the multiple {@link SketchCommand}s used during sketch editing.
 */
public final class SketchContext {

  private final CommandManager mCommandManager;
  private SketchEditConfiguration mEditConfiguration;
  private SketchEditor mSketchEditor;
  private boolean mStarted;
  private float mOpacity;
  private boolean mVisible;

  private final List<ListenerRunner<SketchGeometryChangedListener, SketchGeometryChangedEvent>>
          mGeometryChangedListenerRunners;

  private final List<ListenerRunner<SelectedVertexChangedListener, SelectedVertexChangedEvent>>
          mSelectedVertexChangedListenerRunners;

  private VertexSymbols mSketchStyleSymbolAdapter;
  private SketchStyle mSketchStyle;
  private MapViewController mMapViewImpl;
  private GraphicsOverlay mSketchOverlay;
  private SketchCommand mSketchTool;
  private SketchCreationMode mSketchCreationMode;

  /**
   * Create a new {@link SketchContext} that can be tied to a {@link SketchEditor}.
   *
   * @param sketchEditor the SketchEditor to tie this SketchContext to.
   */
  public SketchContext(SketchEditor sketchEditor) {

    this.mStarted = false;
    this.mOpacity = 1f;
    this.mVisible = true;

    // Copy-on-write lists let a listener add or remove listeners during notification; the loops in
    // the notify methods iterate over a snapshot taken when iteration starts.
    this.mGeometryChangedListenerRunners = new CopyOnWriteArrayList<>();
    this.mSelectedVertexChangedListenerRunners = new CopyOnWriteArrayList<>();

    this.mCommandManager = new CommandManager();

    // Checked after the collections and command manager are built, but before the editor is
    // stored.
    Preconditions.checkNotNull(sketchEditor, "sketchEditor");

    // Runs while mSketchTool is still null, so only the style and symbol adapter are set and
    // nothing is redrawn.
    this.setSketchStyle(new SketchStyle());
    this.mEditConfiguration = new SketchEditConfiguration();
    this.mSketchEditor = sketchEditor;
  }

  /**
   * Whether the current tool is ready to use.
   *
   * @return true if the tool is ready to use, false otherwise.
   */
  public boolean isToolReady() {

    // With no tool, all three tool-state queries return false.
    return (this.mSketchTool != null && this.mSketchTool.isReady());
  }

  /**
   * Whether the current tool is busy.
   *
   * @return true if the tool is busy, false otherwise.
   */
  public boolean isToolBusy() {

    return (this.mSketchTool != null && this.mSketchTool.isBusy());
  }

  /**
   * Whether the tool is in an editing state.
   *
   * @return true if the tool is editing, false otherwise.
   */
  public boolean isToolEditing() {

    return (this.mSketchTool != null && this.mSketchTool.isEditing());
  }

  /**
   * Whether the {@link #startSketch(SketchCreationMode)} operation has been called.
   *
   * @return true if {@link #startSketch(SketchCreationMode)} is called, false otherwise
   */
  public boolean isStarted() {

    return this.mStarted;
  }

  /**
   * The visibility of the tools' graphics.
   *
   * @return the current visibility of the tools' graphics
   */
  public boolean isVisible() {

    return this.mVisible;
  }

  /**
   * The opacity of the tools' graphics.
   *
   * @return the current opacity of the tools' graphics
   */
  public float getOpacity() {

    return this.mOpacity;
  }

  /**
   * Adds a command to the command history.
   *
   * @param command the command to be added.
   */
  public void addCommand(CommandManager.Command command) {
    this.mCommandManager.addCommand(command);
  }

  /**
   * Determines if undo is possible.
   *
   * @return true if can undo, false otherwise.
   */
  public boolean canUndo() {
    return this.mCommandManager.canUndo();
  }

  /**
   * Determines if redo is possible.
   *
   * @return true if can redo, false otherwise.
   */
  public boolean canRedo() {
    return this.mCommandManager.canRedo();
  }

  /**
   * Reset all the changes to the sketch.
   */
  public void reset() {

    // Unlike stop, this keeps the tool, the creation mode and the undo history.
    if (mSketchTool != null) {

      this.mSketchTool.reset();
    }
  }

  /**
   * Completely reset the sketch editor.
   */
  public void stop() {

    // Does nothing if the sketch was never started. When it was started, the started flag
    // guarantees the tool and overlay exist.
    if (this.isStarted()) {

      this.mSketchTool.reset();
      this.mSketchOverlay.getGraphics().clear();
      // The history is cleared along with the tool, so canUndo and canRedo report false after
      // stop.
      this.mCommandManager.clear();
      this.mSketchTool = null;
      this.mSketchCreationMode = null;
      this.mStarted = false;
    }
  }

  /**
   * Undo the last edit action on the sketch.
   */
  public void undo() {

    this.mCommandManager.undo();
  }

  /**
   * Redo the last edit action and apply it to the sketch.
   */
  public void redo() {
    this.mCommandManager.redo();
  }

  /**
   * Clear the undo/redo history.
   */
  public void clearHistory() {
    this.mCommandManager.clear();
  }

  /**
   * Add a listener to be notified when the sketch geometry changes.
   *
   * @param listener to add.
   */
  public void addGeometryChangedListener(final SketchGeometryChangedListener listener) {

    Preconditions.checkNotNull(listener, "listener");

    this.mGeometryChangedListenerRunners.add(new ListenerRunner<SketchGeometryChangedListener,
            SketchGeometryChangedEvent>(listener) {
      @Override
      protected void onEvent(SketchGeometryChangedEvent event) {
        listener.geometryChanged(event);
      }
    });
  }

  /**
   * Sets a listener to watch for changes in selected vertex.
   *
   * @param selectedVertexChangedListener The listener that will respond to changes in selected vertex.
   */
  public void addSelectedVertexChangedListener(final SelectedVertexChangedListener selectedVertexChangedListener) {
    Preconditions.checkNotNull(selectedVertexChangedListener, "selectedVertexChangedListener");

    this.mSelectedVertexChangedListenerRunners.add(new ListenerRunner<SelectedVertexChangedListener,
            SelectedVertexChangedEvent>(selectedVertexChangedListener) {
      @Override
      protected void onEvent(SelectedVertexChangedEvent event) {
        selectedVertexChangedListener.selectedVertexChanged(event);
      }
    });
  }

  /**
   * Remove a listener from being notified when the sketch geometry changes.
   *
   * @param listener to remove.
   * @return true if a listener was removed, false otherwise.
   */
  public boolean removeGeometryChangedListener(SketchGeometryChangedListener listener) {

    // Returns false if the listener was never added.
    return ListenerRunner.removeListener(this.mGeometryChangedListenerRunners, listener);
  }

  /**
   * Remove a listener from being notified when the selected vertex changes.
   *
   * @param listener to remove.
   * @return true if a listener was removed, false otherwise.
   */
  public boolean removeSelectedVertexChangedListener(SelectedVertexChangedListener listener) {

    return ListenerRunner.removeListener(this.mSelectedVertexChangedListenerRunners, listener);
  }

  /**
   * Start editing a new sketch with the provided {@link SketchCreationMode}.
   *
   * @param creationMode the drawing mode.
   */
  public void startSketch(SketchCreationMode creationMode) {

    this.startSketch(creationMode, this.mEditConfiguration);
  }

  /**
   * Start editing a new sketch with the provided {@link SketchCreationMode} and {@link SketchEditConfiguration}.
   *
   * @param creationMode        the drawing mode.
   * @param sketchEditConfig the edit configuration.
   */
  public void startSketch(SketchCreationMode creationMode, SketchEditConfiguration sketchEditConfig) {

    Preconditions.checkNotNull(creationMode, "creationMode");
    Preconditions.checkNotNull(sketchEditConfig, "editConfiguration");
    // A null geometry makes startTool create an empty sketch of the given mode.
    this.startTool(null, creationMode, sketchEditConfig);
  }

  /**
   * Start editing an existing geometry. The sketch creation mode will be inferred from the provided geometry.
   *
   * @param geometry to edit.
   */
  public void startWithGeometry(Geometry geometry) {

    this.startWithGeometry(geometry, null);
  }

  /**
   * Start editing an existing geometry with the provided {@link SketchCreationMode}. If no creation mode is given, it
   * is inferred from the geometry.
   *
   * @param geometry                  to edit
   * @param explicitSketchCreationMode the sketch creation mode.
   * @throws IllegalArgumentException if the geometry is incompatible with the given creation mode.
   */
  public void startWithGeometry(Geometry geometry, SketchCreationMode explicitSketchCreationMode) {

    this.startSketchWithGeometry(geometry, explicitSketchCreationMode, this.mEditConfiguration);
  }

  /**
   * Start editing an existing geometry with the provided {@link SketchCreationMode} and {@link
   * SketchEditConfiguration}. If no creation mode is given, it is inferred from the geometry.
   *
   * @param geometry            to edit
   * @param explicitSketchCreationMode the sketch creation mode.
   * @param sketchEditConfiguration the sketch edit configuration.
   * @throws IllegalArgumentException if the geometry is incompatible with the given creation mode.
   */
  public void startSketchWithGeometry(Geometry geometry, SketchCreationMode explicitSketchCreationMode,
                                      SketchEditConfiguration sketchEditConfiguration) {

    Preconditions.checkNotNull(geometry, "geometry");
    Preconditions.checkNotNull(sketchEditConfiguration, "editConfiguration");
    SketchCreationMode mode;
    if (explicitSketchCreationMode == null) {
      // Inference passes false, so it only yields POINT, MULTIPOINT, POLYLINE or POLYGON, never a
      // freehand or rectangle mode.
      mode = this.getCreationModeFor(geometry, false);
    } else {
      mode = explicitSketchCreationMode;
      // Only an explicit mode needs checking here; an inferred mode matches the geometry by
      // construction.
      this.validateMode(geometry, mode);
    }

    this.startTool(geometry, mode, sketchEditConfiguration);
  }

  /**
   * Set the current opacity of the tools' graphics.
   *
   * @param opacity value between 0 and 1.
   */
  public void setOpacity(float opacity) {

    // The range is checked before storing, so an out-of-range value throws and leaves the previous
    // opacity in place. Without an overlay, the value is kept and applied when a tool starts.
    Preconditions.checkInRange(opacity, "opacity", 0.0, 1.0);
    this.mOpacity = opacity;
    if (this.mSketchOverlay != null) {

      this.mSketchOverlay.setOpacity(this.mOpacity);
    }
  }

  /**
   * Sets the visibility of the tools' graphics.
   *
   * @param visible Whether the tools' graphics should be visible.
   */
  public void setVisible(boolean visible) {

    this.mVisible = visible;
    if (this.mSketchOverlay != null) {

      this.mSketchOverlay.setVisible(this.mVisible);
    }
  }

  /**
   * Sets the style for the sketch tool.
   *
   * @param sketchStyle the style for the sketch tool.
   */
  public void setSketchStyle(SketchStyle sketchStyle) {

    Preconditions.checkNotNull(sketchStyle, "sketchStyle");
    this.mSketchStyle = sketchStyle;
    this.mSketchStyleSymbolAdapter = new VertexSymbols(sketchStyle);
    if (this.mSketchTool != null) {

      // A new style gives new vertex symbols, so the graphics are rebuilt from
      // mSketchStyleSymbolAdapter. The rebuild can drop the edit state, which the next lines
      // restore from the selected vertex.
      this.mSketchTool.rebuildGraphics();
      SketchVertex sketchVertex = this.mSketchTool.getSelectedVertex();
      // set the state back to edit state
      if (sketchVertex != null) {

        int pointIndex = sketchVertex.getPointIndex();
        // A negative point index means the selection is an insertion point rather than an existing
        // vertex, so its insertion index is used instead. For example, point index -1 and
        // insertion index 2 give setEditState(part, 2, true).
        if (pointIndex < 0) {
          pointIndex = sketchVertex.getInsertionIndex();
        }
        this.mSketchTool.setEditState(sketchVertex.getPartIndex(),
                pointIndex,
                sketchVertex.getInsertionIndex() >= 0);
      }
      this.mSketchTool.refresh();
    }
  }

  /**
   * Notify listeners when the geometry being sketched changes. Listeners must implement the {@link
   * SketchGeometryChangedListener} interface.
   */
  public void notifyGeometryChanged() {

    // The event is built only when someone listens, and a single instance is shared by all
    // listeners.
    if (!this.mGeometryChangedListenerRunners.isEmpty()) {

      SketchGeometryChangedEvent event = new SketchGeometryChangedEvent(this.mSketchEditor);
      for (ListenerRunner<SketchGeometryChangedListener, SketchGeometryChangedEvent> listenerRunner
              : this.mGeometryChangedListenerRunners) {

        listenerRunner.notifyListener(event);
      }
    }
  }

  /**
   * Notify listeners when the selected vertex changes. Listeners must implement the {@link
   * SelectedVertexChangedListener} interface.
   */
  public void notifySelectedVertexChanged(SketchVertex previousSVertex) {

    // The previous vertex goes into the event; the new selection is read from the editor the event
    // carries.
    if (!this.mSelectedVertexChangedListenerRunners.isEmpty()) {

      SelectedVertexChangedEvent event =
              new SelectedVertexChangedEvent(this.mSketchEditor, previousSVertex);
      for (ListenerRunner<SelectedVertexChangedListener, SelectedVertexChangedEvent> listenerRunner
              : this.mSelectedVertexChangedListenerRunners) {

        listenerRunner.notifyListener(event);
      }
    }
  }

  /**
   * Get the current geometry.
   *
   * @return the current geometry or null if there is no geometry.
   */
  public Geometry getGeometry() {

    return this.mSketchTool != null ? this.mSketchTool.getGeometry() : null;
  }

  /**
   * Returns the currently selected {@link SketchVertex}, or null if no vertex is selected.
   *
   * @return the currently selected SketchVertex.
   */
  public SketchVertex getSelectedVertex() {

    return this.mSketchTool != null ? this.mSketchTool.getSelectedVertex() : null;
  }

  /**
   * Adds a point to the currently edited sketch. The behaviour is dependent on the {@link SketchCreationMode} of the
   * sketch.
   *
   * @param point to add
   * @return true if the point was added successfully, false otherwise.
   */
  public boolean tryAddPoint(Point point) {

    // The point is checked before the tool, so a null point throws even when no sketch has
    // started.
    Preconditions.checkNotNull(point, "point");

    return this.mSketchTool == null ? false : this.mSketchTool.addPoint(point);
  }

  /**
   * Hit tests the provided point against the current tool.
   *
   * @param point to hit test
   * @return true if the hit test succeeds, false otherwise or if there is no tool.
   */
  public boolean hitTestPoint(Point point) {

    Preconditions.checkNotNull(point, "point");

    return this.mSketchTool == null ? false : this.mSketchTool.hitTest(point);
  }

  /**
   * Updates the edited sketch with a new geometry. The geometry should be of one of the possible types enabled with the
   * current drawing mode.
   *
   * @param geometry to replace the current geometry
   * @throws IllegalStateException  if the sketch editor is not running.
   * @throws IllegalArgumentException      if the geometry is not of one of the possible types for the current drawing mode.
   */
  public void replaceGeometry(Geometry geometry) {

    Preconditions.checkNotNull(geometry, "geometry");
    // Once started, mSketchTool and mSketchCreationMode are non-null, so the calls below need no
    // null checks.
    if (!this.mStarted) {

      throw new IllegalStateException("The replaceGeometry method cannot be called if the sketch editor is not " + "" +
              "started.");
    }

    // The geometry must fit the mode chosen at start; for example, a polygon is accepted in
    // RECTANGLE mode but a polyline is not.
    this.validateMode(geometry, this.mSketchCreationMode);
    this.mSketchTool.replaceGeometry(geometry);
    this.mSketchTool.rebuildGraphics();
    this.mSketchTool.refresh();
  }

  /**
   * Handles the logic for creation of the sketch tool.
   *
   * @param geometry                to edit, or null if creating a new one
   * @param creationMode            the creation mode
   * @param sketchEditConfiguration the edit configuration
   */
  private void startTool(Geometry geometry, SketchCreationMode creationMode,
                         SketchEditConfiguration sketchEditConfiguration) {

    // This check runs before any field changes, so a failed start leaves the previous tool, mode
    // and started flag as they were.
    if (mMapViewImpl == null || mMapViewImpl.getMap() == null
            || mMapViewImpl.getMap().getLoadStatus() != LoadStatus.LOADED) {

      throw new IllegalStateException("Map view cannot be null and must have a loaded map");
    }

    switch (creationMode) {

      case POINT:
        this.mSketchTool = new PointTool(this.mMapViewImpl, this);
        break;
      case POLYLINE:
        this.mSketchTool = new VertexEditor.PolylineVertexEditor(this.mMapViewImpl, this);
        break;
      case POLYGON:
        this.mSketchTool = new VertexEditor.PolygonVertexEditor(this.mMapViewImpl, this);
        break;
      case MULTIPOINT:
        this.mSketchTool = new MultipointTool(this.mMapViewImpl, this);
        break;
      case FREEHAND_LINE:
        this.mSketchTool = new MultipartSketchTool.PolylineTool(this.mMapViewImpl, this);
        break;
      case FREEHAND_POLYGON:
        this.mSketchTool = new MultipartSketchTool.PolygonTool(this.mMapViewImpl, this);
        break;
      case RECTANGLE:
        this.mSketchTool = new RectangleSketchTool(this.mMapViewImpl, this);
        break;
      default:
        // Modes with no tool class here throw before any field is changed.
        throw new UnsupportedOperationException("Not implemented");
    }

    this.mSketchCreationMode = creationMode;
    // The configuration is kept, so later startSketch or startWithGeometry calls without one reuse
    // the last configuration that was passed.
    this.mEditConfiguration = sketchEditConfiguration;
    // The overlay is non-null here: setMapViewImpl creates it whenever a non-null controller is
    // set, nothing sets it back to null, and the check above has just required a controller.
    // Opacity and visibility chosen before the start are applied now.
    this.mSketchOverlay.setOpacity(this.mOpacity);
    this.mSketchOverlay.setVisible(this.mVisible);

    if (geometry != null) {

      this.validateMode(geometry, this.mSketchCreationMode);
      this.mSketchTool.loadGeometry(geometry);
      this.mSketchTool.rebuildGraphics();
      this.mSketchTool.refresh();
    }
    // The flag is set last, so while it is true the tool, the creation mode and the overlay are
    // all non-null; stop and replaceGeometry rely on this.
    this.mStarted = true;
  }

  /**
   * Select a {@link SketchVertex} for editing. Passing null clears the selection.
   *
   * @param sketchVertex to select
   * @return true if the vertex was selected successfully, false otherwise.
   */
  public boolean selectVertex(SketchVertex sketchVertex) {
    if (this.mSketchTool == null) {
      return false;
    }
    if (sketchVertex == null) {
      // The cast picks the VertexGraphic overload for the null that clears the selection.
      return this.mSketchTool.selectVertex((VertexGraphic) null);
    } else if (this.mSketchTool.hasVertex(sketchVertex)) {
      return this.mSketchTool.selectVertex(
              new VertexGraphic(sketchVertex, this.mSketchTool.getVertexPoint(sketchVertex)));
    }
    return false;
  }

  /**
   * Returns the SketchCreationMode associated with the geometry.
   *
   * @param geometry          to extract the creation mode from.
   * @param useFreehandLength whether to use freehand line or polygon from the {@link SketchCreationMode} instead of
   *                          polyline and polygon.
   * @return the geometry's creation mode.
   */
  private SketchCreationMode getCreationModeFor(Geometry geometry, boolean useFreehandLength) {

    switch (geometry.getGeometryType()) {

      case POINT:
        return SketchCreationMode.POINT;
      case MULTIPOINT:
        return SketchCreationMode.MULTIPOINT;
      case POLYLINE:
        return useFreehandLength ? SketchCreationMode.FREEHAND_LINE : SketchCreationMode.POLYLINE;
      case POLYGON:
        return useFreehandLength ? SketchCreationMode.FREEHAND_POLYGON : SketchCreationMode.POLYGON;
      default:
        throw new IllegalStateException("The sketch creation mode is not supported for the geometry type yet: " +
                geometry.getGeometryType().name());
    }
  }

  /**
   * Throws an IllegalArgumentException if the geometry is incompatible with the sketch creation mode.
   *
   * @throws IllegalArgumentException if the geometry is incompatible with the mode.
   * @param geometry the geometry to check.
   * @param mode the creation mode to check against.
   */
  private void validateMode(Geometry geometry, SketchCreationMode mode) {

    // Freehand modes are passed through to getCreationModeFor so that a polyline or polygon maps
    // to FREEHAND_LINE or FREEHAND_POLYGON and can equal the requested mode. A polyline with
    // FREEHAND_LINE passes; a polyline with FREEHAND_POLYGON maps to FREEHAND_LINE and throws.
    boolean useFreehandLength = mode == SketchCreationMode.FREEHAND_LINE || mode == 
            SketchCreationMode.FREEHAND_POLYGON;

    // This needs to exist to allow rectangle sketches to work.
    if (mode == SketchCreationMode.RECTANGLE && geometry.getGeometryType() == GeometryType.POLYGON) {

      return;
    }

    // An unsupported geometry type throws IllegalStateException from getCreationModeFor, not the
    // IllegalArgumentException documented for a mode mismatch.
    if (!(this.getCreationModeFor(geometry, useFreehandLength)).equals(mode)) {

      throw new IllegalArgumentException("A geometry of type " + geometry.getGeometryType() + " " + "is incompatible"
              + " " + "with the sketch creation mode " + mode);
    }
  }

  /**
   * Get the current {@link SketchCreationMode} set as the drawing mode.
   *
   * @return the sketch creation mode.
   */
  public SketchCreationMode getCreationMode() {

    return this.mSketchCreationMode;
  }

  /**
   * Get the current {@link SketchEditConfiguration} set as the edit configuration.
   *
   * @return the sketch edit configuration.
   */
  public SketchEditConfiguration getEditConfiguration() {

    return this.mEditConfiguration;
  }

  /**
   * Get the current {@link SketchStyle} used for the sketch tool.
   *
   * @return the sketch style.
   */
  public SketchStyle getSketchStyle() {

    return this.mSketchStyle;
  }

  /**
   * Get the {@link VertexSymbols} created from the current {@link SketchStyle}.
   */
  VertexSymbols getSketchStyleSymbolAdapter() {

    return this.mSketchStyleSymbolAdapter;
  }

  /**
   * Sets the MapViewImpl. This must be set before calling {@link #startSketch(SketchCreationMode)}.
   *
   * @param mapViewImpl to associate this SketchContext with.
   */
  public void setMapViewImpl(MapViewController mapViewImpl) {

    this.mMapViewImpl = mapViewImpl;
    // The overlay is created and added only once. A later call with a different controller
    // replaces mMapViewImpl, but the existing overlay is not added to that controller.
    if (this.mMapViewImpl != null && this.mSketchOverlay == null) {

      this.mSketchOverlay = new GraphicsOverlay();
      this.mMapViewImpl.addGraphicsOverlay(this.mSketchOverlay);
    }
  }

  /**
   * The asynchronous operation for a pointer up event.
   *
   * @param screenPointX - the x screen coordinate of the pointer.
   * @param screenPointY - the y screen coordinate of the pointer.
   * @param touchInfo    - information about the pointer event.
   * @return a future for the result of the pointer up event, or null if there is no tool.
   */
  public ListenableFuture<SketchCommand.SketchResult> handlePointerUpAsync(double screenPointX, double screenPointY,
                                                                    SketchCommand.TouchInfo touchInfo) {
    // Returns null, not a completed future, when no tool exists, so callers must check for null.
    return mSketchTool != null ? mSketchTool.onPointerUpAsync(screenPointX, screenPointY, touchInfo) : null;
  }

  /**
   * The synchronous version of the pointer up event. See documentation for {@link #handlePointerUpAsync(double,
   * double, SketchCommand.TouchInfo)}
   *
   * @param screenPointX - the x screen coordinate of the pointer.
   * @param screenPointY - the y screen coordinate of the pointer.
   * @param touchInfo    - information about the pointer event.
   * @return whether the tool handled the pointer up event.
   */
  public boolean handlePointerUp(double screenPointX, double screenPointY, SketchCommand.TouchInfo touchInfo) {
    return mSketchTool != null && mSketchTool.onPointerUp(screenPointX, screenPointY, touchInfo);
  }

  /**
   * The synchronous operation for a pointer down event.
   *
   * @param screenPointX - the x screen coordinate of the pointer.
   * @param screenPointY - the y screen coordinate of the pointer.
   * @param touchInfo    - information about the pointer event.
   * @return whether the tool handled the pointer down event.
   */
  public boolean handlePointerDown(double screenPointX, double screenPointY, SketchCommand.TouchInfo touchInfo) {
    return mSketchTool != null && mSketchTool.onPointerDown(screenPointX, screenPointY, touchInfo);
  }

  /**
   * The synchronous operation for a pointer dragged event.
   *
   * @param screenPointX - the x screen coordinate of the pointer.
   * @param screenPointY - the y screen coordinate of the pointer.
   * @param touchInfo    - information about the pointer event.
   * @return whether the tool handled the pointer dragged event.
   */
  public boolean handlePointerDrag(double screenPointX, double screenPointY, SketchCommand.TouchInfo touchInfo) {
    return mSketchTool != null && mSketchTool.onPointerDrag(screenPointX, screenPointY, touchInfo);
  }

  /**
   * The synchronous operation for a pointer moved event.
   *
   * @param screenPointX - the x screen coordinate of the pointer.
   * @param screenPointY - the y screen coordinate of the pointer.
   * @param touchInfo    - information about the pointer event.
   * @return whether the tool handled the pointer moved event.
   */
  public boolean handlePointerMove(double screenPointX, double screenPointY, SketchCommand.TouchInfo touchInfo) {
    return mSketchTool != null && mSketchTool.onPointerMove(screenPointX, screenPointY, touchInfo);
  }
}
