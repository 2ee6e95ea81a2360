// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.ogc.kml;

/**
 * Only keeps the URI; the SDK class is loadable and reads the KML, which this one never does.
 */
public class KmlDataset {
    private final String uri;

    public KmlDataset(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
