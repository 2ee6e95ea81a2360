// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.data;

public class TileCache {
    private final String path;

    public TileCache(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
