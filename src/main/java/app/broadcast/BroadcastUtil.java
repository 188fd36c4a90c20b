/*
 * Wraps the in-process LocalBroadcastManager, always obtained from the application context, so
 * receivers registered here get only intents sent through that same manager inside this process.
 * sendBroadcast and sendAction quietly skip null or empty input instead of posting, and a receiver
 * must be passed to unregisterReceiver to stop delivery.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * 客户端内部广播工具类
 */
public class BroadcastUtil {
    private static Context getContext() {
        return BaseApplication.getMyApplicationContext();
    }

    public static void registerReceiver(String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        // The filter holds this single action, so a receiver that needs several actions has to be
        // registered once per action.
        filter.addAction(action);

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    public static void sendBroadcast(Intent intent){
        if (intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

    }

    public static void sendAction(String action){
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Builds an intent that carries only the action and no extras, for signals that need no
        // payload.
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) return;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
}
