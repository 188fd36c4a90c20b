package com.obratec.ting.android.opensdk.model;

/**
 * One playback error that PlayerStatusManager reports to the APM log as JSON (Gson): what went
 * wrong, when, and the device state around it.
 */
public class PlayErrorModel {
    private int playErrorType;
    private String errorMsg;
    private String time;
    private String bluetoothJson;
    private String processOomAdj;
    // 1: screen on, 2: screen off
    private int screenState;
    private int appExitType;
    private String systemSettings;
    private boolean inWhiteList;

    public void setPlayErrorType(int playErrorType) {
        this.playErrorType = playErrorType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBluetoothJson(String bluetoothJson) {
        this.bluetoothJson = bluetoothJson;
    }

    public void setProcessOomAdj(String processOomAdj) {
        this.processOomAdj = processOomAdj;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public void setAppExitType(int appExitType) {
        this.appExitType = appExitType;
    }

    public void setSystemSettings(String systemSettings) {
        this.systemSettings = systemSettings;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }
}
