// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

public abstract class Multipart extends Geometry {
    /** Vertices part by part; a polygon's rings are stored open (the closing edge is implied). */
    final List<List<double[]>> parts;

    Multipart(List<List<double[]>> parts, SpatialReference spatialReference) {
        super(spatialReference);
        this.parts = parts;
    }

    static List<List<double[]>> onePart(PointCollection points) {
        List<List<double[]>> parts = new ArrayList<>();
        List<double[]> part = new ArrayList<>();
        for (double[] c : points.coordinates) part.add(c.clone());
        parts.add(part);
        return parts;
    }

    public ImmutablePartCollection getParts() {
        return new ImmutablePartCollection(parts, spatialReference);
    }

    @Override
    public Envelope getExtent() {
        double x1 = Double.NaN, y1 = Double.NaN, x2 = Double.NaN, y2 = Double.NaN;
        for (List<double[]> part : parts) {
            for (double[] c : part) {
                if (Double.isNaN(x1)) {
                    x1 = x2 = c[0];
                    y1 = y2 = c[1];
                } else {
                    x1 = Math.min(x1, c[0]);
                    x2 = Math.max(x2, c[0]);
                    y1 = Math.min(y1, c[1]);
                    y2 = Math.max(y2, c[1]);
                }
            }
        }
        return new Envelope(x1, y1, x2, y2, spatialReference);
    }

    List<List<double[]>> mapParts(VertexMapper mapper) {
        List<List<double[]>> out = new ArrayList<>();
        for (List<double[]> part : parts) {
            List<double[]> p = new ArrayList<>();
            for (double[] c : part) p.add(mapper.map(c[0], c[1]));
            out.add(p);
        }
        return out;
    }

    void jsonParts(StringBuilder sb, String name, boolean close) {
        sb.append('"').append(name).append("\":[");
        for (int i = 0; i < parts.size(); i++) {
            List<double[]> part = parts.get(i);
            if (i > 0) sb.append(',');
            sb.append('[');
            for (int j = 0; j < part.size(); j++) {
                if (j > 0) sb.append(',');
                sb.append('[').append(part.get(j)[0]).append(',').append(part.get(j)[1]).append(']');
            }
            if (close && !part.isEmpty()) {
                sb.append(",[").append(part.get(0)[0]).append(',').append(part.get(0)[1]).append(']');
            }
            sb.append(']');
        }
        sb.append(']');
    }
}
