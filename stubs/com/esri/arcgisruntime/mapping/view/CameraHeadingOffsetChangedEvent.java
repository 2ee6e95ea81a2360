// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** The camera's heading offset changed. */
public class CameraHeadingOffsetChangedEvent<T extends CameraController> extends EventObject {
  public CameraHeadingOffsetChangedEvent(T source) {
    super(source);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getSource() {
    return (T) super.getSource();
  }
}
