package com.obratec.ting.android.host.model.account;

/**
 * The user part of a login response, which LoginInfoModel extends; Gson fills the fields by name.
 */
public class UserInfoModel {
    private long uid;
    private String nickname;
    private String smallLogo;
    private String mobileMiddleLogo;
    private String largeLogo;
    private boolean isVip;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public String getMobileMiddleLogo() {
        return mobileMiddleLogo;
    }

    public String getLargeLogo() {
        return largeLogo;
    }

    public boolean isVip() {
        return isVip;
    }
}
