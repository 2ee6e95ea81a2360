// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.EventObject;

public final class SketchGeometryChangedEvent extends EventObject {
    private final Geometry geometry;

    SketchGeometryChangedEvent(SketchEditor source, Geometry geometry) {
        super(source);
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
