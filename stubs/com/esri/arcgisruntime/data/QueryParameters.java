// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;

public class QueryParameters {
    public enum SpatialRelationship {
        /**
         * Only two relationships exist here; the SDK enum also has CONTAINS, CROSSES, TOUCHES and
         * others.
         */
        INTERSECTS, WITHIN
    }

    private String whereClause;
    private boolean returnGeometry = true;
    private Geometry geometry;
    private SpatialRelationship spatialRelationship = SpatialRelationship.INTERSECTS;

    public QueryParameters() {
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public boolean isReturnGeometry() {
        return returnGeometry;
    }

    public void setReturnGeometry(boolean returnGeometry) {
        this.returnGeometry = returnGeometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public SpatialRelationship getSpatialRelationship() {
        return spatialRelationship;
    }

    public void setSpatialRelationship(SpatialRelationship spatialRelationship) {
        this.spatialRelationship = spatialRelationship;
    }
}
