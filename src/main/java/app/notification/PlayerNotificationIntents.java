/*
 * Builds and caches the PendingIntents behind the player notification's buttons. Play/pause, next,
 * previous, close, like, plus time and less time are broadcasts to PlayerReceiver, while show-list
 * and sign-in open a configured activity. Each getter creates its intent once, using a null test
 * repeated under a lock on XmPlayerService.class, and returns the cached instance afterwards.
 * configure sets the context, app package and activity class, then builds all intents on a
 * background thread. The package picks each action string only when an intent is first built. So
 * configure must run before the first getter call, and later package changes do not rebuild cached
 * intents.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.storage2.MmkvUtil;
import app.util3.BackgroundExecutor;

import com.obratec.ting.android.opensdk.player.receive.PlayerReceiver;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;

public class PlayerNotificationIntents {

    /**
     * May be null when constructed with a null context; getContext then falls back to the player
     * service's application context.
     */
    private Context context;
    private PendingIntent playPauseIntent;
    private PendingIntent nextIntent;
    private PendingIntent preIntent;
    private PendingIntent closeIntent;
    private PendingIntent lessTimeIntent;
    private PendingIntent likeIntent;
    private PendingIntent plusTimeIntent;
    private PendingIntent signinIntent;
    private PendingIntent showListIntent;
    /**
     * Broadcast built from a bare Intent with no action and no target component.
     */
    private PendingIntent emptyIntent;
    private String appPackage;
    /**
     * Activity opened by the show-list and sign-in intents. While it is null, those two getters
     * return null and cache nothing.
     */
    private Class activityClass;

    public PlayerNotificationIntents(Context context) {
        this.context = context;
    }

    /**
     * Returns null if no context was given and the player service has no instance; the getters
     * then pass that null context to PendingIntent.
     */
    private Context getContext() {
        if (this.context == null && (XmPlayerService.getInstance() != null)) {
            this.context = XmPlayerService.getInstance().getApplicationContext();
        }
        return this.context;
    }



    /**
     * The stored value is read on every call with a default of true, so a missing key also yields
     * FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT. FLAG_UPDATE_CURRENT keeps an existing PendingIntent
     * with the same identity and replaces its extras.
     */
    public static int getPendingIntentFlags() {
        // FLAG_IMMUTABLE can be switched off through the stored config
        if (MmkvUtil.getDefaultStore().getBoolean("item_notification_flag_immutable_fix", true)) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Runs on the background thread started by configure, so getters on the notification path
     * usually find their intent already built. Show-list and sign-in do nothing here while no
     * activity class is set.
     */
    private void prefetchIntents() {
        getPlayPauseIntent();
        getNextIntent();
        getPreIntent();
        getCloseIntent(); 
        getLikeIntent();
        getShowListIntent();
        getSigninIntent();
        getPlusTimeIntent();
        getLessTimeIntent();
        getEmptyIntent();
    }

    PendingIntent getEmptyIntent() {
        // The unlocked test is a fast path once the intent exists. The second test inside the lock
        // stops two threads from both creating it.
        if (emptyIntent != null) return emptyIntent;
        synchronized (XmPlayerService.class) {
            if (emptyIntent == null) {
                // Each getter passes its own NotificationIds request code, which, together with
                // the intent's action and target, makes up the PendingIntent's identity.
                emptyIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.emptyRequestCode, new Intent(), getPendingIntentFlags());
            }
        }
         return emptyIntent;
    }


    PendingIntent getLessTimeIntent() {
        if (lessTimeIntent != null) return lessTimeIntent;
        synchronized (XmPlayerService.class) {
            if (lessTimeIntent == null) {
                String action;
                // Only the package "com.obratec.ting.android" gets the _MAIN action variant; any
                // other or null package gets the plain action.
                if ("com.obratec.ting.android".equals(appPackage)) {
                    action = "com.obratec.ting.android.ACTION_LESS_TIME_MAIN";
                } else{
                    action = "com.obratec.ting.android.ACTION_LESS_TIME";
                }
                Intent intent = new Intent(action);
                intent.putExtra("from_notification", true);
                // If building throws, the exception is printed and lessTimeIntent stays null. That
                // call returns null, and the next call tries to build it again.
                try {
                    intent.setClass(getContext(), PlayerReceiver.class);
                    lessTimeIntent = PendingIntent.getBroadcast(getContext(),
                            NotificationIds.lessTimeRequestCode, intent, getPendingIntentFlags());
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
         return lessTimeIntent;
        }
    }

    PendingIntent getLikeIntent() {
        if (likeIntent != null) return likeIntent;
        synchronized (XmPlayerService.class) {
            if (likeIntent == null) {
                Intent intent = new Intent("com.obratec.ting.android.ACTION_LIKE");
                intent.setClass(getContext(), PlayerReceiver.class);
                intent.putExtra("from_notification", true);
                likeIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.likeRequestCode, intent, getPendingIntentFlags());
             }
        }
        return likeIntent;
    }

    /**
     * Returns null without caching when activityClass is unset. A later configure that sets the
     * class lets the next call build the intent.
     */
    @Nullable
    PendingIntent getShowListIntent() {
        if (activityClass == null) {
            return null;
        }
        if (showListIntent != null) return showListIntent;
        synchronized (XmPlayerService.class) {
            if (showListIntent == null) {
                // Explicit intent to the configured activity, carrying the show-list action and
                // the notification_entry extra.
                Intent intent = new Intent(getContext(), activityClass);
                intent.setAction("com.obratec.ting.android.ACTION_SHOW_LIST");
                intent.putExtra("notification_entry", "com.obratec.ting.android.EXTRY_NOTIFICATION_TO_MAINACTIVITY");
                showListIntent = PendingIntent.getActivity(getContext(), NotificationIds.showListRequestCode, intent, getPendingIntentFlags());
            }
        }
        return showListIntent;
    }

    PendingIntent getNextIntent() {
        if (nextIntent != null) return nextIntent;
        synchronized (XmPlayerService.class) {
            if (nextIntent == null) {
                String action;
                if ("com.obratec.ting.android".equals(appPackage)) {
                    action = "com.obratec.ting.android.ACTION_CONTROL_PLAY_NEXT_MAIN";
                } else {
                    action = "com.obratec.ting.android.ACTION_CONTROL_PLAY_NEXT";
                }
                Intent intent = new Intent(action);
                intent.putExtra("from_notification", true);
                intent.setClass(getContext(), PlayerReceiver.class);
                nextIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.nextRequestCode, intent, getPendingIntentFlags());
            }
        }
        return nextIntent;
    }

    PendingIntent getPlusTimeIntent() {
        if (plusTimeIntent != null) return plusTimeIntent;
        synchronized (XmPlayerService.class) {
            if (plusTimeIntent == null) {

                String action;
                if ("com.obratec.ting.android".equals(appPackage)) {
                    action = "com.obratec.ting.android.ACTION_PLUS_TIME_MAIN";
                } else{
                    action = "com.obratec.ting.android.ACTION_PLUS_TIME";
                }
                Intent intent = new Intent(action);
                intent.putExtra("from_notification", true);
                intent.setClass(getContext(), PlayerReceiver.class);
                // As with less time, a thrown exception leaves plusTimeIntent null, so this call
                // returns null and the next call retries.
                try {
                    plusTimeIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.plusTimeRequestCode, intent, getPendingIntentFlags());
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return plusTimeIntent;
    }

    PendingIntent getPreIntent() {
        if (preIntent != null) return preIntent;
        synchronized (XmPlayerService.class) {
            if (preIntent == null) {
                String action;
                if ("com.obratec.ting.android".equals(appPackage)) {
                    action = "com.obratec.ting.android.ACTION_CONTROL_PLAY_PRE_MAIN";
                } else{
                    action = "com.obratec.ting.android.ACTION_CONTROL_PLAY_PRE";
                }
                Intent intent = new Intent(action);
                intent.putExtra("from_notification", true);
                intent.setClass(getContext(), PlayerReceiver.class);
                preIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.preRequestCode, intent, getPendingIntentFlags());
             }
        }
        return preIntent;
    }

    PendingIntent getCloseIntent() {
        if (closeIntent != null) return closeIntent;
        synchronized (XmPlayerService.class) {
            if (closeIntent == null) {
                String action;
                // Here the _MAIN variant is keyed on "com.obratec.live", not on the package the other
                // getters compare against.
                if ("com.obratec.live".equals(appPackage)) {
                    action = "com.obratec.ting.android.ACTION_CLOSE_MAIN";
                } else {
                    action = "com.obratec.ting.android.ACTION_CLOSE";
                }
                Intent intent = new Intent(action);
                intent.setClass(getContext(), PlayerReceiver.class);
                intent.putExtra("from_notification", true);
                // Close sets the receiver class before the extra, unlike some getters. The order
                // does not change the resulting intent.
                closeIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.closeRequestCode, intent, getPendingIntentFlags());
            }
        }
        return closeIntent;
    }

    PendingIntent getSigninIntent() {
        if (activityClass == null) {
            return null;
        }
        if (signinIntent != null) return signinIntent;
        synchronized (XmPlayerService.class) {
            if (signinIntent == null) {
                Intent intent = new Intent(getContext(), activityClass);
                // Same target and extra as show-list; only the sign-in action and its own request
                // code tell the two apart.
                intent.setAction("com.obratec.ting.android.ACTION_SHOW_SIGNIN");
                intent.putExtra("notification_entry", "com.obratec.ting.android.EXTRY_NOTIFICATION_TO_MAINACTIVITY");
                signinIntent = PendingIntent.getActivity(getContext(), NotificationIds.signinRequestCode, intent, getPendingIntentFlags());
             }
        }
        return signinIntent;
    }

    /**
     * The only public getter, for callers outside this package; like the others, it builds on
     * first use when the prefetch has not finished yet.
     */
    public PendingIntent getPlayPauseIntent() {
        if (playPauseIntent != null) return playPauseIntent;
        synchronized (XmPlayerService.class) {
            if (playPauseIntent == null) {
                String action;
                if ("com.obratec.ting.android".equals(appPackage)) {
                    action = "com.obratec.ting.android.ACTION_CONTROL_START_PAUSE_MAIN";
                } else {
                    action = "com.obratec.ting.android.ACTION_CONTROL_START_PAUSE";
                }
                Intent intent = new Intent(action);
                intent.putExtra("from_notification", true);
                intent.setClass(getContext(), PlayerReceiver.class);
                playPauseIntent = PendingIntent.getBroadcast(getContext(), NotificationIds.playPauseRequestCode, intent, getPendingIntentFlags());
            }
        }
        return playPauseIntent;
    }


    /**
     * Replaces the context even when one was already set, but does not clear cached intents.
     * Intents built earlier keep the actions chosen from the old package. Prefetch runs
     * asynchronously and may overlap with getter calls on other threads. The lock still leaves
     * each field with a single instance.
     */
    void configure(Context context, String appPackage, Class activityClass) {
        this.context = context;
        this.appPackage = appPackage;
        this.activityClass = activityClass;
        BackgroundExecutor.execute(() -> {
            prefetchIntents();
        });

    }

}
