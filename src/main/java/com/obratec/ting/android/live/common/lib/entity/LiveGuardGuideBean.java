/*
 * Bean for a guard guide message. @SerializedName binds each private field to a JSON key, so
 * renaming a field does not change the key that Gson reads or writes. @Keep keeps the class
 * through shrinking.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveGuardGuideBean {

    /**
     * 系统行无法点击时会用
     */
    @SerializedName("context")
    private String context;
    @SerializedName("buttonText")
    private String buttonText;
    @SerializedName("itingUrl")
    private String itingUrl;
    @SerializedName("anchorAvatar")
    private String anchorAvatar;

    /**
     * A plain int code; no IntDef restricts its values here.
     */
    @SerializedName("guardType")
    private int guardType;
    /**
     * anchorId and uid are ints, so a JSON number outside the int range makes Gson fail with
     * JsonSyntaxException.
     */
    @SerializedName("anchorId")
    private int anchorId;
    @SerializedName("uid")
    private int uid;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContext() {
        return context;
    }

    public int getGuardType() {
        return guardType;
    }

    public String getItingUrl() {
        return itingUrl;
    }

    public int getUid() {
        return uid;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setItingUrl(String itingUrl) {
        this.itingUrl = itingUrl;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
