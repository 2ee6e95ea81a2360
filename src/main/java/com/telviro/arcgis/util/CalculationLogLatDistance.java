/*
 * Distance and azimuth use GeographicLib's ellipsoidal solution, while getAngle is a plain planar
 * angle on raw degree differences.
 */
package com.telviro.arcgis.util;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

/**
 * 经纬度距离与方位：距离和方位角按 CGCS2000（GRS80 椭球）大地线计算。
 */
public class CalculationLogLatDistance {

    private static final Geodesic CGCS2000 = new Geodesic(6378137, 1 / 298.257222101);

    /**
     * 两点间的大地线距离，单位米
     */
    public static double GetDistanceTwo(double lng1, double lat1, double lng2, double lat2) {
        // Inverse takes latitude first, so each pair is swapped from the (lng, lat) order of the
        // parameters.
        return CGCS2000.Inverse(lat1, lng1, lat2, lng2).s12;
    }

    /**
     * 从第一点到第二点的方位角：以正北为 0，顺时针为正，范围 -180 到 180 度
     */
    public static double GetAzimuth(double lng1, double lat1, double lng2, double lat2) {
        GeodesicData data = CGCS2000.Inverse(lat1, lng1, lat2, lng2);
        return data.azi1;
    }

    /**
     * 第二点相对第一点的方向角：以正东为 0，逆时针为正，范围 0 到 360 度，
     * 90 到 180 为第二象限，180 到 270 为第三象限，270 到 360 为第四象限
     */
    public static double getAngle(double lng1, double lat1, double lng2, double lat2) {
        double angle = Math.toDegrees(Math.atan2(lat2 - lat1, lng2 - lng1));
        // atan2 gives -180 to 180, and adding 360 to negative results maps them into range: a
        // point due south gives -90, which becomes 270.
        return angle < 0 ? angle + 360 : angle;
    }
}
