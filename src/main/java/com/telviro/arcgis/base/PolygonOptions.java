package com.telviro.arcgis.base;

/**
 * 说明:多边形覆盖物的可自定义属性，由各地图引擎的多边形画布实现类读取
 */
public class PolygonOptions extends BaseOverlayOptions {
}
