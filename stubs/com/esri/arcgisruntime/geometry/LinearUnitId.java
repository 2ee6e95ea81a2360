// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

public enum LinearUnitId {
    /**
     * Only METERS; the SDK enum has many more units.
     */
    METERS
}
