// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public class AreaUnit {
    private final AreaUnitId unitId;

    public AreaUnit(AreaUnitId unitId) {
        this.unitId = unitId;
    }

    public AreaUnitId getUnitId() {
        return unitId;
    }
}
