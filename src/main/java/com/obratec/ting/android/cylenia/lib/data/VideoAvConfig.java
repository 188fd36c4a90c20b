/*
 * Holds the video capture size, encode size, frame rate and bitrate as public ints with no
 * defaults, so each starts at 0.
 */
package com.obratec.ting.android.cylenia.lib.data;

public class VideoAvConfig {

    // 自采集编码分辨率
    public int mVideoCaptureResolutionWidth;
    public int mVideoCaptureResolutionHeight;

    // 自适应编码分辨率
    public int mVideoEncodeResolutionWidth;
    public int mVideoEncodeResolutionHeight;

    // 视频上行帧率 and 视频上行码率
    public int mVideoFPS;
    public int mVideoBitrate;
}
