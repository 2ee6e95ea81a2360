// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.layers.ArcGISVectorTiledLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.util.ListenableList;

public class Basemap {
    public enum Type {
        IMAGERY, TOPOGRAPHIC
    }

    private final ListenableList<Layer> baseLayers = new ListenableArrayList<>();

    public Basemap() {
    }

    public Basemap(Layer baseLayer) {
        baseLayers.add(baseLayer);
    }

    /** The online basemaps of the SDK: one web layer each, which the stand-in never fetches. */
    public static Basemap createTopographic() {
        return new Basemap(new ArcGISVectorTiledLayer("https://www.arcgis.com/topographic"));
    }

    public static Basemap createImagery() {
        return new Basemap(new ArcGISVectorTiledLayer("https://www.arcgis.com/imagery"));
    }

    public ListenableList<Layer> getBaseLayers() {
        return baseLayers;
    }
}
