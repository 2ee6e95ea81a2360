// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.TimeExtentChangedEvent;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedListener;

/** Delivers TimeExtentChangedEvents to one listener; the subclass picks the thread. */
public abstract class BaseTimeExtentChangedDispatcher {

  protected final TimeExtentChangedListener mListener;

  protected BaseTimeExtentChangedDispatcher(TimeExtentChangedListener listener) {
    this.mListener = listener;
  }

  public TimeExtentChangedListener getListener() {
    return mListener;
  }

  public abstract void dispatch(TimeExtentChangedEvent event);
}
