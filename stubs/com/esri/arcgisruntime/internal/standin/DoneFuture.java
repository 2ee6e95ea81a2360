// Stand-in internals for the ArcGIS Runtime SDK: a future whose work is already done.
package com.esri.arcgisruntime.internal.standin;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class DoneFuture<V> implements ListenableFuture<V> {
    private final V value;
    private final Throwable error;

    private DoneFuture(V value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <V> DoneFuture<V> of(V value) {
        return new DoneFuture<>(value, null);
    }

    public static <V> DoneFuture<V> failed(Throwable error) {
        return new DoneFuture<>(null, error);
    }

    @Override
    public void addDoneListener(Runnable listener) {
        // Runs the listener at once on the calling thread; ArcGIS Runtime for Android calls done
        // listeners on the main thread.
        listener.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
