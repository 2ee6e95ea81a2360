// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** The hook a platform request registers on its CoreRequest: run when the engine cancels it. */
public interface a0 {
  void a();
}
