/*
 * Handles the result of removing the subscription session after its last message was deleted while
 * another latest message still exists. On success it refreshes the deleted row using the task's
 * fragment, model and position. It shows a toast for either outcome only in debug mode.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

import androidx.annotation.Nullable;

import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import callback.ResultCallback;

class PrivateChatViewFragmentV2$DeleteSuccessCallback implements ResultCallback<Boolean> {
    final PrivateChatViewFragmentV2$DeleteSingleMsgTask task;

    PrivateChatViewFragmentV2$DeleteSuccessCallback(PrivateChatViewFragmentV2$DeleteSingleMsgTask m) {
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
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("删除失败！");
        }
    }
}
