// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;

/** A registered list listener and the way it is told of a change. */
public abstract class ChangeListenerEntry<E> {

  private final ListChangedListener<E> mListener;

  protected ChangeListenerEntry(ListChangedListener<E> listener) {
    mListener = listener;
  }

  public ListChangedListener<E> getListener() {
    return mListener;
  }

  public abstract void notifyListener(ListChangedEvent<E> event);
}
