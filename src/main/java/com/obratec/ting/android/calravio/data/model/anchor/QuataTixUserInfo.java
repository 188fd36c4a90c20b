/*
 * User record filled by Gson, with getters and setters over public fields; identity rests on uid
 * alone, since equals, hashCode and toString all use only uid.
 */
package com.obratec.ting.android.calravio.data.model.anchor;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class QuataTixUserInfo {

    @SerializedName("uid")
    public long uid;

    public int mMuteType;

    /**
     * Gson reads either mNickName or nickName into this field and writes it back out as mNickName;
     * the other aliased fields follow the same pattern.
     */
    @SerializedName(value = "mNickName", alternate = "nickName")
    public String mNickName;

    // 是否是管理员
    @SerializedName(value = "isAdmin", alternate = "admin")
    public boolean isAdmin;

    public int mMicType; // 麦的类型
    // 头像
    @SerializedName(value = "mAvatar", alternate = "avatar")
    public String mAvatar;
    //等级
    @SerializedName(value = "mWealthLevel", alternate = "wealthLevel")
    public int mWealthLevel;

    public int mUserStatus;
    /**
     * 用户标签
     * */
    @SerializedName(value = "tags")
    public List<Integer> tags;

    public int getMuteType() {
        return mMuteType;
    }

    public void setMuteType(int muteType) {
        mMuteType = muteType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getmUserStatus() {
        return mUserStatus;
    }

    public void setmUserStatus(int mUserStatus) {
        this.mUserStatus = mUserStatus;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public int getMicType() {
        return mMicType;
    }

    public void setMicType(int mMicType) {
        this.mMicType = mMicType;
    }

    public int getmWealthLevel() {
        return mWealthLevel;
    }

    public void setmWealthLevel(int mWealthLevel) {
        this.mWealthLevel = mWealthLevel;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    /**
     * Two records with the same uid are equal even if nickname, avatar or mute state differ, so a
     * HashSet keeps only the first of them; the getClass check means a subclass instance never
     * equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuataTixUserInfo that = (QuataTixUserInfo) o;

        return uid == that.uid;
    }

    @Override
    public int hashCode() {
        // The hash uses uid only, matching equals.
        return Objects.hash(uid);
    }

    /**
     * Shows only the uid, e.g. QuataTixUserInfo{uid=42}.
     */
    @Override
    public String toString() {
        return "QuataTixUserInfo{" +
                "uid=" + uid +
                '}';
    }
}
