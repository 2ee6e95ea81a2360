/*
 * Callback that receives the map marker an event refers to.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.marker.MapMarker;

public interface MarkerListener {
    void onResult(MapMarker marker);
}
