// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** An engine object with an id that stays the same for its life. */
public interface HasInstanceId {
  Long getInstanceId();
}
