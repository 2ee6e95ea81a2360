/*
 * Plain state holder for a snapshot of the map view. It records southwest and northeast corner
 * coordinates, a center target, rotation, overlook, a target screen point, zoom and four int
 * edges. Each field is private, with a getter and setter that store or return the value directly,
 * so nothing is validated or derived here.
 */
package com.telviro.arcgis.entity;

import android.graphics.Point;

/**
 * 说明:记录地图的状态
 */
public class BaseMapState {
    /**
     * Nothing in this class ties southwestCoordinates to northeastCoordinates, so callers must set
     * both to keep them consistent.
     */
    private MapCoordinates southwestCoordinates;
    private MapCoordinates northeastCoordinates;
    private MapCoordinates target;
    private float rotate;
    private float overlook;
    /**
     * android.graphics.Point is mutable and is kept by reference, so a caller that later changes
     * the same Point changes this state too.
     */
    private Point targetScreen;
    private float zoom;
    /**
     * The four edges start at 0 and are set one by one; no rule links left to right or top to
     * bottom.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * All fields start at Java defaults: null for the coordinates and the point, and zero for the
     * numbers.
     */
    public BaseMapState() {

    }

    public MapCoordinates getNortheastCoordinates() {
        return northeastCoordinates;
    }

    public void setNortheastCoordinates(MapCoordinates northeastCoordinates) {
        this.northeastCoordinates = northeastCoordinates;
    }

    public MapCoordinates getSouthwestCoordinates() {
        return southwestCoordinates;
    }

    public void setSouthwestCoordinates(MapCoordinates southwestCoordinates) {
        this.southwestCoordinates = southwestCoordinates;
    }

    public float getOverlook() {
        return overlook;
    }

    public void setOverlook(float overlook) {
        this.overlook = overlook;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public MapCoordinates getTarget() {
        return target;
    }

    public void setTarget(MapCoordinates target) {
        this.target = target;
    }

    public Point getTargetScreen() {
        return this.targetScreen;
    }

    public void setTargetScreen(Point targetScreen) {
        this.targetScreen = targetScreen;
    }

    public float getZoom() {
        return this.zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
