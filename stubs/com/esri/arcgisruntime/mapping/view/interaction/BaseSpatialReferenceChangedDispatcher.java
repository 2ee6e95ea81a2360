// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedEvent;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedListener;

/** Delivers SpatialReferenceChangedEvents to one listener; the subclass picks the thread. */
public abstract class BaseSpatialReferenceChangedDispatcher {

  protected final SpatialReferenceChangedListener mListener;

  protected BaseSpatialReferenceChangedDispatcher(SpatialReferenceChangedListener listener) {
    this.mListener = listener;
  }

  public SpatialReferenceChangedListener getListener() {
    return mListener;
  }

  public abstract void dispatch(SpatialReferenceChangedEvent event);
}
