// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping;

public class ArcGISTiledElevationSource extends ElevationSource {
    private final String uri;

    public ArcGISTiledElevationSource(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
