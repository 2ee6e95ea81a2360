// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

/** Moves the camera of a scene view; the camera events name it as their source. */
public abstract class CameraController {
}
