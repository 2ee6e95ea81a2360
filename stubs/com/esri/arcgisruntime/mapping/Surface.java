// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.util.ListenableList;

public class Surface {
    private final ListenableList<ElevationSource> elevationSources = new ListenableArrayList<>();

    public Surface() {
    }

    public ListenableList<ElevationSource> getElevationSources() {
        return elevationSources;
    }
}
