// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

public final class ImmutablePartCollection {
    private final List<List<double[]>> parts;
    private final SpatialReference spatialReference;

    ImmutablePartCollection(List<List<double[]>> parts, SpatialReference spatialReference) {
        this.parts = parts;
        this.spatialReference = spatialReference;
    }

    /** Number of parts. */
    public int size() {
        return parts.size();
    }

    /** Every vertex of every part, part by part, in order. */
    public Iterable<Point> getPartsAsPoints() {
        List<Point> points = new ArrayList<>();
        for (List<double[]> part : parts) {
            for (double[] c : part) points.add(new Point(c[0], c[1], spatialReference));
        }
        return points;
    }
}
