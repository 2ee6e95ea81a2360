// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.layers.LayerContent;
import com.esri.arcgisruntime.mapping.GeoElement;

import java.util.List;

public final class IdentifyLayerResult {
    private final LayerContent layerContent;
    private final List<GeoElement> elements;

    IdentifyLayerResult(LayerContent layerContent, List<GeoElement> elements) {
        this.layerContent = layerContent;
        this.elements = elements;
    }

    public LayerContent getLayerContent() {
        return layerContent;
    }

    public List<GeoElement> getElements() {
        return elements;
    }
}
