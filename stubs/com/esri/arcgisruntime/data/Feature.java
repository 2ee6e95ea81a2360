// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.mapping.GeoElement;

import java.util.HashMap;
import java.util.Map;

public class Feature implements GeoElement {
    private final Map<String, Object> attributes = new HashMap<>();
    private Geometry geometry;
    private final FeatureTable featureTable;

    Feature(FeatureTable featureTable, Map<String, Object> attributes, Geometry geometry) {
        this.featureTable = featureTable;
        if (attributes != null) this.attributes.putAll(attributes);
        this.geometry = geometry;
    }

    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public FeatureTable getFeatureTable() {
        return featureTable;
    }
}
