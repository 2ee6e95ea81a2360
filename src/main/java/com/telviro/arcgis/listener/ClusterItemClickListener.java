/*
 * Callback that receives one clicked cluster item as a plain Object.
 */
package com.telviro.arcgis.listener;

public interface ClusterItemClickListener {
    void clusterItemResult(Object entity);
}
