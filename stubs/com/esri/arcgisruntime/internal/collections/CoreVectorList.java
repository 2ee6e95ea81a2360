// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

import com.esri.arcgisruntime.internal.jni.CoreVector;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list whose elements are mirrored into a core vector. Changes made here are counted in
 * nestedChangeCount while the core vector is touched, so its callbacks can tell them apart.
 */
public abstract class CoreVectorList<E> extends AbstractList<E> {

  protected final List<E> elements = new ArrayList<>();
  protected int nestedChangeCount;
  private final CoreVector mCoreVector;

  protected CoreVectorList(CoreVector coreVector) {
    mCoreVector = coreVector;
    for (long i = 0; i < coreVector.getSize(); i++)
      elements.add((E) ElementConverter.fromCoreElement(coreVector.getElement(i)));
  }

  @Override
  public E get(int index) {
    return elements.get(index);
  }

  @Override
  public int size() {
    return elements.size();
  }

  @Override
  public boolean add(E element) {
    insert(elements.size(), element);
    return true;
  }

  @Override
  public void add(int index, E element) {
    insert(index, element);
  }

  private void insert(int index, E element) {
    try {
      nestedChangeCount++;
      elements.add(index, element);
      mCoreVector.insert(index, ElementConverter.toCoreElement(element));
      modCount++;
    } finally {
      nestedChangeCount--;
    }
  }

  @Override
  public E set(int index, E element) {
    E old = elements.set(index, element);
    mCoreVector.setElement(index, ElementConverter.toCoreElement(element));
    return old;
  }

  @Override
  public E remove(int index) {
    E old = elements.remove(index);
    mCoreVector.remove(index);
    modCount++;
    return old;
  }

  @Override
  public void clear() {
    elements.clear();
    mCoreVector.removeAll();
    modCount++;
  }
}
