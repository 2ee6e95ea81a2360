// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedListener;

/** Delivers DrawStatusChangedEvents to one listener; the subclass picks the thread. */
public abstract class BaseDrawStatusChangedDispatcher {

  protected final DrawStatusChangedListener mListener;

  protected BaseDrawStatusChangedDispatcher(DrawStatusChangedListener listener) {
    this.mListener = listener;
  }

  public DrawStatusChangedListener getListener() {
    return mListener;
  }

  public abstract void dispatch(DrawStatusChangedEvent event);
}
