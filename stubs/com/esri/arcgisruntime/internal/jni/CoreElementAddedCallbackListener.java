// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

public interface CoreElementAddedCallbackListener {
  void onCalled(long index, CoreElement coreElement);
}
