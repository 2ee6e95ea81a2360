// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

public class BackgroundGrid {
    private int color = 0xFFE6E6E6;
    private int gridLineColor = 0xFFC8C8C8;
    GeoView view;

    public BackgroundGrid() {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        if (view != null) view.invalidate();
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
        if (view != null) view.invalidate();
    }
}
