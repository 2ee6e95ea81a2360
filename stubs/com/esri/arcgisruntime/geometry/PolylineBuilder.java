// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public class PolylineBuilder {
    private final PointCollection points;

    public PolylineBuilder(SpatialReference spatialReference) {
        points = new PointCollection(spatialReference);
    }

    public void addPoint(double x, double y) {
        points.add(x, y);
    }

    public void addPoint(Point point) {
        points.add(point);
    }

    public Polyline toGeometry() {
        return new Polyline(points);
    }
}
