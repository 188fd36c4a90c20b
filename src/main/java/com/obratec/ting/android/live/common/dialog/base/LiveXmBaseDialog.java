/*
 * SafeDialog whose show is gated twice and logs each attempt. It returns when
 * DialogManager.shouldBlock is true for the fixed tag string, and again when the clear-screen
 * manager intercepts the concrete class name. Because the tag is a constant, the block check gives
 * the same answer for every subclass.
 */
package com.obratec.ting.android.live.common.dialog.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.xmutil.Logger;

import app.progress.SafeDialog;

public class LiveXmBaseDialog<T extends Dialog> extends SafeDialog<T> {
    /**
     * Used both as the log tag and as the key passed to DialogManager.shouldBlock.
     */
    private final String tag = "LiveXmBaseDialog";
    public LiveXmBaseDialog(@NonNull Context context) {
        super(context);
    }

    public LiveXmBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        Logger.d(tag, "show()  " + this.getClass().getName());

        if (DialogManager.shouldBlock(tag)) {
            return;
        }

        if (LiveClearScreenManager.getInstance().isInterceptDialog(this.getClass().getName())) {
            Logger.d(tag, "show()  return");
            return;
        }
        super.show();
    }

}
