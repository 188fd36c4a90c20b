package com.obratec.ting.android.host.manager.request;

import android.os.Handler;

import java.util.concurrent.Executor;

import callback.ResultCallback;
import okhttp3.Response;
import requestcallback.ErrorDataCallback;

/**
 * Hands request results to their callbacks on the handler given at construction (CommonRequestM
 * gives the main looper's), in posting order. A null callback is skipped.
 */
public class ResponseDelivery {

    private final Executor executor;

    public ResponseDelivery(final Handler handler) {
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public <T> void deliverSuccess(final ResultCallback<T> callback, final T result, Response response) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public <T> void requestWithCallback(final int code, final String message, final ResultCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /** An error that carries the data parsed from the error body. */
    public void requestWithData(final int code, final String message, final Object errorData, final ErrorDataCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onErrorWithData(code, message, errorData);
                }
            }
        });
    }
}
