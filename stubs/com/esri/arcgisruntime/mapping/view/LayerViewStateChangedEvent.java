// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** A layer's view state changed. */
public class LayerViewStateChangedEvent extends EventObject {
  public LayerViewStateChangedEvent(GeoView source) {
    super(source);
  }

  @Override
  public GeoView getSource() {
    return (GeoView) super.getSource();
  }
}
