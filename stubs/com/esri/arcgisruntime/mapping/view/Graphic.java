// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.HashMap;
import java.util.Map;

public final class Graphic implements GeoElement {
    private Geometry geometry;
    private final Map<String, Object> attributes;
    private Symbol symbol;
    private int zIndex;
    private boolean visible = true;
    private boolean selected;
    GraphicsOverlay overlay;

    public Graphic(Geometry geometry) {
        this(geometry, null, null);
    }

    public Graphic(Geometry geometry, Symbol symbol) {
        this(geometry, null, symbol);
    }

    /**
     * A HashMap is kept as given, so later puts by the caller show here too; any other map is
     * copied into one, and null gives an empty one.
     */
    @SuppressWarnings("unchecked")
    public Graphic(Geometry geometry, Map<String, ?> attributes, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
        if (attributes instanceof HashMap) {
            this.attributes = (Map<String, Object>) attributes;
        } else {
            this.attributes = new HashMap<>();
            if (attributes != null) this.attributes.putAll(attributes);
        }
    }

    @Override
    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
        changed();
    }

    /** Never null. */
    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
        changed();
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        changed();
    }

    public GraphicsOverlay getGraphicsOverlay() {
        return overlay;
    }

    private void changed() {
        if (overlay != null) overlay.changed();
    }
}
