package com.obratec.ting.android.routeservice.base;

import android.graphics.Bitmap;

/**
 * 定义bitmap的回调
 */
public interface INotificationBitmapCallback {

    /**
     * 加载成功
     */
    void onSuccess(Bitmap bitmap);

}
