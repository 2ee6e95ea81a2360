// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {
    private final Geometry targetGeometry;

    public Viewpoint(Geometry targetGeometry) {
        this.targetGeometry = targetGeometry;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }
}
