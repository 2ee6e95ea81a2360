// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    /** Runs the listener once the result is there (at once when it already is). */
    void addDoneListener(Runnable listener);
}
