// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.util;

import java.util.List;

public interface ListenableList<E> extends List<E> {
    void addListChangedListener(ListChangedListener<E> listener);

    boolean removeListChangedListener(ListChangedListener<E> listener);
}
