/*
 * Callbacks for a result list of overlay points and for one single point.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.marker.OverlayGraphicPoint;

import java.util.List;

public interface OverlayGraphicSortListListener {
    void onOverlayResult(List<OverlayGraphicPoint> resultList);

    void onResult(OverlayGraphicPoint overlayGraphicPoint);
}
