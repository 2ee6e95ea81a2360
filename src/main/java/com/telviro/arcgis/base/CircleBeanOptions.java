package com.telviro.arcgis.base;

/**
 * 说明:圆覆盖物的可自定义属性，由各地图引擎的圆画布实现类读取
 */
public class CircleBeanOptions extends BaseOverlayOptions {
}
