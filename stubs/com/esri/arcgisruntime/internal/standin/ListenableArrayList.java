// Stand-in internals for the ArcGIS Runtime SDK: the list behind every ListenableList, telling
// its owner about each element added or removed.
package com.esri.arcgisruntime.internal.standin;

import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its elements in an ArrayList and, after each add, remove or set, tells the owner if there
 * is one and then each listener; set reports the old element as REMOVED and then the new one as
 * ADDED at the same index, without changing modCount.
 */
public class ListenableArrayList<E> extends AbstractList<E> implements ListenableList<E> {

    /** Told about each change; may be null. */
    public interface Owner<E> {
        void added(E element);

        void removed(E element);
    }

    private final List<E> elements = new ArrayList<>();
    private final Owner<E> owner;
    private final List<ListChangedListener<E>> listeners = new CopyOnWriteArrayList<>();

    public ListenableArrayList() {
        this(null);
    }

    public ListenableArrayList(Owner<E> owner) {
        this.owner = owner;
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
    public void add(int index, E element) {
        elements.add(index, element);
        modCount++;
        if (owner != null) owner.added(element);
        fire(index, element, ListChangedEvent.Action.ADDED);
    }

    @Override
    public E set(int index, E element) {
        E old = elements.set(index, element);
        if (owner != null) {
            owner.removed(old);
            owner.added(element);
        }
        fire(index, old, ListChangedEvent.Action.REMOVED);
        fire(index, element, ListChangedEvent.Action.ADDED);
        return old;
    }

    @Override
    public E remove(int index) {
        E old = elements.remove(index);
        modCount++;
        if (owner != null) owner.removed(old);
        fire(index, old, ListChangedEvent.Action.REMOVED);
        return old;
    }

    @Override
    public void addListChangedListener(ListChangedListener<E> listener) {
        listeners.add(listener);
    }

    @Override
    public boolean removeListChangedListener(ListChangedListener<E> listener) {
        return listeners.remove(listener);
    }

    private void fire(int index, E element, ListChangedEvent.Action action) {
        for (ListChangedListener<E> l : listeners) {
            l.listChanged(new ListChangedEvent<>(this, index, Collections.singletonList(element), action));
        }
    }
}
