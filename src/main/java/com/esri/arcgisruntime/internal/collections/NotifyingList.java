package com.esri.arcgisruntime.internal.collections;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreElementAddedCallbackListener;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that mirrors modifications to an internal core vector and informs listeners of these modifications.
 *
 * @param <E> the element type
 */
public final class NotifyingList<E> extends CoreVectorList<E> implements ListenableList<E> {

  /**
   * This handler will listen to the internal CoreVector's element added callback and notify of addition.
   */
  private final CoreElementAddedCallbackListener mCoreElementAddedCallbackListener = new CoreElementAddedCallbackListener() {
    @Override
    public void onCalled(long index, CoreElement coreElement) {
      // Elements added by this list's own add methods also trigger this callback, so it acts only
      // when no change from this list is in progress, which avoids inserting and announcing the
      // element twice.
      if (nestedChangeCount == 0) {
        // we are not wrapping a change that we originated
        final E element = (E) ElementConverter.fromCoreElement(coreElement);
        // the backing list is expected to map 1-1 to the core vector, so the element goes straight into it
        NotifyingList.this.elements.add((int) index, element);
        // Listeners always receive a list, even for a single element, so the event shape matches
        // bulk additions.
        final List<E> newList = new ArrayList<>();
        newList.add(element);
        NotifyingList.this.notifyAdded(index, newList);
      }
    }
  };
  /**
   * Events name this user-layer collection as their source rather than this internal list.
   */
  private final ListenableList<E> mWrapper;
  private final CoreVector mCoreVector;
  private final ListChangedListener<E> mInternalListChangedListener;
  /**
   * A copy-on-write list lets listeners add or remove listeners while an event is being dispatched
   * without a ConcurrentModificationException.
   */
  private final List<ChangeListenerEntry<E>> mListenerList = new CopyOnWriteArrayList<>();

  /**
   * The constructor takes a user layer collection and a coreVector.
   *
   * @param userLayerCollection wrapping collection in user layer
   * @param coreVector the CoreVector from the SDK
   */
  public NotifyingList(ListenableList<E> userLayerCollection, CoreVector coreVector) {
    this(userLayerCollection, coreVector, null);
  }

  /**
   * The constructor takes a coreVector, user layer collection, and listener.
   *
   * @param userLayerCollection wrapping collection in user layer
   * @param coreVector the CoreVector from the SDK
   * @param listener ListChangedListener owned by the user layer collection
   */
  public NotifyingList(ListenableList<E> userLayerCollection, CoreVector coreVector, ListChangedListener<E> listener) {
    super(coreVector);
    mWrapper = userLayerCollection;
    mCoreVector = coreVector;
    mCoreVector.setElementAddedCallbackListener(mCoreElementAddedCallbackListener);
    mInternalListChangedListener = listener;
  }

  private void notifyAdded(long startPosition, List<E> addedItems) {
    // With no listener of either kind, the event is never built.
    if (mInternalListChangedListener == null && mListenerList.isEmpty()) {
      return;
    }
    // The position is narrowed to an int because the event takes an int index.
    final int startIndex = (int) startPosition;
    // Listeners get a read-only view so they cannot alter the list carried by the event.
    final List<E> unmodifiableItems = Collections.unmodifiableList(addedItems);
    dispatchEvent(new ListChangedEvent<>(mWrapper, startIndex, unmodifiableItems, ListChangedEvent.Action.ADDED));
  }

  private void notifyRemoved(long startPosition, List<E> removedItems) {
    if (mInternalListChangedListener == null && mListenerList.isEmpty()) {
      return;
    }
    final int startIndex = (int) startPosition;
    final List<E> unmodifiableItems = Collections.unmodifiableList(removedItems);
    dispatchEvent(new ListChangedEvent<>(mWrapper, startIndex, unmodifiableItems, ListChangedEvent.Action.REMOVED));
  }

  private void dispatchEvent(ListChangedEvent<E> event) {
    // The owning collection's listener is always told first, before any listener registered
    // through addListChangedListener.
    if (mInternalListChangedListener != null) {
      mInternalListChangedListener.listChanged(event);
    }
    if (!mListenerList.isEmpty()) {
      for (ChangeListenerEntry<E> entry : mListenerList) {
        entry.notifyListener(event);
      }
    }
  }

  @Override
  public boolean add(E o) {
    // The size is read before adding because afterwards it would point one past the new element.
    final int position = size();
    final boolean wasAdded = super.add(o);
    // Inside a bulk operation the bulk method sends one combined event, so the single-element
    // event is held back here.
    if (nestedChangeCount == 0) {
      final List<E> newList = new ArrayList<>();
      newList.add(o);
      notifyAdded(position, newList);
    }
    return wasAdded;
  }

  @Override
  public void add(int index, E element) {
    super.add(index, element);
    if (nestedChangeCount == 0) {
      final List<E> newList = new ArrayList<>();
      newList.add(element);
      notifyAdded(index, newList);
    }
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    boolean wasAdded;
    // The start position must be taken before the insert changes the size.
    final int position = size();
    try {
      // The counter holds back the per-element events from add and from the core callback during
      // the bulk insert; finally restores it even when the insert throws.
      nestedChangeCount++;
      wasAdded = super.addAll(c);
    } finally {
      nestedChangeCount--;
    }
    // The event is sent even when nothing was added; an empty collection yields an ADDED event
    // with no items.
    notifyAdded(position, new ArrayList<>(c));
    return wasAdded;
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c) {
    boolean wasAdded;
    try {
      nestedChangeCount++;
      wasAdded = super.addAll(index, c);
    } finally {
      nestedChangeCount--;
    }
    // A copy of c is sent so later changes to the caller's collection do not reach the event.
    notifyAdded(index,  new ArrayList<>(c));
    return wasAdded;
  }

  @Override
  public void addListChangedListener(ListChangedListener<E> listener) {
    Preconditions.checkNotNull(listener, "listener");
    mListenerList.add(new ListenerAdapter(listener));
  }

  @Override
  public void clear() {
    List<E> removed = null;
    if (size() > 0) {
      // The contents are copied before clearing, since afterwards there is nothing left to report;
      // an empty list sends no event.
      removed = new ArrayList<>(this);
    }
    super.clear();
    if (removed != null) {
      notifyRemoved(0, removed);
    }
  }

  @Override
  public E remove(int index) {
    final E element = super.remove(index);
    if (nestedChangeCount == 0) {
      // we are not wrapping a change that we originated
      final List<E> removed = new ArrayList<>();
      removed.add(element);
      notifyRemoved(index, removed);
    }
    return element;
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    // A null collection fails at once rather than being treated as empty.
    if (c == null) {
      throw new NullPointerException();
    }
    boolean isChanged = false;
    if (!c.isEmpty()) {
      // Here we call iterator to ensure that the objects are removed from the underlying model.
      Iterator<E> iterator;
      final List<E> removed = new ArrayList<>();
      try {
        nestedChangeCount++;
        // Removing through the iterator keeps the element and the underlying core vector in step
        // during the scan.
        for (iterator = iterator(); iterator.hasNext(); ) {
          E e = iterator.next();
          if (c.contains(e)) {
            iterator.remove();
            removed.add(e);
            isChanged = true;
          }
        }
      } finally {
        nestedChangeCount--;
      }
      if (isChanged) {
        // The removed elements need not be next to each other, so the start index is -1 rather
        // than one position.
        notifyRemoved(-1, removed);
      }
    }
    return isChanged;
  }

  @Override
  public boolean removeListChangedListener(ListChangedListener<E> listener) {
    Preconditions.checkNotNull(listener, "listener");
    for (final ChangeListenerEntry<E> entry: mListenerList) {
      // Listeners are matched by identity, not equals, and only the first matching entry is
      // removed.
      if (entry.getListener() == listener) {
        return mListenerList.remove(entry);
      }
    }
    return false;
  }
}
