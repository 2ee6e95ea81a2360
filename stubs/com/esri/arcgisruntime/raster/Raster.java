// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.raster;

public class Raster {
    private final String path;

    public Raster(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
