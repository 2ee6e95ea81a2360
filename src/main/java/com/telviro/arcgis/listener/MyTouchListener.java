/*
 * Map touch handler whose onScroll override prints the start position, current position and scroll
 * distances to standard output, then returns true.
 */
package com.telviro.arcgis.listener;

import android.content.Context;
import android.view.MotionEvent;

import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;

public class MyTouchListener extends DefaultMapViewOnTouchListener {

    public MyTouchListener(Context context, MapView mapView) {
        super(context, mapView);
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Casting to int drops the fractional pixel part, e.g. 120.7 prints as 120.
        int x1 = (int) event1.getX();
        int y1 = (int) event1.getY();

        int x2 = (int) event2.getX();
        int y2 = (int) event2.getY();

        System.out.println("x1:==" + x1 + ",   y1=" + y1);
        System.out.println("x2:==" + x2 + ",   y2=" + y2);

        System.out.println("distanceX:==" + distanceX + ",   distanceY=" + distanceY);

        // Because super.onScroll is never called, the base listener's own scroll handling does not
        // run for this gesture.
        return true;
    }
}
