/*
 * Records which of five options in BaseFaceLivenessConfig were explicitly set by a caller, one
 * boolean each, all starting false. The base config flips a flag to true inside the matching
 * setter and reads it back through its is...Set queries. The flags say nothing about the option
 * values themselves, only whether a setter ran.
 */
package com.evvemex.lv5.sdk.manager.config;

public class StatusLivenessConfig {

    private boolean isShowLogoSet=false;
    private boolean isAutoAdjustVolumeSet=false;
    private boolean isSuggestVolumeSet=false;
    private boolean isVerticalDetectionSet=false;
    private boolean isMuteSet=false;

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


    /**
     * Accepts false as well, which would clear the record; the shown base config only ever passes
     * true.
     */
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
