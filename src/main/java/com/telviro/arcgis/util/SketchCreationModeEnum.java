/*
 * Chooses what SketchEditorUtil reports: POLYLINE gives a geodesic length and POLYGON a geodesic
 * area.
 */
package com.telviro.arcgis.util;

/**
 * 测量工具的绘制方式：线量长度，面量面积。
 */
public enum SketchCreationModeEnum {
    POLYLINE,
    POLYGON
}
