package com.obratec.ting.android.xmpushservice;

import app.push4.PushErrorCode;

/**
 * push 初始化回调类型
 */
public interface IPushInitCallback {

    /**
     * push 初始化 回调
     *
     * @param error  错误类型
     * @param msg 错误描述
     */
    void onCallback(PushErrorCode error, String msg);

}
