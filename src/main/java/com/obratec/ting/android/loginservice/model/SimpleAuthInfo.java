package com.obratec.ting.android.loginservice.model;

import com.obratec.ting.android.loginservice.BaseResponse;

/**
 * Answer of the password-free check for a stored authCode: ret 0 means the code is still valid
 * (with the account's current avatar and nickname), -1 that it has expired.
 */
public class SimpleAuthInfo extends BaseResponse {
    private String avatar;
    private String nickname;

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
