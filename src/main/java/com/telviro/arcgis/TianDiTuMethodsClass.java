/*
 * Builds WebTiledLayer instances for Tianditu WMTS tiles, one layer per enum constant, with every
 * request carrying the shared TOKEN.
 */
package com.telviro.arcgis;

import com.esri.arcgisruntime.layers.WebTiledLayer;

import java.util.Arrays;
import java.util.List;

/**
 * 天地图瓦片图层：按图层类型生成 Web 墨卡托（球面墨卡托）切片服务的 WebTiledLayer。
 */
public class TianDiTuMethodsClass {

    /**
     * 天地图开发者密钥（tk），使用天地图服务前在此填写。
     */
    public static String TOKEN = "";

    /**
     * 天地图服务的子域 t0 到 t7。
     */
    private static final List<String> SUB_DOMAINS = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7");

    public enum LayerType {
        /** 矢量底图 */
        TIANDITU_VECTOR_MERCATOR("vec"),
        /** 矢量注记 */
        TIANDITU_VECTOR_ANNOTATION_CHINESE_MERCATOR("cva"),
        /** 影像底图 */
        TIANDITU_IMAGE_MERCATOR("img"),
        /** 影像注记 */
        TIANDITU_IMAGE_ANNOTATION_CHINESE_MERCATOR("cia");

        private final String layer;

        LayerType(String layer) {
            this.layer = layer;
        }
    }

    /**
     * TOKEN is read when the URL is built, so it must be set before this call, and changing it
     * later does not affect layers already created.
     */
    public static WebTiledLayer CreateTianDiTuTiledLayer(LayerType layerType) {
        // 墨卡托切片集合 w，{level}/{row}/{col} 由图层按瓦片填入
        String url = "http://t{subDomain}.tianditu.gov.cn/" + layerType.layer + "_w/wmts?SERVICE=WMTS&REQUEST=GetTile"
                + "&VERSION=1.0.0&LAYER=" + layerType.layer + "&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                + "&TILEMATRIX={level}&TILEROW={row}&TILECOL={col}&tk=" + TOKEN;
        // The layer code appears twice, in the path as for example vec_w and as the LAYER
        // parameter; the layer name is the enum constant's name.
        WebTiledLayer layer = new WebTiledLayer(url, SUB_DOMAINS);
        layer.setName(layerType.name());
        return layer;
    }
}
