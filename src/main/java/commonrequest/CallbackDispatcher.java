/*
 * Delivers request outcomes to a ResultCallback on the thread of the Handler passed in:
 * postSuccess and postError wrap the outcome in a CallbackTask and hand it to an executor that
 * only posts to that Handler. The task's kind field picks the branch, with 0 calling onSuccess and
 * 1 calling onError, and a null callback makes the task do nothing.
 */
package commonrequest;

import android.os.Handler;

import java.util.concurrent.Executor;

import okhttp3.Headers;

import app.http2.ResultCallback;

public class CallbackDispatcher {
    private final Executor executor;

    public CallbackDispatcher(Handler handler) {
        // execute never runs the task inline; it is queued on the handler's looper and runs later,
        // in the order it was posted.
        this.executor = new Executor() {
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        };
    }

    public <T> void postSuccess(ResultCallback<T> callback, T data, Headers response) {
        this.executor.execute(new CallbackTask<>(0, data, callback, response));
    }

    public <T> void postError(int errorCode, String message, ResultCallback<T> callback) {
        this.executor.execute(new CallbackTask<>(1, errorCode, message, null, callback));
    }

    private class CallbackTask<T> implements Runnable {
        private int kind;
        private int code;
        private String message;
        private ResultCallback<T> callback;
        private T data;
        private Headers response;

        public CallbackTask(int kind, int code, String message, T data, ResultCallback<T> callback) {
            this.kind = kind;
            this.code = code;
            this.message = message;
            this.callback = callback;
            this.data = data;
        }

        public CallbackTask(int kind, T data, ResultCallback<T> callback, Headers response) {
            this.kind = kind;
            this.callback = callback;
            this.data = data;
            this.response = response;
        }

        public void run() {
            if (this.callback != null) {
                if (kind == 0) {
                    this.callback.onSuccess(data);
                } else {
                    this.callback.onError(code, message);
                }
            }
        }
    }
}
