/*
 * Sketches polylines or polygons with several parts by dragging, and a drag that starts on an
 * existing part graphic moves that part. Pointer down records where the gesture started and, for
 * mouse input, identifies graphics under the pointer on a later callback; a hit sets up a move
 * preview. Drags either add vertices to the current part or shift the preview. Pointer up writes
 * the result to the builder and pushes an undoable command. updateGraphics rebuilds the overlay
 * after every change and tags graphics with PART_INDEX, so a hit can be mapped back to its part.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.internal.concurrent.CallableFuture;
import com.esri.arcgisruntime.internal.concurrent.ExecutorHolder;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.MultipartBuilder;
import com.esri.arcgisruntime.geometry.Part;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.SketchVertex;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public abstract class MultipartSketchTool extends SketchCommand {

  /**
   * Set once the first drag of a gesture has cleared or added a part, so the later drags of that
   * gesture only add vertices.
   */
  private boolean mCheckGeometryPart;
  /**
   * True while the gesture moves a part. The identify callback sets it, and it is cleared on
   * pointer up or when movePart finds an empty builder.
   */
  private boolean mIsMovingPart;

  /**
   * Last pointer position seen. A drag that reports this exact position is ignored.
   */
  private double mLastPointerDownX;
  private double mLastPointerDownY;

  /**
   * Preview graphic and builder for a part move. Both are created on the first move and reused
   * after that.
   */
  private Graphic mMovePartGraphic;
  private MultipartBuilder mMoveMultipartBuilder;

  /**
   * Index of the part being drawn. It stays -1 until a part is added, and handlePointerUp returns
   * false while it is negative.
   */
  private int mCurrentPartIndex = -1;

  /**
   * The start point gives the total offset applied on pointer up. The last point gives the step
   * offset for each drag.
   */
  private Point mMovePartStartPoint;
  private Point mMovePartLastPoint;

  public MultipartSketchTool(MapViewController mapViewController, SketchContext context) {
    super(mapViewController, context);
  }

  /**
   * Runs the identify on the shared executor, blocks that worker thread on the identify result,
   * and completes the returned future with the converted SketchResult.
   */
  private ListenableFuture<SketchResult> identifyAt(double x, double y, TouchInfo touchInfo) {
    final CallableFuture<SketchResult> future = new CallableFuture<SketchResult>(new Callable<SketchResult>() {
      @Override
      public SketchResult call() throws Exception {
        double[] screenPoint = {x, y};
        ListenableFuture<IdentifyGraphicsOverlayResult> identifyFuture =
            mMapViewController.identifyGraphicsOverlay(mGraphicsOverlay, screenPoint, 10.0, false);
        IdentifyGraphicsOverlayResult result = identifyFuture.get();
        SketchResult sketchResult = toSketchResult(result.getGraphics(), screenPoint);
        return sketchResult;
      }
    });
    ExecutorHolder.getExecutor().execute(future);

    return future;
  }

  private void selectOrClearPart() {
    MultipartBuilder multipartBuilder = (MultipartBuilder) mGeometryBuilder;
    // A valid current part is emptied so this drag redraws it. Otherwise, including index -1 or an
    // empty builder, a new part is added and becomes current.
    if (multipartBuilder.getParts().size() > 0 && mCurrentPartIndex >= 0 && mCurrentPartIndex < multipartBuilder.getParts().size()) { // Clear
      Part part = multipartBuilder.getParts().get(mCurrentPartIndex);
      part.clear();
      updateGraphics();
      notifyGeometryChanged();
    } else{ // Add new part
      mCurrentPartIndex = addPart();
    }
  }

  @Override
  public boolean handlePointerDown(double x, double y, TouchInfo touchInfo) {
    mPointerDown = true;
    mCheckGeometryPart = false;
    mIsMovingPart = false;
    mLastPointerDownX = x;
    mLastPointerDownY = y;
    // Only mouse input starts the identify that can turn the gesture into a part move. Touch
    // gestures always draw.
    if (touchInfo == TouchInfo.MOUSE) return handlePointerDownAsync(x, y, touchInfo);
    else return true;
  }

  @Override
  public boolean handlePointerDrag(double x, double y, TouchInfo touchInfo) {

    // Skips a drag at the exact last position. startMovePart resets that position, so a drag still
    // at the move start point is skipped too.
    if (x == mLastPointerDownX && y == mLastPointerDownY) return false;
    mLastPointerDownX = x;
    mLastPointerDownY = y;

    Point screenPoint = screenToMapPoint(x, y);

    if (mIsMovingPart) {
      movePart(x, y);
    } else {
      // First drag of the gesture. With part 1 current out of 2 parts, part 1 is cleared and
      // redrawn from this point; with index -1 a new part is added.
      if (!mCheckGeometryPart) {
        selectOrClearPart();
        mCheckGeometryPart = true;
      }
      int partIndex = mCurrentPartIndex;
      int index = -1;
      addVertex(partIndex, index, screenPoint);
      updateGraphics();
      notifyGeometryChanged();
    }

    return true;
  }

  @Override
  public boolean handlePointerUp(double x, double y, TouchInfo touchInfo) {

    if (mCurrentPartIndex < 0) return false;

    Point screenPoint = screenToMapPoint(x, y);

    Geometry geometry1 = null;
    if (mIsMovingPart) {
      // Snapshot taken before the move, so the command can hold both the old and the new geometry.
      geometry1 = mGeometryBuilder.toGeometry();

      // Total offset from the move start. For example, a start at (10, 20) and a release at (15,
      // 24) shift the part by (5, 4), whatever the drags in between were.
      double dx = screenPoint.getX() - mMovePartStartPoint.getX();
      double dy = screenPoint.getY() - mMovePartStartPoint.getY();
      moveSelectedPart(mMovePartIndex, dx, dy);

      // Empties the preview so nothing of it stays drawn after the move is committed.
      if (mMoveMultipartBuilder != null) {
        mMoveMultipartBuilder.getParts().clear();
      }
      mMovePartGraphic.setGeometry(null);

    } else {

      // Remove the current part if it has no points.
      MultipartBuilder multipartBuilder = (MultipartBuilder) mGeometryBuilder;
      // A gesture that added a part but no vertices leaves an empty part, which is dropped here
      // before the command is built.
      if (!multipartBuilder.isEmpty()) {
        Part part = multipartBuilder.getParts().get(mCurrentPartIndex);
        if (part.getPointCount() < 1) multipartBuilder.getParts().remove(part);
      }
    }

    // Make Command & Execute.
    Geometry geometry2 = mGeometryBuilder.toGeometry();
    // A move records the geometry before and after. Drawing records only the resulting geometry.
    if (mIsMovingPart) mSketchContext.addCommand(new MoveVertexCommand(this, geometry1, geometry2));
    else mSketchContext.addCommand(new AddPartCommand(this, geometry2));

    // Resets the gesture state so the next pointer down starts clean.
    mMovePartIndex = -1;
    mIsMovingPart = false;
    mPointerDown = false;

    return true;
  }

  @Override
  public boolean handlePointerDownAsync(double x, double y, TouchInfo touchInfo) {

    double[] screenPoint = {x, y};
    final ListenableFuture<IdentifyGraphicsOverlayResult> future =
        mMapViewController.identifyGraphicsOverlay(mGraphicsOverlay, screenPoint, 10.0, false);
    // The identify result arrives on a later callback, which can come after pointer up.
    future.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          IdentifyGraphicsOverlayResult result = future.get();
          // The gesture has already ended, so it is not turned into a part move.
          if (!mPointerDown) return;
          // isPartGraphic may also select the hit part, so the scan stops at the first part
          // graphic it finds.
          for (Graphic graphic : result.getGraphics()){
            if (isPartGraphic(graphic)) {
              mIsMovingPart = true;
              break;
            }
          }
          if (mIsMovingPart) startMovePart(x, y);
        } catch (InterruptedException | ExecutionException e) {
          throw new RuntimeException(e);
        }
      }});
    return true;
  }

  @Override
  protected void updateGraphics() {

    MultipartBuilder multipartBuilder = (MultipartBuilder) mGeometryBuilder;

    // Clear Old Graphics.
    mGraphicsOverlay.getGraphics().clear();
    mPartGraphics.clear();
    mMidpointGraphics.clear();

    // Fill Graphic
    if (mFillGraphic != null && getGeometryType() == GeometryType.POLYGON) {
      mFillGraphic.setSymbol(mSketchContext.getSketchStyleSymbolAdapter().getFillSymbol());
      mFillGraphic.setGeometry(multipartBuilder.toGeometry());
      mGraphicsOverlay.getGraphics().add(mFillGraphic);
    }

    // Add Part Graphics.
    for (int i = 0; i < multipartBuilder.getParts().size(); i++) {
      Part part = multipartBuilder.getParts().get(i);

      // Line Graphic
      Graphic partGraphic = new Graphic();
      partGraphic.setSymbol(mSketchContext.getSketchStyleSymbolAdapter().getLineSymbol());
      PolylineBuilder polylineBuilder = new PolylineBuilder(multipartBuilder.getSpatialReference());
      polylineBuilder.addPart(part);
      partGraphic.setGeometry(polylineBuilder.toGeometry());
      partGraphic.setZIndex(100);

      // Part Index Attribute
      partGraphic.getAttributes().put("PART_INDEX", i);

      // The PART_INDEX attribute lets isPartGraphic map an identified graphic back to its part.
      mGraphicsOverlay.getGraphics().add(partGraphic);
      mPartGraphics.add(partGraphic);

      // Midpoint graphics
      if (getGeometryType() == GeometryType.POLYGON) {

        Point startPoint = part.getStartPoint();
        Point endPoint = part.getEndPoint();
        PolylineBuilder polylineBuilder2 = new PolylineBuilder(multipartBuilder.getSpatialReference());

        // A polygon part with more than two points gets a segment from its start point to its end
        // point, which is the closing edge. A part of 3 points gets one; parts of 1 or 2 points
        // get none.
        if (part.getPointCount() > 2) {
          polylineBuilder2.addPart();
          polylineBuilder2.getParts().get(0).addPoint(startPoint);
          polylineBuilder2.getParts().get(0).addPoint(endPoint);
          Graphic midpointGraphic = createMidpointGraphic();
          midpointGraphic.getAttributes().put("PART_INDEX", i);
          midpointGraphic.setGeometry(polylineBuilder2.toGeometry());
          mGraphicsOverlay.getGraphics().add(midpointGraphic);
          mMidpointGraphics.add(midpointGraphic);
        }
      }
    }
  }

  @Override
  public ListenableFuture<SketchResult> handlePointerUpAsync(double x, double y, TouchInfo touchInfo) {
    // The future resolves to the result of the identify at the release point.
    return identifyAt(x, y, touchInfo);
  }

  /**
   * True when hit testing is on and the graphic is one of the current part or midpoint graphics.
   * In move mode a part index must also be set. Otherwise a hit selects the part named by the
   * graphic's PART_INDEX.
   */
  private boolean isPartGraphic(Graphic graphic) {

    boolean isPart = false;

    if (isHitTestEnabled()) {
      if (isMoveMode()) {
        if (mMovePartIndex >= 0) {
          if (mPartGraphics.contains(graphic) || mMidpointGraphics.contains(graphic)) {
            isPart = true;
          }
        }
      } else {

        if (mPartGraphics.contains(graphic) || mMidpointGraphics.contains(graphic)) {
          isPart = true;
        } else {
          return isPart;
        }

        // Get the identified part index.
        Integer partIndex = (Integer) graphic.getAttributes().get("PART_INDEX");

        // Set the current part index.
        if (partIndex != null) {
          selectPart(partIndex);
        }
      }
    }

    return isPart;
  }

  private void startMovePart(double x, double y) {

    Point screenPoint = screenToMapPoint(x, y);

    MultipartBuilder multipartBuilder = (MultipartBuilder) mGeometryBuilder;
    // Nothing is prepared unless a part index is set for moving.
    if (mMovePartIndex >= 0) {

      mMovePartStartPoint = new Point(screenPoint.getX(), screenPoint.getY(), screenPoint.getSpatialReference());
      mMovePartLastPoint = new Point(screenPoint.getX(), screenPoint.getY(), screenPoint.getSpatialReference());

      // Part Graphic
      if (mMovePartGraphic == null) {
        mMovePartGraphic = new Graphic();
        mMovePartGraphic.setZIndex(500);
        mMovePartGraphic.setSymbol(getPartSymbol(getGeometryType()));
      }

      // Copy the current geometry into a separate builder that is moved during the drag.
      if (mMoveMultipartBuilder == null) {
        mMoveMultipartBuilder = createMultipartBuilder();
      }
      // The preview starts as a copy of the whole current geometry, so only the moved part changes
      // during the drag.
      mMoveMultipartBuilder.replaceGeometry(multipartBuilder.toGeometry());

      // Add the part graphic to the graphics overlay.
      if (!mGraphicsOverlay.getGraphics().contains(mMovePartGraphic)) {
        mGraphicsOverlay.getGraphics().add(mMovePartGraphic);
      }

      // Resets the last position to the move start, so a drag must leave this exact point before
      // it counts.
      mLastPointerDownX = x;
      mLastPointerDownY = y;
    }
  }

  private boolean movePart(double x, double y) {

    // An empty builder ends move mode instead of shifting anything.
    if (!mGeometryBuilder.isEmpty()) {

      Point screenPoint = screenToMapPoint(x, y);

      // Step offset since the last drag. For example, a last point of (10, 20) and a new point of
      // (13, 20) shift the preview part by (3, 0).
      double dx = screenPoint.getX() - mMovePartLastPoint.getX();
      double dy = screenPoint.getY() - mMovePartLastPoint.getY();

      // Offset every point of the moved part.
      MultipartBuilder multipartBuilder = createMultipartBuilder();
      Part part = mMoveMultipartBuilder.getParts().get(mMovePartIndex);
      for (int i = 0; i < part.getPointCount(); i++) {
        multipartBuilder.addPoint(new Point(part.getPoint(i).getX() + dx, part.getPoint(i).getY() + dy));
      }
      // The shifted points are collected in the first part of a scratch builder, and that part
      // then replaces the moved part in the preview.
      mMoveMultipartBuilder.getParts().set(mMovePartIndex, multipartBuilder.getParts().get(0));

      // Only the preview graphic moves here. The sketch builder changes on pointer up.
      mMovePartGraphic.setGeometry(mMoveMultipartBuilder.toGeometry());

      // Save the point for the next movePart call.
      mMovePartLastPoint = screenPoint;

    } else {
      mIsMovingPart = false;
    }

    return true;
  }

  @Override
  public Graphic createGraphic(SketchVertex vertex) {
    return new Graphic(0.0, 0.0);
  }

  @Override
  public boolean selectVertex(VertexGraphic vertexGraphic) {
    // This tool does not select vertices and always returns false.
    return false;
  }

  /**
   * Multipart polyline sketch tool.
   */
  public static final class PolylineTool extends MultipartSketchTool {

    public PolylineTool(MapViewController mapViewController, SketchContext context) {
      super(mapViewController, context);
    }

    @Override
    public GeometryType getGeometryType() {
      return GeometryType.POLYLINE;
    }
  }

  /**
   * Multipart polygon sketch tool, which also shows a fill graphic.
   */
  public static final class PolygonTool extends MultipartSketchTool {

    /**
     * The fill sits at Z index 0, below the part lines at 100. updateGraphics draws it only when
     * it exists and the geometry type is polygon.
     */
    public PolygonTool(MapViewController mapViewController, SketchContext context) {
      super(mapViewController, context);

      // Fill Graphic
      mFillGraphic = new Graphic();
      mFillGraphic.setSymbol(context.getSketchStyleSymbolAdapter().getFillSymbol());
      mFillGraphic.setZIndex(0);
    }

    @Override
    public GeometryType getGeometryType() {
      return GeometryType.POLYGON;
    }

  }

}
