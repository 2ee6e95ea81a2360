package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.MultipartBuilder;
import com.esri.arcgisruntime.geometry.Part;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.impl.concurrent.CallableFuture;
import com.esri.arcgisruntime.impl.concurrent.ExecutorHolder;
import com.esri.arcgisruntime.impl.util.CommandManager;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.List;

/**
 * A polygon vertex editor whose parts are sketched and reshaped as rectangles.
 */
public final class RectangleSketchTool extends VertexEditor.PolygonVertexEditor {

  public RectangleSketchTool(MapViewController mapViewController, SketchContext sketchContext) {
    super(mapViewController, sketchContext);
  }

  @Override
  protected ListenableFuture<SketchCommand.Grabber> identifyAt(final double screenX, final double screenY,
      final boolean checkOnly) {
    // The identify call blocks on its result, so the work runs on the shared executor rather than
    // the caller's thread.
    final double[] screenPoint = new double[] { screenX, screenY };
    final CallableFuture<SketchCommand.Grabber> resultFuture =
        new CallableFuture<>(() -> resolveSketchPoint(screenPoint, screenX, screenY, checkOnly));
    ExecutorHolder.getExecutor().execute(resultFuture);
    return resultFuture;
  }

  @Override
  public boolean tryReshapePart() {
    // Check to see if the part contains a rectangle, if so apply the actions accordingly. If not then call super.
    Part part = ((MultipartBuilder) geometry).getParts().get(sketchState.getActivePartIndex());
    int pointCount = part.getPointCount();
    int grabbedIndex = sketchState.getGrabbedVertexIndex();
    PolygonBuilder enclosePointsPolygonBuilder = new PolygonBuilder(mapViewController.getSpatialReference());

    // Parts with 2 or 4 points are treated as rectangles and rebuilt; a 1-point part, a 3-point
    // part or one with more than 4 falls through to ordinary vertex reshaping.
    if (pointCount == 2 || pointCount == 4) {
      // seed the new rectangle with the vertices that are not being dragged
      if(grabbedIndex <= 1){
        enclosePointsPolygonBuilder.addPoint(part.getPoint(( grabbedIndex == 1) ? 0 : 1));
      }else if (grabbedIndex <= 3){
        enclosePointsPolygonBuilder.addPoint(part.getPoint(0));
        enclosePointsPolygonBuilder.addPoint(part.getPoint(1));
      }
      // The edit goes through the command manager with the current polygon as the old shape, so it
      // can be undone as one step.
      sketchCommandManager.execute(new RectangleEditAction(
          RectangleSketchTool.this,
          sketchState.getActivePartIndex(),
          enclosePointsPolygonBuilder.toGeometry(),
          (Polygon) geometry.toGeometry()
          )
      );
      return true;
    }

    return super.tryReshapePart();
  }

  @Override
  protected Graphic createMidpointGraphic(Point startPoint, Point endPoint, int partIndex, int vertexIndex) {
    // no midpoint grabbers until the part has at least three vertices
    if (((MultipartBuilder) geometry).getParts().get(partIndex).getPointCount() < 3) {
      return null;
    }
    return super.createMidpointGraphic(startPoint, endPoint, partIndex, vertexIndex);
  }

  /**
   * Looks for a grabber at the screen point. When none is hit and checkOnly is not set, the point is added to the
   * sketch, or, if the active part has two vertices, the rectangle on that edge is completed.
   */
  private SketchCommand.Grabber resolveSketchPoint(double[] screenPoint, double screenX, double screenY,
      boolean checkOnly) throws Exception {
    // Identify uses a 10 pixel tolerance around the screen point and considers graphics only, not
    // popups.
    List<Graphic> graphics =
      mapViewController.identifyGraphicsOverlayAsync(
        graphicsOverlay,
        screenPoint,
        10.0, false).get().getGraphics();
    SketchCommand.Grabber result = null;
    if (graphics.size() > 0) {
      result = pickGrabber(graphics, new double[]{screenX, screenY});
    }
    // Only when no grabber was hit and checkOnly is not set does the tap change the sketch.
    if (result == null && !checkOnly) {
      if (geometry.isEmpty()) {
        handlePointerDown(screenX, screenY);
      } else {
        int activePartIndex = sketchState.getActivePartIndex();
        int partsCount = ((MultipartBuilder)geometry).getParts().get(activePartIndex).getPointCount();
        // With one vertex the tap adds the second; with two the tap sets the third corner and the
        // whole rectangle is built; from three on taps add vertices normally.
        if (partsCount == 1) {
          handlePointerDown(screenX, screenY);
        } else if (partsCount == 2) {
          Part part = ((MultipartBuilder)geometry).getParts().get(activePartIndex);
          sketchCommandManager.execute(new RectangleEditAction(
              RectangleSketchTool.this,
              sketchState.getActivePartIndex(),
              buildRectangleFromEdge(part.getStartPoint(), part.getEndPoint(), screenX, screenY),
              (Polygon) geometry.toGeometry()
              )
          );
        } else {
          handlePointerDown(screenX, screenY);
        }
      }
    }
    return result;
  }

  /**
   * Undoable command that replaces the points of a part with those of a rectangle.
   */
  public static final class RectangleEditAction implements CommandManager.Command {

    private final SketchCommand mSketchTool;
    private final int mPartIndex;
    private final Polygon mRectangle;
    private final Polygon mOld;

    public RectangleEditAction(SketchCommand sketchTool, int partIndex, Polygon rectangle, Polygon oldShape) {
      mSketchTool = sketchTool;
      mPartIndex = partIndex;
      mRectangle = rectangle;
      mOld = oldShape;
    }

    /**
     * Replaces the part's points in place, then redraws and notifies before selecting vertex 2,
     * the corner opposite the start of the rectangle.
     */
    @Override
    public void redo() {
      Part part = ((MultipartBuilder) mSketchTool.geometry).getParts().get(mPartIndex);
      part.clear();
      for (Point partPoint : mRectangle.getParts().getPartsAsPoints()) {
        part.addPoint(partPoint);
      }
      mSketchTool.refreshGraphics();
      mSketchTool.fireGeometryChanged();
      mSketchTool.selectVertex(mPartIndex, 2);
    }

    @Override
    public void undo() {
      mSketchTool.setGeometry(mOld);
      mSketchTool.refreshGraphics();
      mSketchTool.fireGeometryChanged();
      // After undo a restored rectangle reselects its opposite corner; any other shape selects its
      // last vertex, which is -1 when the part is empty.
      int partSize = ((MultipartBuilder) mSketchTool.geometry).getParts().get(mPartIndex).getPointCount();
      if (partSize == 4) {
        mSketchTool.selectVertex(mPartIndex, 2);
      }else{
        mSketchTool.selectVertex(mPartIndex, partSize - 1);
      }
    }
  }

  /**
   * Builds a rectangle from screen coordinates: one side lies along the edge from start towards end, and the apex
   * becomes the corner opposite the start point.
   */
  private Polygon buildRotatedRectangle(double startX, double startY, double endX, double endY, double apexX, double apexY) {
    // The angle of the edge measured from end back to start; rotating by its negative makes that
    // edge horizontal in screen space.
    double rotDiff = Math.atan2(startY - endY, startX - endX);

    // The apex is rotated about the start point into the frame where the edge is axis-aligned, so
    // the rectangle there is just the start and the apex's x and y.
    double[] derotPoint = rotatePoint(-rotDiff, new double[]{apexX, apexY}, new double[]{startX, startY});

    PolygonBuilder rectangleBuilder = new PolygonBuilder(mapViewController.getSpatialReference());
    final double[] e0 = new double[]{startX, startY};
    // Corners run start, along the edge, apex, then back; e.g. start (0,0), apex (4,3) in the
    // aligned frame give (0,0), (4,0), (4,3), (0,3).
    final double[] e1 = new double[]{derotPoint[0], startY};
    final double[] e2 = new double[]{derotPoint[0], derotPoint[1]};
    final double[] e3 = new double[]{startX, derotPoint[1]};

    // Rotating back by the same angle around the start restores the rectangle to the edge's real
    // orientation; the start corner itself needs no rotation.
    final double[] e4 = rotatePoint(rotDiff, e1, e0);
    final double[] e5 = rotatePoint(rotDiff, e2, e0);
    final double[] e6 = rotatePoint(rotDiff, e3, e0);

    // Corners are built in screen pixels and converted to map locations only at the end, so the
    // shape is a rectangle on screen, not necessarily in map units.
    rectangleBuilder.addPoint(mapViewController.screenToLocation(e0));
    rectangleBuilder.addPoint(mapViewController.screenToLocation(e4));
    rectangleBuilder.addPoint(mapViewController.screenToLocation(e5));
    rectangleBuilder.addPoint(mapViewController.screenToLocation(e6));
    return rectangleBuilder.toGeometry();
  }

  private Polygon buildRectangleFromEdge(Point startPoint, Point endPoint, double screenX, double screenY){
    double[] startPointScreen = mapViewController.locationToScreen(startPoint);
    double[] endPointScreen = mapViewController.locationToScreen(endPoint);
    return buildRotatedRectangle(startPointScreen[0], startPointScreen[1], endPointScreen[0], endPointScreen[1], screenX, screenY);
  }

  // rotates rotPart by the given angle in radians around oldPart
  private double[] rotatePoint(double rotation, double[] rotPart, double[] oldPart) {
    double[] rotPoint = new double[2];
    double x, y;
    x = rotPart[0] - oldPart[0];
    y = rotPart[1] - oldPart[1];
    // Standard 2D rotation about the origin after translating by oldPart, then translated back.
    rotPoint[0] = x * Math.cos(rotation) - y * Math.sin(rotation);
    rotPoint[1] = x * Math.sin(rotation) + y * Math.cos(rotation);
    rotPoint[0] += oldPart[0];
    rotPoint[1] += oldPart[1];
    return rotPoint;
  }

}
