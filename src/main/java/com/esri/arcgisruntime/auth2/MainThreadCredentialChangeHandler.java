package com.esri.arcgisruntime.auth2;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.security.CredentialChangedEvent;
import com.esri.arcgisruntime.security.CredentialChangedListener;

/** @exclude */
public final class MainThreadCredentialChangeHandler extends CredentialChangeDispatcher {

  //We create handler on first instantiation of this class which will be in the main thread.
  //This assumes this class will only instantiated in the main thread.
  //If that is not the case handler will be null.
  private Handler mHandler;

  public MainThreadCredentialChangeHandler(CredentialChangedListener callbackListener) {
    super(callbackListener);
    // The no-argument Handler binds to the current thread's looper, so it is only created on the
    // main thread.
    if (PlatformUtils.isMainThread()) {
      mHandler = new Handler();
    }
  }

  @Override
  public void notifyChanged(final CredentialChangedEvent cce) {

    // With no handler, delivery happens on whatever thread calls; on the main thread it happens at
    // once.
    if (mHandler == null || PlatformUtils.isMainThread()) {
      listener.credentialChanged(cce);
    } else {
      // Posting moves the listener call onto the main thread.
      mHandler.post(() -> dispatchChanged(cce));
    }
  }

  private void dispatchChanged(final CredentialChangedEvent cce) {
    listener.credentialChanged(cce);
  }

}
