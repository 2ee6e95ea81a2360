// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

public interface RequestEnableSensorListener {
  void onRequestEnableSensor(SensorStatus status);
}
