// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

import com.esri.arcgisruntime.internal.jni.CoreElement;

/** Turns Java objects into the engine's elements and back. */
public final class ElementConverter {

  private ElementConverter() {
  }

  public static Object fromCoreElement(CoreElement coreElement) {
    return coreElement == null ? null : coreElement.getValue();
  }

  public static CoreElement toCoreElement(Object value) {
    return new CoreElement(value);
  }
}
