/*
 * Edits polyline and polygon sketches by turning pointer input into sketch commands and redrawing
 * the overlay graphics that show vertices, segment midpoints, parts and polygon closing lines. A
 * pointer down either moves the selected vertex or appends a new vertex. A drag after startMove
 * either draws an insertion feedback line or previews a part being moved on a separate builder,
 * and a tap then commits the insertion or the move. Committed edits are handed to the sketch
 * manager as add, insert and move commands, while refreshGraphics rebuilds every graphic from the
 * current builder. Graphics stack by z-index: fill 0, parts 100, midpoints 200, moving feedback
 * 500.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.MultipartBuilder;
import com.esri.arcgisruntime.geometry.Part;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.mapping.view.Graphic;

/**
 * An interaction that is used to edit the vertices associated with polyline or
 * polygon geometry.
 */
public abstract class VertexEditor extends SketchInteraction {
  /** A graphic to represent the vertex being moved.*/
  private Graphic mMovingVertexGraphic;
  /**A graphic to represent feedback when inserting a new point between two points.*/
  private PolylineBuilder mFeedbackLineBuilder;

  /**Where the move of the clientVertex started.*/
  private Point mMovePartStartPoint;
  /**Where the move of the clientPart ended at 'last' tap.*/
  private Point mMovePartLastPoint;
  /** Multipart builder for drawing the part (clientPart) being moving.*/
  private MultipartBuilder mMoveMultipartBuilder;
  /**Last dragged location for vertices.*/
  private double mMoveLastScreenX;
  /**
   * Together with mMoveLastScreenX, lets handleDrag skip repeated events at an unchanged screen
   * position. startMove seeds both with the screen point where the move began.
   */
  private double mMoveLastScreenY;

  /**
   * Constructor of VertexEditor
   * @param controller of type MapViewController
   * @param context contain various variables of SketchEditor
   */
  public VertexEditor(MapViewController controller, SketchContext context) {
    super(controller, context);
  }

  @Override
  protected void resetState() {
    // Clears the part-move state after the base reset, so the next startMove creates a fresh
    // moving graphic and preview builder.
    super.resetState();
    mMoveMultipartBuilder = null;
    mMovingVertexGraphic = null;
    mMovePartStartPoint = null;
    mMovePartLastPoint = null;
  }

  @Override
  protected void handleTap(double screenX, double screenY) {
    // A tap commits only when an insertion or a part move is in progress. Insertion is checked
    // first, and any other tap does nothing here.
    Point mapPoint = toMapPoint(screenX, screenY);
    if(mSelection!=null && isInsertingVertex()) {
      commitInsertion(mapPoint);
    }
    else if (mMovingPartIndex>= 0 && isMovingPart()){
      finishMove(mapPoint);
    }
  }

@Override
  protected void handlePointerDown(double screenX, double screenY) {
    Point mapPoint = toMapPoint(screenX, screenY);
    // The sketch builder must be a multipart builder, or this cast fails.
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;

    // With a selection, the press drags that vertex; with no selection, it adds a vertex.
    if(mSelection!=null) {
      moveSelectedVertex(mapPoint);
    }
    else {
      // An empty sketch gets its first vertex at part 0, index 0.
      if (isSketchEmpty()) {
        mSketchManager.execute(new SketchCommands.AddVertexCommand(this, 0, 0, mapPoint));
      }
      else {
        // Otherwise the vertex is appended to the last part. With parts of 3 and 2 points,
        // partIndex is 1 and pointIndex is 2, one past that part's last point.
        int partIndex = multipartBuilder.getParts().size() - 1;
        int pointIndex = multipartBuilder.getParts().get(partIndex).getPointCount();
        mSketchManager.execute(new SketchCommands.AddVertexCommand(this, partIndex, pointIndex, mapPoint));
      }
    }
  }

  @Override
  protected void startMove(double screenX, double screenY){
    Point mapPoint = toMapPoint(screenX, screenY);
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;

    //Create the necessary Graphics and add them to SketchOverlay
    if(mMovingVertexGraphic==null) {
      // The moving graphic is created once and then reused; resetState drops it.
      mMovingVertexGraphic = new Graphic();
    }
    // Z-index 500 keeps the feedback above parts (100) and midpoints (200). The graphic is
    // re-added to the overlay at every move start, since refreshGraphics clears the overlay.
    mMovingVertexGraphic.setZIndex(500);
    mMovingVertexGraphic.setSymbol(mSketchManager.getSymbols().getMovingVertexSymbol());
    mSketchOverlay.getGraphics().add(mMovingVertexGraphic);

    if(mMovingPartIndex>=0){
      // Start and last points begin equal. finishMove measures the total shift from the start
      // point, while moveSelectedPart measures each step from the last point.
      mMovePartStartPoint = new Point(mapPoint.getX(), mapPoint.getY(), mapPoint.getSpatialReference());
      mMovePartLastPoint = new Point(mapPoint.getX(), mapPoint.getY(), mapPoint.getSpatialReference());
      // The preview builder is loaded with the whole current sketch, so the drag moves a copy and
      // the real sketch stays unchanged until finishMove.
      if(mMoveMultipartBuilder==null) {
        mMoveMultipartBuilder = createMultipartBuilder();
      }
      mMoveMultipartBuilder.replaceGeometry(multipartBuilder.toGeometry());
      Graphic movingPartGraphic = getMovingPartGraphic();
      movingPartGraphic.setGeometry(mMoveMultipartBuilder.toGeometry());
      // Recording the starting screen position makes a first drag event at the same spot return
      // false in handleDrag.
      mMoveLastScreenX = screenX;
      mMoveLastScreenY = screenY;
    }
  }

  /**
   * Apply the new geometry to the sketched geometry as part of a move vertices operation
   */
  private void finishMove(Point moveToPoint) {
    // Captured before translatePart changes the builder, so the command gets both the before and
    // the after geometry.
    Geometry originalGeometry = mSketchBuilder.toGeometry();
    // The shift is the full displacement since startMove. A start at (10,5) and a release at
    // (13,1) give dx 3 and dy -4, applied once to the moving part.
    double dx = moveToPoint.getX() - mMovePartStartPoint.getX();
    double dy = moveToPoint.getY() - mMovePartStartPoint.getY();
    translatePart(mMovingPartIndex, dx, dy);

    // Removes the preview graphics and empties the preview builder's parts before the command
    // runs.
    mSketchOverlay.getGraphics().remove(mMovingVertexGraphic);
    mMovingVertexGraphic.setGeometry(null);
    if(mMoveMultipartBuilder!=null) {
      mMoveMultipartBuilder.getParts().clear();
    }

    Geometry updatedGeometry = mSketchBuilder.toGeometry();

    // execute the move as a sketch command
    mSketchManager.execute(new SketchCommands.MoveVertexCommand(this, originalGeometry, updatedGeometry));
  }

  /**
   * Commit the insertion of a new vertex at the given point.
   */
  private void commitInsertion(Point parametricPoint) {
    // At the end of a part, the new point is added after the selected vertex. Anywhere else, it is
    // inserted on the selected segment.
    if(mSelection.isEndOfPart()){
      mSketchManager.execute(new SketchCommands.AddVertexCommand(this, mSelection.getPartIndex(), mSelection.getPointIndex()+1, parametricPoint));
    }else {
      mSketchManager.execute(new SketchCommands.InsertVertexCommand(this, mSelection.getPartIndex(), mSelection.getSegmentIndex(),
          mSelection.getInsertionIndex(), mSelection.getSegmentIndex(), parametricPoint));
    }

    // Empties the feedback line so a later insertion starts with no stale points.
    if(mFeedbackLineBuilder!=null) {
      mFeedbackLineBuilder.getParts().clear();
    }
  }

  @Override
  protected boolean handleDrag(double screenX, double screenY) {
    // A drag event at the same screen position as the last one reports no change and does no work.
    if(screenX==mMoveLastScreenX && screenY == mMoveLastScreenY)
      return false;
    mMoveLastScreenX = screenX;
    mMoveLastScreenY = screenY;

    // Insertion feedback takes precedence over part moves. A drag that matches neither case still
    // returns true.
    if(mSelection!=null && isInsertingVertex()) {
      return updateFeedbackLine(screenX, screenY);
    }
    if(mMovingPartIndex>= 0 && isMovingPart()){
      return moveSelectedPart(screenX, screenY);
    }
    return true;
  }


  /**
   * Move the selected part as the user drags the pointer.
   */
  private boolean moveSelectedPart(double screenX, double screenY) {
    // dx and dy are measured from the previous drag point, so each call shifts by one step. A last
    // point of (10,10) and a current point of (12,9) move every vertex of the part by (2,-1).
    Point parametricPoint = toMapPoint(screenX, screenY);
    double dx = parametricPoint.getX() - mMovePartLastPoint.getX();
    double dy = parametricPoint.getY() - mMovePartLastPoint.getY();

    // Build the new part
    MultipartBuilder multipartBuilder = createMultipartBuilder();
    multipartBuilder.replaceGeometry(mMoveMultipartBuilder.toGeometry());
    Part movePart = multipartBuilder.getParts().get(mMovingPartIndex);
    for(int i=0;i<movePart.getPointCount();i++){
      movePart.setPoint(i, new Point(movePart.getPoint(i).getX()+dx,
          movePart.getPoint(i).getY()+dy));
    }

    // Update the MultipartBuilder
    mMoveMultipartBuilder.replaceGeometry(multipartBuilder.toGeometry());

    // Update the moving part graphic
    Graphic movingPartGraphic = getMovingPartGraphic();
    movingPartGraphic.setGeometry(mMoveMultipartBuilder.toGeometry());

    // Advancing the last point keeps the next call incremental.
    mMovePartLastPoint = parametricPoint;
    return true;
  }

  /**
   * Update the feedback line between the prev and next vertices as the user drags the pointer.
   */
  private boolean updateFeedbackLine(double screenX, double screenY) {
    Point parametricPoint = toMapPoint(screenX, screenY);
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;

    int partIndex = mSelection.getPartIndex();
    int insertionIndex = mSelection.getSegmentIndex();
    int pointIndex  = mSelection.getPointIndex();

    Part part = multipartBuilder.getParts().get(partIndex);
    // With fewer than two points there is no segment to split, so no feedback line is drawn.
    if(part.getPointCount()> 1) {
      mFeedbackLineBuilder = new PolylineBuilder(mMapViewController.getSpatialReference());
      // Mid-part, the line runs from the point before insertionIndex, through the pointer, to the
      // point after it. For polygons, a missing neighbour at index 0 or at the last index wraps to
      // the other end of the ring.
      if(!mSelection.isEndOfPart()){
        Point otherPt = getPreviousPoint(partIndex, insertionIndex);
        if(otherPt!=null){
          mFeedbackLineBuilder.addPoint(otherPt);
        }
        else if(getGeometryType()==GeometryType.POLYGON && insertionIndex==0){
          otherPt = getPoint(partIndex, part.getPointCount()-1);
          mFeedbackLineBuilder.addPoint(otherPt);
        }
        mFeedbackLineBuilder.addPoint(parametricPoint);
        otherPt = getNextPoint(partIndex, insertionIndex);
        if(otherPt!=null){
          mFeedbackLineBuilder.addPoint(otherPt);
        }
        else if(getGeometryType()==GeometryType.POLYGON && insertionIndex==part.getPointCount()-1){
          otherPt = getPoint(partIndex,0);
          mFeedbackLineBuilder.addPoint(otherPt);
        }
      }
      else {
        // At the part's last vertex, the line joins the start point, the pointer and that last
        // vertex. At any other end-of-part selection, it joins the selected vertex, the pointer
        // and the next vertex.
        if(pointIndex ==part.getPointCount()-1){
          Point startPoint = getPoint(partIndex, 0);
          if (startPoint != null) {
            mFeedbackLineBuilder.addPoint(startPoint);
          }
          mFeedbackLineBuilder.addPoint(parametricPoint);
          Point prevPoint = getPoint(partIndex, pointIndex);
          if(prevPoint!=null) {
            mFeedbackLineBuilder.addPoint(prevPoint);
          }
        }
        else {
          Point prevPoint = getPoint(partIndex, pointIndex);
          if (prevPoint!= null) {
            mFeedbackLineBuilder.addPoint(prevPoint);
          }
          mFeedbackLineBuilder.addPoint(parametricPoint);
          Point nextPoint = getPoint(partIndex, pointIndex+1);
          if (nextPoint != null) {
            mFeedbackLineBuilder.addPoint(nextPoint);
          }
        }
      }
      // Drawn on the moving-vertex graphic, which startMove must have created first.
      mMovingVertexGraphic.setGeometry(mFeedbackLineBuilder.toGeometry());
    }
    return true;
  }

  /**
   * Refresh all the graphics in the sketch overlay
   */
  @Override
  protected void refreshGraphics() {
    // Every graphic is rebuilt from the builder. The overlay and the four tracking lists are
    // emptied first, so no stale graphic survives.
    mSketchOverlay.getGraphics().clear();
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;

    mVertexGraphics.clear();
    mMidpointGraphics.clear();
    mPartGraphics.clear();
    mClosingGraphics.clear();

    // Only the polygon editor creates a fill graphic, and it is shown only while the sketch is
    // valid.
    if(mFillGraphic!=null) {
      if(getGeometryType() == GeometryType.POLYGON) {
        if(multipartBuilder.isSketchValid()) {
          mFillGraphic.setSymbol(mSketchManager.getSymbols().getFillSymbol());
          mFillGraphic.setGeometry(multipartBuilder.toGeometry());
          mSketchOverlay.getGraphics().add(mFillGraphic);
        }
      }
    }

    // vx counts vertices across all parts: parts of 3 and 2 points give vx values 0 to 4.
    int vx = 0;
    for (int partIndex = 0; partIndex<multipartBuilder.getParts().size(); partIndex++) {
      Part part = multipartBuilder.getParts().get(partIndex);
      Point prevPoint = null;
      for (int pointIndex=0;pointIndex<part.getPointCount();pointIndex++) {
        Point point = part.getPoint(pointIndex);
        // Each midpoint after the first vertex sits between that vertex and the previous one. Its
        // insertion index is pointIndex-1, the index of the segment's first vertex.
        if(prevPoint!=null){
          Graphic midpointGraphic = createMidpointGraphic(prevPoint, point,
              partIndex, pointIndex-1);
          mMidpointGraphics.add(midpointGraphic);
        }
        Graphic vertexGraphic = createVertexGraphic(point, partIndex, pointIndex, vx);
        mVertexGraphics.add(vertexGraphic);
        prevPoint = point;
        vx++;
      }

      // A single point draws no line, so part graphics need at least two vertices. PART_INDEX tags
      // which part the graphic draws.
      if(part.getPointCount()>1) {
        // Create the part graphic
        Graphic partGraphic = new Graphic();
        partGraphic.setSymbol(mSketchManager.getSymbols().getPolylineSymbol());
        PolylineBuilder polylineBuilder = new PolylineBuilder(multipartBuilder.getSpatialReference());
        polylineBuilder.addPart(part);
        partGraphic.setGeometry(polylineBuilder.toGeometry());
        partGraphic.setZIndex(100);
        partGraphic.getAttributes().put("PART_INDEX", partIndex);
        mSketchOverlay.getGraphics().add(partGraphic);
        mPartGraphics.add(partGraphic);
      }

      // Create the closing line part for polygons
      if(getGeometryType() == GeometryType.POLYGON){
        // A closing segment from start point to end point is drawn only for polygon parts with
        // three or more points in a valid sketch. Its midpoint gets insertion index pointCount-1,
        // one past the last regular segment.
        if(part.getPointCount()>2 && multipartBuilder.isSketchValid()){
          Point startPoint = part.getStartPoint();
          Point endPoint = part.getEndPoint();

          if (startPoint!=null) {
            if(startPoint!=endPoint) {
              int PointCount = part.getPointCount() - 1;
              Graphic midpointGraphic = createMidpointGraphic(startPoint, endPoint, partIndex, PointCount);
              mMidpointGraphics.add(midpointGraphic);
            }
          }
          // Create the part graphic
          PolylineBuilder polylineBuilder = new PolylineBuilder(multipartBuilder.getSpatialReference());
          Graphic partGraphic = createClosingGraphic();
          partGraphic.getAttributes().put("PART_INDEX", partIndex);
          polylineBuilder.addPart();
          polylineBuilder.getParts().get(0).addPoint(startPoint);
          polylineBuilder.getParts().get(0).addPoint(endPoint);
          partGraphic.setGeometry(polylineBuilder.toGeometry());
          mSketchOverlay.getGraphics().add(partGraphic);
          mClosingGraphics.add(partGraphic);
        }
      }
    }
  }

  /**
   * Get the point that precedes the segment click
   */
  private Point getPreviousPoint(int partIndex, int pointIndex) {
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;
    // Returns the point before pointIndex. Returns null when the part index is out of range, when
    // pointIndex is 0, or when pointIndex is past the last point.
    if(partIndex>=0 && partIndex < multipartBuilder.getParts().size()){
      Part part = multipartBuilder.getParts().get(partIndex);
      if(pointIndex-1 >=0 && pointIndex< part.getPointCount()){
        return part.getPoint(pointIndex-1);
      }
    }
    return null;
  }

  /**
   * Get the point that follows the segment click
   */
  private Point getNextPoint(int partIndex, int pointIndex) {
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;
    if(partIndex>=0 && partIndex < multipartBuilder.getParts().size()){
      Part part = multipartBuilder.getParts().get(partIndex);
      // Returns the point after pointIndex, or null for the last point or for any out-of-range
      // index.
      if((pointIndex)>=0 && pointIndex < part.getPointCount()-1){
        return part.getPoint(pointIndex+1);
      }
    }
    return null;
  }

  private Point getPoint(int partIndex, int pointIndex) {
    MultipartBuilder multipartBuilder = (MultipartBuilder) mSketchBuilder;
    // Bounds-checked access: any out-of-range part or point index yields null instead of throwing.
    if(partIndex>=0 && partIndex < multipartBuilder.getParts().size()){
      Part part = multipartBuilder.getParts().get(partIndex);
      if(pointIndex>=0 && pointIndex < part.getPointCount()){
        return part.getPoint(pointIndex);
      }
    }
    return null;
  }

  /**
   * Creates a graphic at the midpoint of two points and adds it to the sketch overlay.
   */
  protected Graphic createMidpointGraphic(Point pt1, Point pt2, int partIndex, int pointIndex){
    // The midpoint is the plain average of the coordinates, placed in the sketch builder's spatial
    // reference. For example, (0,0) and (4,2) give (2,1).
    double x = (pt1.getX() + pt2.getX())/2;
    double y = (pt1.getY() + pt2.getY())/2;
    Point midpointParametricPoint = new Point(x, y, mSketchBuilder.getSpatialReference());

    Graphic midpointGraphic = new Graphic(midpointParametricPoint,
        mSketchManager.getSymbols().getMidpointSymbol());
    midpointGraphic.setZIndex(200);
    midpointGraphic.getAttributes().put("PART_INDEX", partIndex);
    // POINT_INDEX -1 marks the graphic as a midpoint rather than a vertex; INSERTION_INDEX carries
    // the given segment index.
    midpointGraphic.getAttributes().put("POINT_INDEX", -1);
    midpointGraphic.getAttributes().put("INSERTION_INDEX", pointIndex);

    mSketchOverlay.getGraphics().add(midpointGraphic);
    return midpointGraphic;
  }


  /**
   * An interaction that is used to edit the vertices associated with polyline.
   */
  public static final class PolylineVertexEditor extends VertexEditor {

    /**
     * Constructor
     * @param controller of type MapViewController
     * @param sketchContext contain various variables of SketchEditor
     */
    public PolylineVertexEditor(MapViewController controller, SketchContext sketchContext) {
      super(controller, sketchContext);
    }

    @Override
    public GeometryType getGeometryType() {
      // The polyline editor makes no fill graphic, so refreshGraphics skips the fill step.
      return GeometryType.POLYLINE;
    }
  }

  /**
   * An interaction that is used to edit the vertices associated with polygon.
   */
  public static class PolygonVertexEditor extends VertexEditor {

    /**
     * Constructor
     * @param controller of type MapViewController
     * @param context contain various variables of SketchEditor
     */
    public PolygonVertexEditor(MapViewController controller, SketchContext context) {
      super(controller, context);
      // The fill graphic is created once at z-index 0, below all other sketch graphics.
      // refreshGraphics re-adds it whenever the polygon is valid.
      mFillGraphic = new Graphic();
      mFillGraphic.setSymbol(context.getSymbols().getFillSymbol());
      mFillGraphic.setZIndex(0);
    }

    @Override
    public GeometryType getGeometryType() {
      return GeometryType.POLYGON;
    }
  }
}
