// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// The stand-in reads no scene data: a package on an existing file loads with no scenes.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.standin.DoneFuture;
import com.esri.arcgisruntime.internal.standin.LoadState;
import com.esri.arcgisruntime.loadable.LoadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MobileScenePackage {
    private final LoadState loadState;
    private final List<ArcGISScene> scenes = new ArrayList<>();

    public MobileScenePackage(String path) {
        loadState = new LoadState(LoadState.fileLoader(path));
    }

    /** Direct read works for a package file that is there. */
    public static ListenableFuture<Boolean> isDirectReadSupportedAsync(String path) {
        return DoneFuture.of(new File(path).isFile());
    }

    public static ListenableFuture<Void> unpackAsync(String path, String outputDirectory) {
        if (!new File(path).isFile()) {
            return DoneFuture.failed(new ArcGISRuntimeException("file not found: " + path));
        }
        // Only creates the output folder; unlike the SDK, nothing is unpacked into it.
        new File(outputDirectory).mkdirs();
        return DoneFuture.of(null);
    }

    public void loadAsync() {
        loadState.load();
    }

    public void addDoneLoadingListener(Runnable listener) {
        loadState.addDoneListener(listener);
    }

    public LoadStatus getLoadStatus() {
        return loadState.getStatus();
    }

    public ArcGISRuntimeException getLoadError() {
        return loadState.getError();
    }

    public List<ArcGISScene> getScenes() {
        return scenes;
    }
}
