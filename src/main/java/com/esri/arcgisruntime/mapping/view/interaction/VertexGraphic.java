/*
 * Pairs a map Graphic with the SketchVertex it stands for, so a graphic hit on the map can be
 * turned back into a vertex, and the vertex takes its point from the graphic's geometry. Equality
 * and hashing depend only on the vertex, while isSameGraphic compares the wrapped graphic by
 * identity.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.SketchVertex;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.Map;

public final class VertexGraphic {
  private final SketchVertex mSketchVertex;
  private final Graphic mGraphic;

  public VertexGraphic(Graphic graphic) {
    Preconditions.requireValid(graphic, "graphic");
    this.mGraphic = graphic;
    // The graphic must hold a Point geometry, or this cast fails.
    Point point = (Point) this.mGraphic.getGeometry();
    Map<String, Object> attributes = this.mGraphic.getAttributes();
    // Attributes that are absent or not Integer leave their index at -1.
    int partIndex = -1;
    int pointIndex = -1;
    int insertionIndex = -1;
    if (attributes != null) {
      Object value = attributes.get("PART_INDEX");
      if (value != null && value instanceof Integer) {
        partIndex = (Integer) value;
      }

      value = attributes.get("POINT_INDEX");
      if (value != null && value instanceof Integer) {
        pointIndex = (Integer) value;
      }

      value = attributes.get("INSERTION_INDEX");
      if (value != null && value instanceof Integer) {
        insertionIndex = (Integer) value;
      }
    }

    SketchVertex sketchVertex;
    // A non-negative POINT_INDEX gives a regular vertex. Otherwise a midpoint vertex is built, so
    // PART_INDEX 0 and INSERTION_INDEX 2 without a POINT_INDEX give a midpoint of part 0 at
    // insertion 2.
    if (pointIndex >= 0) {
      sketchVertex = SketchVertex.createVertex(partIndex, pointIndex);
    } else {
      sketchVertex = SketchVertex.createMidVertex(partIndex, insertionIndex);
    }

    this.mSketchVertex = sketchVertex;
    this.mSketchVertex.setPoint(point);
  }

  public VertexGraphic(SketchVertex sketchVertex, Graphic graphic) {
    Preconditions.requireValid(sketchVertex, "sketchVertex");
    Preconditions.requireValid(graphic, "graphic");
    this.mSketchVertex = sketchVertex;
    this.mGraphic = graphic;
    // Overwrites the given vertex's point with the graphic's point.
    this.mSketchVertex.setPoint((Point) graphic.getGeometry());
  }

  public void setSelected(boolean selected) {
    this.mGraphic.setSelected(selected);
  }

  public void setVisible(boolean visible) {
    this.mGraphic.setVisible(visible);
  }

  public int getPartIndex() {
    return this.mSketchVertex.getPartIndex();
  }

  public Point getPoint() {
    return this.mSketchVertex.getPoint();
  }

  public int getPointIndex() {
    return this.mSketchVertex.getPointIndex();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && VertexGraphic.class == other.getClass()) {
      VertexGraphic otherVertex = (VertexGraphic) other;
      if (this.mSketchVertex == null) {
        if (otherVertex.mSketchVertex != null) {
          return false;
        }
      } else if (otherVertex.mSketchVertex == null) {
        return false;
      }

      return this.mSketchVertex.equals(otherVertex.mSketchVertex);
    } else {
      return false;
    }
  }

  public SketchVertex getSketchVertex() {
    return this.mSketchVertex;
  }

  public boolean isInsertionVertex() {
    // Only a midpoint vertex carries a non-negative insertion index.
    return this.mSketchVertex.getInsertionIndex() >= 0;
  }

  @Override
  public int hashCode() {
    // Hashes on the vertex so the result stays consistent with equals.
    return this.mSketchVertex != null ? this.mSketchVertex.hashCode() : super.hashCode();
  }

  public void setSymbol(Symbol symbol) {
    Preconditions.requireValid(symbol, "symbol");
    this.mGraphic.setSymbol(symbol);
  }

  public int getInsertionIndex() {
    return this.mSketchVertex.getInsertionIndex();
  }

  public Map<String, Object> getAttributes() {
    return this.mGraphic.getAttributes();
  }

  public boolean isSameGraphic(Graphic graphic) {
    return graphic == this.mGraphic;
  }
}
