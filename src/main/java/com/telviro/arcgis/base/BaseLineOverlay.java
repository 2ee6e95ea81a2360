/*
 * Abstract overlay base that stores the line options handed to its constructor for subclasses.
 */
package com.telviro.arcgis.base;

/**
 * 说明:获取线形画布类，每个移动端各自的画布实现类都继承自该类
 */
public abstract class BaseLineOverlay extends BaseOverlay{

    public LineOptions lineBean;

    public BaseLineOverlay(LineOptions lineBean) {
        this.lineBean = lineBean;
    }
}
