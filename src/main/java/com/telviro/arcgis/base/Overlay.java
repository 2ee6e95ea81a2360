package com.telviro.arcgis.base;

/**
 * 说明:覆盖物接口
 */
public interface Overlay {
    /**
     * 移除该图标
     */
    void remove();

    /**
     * 重新绘制该图标
     */
    void draw();
}
