// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.auth2;

import com.esri.arcgisruntime.security.Credential;

/** Holds the credential listener a runner delivers to. */
public abstract class BaseCredentialListenerRunner {

  protected final Credential.CredentialChangedListener listener;

  protected BaseCredentialListenerRunner(Credential.CredentialChangedListener listener) {
    this.listener = listener;
  }

  public Credential.CredentialChangedListener getListener() {
    return listener;
  }
}
