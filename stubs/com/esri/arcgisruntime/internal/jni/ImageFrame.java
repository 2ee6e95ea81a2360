// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** An engine object that loads, reporting its state through the three callback listeners. */
public interface ImageFrame {
  void load();

  void retryLoad();

  void cancelLoad();

  LoadStatus getLoadStatus();

  CoreError getLoadError();

  void setRequestRequiredCallbackListener(RequestRequiredListener listener);

  void setDoneLoadingCallbackListener(DoneLoadingListener listener);

  void setLoadStatusChangedCallbackListener(LoadStatusChangedListener listener);
}
