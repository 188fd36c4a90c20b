package com.obratec.ting.android.chat.fragment.privatechat;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.fragment.imchat.TalkSettingFragment;
import com.obratec.ting.android.chat.fragment.privatechat.live.PrivateChatViewFragmentForLive;
import com.obratec.ting.android.chat.view.ChatHorizontalScrollView;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.SubReminderMsgModel;
import com.obratec.ting.android.host.live.net.model.PersonalInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.ImageViewerDialog;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;
import chatassist.ChatAssistant;
import chatdata.ChatMessageManager;
import chatim.ChatEventListener;
import chatim.IChatView;
import chatinput.InputController;
import chatmsg.ChatMessageListener;
import chatpanel.ChatPanelHelper;
import chatpanel.ChatPanelManager;
import app.chat.util.ChatUtils;
import app.chat.callback.ChatContactManager;
import app.imdb.ImMessageDao;
import immessage.ImMessageFactory;
import keyboard.KeyboardWatcher;
import app.player.media.PlayerEventListener;
import java.util.ArrayList;
import java.util.List;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements IChatView,
        ChatMessageListener, PlayerEventListener, ChatEventListener,
        PrivateChatViewAdapterV2.VoteActionListener {

    public static final String TAG = "PrivateChatViewFragmentV2";

    private View headerView;
    private XmLottieAnimationView lottieView;
    private boolean lottieShowing;
    private Runnable delayedRunnable;
    private RoundImageView avatarView;
    private FrameLayout frameLayout;
    private ImageView stickerImage;
    private FrameSequenceDrawable gifDrawable;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourthLabel;
    private ImageView thirdIcon;
    private ChatHorizontalScrollView emotionScrollView;
    private LinearLayout emoticonRow;
    private ImageView fourthIcon;
    private ChatAssistant chatAssistant;
    private MessageHandler messageHandler;
    private ChatPanelHelper panelHelper;
    private ChatPanelManager panelManager;
    private ChatMessageManager chatManager;
    private int chatMode;
    private long targetUid;
    private long selfUid;
    private boolean initialized;
    private KeyboardWatcher keyboardWatcher;
    private String chatName;
    private String selfAvatar;
    private String avatarUrl;
    private int messageCount;
    private String draftText;
    private boolean pendingScroll;
    protected ChatKeyboardLayout keyboardLayout;
    protected ChatListView chatListView;
    protected PrivateChatViewAdapterV2 chatAdapter;
    private InputController inputController;
    private long lastMsgTime;
    private KeyboardWatcher.Listener keyboardListener;
    private boolean isPaused;
    private ImageViewerDialog imageViewerDialog;
    private String pendingText;
    private String pendingUrl;
    private SafetyReminderLayout safetyReminderLayout;
    private TextView reminderText;
    private ImageView reminderCloseIcon;
    protected boolean canLoadMore = true;
    private String inputHint = "";
    private int scrollState = 0;
    private boolean hasShownTip = false;
    private boolean isFirstLoad = true;
    private boolean hasShownMsgInteractSubscribe = false;
    private boolean hasShownAccostSubscribe = false;
    private boolean hasShownGiftSubscribe = false;
    /**
     * volatile because it is read and written from the handler and callbacks as well as UI code; 0
     * means nothing is playing.
     */
    private volatile long playingMsgId = 0L;
    private boolean isBlocked = false;
    private boolean inputFocused = false;
    private boolean isReporting = false;
    private boolean isRefreshing = false;
    private boolean isLoadingHistory = false;
    private String replyDesc = "";
    boolean firstLoad = false;
    private final List<Long> timeDividers = new ArrayList<>();

    protected TalkSettingFragment.TalkSettingListener talkSettingListener = new TalkSettingFragment.TalkSettingListener() {
        @Override
        public void onClearChat(long targetUid) {
            clearChatHistory();
        }

    };

    private boolean isExpanded = false;

    @SuppressLint("ValidFragment")
    public PrivateChatViewFragmentV2() {
        super(true, null);
    }

    /**
     * what 1 shows the row at arg1. what 2 stops voice playback for the id in obj, or with 0 when
     * obj is null.
     */
    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int pos = msg.arg1;
            int type = msg.what;

            switch (type) {

                case 1: {
                    showMessageAtIndex(pos);
                    break;
                }
                case 2: {
                    if (msg.obj != null) {
                        Long playId = (Long) msg.obj;
                        stopVoicePlaying(playId);
                    } else {
                        stopVoicePlaying(0L);
                    }
                    break;
                }

            }

        }
    }


    /**
     * True only when the last adapter row is visible; an empty adapter gives -1 on both sides and
     * also counts.
     */
    private boolean isListAtBottom() {
        return chatListView.getLastVisiblePosition() == chatAdapter.getCount() - 1;
    }

    /**
     * Only the live subclass reports the keyboard state; every other instance returns false.
     */
    private boolean isKeyboardPoppedForLive() {
        if (this instanceof PrivateChatViewFragmentForLive) {
            return keyboardLayout != null && keyboardLayout.isKeyboardPopped();
        }
        return false;
    }



    /**
     * Only reminders of type 3 expire: once the message time is more than 7 * 24 * 3600 * 1000 =
     * 604,800,000 ms (seven days) old, it is deleted through chatManager. Returns true only when a
     * delete was issued.
     */
    private boolean deleteExpiredReminder(SingleTalkModel currentTalk) {
        if (currentTalk != null && currentTalk.mSubReminderMsgModel != null &&
                currentTalk.mSubReminderMsgModel.type == 3) {
            long timeDiff = System.currentTimeMillis() - currentTalk.mTime;
            // The 1000L makes the product a long; the factors are small enough that it fits either
            // way.
            if (timeDiff > 7 * 24 * 3600 * 1000L) {
                chatManager.deleteMessage(
                        currentTalk.mMsgId,
                        currentTalk.mUniqueId,
                        currentTalk.mSessionId, null);
                return true;
            }
        }
        return false;
    }



    /**
     * Any exception from opening the space or hiding the keyboard is printed and swallowed, so a
     * click never crashes the screen.
     */
    private void resetToTarget(long targetUid) {
        try {
            openAnchorSpace(targetUid);
            if (keyboardLayout != null) {
                keyboardLayout.hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one voice message is marked playing at a time: the previous one is cleared before this
     * one is set and recorded in playingMsgId.
     */
    private void handleMessageClick(SingleTalkModel talk, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        // 先停掉正在播放的语音条
        if (playingMsgId != 0) {
            List<SingleTalkModel> talks = chatAdapter.getMessageList();
            for (SingleTalkModel singleTalkModel : talks) {
                if (singleTalkModel.mMsgId == playingMsgId) {
                    singleTalkModel.mVoiceIsPlaying = false;
                    playingMsgId = 0;
                    break;
                }
            }
        }


        talk.mVoiceIsPlaying = true;
        chatAdapter.notifyDataSetChanged();
        playingMsgId = talk.mMsgId;
    }

    private void onMoreClick(View view) {
        showMorePanel();
    }

    private void onScrollToBottomClick(View view) {
        resetToTarget(targetUid);
    }

    private void onPersonalInfoClick(PersonalInfo info, View view) {
        openItingUrl(info.getItingUrl(), info.getUid());
    }

    /**
     * canLoadMore is cleared first so scroll callbacks cannot start a second request while one is
     * pending. A full page of 20 items leaves loading enabled; a shorter or empty page ends it; an
     * error turns it back on for a retry.
     */
    private void loadOlderMessages() {
        canLoadMore = false;
        chatManager.loadHistoryMessages(
                targetUid,
                messageCount,
                20, new ResultCallback<List<SingleChatMessage>>() {
                    @Override
                    public void onSuccess(@Nullable List<SingleChatMessage> singleChatMessages) {
                        if (singleChatMessages == null || singleChatMessages.isEmpty()) {
                            canLoadMore = false;
                            return;
                        }

                        List<SingleTalkModel> result = convertMessages(singleChatMessages);

                        // messageCount is the offset of the next older page, so it grows by the
                        // converted rows before the reminders are moved.
                        messageCount += result.size();
                        insertRemindersByTime(result);
                        appendMessages(result);
                        canLoadMore = singleChatMessages.size() >= 20;
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        canLoadMore = true;
                        Logger.d(TAG, "getSingleChatMsgHistory Fail! Code:" + code + ", ErrMsg:" + message);
                    }
                });
    }

    private void stopStickerAnimation() {
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }


    private void refreshChatState() {
        if (playingMsgId != 0) {
            List<SingleTalkModel> talks = chatAdapter.getMessageList();
            for (SingleTalkModel singleTalkModel : talks) {
                if (singleTalkModel.mMsgId == playingMsgId) {
                    singleTalkModel.mVoiceIsPlaying = false;
                    playingMsgId = 0;
                    break;
                }
            }
        }
    }

    /**
     * 添加子提醒消息
     */
    private void saveSubReminder(String subReminderTxt, long replyToMsgId) {

        if (TextUtils.isEmpty(subReminderTxt) ||
                getActivity() == null || getActivity().isFinishing() ||
                chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }

        SubReminderMsgModel subRemind = new SubReminderMsgModel();
        subRemind.type = 2;
        subRemind.version = 1;
        subRemind.content = subReminderTxt;
        subRemind.remindedMsgId = replyToMsgId;
        String content = new Gson().toJson(subRemind);
        // 入库
        SingleChatMessage singleChatMessage = createChatMessage(content, 7, 7);

        IMMessage imMessage = ImMessageFactory.createMessage(singleChatMessage.mSessionId,
                1,
                singleChatMessage.mDiyType, singleChatMessage.mMsgContent);
        // The database row takes the chat message's unique id so the stored message and the list
        // row can be matched later, for example by deleteRelatedReminder.
        imMessage.setUniqueId(singleChatMessage.mUniqueId);
        ImMessageDao.insertOrUpdateMessage(CommonUtils.getAppContext(), imMessage);

        SingleTalkModel singleTalkModel = new SingleTalkModel(singleChatMessage);
        singleTalkModel.mSendStatus = 0;
        singleTalkModel.mSenderAvatar = this.selfAvatar;

        Logger.log("PrivateChatViewFragmentV2 : saveSubReminder  UniqueIdHaoran=" + singleTalkModel.mUniqueId);
        chatAdapter.appendMessage(singleTalkModel);

        chatAdapter.notifyDataSetChanged();
        // Posted so the selection runs after the list has laid out the new row; until then the new
        // last index may not exist in the view.
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
            }
        });
    }

    private void onEmotionClick(View view) {
        resetToTarget(targetUid);
    }

    /**
     * The offset here is the adapter row count, which includes local reminder rows, unlike
     * messageCount.
     */
    private void loadNewerMessages() {
        canLoadMore = false;
        chatManager.loadMessages(
                targetUid,
                chatAdapter.getCount(),
                20, new ResultCallback<List<SingleChatMessage>>() {
                    @Override
                    public void onSuccess(@Nullable List<SingleChatMessage> singleChatMessages) {
                        if (singleChatMessages == null || singleChatMessages.isEmpty()) {
                            canLoadMore = false;
                            return;
                        }

                        List<SingleTalkModel> messages = convertMessages(singleChatMessages);
                        appendMessages(messages);
                        canLoadMore = singleChatMessages.size() >= 20;
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        canLoadMore = true;
                        Logger.d(TAG, "getSingleChatMsgHistory Fail! Code:" + code + ", ErrMsg:" + message);
                    }
                });
    }


    /**
     * Removes only the first type 2 reminder that points at this message, matched by either its
     * unique id or its message id; the break keeps the for-each loop from failing after the
     * in-place remove.
     */
    private void deleteRelatedReminder(SingleTalkModel currentTalk) {
        if (currentTalk == null || chatAdapter == null || CommonUtils.isCollectionEmpty(chatAdapter.getMessageList())) {
            return;
        }

        List<SingleTalkModel> talkList = chatAdapter.getMessageList();
        for (SingleTalkModel talk : talkList) {
            if (talk.mSubReminderMsgModel != null &&
                    (talk.mSubReminderMsgModel.remindedMsgId == currentTalk.mUniqueId || talk.mSubReminderMsgModel.remindedMsgId == currentTalk.mMsgId) &&
                    talk.mSubReminderMsgModel.type == 2) {

                Logger.log("PrivateChatViewFragmentV2 : deleRemindMeg =  UniqueIdHaoran=" + talk.mUniqueId);
                talkList.remove(talk);

                // A reminder linked by message id is deleted through chatManager.deleteMessage.
                // One linked only by unique id is removed locally with a zero message id.
                if (talk.mSubReminderMsgModel.remindedMsgId == currentTalk.mMsgId) {
                    chatManager.deleteMessage(
                            talk.mMsgId,
                            talk.mUniqueId,
                            targetUid, null);
                } else {
                    chatManager.deleteLocalMessage(0L, talk.mUniqueId, targetUid, null);
                }
                break;
            }
        }
    }

    /**
     * Uses only the first user in the model. The peer avatar is copied onto every row the peer
     * sent, so existing rows show the new picture.
     */
    private void applyTalkSettings(IxdaVanSettingModelV2 model) {
        if (!canUpdateUi() || model == null || model.getUsers() == null || model.getUsers().isEmpty()) {
            return;
        }

        IxdaVanSettingModelV2.SingleUserTalkSettingInfo userInfo = model.getUsers().get(0);
        if (userInfo != null) {
            this.avatarUrl = userInfo.smallLogo;
            this.chatName = userInfo.nickname;  // 聊天对方的名称
            updateTitle(this.chatName);
            // 重置聊天头像
            if (chatAdapter != null && chatAdapter.getCount() > 0) {
                List<SingleTalkModel> talkList = chatAdapter.getMessageList();
                for (SingleTalkModel talk : talkList) {
                    if (talk.mSenderUid == targetUid) {
                        talk.mSenderAvatar = this.avatarUrl;
                    }
                }
                chatAdapter.notifyDataSetChanged();
            }
            final ChatIMUserInfo chatIMUserInfo = ChatUtils.toChatIMUserInfo(userInfo);
            // Each relation flag is set to 1 only when that list contains the peer uid; when
            // relationList is null, none of the flags is set here.
            if (model.relationList != null) {
                IxdaVanSettingModelV2.SingleUserRelationListInfo relationListBean = model.relationList;
                if (relationListBean.topList != null && !relationListBean.topList.isEmpty() && relationListBean.topList.contains(chatIMUserInfo.uid)) {
                    chatIMUserInfo.topType = 1;
                } else {
                    chatIMUserInfo.topType = 0;
                }
                if (relationListBean.blackList != null && !relationListBean.blackList.isEmpty() && relationListBean.blackList.contains(chatIMUserInfo.uid)) {
                    chatIMUserInfo.isInBlacklist = 1;
                } else {
                    chatIMUserInfo.isInBlacklist = 0;
                }
                if (relationListBean.noDisturbList != null && !relationListBean.noDisturbList.isEmpty() && relationListBean.noDisturbList.contains(chatIMUserInfo.uid)) {
                    chatIMUserInfo.isNoReadNum = 1; // 免打扰
                } else {
                    chatIMUserInfo.isNoReadNum = 0;
                }
            }
            this.chatManager.querySessions(targetUid, 1, new ResultCallback<List<IMChatSession>>() {
                @Override
                public void onSuccess(@Nullable List<IMChatSession> data) {
                    // A null session result for a user marked isReplied 2 is saved as -1 so a
                    // session that does not exist is not treated as replied.
                    if (data == null && chatIMUserInfo.isReplied == 2) {
                        Logger.d("muyang--test", "不存在的会话");
                        chatIMUserInfo.isReplied = -1;
                    }
                    ChatContactManager.getInstance(mContext).saveUserInfo(chatIMUserInfo);
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }


    // 将类型为子提醒并且提醒位置为时间线的数据插入到被提醒消息所在的位置
    private void insertRemindersByTime(List<SingleTalkModel> src) {
        if (CommonUtils.isCollectionEmpty(src)) {
            return;
        }

        List<SingleTalkModel> targetSubReminders = new ArrayList<>();
        for (SingleTalkModel talk : src) {
            if (talk.mMsgType == 7 &&
                    talk.mSubReminderMsgModel != null && talk.mSubReminderMsgModel.remindedMsgId > 0 && talk.mSubReminderMsgModel.type == 1) {
                targetSubReminders.add(talk);
            }
        }
        if (CommonUtils.isCollectionEmpty(targetSubReminders)) {
            return;
        }
        // removeAll runs before the search so the indexes below refer to src without any reminders
        // of this kind.
        src.removeAll(targetSubReminders);

        // 找到待插入的子提醒目标 对应位置 将其插入到timeline的list数据中
        List<SingleTalkModel> insertedSubReminder = new ArrayList<>();
        for (SingleTalkModel reminder : targetSubReminders) {
            for (int i = 0; i < src.size(); i++) {
                if (reminder.mSubReminderMsgModel != null && src.get(i).mMsgId == reminder.mSubReminderMsgModel.remindedMsgId) {
                    if (CommonUtils.isCollectionEmpty(timeDividers)) {
                        insertedSubReminder.add(reminder);
                        src.add(i, reminder);
                        timeDividers.add(reminder.mTime);
                        break;
                    }

                    // Worked example: with the first divider at 100,000,000 ms, a reminder at
                    // 10,000,000 ms is 90,000,000 ms earlier, more than 86,400,000, so it is
                    // placed; one at 20,000,000 ms is only 80,000,000 earlier and is not placed
                    // here.
                    if (reminder.mTime < timeDividers.get(0)
                            && Math.abs(reminder.mTime - timeDividers.get(0)) > 24 * 60 * 60 * 1000) {
                        insertedSubReminder.add(reminder);
                        src.add(i, reminder);
                        timeDividers.add(reminder.mTime);
                        break;
                    }
                    // Compared against the last added divider, which is the most recent insertion
                    // and not necessarily the latest time in the list.
                    if (reminder.mTime >= timeDividers.get(timeDividers.size() - 1)
                            && Math.abs(reminder.mTime - timeDividers.get(timeDividers.size() - 1)) > 24 * 60 * 60 * 1000) {
                        insertedSubReminder.add(reminder);
                        src.add(i, reminder);
                        timeDividers.add(reminder.mTime);
                        break;
                    }
                }
            }
        }
        if (!CommonUtils.isCollectionEmpty(insertedSubReminder)) {
            targetSubReminders.removeAll(insertedSubReminder);
        }

        if (CommonUtils.isCollectionEmpty(targetSubReminders)) {
            return;
        }
        // 处理已经在内存中 重新插值
        if (chatAdapter != null && !CommonUtils.isCollectionEmpty(chatAdapter.getMessageList())) {
            int i = 0;
            for (SingleTalkModel reminder : targetSubReminders) {
                // The list is fetched again per reminder because insertMessage changes it.
                List<SingleTalkModel> talkList = chatAdapter.getMessageList();
                i = 0;
                while (i < talkList.size()) {
                    if (reminder.mSubReminderMsgModel != null && talkList.get(i).mMsgId == reminder.mSubReminderMsgModel.remindedMsgId) {
                        if (CommonUtils.isCollectionEmpty(timeDividers)) {
                            timeDividers.add(reminder.mTime);
                            chatAdapter.insertMessage(reminder, i + 1);
                            break;
                        }
                        if (reminder.mTime < timeDividers.get(0)
                                && Math.abs(reminder.mTime - timeDividers.get(0)) > 24 * 60 * 60 * 1000) {
                            timeDividers.add(reminder.mTime);
                            chatAdapter.insertMessage(reminder, i + 1);
                            break;
                        }
                        if (reminder.mTime >= timeDividers.get(timeDividers.size() - 1)
                                && Math.abs(reminder.mTime - timeDividers.get(timeDividers.size() - 1)) > 24 * 60 * 60 * 1000) {
                            timeDividers.add(reminder.mTime);
                            chatAdapter.insertMessage(reminder, i + 1);
                            break;
                        }
                    }
                    i++;
                }
            }
        }
    }
}
