// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeatureQueryResult implements Iterable<Feature> {
    private final List<Feature> features;

    public FeatureQueryResult(List<Feature> features) {
        this.features = new ArrayList<>(features);
    }

    @Override
    public Iterator<Feature> iterator() {
        return features.iterator();
    }
}
