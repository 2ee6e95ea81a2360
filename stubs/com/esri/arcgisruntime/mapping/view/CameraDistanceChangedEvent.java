// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** The camera's distance to its target changed. */
public class CameraDistanceChangedEvent<T extends CameraController> extends EventObject {
  public CameraDistanceChangedEvent(T source) {
    super(source);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getSource() {
    return (T) super.getSource();
  }
}
