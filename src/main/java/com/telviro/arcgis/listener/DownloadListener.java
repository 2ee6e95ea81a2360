/*
 * Callbacks that report start, pause and delete for a cache given by an int id.
 */
package com.telviro.arcgis.listener;

public interface DownloadListener {
    void onDownloadStart(int cacheId);
    void onDownloadPause(int cacheId);
    void onDelete(int cacheId);
}
