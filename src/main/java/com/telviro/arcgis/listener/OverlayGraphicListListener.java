/*
 * Callback that receives a list of overlay graphic points as one result.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.marker.OverlayGraphicPoint;

import java.util.List;

public interface OverlayGraphicListListener {
    void onOverlayListResult(List<OverlayGraphicPoint> overlayGraphicPoints);
}
