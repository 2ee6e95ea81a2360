// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** Called by the engine when the camera's pitch offset changed. */
public interface CoreCameraPitchOffsetChangedCallback {
  void onChanged();
}
