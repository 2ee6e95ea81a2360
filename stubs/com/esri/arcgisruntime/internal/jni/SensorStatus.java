// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** Which sensor an indoors location source asks to switch; the engine passes it as its ordinal. */
public enum SensorStatus {
  BLUETOOTH, WIFI, LOCATION;

  public static SensorStatus fromValue(int value) {
    return values()[value];
  }
}
