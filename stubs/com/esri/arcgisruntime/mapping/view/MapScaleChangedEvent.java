// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public final class MapScaleChangedEvent extends EventObject {
    MapScaleChangedEvent(MapView source) {
        super(source);
    }

    @Override
    public MapView getSource() {
        return (MapView) super.getSource();
    }
}
