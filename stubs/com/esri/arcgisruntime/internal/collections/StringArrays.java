// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

import com.esri.arcgisruntime.internal.jni.CoreArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringArrays {

  private StringArrays() {
  }

  /** The strings of a core array as a read-only list (empty for null). */
  public static List<String> toList(CoreArray array) {
    List<String> list = new ArrayList<>();
    if (array != null) {
      for (int i = 0; i < array.d(); i++)
        list.add((String) ElementConverter.fromCoreElement(array.a(i)));
    }
    return Collections.unmodifiableList(list);
  }
}
