/*
 * Callbacks for drag start, ongoing drag and drag end, each receiving a list of overlay points.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.marker.OverlayGraphicPoint;

import java.util.List;

public interface MarkerDragListener {
    void onMarkerDrag(List<OverlayGraphicPoint> arrayList);

    void onMarkerDragEnd(List<OverlayGraphicPoint> arrayList);

    void onMarkerDragStart(List<OverlayGraphicPoint> arrayList);
}
