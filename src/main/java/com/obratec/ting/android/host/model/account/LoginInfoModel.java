/*
 * Login result model extending UserInfoModel, with plain getters and setters for tokens,
 * verification data, login source, phone and binding fields. It adds getFakeToken, which returns
 * either the stored token or an access token. The access token is fetched through
 * CommonRequestM.getAccessToken with the inherited uid and the stored token, then cached in
 * fakeToken for later calls with the same uid.
 */
package com.obratec.ting.android.host.model.account;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.user.ThirdPartyUserInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.List;

import callback.ResultCallback;

public class LoginInfoModel extends UserInfoModel {
    private boolean coupons;
    private String checkCodeUrl;//验证码url
    private String checkUUID;//验证码identifer
    private String countryCode;//登陆时选择的国际区号
    private String fakeToken;
    private String loginFrom;//记录用户本次登陆的方式
    private String mobileReal;
    private String token;
    private int loginFromId;
    private long curTimeStamp;
    private List<ThirdPartyUserInfo> bindStatus;//第三方绑定状态
    private boolean isFirst;
    private boolean loginByPwd;//是否密码登录
    private boolean gotoValidateMobile;
    private boolean setPwd;//判断用户是否设置过密码 true为已经设置过  false为没设置过
    private String mobileShow;
    private boolean hasCreateGroupPermission;

    /**
     * Sets both flags to false explicitly, which matches the Java default for boolean fields.
     */
    public LoginInfoModel() {
        this.coupons = false;
        this.hasCreateGroupPermission = false;
    }


    public List<ThirdPartyUserInfo> getBindStatus() {
        return this.bindStatus;
    }

    public String getCheckCodeUrl() {
        return this.checkCodeUrl;
    }

    public String getCheckUUID() {
        return this.checkUUID;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public long getCurTimeStamp() {
        return this.curTimeStamp;
    }

    /**
     * Four outcomes. With no callback, it returns fakeToken or token according to useFakeToken.
     * With useFakeToken false, it passes token to the callback and returns it. With a cached
     * non-empty fakeToken and a matching uid, it passes and returns that. Otherwise it requests a
     * new one.
     */
    public String getFakeToken(final long uid, final ResultCallback<String> callback, boolean useFakeToken) {
        if (callback == null) {
            // Without a callback no request is made, so fakeToken is returned even when it is null
            // or empty.
            if (useFakeToken) {
                return this.fakeToken;
            }
            return getToken();
        } else if (!useFakeToken) {
            callback.onSuccess(getToken());
            return getToken();
        } else if (!TextUtils.isEmpty(this.fakeToken) && uid == getUid()) {
            callback.onSuccess(this.fakeToken);
            return this.fakeToken;
        } else {
            // The request sends the inherited uid, not the uid argument, along with the stored
            // token.
            HashMap params = new HashMap();
            params.put("uid", "" + getUid());
            params.put("token", getToken());
            CommonRequestM.getAccessToken(params, new ResultCallback<String>() {
                @Override
                public void onError(int code, String message) {
                    // On error fakeToken is left unchanged, and the callback gets the code and
                    // message as given.
                    callback.onError(code, message);
                }

                @Override
                public void onSuccess(@Nullable String accessToken) {
                    callback.onSuccess(accessToken);
                    // The callback runs before the cache is written, so a getFakeToken call made
                    // inside onSuccess still sees the old fakeToken.
                    LoginInfoModel.this.fakeToken = accessToken;
                }
            });
            // Returns an empty string at once; the real token reaches only the callback, later.
            return "";
        }
    }

    public boolean getHasCreateGroupPermission() {
        return this.hasCreateGroupPermission;
    }

    public String getLoginFrom() {
        return this.loginFrom;
    }

    public int getLoginFromId() {
        return this.loginFromId;
    }

    public String getMobileReal() {
        return this.mobileReal;
    }

    public String getMobileShow() {
        return this.mobileShow;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isCoupons() {
        return this.coupons;
    }

    public boolean isFirst() {
        return this.isFirst;
    }

    public boolean isGotoValidateMobile() {
        return this.gotoValidateMobile;
    }

    public boolean isLoginByPwd() {
        return this.loginByPwd;
    }

    public boolean isSetPwd() {
        return this.setPwd;
    }

    public void setBindStatus(List<ThirdPartyUserInfo> bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCheckCodeUrl(String checkCodeUrl) {
        this.checkCodeUrl = checkCodeUrl;
    }

    public void setCheckUUID(String checkUUID) {
        this.checkUUID = checkUUID;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Besides storing the flag, each call writes a log line with the new value.
     */
    public void setCoupons(boolean coupons) {
        this.coupons = coupons;
        Logger.log("需要显示。。。。。。。。。。。。。。。" + coupons);
    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setGotoValidateMobile(boolean gotoValidateMobile) {
        this.gotoValidateMobile = gotoValidateMobile;
    }

    public void setHasCreateGroupPermission(boolean hasCreateGroupPermission) {
        this.hasCreateGroupPermission = hasCreateGroupPermission;
    }

    public void setLoginByPwd(boolean loginByPwd) {
        this.loginByPwd = loginByPwd;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setLoginFromId(int loginFromId) {
        this.loginFromId = loginFromId;
    }

    public void setMobileReal(String mobileReal) {
        this.mobileReal = mobileReal;
    }

    public void setMobileShow(String mobileShow) {
        this.mobileShow = mobileShow;
    }

    public void setSetPwd(boolean setPwd) {
        this.setPwd = setPwd;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
