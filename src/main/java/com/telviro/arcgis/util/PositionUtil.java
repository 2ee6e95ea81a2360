/*
 * Wraps CoordinateUtil so callers get MapCoordinates instead of arrays; BD-09 to WGS84 goes
 * through GCJ-02 first.
 */
package com.telviro.arcgis.util;

import com.telviro.arcgis.entity.MapCoordinates;

/**
 * 坐标系换算，参数为（纬度, 经度），返回 MapCoordinates（经度, 纬度）。
 */
public class PositionUtil {

    public static MapCoordinates bd09_To_Gcj02(double lat, double lon) {
        return of(CoordinateUtil.bd092GCJ(lat, lon));
    }

    public static MapCoordinates bd09_To_Gps84(double lat, double lon) {
        double[] gcj = CoordinateUtil.bd092GCJ(lat, lon);
        return of(CoordinateUtil.gcj2WGS(gcj[0], gcj[1]));
    }

    public static MapCoordinates gcj02_To_Bd09(double lat, double lon) {
        return of(CoordinateUtil.gcj2BD09(lat, lon));
    }

    public static MapCoordinates gcj_To_Gps84(double lat, double lon) {
        return of(CoordinateUtil.gcj2WGS(lat, lon));
    }

    private static MapCoordinates of(double[] latLon) {
        // Passes the array's longitude element first and its latitude second, reversing
        // CoordinateUtil's order.
        return new MapCoordinates(latLon[1], latLon[0]);
    }
}
