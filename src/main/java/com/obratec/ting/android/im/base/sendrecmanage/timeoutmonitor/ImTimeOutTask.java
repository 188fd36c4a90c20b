/*
 * Holds one token's timeout wait time and a single runnable that reports a timeout for that token
 * to the registry when run. The same runnable instance is returned on every call, so whoever posts
 * it can later remove it.
 */
package com.obratec.ting.android.im.base.sendrecmanage.timeoutmonitor;

import androidx.annotation.NonNull;

import app.im.client.ImListenerRegistry;

public class ImTimeOutTask {

    private long mToken;


    private long timeoutWaitTime;

    private ImListenerRegistry mEventBus;


    @NonNull
    //经过X毫秒后发送超时
    private Runnable mTimeOutRunnable;

    public ImTimeOutTask(long token, long waitTime, @NonNull ImListenerRegistry eventBus) {
        mToken = token;
        timeoutWaitTime = waitTime;
        mEventBus = eventBus;
        mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                mEventBus.notifyTimeout(mToken);
            }
        };
    }

    public Runnable getTimeOutRunnable() {
        return mTimeOutRunnable;
    }

    public long getTimeoutWaitTime() {
        return timeoutWaitTime;
    }

}
