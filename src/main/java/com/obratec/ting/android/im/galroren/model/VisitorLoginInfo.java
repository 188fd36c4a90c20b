/*
 * Holds one app id, given at construction and replaceable through the setter.
 */
package com.obratec.ting.android.im.galroren.model;

public class VisitorLoginInfo {

    private String mAppId;

    public VisitorLoginInfo(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

}
