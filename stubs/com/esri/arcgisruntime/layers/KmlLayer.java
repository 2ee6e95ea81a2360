// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ogc.kml.KmlDataset;

public class KmlLayer extends Layer {
    public KmlLayer(KmlDataset dataset) {
        super(dataset.getUri());
    }
}
