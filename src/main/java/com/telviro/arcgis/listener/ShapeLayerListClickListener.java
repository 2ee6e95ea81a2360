/*
 * Callback that receives a list of attribute maps in one call.
 */
package com.telviro.arcgis.listener;

import java.util.List;
import java.util.Map;

public interface ShapeLayerListClickListener {
    void onResult(List<Map<String, Object>> attributesList);
}
