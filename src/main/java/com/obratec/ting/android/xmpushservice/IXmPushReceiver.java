package com.obratec.ting.android.xmpushservice;

import android.content.Context;

public interface IXmPushReceiver {
    /**
     * 点击push消息
     *
     * @param pushType     不同厂商的push类型
     */
    void onPushMessageClicked(int pushType, Context context, String msgContent);


    /**
     * 透传接口回调
     *
     * @param pushType 不同厂商的push
     */
    void onTransmitMessageArrived(int pushType, Context context, String payload);

    /**
     * 通知栏消息到达
     * @param pushType 不同厂商的类型
     */
    void onPushMessageArrived(int pushType, Context context, String title, String content);
}
