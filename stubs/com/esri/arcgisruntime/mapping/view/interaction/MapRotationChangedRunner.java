// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;

/** Delivers MapRotationChangedEvents to one listener; the subclass picks the thread. */
public abstract class MapRotationChangedRunner {

  protected final MapRotationChangedListener listener;

  protected MapRotationChangedRunner(MapRotationChangedListener listener) {
    this.listener = listener;
  }

  public MapRotationChangedListener getListener() {
    return listener;
  }

  public abstract void onEvent(MapRotationChangedEvent event);
}
