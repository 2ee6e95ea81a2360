/*
 * Holds the settings of a polyline overlay: color, an ordered coordinate list, width and whether
 * the line is drawn dashed. These sit alongside the id, coordinate and z-index inherited from the
 * base options. Values are stored exactly as given, with no checks.
 */
package com.telviro.arcgis.base;

import com.telviro.arcgis.entity.MapCoordinates;

import java.util.List;

/**
 * 说明:绘制折线，记录折线的坐标 颜色 宽度等属性
 */


public class PolyLineOptions extends BaseOverlayOptions {
    private int color;

    /**
     * The list is stored by reference, so later changes the caller makes to the same list show
     * through here.
     */
    private List<MapCoordinates> coordinatesList;

    private int width;

    private boolean dottedLine;

    /**
     * Leaves every field at its Java default until setters run: color 0, a null list, width 0 and
     * a solid line.
     */
    public PolyLineOptions() {

    }

    /**
     * Stores all four arguments as they are, so a null list or a zero or negative width is
     * accepted.
     */
    public PolyLineOptions(int color, List<MapCoordinates> coordinatesList, int width, boolean dottedLine) {
        this.color = color;
        this.coordinatesList = coordinatesList;
        this.width = width;
        this.dottedLine = dottedLine;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<MapCoordinates> getCoordinatesList() {
        return coordinatesList;
    }

    public void setCoordinatesList(List<MapCoordinates> coordinatesList) {
        this.coordinatesList = coordinatesList;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }
}
