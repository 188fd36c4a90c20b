package app.push4;

import android.content.Context;

import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;

/**
 * Posted by {@link XmPushManager#bindApp} while no Getui client id is known: tries the bind again
 * with the id stored by then.
 */
class RegisterRetryTask implements Runnable {
    private final XmPushManager manager;
    private final int bindType;
    private final Context context;
    private final OkHttpClient httpClient;
    private final int registerType;
    @Nullable
    private final XmPushManager.ErrorCallback<Boolean> callback;

    RegisterRetryTask(XmPushManager manager, int bindType, Context context, OkHttpClient httpClient,
                      int registerType, @Nullable XmPushManager.ErrorCallback<Boolean> callback) {
        this.manager = manager;
        this.bindType = bindType;
        this.context = context;
        this.httpClient = httpClient;
        this.registerType = registerType;
        this.callback = callback;
    }

    @Override
    public void run() {
        XmPushManager.retryRegister(manager, bindType, context, httpClient, registerType, callback);
    }
}
