// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public class LinearUnit {
    private final LinearUnitId unitId;

    public LinearUnit(LinearUnitId unitId) {
        this.unitId = unitId;
    }

    public LinearUnitId getUnitId() {
        return unitId;
    }
}
