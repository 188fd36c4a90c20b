/*
 * Holds the result of a login call: the response code and message kept by BaseResponse, plus user
 * identity, token, contact, avatar and membership fields. An object is filled either by fromJSON
 * from a server JSON object, or by readFromParcel when CREATOR rebuilds it on the receiving side
 * of an Android Parcel that writeToParcel produced. The write and read methods must list the
 * fields in the same order and with the same types, because a Parcel stores no field names. The
 * other members are plain getters and setters, apart from the avatar fallback in
 * getMobileSmallLogo.
 */
package com.obratec.ting.android.host.manager.login.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.JsonHelper2;

import org.json.JSONObject;

/**
 * Extends BaseResponse for the ret and msg values and implements Parcelable so a login result can
 * be handed between Android components.
 */
public class LoginInfoModelNew extends BaseResponse implements Parcelable {
    private long uid;
    private String token;
    private String loginType;
    private int userType;
    private boolean toSetPwd;
    private String mobileMask;
    private String mobileCipher;
    private String captchaInfo;
    private String bizKey;
    private boolean isFirst;
    private String mNickname;
    private String mMobileLargeLogo;
    private String mMobileMiddleLogo;
    private String mMobileSmallLogo;
    private boolean isVip;
    private boolean isChildVip;
    private String mobile;
    private String email;
    private String fakeToken;
    private boolean mVerified;
    private boolean mHasCreateGroupPermission;
    private String smsKey;
    private int vipStatus;
    private int vipLevel;
    private boolean mobileLoginable;
    private boolean ximiVip;
    /**
     * Starts at -1, but that value lasts only until fromJSON or readFromParcel runs, since both
     * overwrite it.
     */
    private int mvpGrade = -1;
    private String userVipState;
    private boolean isShadowChild;
    /**
     * 创作者分类id
     */
    private int anchorCategoryId;
    /** 创作者是否是原创 */
    @Nullable
    private String anchorIsOriginal;
    private boolean sVip;

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written to the parcel is a file descriptor.
        return 0;
    }

    /**
     * Subclasses that override this must call it; it sets ret and msg through the parent setters,
     * then every field of this class. A missing numeric key becomes 0 and a missing boolean key
     * false through the org.json opt methods, so an absent key does not throw.
     */
    @CallSuper
    public void fromJSON(JSONObject json) throws Exception {
        setRet(json.optInt("ret"));
        setMsg(json.optString("msg"));
        this.uid = json.optLong("uid");
        // Most string fields go through JsonHelper2.optStringOrNull; anchorIsOriginal below is the
        // one read with plain optString.
        this.token = JsonHelper2.optStringOrNull(json, "token");
        this.loginType = JsonHelper2.optStringOrNull(json, "loginType");
        this.userType = json.optInt("userType");
        this.toSetPwd = json.optBoolean("toSetPwd");
        this.mobileMask = JsonHelper2.optStringOrNull(json, "mobileMask");
        this.mobileCipher = JsonHelper2.optStringOrNull(json, "mobileCipher");
        this.captchaInfo = JsonHelper2.optStringOrNull(json, "captchaInfo");
        this.bizKey = JsonHelper2.optStringOrNull(json, "bizKey");
        this.isFirst = json.optBoolean("isFirst");
        this.mNickname = JsonHelper2.optStringOrNull(json, "mNickname");
        this.mMobileLargeLogo = JsonHelper2.optStringOrNull(json, "mMobileLargeLogo");
        this.mMobileMiddleLogo = JsonHelper2.optStringOrNull(json, "mMobileMiddleLogo");
        this.mMobileSmallLogo = JsonHelper2.optStringOrNull(json, "mMobileSmallLogo");
        this.isVip = json.optBoolean("isVip");
        this.mobile = JsonHelper2.optStringOrNull(json, "mobile");
        this.email = JsonHelper2.optStringOrNull(json, "email");
        this.fakeToken = JsonHelper2.optStringOrNull(json, "fakeToken");
        this.mVerified = json.optBoolean("mVerified");
        this.mHasCreateGroupPermission = json.optBoolean("mHasCreateGroupPermission");
        this.smsKey = JsonHelper2.optStringOrNull(json, "smsKey");
        this.vipStatus = json.optInt("vipStatus");
        this.vipLevel = json.optInt("vipLevel");
        this.mobileLoginable = json.optBoolean("mobileLoginable");
        this.isChildVip = json.optBoolean("isChildVip");
        this.ximiVip = json.optBoolean("ximiVip");
        // A missing key gives 0 here, not the field's starting value of -1.
        this.mvpGrade = json.optInt("mvpGrade");
        this.userVipState = JsonHelper2.optStringOrNull(json, "userVipState");
        this.isShadowChild = json.optBoolean("isShadowChild");
        this.anchorCategoryId = json.optInt("anchorCategoryId");
        // Read with optString, so a missing key yields an empty string from org.json instead of
        // going through optStringOrNull like the other strings.
        this.anchorIsOriginal = json.optString("anchorIsOriginal");
        this.sVip = json.optBoolean("sVip");
    }

    public int getAnchorCategoryId() {
        return anchorCategoryId;
    }

    @Nullable
    public String getAnchorIsOriginal() {
        return anchorIsOriginal;
    }

    public String getBizKey() {
        return bizKey;
    }

    public String getCaptchaInfo() {
        return captchaInfo;
    }

    public String getEmail() {
        return email;
    }

    public String getFakeToken() {
        return fakeToken;
    }

    public boolean getHasCreateGroupPermission() {
        return mHasCreateGroupPermission;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCipher() {
        return mobileCipher;
    }

    public String getMobileLargeLogo() {
        return mMobileLargeLogo;
    }

    public String getMobileMask() {
        return mobileMask;
    }

    public String getMobileMiddleLogo() {
        return mMobileMiddleLogo;
    }

    /**
     * Falls back from small to middle to large. For example, with the small logo empty and the
     * middle logo set to a URL, the middle URL is returned. If both small and middle are null or
     * empty, the large value is returned as is, even when it is null too.
     */
    public String getMobileSmallLogo() {
        if(!TextUtils.isEmpty(mMobileSmallLogo)) {
            return mMobileSmallLogo;
        }

        if(!TextUtils.isEmpty(mMobileMiddleLogo)) {
            return mMobileMiddleLogo;
        }

        return mMobileLargeLogo;
    }

    public int getMvpGrade() {
        return mvpGrade;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getSmsKey() {
        return smsKey;
    }

    public boolean getToSetPwd() {
        return toSetPwd;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserVipState() {
        return userVipState;
    }

    /**
     * Reads the same field as isVip().
     */
    public boolean getVip() {
        return isVip;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public boolean isChildVip() {
        return isChildVip;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isMobileLoginable() {
        return mobileLoginable;
    }

    public boolean isSVip() {
        return sVip;
    }

    public boolean isShadowChild() {
        return isShadowChild;
    }

    public boolean isVerified() {
        return mVerified;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isXimiVip() {
        return ximiVip;
    }

    /**
     * Reads the fields back in exactly the order and with the types that writeToParcel used.
     * Reordering, adding or removing a field on only one side shifts every later read and
     * scrambles the object.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // Has to come first because writeToParcel also writes the parent's part before this
        // class's fields.
        super.readFromParcel(in);
        uid = in.readLong();
        token = in.readString();
        loginType = in.readString();
        userType = in.readInt();
        // Each boolean travels as one byte, so any nonzero byte reads back as true.
        toSetPwd = in.readByte() != 0;
        mobileMask = in.readString();
        mobileCipher = in.readString();
        captchaInfo = in.readString();
        bizKey = in.readString();
        isFirst = in.readByte() != 0;
        mNickname = in.readString();
        mMobileLargeLogo = in.readString();
        mMobileMiddleLogo = in.readString();
        mMobileSmallLogo = in.readString();
        isVip = in.readByte() != 0;
        mobile = in.readString();
        email = in.readString();
        fakeToken = in.readString();
        mVerified = in.readByte() != 0;
        mHasCreateGroupPermission = in.readByte() != 0;
        smsKey = in.readString();
        vipStatus = in.readInt();
        vipLevel = in.readInt();
        mobileLoginable = in.readByte() != 0;
        isChildVip = in.readByte() != 0;
        ximiVip = in.readByte() != 0;
        mvpGrade = in.readInt();
        userVipState = in.readString();
        isShadowChild = in.readByte() != 0;
        anchorCategoryId = in.readInt();
        // readString can return null, so a null value set through setAnchorIsOriginal survives the
        // round trip.
        anchorIsOriginal = in.readString();
        sVip = in.readByte() != 0;
    }

    public void setAnchorCategoryId(int anchorCategoryId) {
        this.anchorCategoryId = anchorCategoryId;
    }

    public void setAnchorIsOriginal(@Nullable String anchorIsOriginal) {
        this.anchorIsOriginal = anchorIsOriginal;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public void setCaptchaInfo(String captchaInfo) {
        this.captchaInfo = captchaInfo;
    }

    public void setChildVip(boolean childVip) {
        isChildVip = childVip;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFakeToken(String fakeToken) {
        this.fakeToken = fakeToken;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setHasCreateGroupPermission(boolean hasCreateGroupPermission) {
        mHasCreateGroupPermission = hasCreateGroupPermission;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCipher(String mobileCipher) {
        this.mobileCipher = mobileCipher;
    }

    public void setMobileLargeLogo(String mobileLargeLogo) {
        mMobileLargeLogo = mobileLargeLogo;
    }

    public void setMobileLoginable(boolean mobileLoginable) {
        this.mobileLoginable = mobileLoginable;
    }

    public void setMobileMask(String mobileMask) {
        this.mobileMask = mobileMask;
    }

    public void setMobileMiddleLogo(String mobileMiddleLogo) {
        mMobileMiddleLogo = mobileMiddleLogo;
    }

    public void setMobileSmallLogo(String mobileSmallLogo) {
        mMobileSmallLogo = mobileSmallLogo;
    }

    public void setMvpGrade(int mvpGrade) {
        this.mvpGrade = mvpGrade;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }

    public void setShadowChild(boolean shadowChild) {
        isShadowChild = shadowChild;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public void setToSetPwd(boolean toSetPwd) {
        this.toSetPwd = toSetPwd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserVipState(String userVipState) {
        this.userVipState = userVipState;
    }

    public void setVerified(boolean verified) {
        mVerified = verified;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setXimiVip(boolean ximiVip) {
        this.ximiVip = ximiVip;
    }

    /**
     * Writes the parent's part first, then each field of this class in a fixed order that
     * readFromParcel mirrors. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(uid);
        dest.writeString(token);
        dest.writeString(loginType);
        dest.writeInt(userType);
        // Parcel has no boolean slot used here; each flag is written as one byte, 1 for true and 0
        // for false.
        dest.writeByte((byte) (toSetPwd ? 1 : 0));
        dest.writeString(mobileMask);
        dest.writeString(mobileCipher);
        dest.writeString(captchaInfo);
        dest.writeString(bizKey);
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeString(mNickname);
        dest.writeString(mMobileLargeLogo);
        dest.writeString(mMobileMiddleLogo);
        dest.writeString(mMobileSmallLogo);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(fakeToken);
        dest.writeByte((byte) (mVerified ? 1 : 0));
        dest.writeByte((byte) (mHasCreateGroupPermission ? 1 : 0));
        dest.writeString(smsKey);
        dest.writeInt(vipStatus);
        dest.writeInt(vipLevel);
        dest.writeByte((byte) (mobileLoginable ? 1 : 0));
        dest.writeByte((byte) (isChildVip ? 1 : 0));
        dest.writeByte((byte) (ximiVip ? 1 : 0));
        dest.writeInt(mvpGrade);
        dest.writeString(userVipState);
        dest.writeByte((byte) (isShadowChild ? 1 : 0));
        dest.writeInt(anchorCategoryId);
        dest.writeString(anchorIsOriginal);
        dest.writeByte((byte) (sVip ? 1 : 0));
    }

    /**
     * Rebuilds an object by creating an empty instance with the implicit no-argument constructor
     * and running readFromParcel on it. The parent part and this class's part are therefore read
     * in the same sequence writeToParcel wrote them.
     */
    public static final Creator<LoginInfoModelNew> CREATOR = new Creator<LoginInfoModelNew>() {
        @Override
        public LoginInfoModelNew createFromParcel(Parcel in) {
            LoginInfoModelNew loginInfoModel = new LoginInfoModelNew();
            loginInfoModel.readFromParcel(in);
            return loginInfoModel;
        }

        @Override
        public LoginInfoModelNew[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LoginInfoModelNew[size];
        }
    };
}
