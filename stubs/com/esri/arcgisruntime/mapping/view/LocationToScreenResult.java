// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

public final class LocationToScreenResult {
    private final android.graphics.Point screenPoint;

    LocationToScreenResult(android.graphics.Point screenPoint) {
        this.screenPoint = screenPoint;
    }

    public android.graphics.Point getScreenPoint() {
        return screenPoint;
    }
}
