// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.auth2;

import com.esri.arcgisruntime.security.AuthenticationManager;

/** Holds the credential cache listener a runner delivers to. */
public abstract class CredentialCacheChangedBase {

  private final AuthenticationManager.CredentialCache.CredentialCacheChangedListener mListener;

  protected CredentialCacheChangedBase(AuthenticationManager.CredentialCache.CredentialCacheChangedListener listener) {
    mListener = listener;
  }

  public AuthenticationManager.CredentialCache.CredentialCacheChangedListener getListener() {
    return mListener;
  }
}
