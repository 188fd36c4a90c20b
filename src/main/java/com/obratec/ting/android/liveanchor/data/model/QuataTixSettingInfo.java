package com.obratec.ting.android.liveanchor.data.model;

/**
 * The anchor's mic settings that the mic dialog shows and edits: whether other anchors may invite
 * this anchor to a mic (one to one, or a group mic), and whether audience mic is open and takes
 * applications.
 */
public class QuataTixSettingInfo {

    private boolean isAnchorMicEnable;
    private boolean isMultiAnchorMicEnable;
    private boolean isAudienceMicFunctionOpen;
    private boolean isAllowAudienceApply;

    public boolean isAnchorMicEnable() {
        return isAnchorMicEnable;
    }

    public void setAnchorMicEnable(boolean anchorMicEnable) {
        isAnchorMicEnable = anchorMicEnable;
    }

    public boolean isMultiAnchorMicEnable() {
        return isMultiAnchorMicEnable;
    }

    public void setMultiAnchorMicEnable(boolean multiAnchorMicEnable) {
        isMultiAnchorMicEnable = multiAnchorMicEnable;
    }

    public boolean isAudienceMicFunctionOpen() {
        return isAudienceMicFunctionOpen;
    }

    public void setAudienceMicFunctionOpen(boolean audienceMicFunctionOpen) {
        isAudienceMicFunctionOpen = audienceMicFunctionOpen;
    }

    public boolean getIsAllowAudienceApply() {
        return isAllowAudienceApply;
    }

    public void setIsAllowAudienceApply(boolean allowAudienceApply) {
        isAllowAudienceApply = allowAudienceApply;
    }
}
