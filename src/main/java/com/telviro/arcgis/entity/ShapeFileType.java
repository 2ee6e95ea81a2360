/*
 * Lists the three shape kinds, point, line and polygon, each with a Chinese label.
 */
package com.telviro.arcgis.entity;

/**
 * 说明:点线面的shape文件枚举
 */
public enum ShapeFileType {

    PointType("点"),

    LineType("线"),

    PolygonType("多边形");

    private String shapeFileType;

    ShapeFileType(String shapeFileType) {

    }
}
