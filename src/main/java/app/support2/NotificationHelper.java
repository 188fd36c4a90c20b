/*
 * Reports whether the app may post notifications, using NotificationManagerCompat's
 * areNotificationsEnabled for the given context.
 */
package app.support2;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知栏帮助类
 */
public class NotificationHelper {

    /**
     * 判断通知栏是否开启
     *
     * @param context 上下文
     * @return true:开启 false:关闭
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }
}
