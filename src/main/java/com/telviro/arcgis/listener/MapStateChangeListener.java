/*
 * Callbacks for the start, ongoing progress and finish of a map state change.
 */
package com.telviro.arcgis.listener;

import com.telviro.arcgis.entity.BaseMapState;

public interface MapStateChangeListener {
    void onMapStatusChangeStart(BaseMapState baseMapState);

    /**
     * Second start callback that also passes an int reason; implementers must supply both.
     */
    void onMapStatusChangeStart(BaseMapState baseMapState, int reason);

    void onMapStatusChange(BaseMapState baseMapState);

    void onMapStatusChangeFinish(BaseMapState baseMapState);
}
