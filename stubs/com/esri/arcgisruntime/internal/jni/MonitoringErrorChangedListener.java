// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

public interface MonitoringErrorChangedListener {
  void onMonitoringErrorChanged(CoreError error);
}
