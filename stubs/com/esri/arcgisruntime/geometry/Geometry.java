// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public abstract class Geometry {
    final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public abstract GeometryType getGeometryType();

    public abstract Envelope getExtent();

    /** Esri JSON text of the geometry. */
    public String toJson() {
        StringBuilder sb = new StringBuilder("{");
        jsonBody(sb);
        if (spatialReference != null) {
            sb.append(",\"spatialReference\":{\"wkid\":").append(spatialReference.getWkid()).append('}');
        }
        return sb.append('}').toString();
    }

    abstract void jsonBody(StringBuilder sb);

    /** The same geometry with each vertex mapped, in another spatial reference. */
    abstract Geometry map(VertexMapper mapper, SpatialReference target);

    interface VertexMapper {
        double[] map(double x, double y);
    }
}
