package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for Getui's push SDK entry point, which no registry serves. No push service runs here:
 * no client id is ever handed out, so the app's own code takes its "not registered" paths.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushActivity;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
    }

    /** No push server, so no client id. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean setSilentTime(Context context, int beginHour, int duration) {
        return beginHour >= 0 && beginHour < 24 && duration >= 0 && duration <= 23;
    }

    /** Nothing to send feedback to: reports that it was not sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public void openNotification(Context context) {
    }

    /** Not public in the SDK; the app reaches it by reflection. */
    private void registerPushActivity(Context context, Class<?> activityClass) {
        pushActivity = activityClass;
    }
}
