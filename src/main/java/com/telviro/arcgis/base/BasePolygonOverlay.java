/*
 * Abstract overlay base that keeps the polygon options given at construction for subclasses.
 */
package com.telviro.arcgis.base;

public abstract class BasePolygonOverlay extends BaseOverlay{
    public PolygonOptions polygonBean;

    public BasePolygonOverlay(PolygonOptions polygonBean) {
        this.polygonBean = polygonBean;
    }

}
