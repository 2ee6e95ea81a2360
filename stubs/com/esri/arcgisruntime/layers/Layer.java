// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// Layers load nothing to draw: a layer on a local file loads when the file is there and fails
// otherwise; one on a web address loads without fetching anything.
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.standin.LoadState;
import com.esri.arcgisruntime.loadable.LoadStatus;

public abstract class Layer implements LayerContent {
    private String name = "";
    private boolean visible = true;
    private final LoadState loadState;

    protected Layer(String source) {
        loadState = new LoadState(source == null || source.startsWith("http")
                ? () -> null : LoadState.fileLoader(source));
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Null: the stand-in reads no data, so no layer knows its extent. */
    public Envelope getFullExtent() {
        return null;
    }

    public SpatialReference getSpatialReference() {
        // Always null in this stub, whereas the SDK gives the layer's spatial reference once it
        // has loaded.
        return null;
    }

    public void loadAsync() {
        // Loads at once on the calling thread, so done listeners have run before this returns. It
        // also loads again after a failure, where the SDK needs a retry call for that.
        loadState.load();
    }

    public void addDoneLoadingListener(Runnable listener) {
        loadState.addDoneListener(listener);
    }

    public LoadStatus getLoadStatus() {
        return loadState.getStatus();
    }

    public ArcGISRuntimeException getLoadError() {
        return loadState.getError();
    }
}
