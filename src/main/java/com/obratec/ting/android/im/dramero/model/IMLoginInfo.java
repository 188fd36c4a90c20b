/*
 * Holds the values an IM login needs. The constructor sets the app id, user id, token, token
 * creation time and device id. The last successful IP, the first-request flag and the connection
 * status start as null, false and 0 and are filled later through setters. Nothing is validated,
 * and every field can be changed after construction.
 */
package com.obratec.ting.android.im.dramero.model;

/**
 *@description IM登录需要参数.
 */
public class IMLoginInfo {
    private String mAppId;
    private long mUserId;
    private String mToken;
    private long mTokenCreateTime;
    private String mDeviceId;
    private String mLastSuccessIp;//最后连接成功的ip地址
    private boolean mIsFirstReq;//是否是第一次登录
    private int mAppConnStatus;

    /**
     * No argument is checked, and null strings are stored as given.
     */
    public IMLoginInfo(String appId, long userId, String token, long tokenCreateTime, String deviceId) {
        this.mAppId = appId;
        this.mUserId = userId;
        this.mToken = token;
        this.mTokenCreateTime = tokenCreateTime;
        this.mDeviceId = deviceId;
    }


    public String getAppId() {
        return mAppId;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }

    public long getTokenCreateTime() {
        return mTokenCreateTime;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getLastSuccessIp() {
        return mLastSuccessIp;
    }

    public void setLastSuccessIp(String mLastSuccessIp) {
        this.mLastSuccessIp = mLastSuccessIp;
    }

    public boolean isFirstReq() {
        return mIsFirstReq;
    }

    public void setIsFirstReq(boolean mIsFirstReq) {
        this.mIsFirstReq = mIsFirstReq;
    }

    public int getAppConnStatus() {
        return mAppConnStatus;
    }

    public void setAppConnStatus(int mAppConnStatus) {
        this.mAppConnStatus = mAppConnStatus;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setTokenCreateTime(long mTokenCreateTime) {
        this.mTokenCreateTime = mTokenCreateTime;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }
}
