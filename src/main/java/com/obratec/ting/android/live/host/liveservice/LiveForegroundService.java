/*
 * Runs an Android service in the foreground with an ongoing notification, and a bind returns a
 * binder with no methods. Both onCreate and onStartCommand call startForegroundSafely, which tries
 * three ways in order. First it uses the normal notification with the microphone service type,
 * then the same notification with no type. Last it builds a fallback notification on a
 * low-importance channel it creates itself. If all three throw, it logs the failure and stops the
 * service. Every attempt uses notification id 100, so each later call replaces the same
 * notification rather than adding one.
 */
package com.obratec.ting.android.live.host.liveservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.obratec.ting.android.live.host.R;

import app.log2.LamiaLogger;

import app.res.DrawableIds;

import app.notification.NotificationHelper;

public class LiveForegroundService extends Service {
    private final LocalBinder binder = new LocalBinder();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android expects a service started with startForegroundService to call startForeground
        // promptly, so this happens before any intent is handled.
        String initContent = getString(R.string.live_service_notification_default_content);
        startForegroundSafely(initContent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String defaultContent = getString(R.string.live_service_notification_default_content);
        // The extra is used only when the intent is non-null and its extra_content is non-empty. A
        // null intent, a missing extra or an empty string all give the default text.
        String notificationText = (intent != null && intent.hasExtra("extra_content")
                && !TextUtils.isEmpty(intent.getStringExtra("extra_content")))
                ? intent.getStringExtra("extra_content")
                : defaultContent;
        startForegroundSafely(notificationText);
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification when the service leaves the foreground.
        stopForeground(true);
    }

    /**
     * The notification is marked ongoing and not auto-cancelled, so it stays for as long as the
     * service is in the foreground.
     */
    private Notification buildNotification(String content) {
        return NotificationHelper
                .defaultNotificationBuilder(this)
                .setContentTitle(getString(R.string.live_service_notification_title))
                .setContentText(content)
                .setSmallIcon(DrawableIds.notify_notification_icon)
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
    }

    /**
     * The fallback skips NotificationHelper and always shows the default text, not the caller's
     * content.
     */
    private Notification buildFallbackNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created only when it is absent, so repeated fallbacks reuse it.
        if (manager != null && manager.getNotificationChannel("live_foreground_service") == null) {
            NotificationChannel channel = new NotificationChannel(
                    "live_foreground_service",
                    getString(R.string.live_service_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
            );
            manager.createNotificationChannel(channel);
        }

        return new NotificationCompat.Builder(this, "live_foreground_service")
                .setContentTitle(getString(R.string.live_service_notification_title))
                .setContentText(getString(R.string.live_service_notification_default_content))
                .setSmallIcon(DrawableIds.notify_notification_icon)
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
    }

    private void startForegroundSafely(String content) {
        // Each || step runs only if the one before returned false. For example, if the
        // microphone-typed start throws, the untyped start is tried next.
        if (tryStartForeground(content, true) ||
                tryStartForeground(content, false) ||
                startFallbackForeground()) {
            return;
        }

        LamiaLogger.INSTANCE.log("CalraVioRoom", "startForeground all failed, stopSelf");
        stopServiceSafely();
    }

    /**
     * Returns false after logging any Throwable, including one thrown while building the
     * notification.
     */
    private boolean tryStartForeground(String content, boolean withMicrophoneType) {
        try {
            Notification notification = buildNotification(content);
            startForegroundCompat(notification, withMicrophoneType);
            return true;
        } catch (Throwable t) {
            LamiaLogger.INSTANCE.log(
                    "CalraVioRoom",
                    "startForeground error withType=" + withMicrophoneType + " " + t.getMessage()
            );
            return false;
        }
    }

    private boolean startFallbackForeground() {
        try {
            Notification fallbackNotification = buildFallbackNotification();
            startForegroundCompat(fallbackNotification, true);
            return true;
        } catch (Throwable t) {
            LamiaLogger.INSTANCE.log(
                    "CalraVioRoom",
                    "startForeground error with fallback notification " + t.getMessage()
            );
            return false;
        }
    }

    private void startForegroundCompat(Notification notification, boolean withMicrophoneType) {
        // The typed overload is used only on API 30 (R) and above. On older versions, or when
        // withMicrophoneType is false, the untyped call runs instead.
        if (withMicrophoneType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                    100,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            );
            return;
        }

        startForeground(100, notification);
    }

    private void stopServiceSafely() {
        // A failure in stopForeground is ignored so that stopSelf still runs.
        try {
            stopForeground(true);
        } catch (Throwable ignored) {
        }
        stopSelf();
    }

    /**
     * An empty binder: clients that bind get a handle that exposes no operations.
     */
    public class LocalBinder extends Binder {
    }
}
