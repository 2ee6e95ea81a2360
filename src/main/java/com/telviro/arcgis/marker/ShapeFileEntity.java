/*
 * Settings for loading and drawing a shapefile: file path, geometry type, line, fill and point
 * colors and sizes, a separator, a sign flag and a list of sign separators. It is a mutable holder
 * with getters and setters and no logic of its own.
 */
package com.telviro.arcgis.marker;

import android.graphics.Color;

import com.telviro.arcgis.entity.ShapeFileType;

import java.util.ArrayList;
import java.util.List;

public class ShapeFileEntity {

    private String shapeFilePath;

    /**
     * Opaque grey; with no alpha in the string the color is fully opaque.
     */
    private int lineColor = Color.parseColor("#848484");

    private int fillColor = Color.GRAY;

    private int pointColor = Color.RED;

    /**
     * No default, so it stays null until setShapeFileType is called.
     */
    private ShapeFileType shapeFileType;

    /**
     * Point size defaults to 5 and line size to 1.
     */
    private int pointSize = 5;

    private int lineSize = 1;

    /**
     * Defaults to a single slash.
     */
    private String separator = "/";

    private boolean isSign;

    /**
     * Starts as an empty list, but setSignSeparator can replace it with null.
     */
    private List<String> signSeparator = new ArrayList<>();

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public List<String> getSignSeparator() {
        return signSeparator;
    }

    public void setSignSeparator(List<String> signSeparator) {
        this.signSeparator = signSeparator;
    }

    public String getShapeFilePath() {
        return shapeFilePath;
    }

    public void setShapeFilePath(String shapeFilePath) {
        this.shapeFilePath = shapeFilePath;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public ShapeFileType getShapeFileType() {
        return shapeFileType;
    }

    public void setShapeFileType(ShapeFileType shapeFileType) {
        this.shapeFileType = shapeFileType;
    }

    public int getPointSize() {
        return pointSize;
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }
}
