/*
 * Groups four local paths for one capture: a general file, an image, a screen recording and a
 * video. Each path is set on its own, any of them may be null, and nothing here checks that a file
 * exists.
 */
package com.evvemex.lv5.sdk.manager.bean;

import java.io.Serializable;

/**
 * Every field is a String, so standard Java serialization covers the whole object.
 */
public class FacelivenessLocalFileInfo implements Serializable {
    /**
     * 本地文件路径
     */
    private String filePath;
    /**
     * 本地图片路径
     */
    private String imageFilePath;
    /**
     * 录屏的本地视频路径
     */
    private String screenFilePath;
    /**
     * 本地视频路径
     */
    private String videoFilePath;

    public String getFilePath() {
        return filePath;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public String getScreenFilePath() {
        return screenFilePath;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public void setScreenFilePath(String screenFilePath) {
        this.screenFilePath = screenFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }
}
