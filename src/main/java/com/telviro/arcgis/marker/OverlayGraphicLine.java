/*
 * Holds a private list of map coordinates for a line overlay.
 */
package com.telviro.arcgis.marker;

import com.telviro.arcgis.entity.MapCoordinates;

import java.util.List;

public class OverlayGraphicLine {

    private List<MapCoordinates> coordinates;
}
