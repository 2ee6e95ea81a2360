// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.util.ListenableList;

public class ArcGISScene {
    private final Basemap basemap;
    private final ListenableList<Layer> operationalLayers = new ListenableArrayList<>();
    private Surface baseSurface = new Surface();

    public ArcGISScene(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public ListenableList<Layer> getOperationalLayers() {
        return operationalLayers;
    }

    public Surface getBaseSurface() {
        return baseSurface;
    }

    public void setBaseSurface(Surface baseSurface) {
        this.baseSurface = baseSurface;
    }
}
