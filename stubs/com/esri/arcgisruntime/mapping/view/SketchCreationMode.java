// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

/**
 * Only two of the SDK's modes; the SDK enum also has point, multipoint and freehand modes.
 */
public enum SketchCreationMode {
    POLYLINE, POLYGON
}
