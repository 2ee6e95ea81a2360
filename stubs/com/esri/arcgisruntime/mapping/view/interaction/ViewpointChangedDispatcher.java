// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;

/** Delivers ViewpointChangedEvents to one listener; the subclass picks the thread. */
public abstract class ViewpointChangedDispatcher {

  protected final ViewpointChangedListener listener;

  protected ViewpointChangedDispatcher(ViewpointChangedListener listener) {
    this.listener = listener;
  }

  public ViewpointChangedListener getListener() {
    return listener;
  }

  public abstract void onEvent(ViewpointChangedEvent event);
}
