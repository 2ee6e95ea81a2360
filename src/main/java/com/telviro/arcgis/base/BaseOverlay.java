/*
 * Overlay base whose flash start and stop hooks do nothing unless a subclass overrides them.
 */
package com.telviro.arcgis.base;

/**
 * 说明:覆盖物父类
 */

public abstract class BaseOverlay implements Overlay {

    public void startFlash() {

    }

    public void stopFlash() {

    }

}
