// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.raster.Raster;

public class RasterLayer extends ImageAdjustmentLayer {
    public RasterLayer(Raster raster) {
        super(raster.getPath());
    }
}
