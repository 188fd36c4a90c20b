/*
 * Holds the captured images as an ArrayMap from a string key to raw bytes. The setter stores the
 * caller's map and the getter returns that same map, so it is never copied.
 */
package com.evvemex.lv5.sdk.manager.bean;

import android.util.ArrayMap;

import java.io.Serializable;

/**
 * 活体文件图片
 */
public class FaceLivenessImageData implements Serializable {
    /**
     * 活体文件图片对象
     */
    private ArrayMap<String, byte[]> imageData;
    public ArrayMap<String, byte[]> getImageData() {
        return imageData;
    }
    public void setImageData(ArrayMap<String, byte[]> imageData) {
        this.imageData = imageData;
    }
}
