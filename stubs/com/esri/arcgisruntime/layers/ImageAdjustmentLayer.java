// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

public abstract class ImageAdjustmentLayer extends Layer {
    protected ImageAdjustmentLayer(String source) {
        super(source);
    }
}
