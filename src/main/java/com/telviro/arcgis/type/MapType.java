/*
 * Integer codes for the basemap style: normal, satellite, or none, where no base tiles are drawn.
 */
package com.telviro.arcgis.type;

public class MapType {

    /**
     * 普通地图
     */
    public static final int MAP_TYPE_NORMAL = 1;
    /**
     * 卫星图
     */
    public static final int MAP_TYPE_SATELLITE = 2;
    /**
     * 空白地图, 基础地图瓦片将不会被渲染。在地图类型中设置为NONE，将不会使用默认底图。
     */
    public static final int MAP_TYPE_NONE = 3;

}
