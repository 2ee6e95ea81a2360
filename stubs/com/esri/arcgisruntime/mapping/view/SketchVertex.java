// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;

import java.util.Objects;

/**
 * A vertex of a sketch: a real vertex (part and point index) or a mid vertex (part and the index
 * a new vertex would be inserted at). Two vertices are equal when their indexes are.
 */
public final class SketchVertex {

  private final int mPartIndex;
  private final int mPointIndex;
  private final int mInsertionIndex;
  private Point mPoint;

  private SketchVertex(int partIndex, int pointIndex, int insertionIndex) {
    mPartIndex = partIndex;
    mPointIndex = pointIndex;
    mInsertionIndex = insertionIndex;
  }

  public static SketchVertex createVertex(int partIndex, int pointIndex) {
    return new SketchVertex(partIndex, pointIndex, -1);
  }

  public static SketchVertex createMidVertex(int partIndex, int insertionIndex) {
    return new SketchVertex(partIndex, -1, insertionIndex);
  }

  public int getPartIndex() {
    return mPartIndex;
  }

  public int getPointIndex() {
    return mPointIndex;
  }

  public int getInsertionIndex() {
    return mInsertionIndex;
  }

  public Point getPoint() {
    return mPoint;
  }

  public void setPoint(Point point) {
    mPoint = point;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof SketchVertex))
      return false;
    SketchVertex o = (SketchVertex) other;
    return mPartIndex == o.mPartIndex && mPointIndex == o.mPointIndex && mInsertionIndex == o.mInsertionIndex;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mPartIndex, mPointIndex, mInsertionIndex);
  }
}
