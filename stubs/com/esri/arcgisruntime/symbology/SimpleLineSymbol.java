// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.symbology;

public class SimpleLineSymbol extends Symbol {
    public enum Style {
        SOLID, DOT
    }

    private final Style style;
    private final int color;
    private final float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.style = style;
        this.color = color;
        this.width = width;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    /** Width in density-independent pixels. */
    public float getWidth() {
        return width;
    }
}
