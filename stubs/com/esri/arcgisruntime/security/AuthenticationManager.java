// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

import java.util.EventObject;

/** The SDK's authentication entry point; here only its credential cache event types. */
public final class AuthenticationManager {

  private AuthenticationManager() {
  }

  public static final class CredentialCache {

    private CredentialCache() {
    }

    /** The credential cache changed; listeners query the cache to learn what changed. */
    public static class CredentialCacheChangedEvent extends EventObject {
      public CredentialCacheChangedEvent() {
        super(AuthenticationManager.class);
      }
    }

    public interface CredentialCacheChangedListener {
      void credentialCacheChanged(CredentialCacheChangedEvent event);
    }
  }
}
