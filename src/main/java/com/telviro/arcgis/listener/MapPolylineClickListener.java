/*
 * Callback that receives the line options of a clicked polyline.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.base.LineOptions;

public interface MapPolylineClickListener {
    void onResult(LineOptions lineOptions);
}
