/*
 * Shows a non-cancelable kick-out dialog whose OK button counts down from 5 and clicks itself at
 * 0. show builds the dialog once, resets the count and posts countdownTask on the main thread;
 * each run decrements, relabels the button through updateOkButton and reposts itself one second
 * later. The OK handler cancels the pending tick and, unless an OkButtonInterceptor returns true,
 * makes the host leave the room. Once the host check passes, the kick-out guide event fires
 * whether or not the interceptor handled the click.
 */
package com.obratec.ting.android.live.host.manager.room.kickout;

import android.view.View;
import android.widget.TextView;

import app.async.TaskScheduler;
import app.progress.ConfirmDialogBuilder;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;

import live.room.ui.LiveRoomMessageListener;

import events.GuideEvents;

/**
 * 管理踢出弹窗
 */
public class KickOutPopManager implements KickOutPop {
    private final LiveRoomMessageListener host;
    private ConfirmDialogBuilder dialog;
    protected OkButtonInterceptor listener;

    private boolean autoCountdown = true;
    private int countdown = 5;
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Trace from 5: runs 1 to 5 seconds after show relabel to 4 down to 0. At 0
            // updateOkButton clicks OK, and the repost that follows finds 0 and stops.
            if (countdown > 0) {
                countdown--;
                updateOkButton();
                TaskScheduler.postMainDelayed(countdownTask, 1000);
            }
        }
    };

    public KickOutPopManager(LiveRoomMessageListener host) {
        this.host = host;
    }

    private void updateOkButton() {
        if (dialog != null) {
            View dialogView = dialog.getContentView();

            if (dialogView != null) {
                TextView okBtn = dialogView.findViewById(ViewIds.ok_btn);
                okBtn.setText("我知道了 (" + countdown + "s退出)");
                if (countdown <= 0) {
                    okBtn.performClick();
                    if (countdownTask != null) {
                        TaskScheduler.removeMain(countdownTask);
                    }
                }
            }
        }
    }

    @Override
    public void show(String errMsg) {

        if (host == null || host.getActivity() == null || !host.canUpdateUi()) {
            return;
        }

        // Resetting here makes each show restart the countdown from 5.
        countdown = 5;

        // The dialog is built only on the first show, so errMsg from later calls is unused and the
        // first message stays.
        if (dialog == null) {
            String text = autoCountdown ? "我知道了 (" + countdown + "s退出)" : "我知道了";
            dialog = new ConfirmDialogBuilder<>(host.getActivity())
                    .setMessage(FontUtils.defaultIfEmpty(errMsg, "您的账号已在其他设备登录"))
                    .setOkButton(text, new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            // Cancels the countdown so that a manual tap is not followed by an
                            // automatic click.
                            TaskScheduler.removeMain(countdownTask);
                            if (host == null || !host.canUpdateUi()) {
                                return ;
                            }

                            if (!isHandledByListener()) {
                                host.onRoomLeave();
                            }

                            GuideEvents.getInstance().onKickOutConfirmed();
                        }
                    }).setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

        if (autoCountdown) {
            TaskScheduler.postMainDelayed(countdownTask, 1000);
        }
    }

    @Override
    public void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
        }
        if (countdownTask != null) {
            TaskScheduler.removeMain(countdownTask);
        }
    }

    @Override
    public void setListener(OkButtonInterceptor listener) {
        this.listener = listener;
    }

    @Override
    public void setSize(int width, int height) {
        // Has no effect until show has built the dialog and its window exists.
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().getWindow() != null) {
            dialog.getDialog().getWindow().setLayout(width, height);
        }
    }

    /**
     * Returns false when there is no dialog, no content view or no interceptor; otherwise the
     * interceptor decides, given the OK button view.
     */
    protected boolean isHandledByListener() {
        if (dialog == null) {
            return false;
        }

        View dialogView = dialog.getContentView();
        if (dialogView == null) {
            return false;
        }

        TextView okBtn = dialogView.findViewById(ViewIds.ok_btn);

        return listener != null && listener.interceptOkButton(okBtn);
    }


}
