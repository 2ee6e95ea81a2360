// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {
    private SpatialReferences() {
    }

    public static SpatialReference getWgs84() {
        return SpatialReference.create(4326);
    }

    public static SpatialReference getWebMercator() {
        return SpatialReference.create(3857);
    }
}
