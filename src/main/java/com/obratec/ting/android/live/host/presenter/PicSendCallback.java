/*
 * Applies the send result of an uploaded picture to the message held by the PicUploadCallback it
 * was built with, and reaches the presenter and view through that same callback. Success marks
 * status 1 and takes the server message id, and errors follow the same code ranges as text sends.
 */
package com.obratec.ting.android.live.host.presenter;

import android.text.TextUtils;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.liveim.chatroom.message.SendMessageResult;

import live.roomcore.RoomLifecycle;

import app.live.stay.RoomStayPresenter;

import chatroom.ChatRoomConnectionManager;

class PicSendCallback implements ChatRoomConnectionManager.SendCallback {
    final PicUploadCallback uploadCallback;

    PicSendCallback(PicUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onProgress(long uniqueId) {
        // Keeps the displayed entry's unique id in step with the id the service assigns.
        this.uploadCallback.message.mUniqueId = uniqueId;
    }

    @Override
    public void onResult(SendMessageResult sendMessageResult) {
        // This runs before the view check, so the live_report timer is notified even when the page
        // cannot update.
        if (uploadCallback.presenter.getRoomCore() != null && uploadCallback.presenter.getRoomCore().isReplayAllowed() && uploadCallback.presenter.getRoomCore().getService("live_report") != null) {
            RoomLifecycle service = uploadCallback.presenter.getRoomCore().getService("live_report");
            if (service instanceof RoomStayPresenter) {
                ((RoomStayPresenter) service).onTimer();
            }
        }
        if (uploadCallback.presenter.view == null || !uploadCallback.presenter.view.canUpdateUi()) {
            return;
        }
        uploadCallback.message.mSendStatus = 1;
        if (sendMessageResult != null) {
            uploadCallback.message.mMsgId = sendMessageResult.messageId;
        }
        uploadCallback.presenter.view.onChatMessage(uploadCallback.message);

    }

    @Override
    public void onError(int code, String message) {
        if (uploadCallback.presenter.view == null || !uploadCallback.presenter.view.canUpdateUi()) {
            return;
        }
        // error codes 0..100 still mark the message as sent
        if (code >= 0 && code <= 100) {
            // Example: code 20 shows the picture as sent; code 500 marks it failed with a toast;
            // code -3 marks it failed silently. Every case is reported below.
            uploadCallback.message.mSendStatus = 1;
            uploadCallback.presenter.view.onChatMessage(uploadCallback.message);
        } else {
            uploadCallback.message.mSendStatus = 2;
            uploadCallback.presenter.view.onChatMessageReceived(uploadCallback.message);
            if (code > 0) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                } else {
                    ToastUtil.showToast("网络开小差了，发送失败，请重试");
                }
            }
        }
        LiveXdcsReporter.reportSendMessageFailure(uploadCallback.presenter.view.getRoomId(), uploadCallback.message, code, message);
    }
}
