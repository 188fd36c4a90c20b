package com.obratec.ting.android.opensdk.datatrasfer;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;

/**
 * Wraps the callback of a page-load request (tag "page_load..."): passes each result on to it and
 * logs, under the tag, how long the request took from the moment this wrapper was made.
 */
public class OkHttpDataCallback<T> implements ResultCallback<T> {

    private static final String TAG = "OkHttpDataCallback";

    private final ResultCallback<T> callback;
    private final String url;
    private final String tag;
    private final long startTime;

    public OkHttpDataCallback(ResultCallback<T> callback, String url, String tag) {
        this.callback = callback;
        this.url = url;
        this.tag = tag;
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onSuccess(@Nullable T object) {
        logCost("success");
        if (callback != null) {
            callback.onSuccess(object);
        }
    }

    @Override
    public void onError(int code, String message) {
        logCost("error " + code);
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    private void logCost(String result) {
        Logger.d(TAG, tag + " " + url + " " + result + " in " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
