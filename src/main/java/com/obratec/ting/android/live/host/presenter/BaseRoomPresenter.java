/*
 * Drives a live room's chat input and output for a view of type V. Emoji, text and picture input
 * become local CommonChatMessage entries, which are shown on the view at once and then sent
 * through the room service that the view's room core provides. The send callbacks update that same
 * object in place when the send succeeds or fails. Received history is converted from IM entities
 * and pushed to the view. Every send path checks for a room core, a room service and that the
 * service is not in cooldown before it builds a message, and subclasses supply the sender, the
 * component registry and hooks such as the send extra, group type and message decoration.
 */
package com.obratec.ting.android.live.host.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Trace;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.obratec.ting.android.live.common.chatlist.bean.EmojiInfo;
import com.obratec.ting.android.live.common.chatlist.bean.ImageInfo;
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveUploadManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.NumberUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveImageCompressor;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lifecycle.ComponentHost;
import com.obratec.ting.android.live.lifecycle.ComponentRegistry;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;
import com.obratec.ting.android.liveim.chatroom.message.SendMessageResult;
import com.obratec.ting.android.liveim.entity.ImFansCard;
import com.obratec.ting.android.liveim.entity.ImUserInfo;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import upload.config.BusinessType;

import live.mic.BaseVirtualRoom;

import chatroom.ChatRoomConnectionManager;

import app.live.room.RoomCoreLogger;

import app.live.base.RoomCallbackHolder;

import live.roomcore.RoomLifecycle;

import live.room.ui.LiveRoomPresenter;
import live.room.ui.LiveRoomMessageListener;

import app.abtest.ConfigCenterImpl;

import app.async.TaskScheduler;

import app.id.UuidGenerator;

import app.toast2.ToastDuration;

import app.live.stay.RoomStayPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseRoomPresenter<V extends LiveRoomMessageListener> implements LiveRoomPresenter {
    /**
     * Created on first use by getPlayerController from createLifecycle; it stays null, and is
     * asked for again on each call, while createLifecycle returns null.
     */
    protected ComponentRegistry lifecycle;
    /**
     * Wall-clock millis of the last emoji send accepted by the rate limit in sendEmoji; only
     * written while isSendLimited is true.
     */
    protected long lastSendTime;
    protected boolean sendLimited = false;
    protected BaseRoomDetail roomDetail;
    protected ChatRoomConnectionManager messageCallbacks;
    /**
     * Set directly by onUserMuted and, only while still zero or negative, from the detail passed
     * to setRoomDetail.
     */
    protected long roomId;
    /**
     * Receives every chat update; the async callbacks check canUpdateUi before touching it, while
     * the synchronous send paths call it directly and so need it non-null.
     */
    protected V view;

    public BaseRoomPresenter(@NonNull V view, ChatRoomConnectionManager connectionManager) {
        // The assignments are wrapped in a trace section so construction time shows up in system
        // traces.
        Trace.beginSection("BaseRoomPresenter-BaseRoomPresenter构造");
        this.view = view;
        messageCallbacks = connectionManager;
        Trace.endSection();
    }

    protected void logDebug(String message) {
        RoomCoreLogger.logDefault(getClass().getSimpleName() + " " + message);
    }

    /**
     * Base returns null; subclasses that use getInteractionHelper must override it, since that
     * method dereferences the registry.
     */
    protected ComponentRegistry createLifecycle() {
        return null;
    }

    @Override
    public ComponentHost<?> getInteractionHelper() {
        return getPlayerController().getHost();
    }

    @Override
    public ComponentRegistry getPlayerController() {
        // Once a non-null registry is stored, it is reused for the presenter's lifetime.
        if (lifecycle == null) {
            lifecycle = createLifecycle();
       }
       return lifecycle;
    }

    /**
     * Base turns the emoji rate limit off; a subclass returning true makes sendEmoji enforce a
     * 3000 ms gap.
     */
    protected boolean isSendLimited() {
        return false;
    }

    @Override
    public void sendEmoji(IEmojiItem emojiItem) {
        // Example: an accepted send at 10000 ms and another at 12000 ms gives 2000 < 3000, so the
        // second is rejected and lastSendTime stays 10000; a send at 13000 passes and becomes the
        // new reference.
        if (isSendLimited()) {
            // 限制发送频率
            if (System.currentTimeMillis() - lastSendTime < (long) 3000) {
                ToastUtil.showFailToast("发送频率过快，请稍后再试！");
                return;
            }
            lastSendTime = System.currentTimeMillis();
        }
        sendEmojiMessage(emojiItem);
    }

    /**
     * Group type stamped on every outgoing message; text and picture sends also pick the LONG
     * duration when it is 1. Base returns 0.
     */
    protected int getGroupType() {
        return 0;
    }

    /**
     * Reads the configured picture limit in megabytes, passes it with bounds 1.0 and 5.0 to the
     * range helper, and converts it to bytes; a result of 5.0, which is also the default, gives 5
     * * 1024 * 1024 = 5242880 bytes.
     */
    private long getMaxUploadSize() {
        return (long) (NumberUtil.coerceInRangeFloat(
                ConfigCenterImpl.getInstance().getFloatOrDefault("live", "live_chat_list_pic_max_upload_size", 5.0f),
                1.0f,
                5.0f) * 1024f * 1024f);
    }

    /**
     * Queries chat history from the room service: roomId, serverId, serverTime, the id bounds and
     * includeHidden go to queryHistoryMessages, while uid is only used to check that the view
     * still shows the room the query was made for.
     */
    @Override
    public void playGiftAnimation(long uid, long roomId, long serverId, long serverTime, int minimumId, int maximumId, boolean includeHidden) {
        if (getRoomCore() == null) {
            ToastUtil.showDebug("queryHistoryMsg getRoomCore() null");
            RoomCoreLogger.logDefault("queryHistoryMsg getRoomCore() null");
            return;
        }
        RoomCallbackHolder manager = getRoomCore().getRoomService();
        if (manager == null) {
            ToastUtil.showDebug("queryHistoryMsg mRmMessageManager null");
            RoomCoreLogger.logDefault("queryHistoryMsg mRmMessageManager null ");
            return;
        }
        manager.queryHistoryMessages(roomId, serverId, serverTime, minimumId, maximumId, includeHidden, new ChatRoomConnectionManager.ResultCallback<HistoryMsg>() {
            @Override
            public void onSuccess(HistoryMsg historyMsg) {
                // Drops the result if the view is gone, cannot update, or now shows a room whose
                // id differs from uid.
                if (view == null || !view.canUpdateUi() || view.getRoomId() != uid) {
                    return;
                }
                ArrayList<CommonChatMessage> commonChatMessages = new ArrayList<>();
                // A null result or null list yields an empty list; entries that toCommonMessage
                // maps to null are skipped.
                if (historyMsg != null
                        && historyMsg.historyMsg != null) {
                    for (ChatMessage im : historyMsg.historyMsg) {
                        CommonChatMessage ccm = BaseRoomPresenter.this.toCommonMessage(im);
                        if (ccm != null) {
                            commonChatMessages.add(ccm);
                        }
                    }
                }
                view.onChatMessages(commonChatMessages);
            }

            @Override
            public void onError(int code, String msg) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("BaseRoomPresenter", "queryHistoryMsg onError:" + code + "  errorMessage:" + msg);
                if (view == null || !view.canUpdateUi()) {
                    return;
                }
                // On failure the view still gets a call with an empty list, so it sees the query
                // complete either way.
                view.onChatMessages(new ArrayList<>());
            }
        });
    }

    /**
     * Called for each outgoing message to build its sender.
     */
    protected abstract CommonChatUser createSender();

    @Override
    public void onUserMuted(long mutedUserId) {
        // Stores the argument as roomId; because setRoomDetail only fills roomId while it is <= 0,
        // a value set here first is not replaced by the detail's id.
        this.roomId = mutedUserId;
    }

    @Override
    public void onUserLeft(long userId2) {
        RoomCoreLogger.logWarning(getClass().getSimpleName() + " statEnterRoomEvent ");
    }

    @Override
    public void updateRoomState(long active, Object roomState) {
        RoomCoreLogger.logWarning(getClass().getSimpleName() + " restoreEnterRoomEvent ");
    }

    @Override
    public void onDestroy() {

    }

    public abstract void updateSender(@NonNull CommonChatUser commonChatUser);

    /**
     * Extra string sent with text and picture messages; base sends an empty string.
     */
    protected String getSendExtra() {
        return "";
    }

    /**
     * Sets sender flags from a JSON role in extend: 1 sets mIsHost, 2 sets mIsAdmin, and any other
     * value clears both. Flags not named are left as toChatUser set them, so role 1 keeps a
     * tag-derived admin flag. Example: extend {"role":2} marks the sender admin.
     */
    private void parseSenderRole(CommonChatMessage msgContent, String extend) {
        if (msgContent == null || msgContent.mSender == null) {
            return;
        }
        // No extend text or no role key leaves the tag-based flags untouched.
        if (TextUtils.isEmpty(extend)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extend);
            if (jsonObject.has("role")) {
                int role = jsonObject.optInt("role");
                if (role == 1) {
                    msgContent.mSender.mIsHost = true;
                } else if (role == 2) {
                    msgContent.mSender.mIsAdmin = true;
                } else {
                    msgContent.mSender.mIsHost = false;
                    msgContent.mSender.mIsAdmin = false;
                }
            }
        } catch (Exception e) {
            // Malformed JSON is printed and ignored, leaving the flags as they were.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no view; every send path and the history query stop on null.
     */
    public BaseVirtualRoom getRoomCore() {
        if (view != null) {
            return view.getRoomCore();
        }
        return null;
    }


    /**
     * Shows the emoji message at once with send status 0 and then sends its JSON description. The
     * callback updates the same ccm object, so the view gets status 1 and the server message id on
     * success, or status 2 on some errors.
     */
    private void sendEmojiMessage(IEmojiItem emojiItem) {
        // When the user is not logged in, login opens with the view's activity and this emoji is
        // dropped rather than queued.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(view.getActivity());
            return;
        }
        if (emojiItem == null) {
            ToastUtil.showToast("发送内容为空");
            return;
        }

        if (getRoomCore() == null) {
            ToastUtil.showDebug("sendEMojiMessageInterval getRoomCore() null");
            RoomCoreLogger.logDefault("sendEMojiMessageInterval getRoomCore() null");
            return;
        }

        RoomCallbackHolder manager = getRoomCore().getRoomService();
        // In cooldown or without a service, nothing is shown or sent; a debug toast and a log line
        // only record which of the two cases happened.
        if (manager != null && !manager.isInCooldown()) {
            CommonChatMessage ccm = new CommonChatMessage();

            ccm.mMsgContent = emojiItem.getEmotionGifUrl();
            // Type 4 marks emoji; in this class text uses 0 and pictures 1.
            ccm.mMsgType = 4;
            ccm.mSendStatus = 0;
            ccm.mClientType = 0;
            ccm.mSender = createSender();
            // The generated id serves as both message id and unique id until the send reports the
            // server values.
            ccm.mMsgId = UuidGenerator.newId();

            // EmojiBean items get pay type 1, raised to 2 when charged and to 3 when time-limited;
            // the later check wins, so an item with both flags ends as 3. Other emoji items leave
            // the pay type unset.
            if (emojiItem instanceof EmotionPackage.EmojiBean) {
                ccm.emojiPayType = 1;
                EmotionPackage.EmojiBean bean = (EmotionPackage.EmojiBean) emojiItem;
                if (bean.isChargeFlag()) {
                    ccm.emojiPayType = 2;
                }
                if (bean.isLimitTimeFlag()) {
                    ccm.emojiPayType = 3;
                }
            }
            // The emoji item object itself is kept as extendInfo, whereas received messages carry
            // the raw extend string there.
            ccm.extendInfo = emojiItem;

            ccm.mUniqueId = ccm.mMsgId;
            ccm.mGroupType = getGroupType();
            view.onChatMessageSent(ccm);

            String json = toEmojiJson(emojiItem);
            Logger.i("BaseRoomPresenter", "sendEmojiMessage: " + ccm.mMsgContent + ", " + json);
            manager.sendEmojiMessage(json, ccm.mUniqueId, new ChatRoomConnectionManager.SendCallback() {
                @Override
                public void onProgress(long uniqueId) {
                    // The service may replace the unique id while sending; the view's entry
                    // follows it because it holds the same object.
                    ccm.mUniqueId = uniqueId;
                }

                @Override
                public void onResult(SendMessageResult sendMessageResult) {
                    if (view == null || !view.canUpdateUi()) {
                        return;
                    }
                    ccm.mSendStatus = 1;
                    if (sendMessageResult != null) {
                        ccm.mMsgId = sendMessageResult.messageId;
                    }
                    view.onChatMessage(ccm);
                }

                @Override
                public void onError(int code, String message) {
                    if (view == null || !view.canUpdateUi()) {
                        return;
                    }
                    // Only show types 0 and 1 are marked failed and passed back to the view; other
                    // show types leave the entry at status 0.
                    if (emojiItem.showType() == 0 || emojiItem.showType() == 1) {
                        ccm.mSendStatus = 2;
                        view.onChatMessageReceived(ccm);
                    }
                    // Zero or negative codes end silently; positive codes show the service's
                    // message or a generic network-failure toast.
                    if (code <= 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(message);
                    } else {
                        ToastUtil.showToast("网络开小差了，发送失败，请重试");
                    }
                }
            });
        } else {
            if (manager == null) {
                ToastUtil.showDebug("sendEMojiMessageInterval mRmMessageManager null");
                RoomCoreLogger.logDefault("sendEMojiMessageInterval mRmMessageManager null ");
            } else {
                ToastUtil.showDebug("sendEMojiMessageInterval mRmMessageManager.inCd ");
                RoomCoreLogger.logDefault("sendEMojiMessageInterval mRmMessageManager.inCd null");
            }
        }
    }

    /**
     * Checks login, a non-empty path, the room core, and a service that is not in cooldown before
     * compression starts. No local message exists yet, so a rejected picture leaves nothing on
     * screen.
     */
    private void sendPicWithCooldown(String picPathOrUrl, int width, int height) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(view.getActivity());
            return;
        }
        if (TextUtils.isEmpty(picPathOrUrl)) {
            ToastUtil.showToast("发送内容为空");
            return;
        }
        if (getRoomCore() == null) {
            ToastUtil.showDebug("sendImgMessageInterval getRoomCore() null");
            RoomCoreLogger.logDefault("sendImgMessageInterval getRoomCore() null");
            return;
        }
        RoomCallbackHolder manager = getRoomCore().getRoomService();
        if (manager != null && !manager.isInCooldown()) {
            compressAndSendPic(picPathOrUrl, width, height);
        } else {
            if (manager == null) {
                ToastUtil.showDebug("sendImgMessageInterval mRmMessageManager null");
                RoomCoreLogger.logDefault("sendImgMessageInterval mRmMessageManager null ");
            } else {
                ToastUtil.showDebug("sendImgMessageInterval mRmMessageManager.inCd ");
                RoomCoreLogger.logDefault("sendImgMessageInterval mRmMessageManager.inCd null");
            }
        }
    }

    /**
     * Field-by-field copy; a missing fans card stays null on the user.
     */
    private CommonChatFansCard toFansCard(ImFansCard fansCard) {
        if (fansCard == null) {
            return null;
        }
        CommonChatFansCard ccfc = new CommonChatFansCard();
        ccfc.mLevel = fansCard.level;
        ccfc.mName = fansCard.name;
        ccfc.type = fansCard.type;
        ccfc.fansIconId = fansCard.fansIconId;
        ccfc.isActiveFans = fansCard.isActive;
        return ccfc;
    }

    /**
     * Builds a chat user from IM user info, taking the verified, host, preside and admin flags
     * from the tag list and copying the tags into a new list.
     */
    private CommonChatUser toChatUser(ImUserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        ImUserInfo im = userInfo;
        CommonChatUser ccu = new CommonChatUser();
        ccu.mUid = im.uid;
        ccu.mNickname = im.nickName;
        ccu.mWealthLevel = im.level;
        ccu.mHangerType = im.hangerType;
        ccu.mBubbleType = im.bubbleType;

        // Replaces null tags with an empty list on the input object itself, so the parse helpers
        // always receive a list.
        if (im.tags == null) {
            im.tags = new ArrayList<>();
        }
        ccu.mIsVerified = CommonChatUser.parseIsVerified(im.tags);
        ccu.mIsHost = CommonChatUser.parseIsHost(im.tags);
        ccu.mIsPreside = CommonChatUser.parseIsPreside(im.tags);
        ccu.mIsAdmin = CommonChatUser.parseIsAdmin(im.tags);

        ccu.mTags = new ArrayList<>();
        if (im.tags != null) {
            ccu.mTags.addAll(im.tags);
        }
        ccu.mFansCard = toFansCard(im.fansCard);
        // Admin-only tags are copied the same way, and null becomes an empty list.
        ccu.mOnlyAdminShowTags = new ArrayList<>();
        if (im.onlyAdminShowTags != null) {
            ccu.mOnlyAdminShowTags.addAll(im.onlyAdminShowTags);
        }
        return ccu;
    }

    /**
     * Serializes the emoji reference for sending: type 1 for random GIFs, 2 otherwise, plus group
     * id, emotion id and show type. A null item gives null.
     */
    private String toEmojiJson(IEmojiItem emojiItem) {
        if (emojiItem == null) return null;
        EmojiInfo jsonModel = new EmojiInfo();
        if (emojiItem.isRandomGif()) {
            jsonModel.setType(1);
        } else {
            jsonModel.setType(2);
        }
        jsonModel.setTmpId(emojiItem.getGroupId());
        jsonModel.setShowTmpId(emojiItem.getEmotionId());
        jsonModel.setShowType(emojiItem.showType());
        return new Gson().toJson(jsonModel);
    }

    /**
     * GIFs, recognized by a case-sensitive .gif suffix, skip compression and go straight to
     * upload. Other images are compressed under the limit from getMaxUploadSize and then uploaded
     * from the compressed file.
     */
    private void compressAndSendPic(String picPath, int width, int height) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        String[] images = new String[]{picPath};
        if (images[0].endsWith(".gif")) {
            sendPicInBackground(picPath, width, height);
            return;
        }

        LiveImageCompressor.compressImages2(images, getMaxUploadSize(), 70, (map) -> {
            // An empty result map and a missing entry for the original path both end with a
            // failure toast and a report, and no message is shown.
            if (map.isEmpty()) {
                ToastUtil.showToast("图片压缩失败，请重试");
                LiveXdcsReporter.postXdcsLog("RoomCore", "compressAndSendPic compressImages error ");
                return;
            }
            // The map is keyed by the input path; the upload uses the file path of the returned
            // Uri.
            Uri uri = (Uri) map.get(picPath);
            if (uri != null) {
                sendPicInBackground(uri.getPath(), width, height);
            } else {
                LiveXdcsReporter.postXdcsLog("RoomCore", "compressAndSendPic compressImages uri null ");
                ToastUtil.showToast("图片压缩失败，请重试");
            }
        });
    }

    /**
     * Hands the upload to TaskScheduler.postMain as a Runnable instead of running it inline; an
     * empty path is ignored.
     */
    private void sendPicInBackground(String picPath, int width, int height) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                uploadAndSendPic(picPath, width, height);
            }
        });

    }

    /**
     * Sends trimmed text as a type 0 message, shown at once with status 0 and updated in place by
     * the callback. Login is not checked here; showToast checks it before calling. In cooldown or
     * without a service, nothing happens and nothing is logged.
     */
    protected void sendMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("发送内容为空");
            return;
        }

        if (getRoomCore() == null) {
            ToastUtil.showDebug("sendMessageInternal getRoomCore() null");
            RoomCoreLogger.logDefault("sendMessageInternal getRoomCore() null");
            return;
        }

        RoomCallbackHolder manager = getRoomCore().getRoomService();
        if (manager != null && !manager.isInCooldown()) {
            CommonChatMessage ccm = new CommonChatMessage();
            ccm.mMsgContent = content.trim();
            ccm.mMsgType = 0;
            ccm.mSendStatus = 0;
            ccm.mSender = createSender();
            // The generated id serves as both ids until the callbacks report the server values.
            ccm.mUniqueId = ccm.mMsgId = UuidGenerator.newId();
            ccm.mGroupType = getGroupType();

            // The subclass hook runs before the view first sees the message, so its changes are
            // part of the initial display.
            decorateMessage(ccm);
            view.onChatMessageSent(ccm);
            // Group type 1 selects LONG, and any other value selects SHORT.
            manager.sendTextMessage(ccm.mMsgContent,
                    getSendExtra(),
                    getGroupType() == 1 ? ToastDuration.LONG : ToastDuration.SHORT,
                    ccm.mUniqueId,
                    new ChatRoomConnectionManager.SendCallback() {
                        @Override
                        public void onProgress(long uniqueId) {
                            ccm.mUniqueId = uniqueId;
                        }

                        @Override
                        public void onResult(SendMessageResult sendMessageResult) {
                            // This runs before the view check, so a successful send notifies the
                            // live_report service when replay is allowed, even if the page can no
                            // longer update.
                            if (getRoomCore() != null && getRoomCore().isReplayAllowed() && getRoomCore().getService("live_report") != null) {
                                RoomLifecycle service = getRoomCore().getService("live_report");
                                if (service instanceof RoomStayPresenter) {
                                    ((RoomStayPresenter) service).onTimer();
                                }
                            }
                            if (view == null || !view.canUpdateUi()) {
                                return;
                            }
                            ccm.mSendStatus = 1;
                            if (sendMessageResult != null) {
                                ccm.mMsgId = sendMessageResult.messageId;
                            }
                            view.onChatMessage(ccm);
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (view == null || !view.canUpdateUi()) {
                                return;
                            }
                            // error codes 0..100 still mark the message as sent
                            if (code >= 0 && code <= 100) {
                                // Example: code 50 marks the message sent; code -1 marks it failed
                                // without a toast; code 300 marks it failed and shows a toast.
                                ccm.mSendStatus = 1;
                                view.onChatMessage(ccm);
                            } else {
                                ccm.mSendStatus = 2;
                                view.onChatMessageReceived(ccm);
                                if (code > 0) {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtil.showToast(message);
                                    } else {
                                        ToastUtil.showToast("网络开小差了，发送失败，请重试");
                                    }
                                }
                            }
                            // Every error is reported with the room id, including codes 0..100
                            // that are treated as sent.
                            LiveXdcsReporter.reportSendMessageFailure(view.getRoomId(), ccm, code, message);
                        }
                    });
        }
    }

    /**
     * Hook for subclasses; base leaves the message unchanged.
     */
    protected void decorateMessage(CommonChatMessage chatMessage) {

    }

    public void sendPicMessage(String picPath, int width, int height) {
        sendPicWithCooldown(picPath, width, height);
    }

    /**
     * Dimensions of -1 mean unknown; uploadAndSendPic then reads them by decoding the file.
     */
    public void sendImage(String picPath) {
        sendPicMessage(picPath, -1, -1);
    }

    /**
     * A notice for the room page: the page shows it as the room notice.
     */
    @Override
    public void showNotice(String notice) {
        if (view != null && view.canUpdateUi()) {
            view.onRoomNotice(notice);
        }
    }

    /**
     * Sends content as a chat text message after the login check; a logged-out user is sent to
     * login and the text is dropped.
     */
    @Override
    public void showToast(String content) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(view.getActivity());
            return;
        }
        sendMessage(content);
    }

    /**
     * Always replaces the stored detail, but takes its room id only when roomId is still zero or
     * negative.
     */
    public void setRoomDetail(BaseRoomDetail detail) {
        this.roomDetail = detail;
        if (roomId <= 0 && detail != null) {
            roomId = detail.getRoomId();
        }
    }

    /**
     * Does nothing until a detail has been set.
     */
    public void setLiveStatus(int status) {
        if (roomDetail != null) {
            roomDetail.setLiveStatus(status);
        }
    }

    /**
     * Converts a received IM message. The flags are first set from the sender's tags, then
     * parseSenderRole lets a role in mExtend override them; the raw extend string is kept as
     * extendInfo.
     */
    public CommonChatMessage toCommonMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return null;
        }
        CommonChatMessage ccm = new CommonChatMessage();
        ccm.mMsgType = chatMessage.mMsgType;
        ccm.mMsgContent = chatMessage.mMsgContent;
        ccm.mSender = toChatUser(chatMessage.mSender);
        ccm.mMsgId = chatMessage.mMsgId;
        ccm.mUniqueId = chatMessage.mUniqueId;
        String extend = chatMessage.mExtend;
        ccm.extendInfo = extend;
        ccm.mGroupType = chatMessage.mGroupType;
        parseSenderRole(ccm, extend);
        return ccm;
    }

    /**
     * Shows a type 1 picture message with status 0 before uploading, then hands the upload result
     * to PicUploadCallback, which sends the image and updates the same message object.
     */
    public void uploadAndSendPic(final String picPath, int width, int height) {
        // Example: a 1080x1920 file sent through sendImage gets those dimensions here; if decoding
        // fails, the -1 values stay and are sent as they are.
        if (width == -1 || height == -1) {
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
        }
        LiveCommonUtils2.LiveLog.logInfo("bitmap size: " + width + ", " + height);
        List<String> img = new ArrayList<>(1);
        String uploadPath = null;
        if (picPath.startsWith("file://")) {
            uploadPath = picPath.substring(7);
            img.add(uploadPath);
        } else {
            uploadPath = picPath;
            img.add(picPath);
        }
        String showPath = picPath;
        if (!picPath.startsWith("file://")) {
            showPath = "file://" + picPath;
        }
        final CommonChatMessage ccm = new CommonChatMessage();
        ccm.mMsgContent = ImageInfo.toJson(showPath, width, height);
        ccm.mMsgType = 1;
        ccm.mSendStatus = 0;
        ccm.mClientType = 0;
        ccm.mSender = createSender();
        ccm.mUniqueId = ccm.mMsgId = UuidGenerator.newId();
        ccm.mGroupType = getGroupType();

        view.onChatMessageSent(ccm);
        // uploadPath is passed on, not showPath, because PicUploadCallback looks up the returned
        // URL by that exact key.
        LiveUploadManager.uploadFiles(BusinessType.liveChat.getName(),
                img,
                new PicUploadCallback(this, uploadPath, width, height, ccm));
    }
}
