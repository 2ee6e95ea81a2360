// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.auth2;

import com.esri.arcgisruntime.security.CredentialChangedEvent;
import com.esri.arcgisruntime.security.CredentialChangedListener;

/** Passes credential changes to one listener; subclasses pick the thread. */
public abstract class CredentialChangeDispatcher {

  protected final CredentialChangedListener listener;

  protected CredentialChangeDispatcher(CredentialChangedListener listener) {
    this.listener = listener;
  }

  public CredentialChangedListener getListener() {
    return listener;
  }

  public abstract void notifyChanged(CredentialChangedEvent event);
}
