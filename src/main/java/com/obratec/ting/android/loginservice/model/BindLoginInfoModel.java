/*
 * Plain mutable holder that pairs a mobile number and country code with a LoginInfoModelNew, a
 * long timestamp and two boolean flags. Every field is read and written only through its getter
 * and setter, with no checks, so any field not set stays null, zero or false.
 */
package com.obratec.ting.android.loginservice.model;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

public class BindLoginInfoModel {
    /**
     * Holds whatever long the caller sets; nothing here reads the clock or fixes a unit.
     */
    private long curTimeStamp;
    private String mobile;
    private String countryCode;
    /**
     * Stored by reference, so changes made through the returned object show up here too.
     */
    private LoginInfoModelNew loginInfoModel;
    private boolean loginByPwd;
    private boolean isLoginByEmail;

    public String getCountryCode() {
        return countryCode;
    }

    public long getCurTimeStamp() {
        return curTimeStamp;
    }

    public boolean getLoginByPwd() {
        return loginByPwd;
    }

    public LoginInfoModelNew getLoginInfoModel() {
        return loginInfoModel;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isLoginByEmail() {
        return isLoginByEmail;
    }

    /**
     * This overload is the setter for the email flag, so there is no setLoginByEmail method.
     */
    public void isLoginByEmail(boolean isLoginByEmail) {
        this.isLoginByEmail = isLoginByEmail;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }

    public void setLoginByPwd(boolean loginByPwd) {
        this.loginByPwd = loginByPwd;
    }

    public void setLoginInfoModel(LoginInfoModelNew loginInfoModel) {
        this.loginInfoModel = loginInfoModel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
