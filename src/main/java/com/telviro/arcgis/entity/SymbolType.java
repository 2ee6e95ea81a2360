/*
 * Enumerates six point-marker symbols, circle, cross, diamond, square, triangle and X, each
 * constant with a Chinese label.
 */
package com.telviro.arcgis.entity;

import java.io.Serializable;

/**
 * 说明：点的符号枚举
 */
public enum  SymbolType implements Serializable{

    CIRCLE("圆形"),
    CROSS("十字"),
    DIAMOND("方块"),
    SQUARE("正方形"),
    TRIANGLE("三角形"),
    X("X形");

    private String symbolType;

    SymbolType(String symbolType) {

    }

}
