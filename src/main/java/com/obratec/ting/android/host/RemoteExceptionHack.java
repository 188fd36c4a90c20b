/*
 * Hooks the process's ActivityThread main handler by reflection so that every main-thread system
 * message passes through a custom Handler.Callback first. install works once: it reads the crash
 * message code from ActivityThread$H, builds the callback, places it in the handler's mCallback,
 * then takes ActivityThread's mServices map. The callback consumes the crash message and reports
 * service stop or unbind messages that arrive while the screen is off and the player is playing.
 * Static fields shared by install and the callback hold the crash code, the cached process name,
 * the service map and a counter that caps error logs at five.
 */
package com.obratec.ting.android.host;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.opensdk.model.PlayExceptionModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.notification.PlatformNotificationUtils;

import app.playback2.PlayExceptionCollector;

import app.util3.AppForegroundUtil;
import app.util3.SystemUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Installs a callback on ActivityThread's main handler that swallows scheduled crash
 * messages and reports service stops while the player is playing.
 */
public class RemoteExceptionHack {

    static int getScheduleCrashMsgWhat() {
        return sScheduleCrashMsgWhat;
    }

    /**
     * Fallback used when reading SCHEDULE_CRASH by reflection fails. Otherwise install overwrites
     * it with the platform's value.
     */
    private static int sScheduleCrashMsgWhat = 134;
    /**
     * Set before any reflection runs, so a failed install is never retried.
     */
    private static boolean installed;
    /**
     * Filled lazily on the first stop or unbind message.
     */
    private static String sProcessName;
    /**
     * The ActivityThread map object itself, not a copy, looked up with msg.obj. It stays null if
     * install could not read it.
     */
    private static ArrayMap sServices;
    /**
     * Counts the error logs sent, and only up to five.
     */
    private static int sStopServiceCount;

    static String getProcessName() {
        return sProcessName;
    }

    static ArrayMap getServices() {
        return sServices;
    }

    static int getStopServiceCount() {
        return sStopServiceCount;
    }

    static void setProcessName(String n) {
        sProcessName = n;
    }

    static void setStopServiceCount(int c) {
        sStopServiceCount = c;
    }

    public static void install(boolean open) {
        if (!installed) {
            installed = true;
            try {
                Class<?> activityThreadH = Class.forName("android.app.ActivityThread$H");
                Field field1 = activityThreadH.getDeclaredField("SCHEDULE_CRASH");
                // SCHEDULE_CRASH is a static field, so it is read with a null receiver.
                sScheduleCrashMsgWhat = (int) field1.get(null);
                Logger.i("RemoteExceptionHack", "get mScheduleCrashMsgWhat success");
            } catch (Throwable e1) {
                // When the code cannot be read, the default stays and install goes on. Only an
                // exception thrown from the logging itself aborts install.
                try {
                    Logger.i("RemoteExceptionHack", "get mScheduleCrashMsgWhat failed");
                    e1.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    return;
                }
            }


            try {
                Handler.Callback callback = new Handler.Callback() {
                    // Returning true marks the message as handled, so Handler skips the H
                    // handler's own handleMessage. Returning false lets ActivityThread process it
                    // as usual.
                    @Override
                    public boolean handleMessage(Message msg) {
                        try {
                            Logger.i("RemoteExceptionHack", msg.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The crash message is consumed here, so ActivityThread never acts on it.
                        if (msg.what == getScheduleCrashMsgWhat()) {
                            return true;
                        }

                        // ActivityThread.H messages that stop or unbind a service
                        if (msg.what == 116 || msg.what == 122) {
                            if (getProcessName() == null) {
                                setProcessName(AppForegroundUtil.getProcessName(BaseApplication.getMyApplicationContext()));
                            }
                            String currService = null;
                            // If sServices is null, currService stays null and every report
                            // carries the text "null".
                            if (getServices() != null) {
                                Object curr = getServices().get(msg.obj);
                                currService = curr == null ? null : curr.toString();
                            }
                            Context context = BaseApplication.getMyApplicationContext();
                            // Reports go out only when the screen is off and the player service is
                            // playing. The Log.d below runs for every stop or unbind message.
                            if (context != null && !SystemUtil.isScreenOn(context)) {
                                XmPlayerService xmPlayerService = XmPlayerService.getInstance();
                                if (xmPlayerService != null && xmPlayerService.isPlaying()) {
                                    String notificationOpen;
                                    // Reading the notification state may throw. In that case the
                                    // reports carry "error-" followed by the exception class name
                                    // instead of true or false.
                                    try {
                                        notificationOpen = String.valueOf(PlatformNotificationUtils.areNotificationsEnabled3(BaseApplication.getMyApplicationContext()));
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                        notificationOpen = "error-" + throwable.getClass().getName();
                                    }

                                    PlayExceptionModel model = new PlayExceptionModel();
                                    model.stopService = true;
                                    // For example, a 116 message whose service lookup fails, with
                                    // notifications enabled, gives
                                    // "116,<process>,null,notificationOpen=true".
                                    model.errorMsg = msg.what + "," + getProcessName() + "," + currService +",notificationOpen=" + notificationOpen;
                                    PlayExceptionCollector.collectFromService(model);

                                    XDCSCollectUtil.statErrorToXDCS("StopService", "XmPlayerService.isPlaying() ," + getProcessName() + ",msg=" + msg.toString() + ",curService=" + currService + ",notificationOpen=" + notificationOpen);

                                    // The counter never resets, so at most five error logs are
                                    // sent per process while open is true.
                                    if (open && getStopServiceCount() < 5) {
                                        setStopServiceCount(getStopServiceCount() + 1);
                                        try {
                                            logging.ErrorLogger.logError("RemoteExceptionHack", "RemoteExceptionHack", new Throwable("StopService-" + msg.what + "-" + currService + ",notificationOpen=" + notificationOpen));
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }
                            Log.d("StopService", "what=" + msg.what + ",msg=" + msg.toString() + ",sProcessName=" + getProcessName() + ",curService=" + currService);


                        }
                        // All other messages, stop and unbind included, still reach
                        // ActivityThread.
                        return false;
                    }
                };

                Class<?> threadClass = Class.forName("android.app.ActivityThread");
                Field field = threadClass.getDeclaredField("mH");
                field.setAccessible(true);
                // currentActivityThread is static, so it is invoked with a null receiver.
                Method method = threadClass.getDeclaredMethod("currentActivityThread", new Class[0]);
                Object currentActivityThread = method.invoke(null, new Object[0]);
                Handler handler = (Handler) field.get(currentActivityThread);

                Field callbackField = Handler.class.getDeclaredField("mCallback");
                callbackField.setAccessible(true);
                // This overwrites any callback already set on the handler.
                callbackField.set(handler, callback);

                // mServices is read after the callback is installed. If this lookup throws, the
                // callback stays active with sServices null.
                Field servicesField = threadClass.getDeclaredField("mServices");
                servicesField.setAccessible(true);
                sServices = (ArrayMap) servicesField.get(currentActivityThread);
            } catch (Throwable throwable) {
                // Any reflection failure here leaves installed true and the handler untouched,
                // unless the failure came after mCallback was set.
                throwable.printStackTrace();
            }
        }
    }

}
