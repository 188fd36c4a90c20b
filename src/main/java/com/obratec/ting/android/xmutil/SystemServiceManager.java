/*
 * Each typed getter goes through getSystemService, which returns null for a null context or name
 * and logs and returns null when the lookup throws. The helpers built on those getters treat a
 * null service as "do nothing" or false, so callers never need their own null or exception checks.
 * The keyboard helpers chain together: adjustSoftInput picks showSoftInput or
 * hideSoftInputFromWindow, and hideSoftInput first finds the focused view's window token.
 * getStoragePath chooses between the public volume API and a reflective call depending on the API
 * level.
 */
package com.obratec.ting.android.xmutil;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up system services from a context, answering null instead of throwing, and the few
 * service actions (keyboard, clipboard, vibration) that callers share.
 */
public class SystemServiceManager {
    private static final String TAG = "SystemServiceManager";

    /**
     * The one place where lookups can fail. The exception is logged with the service name and
     * becomes null, so every getter below inherits this null-on-failure rule.
     */
    public static Object getSystemService(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            Logger.e(TAG, "getSystemService " + name + " failed", e);
            return null;
        }
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        // Each getter casts the result of getSystemService to its service type; a null result
        // stays null through the cast.
        return (InputMethodManager) getSystemService(context, Context.INPUT_METHOD_SERVICE);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) getSystemService(context, Context.WINDOW_SERVICE);
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) getSystemService(context, Context.AUDIO_SERVICE);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) getSystemService(context, Context.NOTIFICATION_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) getSystemService(context, Context.CONNECTIVITY_SERVICE);
    }

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) getSystemService(context, Context.WIFI_SERVICE);
    }

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) getSystemService(context, Context.ACTIVITY_SERVICE);
    }

    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) getSystemService(context, Context.CLIPBOARD_SERVICE);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return (LayoutInflater) getSystemService(context, Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Puts plain text on the clipboard; false when there is no clipboard or the call fails.
     */
    public static boolean setClipBoardData(Context context, String text) {
        ClipboardManager cm = getClipboardManager(context);
        if (cm == null) {
            return false;
        }
        try {
            // The clip gets a null label and carries only the given text. Exceptions from the
            // clipboard service become false.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "setClipBoardData failed", e);
            return false;
        }
    }

    public static void setVibrator(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(context, Context.VIBRATOR_SERVICE);
        // Returns quietly on devices without vibration hardware, so callers can ask for vibration
        // anywhere.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            vibrator.vibrate(milliseconds);
        } catch (Exception e) {
            Logger.e(TAG, "vibrate failed", e);
        }
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) getSystemService(context, Context.POWER_SERVICE);
        // Answers whether the device is interactive; false also covers the case where PowerManager
        // cannot be obtained.
        return pm != null && pm.isInteractive();
    }

    public static boolean hideSoftInputFromWindow(Context context, IBinder windowToken, int flags) {
        InputMethodManager imm = getInputMethodManager(context);
        // Short-circuits to false, without calling the input method service, when there is no
        // service or no window token, for example for a view not yet attached.
        return imm != null && windowToken != null && imm.hideSoftInputFromWindow(windowToken, flags);
    }

    /**
     * Hides the keyboard from the focused view of the activity (or of the activity the context
     * is); nothing happens when no view has focus.
     */
    public static void hideSoftInput(Context context) {
        // Only an Activity has a current focus to read, so any other context is a no-op.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            hideSoftInputFromWindow(context, focus.getWindowToken(), 0);
        }
    }

    public static boolean showSoftInput(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = getInputMethodManager(view.getContext());
        if (imm == null) {
            return false;
        }
        // Focus is requested first because the input method shows the keyboard for a focused view.
        // The boolean from requestFocus is not checked.
        view.requestFocus();
        return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the keyboard for the view when show is true, else hides it.
     */
    public static void adjustSoftInput(View view, boolean show) {
        if (view == null) {
            return;
        }
        if (show) {
            showSoftInput(view);
        } else {
            // Hiding uses the view's own window token. Before the view is attached the token is
            // null, and the call returns without effect.
            hideSoftInputFromWindow(view.getContext(), view.getWindowToken(), 0);
        }
    }

    /**
     * Paths of the mounted storage volumes (internal shared storage first, then SD cards).
     */
    public static String[] getStoragePath(Context context) {
        StorageManager sm = (StorageManager) getSystemService(context, Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }
        // From API 30 the public StorageVolume.getDirectory is used, and volumes that give no
        // directory are skipped, so the array may be empty but is not null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<String> paths = new ArrayList<>();
            for (StorageVolume volume : sm.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (dir != null) {
                    paths.add(dir.getAbsolutePath());
                }
            }
            return paths.toArray(new String[0]);
        }
        try {
            // Below API 30 the volume paths come from StorageManager's getVolumePaths method,
            // looked up by reflection. Any failure, including the method being absent, is logged
            // and gives null.
            Method method = StorageManager.class.getMethod("getVolumePaths");
            return (String[]) method.invoke(sm);
        } catch (Exception e) {
            Logger.e(TAG, "getStoragePath failed", e);
            return null;
        }
    }
}
