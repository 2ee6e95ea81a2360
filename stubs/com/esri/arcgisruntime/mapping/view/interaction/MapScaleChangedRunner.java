// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;

/** Delivers MapScaleChangedEvents to one listener; the subclass picks the thread. */
public abstract class MapScaleChangedRunner {

  protected final MapScaleChangedListener listener;

  protected MapScaleChangedRunner(MapScaleChangedListener listener) {
    this.listener = listener;
  }

  public MapScaleChangedListener getListener() {
    return listener;
  }

  public abstract void onEvent(MapScaleChangedEvent event);
}
