/*
 * Common fields shared by the overlay option types: an id, a coordinate and a z-index. Each field
 * is public and also reachable through a plain getter and setter.
 */
package com.telviro.arcgis.base;

import com.telviro.arcgis.entity.MapCoordinates;

/**
 * 说明:覆盖物 可自定义对象 的父类
 *      该类其实就是个模板类型
 */


public abstract class BaseOverlayOptions {
    public String id;
    public MapCoordinates coordinates;
    /**
     * Defaults to 10 when never set, and the setter accepts any int without a range check.
     */
    public int zIndex = 10;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MapCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(MapCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
