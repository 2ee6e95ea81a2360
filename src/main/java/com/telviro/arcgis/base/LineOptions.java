package com.telviro.arcgis.base;

/**
 * 说明:线覆盖物的可自定义属性，由各地图引擎的线画布实现类读取
 */
public class LineOptions extends BaseOverlayOptions {
}
