// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import java.util.List;

public class Polyline extends Multipart {
    public Polyline(PointCollection points) {
        this(points, points.getSpatialReference());
    }

    public Polyline(PointCollection points, SpatialReference spatialReference) {
        super(onePart(points), spatialReference);
    }

    Polyline(List<List<double[]>> parts, SpatialReference spatialReference) {
        super(parts, spatialReference);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYLINE;
    }

    @Override
    void jsonBody(StringBuilder sb) {
        jsonParts(sb, "paths", false);
    }

    @Override
    Geometry map(VertexMapper mapper, SpatialReference target) {
        return new Polyline(mapParts(mapper), target);
    }
}
