/*
 * Parses a shape string of space-separated x y pairs, builds a polygon in spatial reference 4544
 * and projects it to 4326. Returns a map holding both polygons, their JSON strings and a point
 * list.
 */
package com.telviro.arcgis.util;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordTransform {

    public static Map<String, Object> shapeStringToJsons(String shapeString){

        Map<String, Object> map = new HashMap<>();

        // Both references are created once per call; the same 4544 reference tags every input
        // point and the polygon, so projection knows its source.
        SpatialReference cgcs2000Sr = SpatialReference.create(4544);
        SpatialReference wgs84Sr = SpatialReference.create(4326);

        PointCollection cgcs2000Points = new PointCollection(cgcs2000Sr);

        List<CoordinatesDTO> bd09Points = new ArrayList();
        // 去掉前10个和后2个字符，只保留坐标列表
        shapeString = shapeString.substring(10, shapeString.length()-2);
        // Splits on commas; each piece is trimmed and then split on single spaces, so " 500 340"
        // gives x=500, y=340. A double space leaves coords[1] empty and Double.valueOf throws.
        String[] pointStrings = shapeString.split(",");
        for (String pointString : pointStrings) {
            String[] coords = pointString.trim().split(" ");
            Double x = Double.valueOf(coords[0]);
            Double y = Double.valueOf(coords[1]);
            cgcs2000Points.add(x, y);

            Point wgs84Point = (Point) GeometryEngine.project(new Point(x, y, cgcs2000Sr), wgs84Sr);
            Double wgs84X = wgs84Point.getX();
            Double wgs84Y = wgs84Point.getY();
        }
        Polygon cgcs2000Polygon = new Polygon(cgcs2000Points);
        Polygon wgs84Polygon = (Polygon) GeometryEngine.project(cgcs2000Polygon, wgs84Sr);

        map.put("cgcs2000", cgcs2000Polygon);
        map.put("wgs84", wgs84Polygon);
        map.put("bd09", bd09Points);

        String cgcs2000Json = cgcs2000Polygon.toJson();
        String wgs84Json = wgs84Polygon.toJson();

        map.put("cgcs2000Json", cgcs2000Json);
        map.put("wgs84Json", wgs84Json);
        return map;
    }


    /**
     * Non-static inner class, so an instance needs an enclosing CoordTransform.
     */
    public class CoordinatesDTO {
        private Double lat;
        private Double lon;
    }
}
