// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.io.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Only stores the template, a copy of the sub-domains and the request configuration; this class
 * requests no tiles.
 */
public class WebTiledLayer extends ImageAdjustmentLayer {
    private final String templateUri;
    private final List<String> subDomains = new ArrayList<>();
    private RequestConfiguration requestConfiguration;

    public WebTiledLayer(String templateUri, Iterable<String> subDomains) {
        super(templateUri);
        this.templateUri = templateUri;
        for (String s : subDomains) this.subDomains.add(s);
    }

    public String getTemplateUri() {
        return templateUri;
    }

    public List<String> getSubDomains() {
        return subDomains;
    }

    public RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        this.requestConfiguration = requestConfiguration;
    }
}
