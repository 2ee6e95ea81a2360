// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public class Point extends Geometry {
    private final double x;
    private final double y;
    private final double z;

    public Point(double x, double y) {
        this(x, y, Double.NaN, null);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        this(x, y, Double.NaN, spatialReference);
    }

    public Point(double x, double y, double z, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POINT;
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(x, y, x, y, spatialReference);
    }

    @Override
    void jsonBody(StringBuilder sb) {
        sb.append("\"x\":").append(x).append(",\"y\":").append(y);
        if (!Double.isNaN(z)) sb.append(",\"z\":").append(z);
    }

    @Override
    Geometry map(VertexMapper mapper, SpatialReference target) {
        double[] p = mapper.map(x, y);
        return new Point(p[0], p[1], z, target);
    }

    @Override
    public String toString() {
        return "Point[x=" + x + ", y=" + y + ", sr=" + spatialReference + "]";
    }
}
