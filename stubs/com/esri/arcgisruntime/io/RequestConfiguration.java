// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.io;

import java.util.HashMap;
import java.util.Map;

public class RequestConfiguration {
    private final Map<String, String> headers = new HashMap<>();

    public RequestConfiguration() {
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
