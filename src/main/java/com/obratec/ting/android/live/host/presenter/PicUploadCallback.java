/*
 * Continues a picture send after the upload. It finds the URL for filePath in the upload result,
 * appends width and height as query parameters and records the upload id. It then sends an image
 * message through the room service with a PicSendCallback that updates the same message. An upload
 * error, a missing URL, a missing room core, a missing service or a cooldown each mark the message
 * with status 2 when the view can still update.
 */
package com.obratec.ting.android.live.host.presenter;

import android.text.TextUtils;
import android.util.Log;

import app.config3.SchemeConfig;
import app.live.base.RoomCallbackHolder;
import app.live.room.RoomCoreLogger;
import app.stats2.ToastUtil;
import app.toast2.ToastDuration;
import chat.list.ChatListBiz;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.manager.LiveUploadManager;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.util.Locale;

class PicUploadCallback implements LiveUploadManager.UploadCallback {
    /**
     * Used to reach the view, room core, send extra and group type at the moment the upload
     * finishes, not when it started.
     */
    final BaseRoomPresenter presenter;
    /**
     * The upload path, used as the key into result.urls and result.uploadIds; it has to match the
     * path handed to the upload.
     */
    final String filePath;
    final int width;
    final int height;
    /**
     * The entry the view already shows; it is changed in place so its status follows the outcome.
     */
    final CommonChatMessage message;

    PicUploadCallback(BaseRoomPresenter presenter, String filePath, int width, int height, CommonChatMessage message) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(int code, String message) {
        if (SchemeConfig.debugMode) {
            Log.d("BaseRoomPresenter", "send pic fail, upload fail");
        }
        if (presenter.view != null && presenter.view.canUpdateUi()) {
            this.message.mSendStatus = 2;
            presenter.view.onChatMessageReceived(this.message);
        }
        ChatListBiz.INSTANCE.logError("ChatList_Picture_Compress", "图片上传失败(" + code + ") -> " + message);
        // The toast ends with the upload error code in parentheses; for example, code 500 ends
        // with (500).
        ToastUtil.showToast(String.format(Locale.getDefault(), "%s(%d)", "上传失败，请稍后再试", code));
    }

    @Override
    public void onSuccess2(LiveUploadManager.UploadResult result) {

        // A null result or an empty URL map fails the send.
        if (result == null || CommonUtils.isMapEmpty(result.urls)) {
            if (presenter.view != null && presenter.view.canUpdateUi()) {
                this.message.mSendStatus = 2;
                presenter.view.onChatMessageReceived(this.message);
            }
            ToastUtil.showToast("网络开小差了，上传失败，请重试");
            if (SchemeConfig.debugMode) {
                Log.d("BaseRoomPresenter", "send pic fail, no address");
            }
            return;
        }
        String url = result.urls.get(filePath);
        if (TextUtils.isEmpty(url)) {
            if (presenter.view != null && presenter.view.canUpdateUi()) {
                this.message.mSendStatus = 2;
                presenter.view.onChatMessageReceived(this.message);
            }
            ToastUtil.showToast("网络开小差了，上传失败，请重试");
            if (SchemeConfig.debugMode) {
                Log.d("BaseRoomPresenter", "send pic fail, no address");
            }
            return;
        }
        // Example: with width 1080 and height 1920, the URL gets ?width=1080&height=1920 appended;
        // -1 dimensions would appear as -1.
        url += String.format(Locale.CHINA, "?width=%d&height=%d", width, height);
        // A missing id for this path stores 0; an absent or empty id map leaves uploadId as it
        // was.
        if (result.uploadIds != null && !CommonUtils.isMapEmpty(result.uploadIds)) {
            Long uploadId = result.uploadIds.get(filePath);
            this.message.uploadId = uploadId == null ? 0 : uploadId;
        }

        // The room core is looked up afresh after the upload, and its absence fails the already
        // uploaded picture.
        if (presenter.getRoomCore() == null) {
            if (presenter.view != null && presenter.view.canUpdateUi()) {
                this.message.mSendStatus = 2;
                presenter.view.onChatMessageReceived(this.message);
            }
            ToastUtil.showDebug("sendImgMsg uploadSuccess getRoomCore() null");
            RoomCoreLogger.logDefault("sendImgMsg uploadSuccess getRoomCore() null");
            return;
        }
        RoomCallbackHolder manager = presenter.getRoomCore().getRoomService();
        // If the room service is missing or in cooldown after a successful upload, the uploaded
        // picture is not sent and the message is marked failed.
        if (manager != null && !manager.isInCooldown()) {
            // Group type 1 picks LONG; the message's current unique id ties this send to the
            // displayed entry.
            manager.sendImageMessage(url,
                    width,
                    height,
                    presenter.getSendExtra(),
                    presenter.getGroupType() == 1 ? ToastDuration.LONG : ToastDuration.SHORT,
                    this.message.mUniqueId,
                    new PicSendCallback(this));
        } else {
            if (presenter.view != null && presenter.view.canUpdateUi()) {
                this.message.mSendStatus = 2;
                presenter.view.onChatMessageReceived(this.message);
            }
            if (manager == null) {
                ToastUtil.showDebug("sendImgMsg uploadSuccess mRmMessageManager null");
                RoomCoreLogger.logDefault("sendImgMsg uploadSuccess mRmMessageManager null ");
            } else {
                ToastUtil.showDebug("sendImgMsg uploadSuccess mRmMessageManager.inCd ");
                RoomCoreLogger.logDefault("sendImgMsg uploadSuccess mRmMessageManager.inCd null");
            }
        }
    }
}
