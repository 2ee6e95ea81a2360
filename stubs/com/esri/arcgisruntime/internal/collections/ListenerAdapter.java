// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;

/** Tells its listener at once, on the calling thread. */
public class ListenerAdapter<E> extends ChangeListenerEntry<E> {

  public ListenerAdapter(ListChangedListener<E> listener) {
    super(listener);
  }

  @Override
  public void notifyListener(ListChangedEvent<E> event) {
    getListener().listChanged(event);
  }
}
