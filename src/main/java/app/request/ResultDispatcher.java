/*
 * Posts request outcomes to the thread of a given Handler, so a ResultCallback's onSuccess or
 * onError runs there rather than on the worker thread. Each delivery wraps the outcome in a
 * ResultTask and hands it to an Executor that only posts to the handler.
 */
package app.request;

import android.os.Handler;

import java.util.concurrent.Executor;

import okhttp3.Headers;

import app.http2.ResultCallback;

public class ResultDispatcher {

    private final Executor executor;

    public ResultDispatcher(final Handler handler) {
        // Handler posts on one looper run in the order they were made, so outcomes arrive in
        // delivery order.
        executor = new Executor() {

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public <T> void deliverError(int status, String message, ResultCallback<T> callback) {
        executor.execute(new ResultTask<T>(ResultTask.ERROR, status, message, null, callback));
    }

    public <T> void deliverSuccess(ResultCallback<T> callback, T result, Headers response) {
        executor.execute(new ResultTask<T>(ResultTask.SUCCESS, result, callback, response));
    }

    /**
     * Holds either a result or an error code and message, chosen by kind. A success task leaves
     * errorCode at 0, and a null callback makes the task do nothing.
     */
    private class ResultTask<T> implements Runnable {

        public static final int SUCCESS = 0;
        public static final int ERROR = 1;

        private int kind;
        private int errorCode;
        private String errorMessage;
        private T result;
        private ResultCallback<T> callback;
        private Headers response;

        public ResultTask(int kind, int errorCode, String message, T result, ResultCallback<T> callback) {
            this.kind = kind;
            this.errorCode = errorCode;
            this.errorMessage = message;
            this.callback = callback;
            this.result = result;
        }

        public ResultTask(int kind, T result, ResultCallback<T> callback, Headers response) {
            this.kind = kind;
            this.callback = callback;
            this.result = result;
            this.response = response;
        }

        @Override
        public void run() {
            if (callback == null)
                return;

            if (kind == SUCCESS)
                callback.onSuccess(result);
            else
                callback.onError(errorCode, errorMessage);
        }
    }
}
