// Stand-in internals for the ArcGIS Runtime SDK: the load state of a loadable object. Loading is
// done at once on the calling thread; done listeners run when it ends (at once when it has).
package com.esri.arcgisruntime.internal.standin;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.loadable.LoadStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadState {
    private LoadStatus status = LoadStatus.NOT_LOADED;
    private ArcGISRuntimeException error;
    private final List<Runnable> listeners = new ArrayList<>();
    /** Returns null when the load succeeds, else the error text. */
    private final Callable<String> loader;

    public LoadState(Callable<String> loader) {
        this.loader = loader;
    }

    public void load() {
        if (status != LoadStatus.NOT_LOADED && status != LoadStatus.FAILED_TO_LOAD) {
            return;
        }
        status = LoadStatus.LOADING;
        String failure;
        try {
            failure = loader.call();
        } catch (Exception e) {
            failure = String.valueOf(e.getMessage());
        }
        if (failure == null) {
            status = LoadStatus.LOADED;
            error = null;
        } else {
            status = LoadStatus.FAILED_TO_LOAD;
            error = new ArcGISRuntimeException(failure);
        }
        List<Runnable> toRun = new ArrayList<>(listeners);
        listeners.clear();
        for (Runnable r : toRun) r.run();
    }

    /** Like the SDK, a listener added to an object that is not loaded yet starts its load. */
    public void addDoneListener(Runnable listener) {
        if (status == LoadStatus.LOADED || status == LoadStatus.FAILED_TO_LOAD) {
            listener.run();
            return;
        }
        listeners.add(listener);
        if (status == LoadStatus.NOT_LOADED) load();
    }

    public LoadStatus getStatus() {
        return status;
    }

    public ArcGISRuntimeException getError() {
        return error;
    }

    /** Loader for a local file source: fails when the file is missing. */
    public static Callable<String> fileLoader(final String path) {
        return () -> path != null && new java.io.File(path).exists() ? null : "file not found: " + path;
    }
}
