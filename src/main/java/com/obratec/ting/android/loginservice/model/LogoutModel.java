package com.obratec.ting.android.loginservice.model;

import com.obratec.ting.android.loginservice.BaseResponse;

/**
 * Response of the passport logout call. A non-empty authCode lets the same account sign in again
 * without a password; avatar and nickname show that account on the password-free page.
 */
public class LogoutModel extends BaseResponse {
    private String authCode;
    private String avatar;
    private String nickname;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
