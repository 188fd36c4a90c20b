package com.obratec.ting.android.liveim.entity;

/**
 * IM消息基类，包含了一些公共信息
 */
public class ImMessage {

    /**
     * 请求和返回的唯一标识
     */
    public long mUniqueId;

    /**
     * 结果码
     */
    public int mResultCode;

    /**
     * 失败原因
     */
    public String mReason;

    //client_type 参数
    /**
     * android
     */
    public static final int CLIENT_TYPE_ANDROID = 0;
    /**
     * ios
     */
    public static final int CLIENT_TYPE_IOS = 1;
    /**
     * pc web
     */
    public static final int CLIENT_TYPE_WEB = 2;
    /**
     * pc for windows
     */
    public static final int CLIENT_TYPE_WINDOWS = 3;
    /**
     * pc for macos
     */
    public static final int CLIENT_TYPE_MACOS = 4;


}
