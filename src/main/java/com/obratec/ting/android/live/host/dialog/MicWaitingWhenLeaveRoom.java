/*
 * Shows a ConfirmDialogBuilder dialog over the top activity instead of the inherited fragment
 * dialog. show and dismissAllowingStateLoss are overridden to drive that builder rather than a
 * fragment transaction. Its buttons forward to the stored OnLiveActionListener, and its dismissal
 * signals mOnDestroyHandle.
 */
package com.obratec.ting.android.live.host.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.framework.BaseApplication;

import app.progress.ConfirmDialogBuilder;

public class MicWaitingWhenLeaveRoom extends MicConnectedWhenLeaveRoom {

    String title;
    String positiveText;
    String negativeText;
    protected OnLiveActionListener actionListener;
    protected ConfirmDialogBuilder<?> dialog;

    @Override
    public void setActionListener(OnLiveActionListener actionListener) {
        super.setActionListener(actionListener);
        // A copy is kept here because the builder's button callbacks read actionListener from this
        // class.
        this.actionListener = actionListener;
    }

    @Override
    public void show(FragmentManager transaction, String tag) {
        showDialog(transaction, tag);
    }

    public void showDialog(FragmentManager transaction, String tag) {
        // The builder is created once and reused. Each call sets the message, both buttons and the
        // dismiss listener again before showing.
        if (dialog == null) {
            dialog = new ConfirmDialogBuilder<>(BaseApplication.getTopActivity());
        }
        dialog.setMessage(title);

        // The OK button calls onFinish and the cancel button calls onConfirm; either does nothing
        // without a listener.
        dialog.setOkButton(positiveText, new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                if (actionListener != null) {
                    actionListener.onFinish();
                }
            }
        });

        dialog.setCancelButton(negativeText, new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });

        // Closing the builder's dialog signals mOnDestroyHandle, matching what the parent does in
        // onDestroyView.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != mOnDestroyHandle) {
                    mOnDestroyHandle.onReady();
                }
            }
        });

        dialog.showConfirm();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Closes only the builder's dialog, and does nothing if showDialog has never run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
