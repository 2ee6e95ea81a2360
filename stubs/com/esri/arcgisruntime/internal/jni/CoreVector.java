// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

import java.util.ArrayList;
import java.util.List;

/** The engine's vector: it tells the added-callback about every element inserted into it. */
public class CoreVector {

  private final List<CoreElement> mElements = new ArrayList<>();
  private CoreElementAddedCallbackListener mElementAddedListener;

  public void setElementAddedCallbackListener(CoreElementAddedCallbackListener listener) {
    mElementAddedListener = listener;
  }

  public long getSize() {
    return mElements.size();
  }

  public CoreElement getElement(long index) {
    return mElements.get((int) index);
  }

  public void insert(long index, CoreElement element) {
    mElements.add((int) index, element);
    if (mElementAddedListener != null)
      mElementAddedListener.onCalled(index, element);
  }

  public void add(CoreElement element) {
    insert(mElements.size(), element);
  }

  public void setElement(long index, CoreElement element) {
    mElements.set((int) index, element);
  }

  public void remove(long index) {
    mElements.remove((int) index);
  }

  public void removeAll() {
    mElements.clear();
  }
}
