// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** The view's spatial reference changed. */
public class SpatialReferenceChangedEvent extends EventObject {
  public SpatialReferenceChangedEvent(GeoView source) {
    super(source);
  }

  @Override
  public GeoView getSource() {
    return (GeoView) super.getSource();
  }
}
