/*
 * Makes notification channels and returns NotificationCompat builders for a default channel and a
 * player channel, and offers two switchable actions: a clipboard check and a cancel of
 * default-channel notifications. Each builder method first calls createChannel. createChannel asks
 * the NotificationManager for the existing channels, keeps or replaces one with the same display
 * name, and records the id in a static set so that later calls skip the system query.
 * ensureDefaultChannel must run before the two actions can do anything, because it stores the
 * application context they use. setEnabled on INSTANCE flips a static flag that both actions check
 * first.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.support2.ClipboardHelper;
import app.util3.TingDataStore;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NotificationHelper {
    /**
     * Holds the ids of channels made in this process, so an id found here makes createChannel
     * return at once. The set lives only in memory, so a new process queries the system again.
     */
    private static HashSet<String> createdChannelIds = new HashSet<>();

    /** The one instance, for callers that switch the helper off and on. */
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * Off once a share command was decoded or the main activity is destroyed: the clipboard check
     * and the notification cancel
     * then do nothing.
     */
    private static volatile boolean enabled = true;

    /** The application context that the default channel was last made with. */
    private static Context appContext;

    /**
     * Writes the static flag, so the change reaches every caller and not just this instance; the
     * field is volatile, so other threads see it.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * The generic clipboard check: reads the clipboard text once and drops the cached copy, so
     * the same text is not handled twice.
     */
    public static void checkClipContent() {
        if (!enabled) {
            return;
        }
        // appContext stays null until ensureDefaultChannel has run with a non-null context, and it
        // is passed on as it is.
        ClipboardHelper.getValue(appContext, false);
        ClipboardHelper.clearCache();
    }

    /** Cancels the notifications that this app posted on the default channel. */
    public static void cancelForegroundNotification() {
        // Returns quietly until ensureDefaultChannel has stored a context.
        if (!enabled || appContext == null) {
            return;
        }
        NotificationManager notificationManager = SystemServiceManager.getNotificationManager(appContext);
        if (notificationManager == null) {
            return;
        }
        // getActiveNotifications lists only this app's posted notifications. Each one is matched
        // by channel id and cancelled by its tag and id pair, which together identify a posted
        // notification.
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            if ("default_channel".equals(notification.getNotification().getChannelId())) {
                notificationManager.cancel(notification.getTag(), notification.getId());
            }
        }
    }

    /**
     * Creates the channel unless one with the same name and id already exists;
     * a channel with the same name but another id is replaced.
     */
    private static void createChannel(Context context, String channelName, String channelName2, int importance) {
        NotificationChannel channel;
        if (context != null && !createdChannelIds.contains(channelName)) {
            NotificationManager notificationManager = SystemServiceManager.getNotificationManager(context);
            if (notificationManager != null) {
                List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
                if (notificationChannels != null && !notificationChannels.isEmpty()) {
                    // Finds the first existing channel whose display name equals channelName2. A
                    // null entry in the list ends the whole method with nothing created.
                    Iterator<NotificationChannel> it = notificationChannels.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            channel = it.next();
                            if (channel == null) {
                                return;
                            }
                            if (TextUtils.equals(channelName2, channel.getName())) {
                                break;
                            }
                        } else {
                            channel = null;
                            break;
                        }
                    }
                } else {
                    channel = null;
                }
                // A matching name and id means the channel already exists. The id is not added to
                // the set on this path, so the next call lists the channels again.
                if (channel != null && TextUtils.equals(channelName, channel.getId())) {
                    return;
                }
                // A matching name with another id gets the old channel deleted. For example,
                // player#2 is deleted when player#3 is requested, so only one channel keeps that
                // name.
                if (!(channel == null || TextUtils.equals(channelName, channel.getId()))) {
                    notificationManager.deleteNotificationChannel(channel.getId());
                }
                NotificationChannel newChannel = new NotificationChannel(channelName, channelName2, importance);
                // Importance 4 (high) and above gets vibration, lights and public lock-screen
                // visibility; lower values are made fully silent. Every caller here passes 2 or 3,
                // so each takes the silent branch.
                if (importance < 4) {
                    newChannel.enableVibration(false);
                    newChannel.enableLights(false);
                    newChannel.setVibrationPattern(new long[]{0});
                    newChannel.setSound(null, null);
                } else {
                    newChannel.enableVibration(true);
                    newChannel.enableLights(true);
                    newChannel.setVibrationPattern(new long[]{0, 200, 0, 200});
                    newChannel.setLockscreenVisibility(1);
                }
                // The player channel name always gets the silent settings plus no badge and public
                // lock-screen visibility, overriding whatever the importance branch set.
                if ("播放器控制栏".equals(channelName2)) {
                    newChannel.setShowBadge(false);
                    newChannel.setLockscreenVisibility(1);
                    newChannel.enableVibration(false);
                    newChannel.enableLights(false);
                    newChannel.setVibrationPattern(new long[]{0});
                    newChannel.setSound(null, null);
                }
                // Once a channel is created, the app cannot change its importance. A different
                // importance therefore needs its own id, as player#2 and player#3 have.
                notificationManager.createNotificationChannel(newChannel);
                createdChannelIds.add(channelName);
            }
        }
    }

    /**
     * Stores the application context for the two switchable actions, then makes the default
     * channel at importance 2. Failures are printed and swallowed, so the caller goes on.
     */
    public static void ensureDefaultChannel(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        try {
            createChannel(context, "default_channel", "默认通知", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel errors are printed and swallowed, and the builder is returned either way. It has
     * vibration, sound and defaults cleared and visibility set to public (1).
     */
    public static NotificationCompat.Builder defaultNotificationBuilder(Context context) {
        try {
            createChannel(context, "default_channel", "默认通知", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel");
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setDefaults(0);
        builder.setVisibility(1);
        return builder;
    }

    public static NotificationCompat.Builder playerNotificationBuilder(Context context) {
        String channelName;
        int importance;

        // player#3 at importance 3 is used only when the stored flag is true and isOppo passes;
        // every other case, including an unset flag, gets player#2 at importance 2. Both ids share
        // one display name, so switching between them deletes the other id in createChannel.
        if (!TingDataStore.getInstance(context).getBooleanWithDefault("android_notification_oppo_priority", false) || !PlatformNotificationUtils.isOppo()) {
            channelName = "player#2";
            importance = 2;
        } else {
            channelName = "player#3";
            importance = 3;
        }

        try {
            createChannel(context, channelName, "播放器控制栏", importance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelName);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setDefaults(0);
        builder.setVisibility(1);
        return builder;
    }
}
