/*
 * Builds a WebTiledLayer for the public Google tile service, inserting the map type's code into
 * the tile URL template.
 */
package com.telviro.arcgis;

import com.esri.arcgisruntime.layers.WebTiledLayer;

import java.util.Arrays;

/**
 * 谷歌瓦片图层（mt.google.cn，Web 墨卡托切片）。
 */
public class GoogleMapLayer {

    public enum MapType {
        /** 矢量 */
        VECTOR("m"),
        /** 影像（含注记） */
        IMAGE("y");

        private final String lyrs;

        MapType(String lyrs) {
            this.lyrs = lyrs;
        }
    }

    public static WebTiledLayer CreateGoogleLayer(MapType mapType) {
        String url = "http://mt{subDomain}.google.cn/vt/lyrs=" + mapType.lyrs
                + "&hl=zh-CN&gl=CN&src=app&s=G&x={col}&y={row}&z={level}";
        // The layer fills {subDomain} from these four values and {col}, {row} and {level} per
        // tile; the layer name becomes, for example, google_IMAGE.
        WebTiledLayer layer = new WebTiledLayer(url, Arrays.asList("0", "1", "2", "3"));
        layer.setName("google_" + mapType.name());
        return layer;
    }
}
