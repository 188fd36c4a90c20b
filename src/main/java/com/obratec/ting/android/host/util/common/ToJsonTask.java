/*
 * Serializes one object to a JSON string with Gson inside a BackgroundExecutor task, and passes
 * the string to an optional callback from onPostExecute. toJsonAsync creates a new task for each
 * call, sets its callback and executes it with the data.
 */
package com.obratec.ting.android.host.util.common;

import app.util3.BackgroundExecutor;

import com.google.gson.Gson;

public class ToJsonTask extends BackgroundExecutor<Object, Void, String> {
    private JsonResultCallback callback;

    public static void toJsonAsync(Object data, JsonResultCallback callback) {
        ToJsonTask task = new ToJsonTask();
        task.setCallback(callback);
        task.execute(data);
    }

    @Override
    protected String doInBackground(Object... objects) {
        // No argument or a Gson exception yields an empty string instead of null, so the callback
        // always receives a non-null value.
        if (objects != null && objects.length > 0) {
            try {
                Gson gson = new Gson();
                return gson.toJson(objects[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(String jsonStr) {
        super.onPostExecute(jsonStr);
        if (this.callback != null) {
            this.callback.onResult(jsonStr);
        }
    }

    public interface JsonResultCallback {
        void onResult(String json);
    }

    public void setCallback(JsonResultCallback callback) {
        this.callback = callback;
    }
}
