/*
 * Handles the asynchronous result of a bind request sent by XmPushManager.bindApp. It logs the
 * outcome and, for bind type 1 only, schedules another bindApp call two minutes later while the
 * manager's shared retryCount is below 3. That retry always passes a null callback.
 */
package app.push4;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

class BindCallback implements Callback {
    final XmPushManager manager;
    final int bindType;
    final Context context;
    final OkHttpClient client;
    /**
     * Holds the caller's regId argument, which may be empty; bindApp then looks up a fallback id
     * again on each retry.
     */
    final String regId;
    final int registerType;

    BindCallback(XmPushManager manager, int t, Context ctx, OkHttpClient httpClient, String r, int k, XmPushManager.ErrorCallback<Boolean> callback) {
        this.manager = manager;
        bindType = t;
        context = ctx;
        client = httpClient;
        regId = r;
        registerType = k;
    }

    public void onFailure(Call call, IOException e) {
        String error;
        if (e == null) {
            error = "bindApp failure";
        } else {
            error = "bindApp failure : " + e.getMessage();
        }

        if (bindType == 1) {
            PushErrorCode.BIND_GETUI_APP_FAIL.logFailure("XmPushManager", error);
            // bindApp increments retryCount on each attempt, so this allows three attempts in all:
            // counts 1 and 2 schedule a retry, and count 3 stops.
            if (manager.retryCount.get() < 3) {
                // 120000 ms is two minutes, and the retry runs on the UI thread.
                XmAppHelper.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        manager.bindApp(bindType, context, client, regId, registerType, null);
                    }
                }, 120000);
            }
        }
        Logger.w("XmPushManager", error);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        // A missing body becomes placeholder text, which then fails JSON parsing and so counts as
        // an error.
        String responeString = responseBody == null ? "response is null" : responseBody.string();
        boolean hasError = true;
        if (!TextUtils.isEmpty(responeString)) {
            try {
                JSONObject json = new JSONObject(responeString);
                // optInt returns 0 when "ret" is absent, so a JSON object without it counts as
                // success. Any other ret, empty text or a parse exception leaves hasError true.
                if (json.optInt("ret") == 0) {
                    hasError = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only bind type 1 is retried and logged as a failure; other types just log the response
        // below.
        if (hasError && bindType == 1) {
            if (manager.retryCount.get() < 3) {
                XmAppHelper.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        manager.bindApp(bindType, context, client, regId, registerType, null);
                    }
                }, 120000);
            }
            PushErrorCode.BIND_GETUI_APP_FAIL.logFailure("XmPushManager", "response " + responeString);
        }
        Logger.d("XmPushManager", "bindApp response: " + responeString);
    }
}
