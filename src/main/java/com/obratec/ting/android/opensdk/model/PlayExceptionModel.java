package com.obratec.ting.android.opensdk.model;

/**
 * One playback problem record: which problem happened (the flags), the device and player state
 * when it happened, and a free-form message. PlayExceptionCollector fills the state and logs it as
 * JSON.
 */
public class PlayExceptionModel {
    public boolean closeWifi;
    public boolean playResourceInvalid;
    public boolean startForegroundServiceTimeout;
    public boolean ffmpegDecodeError;
    public boolean playerProcessLevelLow;
    public boolean problem403;
    public boolean isWap;
    public boolean unlimitedLoading;
    public boolean stopService;

    public boolean wifiSleepSetting;
    public boolean powerSaveMode;
    public boolean isForegroundService;
    public int processLevel;
    public boolean useExoPlayer;
    public boolean useFFmpegDecode;

    public String errorMsg;
}
