// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import java.util.List;

public final class IdentifyGraphicsOverlayResult {
    private final GraphicsOverlay graphicsOverlay;
    private final List<Graphic> graphics;

    IdentifyGraphicsOverlayResult(GraphicsOverlay graphicsOverlay, List<Graphic> graphics) {
        this.graphicsOverlay = graphicsOverlay;
        this.graphics = graphics;
    }

    public GraphicsOverlay getGraphicsOverlay() {
        return graphicsOverlay;
    }

    /** Hits, the one drawn on top first. */
    public List<Graphic> getGraphics() {
        return graphics;
    }
}
