/*
 * Carries the settings that an initialization call returns, as plain fields with one getter and
 * one setter each. No method checks, converts or links any value, so each getter returns exactly
 * what its matching setter last stored. A field that is never set keeps the Java default: 0 for
 * numbers, false for flags, and null for the strings, the array and both enum fields. All boolean
 * fields are read through getters with an "is" prefix.
 */
package com.evvemex.lv5.sdk.manager.bean;

/**
 * 接口初始化返回结果
 */
public class FaceLivenessInitResult {
    /**
     * 接受许可地址
     */
    private String protocolUrl;
    /**
     * 接受许可地址显示
     */
    private boolean showProtocolPage;
    /**
     * 购买次数地址
     */
    private String creditUrl;
    /**
     * 购买次数页面显示
     */
    private boolean showCreditPage;
    /**
     * 动作采集数
     */
    private int actionLiveActionCount;
    /**
     * 录屏控制
     */
    private int screenRecord;

    /**
     * The four disFarEyeOffset values (ratio, X, Y and tolerate ratio) form one group, and the
     * flag isDisFarEyeOffest sits beside them. Each value is stored on its own, so setting the
     * flag does not fill in or clear any of the four numbers.
     */
    private float disFarEyeOffsetRatio;
    private float disFarEyeOffsetX;
    private float disFarEyeOffsetY;
    private float disFarEyeOffsetTolerateRatio;
    /**
     *  检测手机垂直功能
     *
     *  可选值如下：
     *   (1) DETECT_VERITICAL_NONE = 0,
     *       正常检测逻辑，检测手机垂直方向后再执行检测
     *   (2) DETECT_VERITICAL_KEEP = 1,
     *       检测手机垂直方向之后一直支持手机调整到垂直。判断为非垂直方向则看不到人脸
     *   (3) DETECT_VERITICAL_FRONT = 2,
     *      检测手机垂直方法，不支持手机调整
     *   (4) DETECT_VERITICAL_DISABLE = 3,
     *      关闭检测手机垂直方向的逻辑
     */
    private FaceLivenessVerticalDetectMode phoneVerticalMode;
    /**
     * 动作检测超时时间
     */
    private int detectTimeout;
    /**
     * 支持最亮
     */
    private int maximunBrightnessValue;
    /**
     * 设置音量
     */
    private int adjustPhoneVolume;

    /**
     * 距离调整人脸大小范围比例
     */
    private float distanceFarFaceSizeRatio;
    /**
     * The near ratio pairs with distanceFarFaceSizeRatio above. Nothing here checks how the two
     * compare or keeps either within a range.
     */
    private float distanceNearFaceSizeRatio;
    /**
     * 人脸眼睛移动
     */
    private float eyeOffsetRatio;
    /**
     * X, Y and the tolerate ratio complete the eyeOffset group, which has the same four-part shape
     * as the disFarEyeOffset group. Its flag, isEyeOffest, is also stored separately.
     */
    private float eyeOffsetX;
    private float eyeOffsetY;
    private float eyeOffsetTolerateRatio;

    /**
     * Plain flags that stay false until they are set; nothing derives them from other fields.
     */
    private boolean isShowLogo;
    private boolean isMute;
    /**
     * Stays null until it is set. FaceLivenessTypeE.valueOf(int) returns null for an unknown code,
     * so a caller that maps a number through it can store null here.
     */
    private FaceLivenessTypeE liveType;

    /**
     * A float with no bound enforced; an unset value reads as 0.0.
     */
    private float hdImageCompression;
    /**
     * The setter keeps the array reference it is given, so the caller and this object share one
     * array. Later writes to that array show through the getter, and an unset value is null rather
     * than an empty array.
     */
    private int[] hdImageResolution;
    /**
     * Stored separately from hdImageCompression and hdImageResolution, so clearing this flag
     * leaves those two values as they were.
     */
    private boolean isHDPicture;
    private boolean isFlashDoLight;

    /**
     * 语音提醒总次数
     */
    private int showMultiInterFace;
    /**
     * 语音提醒的间隔
     */
    private double audioInterfaceTime;
    /**
     * 固定页面显示
     */
    private int showInterface;
    /**
     * 固定显示页面文案
     */
    private String showInterfaceText;
    /**
     * 动作确认提示文案
     */
    private String actionConfirmMessage;

    /**
     * 闪光提示框显示的内容
     */
    private String showFlashingText;

    /**
     * 动作提示框显示的内容
     */
    private String showActioningText;

    private boolean isDisFarEyeOffest;
    private boolean isEyeOffest;
    /**
     * Defaults to false, so the close button flag reads as off unless a setter turns it on.
     */
    private boolean showCloseButton;

    /**
     * 是否调整手机音量
     */
    private boolean isAdjustPhoneVolume;

    /**
     * 是否调整最大亮度
     */
    private boolean isAdjustMaxBrightness;

    public boolean isAdjustPhoneVolume() {
        return isAdjustPhoneVolume;
    }

    /**
     * Two setAdjustPhoneVolume overloads exist. This boolean one sets the isAdjustPhoneVolume
     * flag, while the int one further down sets the adjustPhoneVolume level. A call with an int
     * argument therefore changes only the level and leaves the flag as it was.
     */
    public void setAdjustPhoneVolume(boolean adjustPhoneVolume) {
        isAdjustPhoneVolume = adjustPhoneVolume;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public String getActionConfirmMessage() {
        return actionConfirmMessage;
    }

    public int getActionLiveActionCount() {
        return actionLiveActionCount;
    }

    public int getAdjustPhoneVolume() {
        return adjustPhoneVolume;
    }

    /**
     * The only double field in the class; the other fractional settings are all float.
     */
    public double getAudioInterfaceTime() {
        return audioInterfaceTime;
    }

    public String getCreditUrl() {
        return creditUrl;
    }

    public int getDetectTimeout() {
        return detectTimeout;
    }

    public float getDisFarEyeOffsetRatio() {
        return disFarEyeOffsetRatio;
    }

    public float getDisFarEyeOffsetTolerateRatio() {
        return disFarEyeOffsetTolerateRatio;
    }

    public float getDisFarEyeOffsetX() {
        return disFarEyeOffsetX;
    }

    public float getDisFarEyeOffsetY() {
        return disFarEyeOffsetY;
    }

    public float getDistanceFarFaceSizeRatio() {
        return distanceFarFaceSizeRatio;
    }

    public float getDistanceNearFaceSizeRatio() {
        return distanceNearFaceSizeRatio;
    }

    public float getEyeOffsetRatio() {
        return eyeOffsetRatio;
    }

    public float getEyeOffsetTolerateRatio() {
        return eyeOffsetTolerateRatio;
    }

    public float getEyeOffsetX() {
        return eyeOffsetX;
    }

    public float getEyeOffsetY() {
        return eyeOffsetY;
    }

    public float getHdImageCompression() {
        return hdImageCompression;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing to an element changes the
     * value this object holds.
     */
    public int[] getHdImageResolution() {
        return hdImageResolution;
    }

    /**
     * May return null if the type was never set or was set to null.
     */
    public FaceLivenessTypeE getLiveType() {
        return liveType;
    }

    public int getMaximunBrightnessValue() {
        return maximunBrightnessValue;
    }

    /**
     * Returns the enum rather than an int. The ordinals of its four constants, 0 to 3, follow the
     * order of the numbered values in the comment on the field.
     */
    public FaceLivenessVerticalDetectMode getPhoneVerticalMode() {
        return phoneVerticalMode;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public int getScreenRecord() {
        return screenRecord;
    }

    public String getShowActioningText() {
        return showActioningText;
    }

    public String getShowFlashingText() {
        return showFlashingText;
    }

    public int getShowInterface() {
        return showInterface;
    }

    public String getShowInterfaceText() {
        return showInterfaceText;
    }

    public int getShowMultiInterFace() {
        return showMultiInterFace;
    }

    public boolean isAdjustMaxBrightness() {
        return isAdjustMaxBrightness;
    }

    public boolean isDisFarEyeOffest() {
        return isDisFarEyeOffest;
    }

    public boolean isEyeOffest() {
        return isEyeOffest;
    }

    public boolean isFlashDoLight() {
        return isFlashDoLight;
    }

    public boolean isHDPicture() {
        return isHDPicture;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isShowCreditPage() {
        return showCreditPage;
    }

    public boolean isShowLogo() {
        return isShowLogo;
    }

    public boolean isShowProtocolPage() {
        return showProtocolPage;
    }

    public void setActionConfirmMessage(String actionConfirmMessage) {
        this.actionConfirmMessage = actionConfirmMessage;
    }

    public void setActionLiveActionCount(int actionLiveActionCount) {
        this.actionLiveActionCount = actionLiveActionCount;
    }

    public void setAdjustMaxBrightness(boolean adjustMaxBrightness) {
        isAdjustMaxBrightness = adjustMaxBrightness;
    }

    /**
     * Sets only the integer volume level; the isAdjustPhoneVolume flag is set through the boolean
     * overload above.
     */
    public void setAdjustPhoneVolume(int adjustPhoneVolume) {
        this.adjustPhoneVolume = adjustPhoneVolume;
    }

    public void setAudioInterfaceTime(double audioInterfaceTime) {
        this.audioInterfaceTime = audioInterfaceTime;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    public void setDetectTimeout(int detectTimeout) {
        this.detectTimeout = detectTimeout;
    }

    public void setDisFarEyeOffest(boolean disFarEyeOffest) {
        isDisFarEyeOffest = disFarEyeOffest;
    }

    public void setDisFarEyeOffsetRatio(float disFarEyeOffsetRatio) {
        this.disFarEyeOffsetRatio = disFarEyeOffsetRatio;
    }

    public void setDisFarEyeOffsetTolerateRatio(float disFarEyeOffsetTolerateRatio) {
        this.disFarEyeOffsetTolerateRatio = disFarEyeOffsetTolerateRatio;
    }

    public void setDisFarEyeOffsetX(float disFarEyeOffsetX) {
        this.disFarEyeOffsetX = disFarEyeOffsetX;
    }

    public void setDisFarEyeOffsetY(float disFarEyeOffsetY) {
        this.disFarEyeOffsetY = disFarEyeOffsetY;
    }

    public void setDistanceFarFaceSizeRatio(float distanceFarFaceSizeRatio) {
        this.distanceFarFaceSizeRatio = distanceFarFaceSizeRatio;
    }

    public void setDistanceNearFaceSizeRatio(float distanceNearFaceSizeRatio) {
        this.distanceNearFaceSizeRatio = distanceNearFaceSizeRatio;
    }

    public void setEyeOffest(boolean eyeOffest) {
        isEyeOffest = eyeOffest;
    }

    public void setEyeOffsetRatio(float eyeOffsetRatio) {
        this.eyeOffsetRatio = eyeOffsetRatio;
    }

    public void setEyeOffsetTolerateRatio(float eyeOffsetTolerateRatio) {
        this.eyeOffsetTolerateRatio = eyeOffsetTolerateRatio;
    }

    public void setEyeOffsetX(float eyeOffsetX) {
        this.eyeOffsetX = eyeOffsetX;
    }

    public void setEyeOffsetY(float eyeOffsetY) {
        this.eyeOffsetY = eyeOffsetY;
    }

    public void setFlashDoLight(boolean flashDoLight) {
        isFlashDoLight = flashDoLight;
    }

    public void setHDPicture(boolean HDPicture) {
        isHDPicture = HDPicture;
    }

    public void setHdImageCompression(float hdImageCompression) {
        this.hdImageCompression = hdImageCompression;
    }

    public void setHdImageResolution(int[] hdImageResolution) {
        this.hdImageResolution = hdImageResolution;
    }

    public void setLiveType(FaceLivenessTypeE liveType) {
        this.liveType = liveType;
    }

    public void setMaximunBrightnessValue(int maximunBrightnessValue) {
        this.maximunBrightnessValue = maximunBrightnessValue;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * Accepts null, and a later getPhoneVerticalMode then returns null instead of a default mode.
     */
    public void setPhoneVerticalMode(FaceLivenessVerticalDetectMode phoneVerticalMode) {
        this.phoneVerticalMode = phoneVerticalMode;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setScreenRecord(int screenRecord) {
        this.screenRecord = screenRecord;
    }

    public void setShowActioningText(String showActioningText) {
        this.showActioningText = showActioningText;
    }

    public void setShowCreditPage(boolean showCreditPage) {
        this.showCreditPage = showCreditPage;
    }

    public void setShowFlashingText(String showFlashingText) {
        this.showFlashingText = showFlashingText;
    }

    public void setShowInterface(int showInterface) {
        this.showInterface = showInterface;
    }

    public void setShowInterfaceText(String showInterfaceText) {
        this.showInterfaceText = showInterfaceText;
    }

    public void setShowLogo(boolean showLogo) {
        isShowLogo = showLogo;
    }

    public void setShowMultiInterFace(int showMultiInterFace) {
        this.showMultiInterFace = showMultiInterFace;
    }

    public void setShowProtocolPage(boolean showProtocolPage) {
        this.showProtocolPage = showProtocolPage;
    }
}
