/*
 * Mutable holder for a login flag, an int ret, and a logout code and message. The fields stay
 * false, zero or null until set, and each accessor passes its value in or out unchanged, with
 * nothing here checking or linking the fields.
 */
package com.obratec.ting.android.loginservice.model;

public class HasLogin {

    private int logoutCode;
    private String logoutMsg;
    private boolean login;
    private int ret;

    public int getLogoutCode() {
        return logoutCode;
    }

    public String getLogoutMsg() {
        return logoutMsg;
    }

    public int getRet() {
        return ret;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setLogoutCode(int logoutCode) {
        this.logoutCode = logoutCode;
    }

    public void setLogoutMsg(String logoutMsg) {
        this.logoutMsg = logoutMsg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

}
