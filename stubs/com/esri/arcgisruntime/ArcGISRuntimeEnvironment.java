// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime;

/** The SDK's environment. */
public final class ArcGISRuntimeEnvironment {

  private ArcGISRuntimeEnvironment() {
  }

  /**
   * Loads the native engine in the SDK. The stand-in has no native engine, so there is nothing to
   * load; the JNI wrappers' native methods stay unusable.
   */
  public static void initialize() {
  }
}
