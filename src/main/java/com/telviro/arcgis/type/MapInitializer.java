/*
 * Selects a map engine by key, loads its initializer class by name through reflection, and
 * initializes it with the given Context. The created initializer and the chosen key are kept in
 * static fields. Callers therefore read baseInitializer and mapType only after initMap has run.
 */
package com.telviro.arcgis.type;

import android.content.Context;

public class MapInitializer {

    public static MapBaseInitializer baseInitializer;

    public static String pointType = PointType.WGS84;

    public static String mapType = MapEngineType.baiduMap;


    public static void initMap(Context mContext, String type){
        try {
            String classPath = null;
            if(type.equals(MapEngineType.baiduMap)){
                classPath = "map2.baidu.BaiduSdkInitializer";
                // Record the chosen engine in the static mapType.
                mapType = MapEngineType.baiduMap;
            }else if(type.equals(MapEngineType.gaodeMap)){
                classPath = "map2.gaode.GaodeSdkInitializer";
                mapType = MapEngineType.gaodeMap;
            }

            // The named class needs a public no-argument constructor and must extend
            // MapBaseInitializer. A reflection failure is printed and leaves baseInitializer as it
            // was, although mapType has already been updated.
            baseInitializer = ((MapBaseInitializer) Class.forName(classPath).newInstance());
            baseInitializer.initMap(mContext);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
