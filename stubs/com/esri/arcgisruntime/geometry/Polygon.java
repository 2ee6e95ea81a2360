// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import java.util.List;

public class Polygon extends Multipart {
    public Polygon(PointCollection points) {
        this(points, points.getSpatialReference());
    }

    public Polygon(PointCollection points, SpatialReference spatialReference) {
        super(onePart(points), spatialReference);
    }

    Polygon(List<List<double[]>> parts, SpatialReference spatialReference) {
        super(parts, spatialReference);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYGON;
    }

    @Override
    void jsonBody(StringBuilder sb) {
        jsonParts(sb, "rings", true);
    }

    @Override
    Geometry map(VertexMapper mapper, SpatialReference target) {
        return new Polygon(mapParts(mapper), target);
    }
}
