/*
 * Plain holder of two strings, a nickname and a third-party name, each set and read through its
 * own accessor with no validation; both stay null until set.
 */
package com.obratec.ting.android.loginservice.model;

public class BindStatus {

    private String nickname;
    private String thirdpartyName;

    public String getNickname() {
        return nickname;
    }

    public String getThirdpartyName() {
        return thirdpartyName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setThirdpartyName(String thirdpartyName) {
        this.thirdpartyName = thirdpartyName;
    }

}
