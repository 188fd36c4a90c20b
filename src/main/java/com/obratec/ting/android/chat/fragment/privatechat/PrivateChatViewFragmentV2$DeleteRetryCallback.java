/*
 * Handles the result of deleting the whole conversation after the single-message delete task found
 * no message left. On success it refreshes the deleted row in the task's fragment, and in debug
 * mode it shows a toast for either outcome.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

import androidx.annotation.Nullable;

import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import callback.ResultCallback;

class PrivateChatViewFragmentV2$DeleteRetryCallback implements ResultCallback<Boolean> {
    final PrivateChatViewFragmentV2$DeleteSingleMsgTask task;

    PrivateChatViewFragmentV2$DeleteRetryCallback(PrivateChatViewFragmentV2$DeleteSingleMsgTask m) {
        this.task = m;
    }

    @Override
    public void onSuccess(@Nullable Boolean result) {
        task.fragment.updateMessage(task.model, task.position);
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("删除成功！");
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Errors change nothing outside debug mode, and the list row is not refreshed.
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("删除失败！");
        }
    }
}
