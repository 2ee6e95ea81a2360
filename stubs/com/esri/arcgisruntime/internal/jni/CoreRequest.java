// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** A request the engine asks the platform to serve; cancelling runs the registered hooks. */
public class CoreRequest {

  private volatile Runnable mCancelListener;
  private volatile a0 mCancelHook;

  public void setCancelListener(Runnable listener) {
    mCancelListener = listener;
  }

  /** Registers the hook run when the engine cancels this request. */
  public void a(a0 cancelHook) {
    mCancelHook = cancelHook;
  }

  /** Called when the engine gives up on the request. */
  public void cancel() {
    Runnable listener = mCancelListener;
    if (listener != null)
      listener.run();
    a0 hook = mCancelHook;
    if (hook != null)
      hook.a();
  }
}
