// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends MarkerSymbol {
    public enum Style {
        CIRCLE, CROSS, DIAMOND, SQUARE, TRIANGLE, X
    }

    private Style style = Style.CIRCLE;
    private int color = 0xFFD3D3D3;
    private float size = 8;
    private SimpleLineSymbol outline;

    public SimpleMarkerSymbol() {
    }

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Size in density-independent pixels. */
    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }

    public void setOutline(SimpleLineSymbol outline) {
        this.outline = outline;
    }
}
