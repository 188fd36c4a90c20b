/*
 * Holds five independent boolean flags, all false until their setters are called. Each getter
 * returns the last value set, with no validation and no link between the flags. Nothing in this
 * class acts on the flags, so their effect depends entirely on the code that reads them.
 */
package com.evvemex.lv5.sdk.manager;

public class FaceLIveDetectBaseConfig {
    /**
     * Defaults to false, and only setShowLogoSet changes it.
     */
    private boolean isShowLogoSet = false;
    private boolean isAutoAdjustVolumeSet = false;
    private boolean isSuggestVolumeSet = false;
    private boolean isVerticalDetectionSet = false;
    private boolean isMuteSet = false;

    public boolean isAutoAdjustVolumeSet() {
        return isAutoAdjustVolumeSet;
    }

    public boolean isMuteSet() {
        return isMuteSet;
    }

    public boolean isShowLogoSet() {
        return isShowLogoSet;
    }

    public boolean isSuggestVolumeSet() {
        return isSuggestVolumeSet;
    }

    public boolean isVerticalDetectionSet() {
        return isVerticalDetectionSet;
    }

    public void setAutoAdjustVolumeSet(boolean autoAdjustVolumeSet) {
        isAutoAdjustVolumeSet = autoAdjustVolumeSet;
    }

    public void setMuteSet(boolean muteSet) {
        isMuteSet = muteSet;
    }

    public void setShowLogoSet(boolean showLogoSet) {
        isShowLogoSet = showLogoSet;
    }

    public void setSuggestVolumeSet(boolean suggestVolumeSet) {
        isSuggestVolumeSet = suggestVolumeSet;
    }

    public void setVerticalDetectionSet(boolean verticalDetectionSet) {
        isVerticalDetectionSet = verticalDetectionSet;
    }
}
