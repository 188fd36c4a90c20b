/*
 * Extends the base session settings with the fields for a locally configured run: mode, liveness
 * type, a resource item, media path, server url, screen capture and log encryption switches, and a
 * timeout. Defaults live in the field initialisers, and most setters store their argument
 * unchanged. Only customTimeout is checked, with values of zero or less becoming 30 at write time.
 * getLivenessConfig never returns null but does not keep what it builds.
 */
package com.evvemex.lv5.sdk.manager.config;

import com.evvemex.lv5.sdk.manager.bean.FaceLivenessTypeE;

public class FaceLivenessPrivateConfig  extends BaseFaceLivenessConfig
{


    /**
     * Defaults to 1, unlike the 0 default in FaceLivenessConfig, because each subclass holds its
     * own separate mode field.
     */
    private int mode=1;
    private FaceLivenessConfigItem livenessConfig=null;
    /**
     * Active is the starting type; setLivenessType stores whatever it is given, null included.
     */
    private FaceLivenessTypeE livenessType = FaceLivenessTypeE.Active;
    private String mediaResourcePath;
    private String url;
    private boolean isScreenCaptureDisable = false;
    private boolean isSDKlogUnEncryped=false;

    private int customTimeout = 30;

    public int getCustomTimeout() {
        return customTimeout;
    }

    /**
     * 未设置时返回新建的配置项，不会为null
     */
    public FaceLivenessConfigItem getLivenessConfig() {
        // The fallback item is built anew on each call and never stored, so changes made to it are
        // lost; pass an item to setLivenessConfig to keep edits.
        return livenessConfig == null ? new FaceLivenessConfigItem() : livenessConfig;
    }

    public FaceLivenessTypeE getLivenessType() {
        return livenessType;
    }

    public String getMediaResourcePath(){
        return mediaResourcePath;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSDKlogUnEncryped() {
        return isSDKlogUnEncryped;
    }

    public boolean isScreenCaptureDisable() {
        return isScreenCaptureDisable;
    }


    public void setCustomTimeout(int customTimeout) {
        // Non-positive input falls back to 30 here, for example -5 stores 30, while 45 is stored
        // as 45.
        if (customTimeout <= 0){
            this.customTimeout = 30;
        } else {
            this.customTimeout = customTimeout;
        }
    }


    /**
     * 设置活体配置的一些资源文件信息
     *
     * @param livenessConfig 配置项
     */

    public void setLivenessConfig(FaceLivenessConfigItem livenessConfig) {
        this.livenessConfig = livenessConfig;
    }

    /**
     * 活体检测的方式
     *
     * @param livenessType 检测的不同的模式，默认是Active
     */
    public void setLivenessType(FaceLivenessTypeE livenessType) {
        this.livenessType = livenessType;
    }


    /**
     * 设置媒体资源路径
     */

    public void setMediaResourcePath(String path) {
        this.mediaResourcePath = path;
    }


    /**
     * 设置模式
     *
     * @param mode 默认是1的模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * 是否需要对sdk的log不进行加密
     * @param sdKlogUnEncryped true 数据不加密，false 对数据进行加密
     */
    public void setSDKlogUnEncryped(boolean sdKlogUnEncryped) {
        // True means SDK logs are written without encryption; the default false keeps encryption.
        isSDKlogUnEncryped = sdKlogUnEncryped;
    }

    /**
     * 是否截屏禁用，默认false
     */
    public void setScreenCaptureDisable(boolean isDisable){
        this.isScreenCaptureDisable = isDisable;
    }


    /**
     * 设置检测服务器地址
     */
    public void setUrl(String url) {
        this.url = url;
    }


}
