/*
 * Callback that receives the map coordinates of a map click.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.entity.MapCoordinates;

public interface MapClickListener {
    void onResult(MapCoordinates coordinates);
}
