/*
 * Abstract overlay base that keeps the circle options passed to its constructor for subclasses to
 * draw.
 */
package com.telviro.arcgis.base;

/**
 * 说明:获取圆形画布类，每个移动端各自的画布实现类都继承自该类
 */
public abstract class BaseCircleOverlay extends BaseOverlay {
    public CircleBeanOptions circleBean;

    public BaseCircleOverlay(CircleBeanOptions circleBean) {
        this.circleBean = circleBean;
    }
}
