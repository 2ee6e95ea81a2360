// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

public class PictureMarkerSymbol extends MarkerSymbol {
    private final BitmapDrawable image;

    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
    }

    public BitmapDrawable getImage() {
        return image;
    }
}
