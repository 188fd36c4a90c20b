/*
 * Singleton listener for app foreground and background transitions that keeps push in step with
 * the app. register adds it to the application's status listeners, sets lastState to 0 and caches
 * the notification permission once. Each return to the foreground rebinds push through the push
 * manager and asks the notification permission manager to check and request permission on the main
 * activity. Going to the background only logs.
 */
package app.push6;

import android.app.Activity;
import android.content.Context;

import app.permissions.NotificationPermissionManager;
import app.push4.XmPushManager;
import appstate.ActivityManagerDetacher;
import app.support2.NotificationHelper;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;

public class PushAppStatusHandler implements ActivityManagerDetacher.AppStatusListener {
    private int lastState = -1;
    private Boolean foregroundFlag = null;
    private Boolean backgroundFlag = null;

    private void applyState(Context context, int state) {
        if (foregroundFlag != null) {
            boolean changed = foregroundFlag.booleanValue();
        }
    }

    private void refreshState() {
        Context context = BaseApplication.getMyApplicationContext();
        applyForeground(context);
        // lastState starts at -1, so the first refresh sets it to 0 and every later refresh
        // returns early.
        if (lastState == 0) {
            return;
        }
        lastState = 0;
    }

    public static PushAppStatusHandler getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Holder class: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final PushAppStatusHandler INSTANCE = new PushAppStatusHandler();

        static PushAppStatusHandler get() {
            return INSTANCE;
        }
    }

    private void applyForeground(Context context) {
        applyState(context, 0);
    }

    public void register() {
        MainApplication.getInstance().addAppStatusListener(this);
        refreshState();
        // The notification permission is read only on the first register call; later registrations
        // keep the cached value.
        if (backgroundFlag == null) {
            backgroundFlag = NotificationHelper.isNotificationEnabled(BaseApplication.getMyApplicationContext());
        }
    }

    public void unregister() {
        MainApplication.getInstance().removeAppStatusListener(this);
    }

    @Override
    public void onAppGoToBackground(Activity activity) {
        PushManager2.logDebug("onAppGoToBackground app回到后台");
    }

    @Override
    public void onAppGoToForeground(Activity activity) {
        refreshState();
        PushManager2.logDebug("onAppGoToForeground ，app回到前台");
        Context context = BaseApplication.getMyApplicationContext();
        XmPushManager.getInstance().rebindOnPushSwitch(context, null);
        NotificationPermissionManager.getInstance().checkAndRequestNotificationPermission(BaseApplication.getMainActivity());
    }
}
