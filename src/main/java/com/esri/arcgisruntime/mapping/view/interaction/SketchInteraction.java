/*
 * Turns pointer events into vertex and part selection on the sketch's graphics overlay. Each
 * pointer move starts an asynchronous identify within a tolerance of 10.0. When that identify
 * finds a vertex or selected part, its listener sets mPendingVertexPress, shows the moving graphic
 * and calls onVertexAdded. A following down or up consumes that flag and calls onVertexPressed or
 * onTapUp. handlePointerUpAsync runs its own identify on a background executor and builds a
 * SketchResult, falling back to a tap on a miss. The selection lists and indexes it reads come
 * from SketchCommand, and subclasses supply the four abstract hooks.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.impl.concurrent.CallableFuture;
import com.esri.arcgisruntime.impl.concurrent.ExecutorProvider;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.SketchStyle;
import com.esri.arcgisruntime.mapping.view.SketchVertex;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * A sketch editing command that identifies vertex graphics under the pointer and moves them.
 */
public abstract class SketchInteraction extends SketchCommand {

  /**
   * Both graphics are created lazily by their getters and then reused for the life of the command.
   */
  private Graphic mMovingGeometryGraphic = null;
  private Graphic mRubberBandGraphic = null;

  public SketchInteraction(MapViewController mapViewController, SketchContext sketchContext) {
    super(mapViewController, sketchContext);
  }

  /**
   * The geometry is cleared before removal, so the reused graphic shows nothing if it is added
   * again before a new geometry is set.
   */
  private void removeMovingGraphic() {
    Graphic movingGeometryGraphic = getMovingGeometryGraphic();
    movingGeometryGraphic.setGeometry(null);
    graphicsOverlay.getGraphics().remove(movingGeometryGraphic);
  }

  /**
   * The pending flag is only set by the identify listener in handlePointerMove, so a press counts
   * as a vertex press only after a hover hit. The flag is cleared by the release that follows, so
   * the next down needs a fresh hit. The moving graphic is removed on every down, hit or not.
   */
  @Override
  public boolean handlePointerDown(double screenX, double screenY, TouchInfo touchInfo) {
    // synchronous, in the event handler
    // could have a vertex at this screen point
    if (mPendingVertexPress) {
      onVertexPressed(screenX, screenY);
    }
    removeMovingGraphic();
    return true;
  }

  @Override
  public boolean handlePointerMove(final double screenX, final double screenY, TouchInfo touchInfo) {
    // Cleared before the identify starts, so a down that arrives before the identify finishes does
    // not act on the previous hover.
    mPendingVertexPress = false;
    // asynchronous, does not block event handler
    final ListenableFuture<IdentifyGraphicsOverlayResult> resultFuture = mapViewController.identify(graphicsOverlay,
        new double[]{screenX, screenY}, 10.0, false);
    resultFuture.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          // The first graphic that matches ends the loop. A vertex test is tried first, but only
          // for point geometries, and a part test is then tried on any graphic.
          for (Graphic graphic : resultFuture.get().getGraphics()) {
            if (isPointGraphic(graphic) && selectVertexFromGraphic(graphic)) {
              mPendingVertexPress = true;
              break;
            }
            if (selectPartFromGraphic(graphic)) {
              mPendingVertexPress = true;
              break;
            }
          }
          if (mPendingVertexPress) {
            // The contains check keeps repeated moves over vertices from adding the moving graphic
            // more than once, and the next down removes it again.
            if (!graphicsOverlay.getGraphics().contains(getMovingGeometryGraphic())) {
              graphicsOverlay.getGraphics().add(getMovingGeometryGraphic());
            }
            onVertexAdded(screenX, screenY);
          }
        } catch (InterruptedException | ExecutionException e) {
          // Identify failures are rethrown unchecked inside the done listener, not returned to the
          // event handler.
          throw new RuntimeException(e);
        }
      }
    });
    return true;
  }


  protected Graphic getMovingGeometryGraphic() {
    if (mMovingGeometryGraphic == null) {
      mMovingGeometryGraphic = new Graphic();
      // 250 is below the 300 given to vertex graphics in addVertexGraphic.
      mMovingGeometryGraphic.setZIndex(250);
      mMovingGeometryGraphic.setSymbol(createLabelSymbol(getMovingGeometryLabel()));
    }
    return mMovingGeometryGraphic;
  }

  Graphic getRubberBandGraphic(){
    if( mRubberBandGraphic == null ){
      mRubberBandGraphic = new Graphic();
    }
    return mRubberBandGraphic;
  }

  private boolean isPointGraphic(Graphic graphic) {
    return graphic.getGeometry().getGeometryType() == GeometryType.POINT;
  }

  @Override
  public boolean handlePointerDrag(double screenX, double screenY, TouchInfo touchInfo) {
    // reset the rubber band
    getRubberBandGraphic().setGeometry(null);
    return true;
  }

  /**
   * In selected-index mode a hit counts only if it is the point or insertion graphic at
   * mSelectedIndex, and the selection is left unchanged. Otherwise a graphic from either selected
   * list selects its part by its PART_INDEX attribute, so a graphic with PART_INDEX 2 calls
   * selectPart(2), and a graphic without the attribute is no match.
   */
  private boolean selectPartFromGraphic(Graphic graphic) {
    if (!hasSelectedPointGraphics()) {
      return false;
    }
    if (usesSelectedIndex()) {
      if (mSelectedIndex >= 0 && (mSelectedPointGraphics.get(mSelectedIndex) == graphic || mSelectedInsertionGraphics
          .get(mSelectedIndex) == graphic)) {
        return true;
      }
    } else if (mSelectedPointGraphics.contains(graphic) || mSelectedInsertionGraphics.contains(graphic)) {
      Integer partIndex = (Integer) graphic.getAttributes().get("PART_INDEX");
      if (partIndex != null) {
        selectPart(partIndex);
        return true;
      }
    }
    return false;
  }

  /**
   * In selected-index mode only the already selected vertex matches. Otherwise any graphic found
   * in the point or insertion lists is wrapped and made the selected vertex.
   */
  private boolean selectVertexFromGraphic(Graphic graphic) {
    if (!hasPointGraphics()) {
      return false;
    }
    if (usesSelectedIndex()) {
      if (mSelectedVertex != null && mSelectedVertex.isSameGraphic(graphic)) {
        return true;
      }
    } else if (mPointGraphics.contains(graphic) || mInsertionGraphics.contains(graphic)) {
      VertexGraphic vertexGraphic = new VertexGraphic(graphic);
      selectVertex(vertexGraphic);
      return true;
    }
    return false;
  }

  @Override
  public boolean handlePointerUp(double screenX, double screenY, TouchInfo touchInfo) {
    // The release is handled as a tap only when the last hover identify left a vertex press
    // pending; the flag is used up here.
    if (mPendingVertexPress) {
      mPendingVertexPress = false;
      return onTapUp(screenX, screenY);
    }
    return true;
  }

  /**
   * Does nothing when there are no point graphics. Any pending changes clear the sketch history
   * before the subclass handles the tap.
   */
  private void tapAt(double screenX, double screenY) {
    if (hasPointGraphics()) {
      if (hasChanges()) {
        sketchContext.clearHistory();
      }
      onMovingTap(screenX, screenY);
    }
  }

  /**
   * The old vertex is set back to its unselected symbol before it is replaced and the new one is
   * then styled as selected. Swapping first would leave the old vertex drawn as selected.
   */
  @Override
  public boolean selectVertex(VertexGraphic vertexGraphic) {
    graphicsOverlay.clearSelection();
    updateSelectedVertexSymbol(false);
    setSelectedVertex(vertexGraphic);
    updateSelectedVertexSymbol(true);
    return true;
  }

  /**
   * Identifies a vertex at or near the given screen point. When nothing is found and tapOnMiss is set, the point is
   * handled as a tap.
   */
  protected ListenableFuture<SketchResult> identifyVertexAt(final double screenX, final double screenY, final boolean tapOnMiss) {
    // The callable runs on the executor, so the blocking get() below waits on a worker thread, not
    // on the UI event handler.
    final Callable<SketchResult> identifyCallable = new Callable<SketchResult>() {
      @Override
      public SketchResult call() throws Exception {
        SketchResult sketchResult = null;
        final ListenableFuture<IdentifyGraphicsOverlayResult> resultFuture = mapViewController.identify(graphicsOverlay,
            new double[]{screenX, screenY}, 10.0, false);
        // handle the identify in the background
        List<Graphic> resultGraphics = resultFuture.get().getGraphics();
        // No graphics, or a null from createResult, leaves the result null. With tapOnMiss set
        // that miss becomes a tap, and the future completes with null either way.
        if (resultGraphics.size() > 0) {
          sketchResult = createResult(resultGraphics, new double[]{screenX, screenY});
        }
        if (sketchResult == null && tapOnMiss) {
          tapAt(screenX, screenY);
        }
        return sketchResult;
      }
    };
    final CallableFuture<SketchResult> future = new CallableFuture<>(identifyCallable);
    ExecutorProvider.getExecutor().execute(future);
    return future;
  }

  @Override
  public ListenableFuture<SketchResult> handlePointerUpAsync(double screenX, double screenY, TouchInfo touchInfo) {
    // asynchronous, does not block event handler
    return identifyVertexAt(screenX, screenY, true);
  }

  /**
   * Insertion vertices switch between the plain and selected vertex symbols, while other vertices
   * are rebuilt with their FLAT_INDEX label.
   */
  private void updateSelectedVertexSymbol(boolean selected) {
    if (mSelectedVertex != null) {
      mSelectedVertex.setSelected(selected);
      VertexSymbols symbols = sketchContext.getSketchStyleSymbolAdapter();
      if (mSelectedVertex.isInsertionVertex()) {
        mSelectedVertex.setSymbol(selected ? symbols.getSelectedVertexSymbol() :
            symbols.getVertexSymbol());
      } else {
        final Integer flatIndex = (Integer) mSelectedVertex.getAttributes().get("FLAT_INDEX");
        mSelectedVertex.setSymbol(createVertexSymbol(selected, flatIndex));
      }
    }
  }


  @Override
  public Graphic getVertexGraphic(SketchVertex sketchVertex) {
    // A negative point index marks an insertion vertex. For part 0 the index is used directly as a
    // list position, so part 0, point 3 with five point graphics returns mPointGraphics.get(3).
    // Other parts, or indexes past the list end, fall back to matching the PART_INDEX and
    // POINT_INDEX attributes, and no match gives null.
    boolean lookInInsertionGraphics = sketchVertex.getPointIndex() < 0;
    if (lookInInsertionGraphics) {
      if (sketchVertex.getPartIndex() == 0 && sketchVertex.getInsertionIndex() < mInsertionGraphics.size()) {
        return mInsertionGraphics.get(sketchVertex.getInsertionIndex());
      }
      for (Graphic graphic : mInsertionGraphics) {
        final Integer partIndex = (Integer) graphic.getAttributes().get("PART_INDEX");
        final Integer pointIndex = (Integer) graphic.getAttributes().get("POINT_INDEX");
        if (partIndex != null && pointIndex != null)
          if (partIndex == sketchVertex.getPartIndex() && pointIndex == sketchVertex.getInsertionIndex()) {
            return graphic;
          }
      }
    } else {
      if (sketchVertex.getPartIndex() == 0 && sketchVertex.getPointIndex() < mPointGraphics.size()) {
        return mPointGraphics.get(sketchVertex.getPointIndex());
      }
      for (Graphic graphic : mPointGraphics) {
        final Integer partIndex = (Integer) graphic.getAttributes().get("PART_INDEX");
        final Integer pointIndex = (Integer) graphic.getAttributes().get("POINT_INDEX");
        if (partIndex != null && pointIndex != null) {
          if (partIndex == sketchVertex.getPartIndex() && pointIndex == sketchVertex.getPointIndex()) {
            return graphic;
          }
        }
      }
      return null;
    }
    return null;
  }

  /**
   * Only size and colour come from the style's vertex text symbol; the label is always centred
   * both ways.
   */
  private TextSymbol createLabelSymbol(String label) {
    final TextSymbol templateSymbol = sketchContext.getSketchStyle().getVertexTextSymbol();
    return new TextSymbol(templateSymbol.getSize(), label, templateSymbol.getColor(), TextSymbol.HorizontalAlignment
        .CENTER, TextSymbol.VerticalAlignment.MIDDLE);
  }

  /**
   * A null index, or a style with vertex numbers off, gives the plain marker. With numbers on,
   * index 4 gives a composite of the marker and the text "4".
   */
  private Symbol createVertexSymbol(boolean selected, Integer vertexIndex) {
    Symbol symbol;
    final SketchStyle sketchStyle = sketchContext.getSketchStyle();
    final VertexSymbols symbols = sketchContext.getSketchStyleSymbolAdapter();
    if (selected) {
      symbol = symbols.getSelectedMarkerSymbol();
    } else {
      symbol = symbols.getMarkerSymbol();
    }
    if (sketchStyle.isShowNumbersForVertices()) {
      if (vertexIndex != null) {
        // labels always on top of marker
        List<Symbol> labeledSymbols = new ArrayList<>();
        labeledSymbols.add(symbol);
        labeledSymbols.add(createLabelSymbol(String.valueOf(vertexIndex)));
        symbol = new CompositeSymbol(labeledSymbols);
      }
    }
    return symbol;
  }

  /**
   * Vertex graphics sit at z-index 300. PART_INDEX and POINT_INDEX are what getVertexGraphic and
   * selectPartFromGraphic match on, FLAT_INDEX is the number used for the label and for restyling,
   * and INSERTION_INDEX is set to -1.
   */
  protected Graphic addVertexGraphic(Point vertex, int partIndex, int pointIndex, int index) {
    Symbol symbol = createVertexSymbol(false, index);
    HashMap<String, Object> attributes = new HashMap<>();
    Graphic vertexGraphic = new Graphic(vertex, attributes, symbol);
    vertexGraphic.setZIndex(300);
    vertexGraphic.getAttributes().put("PART_INDEX", partIndex);
    vertexGraphic.getAttributes().put("POINT_INDEX", pointIndex);
    vertexGraphic.getAttributes().put("FLAT_INDEX", index);
    vertexGraphic.getAttributes().put("INSERTION_INDEX", -1);
    graphicsOverlay.getGraphics().add(vertexGraphic);
    return vertexGraphic;
  }

  /**
   * Called from tapAt when a pointer-up identify misses and point graphics exist.
   */
  protected abstract void onMovingTap(double screenX, double screenY);

  protected abstract boolean onTapUp(double screenX, double screenY);

  /**
   * Called on a pointer down that follows a hover hit, before the moving graphic is removed.
   */
  protected abstract void onVertexPressed(double screenX, double screenY);

  protected abstract void onVertexAdded(double screenX, double screenY);

}
