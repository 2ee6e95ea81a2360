/*
 * String keys naming coordinate systems; MapInitializer.pointType starts with the WGS84 key.
 */
package com.telviro.arcgis.type;

public class PointType {
    /**
     * 百度编码
     */
    public static String BD09 = "BD-09";
    /**
     * 火星坐标
     */
    public static String GCJ02 = "GCJ-02";
    /**
     * GPS84地理坐标
     */
    public static String WGS84 = "gps84";

}
