// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** The camera's pitch offset changed. */
public class CameraPitchOffsetChangedEvent<T extends CameraController> extends EventObject {
  public CameraPitchOffsetChangedEvent(T source) {
    super(source);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getSource() {
    return (T) super.getSource();
  }
}
