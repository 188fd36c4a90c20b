package app.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification settings of the app: the install channel read from the apk, the finishing touches
 * every app notification gets, and the previous / next state of the notification's play
 * controls.
 */
public class AppConfig2 {
    /** Install channel written into the apk; read once at start. */
    public static String channelInApk;

    /**
     * Gives the builder the app's icon as its small icon, which every shown notification needs.
     */
    public static NotificationCompat.Builder prepareBuilder(Context context, NotificationCompat.Builder builder) {
        if (context != null && builder != null) {
            int icon = context.getApplicationInfo().icon;
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_sync);
        }
        return builder;
    }

    /** Whether the current track is the first or the last of the playing list. */
    public static class NavState {
        public boolean isFirst;
        public boolean isLast;
    }
}
