package com.obratec.ting.android.routeservice.service.push;

import android.content.Context;

import com.obratec.ting.android.routeservice.base.IService;

/**
 * push service
 */
public interface IPushLogicService extends IService {

    /**
     * Registers this device for push using the token issued by the push provider.
     */
    void registerPush(String pushToken);

    void unregisterPush();

    /**
     * Handles a raw push message string in the given context.
     */
    void handlePushMessage(Context context, String message);

    /** Reports a click on the push whose JSON is {@code msg}. */
    void reportPushClick(String msg);

}
