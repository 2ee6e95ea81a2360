// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

public interface CameraDistanceChangedListener<T extends CameraController> {
  void cameraDistanceChanged(CameraDistanceChangedEvent<T> event);
}
