/*
 * Callback that receives the attribute map of one shape layer feature.
 */
package com.telviro.arcgis.listener;

import java.util.Map;

public interface ShapeLayerClickListener {
    void onResult(Map<String, Object> attributes);
}
