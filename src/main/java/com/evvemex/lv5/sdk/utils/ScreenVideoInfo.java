package com.evvemex.lv5.sdk.utils;

import java.io.Serializable;

/**
 * @name 类名 ScreenVideoInfo
 * @desription 功能描述 屏幕视频配置信息
 */
public class ScreenVideoInfo implements Serializable {

    /**
     * @Fields 字段 width 视频帧的宽度
     * @description 功能描述 视频帧的宽度
     */
    private int width;

    /**
     * @Fields 字段 height 视频帧的高度
     * @description 功能描述 视频帧的高度
     */
    private int height;

    /**
     * @Fields 字段 duration 视频时长
     * @description 功能描述 视频时长
     */
    private float duration;

    /**
     * @Fields 字段 fps 视频帧率
     * @description 功能描述 视频帧率
     */
    private float fps;

    /**
     * @Fields 字段 size 视频大小
     * @description 功能描述 视频大小
     */
    private long size;

    /**
     * @name 方法名 ScreenVideoInfo
     * @description 功能描述 初始化
     * @param width 视频帧的宽度
     * @param height 视频帧的高度
     * @param duration 视频时长
     * @param fps 视频帧率
     * @param size 视频大小
     */
    public ScreenVideoInfo(int width, int height, float duration, float fps, long size) {
        // All five values are stored unchecked, so zero or negative sizes, durations or frame
        // rates pass straight through to callers.
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.fps = fps;
        this.size = size;
    }

    /**
     * @name 方法名 getWidth
     * @description 功能描述 获取视频帧的宽度
     * @return 视频帧的宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * @name 方法名 getHeight
     * @description 功能描述 获取视频帧的高度
     * @return 视频帧的高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * @name 方法名 getDuration
     * @description 功能描述 获取视频时长
     * @return 视频时长
     */
    public float getDuration() {
        return duration;
    }

    /**
     * @name 方法名 getFps
     * @description 功能描述 获取视频的帧率
     * @return 视频的帧率
     */
    public float getFps() {
        // fps is a float, so fractional rates are kept rather than rounded.
        return fps;
    }

    /**
     * @name 方法名 getSize
     * @description 功能描述 获取视频大小
     * @return 视频大小
     */
    public long getSize() {
        // size is a long so that values beyond the int range fit.
        return size;
    }
}
