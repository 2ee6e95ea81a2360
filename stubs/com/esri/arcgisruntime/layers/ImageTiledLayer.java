// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;

public abstract class ImageTiledLayer extends ImageAdjustmentLayer {
    private final TileInfo tileInfo;
    private final Envelope fullExtent;

    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
        super(null);
        this.tileInfo = tileInfo;
        this.fullExtent = fullExtent;
    }

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    @Override
    public Envelope getFullExtent() {
        return fullExtent;
    }

    /** The tile image bytes for a key; the stand-in map view does not draw tiles. */
    protected abstract byte[] getTile(TileKey tileKey);
}
