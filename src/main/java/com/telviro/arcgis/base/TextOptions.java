/*
 * Text overlay settings: by default red text, size 28, no rotation, on a fully transparent
 * background.
 */
package com.telviro.arcgis.base;

import android.graphics.Color;

/**
 * 文字覆盖物属性
 */
public class TextOptions extends BaseOverlayOptions {
    public int textColor = Color.RED;
    // 透明白色
    public int bgColor = 0x00FFFFFF;
    public int textSize = 28;
    public int rotate = 0;
    public String text;

}
