// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.concurrent;

import android.os.Looper;

/**
 * Main-thread checks. The fragments import this helper from several packages and call it under
 * several names; all of them mean "running on the main Looper".
 */
public final class PlatformUtils {

  private PlatformUtils() {
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper() != null && Looper.getMainLooper() == Looper.myLooper();
  }

  public static boolean isOnMainThread() {
    return isMainThread();
  }

  public static boolean hasMainLooper() {
    return isMainThread();
  }

  public static boolean isHandlerAvailable() {
    return isMainThread();
  }

  public static boolean isHandlerRequired() {
    return isMainThread();
  }
}
