package com.esri.arcgisruntime.auth2;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.security.Credential;

/**
 * A listener runner for a
 * {@link com.esri.arcgisruntime.security.Credential.CredentialChangedListener
 * CredentialChangedListener}.
 */
public final class CredentialChangedHandler extends BaseCredentialListenerRunner
{
  private Handler mHandler;

  /**
   * Constructor.
   * @param listener Listener to notify
   */
  public CredentialChangedHandler(
      com.esri.arcgisruntime.security.Credential.CredentialChangedListener listener)
  {
    super(listener);

    // Only create the Handler when a main Looper is available; the Handler is bound to
    // the main Looper.
    if (PlatformUtils.hasMainLooper())
    {
      mHandler = new Handler(Looper.getMainLooper());
    }
  }
}
