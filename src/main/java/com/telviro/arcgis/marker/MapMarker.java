package com.telviro.arcgis.marker;

import com.telviro.arcgis.base.BaseOverlayOptions;

/**
 * 说明:地图上的标记点，点击等事件通过 MarkerListener 回传
 */
public class MapMarker extends BaseOverlayOptions {
}
