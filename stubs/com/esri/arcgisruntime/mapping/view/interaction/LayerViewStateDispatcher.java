// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedEvent;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedListener;

/** Delivers LayerViewStateChangedEvents to one listener; the subclass picks the thread. */
public abstract class LayerViewStateDispatcher {

  protected final LayerViewStateChangedListener listener;

  protected LayerViewStateDispatcher(LayerViewStateChangedListener listener) {
    this.listener = listener;
  }

  public LayerViewStateChangedListener getListener() {
    return listener;
  }

  public abstract void onEvent(LayerViewStateChangedEvent event);
}
