/*
 * Two callbacks, each receiving one overlay graphic point as a plain result or an overlay result.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.marker.OverlayGraphicPoint;

public interface OverlayGraphicListener {
    void onResult(OverlayGraphicPoint overlayGraphicPoint);

    void onOverlayResult(OverlayGraphicPoint overlayGraphicPoint);
}
