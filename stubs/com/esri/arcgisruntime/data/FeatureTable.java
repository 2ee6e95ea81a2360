// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// Features live in memory: queries match a "field = value" where clause (or none) and the
// query geometry (WITHIN: inside it; otherwise: touching it).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.internal.standin.DoneFuture;
import com.esri.arcgisruntime.internal.standin.LoadState;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FeatureTable {
    final List<Feature> features = new ArrayList<>();
    private final LoadState loadState;
    private FeatureLayer featureLayer;

    protected FeatureTable(LoadState loadState) {
        this.loadState = loadState;
    }

    public void loadAsync() {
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

    public abstract GeometryType getGeometryType();

    /**
     * Any loaded table counts as editable here, while the SDK also checks the table's own edit
     * capabilities.
     */
    public boolean isEditable() {
        return loadState.getStatus() == LoadStatus.LOADED;
    }

    public boolean canAdd() {
        return isEditable();
    }

    public Feature createFeature(Map<String, Object> attributes, com.esri.arcgisruntime.geometry.Geometry geometry) {
        return new Feature(this, attributes, geometry);
    }

    public ListenableFuture<Void> addFeatureAsync(Feature feature) {
        if (!features.contains(feature)) features.add(feature);
        return DoneFuture.of(null);
    }

    /**
     * Stores nothing, unlike the SDK; edits show only because the table keeps the caller's own
     * Feature object.
     */
    public ListenableFuture<Void> updateFeatureAsync(Feature feature) {
        return DoneFuture.of(null);
    }

    public ListenableFuture<Void> deleteFeaturesAsync(Iterable<Feature> toDelete) {
        for (Feature f : toDelete) features.remove(f);
        return DoneFuture.of(null);
    }

    public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters query) {
        return DoneFuture.of(new FeatureQueryResult(query(query)));
    }

    public FeatureLayer getFeatureLayer() {
        return featureLayer;
    }

    /** Set by the layer made on this table. */
    public void setFeatureLayer(FeatureLayer featureLayer) {
        this.featureLayer = featureLayer;
    }

    /**
     * A public synchronous query that the SDK class does not have.
     */
    public List<Feature> query(QueryParameters query) {
        List<Feature> out = new ArrayList<>();
        for (Feature f : features) {
            if (matchesWhere(f, query.getWhereClause()) && matchesGeometry(f, query)) out.add(f);
        }
        return out;
    }

    private static boolean matchesWhere(Feature f, String where) {
        if (where == null || where.trim().isEmpty() || where.replace(" ", "").equals("1=1")) return true;
        int eq = where.indexOf('=');
        if (eq < 0) return false;
        String field = where.substring(0, eq).trim();
        String value = where.substring(eq + 1).trim();
        if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length() - 1);
        }
        Object actual = f.getAttributes().get(field);
        // Compares the values as text, unlike SQL: "RANK = 5" matches an Integer 5 but not a
        // Double 5.0, whose text is "5.0".
        return actual != null && String.valueOf(actual).equals(value);
    }

    private static boolean matchesGeometry(Feature f, QueryParameters query) {
        if (query.getGeometry() == null) return true;
        if (f.getGeometry() == null) return false;
        if (query.getSpatialRelationship() == QueryParameters.SpatialRelationship.WITHIN) {
            return GeometryEngine.contains(query.getGeometry(), f.getGeometry());
        }
        return GeometryEngine.intersects(query.getGeometry(), f.getGeometry());
    }
}
