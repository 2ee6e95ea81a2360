/*
 * Receives a location result; GLocation sends one on success and on failure.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.entity.MapCoordinates;

public interface LocationResultListener {
    void onResult(MapCoordinates coordinates);
}
