/*
 * Queries ActivityManager for the state of the player process and its service. Both helpers catch
 * every exception, print it and fall back to a not-found result (-1 or false).
 */
package app.player4;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class PlayerProcessUtil {

    /**
     * Returns the importance of the first running process whose name equals the hard-coded player
     * process name, or -1 when there is no such process, the service is missing, or a call throws.
     */
    public static int getPlayerProcessImportance(Context context) {
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                        .getRunningAppProcesses();
                if (appProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if (appProcess.processName.equals("com.ximalaya.ting.android:player")) {
                            return appProcess.importance;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 检测 播放器服务是不是真的启动了,这里只检测当前App的播放服务
     *
     * @return true运行中，否则未运行
     */
    public static boolean isPlayerServiceRunning(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            // Integer.MAX_VALUE asks for every running service the platform will report.
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // startsWith on the package name accepts the main process and any of its named
                // sub-processes, such as one ending in :player.
                if (info != null && !TextUtils.isEmpty(info.process) && info.process.startsWith(context.getPackageName())) {
                    ComponentName componentName = info.service;
                    if (componentName != null) {
                        // A matching service that is not in the foreground counts as not running,
                        // so this returns true only once the service has entered foreground state.
                        if (componentName.getClassName().contains("XmPlayerService") && info.foreground) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
