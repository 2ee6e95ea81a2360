/*
 * Callback for a scroll, with the down and current events and two float values x and y.
 */
package com.telviro.arcgis.listener;

import android.view.MotionEvent;

public interface OverlayGraphicListScrollerListener {
    void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float x, float y);
}
