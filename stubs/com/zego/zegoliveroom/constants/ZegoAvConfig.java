package com.zego.zegoliveroom.constants;

/** Stand-in for the Zego streaming SDK class (not served by any registry): members the app calls only, no engine behind them. */
public class ZegoAvConfig {
    private int videoFPS;
    private int videoBitrate;
    private int captureWidth;
    private int captureHeight;
    private int encodeWidth;
    private int encodeHeight;

    public ZegoAvConfig(int level) {
    }

    public void setVideoFPS(int fps) { this.videoFPS = fps; }
    public void setVideoBitrate(int bitrate) { this.videoBitrate = bitrate; }
    public void setVideoCaptureResolution(int width, int height) { this.captureWidth = width; this.captureHeight = height; }
    public void setVideoEncodeResolution(int width, int height) { this.encodeWidth = width; this.encodeHeight = height; }
}
