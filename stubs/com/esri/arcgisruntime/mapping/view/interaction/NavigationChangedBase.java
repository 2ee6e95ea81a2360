// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;

/** Delivers NavigationChangedEvents to one listener; the subclass picks the thread. */
public abstract class NavigationChangedBase {

  protected final NavigationChangedListener mListener;

  protected NavigationChangedBase(NavigationChangedListener listener) {
    this.mListener = listener;
  }

  public NavigationChangedListener getListener() {
    return mListener;
  }

  public abstract void onNavigationChanged(NavigationChangedEvent event);
}
