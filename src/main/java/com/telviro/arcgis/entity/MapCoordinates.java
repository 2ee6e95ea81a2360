/*
 * Holds a longitude, latitude and altitude point plus a shape type, a field map and a memory
 * string, and converts between the coordinate system of the data and that of the map engine. Both
 * setValue and getValue read the static MapInitializer.mapType and pointType at each call.
 * setValue turns incoming data coordinates into the engine's system before storing them, and
 * getValue turns the stored values back into the data system. Both settings must therefore be
 * fixed before points are created and must not change between a write and its read, or the numbers
 * are read in the wrong system.
 */
package com.telviro.arcgis.entity;

import com.telviro.arcgis.type.MapEngineType;
import com.telviro.arcgis.type.MapInitializer;
import com.telviro.arcgis.type.PointType;
import com.telviro.arcgis.util.CoordinateUtil;
import com.telviro.arcgis.util.PositionUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 经纬度坐标实体类  公共类
 */

public class MapCoordinates implements Serializable{

    /**
     * Shape kind this point belongs to; it stays null until set.
     */
    private ShapeFileType shapeFileType;

    /**
     * Starts as an empty HashMap, but setFieldType can replace it with any map, including null.
     * The getter returns this same map object.
     */
    private Map<String,Object> fieldType = new HashMap<>();

    /**
     *  经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 海拔
     */
    private double altitude;

    /**
     * Free string slot that this class stores and returns without using it; null by default.
     */
    private String memory;

    public MapCoordinates() {

    }

    /**
     * The constructors store values without conversion, as setDefaultValue does. Use setValue when
     * the input is in the data system and must be converted.
     */
    public MapCoordinates(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public MapCoordinates(double longitude, double latitude, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    /**
     * 地图设置的是什么类型的点 一级初始化时根据点类型，自动计算合理的点类型
     * @param longitude 经度
     * @param latitude 纬度
     * @return 当前对象
     */
    public MapCoordinates setValue(double longitude, double latitude){
        // The outer branch picks the engine and the inner branch the system of the input. On the
        // baidu engine, BD09 input is stored as given and GCJ02 or WGS84 input is converted to
        // BD09.
        if (MapInitializer.mapType.equals(MapEngineType.baiduMap )){//百度地图处理
            if (MapInitializer.pointType.equals(PointType.BD09)){//百度地图数据
                this.longitude = longitude;
                this.latitude = latitude;
            }else if (MapInitializer.pointType.equals(PointType.GCJ02)){//高德地图数据
                // CoordinateUtil takes latitude first and returns {latitude, longitude}, so index
                // 1 goes to longitude and index 0 to latitude. Reading the indexes the other way
                // would swap the two axes.
                double[] value = CoordinateUtil.gcj2BD09( latitude ,longitude);
                this.longitude =value[1];
                this.latitude  =value[0];
            }else if (MapInitializer.pointType.equals(PointType.WGS84)){//GPS数据
                double[] value = CoordinateUtil.wgs2BD09( latitude ,longitude);
                this.longitude =value[1];
                this.latitude  =value[0];
            }
        }else if (MapInitializer.mapType.equals(MapEngineType.gaodeMap)){//高德地图处理
            // On the gaode engine the target is GCJ02: BD09 and WGS84 input are converted, and
            // GCJ02 input is kept.
            if (MapInitializer.pointType.equals(PointType.BD09)){//百度地图数据
                //转成高德地图的坐标
                double[] value = CoordinateUtil.bd092GCJ( latitude ,longitude);
                this.longitude =value[1];
                this.latitude  =value[0];
            }else if (MapInitializer.pointType.equals(PointType.GCJ02)){//高德地图数据
                this.longitude = longitude;
                this.latitude = latitude;
            }else if (MapInitializer.pointType.equals(PointType.WGS84)){//GPS数据
                double[] value = CoordinateUtil.wgs2GCJ( latitude ,longitude);
                this.longitude =value[1];
                this.latitude  =value[0];
            }
        }else {
            this.longitude = longitude;
            this.latitude = latitude;
        }
        // Returning this lets calls chain, as in new MapCoordinates().setValue(lon, lat).
        return this;
    }

    /**
     * Skips the engine and pointType logic and stores the numbers as if they were already in the
     * engine's system.
     */
    public void setDefaultValue(double longitude, double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Same as the two-argument form plus altitude, which setValue never touches.
     */
    public void setDefaultValue(double longitude, double latitude,double altitude){
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    /**
     * Returns {longitude, latitude} in the data system named by pointType, reversing setValue. For
     * example, with the baidu engine and GCJ02 data, setValue stored BD09 numbers and this method
     * converts them back through PositionUtil.bd09_To_Gcj02. Unlike the CoordinateUtil arrays,
     * this result puts longitude first.
     */
    public double[] getValue(){
        double[] value = new double[2];
        // For any other engine the stored values are returned as they are. For any other
        // pointType the array stays [0.0, 0.0], so a zero result can also mean there was no match.
        if (MapInitializer.mapType.equals(MapEngineType.baiduMap)) {
            if (MapInitializer.pointType.equals(PointType.BD09)){
                value[0] =longitude;
                value[1] =latitude;
            }else if (MapInitializer.pointType.equals(PointType.GCJ02)){//高德地图数据
                //转成高德地图坐标
                MapCoordinates mapCoordinates = PositionUtil.bd09_To_Gcj02(latitude, longitude);
                value[0] =mapCoordinates.getLongitude();
                value[1] =mapCoordinates.getLatitude();
            }else if (MapInitializer.pointType.equals(PointType.WGS84)){//GPS数据
                //转成GPS坐标
                MapCoordinates mapCoordinates = PositionUtil.bd09_To_Gps84(latitude,longitude);
                value[0] =mapCoordinates.getLongitude();
                value[1] =mapCoordinates.getLatitude();
            }
        } else if (MapInitializer.mapType.equals(MapEngineType.gaodeMap)){

            if (MapInitializer.pointType.equals(PointType.BD09)){//百度地图数据
                //转成百度地图坐标
                MapCoordinates mapCoordinates = PositionUtil.gcj02_To_Bd09(latitude, longitude);
                value[0] =mapCoordinates.getLongitude();
                value[1] =mapCoordinates.getLatitude();
            }else if (MapInitializer.pointType.equals(PointType.GCJ02)){//GCJ02坐标系
                value[0] = longitude;
                value[1] = latitude;
            }else if (MapInitializer.pointType.equals(PointType.WGS84)){//GPS数据
                //转成GPS坐标
                MapCoordinates mapCoordinates = PositionUtil.gcj_To_Gps84(latitude, longitude);
                value[0] =mapCoordinates.getLongitude();
                value[1] =mapCoordinates.getLatitude();
            }
        } else {
            value[0] = longitude;
            value[1] = latitude;
        }
        return value;
    }

    /**
     * Returns the stored value in the engine's system; call getValue to get it in the data system.
     */
    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public Map<String, Object> getFieldType() {
        return fieldType;
    }

    public void setFieldType(Map<String, Object> fieldType) {
        this.fieldType = fieldType;
    }

    public ShapeFileType getShapeFileType() {
        return shapeFileType;
    }

    public void setShapeFileType(ShapeFileType shapeFileType) {
        this.shapeFileType = shapeFileType;
    }

}
