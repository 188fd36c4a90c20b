/*
 * Tracks the single snackbar currently shown and replaces it when a new one arrives. The current
 * bar is held through a weak reference, so getCurrent returns null once it has been collected.
 * Hide and dismiss requests are posted to the main thread and act only on a bar that is showing.
 */
package com.obratec.ting.android.host.manager.apppush;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;

import java.lang.ref.WeakReference;

public final class SnackbarManager {

    private static final String TAG = "k";
    /**
     * Weak reference, so this field alone does not keep the bar reachable.
     */
    private static WeakReference<Snackbar> currentSnackbar;

    public static void clear() {
        // The hide is posted with the bar captured beforehand, so clearing the reference
        // afterwards does not cancel it.
        hideCurrent();
        currentSnackbar = null;
    }

    public static void dismissCurrent() {
        final Snackbar snackbar = getCurrent();
        if (snackbar != null && snackbar.isShowing()) {
            TaskScheduler.runOnMain(new Runnable() {

                @Override
                public void run() {
                    snackbar.dismiss();
                }
            });
        }
    }

    public static void hideCurrent() {
        final Snackbar snackbar = getCurrent();
        if (snackbar != null && snackbar.isShowing()) {
            TaskScheduler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    snackbar.hide(false);
                }
            });
        }
    }

    public static Snackbar getCurrent() {
        return currentSnackbar != null ? currentSnackbar.get() : null;
    }

    /**
     * Acts only on the main looper; from any other thread the bar is not shown. A context that is
     * not an Activity is logged and skipped.
     */
    public static void show3(@NonNull Snackbar snackbar) {
        try {
            Looper myLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            if (myLooper == mainLooper) {
                Activity activity = (Activity) snackbar.getContext();
                showOnActivity(snackbar, activity);
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, "Couldn\'t get Activity from the Snackbar\'s Context. Try calling #show(Snackbar, Activity) instead", e);
        }

    }

    private static void showOnActivity(@NonNull Snackbar snackbar, @NonNull Activity activity) {
        Snackbar current = getCurrent();
        if (current != null) {
            // A bar still on screen is swapped out without animation through the ByReplace calls.
            // A current bar that is hidden or already dismissed is dismissed, and the new bar is
            // then shown normally and becomes current.
            if (current.isShowing() && !current.isDismissed()) {
                current.dismissAnimation(false);
                current.dismissByReplace();
                currentSnackbar = new WeakReference(snackbar);
                snackbar.showAnimation(false);
                snackbar.showByReplace(activity);
                return;
            }

            current.dismiss();
        }

        currentSnackbar = new WeakReference(snackbar);
        snackbar.show(activity);
    }

}
