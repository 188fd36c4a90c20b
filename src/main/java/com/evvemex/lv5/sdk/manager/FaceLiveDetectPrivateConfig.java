/*
 * Holds the settings for one private-mode liveness run: endpoint and token, language, liveness
 * type, timeouts, colour counts, action counts, and UI and audio switches. Setters with a range
 * check drop out-of-range input and keep the current value. The five setters for logo, mute, auto
 * volume, suggested volume and vertical detection also mark a flag in a transient
 * FaceLIveDetectBaseConfig. Custom writeObject and readObject carry those five flags through Java
 * serialization, so a deserialized copy still reports which options were set explicitly.
 */
package com.evvemex.lv5.sdk.manager;

import android.media.projection.MediaProjection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FaceLiveDetectPrivateConfig implements Serializable {

    private String url;
    private String biztoken="";
    private String language;
    /**
     * FaceLivePrivateManager.startDetect saves this to preferences only when it is non-empty, so a
     * null or empty value leaves an earlier saved name in place.
     */
    private String packageName; // 安卓包名参数
    private int mode = 1;
    private MediaProjection mediaProjection;
    private boolean autoAdjustVolume = false;
    private int suggestVolume = 50;
    /**
     * The default 3 equals FaceLiveUnifyManager.DETECT_VERITICAL_DISABLE; the other named choices
     * there are 1 and 2.
     */
    private int verticalDetection = 3;
    /**
     * The default is Active, whose index is 2.
     */
    private FaceLiveLivenessTypeE livenessType = FaceLiveLivenessTypeE.Active;
    private FaceLiveTipsShowMode tipsMode = null;     // 提示语展示模式枚举
    /**
     * Seconds; setCustomTimeout falls back to this same 30 for any non-positive input.
     */
    private int customTimeout = 30;
    private boolean isShowLogo;                 // 是否显示logo
    private boolean isShowExitPopup = true;     //是否显示标准退出提示弹窗
    private boolean isFlashLight = true;        //是否分别对静默活体检测和动作活体检测开启闪光灯&补光
    private boolean isScreenCaptureDisable = false; //是否禁止截屏录屏，默认不禁止
    private String modelPath;
    private boolean isSDKlogUnEncryped = false;  //是否上传未加密的日志文件

    private String mediaResourcePath;
    private boolean isHiddenActionTime = false;   // 是否隐藏提示文字
    private boolean fontFollow = false;
    private boolean distanceTipsDown = false;

    private boolean livenessVideoSeparate = false;
    private int livenessTimeout = 10;
    /**
     * Null means no count has been chosen; setLivenessActionCount only replaces it with a value
     * from 1 to 4, so once set it cannot be put back to null.
     */
    private Integer livenessActionCount = null;
    // 动态活体
    private int flashLivenessTimeout = 120;
    private int flashColorCount = 4;
    // 指定动作可交互配置
    private int livenessActiveType = 4;
    /**
     * Stored as the caller passed it, so later changes to that array by the caller show through
     * getActionLiveTypeList.
     */
    private int[] actionLiveTypeList;
    /**
     * Null until setInitiativeLivenessActionCount accepts a value from 1 to 4; rejected input
     * never clears it.
     */
    private Integer initiativeLivenessActionCount = null;
    private int initiativeLivenessTimeout = 10;

    private int[] livenessActiveTypes;

    // 主动光活体 timeout
    private int initiativeLivenessFlashTimeout = 120;
    // 主动光活体 FlashColorCount
    private int initiativeFlashColorCount = 4;
    // 距离活体的单个颜色提示时间
    private int distanceStepTimeout = 60;
    // 距离活体颜色总数量
    private int distanceFlashColorCount = 4;
    // 距离活体的总活体时长
    private int distanceFlashStepTimeout = 120;

    /**
     * When true, FaceLivePrivateManager.startDetect opens LoadingActivity and returns instead of
     * initializing the detector itself.
     */
    private boolean isEnterLoadingPage = false;
    private boolean isMute = false;
    private boolean isLandscape = false;
    // 记录定制功能是否被设置
    private transient FaceLIveDetectBaseConfig baseConfig = new FaceLIveDetectBaseConfig();

    public FaceLiveDetectPrivateConfig() {
    }

    /**
     * Writes the regular fields first, then the five set-flags in a fixed order: logo, mute, auto
     * volume, vertical detection, suggested volume. readObject reads them back in exactly this
     * order, so both lists must change together or each flag lands in the wrong slot.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeBoolean(baseConfig.isShowLogoSet());
        out.writeBoolean(baseConfig.isMuteSet());
        out.writeBoolean(baseConfig.isAutoAdjustVolumeSet());
        out.writeBoolean(baseConfig.isVerticalDetectionSet());
        out.writeBoolean(baseConfig.isSuggestVolumeSet());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A fresh object is needed because the transient field is null at this point.
        baseConfig = new FaceLIveDetectBaseConfig();
        baseConfig.setShowLogoSet(in.readBoolean());
        baseConfig.setMuteSet(in.readBoolean());
        baseConfig.setAutoAdjustVolumeSet(in.readBoolean());
        baseConfig.setVerticalDetectionSet(in.readBoolean());
        baseConfig.setSuggestVolumeSet(in.readBoolean());
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getActionLiveTypeList() {
        return actionLiveTypeList;
    }

    public String getBiztoken() {
        return biztoken;
    }


    public int getCustomTimeout() {
        return customTimeout;
    }

    public int getDistanceFlashColorCount() {
        return distanceFlashColorCount;
    }

    public int getDistanceFlashStepTimeout() {
        return distanceFlashStepTimeout;
    }

    public int getDistanceStepTimeout() {
        return distanceStepTimeout;
    }

    public int getFlashColorCount() {
        return flashColorCount;
    }

    public int getFlashLivenessTimeout() {
        return flashLivenessTimeout;
    }

    public int getInitiativeFlashColorCount() {
        return initiativeFlashColorCount;
    }

    public Integer getInitiativeLivenessActionCount() {
        return initiativeLivenessActionCount;
    }

    public int getInitiativeLivenessFlashTimeout() {
        return initiativeLivenessFlashTimeout;
    }

    public int getInitiativeLivenessTimeout() {
        return initiativeLivenessTimeout;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLivenessActionCount() {
        return livenessActionCount;
    }

    public int getLivenessActiveType() {
        return livenessActiveType;
    }

    public int[] getLivenessActiveTypes() {
        return livenessActiveTypes;
    }

    public int getLivenessTimeout() {
        return livenessTimeout;
    }

    public FaceLiveLivenessTypeE getLivenessType() {
        return livenessType;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public String getMediaResourcePath() {
        return mediaResourcePath;
    }

    public int getMode() {
        return mode;
    }

    public String getModelPath() {
        return modelPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSuggestVolume() {
        return suggestVolume;
    }

    public FaceLiveTipsShowMode getTipsMode() {
        return tipsMode;
    }

    public String getUrl() {
        return url;
    }

    public int getVerticalDetection() {
        return verticalDetection;
    }

    public boolean isAutoAdjustVolume() {
        return autoAdjustVolume;
    }

    public boolean isDistanceTipsDown() {
        return distanceTipsDown;
    }

    public boolean isEnterLoadingPage() {
        return isEnterLoadingPage;
    }

    public boolean isFlashLight() {
        return isFlashLight;
    }

    public boolean isFontFollow() {
        return fontFollow;
    }

    public boolean isHiddenActionTime() {
        return isHiddenActionTime;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isLivenessVideoSeparate() {
        return livenessVideoSeparate;
    }

    /**
     * Reports whether setShowLogo was ever called, not whether the logo is shown; a call with
     * false still makes this true.
     */
    public boolean isLogoSet() {
        return baseConfig.isShowLogoSet();
    }

    /**
     * True once setMute has been called, whatever value it was given.
     */
    public boolean isMuSet() {
        return baseConfig.isMuteSet();
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isSDKlogUnEncryped() {
        return isSDKlogUnEncryped;
    }

    public boolean isScreenCaptureDisable() {
        return isScreenCaptureDisable;
    }

    public boolean isShowExitPopup() {
        return isShowExitPopup;
    }

    public boolean isShowLogo() {
        return isShowLogo;
    }

    /**
     * Set-flag recorded by setAutoAdjustVolume.
     */
    public boolean isVAutoSet() {
        return baseConfig.isAutoAdjustVolumeSet();
    }

    /**
     * Set-flag recorded by setVerticalDetection.
     */
    public boolean isVDSet() {
        return baseConfig.isVerticalDetectionSet();
    }

    /**
     * Set-flag recorded by setSuggestVolume.
     */
    public boolean isVLowSet() {
        return baseConfig.isSuggestVolumeSet();
    }

    public void setActionLiveTypeList(int[] actionLiveTypeList) {
        this.actionLiveTypeList = actionLiveTypeList;
    }

    public void setAutoAdjustVolume(boolean autoAdjustVolume) {
        // 定制功能设置
        baseConfig.setAutoAdjustVolumeSet(true);
        this.autoAdjustVolume = autoAdjustVolume;
    }

    public void setBiztoken(String biztoken) {
        this.biztoken = biztoken;
    }

    /**
     * 设置自定义模式超时时间，单位:秒，非正数时使用默认值30秒
     *
     * @param customTimeout    超时时间，单位 秒
     */
    public void setCustomTimeout(int customTimeout) {
        // For example, 45 is kept, while 0 or -5 resets the field to 30 rather than keeping an
        // earlier value; this differs from the range-checked setters below.
        if ( customTimeout > 0 ) {
            this.customTimeout = customTimeout;
        }else{
            this.customTimeout = 30;
        }
    }

    // 距离颜色数量. 4-8
    public void setDistanceFlashColorCount(int distanceFlashColorCount) {
        // Values outside 4 to 8 are ignored and the previous value stays; for example, 9 leaves
        // the default 4.
        if (distanceFlashColorCount >= 4 && distanceFlashColorCount <= 8) {
            this.distanceFlashColorCount = distanceFlashColorCount;
        }

    }

    // 单次超时时间.  1-180
    public void setDistanceFlashStepTimeout(int distanceFlashStepTimeout) {
        // Accepts 1 to 180; 0 or 200 leaves the current value, which defaults to 120.
        if (distanceFlashStepTimeout > 0 && distanceFlashStepTimeout <= 180) {
            this.distanceFlashStepTimeout = distanceFlashStepTimeout;
        }
    }

    // 单次提示时间，1-180
    public void setDistanceStepTimeout(int distanceStepTimeout) {
        // Same 1 to 180 check; a rejected value keeps whatever was there, 60 by default.
        if (distanceStepTimeout > 0 && distanceStepTimeout <= 180) {
            this.distanceStepTimeout = distanceStepTimeout;
        }
    }

    public void setDistanceTipsDown(boolean distanceTipsDown) {
        this.distanceTipsDown = distanceTipsDown;
    }

    public void setEnterLoadingPage(boolean enterLoadingPage) {
        isEnterLoadingPage = enterLoadingPage;
    }

    public void setFlashColorCount(int flashColorCount) {
        // Same 4 to 8 rule as the distance colour count; rejected values are dropped without any
        // signal.
        if (flashColorCount >= 4 && flashColorCount <= 8) {
            this.flashColorCount = flashColorCount;
        }
    }

    /**
     * 交互式活体检测中，是否分别对静默活体检测和动作活体检测开启闪光灯&补光
     *
     * @param flashLight
     */
    public void setFlashLight(boolean flashLight) {
        isFlashLight = flashLight;
    }

    /**
     * 动态活体
     * 超时时间
     * 1-180秒
     */
    public void setFlashLivenessTimeout(int flashLivenessTimeout) {
        // 1 to 180 seconds; anything else keeps the current value, 120 by default.
        if (flashLivenessTimeout > 0 && flashLivenessTimeout <= 180) {
            this.flashLivenessTimeout = flashLivenessTimeout;
        }
    }

    public void setFontFollow(boolean fontFollow) {
        this.fontFollow = fontFollow;
    }

    public void setHiddenActionTime(boolean hiddenActionTime) {
        isHiddenActionTime = hiddenActionTime;
    }

    public void setInitiativeFlashColorCount(int initiativeFlashColorCount) {
        // 4 to 8 only; 3 or 10 leaves the default 4.
        if (initiativeFlashColorCount >= 4 && initiativeFlashColorCount <= 8) {
            this.initiativeFlashColorCount = initiativeFlashColorCount;
        }
    }

    // 指定动作试交互数量
    public void setInitiativeLivenessActionCount(Integer initiativeLivenessActionCount) {
        // Null is tested first so the unboxing in the range comparisons cannot throw. The accepted
        // range is 1 to 4, and anything else leaves the field as it was, possibly still null.
        if (initiativeLivenessActionCount != null &&
                initiativeLivenessActionCount > 0 &&
                initiativeLivenessActionCount <= 4) {
            this.initiativeLivenessActionCount = initiativeLivenessActionCount;
        }
    }

    public void setInitiativeLivenessFlashTimeout(int initiativeLivenessFlashTimeout) {
        if (initiativeLivenessFlashTimeout > 0 &&
                initiativeLivenessFlashTimeout <= 180) {
            this.initiativeLivenessFlashTimeout = initiativeLivenessFlashTimeout;
        }
    }

    // 指定动作试交互超时时间
    public void setInitiativeLivenessTimeout(int initiativeLivenessTimeout) {
        // The upper bound here is 60, not 180 as for the flash timeouts; 61 keeps the default 10.
        if (initiativeLivenessTimeout > 0 &&
                initiativeLivenessTimeout <= 60) {
            this.initiativeLivenessTimeout = initiativeLivenessTimeout;
        }
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 交互式活体动作个数
     * range 1 - 4
     */
    public void setLivenessActionCount(Integer livenessActionCount) {
        // Null is rejected before the comparisons unbox it; 0 or 5 leaves the field unchanged.
        if (livenessActionCount != null &&
                livenessActionCount > 0 &&
                livenessActionCount <= 4) {
            this.livenessActionCount = livenessActionCount;
        }
    }

    public void setLivenessActiveType(int livenessActiveType) {
        this.livenessActiveType = livenessActiveType;
    }

    public void setLivenessActiveTypes(int[] livenessActiveTypes) {
        this.livenessActiveTypes = livenessActiveTypes;
    }

    /**
     * 交互式活体超时时间
     * range 1 - 60s
     */
    public void setLivenessTimeout(int livenessTimeout) {
        // 1 to 60 seconds; 61 is ignored and the default 10 stays.
        if (livenessTimeout > 0 && livenessTimeout <= 60) {
            this.livenessTimeout = livenessTimeout;
        }
    }

    /**
     * 设置将要进行的活体检测类型
     *
     * @param livenessType
     */
    public void setLivenessType(FaceLiveLivenessTypeE livenessType) {
        this.livenessType = livenessType;
    }

    /**
     * 分段视频文件参数
     */
    public void setLivenessVideoSeparate(boolean livenessVideoSeparate) {
        this.livenessVideoSeparate = livenessVideoSeparate;
    }

    /**
     * 设置录屏权限
     *
     * @param mediaProjection
     */
    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * 设置文案播报媒体资源
     *
     * @param mediaSourcePath
     */
    public void setMediaResourcePath(String mediaSourcePath) {
        this.mediaResourcePath = mediaSourcePath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void setMute(boolean mute) {
        // 定制功能设置
        baseConfig.setMuteSet(true);
        isMute = mute;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 是否上传未加密的SDK日志
     *
     * @param SDKlogUnEncrypt 是否上传未加密的日志文件。为ture是传未加密的日志，为false是上传加密的日志文件。
     */
    public void setSDKlogUnEncryped(boolean SDKlogUnEncrypt) {
        this.isSDKlogUnEncryped = SDKlogUnEncrypt;
    }

    public void setScreenCaptureDisable(boolean isDisable){
            this.isScreenCaptureDisable = isDisable;
    }
    public void setShowExitPopup(boolean showExitPopup) {
        isShowExitPopup = showExitPopup;
    }

    /**
     * 是否显示logo
     * 定制功能设置
     */
    public void setShowLogo(boolean showLogo) {
        // 定制功能设置
        baseConfig.setShowLogoSet(true);
        isShowLogo = showLogo;
    }

    public void setSuggestVolume(int suggestVolume) {
        // 定制功能设置
        baseConfig.setSuggestVolumeSet(true);
        // No range check here, unlike the timeouts and counts; the value is stored as given.
        this.suggestVolume = suggestVolume;
    }

    /**
     * 设置提示语展示模式枚举。
     *
     * @param tipsMode 提示展示模式枚举。
     */
    public void setTipsMode(FaceLiveTipsShowMode tipsMode) {
        this.tipsMode = tipsMode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置竖直检测类型
     * 定制功能设置
     */
    public void setVerticalDetection(int verticalDetection) {
        // 定制功能设置
        baseConfig.setVerticalDetectionSet(true);
        // Any int is stored; FaceLiveUnifyManager names 1, 2 and 3 as the choices.
        this.verticalDetection = verticalDetection;
    }
}
