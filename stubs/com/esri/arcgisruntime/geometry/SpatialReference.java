// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.standin.Projections;

import java.util.HashMap;
import java.util.Map;

public final class SpatialReference {
    private static final Map<Integer, SpatialReference> CACHE = new HashMap<>();
    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    /** Throws ArcGISRuntimeException for a wkid the EPSG tables don't hold. */
    public static synchronized SpatialReference create(int wkid) {
        SpatialReference sr = CACHE.get(wkid);
        if (sr == null) {
            Projections.crs(wkid);
            sr = new SpatialReference(wkid);
            CACHE.put(wkid, sr);
        }
        return sr;
    }

    public int getWkid() {
        return wkid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference[" + wkid + "]";
    }
}
