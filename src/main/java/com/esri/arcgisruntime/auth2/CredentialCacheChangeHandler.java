/*
 * Passes a cache-change listener to the base class and keeps an Android Handler only when
 * PlatformUtils reports that one can be made.
 */
package com.esri.arcgisruntime.auth2;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.security.AuthenticationManager;

public final class CredentialCacheChangeHandler extends CredentialCacheChangedBase {

  private final Handler mHandler;

  public CredentialCacheChangeHandler(AuthenticationManager.CredentialCache.CredentialCacheChangedListener listener) {
    super(listener);

    // new Handler() needs a Looper on the constructing thread.
    if (PlatformUtils.isHandlerAvailable()) {
      mHandler = new Handler();
    } else {
      mHandler = null;
    }
  }

}
