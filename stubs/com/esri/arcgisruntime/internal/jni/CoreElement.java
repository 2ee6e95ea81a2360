// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** One value held by the engine's containers (here: the Java object itself). */
public final class CoreElement {

  private final Object mValue;

  public CoreElement(Object value) {
    mValue = value;
  }

  public Object getValue() {
    return mValue;
  }
}
