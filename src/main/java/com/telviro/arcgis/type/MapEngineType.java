/*
 * Engine keys that MapInitializer.initMap compares against to choose which initializer class to
 * load.
 */
package com.telviro.arcgis.type;

public class MapEngineType {

    public static  String customMap;

    public static  String baiduMap = "baidu";

    public static  String gaodeMap = "gaode";

}
