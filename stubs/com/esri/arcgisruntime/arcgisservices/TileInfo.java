// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.arcgisservices;

public final class TileInfo {
    /**
     * Unlike the SDK class, this one has no members and cannot be created.
     */
    private TileInfo() {
    }
}
