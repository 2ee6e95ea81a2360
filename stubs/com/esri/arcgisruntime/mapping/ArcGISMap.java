// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.internal.standin.LoadState;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.util.ListenableList;

public class ArcGISMap {
    private Basemap basemap;
    private final ListenableList<Layer> operationalLayers = new ListenableArrayList<>();
    /**
     * This map loads at once and always succeeds, without loading its basemap or layers as the SDK
     * map does.
     */
    private final LoadState loadState = new LoadState(() -> null);
    /** Centre (WGS84) and scale the view starts at; null centre: the view keeps its own. */
    private Point initialCenter;
    private double initialScale;

    public ArcGISMap() {
    }

    public ArcGISMap(Basemap basemap) {
        this.basemap = basemap;
    }

    /** A basemap of the type centred on lat/lon at a level of detail (0 = whole world). */
    public ArcGISMap(Basemap.Type type, double latitude, double longitude, int levelOfDetail) {
        this(type == Basemap.Type.IMAGERY ? Basemap.createImagery() : Basemap.createTopographic());
        initialCenter = new Point(longitude, latitude, SpatialReferences.getWgs84());
        initialScale = 591657527.591555 / Math.pow(2, levelOfDetail);
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public ListenableList<Layer> getOperationalLayers() {
        return operationalLayers;
    }

    public void addDoneLoadingListener(Runnable listener) {
        loadState.addDoneListener(listener);
    }

    public LoadStatus getLoadStatus() {
        return loadState.getStatus();
    }

    /**
     * Not a member of the SDK map, which gives its start as an initial viewpoint instead.
     */
    public Point getInitialCenter() {
        return initialCenter;
    }

    public double getInitialScale() {
        return initialScale;
    }
}
