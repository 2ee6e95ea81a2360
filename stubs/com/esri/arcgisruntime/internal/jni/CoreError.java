// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** An error reported by the engine: a code, its domain and the exception behind it. */
public class CoreError {

  private final int mCode;
  private final ErrorDomain mDomain;
  private final Throwable mException;

  public CoreError(int code, ErrorDomain domain, Throwable exception) {
    mCode = code;
    mDomain = domain;
    mException = exception;
  }

  /**
   * Wraps a native error handle; 0 means no error. The stand-in has no native engine, so a
   * non-zero handle only carries its value as the code.
   */
  public static CoreError createFromHandle(long handle) {
    return handle == 0 ? null : new CoreError((int) handle, ErrorDomain.UNKNOWN, null);
  }

  /** Frees the native error; there is none in the stand-in. */
  public void dispose() {
  }

  public int getCode() {
    return mCode;
  }

  public ErrorDomain getDomain() {
    return mDomain;
  }

  public Throwable getException() {
    return mException;
  }
}
