/*
 * Holds the settings for one face liveness session as public fields with getters and setters,
 * shared by the two config subclasses. Five setters (auto volume, mute, logo, suggested volume,
 * vertical detection) also record in a StatusLivenessConfig that the caller chose a value, so
 * later code can tell an explicit choice from a field that still holds its default. The isLogoSet,
 * isMuSet, isVAutoSet, isVDSet and isVLowSet queries read that record. Assigning the public fields
 * directly changes the value but leaves the record untouched, so those queries still report unset.
 */
package com.evvemex.lv5.sdk.manager.config;

import android.media.projection.MediaProjection;

import com.evvemex.lv5.sdk.manager.bean.FaceLivenessTipsShowMode;

public  class BaseFaceLivenessConfig
{

    public String bizToken;
    public boolean isShowLogo;
    public String language;
    public String modelPath;
    public boolean autoAdjustVolume= false;
    public MediaProjection mediaProjection;
    /**
     * Default 50 applies until setSuggestVolume is called; no range is enforced here or in the
     * setter.
     */
    public int suggestVolume=50;
    public int verticalDetection=3;
    /**
     * Stays null until setTipsMode is called, so getTipsMode can return null.
     */
    public FaceLivenessTipsShowMode tipsMode = null;
    /**
     * Zero is the default and is described by setAudioTime as not set.
     */
    public int audioTime=0;
    public boolean lsLandscape = false;
    public boolean isMute = false;
    public boolean livenessVideoSeparate=false;

    // 记录哪些选项被显式设置过
    private StatusLivenessConfig baseConfig = new StatusLivenessConfig();
    public int getAudioTime() {
        return audioTime;
    }

    public String getBizToken() {
        return bizToken;
    }

    public String getLanguage() {
        return language;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public String getModelPath() {
        return modelPath;
    }

    public int getSuggestVolume() {
        return suggestVolume;
    }

    public FaceLivenessTipsShowMode getTipsMode() {
        return tipsMode;
    }

    public int getVerticalDetection() {
        return verticalDetection;
    }

    public boolean isAutoAdjustVolume() {
        return autoAdjustVolume;
    }

    public boolean isLandscape() {
        return lsLandscape;
    }

    public boolean isLivenessVideoSeparate() {
        return livenessVideoSeparate;
    }

    /**
     * True once setShowLogo has been called with either value, which separates an explicit false
     * from the default false in isShowLogo.
     */
    public boolean isLogoSet() {
        return baseConfig.isShowLogoSet();
    }

    /**
     * Reports whether setMute was called, not whether sound is muted; use isMute for the value
     * itself.
     */
    public boolean isMuSet() {
        return baseConfig.isMuteSet();
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isShowLogo() {
        return isShowLogo;
    }

    public boolean isVAutoSet() {
        return baseConfig.isAutoAdjustVolumeSet();
    }

    /**
     * Lets a caller decide between the default angle of 3 and one passed to setVerticalDetection,
     * even if the passed value is also 3.
     */
    public boolean isVDSet() {
        return baseConfig.isVerticalDetectionSet();
    }

    public boolean isVLowSet() {
        return baseConfig.isSuggestVolumeSet();
    }


    /**
     * 设置声音节点展示时间，默认0是不设置
     */
    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * 设置是否自动调节音量 默认：false（不自动调节）
     */
    public void setAutoAdjustVolume(boolean autoAdjustVolume) {
        // The flag is marked before the value is stored and only ever set to true here, so once
        // called it stays set for this object.
        baseConfig.setAutoAdjustVolumeSet(true);
        this.autoAdjustVolume = autoAdjustVolume;
    }


    /**
     * 设置Token
     *
     * @param token 设置token
     */
    public void setBizToken(String token) {
        this.bizToken = token;
    }

    /**
     * 设置是否横屏
     */
    public void setLandscape(boolean lsLandscape){
        this.lsLandscape = lsLandscape;
    }



    /**
     * 设置语言
     *
     * @param language 语言
     */
    public void setLanguage(String language) {
        this.language = language;
    }


    /**
     * 是否视频和图片单独检测
     * @param livenessVideoSeparate 不设置默认 false
     */
    public void setLivenessVideoSeparate(boolean livenessVideoSeparate) {
        this.livenessVideoSeparate = livenessVideoSeparate;
    }

    /**
     * 设置MediaProjection
     *
     * @param mp MediaProjection
     *
     */
    public void setMediaProjection(MediaProjection mp) {
        this.mediaProjection = mp;
    }



    /**
     * 设置model的路径
     */
    public void setModelPath(String path) {
        this.modelPath = path;
    }

    /**
     * 设置是否静音
     */
    public void setMute(boolean isMute) {
        // Marks the mute choice as explicit even when false is passed, so isMuSet becomes true
        // while isMute stays false.
        baseConfig.setMuteSet(true);
        this.isMute = isMute;
    }

    /**
     * 设置logo是否展示
     *
     * @param isShow true （显示） false（不显示）
     *
     */
    public void setShowLogo(boolean isShow) {
        baseConfig.setShowLogoSet(true);
        this.isShowLogo = isShow;
    }


    /**
     * 设置最低音量，默认是50
     *
     * @param suggestVolume 最低音量
     */
    public void setSuggestVolume(int suggestVolume) {
        // Any int is accepted, including zero or negative values, and the flag is marked
        // regardless.
        baseConfig.setSuggestVolumeSet(true);
        this.suggestVolume = suggestVolume;
    }



    /**
     * 设置引导提示的样式
     *
     * @param tipsMode 引导模式
     */
    public void setTipsMode(FaceLivenessTipsShowMode tipsMode) {
        this.tipsMode = tipsMode;
    }





    /**
     * 设置屏幕垂直方向放置的角度检测，默认是3
     */
    public void setVerticalDetection(int verticalDetection) {
        baseConfig.setVerticalDetectionSet(true);
        this.verticalDetection = verticalDetection;
    }
}
