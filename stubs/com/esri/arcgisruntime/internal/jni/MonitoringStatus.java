// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** State of a geotrigger monitor; the engine passes it as its ordinal. */
public enum MonitoringStatus {
  STOPPED, STARTING, STARTED, FAILEDTOSTART;

  public static MonitoringStatus fromValue(int value) {
    return values()[value];
  }
}
