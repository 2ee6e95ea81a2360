// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.util.ListenableList;

public class GraphicsOverlay {
    public enum RenderingMode {
        DYNAMIC, STATIC
    }

    private final RenderingMode renderingMode;
    private boolean visible = true;
    GeoView view;
    private final ListenableList<Graphic> graphics = new ListenableArrayList<>(
            new ListenableArrayList.Owner<Graphic>() {
                @Override
                public void added(Graphic graphic) {
                    graphic.overlay = GraphicsOverlay.this;
                    changed();
                }

                @Override
                public void removed(Graphic graphic) {
                    if (graphic.overlay == GraphicsOverlay.this) graphic.overlay = null;
                    changed();
                }
            });

    public GraphicsOverlay() {
        this(RenderingMode.DYNAMIC);
    }

    public GraphicsOverlay(RenderingMode renderingMode) {
        // Only stored here, so both modes draw the same way, while the SDK renders static-mode
        // graphics differently from dynamic ones.
        this.renderingMode = renderingMode;
    }

    public RenderingMode getRenderingMode() {
        return renderingMode;
    }

    public ListenableList<Graphic> getGraphics() {
        return graphics;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    void changed() {
        if (view != null) view.invalidate();
    }
}
