/*
 * Dialog base that remembers the looper of the thread that built it. It reports through
 * XDCSCollectUtil.statErrorToXDCS, tagged DialogLooper with a stack trace, when it is built off
 * the main thread or dismissed from a different looper. dismiss swallows exceptions. show returns
 * without showing when the owning Activity is finishing or destroyed, and rethrows show errors
 * only when SchemeConfig.debugMode is set.
 */
package app.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.config3.SchemeConfig;

import com.obratec.ting.android.framework.manager.GlobalGrayManager;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;

/**
 * 记录不在创建线程上调用 dismiss 的情况，并吞掉 show/dismiss 的异常
 **/
public class SafeDialog<T extends Dialog> extends BaseDialog<T> {

    /**
     * Looper that was current at construction. It is null if the constructing thread has none, in
     * which case any dismiss on a looper thread gets reported.
     */
    private Looper looper;

    public SafeDialog(@NonNull Context context) {
        super(context);
        captureLooper();
    }

    public SafeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        captureLooper();
    }

    private void captureLooper() {
        // Only reports; construction still goes ahead on a background thread.
        if (android.os.Looper.getMainLooper() != android.os.Looper.myLooper()) {
            XDCSCollectUtil.statErrorToXDCS("DialogLooper", "no main looper " + android.util.Log.getStackTraceString(new Throwable()));
        }
        looper = android.os.Looper.myLooper();
    }

    @Override
    public void dismiss() {
        // Compares by reference. A report is sent whenever dismiss runs on a looper other than the
        // captured one, and the dismiss still proceeds.
        if (looper != android.os.Looper.myLooper()) {
            XDCSCollectUtil.statErrorToXDCS("DialogLooper", "dismiss no equal initLooper " + android.util.Log.getStackTraceString(new Throwable()));
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalGrayManager.applyGlobalGray(getWindow());
    }

    @Override
    public void show() {
        Context context = getContext();
        // The finishing and destroyed check applies only when the context is an Activity; any
        // other context goes straight to super.show.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        try {
            super.show();
        } catch (Throwable e) {
            // Outside debug mode, any Throwable from show, including Errors, is dropped silently.
            if (SchemeConfig.debugMode) {
                throw e;
            }
        }
    }

    private String dialogId;

    /**
     * Names the dialog (e.g. "baseBottomDialog"), so the kind of dialog shown can be told.
     */
    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
