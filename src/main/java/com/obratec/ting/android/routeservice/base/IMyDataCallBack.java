/*
 * Generic result callback: onSuccess may receive a null object, while onError receives an error
 * code and a message.
 */
package com.obratec.ting.android.routeservice.base;

import androidx.annotation.Nullable;

/**
 * 回调接口
 */
public interface IMyDataCallBack<T> {

    void onSuccess(@Nullable T object);

    void onError(int errorCode, String errorMsg);
}
