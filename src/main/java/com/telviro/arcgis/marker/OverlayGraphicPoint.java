/*
 * Serializable description of one map overlay item. It holds the position in several forms (map
 * coordinates, a cgcsPoint, a runtime Point, screen and center points), label text and style, and
 * drawing options such as symbol type, colors, sizes, offsets and a coordinate list for
 * multi-point shapes. Most members are plain accessors, but three carry logic. setTargetPoint
 * projects to WKID 4490 and rewrites coordinates. setCoordinatesCollection resets paintSize to 5.
 * getParams creates its map on first read. Call order therefore matters for these fields.
 */
package com.telviro.arcgis.marker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.entity.SymbolType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverlayGraphicPoint implements Serializable {

    private Point centerPoint;

    private Point screenPoint;

    private MapCoordinates coordinates;// 坐标

    private MapCoordinates cgcsPoint;// 坐标

    private String text;// 文本

    public int overlayType;

    /**
     * Set through setTargetPoint so that coordinates stays in step with it; assigning this public
     * field directly skips the projection.
     */
    public com.esri.arcgisruntime.geometry.Point targetPoint;

    private Bitmap imageBitmap;// 图片

    private String memory;// 备注

    private String title;// 标题

    private String id;

    private Object graphic;

    public boolean isMarkerClick = false;

    private Map<String, Object> params;

    private Map<String, Object> titleSginParams;

    private int z_index;

    /**
     * Label text color defaults to red.
     */
    private int textColor = Color.RED;

    private int offsetY = 0;

    private int offsetX = 0;

    /**
     * Label text size defaults to 20.
     */
    private int textSize = 20;

    private int titleAngle;

    private boolean isVisible = true;

    private SymbolType symbolType = SymbolType.CIRCLE;

    /**
     * Boxed Boolean, so setHollow(null) is accepted and getHollow then returns null rather than
     * true or false.
     */
    private Boolean isHollow = true;

    private int paintColor = Color.RED;

    /**
     * Defaults to 10, but setCoordinatesCollection lowers it to 5.
     */
    private float paintSize = 10;

    /**
     * The leading 33 is the alpha byte, 51 of 255, so the fill is about 20% opaque.
     */
    private int fillColor = Color.parseColor("#33e97676");

    private int lineType = 0;

    /**
     * Starts as an empty list rather than null, though the setter can replace it with null.
     */
    private List<MapCoordinates> coordinatesCollection = new ArrayList<>();

    private boolean isClear = false;

    public Map<String, Object> getTitleSginParams() {
        return titleSginParams;
    }

    public void setTitleSginParams(Map<String, Object> titleSginParams) {
        this.titleSginParams = titleSginParams;
    }

    public MapCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(MapCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public SymbolType getSymbolType() {
        return symbolType;
    }

    public void setSymbolType(SymbolType symbolType) {
        this.symbolType = symbolType;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public float getPaintSize() {
        return paintSize;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public int getZ_index() {
        return z_index;
    }

    public void setZ_index(int z_index) {
        this.z_index = z_index;
    }

    public Map<String, Object> getParams() {
        // Creates an empty HashMap when params is null, so callers can put entries into the result
        // directly; a non-null map given to setParams is returned as is.
        if(params==null) params=new HashMap<>();
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public List<MapCoordinates> getCoordinatesCollection() {
        return coordinatesCollection;
    }

    public void setCoordinatesCollection(List<MapCoordinates> coordinatesCollection) {
        // Overwrites any earlier setPaintSize with 5, so call setPaintSize after this setter to
        // keep a different width.
        this.paintSize = 5;
        this.coordinatesCollection = coordinatesCollection;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public com.esri.arcgisruntime.geometry.Point getTargetPoint() {
        return targetPoint;
    }

    public void setTargetPoint(com.esri.arcgisruntime.geometry.Point targetPoint) {
        this.targetPoint = targetPoint;
        // Projects the given point into WKID 4490 and stores its x and y as coordinates, replacing
        // any value from setCoordinates, while targetPoint keeps the unprojected point.
        com.esri.arcgisruntime.geometry.Point targetPoint1 = (com.esri.arcgisruntime.geometry.Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));
        this.coordinates = new MapCoordinates(targetPoint1.getX(),targetPoint1.getY());
    }

    public Point getScreenPoint() {
        return screenPoint;
    }

    public void setScreenPoint(Point screenPoint) {
        this.screenPoint = screenPoint;
    }

    public Object getGraphic() {
        return graphic;
    }

    public void setGraphic(Object graphic) {
        this.graphic = graphic;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setCenterPoint(Point centerPoint) {
        this.centerPoint = centerPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public void setOverlayType(int overlayType) {
        this.overlayType = overlayType;
    }

    /**
     * False until setClear(true) is called.
     */
    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setTitleAngle(int titleAngle) {
        this.titleAngle = titleAngle;
    }

    public int getTitleAngle() {
        return titleAngle;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getLineType() {
        return lineType;
    }

    public void setHollow(Boolean hollow) {
        isHollow = hollow;
    }

    public Boolean getHollow() {
        return isHollow;
    }

    public MapCoordinates getCgcsPoint() {
        return cgcsPoint;
    }

    public void setCgcsPoint(MapCoordinates cgcsPoint) {
        this.cgcsPoint = cgcsPoint;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
