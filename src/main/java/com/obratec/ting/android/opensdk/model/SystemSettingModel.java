/*
 * Holds device and system setting flags as plain int fields with matching getters and setters:
 * whitelist membership, staying online in sleep, power saving, system OTA, and two vendor-specific
 * audio switches.
 */
package com.obratec.ting.android.opensdk.model;

public class SystemSettingModel {
    /**
     * Stored as int rather than boolean, so callers decide which values mean on or off; an unset
     * field reads as 0.
     */
    private int inWhiteLists;               //在白名单中
    private int keepConnectInSleepMode;     //休眠时保持联网
    private int powerSaveMode;              //省电模式
    private int isSystemOta;                //是否是系统OTA

    /**
     * The two vendor-specific audio flags are kept apart from the general system flags above; like
     * them, they default to 0 until set.
     */
    private int xiaomiSoundAssistKey;        //小米音效助手开关状态
    private int xiaomiIgnoreMusicFocusReq;   //小米忽略音频焦点请求

    public int getInWhiteLists() {
        return inWhiteLists;
    }

    public void setInWhiteLists(int inWhiteLists) {
        this.inWhiteLists = inWhiteLists;
    }

    public int getKeepConnectInSleepMode() {
        return keepConnectInSleepMode;
    }

    public void setKeepConnectInSleepMode(int keepConnectInSleepMode) {
        this.keepConnectInSleepMode = keepConnectInSleepMode;
    }

    public int getPowerSaveMode() {
        return powerSaveMode;
    }

    public void setPowerSaveMode(int powerSaveMode) {
        this.powerSaveMode = powerSaveMode;
    }

    public int getIsSystemOta() {
        return isSystemOta;
    }

    public void setIsSystemOta(int isSystemOta) {
        this.isSystemOta = isSystemOta;
    }

    public int getXiaomiSoundAssistKey() {
        return xiaomiSoundAssistKey;
    }

    public void setXiaomiSoundAssistKey(int xiaomiSoundAssistKey) {
        this.xiaomiSoundAssistKey = xiaomiSoundAssistKey;
    }

    public int getXiaomiIgnoreMusicFocusReq() {
        return xiaomiIgnoreMusicFocusReq;
    }

    public void setXiaomiIgnoreMusicFocusReq(int xiaomiIgnoreMusicFocusReq) {
        this.xiaomiIgnoreMusicFocusReq = xiaomiIgnoreMusicFocusReq;
    }
}
