/*
 * Abstract overlay base that holds the ImageMaker given at construction, which subclasses use to
 * draw an image.
 */
package com.telviro.arcgis.base;

import com.telviro.arcgis.marker.ImageMaker;

/**
 * 说明:获取图片画布类，每个移动端各自的画布实现类都继承自该类
 */
public abstract class BaseImageOverlay extends BaseOverlay {
    public ImageMaker imageMaker;

    public BaseImageOverlay(ImageMaker imageMaker) {
        this.imageMaker = imageMaker;
    }
}
