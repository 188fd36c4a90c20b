package com.obratec.ting.android.opensdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push2.PushGuardManager;

/**
 * Receives the push guard's alarms (registered at run time for "action_push_guard_alarm_type"
 * and "action_push_guard_alarm_index") and hands each action to the guard.
 */
public class AlarmReceiverForPushGuard extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        PushGuardManager.getInstance().onAlarmAction(intent.getAction());
    }
}
