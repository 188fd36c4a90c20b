package com.obratec.ting.android.loginservice;

import android.os.Handler;

import app.login3.LoginCallback;

import java.util.concurrent.Executor;

public class CallbackDispatcher {
    private final Executor executor;

    /**
     * Constructs a new instance with a Handler
     *
     * @param handler  不为空
     */
    public CallbackDispatcher(final Handler handler) {
        // Each result is posted to the handler's thread, so callbacks run on that thread and never
        // on the caller's thread.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }


    /**
     * Dispatches error result to caller
     *
     * @param code     request return code
     * @param errorMsg request error message
     * @param callback LoginCallback that is called after result is dispatched
     * @param <T>      LoginCallback type parameter
     */
    public <T> void dispatchError(int code, String errorMsg, LoginCallback<T> callback) {
        // Result type 1 means error; the result value is always null here.
        executor.execute(new ResultRunnable<T>(1, code, errorMsg, null, callback));
    }

    /**
     * Dispatches success result to caller
     *
     * @param callback LoginCallback that is called after result is dispatched
     * @param result   Request result
     * @param <T>      LoginCallback type parameter
     */
    public <T> void dispatchSuccess(LoginCallback<T> callback, T result) {
        // Result type 0 means success; errorCode stays 0 and errorMessage stays null.
        executor.execute(new ResultRunnable<T>(0, result, callback));
    }

    /**
     * Carries one result to the handler's thread; resultType picks which callback method runs.
     */
    private class ResultRunnable<T> implements Runnable {

        private int resultType;
        private int errorCode;
        private String errorMessage;

        private LoginCallback<T> callback;
        private T result;

        public ResultRunnable(int resultType, int errorCode, String errorMessage, T result, LoginCallback<T> callback) {
            this.resultType = resultType;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.callback = callback;
            this.result = result;
        }

        public ResultRunnable(int resultType, T result, LoginCallback<T> callback) {
            this.resultType = resultType;
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            // A null callback drops the result without error; a type other than 0 or 1 calls
            // nothing.
            if (callback != null) {
                if (resultType == 0) {
                    callback.onSuccess(result);
                } else if (resultType == 1) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        }
    }
}
