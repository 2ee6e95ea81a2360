// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Credential {

  protected String mUsername;

  private final List<CredentialChangedListener> mListeners = new CopyOnWriteArrayList<>();

  public String getUsername() {
    return mUsername;
  }

  public abstract Credential copy();

  public abstract String toJson();

  public void addCredentialChangedListener(CredentialChangedListener listener) {
    mListeners.add(listener);
  }

  public boolean removeCredentialChangedListener(CredentialChangedListener listener) {
    return mListeners.remove(listener);
  }

  /** Tells the listeners that this credential changed (e.g. a new token). */
  protected void notifyCredentialChanged() {
    CredentialChangedEvent event = new CredentialChangedEvent(this);
    for (CredentialChangedListener l : mListeners)
      l.credentialChanged(event);
  }

  /** Nested form of {@link com.esri.arcgisruntime.security.CredentialChangedListener}. */
  public interface CredentialChangedListener extends com.esri.arcgisruntime.security.CredentialChangedListener {
  }

  /** Nested form of {@link com.esri.arcgisruntime.security.CredentialChangedEvent}. */
  public static class CredentialChangedEvent extends com.esri.arcgisruntime.security.CredentialChangedEvent {
    public CredentialChangedEvent(Credential source) {
      super(source);
    }
  }
}
