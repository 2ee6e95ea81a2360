// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
