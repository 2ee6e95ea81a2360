// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// The stand-in reads no .shp data: a table on an existing file loads empty and keeps the
// features added to it in memory.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.internal.standin.LoadState;

public class ShapefileFeatureTable extends FeatureTable {
    public ShapefileFeatureTable(String path) {
        super(new LoadState(LoadState.fileLoader(path)));
    }

    /** The type of the first feature, UNKNOWN while the table holds none. */
    @Override
    public GeometryType getGeometryType() {
        return features.isEmpty() || features.get(0).getGeometry() == null
                ? GeometryType.UNKNOWN : features.get(0).getGeometry().getGeometryType();
    }
}
