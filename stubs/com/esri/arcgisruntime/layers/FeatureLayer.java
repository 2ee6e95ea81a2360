// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.internal.standin.DoneFuture;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeatureLayer extends Layer {
    public enum SelectionMode {
        NEW
    }

    private final FeatureTable featureTable;
    private Renderer renderer;
    private final List<Feature> selected = new ArrayList<>();
    private final Set<Feature> hidden = new HashSet<>();

    public FeatureLayer(FeatureTable featureTable) {
        super(null);
        this.featureTable = featureTable;
        featureTable.setFeatureLayer(this);
    }

    public FeatureTable getFeatureTable() {
        return featureTable;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public ListenableFuture<FeatureQueryResult> getSelectedFeaturesAsync() {
        return DoneFuture.of(new FeatureQueryResult(selected));
    }

    public ListenableFuture<FeatureQueryResult> selectFeaturesAsync(QueryParameters query, SelectionMode mode) {
        // The mode argument is ignored, and every call replaces the selection, which matches what
        // NEW does in the SDK.
        selected.clear();
        for (Feature f : featureTable.query(query)) {
            if (!hidden.contains(f)) selected.add(f);
        }
        return selectionResult();
    }

    public void selectFeature(Feature feature) {
        if (!selected.contains(feature)) selected.add(feature);
    }

    public void clearSelection() {
        selected.clear();
    }

    public void setFeatureVisible(Feature feature, boolean visible) {
        if (visible) hidden.remove(feature);
        else hidden.add(feature);
    }

    private ListenableFuture<FeatureQueryResult> selectionResult() {
        return DoneFuture.of(new FeatureQueryResult(selected));
    }
}
