/*
 * Plain holder for two strings, requestUrl and whichLogin, filled by setters and read by getters
 * with no parsing or checks.
 */
package com.obratec.ting.android.host.manager.login.model;

public class LoginQRResult {
    private String requestUrl;
    private String whichLogin;

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getWhichLogin() {
        return whichLogin;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setWhichLogin(String whichLogin) {
        this.whichLogin = whichLogin;
    }
}
