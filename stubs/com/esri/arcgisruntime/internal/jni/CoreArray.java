// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

import java.util.ArrayList;
import java.util.List;

/** The engine's array of elements (obfuscated names: d() size, a(int) element, a() release). */
public class CoreArray {

  private final List<CoreElement> mElements = new ArrayList<>();

  public void add(CoreElement element) {
    mElements.add(element);
  }

  /** The number of elements. */
  public long d() {
    return mElements.size();
  }

  /** The element at the index. */
  public CoreElement a(int index) {
    return mElements.get(index);
  }

  /** Releases the native array; there is none in the stand-in. */
  public void a() {
  }
}
