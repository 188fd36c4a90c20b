/*
 * Adapts a TaskCallback to BackgroundExecutor: doInBackground asks the callback's runInBackground
 * for the value, and onPostExecute hands that value to onResult. Because the callback sits behind
 * a weak reference, the task does not keep it reachable; once it is collected, both steps skip it
 * without error.
 */
package com.obratec.ting.android.live.app.debug;

import app.util3.BackgroundExecutor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Background task that holds its callback only weakly.
 */
public class WeakAsyncTask<Params, Progress, Result> extends BackgroundExecutor<Params, Progress, Result> {
    private WeakReference<WeakAsyncTask.TaskCallback<Params, Progress, Result>> taskRef;

    public static <Params, Progress, Result> WeakAsyncTask<Params, Progress, Result> create(WeakAsyncTask.TaskCallback<Params, Progress, Result> callback) {
        return new WeakAsyncTask<>(callback);
    }

    public WeakAsyncTask(WeakAsyncTask.TaskCallback<Params, Progress, Result> callback) {
        taskRef = new WeakReference<>(callback);
    }

    /**
     * Null when no reference exists or the callback has been collected; every hook checks for
     * that.
     */
    private WeakAsyncTask.TaskCallback getCallback() {
        return taskRef != null ? taskRef.get() : null;
    }

    @Override
    protected Result doInBackground(Params... objects) {
        WeakAsyncTask.TaskCallback taskCallback = getCallback();
        // A Void[] argument array returns null without calling the callback.
        return objects instanceof
                Void[] ? null : (taskCallback != null ? (Result) taskCallback.runInBackground(objects) : null);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        WeakAsyncTask.TaskCallback callback = getCallback();
        // Both branches end in onResult; a Void result is passed on as null.
        if (result instanceof Void) {
            if (callback != null) {
                callback.onResult((Result) null);
            }
        } else if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected void onProgressUpdate(Progress... objects) {
        super.onProgressUpdate(objects);
        WeakAsyncTask.TaskCallback callback = getCallback();
        if (objects instanceof Void[]) {
            if (callback != null) {
                callback.onResult((Result) null);
            }
        } else if (callback != null) {
            callback.onResult(objects);
        }
    }

    /**
     * runInBackground supplies the value in doInBackground; onResult receives the posted result.
     */
    public interface TaskCallback<Params, Progress, Result> {
        void onResult(Result result);

        Params runInBackground(Params... params);

    }
}
