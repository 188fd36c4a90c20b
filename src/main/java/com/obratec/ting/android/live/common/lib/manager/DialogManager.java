/*
 * Process-wide registry of open dialogs, dialog fragments and popup callbacks, held through weak
 * references so that one dismissAll call can close them without keeping them alive. release
 * dismisses everything and drops the singleton, and the next getInstance builds a fresh, empty
 * one.
 */
package com.obratec.ting.android.live.common.lib.manager;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import popup.Callback;

/**
 * 管理弹窗，统一关闭
 */
public class DialogManager {
    private static volatile DialogManager instance;
    /**
     * WeakReference compares by identity, so registering the same dialog twice stores two entries,
     * and cleared references stay in the set until release.
     */
    Set<WeakReference<Dialog>> dialogs = new HashSet<>();
    Set<WeakReference<DialogFragment>> dialogFragments = new HashSet<>();
    Set<WeakReference<Callback>> callbacks = new HashSet<>();

    /**
     * Double-checked locking on the volatile field yields a single instance across threads.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.dismissAll();
            instance.dialogs = null;
            instance.dialogFragments = null;
            instance = null;
        }
    }

    private DialogManager() {

    }

    public  void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialogs.add(new WeakReference<>(dialog));
    }

    public  void dismissAll() {
        if (dialogs != null) {
            for (WeakReference<Dialog> ref : dialogs) {
                Dialog dialog = ref.get();
                // The isShowing check makes already dismissed or duplicate entries harmless.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

        if (dialogFragments != null) {
            for (WeakReference<DialogFragment> ref : dialogFragments) {
                DialogFragment fragment = ref.get();
                if (fragment != null) {
                    fragment.dismiss();
                }
            }
        }

        if (callbacks != null) {
            for (WeakReference<Callback> ref : callbacks) {
                Callback callback = ref.get();
                if (callback != null) {
                    callback.dismiss();
                }
            }
        }
    }

}
