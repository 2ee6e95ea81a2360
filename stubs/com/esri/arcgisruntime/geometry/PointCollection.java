// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class PointCollection extends AbstractList<Point> {
    private final SpatialReference spatialReference;
    final List<double[]> coordinates = new ArrayList<>();

    public PointCollection(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    /** Points keep their x/y and take this collection's spatial reference. */
    @Override
    public void add(int index, Point point) {
        // Only x and y are stored, so the point's z is lost; ArcGIS Runtime point collections keep
        // z.
        coordinates.add(index, new double[]{point.getX(), point.getY()});
    }

    public void add(double x, double y) {
        coordinates.add(new double[]{x, y});
    }

    @Override
    public Point get(int index) {
        double[] c = coordinates.get(index);
        return new Point(c[0], c[1], spatialReference);
    }

    @Override
    public Point remove(int index) {
        Point p = get(index);
        coordinates.remove(index);
        return p;
    }

    @Override
    public int size() {
        return coordinates.size();
    }
}
