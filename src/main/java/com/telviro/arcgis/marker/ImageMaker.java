/*
 * Holds the settings for one image marker: coordinates, text, bitmap, title, note, id, a free tag,
 * a Bundle of extras and a z-order level. Every setter except setTag returns this, so calls can be
 * chained.
 */
package com.telviro.arcgis.marker;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.telviro.arcgis.entity.MapCoordinates;

import java.io.Serializable;

public class ImageMaker {

    private MapCoordinates coordinates;// 坐标

    private String text;// 文本

    private Object tag;

    private Bitmap imageBitmap;// 图片

    private String memory;// 备注

    private String title;// 标题

    private String id;

    private Bundle bundle;

    /**
     * Defaults to 10 when setzIndex is never called.
     */
    private int zIndex = 10;// 层级

    public MapCoordinates getCoordinates() {
        return coordinates;
    }

    public ImageMaker setCoordinates(MapCoordinates coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public String getText() {
        return text;
    }

    public ImageMaker setText(String text) {
        this.text = text;
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public ImageMaker setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        return this;
    }

    public String getMemory() {
        return memory;
    }

    public ImageMaker setMemory(String memory) {
        this.memory = memory;
        return this;
    }

    public int getzIndex() {
        return zIndex;
    }

    public ImageMaker setzIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ImageMaker setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getId() {
        return id;
    }

    public ImageMaker setId(String id) {
        this.id = id;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Replaces any Bundle built by the key-value setBundle, so entries added earlier are lost.
     */
    public ImageMaker setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Creates the Bundle on first use and then adds to it, so calls with different keys
     * accumulate, while a repeated key overwrites its earlier value.
     */
    public ImageMaker setBundle(String key,Serializable value){
        if(bundle==null){
            bundle = new Bundle();
        }
        bundle.putSerializable(key,value);
        return this;
    }
}
