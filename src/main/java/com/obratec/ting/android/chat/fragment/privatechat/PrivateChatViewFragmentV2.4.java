package com.obratec.ting.android.chat.fragment.privatechat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.fragment.privatechat.live.PrivateChatViewFragmentForLive;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.imchat.model.vote.VoteModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CollectionUtil;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;
import com.obratec.ting.android.xmutil.Logger;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import chatlistener.ChatMessageListener;
import chatlistener.ChatSendCallback;
import chatmanager.ChatMessageManager;
import app.chat.util.ChatUtils;
import app.chat.util.SessionConverter;
import app.player.media.PlayerEventListener;
import player.PlayerManager;
import callback.ResultCallback;
import app.id.UuidGenerator;
import app.router.BundleRouter;
import app.support2.ReportReasons;
import app.stats2.ToastUtil;
import login.UserInfoManager;
import voiceplayer.PlayerManagerHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener, PlayerEventListener, ActivityResultCallback, PrivateChatViewAdapterV2.VoteActionListener {
    public static final String TAG;

    private View contentView;

    private XmLottieAnimationView lottieView;

    private boolean inited;

    private FrameLayout frameLayout;

    private android.support.rastermill.FrameSequenceDrawable gifDrawable;

    private MessageHandler messageHandler;

    private ChatMessageManager chatManager;

    private int pageIndex;

    private long targetUid;

    private long myUid;

    private boolean hasMore;

    private PlayerManagerHolder amrPlayer;

    private String chatName;

    private String selfAvatar;

    private String avatarUrl;

    private int messageCount;

    protected ChatListView chatListView;

    protected PrivateChatViewAdapterV2 chatAdapter;

    private boolean isInitialized;

    private SafetyReminderLayout safetyReminderLayout;

    protected boolean canLoadMore = true;

    private String draftText = "";

    private int keyboardState = 0;

    private boolean hasPendingTask = false;
    private boolean isHistoryLoaded = false;

    private boolean isBlocked = false;
    private boolean isReporting = false;
    boolean firstLoad = false;

    private boolean isLoadingProfile = false;

    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is read for every message but only used by case 1.
            int progress = msg.arg1;
            switch (msg.what) {
                case 1:
                    handleProgressUpdate(PrivateChatViewFragmentV2.this, progress);
                    return;
                case 2:
                    long time = 0;
                    // A message of type 2 with no obj is handled as time 0.
                    if (msg.obj != null) {
                        time = (long) msg.obj;
                    }
                    handleTimeUpdate(PrivateChatViewFragmentV2.this, time);
                    return;
                default:
                    break;
            }
        }
    }

    private void sendNoticeMsg(SingleTalkModel message, int pos) {
        // Nothing happens unless both the manager and the notice info are present; the local copy
        // is removed first, then DeleteSingleMsgTask runs with the notice's user id.
        if (chatManager != null && message.mNoticeSubsMsgInfo != null) {
            NoticeAndSubscribleMsgModel model = message.mNoticeSubsMsgInfo;
            long oper_uid = model.userId;
            chatManager.deleteMessage(message.mMsgId, message.mUniqueId, 5, null);
            new DeleteSingleMsgTask(this, message, oper_uid, pos).execute();
        }
    }

    /**
     * 重发聊天消息
     *
     * @param resendItem 待重发的消息项
     */
    private void resendMessage(SingleTalkModel resendItem) {
        // Status 2 puts the item back into the sending state before it is resent, so the row shows
        // as in progress while the new send runs.
        resendItem.mSendStatus = 2;
        deleteRelatedReminder(resendItem);
        refreshMessageItem(resendItem);
        chatAdapter.notifyDataSetChanged();

        // This must run before mUniqueId is replaced below, because the stored record is found by
        // the old unique id; after the swap it could no longer be removed.
        chatManager.deleteMessage(0, resendItem.mUniqueId, targetUid, null);

        SingleChatMessage resendMessage = createChatMessage(resendItem.mMsgContent, 1, 0);

        // The item takes the new message's id so that later send callbacks, which report by unique
        // id, match this row and not the deleted one.
        resendItem.mUniqueId = resendMessage.mUniqueId;

        sendChatMessage(resendMessage);
    }

    static MessageHandler getHandler(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        return PrivateChatViewFragmentV2.messageHandler;
    }

    static void reportMessage(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, SingleTalkModel message) {
        PrivateChatViewFragmentV2.showReportDialog(message);
    }

    private void processStatusList(List<String> imagePaths) {

        // A null or empty list sends nothing; otherwise each path is sent as its own image
        // message.
        if (imagePaths == null || imagePaths.size() <= 0) {
            return;
        }

        if (imagePaths.isEmpty()) {
            return;
        }

        for (String filePath : imagePaths) {
            sendImageMessage(filePath);
        }
    }

    /**
     * 重发语音消息
     *
     * @param resendItem 待重发的消息项
     */
    private void resendVoiceMessage(SingleTalkModel resendItem) {
        // Voice resend needs the voice info; without it there is nothing to upload or resend.
        if (null == resendItem.mVoiceMsgInfo) {
            return;
        }

        final VoiceMsgContent voiceInfo = resendItem.mVoiceMsgInfo;

        // An existing url means the audio was already uploaded, so only the message is resent,
        // with a fresh id and timestamp.
        if (!TextUtils.isEmpty(voiceInfo.url)) {
            resendItem.mSendStatus = 2;
            deleteRelatedReminder(resendItem);

            refreshMessageItem(resendItem);
            chatAdapter.notifyDataSetChanged();

            chatManager.deleteMessage(0, resendItem.mUniqueId, targetUid, null);

            SingleChatMessage resendMessage = SessionConverter.fromSingleTalkModel(resendItem);
            resendMessage.mSendStatus = 2;
            resendMessage.mUniqueId = UuidGenerator.newId();
            resendMessage.mTime = System.currentTimeMillis();
            resendItem.mUniqueId = resendMessage.mUniqueId;

            sendChatMessage(resendMessage);
        } else if (!TextUtils.isEmpty(voiceInfo.localPath) && ChatUtils.fileExists(voiceInfo.localPath)) {
            resendItem.mSendStatus = 2;
            deleteRelatedReminder(resendItem);

            refreshMessageItem(resendItem);
            chatAdapter.notifyDataSetChanged();

            chatManager.deleteMessage(0, resendItem.mUniqueId, targetUid, null);

            chatManager.sendVoiceMessage(voiceInfo.localPath, targetUid, voiceInfo.duration, new ChatSendCallback() {
                @Override
                public void onSendFailed(final long oldUniqueId, int sendStatus, String msgContent) {
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivateChatViewFragmentV2.onMessageSent(PrivateChatViewFragmentV2.this, oldUniqueId);
                        }
                    });
                }

                @Override
                public void onUploadFailed(int resultCode, String errorMsg) {
                    // This uses resendItem.mUniqueId, which onMessageCreated may already have
                    // changed to the new message's id.
                    PrivateChatViewFragmentV2.onMessageSent(PrivateChatViewFragmentV2.this, resendItem.mUniqueId);
                }

                @Override
                public void onSendError(long uniqueId) {
                    PrivateChatViewFragmentV2.onMessageSent(PrivateChatViewFragmentV2.this, uniqueId);
                }

                @Override
                public void onMessageCreated(SingleChatMessage message) {
                    // The manager creates a message with its own unique id; storing it here lets
                    // the failure and success callbacks below find this row.
                    resendItem.mUniqueId = message.mUniqueId;
                }

                @Override
                public void onSendSuccess(final SingleChatMessage message) {
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivateChatViewFragmentV2.onMessageUpdated(PrivateChatViewFragmentV2.this, message.mUniqueId, message.mMsgId, message.mMsgContent);
                        }
                    });
                }

                @Override
                public void onUploadSuccess(SingleChatMessage message) {
                    // The upload result is dropped once the UI can no longer be updated.
                    if (!canUpdateUi()) {
                        return;
                    }

                    resendItem.mMsgContent = message.mMsgContent;
                    // The voice info is rebuilt from the uploaded content so that a later resend
                    // sees the uploaded url and takes the first branch.
                    resendItem.mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(resendItem.mMsgContent);
                }
            });
        } else {
            ToastUtil.showFailToast("文件不存在，无法重发");
        }
    }

    static PlayerManagerHolder getRichTextManager(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        return PrivateChatViewFragmentV2.amrPlayer;
    }

    static void dismissReminderAction(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.markSafetyReminderClosed();
    }

    /**
     * 加载指定位置之前的历史消息记录
     */
    private void loadHistoryBefore() {
        chatManager.getHistoryMessages(targetUid, 0, 20, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> history) {
                // An empty or null page marks the first load and still re-enables loading so the
                // user can retry.
                if (history == null || history.isEmpty()) {
                    firstLoad = true;
                    canLoadMore = true;
                    return;
                }

                List<SingleTalkModel> messages = PrivateChatViewFragmentV2.convertToTalkModels(PrivateChatViewFragmentV2.this,history);
                PrivateChatViewFragmentV2.setMessageCount(PrivateChatViewFragmentV2.this,
                        PrivateChatViewFragmentV2.getMessageCount(PrivateChatViewFragmentV2.this) + messages.size());

                PrivateChatViewFragmentV2.setChatList(PrivateChatViewFragmentV2.this,messages);

                appendMessages(messages);

                // If no load is still running, the list scrolls to the latest message; otherwise
                // it scrolls to the session start time.
                if (!PrivateChatViewFragmentV2.getLoading(PrivateChatViewFragmentV2.this)) {
                    finishHistoryLoad(PrivateChatViewFragmentV2.this);
                } else {
                    loadMessagesFrom(PrivateChatViewFragmentV2.this,getSessionStartTime(PrivateChatViewFragmentV2.this));
                }

                onHistoryLoaded(PrivateChatViewFragmentV2.this);
                // canLoadMore is set back to true on every path, success, empty or error, so the
                // next page request is never blocked.
                canLoadMore = true;
            }

            @Override
            public void onError(int code, String msg) {
                if (!canUpdateUi()) {
                    return;
                }

                canLoadMore = true;
                Logger.d(TAG, "getSingleChatMsgHistory Fail! Code:" + code + ", ErrMsg:" + msg);
            }
        });
    }

    /**
     * 聊天项内容更新
     *
     * @param updatedMessage 已更新的消息条目
     */
    private void refreshMessageItem(SingleTalkModel updatedMessage) {
        if (null == chatAdapter || CollectionUtil.isCollectionEmpty(chatAdapter.getMessageList())) {
            return;
        }

        // 先将待更新的消息项移除，再追加到list中，使该消息位于最后
        int index = chatAdapter.getMessageList().indexOf(updatedMessage);
        if (index >= 0) {
            chatAdapter.removeMessage(updatedMessage, index);
            chatAdapter.appendMessage(updatedMessage);
            chatListView.post(new Runnable() {
                @Override
                public void run() {
                    chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
                }
            });
        }
    }

    static void setRecordingState(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isRecording) {
        PrivateChatViewFragmentV2.hasPendingTask = isRecording;
    }

    static void finishHistoryLoad(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.scrollToLatest();
    }

    private void loadHistoryAfter() {
        chatManager.getNewerMessages(targetUid, 0, 20, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> history) {
                // The newer-message load follows the same rule: an empty result only re-enables
                // loading.
                if (history == null || history.isEmpty()) {
                    canLoadMore = true;
                    return;
                }

                List<SingleTalkModel> targetItems = PrivateChatViewFragmentV2.convertToTalkModels(PrivateChatViewFragmentV2.this,history);

                appendMessages(targetItems);

                if (!PrivateChatViewFragmentV2.getLoading(PrivateChatViewFragmentV2.this)) {
                    finishHistoryLoad(PrivateChatViewFragmentV2.this);
                } else {
                    loadMessagesFrom(PrivateChatViewFragmentV2.this,getSessionStartTime(PrivateChatViewFragmentV2.this));
                }

                canLoadMore = true;
            }

            @Override
            public void onError(int code, String msg) {
                if (!canUpdateUi()) {
                    return;
                }

                canLoadMore = true;
                Logger.d(TAG, "getSingleChatMsgHistory Fail! Code:" + code + ", ErrMsg:" + msg);
            }
        });
    }

    /**
     * 加载聊天中包含的投票信息
     *
     * @param item 聊天子项
     */
    private void loadVoteInfo(SingleTalkModel item) {
        if (item != null
                && item.activeModel != null
                && item.activeModel.activeInfo instanceof MsgVoteModel) {
            // Online status 2 means the vote was taken offline, so no request is made.
            if (((MsgVoteModel) item.activeModel.activeInfo).getOnlineStatus() == 2) {
                //被下线
                return;
            }
        } else {
            return;
        }

        final MsgVoteModel msgVoteModel = (MsgVoteModel) item.activeModel.activeInfo;
        final long voteId = msgVoteModel.getVoteId();
        final SingleTalkModel target = item;

        HashMap<String, String> map = new HashMap<>();
        map.put("voteId", voteId + "");
        CommonRequestM.getUserVoteInfo(map, new ResultCallback<VoteModel>() {
            @Override
            public void onSuccess(@Nullable VoteModel voteModel) {
                // A response without vote data marks the vote in this item as offline, so the card
                // stops showing it as active.
                if (voteModel == null || voteModel.getVoteVO() == null) {
                    if (canUpdateUi() && chatAdapter != null) {
                        forwardMarkVoteOffline(PrivateChatViewFragmentV2.this,item);
                        chatAdapter.notifyDataSetChanged();
                    }

                    return;
                }
                // The fetched vote data is copied into the item's activity model before the view
                // is refreshed.
                if (target != null) {
                    ChatUtils.applyVoteToActivity(
                            target.activeModel, voteModel);
                }

                updateModelView(PrivateChatViewFragmentV2.this,item);

                if (!canUpdateUi() || null == chatAdapter) {
                    return;
                }
                chatAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    static void setVoteLoading(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isBlocked) {
        PrivateChatViewFragmentV2.isBlocked = isBlocked;
    }

    static void updateLastItemHolder(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.focusLatestMessage();
    }

    /**
     * 从一批消息中，提取出单人提醒
     *
     * @param messages 待处理的消息列表
     * @param doDelete 是否删除其余的提醒
     */
    private SingleTalkModel extractSubReminder(List<SingleChatMessage> messages, boolean doDelete) {
        List<SingleTalkModel> deletes = new ArrayList<>();
        SingleTalkModel latestReminder = null;
        boolean foundReminder = false;
        for (int i = 0; i < messages.size(); i++) {
            SingleChatMessage message = messages.get(i);
            // Null entries are skipped so that one missing message does not stop the scan.
            if (message == null) continue;
            SingleTalkModel singleTalkModel = new SingleTalkModel(message);
            if (singleTalkModel.mSubReminderMsgModel != null &&
                    singleTalkModel.mSubReminderMsgModel.type == 3 &&
                    !deleteExpiredReminder(singleTalkModel)) {
                if (!foundReminder) {
                    latestReminder = singleTalkModel;
                    foundReminder = true;
                } else {
                    deletes.add(singleTalkModel);
                }
            }
        }

        // Duplicates are deleted only on request, so callers can read the reminder without
        // changing stored data; with no match the result is null.
        if (doDelete) {
            deleteMessages(deletes);
        }

        return latestReminder;
    }

    private void registerEventBus() {
        PlayerManager.getInstance(mContext)
                .addPlayerStatusListener(this);
    }

    static void setNoticeShown(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isNoticeShow) {
        PrivateChatViewFragmentV2.isHistoryLoaded = isNoticeShow;
    }

    static void loadMessagesFrom(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, long idx) {
        PrivateChatViewFragmentV2.scrollToMessage(idx);
    }

    //处理私信卡片状态更新
    private void handleCardStatusUpdate(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) return;
        if (chatAdapter == null) return;

        try {
            JSONObject json = new JSONObject(jsonContent);
            long inviteId = json.optLong("inviteId");
            long msgId = json.optLong("msgId");
            String newStatus = json.optString("status");
            Logger.d(TAG, "handle1v1CardStatusUpdate inviteId=" + inviteId
                    + " msgId=" + msgId + " status=" + newStatus);

            // optLong returns 0 for a missing key, so this check also rejects payloads that have
            // no inviteId or no status.
            if (inviteId <= 0 || TextUtils.isEmpty(newStatus)) return;

            boolean updated = chatAdapter.updateInviteStatus(inviteId, msgId, newStatus);
            Logger.d(TAG, "handle1v1CardStatusUpdate updated=" + updated);
        } catch (JSONException e) {
            Logger.d(TAG, "handle1v1CardStatusUpdate parse error: " + e.getMessage());
        }
    }

    private void showReportDialog(SingleTalkModel item) {
        if (UserInfoManager.isLoggedIn()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putLong("businessType", 3L);//business type
                bundle.putString("report_title", "Message");//report_title
                bundle.putLong("reportedAnchorUid", targetUid);//reportedAnchorUid
                bundle.putLong("businessId", item.mMsgId);//businessId
                HashMap<String, String> reporterDataMap = new HashMap<>();
                // A non-empty full picture url is reported as an image; any other message is
                // reported by its text content.
                if (item.mPicMsgInfo != null && item.mPicMsgInfo.fullPicUrl != null && !item.mPicMsgInfo.fullPicUrl.isEmpty()) {
                    reporterDataMap.put("img", item.mPicMsgInfo.fullPicUrl);//img image url
                } else {
                    reporterDataMap.put("text", item.mMsgContent);//text type content
                }
                bundle.putString("reporterData", CommonRequestM.sGson.toJson(reporterDataMap));

                MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");

                startFragment(actionRouter.getFragmentAction().newReportFragment(bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            UserInfoManager.loginWithDefault(mContext);
        }
    }

    static void setPaused(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isPause) {
        PrivateChatViewFragmentV2.isLoadingProfile = isPause;
    }

    static void onHistoryLoaded(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.handleHistoryLoaded();
    }

    private void setLiveControlsVisible(boolean isPlaying) {
        // 仅在 PrivateChatViewFragmentForLive 且视图已初始化时执行
        if (!(this instanceof PrivateChatViewFragmentForLive) || !inited) {
            return;
        }

        if (isPlaying) {
            cancelPendingTask();
            if (lottieView != null) {
                lottieView.setVisibility(View.GONE);
                lottieView.q();
            }
        } else {
            scheduleShowLottie();
        }
    }

    private List<String> getPopupItems(SingleTalkModel message, int pos) {
        List<String> menuItems = new ArrayList<>();
        menuItems.add("删除");
        return menuItems;
    }

    static void setGifDrawable(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, android.support.rastermill.FrameSequenceDrawable gifDrawable) {
        PrivateChatViewFragmentV2.gifDrawable = gifDrawable;
    }

    static void setReminderHeight(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, int height) {
        PrivateChatViewFragmentV2.setKeyboardPadding(height);
    }

    private void showMessageAtIndex(int position) {
        playVoiceAt(position);
    }

    private String[] getMessageMenu(SingleTalkModel talkModel, boolean isReceived) {
        // For every type, a send status of 1 on one's own message adds the resend action first.
        if (talkModel.mMsgType == 1) {
            if (talkModel.mSenderUid == myUid && talkModel.mSendStatus == 1) {
                return new String[]{"重新发送", "复制", "删除"};
            } else if (talkModel.mSenderUid == myUid) {
                return new String[]{"复制", "删除"};
            } else if (isReceived) {
                return new String[]{"复制", "删除"};
            } else {
                return new String[]{"复制", "删除", ReportReasons.getReportReason("Message")};
            }
        } else if (talkModel.mMsgType == 2 || (talkModel.mMsgType == 7 && talkModel.mDIYType == 3)) {
            if (talkModel.mSenderUid == myUid && talkModel.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            } else if (talkModel.mSenderUid == myUid) {
                return new String[]{"收藏表情", "删除"};
            } else if (isReceived) {
                return new String[]{"收藏表情", "删除"};
            } else {
                return new String[]{"收藏表情", "删除", ReportReasons.getReportReason("Message")};
            }
        } else if (talkModel.mMsgType == 3) {
            if (talkModel.mSenderUid == myUid && talkModel.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            } else {
                return new String[]{"删除"};
            }
        }
        return new String[]{"删除"};
    }

    static void setLoaded(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isLoaded) {
        PrivateChatViewFragmentV2.isReporting = isLoaded;
    }

    static void clearPendingViews(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.hideSafetyReminderView();
    }

    private void sendEmotion2(EmotionM.Emotion emotion, boolean p) {
        // Emotions are sent as message type 7 with DIY type 3, the pair that getMessageMenu treats
        // like an emotion.
        SingleChatMessage message = createChatMessage(emotion.toJson(), 7, 3);

        SingleTalkModel item = new SingleTalkModel(message);
        item.mSendStatus = 2;
        item.mSenderAvatar = selfAvatar;
        // The count and the list change before the send, so the emotion appears at once in the
        // sending state.
        messageCount++;
        chatAdapter.appendMessage(item);
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
            }
        });

        if (p) {
            List<String> filePaths = new ArrayList<>(1);
            if (emotion.main.startsWith("file://")) {
                filePaths.add(emotion.main.substring(7));
            } else {
                filePaths.add(emotion.main);
            }
            // When p is true this returns before sendChatMessage, so the message is added to the
            // list but not sent from here.
            return;
        }
        sendChatMessage(message);
    }
}
