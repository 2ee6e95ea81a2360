// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.TileCache;

public class ArcGISTiledLayer extends ImageAdjustmentLayer {
    public ArcGISTiledLayer(TileCache tileCache) {
        super(tileCache.getPath());
    }
}
