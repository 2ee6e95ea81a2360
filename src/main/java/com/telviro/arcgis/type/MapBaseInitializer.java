/*
 * Contract for an engine-specific map setup: initMap prepares the engine, and getMapView returns
 * its view.
 */
package com.telviro.arcgis.type;

import android.content.Context;

import com.telviro.arcgis.base.BaseView;

public  abstract class MapBaseInitializer {
    public abstract void initMap(Context mContext);

    public abstract BaseView getMapView();

}
