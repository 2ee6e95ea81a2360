/*
 * Abstract map view base that requires subclasses to move to the current location and to handle
 * onStart.
 */
package com.telviro.arcgis.base;

import java.util.Map;

/**
 * 说明:地图视图父类
 */
public abstract class BaseView implements Map {

    public abstract void moveCurrentLocation();

    public abstract void onStart();

}
