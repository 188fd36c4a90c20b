package com.obratec.ting.android.chat.fragment.privatechat;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.ActivitiesModel;
import com.obratec.ting.android.host.imchat.model.BaseActiveModel;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.view.ImageViewerDialog;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;
import com.obratec.ting.android.xmutil.Logger;
import app.async.TaskScheduler;
import app.audio.AudioRecorder;
import app.audio.RecordDialogManager;
import app.audio.SoundMessageCache;
import callback.ResultCallback;
import app.chat.util.ChatUtils;
import app.chat.util.SessionConverter;
import app.chat.util.SessionFilter;
import app.chat.callback.ChatContactManager;
import app.progress.ConfirmDialogBuilder;
import app.id.UuidGenerator;
import app.share3.ChatMessageManager;
import app.ui.util.TitleBar;
import app.support2.JsonUtils;
import login.UserInfoManager;
import app.player.media.PlayerEventListener;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import messaging.ChatMessageListener;
import messaging.SendCallback;
import ixdavan.callback.IxdaVanStatusListener;
import app.notice.AnchorPhotoViewer;
import playback.PlayerManager;
import app.player3.MediaPlayerController;
import session.SpecialSessionConfig;
import app.util3.TingDataHelper;
import app.stats2.ToastUtil;
import live.player.PlaySourceUrls;
import app.util2.HtmlTextUtils;
import app.util2.TingLinkHandler;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener, PlayerEventListener, ActivityResultCallback, PrivateChatViewAdapterV2.VoteActionListener {

    public static final String TAG;

    private static final int MSG_PLAY_STATUS = 1;
    private static final int MSG_PLAY_TIME = 2;

    protected ChatListView chatListView;

    protected PrivateChatViewAdapterV2 chatAdapter;

    protected boolean canLoadMore = true;

    private XmLottieAnimationView lottieView;

    private android.support.rastermill.FrameSequenceDrawable gifDrawable;

    private ImageView cardBackground;

    private AudioRecorder audioPlayer;
    private RecordDialogManager recordDialogManager;
    private AnchorPhotoViewer actionHelper;

    private int pageIndex;

    private String pendingPicPath;

    private ChatMessageManager chatManager;

    private long targetUid;
    private long myUid;
    private String chatName;

    private String avatarUrl;
    private boolean isInitialized;
    private boolean hasMore;
    private boolean isLoaded;
    private ImageViewerDialog loadingDialog;
    private MediaPlayerController amrPlayer;

    private volatile long playingMsgId = 0L;
    private boolean isBlocked = false;
    private boolean inputFocused = false;
    private boolean deleteLocalOnly = false;
    private String draftCache = "";
    private String pendingText = "";
    private boolean isLoadingProfile = false;
    private FrameLayout frameLayout;
    private LinearLayout firstRow;
    private SafetyReminderLayout safetyReminderLayout;
    private String selfAvatar;
    private String draftText3;

    /**
     * Main-thread handler for playback updates; msg.what selects the action and arg1 carries the
     * play status for MSG_PLAY_STATUS.
     */
    private class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int playStatus = msg.arg1;
            switch (msg.what) {
                case MSG_PLAY_STATUS:
                    handleArgOne(PrivateChatViewFragmentV2.this, playStatus);
                    break;
                case MSG_PLAY_TIME:
                    // MSG_PLAY_TIME carries the played time boxed as a Long in obj; a missing obj
                    // is reported as 0 rather than skipped.
                    Object timeObj = msg.obj;
                    long playedTime = 0;
                    if (timeObj != null) {
                        playedTime = ((Long) timeObj).longValue();
                    }
                    handleTimeUpdate(PrivateChatViewFragmentV2.this, playedTime);
                    break;
            }
        }
    }

    /**
     * Forces a vote card into online status 2; messages without an active model or whose active
     * info is not a vote are left untouched.
     */
    private void markVoteOffline(SingleTalkModel message) {
        if (message == null) {
            return;
        }
        ActivitiesModel activeModel = message.activeModel;
        if (activeModel != null) {
            BaseActiveModel activeInfo = activeModel.activeInfo;
            if (activeInfo != null && activeInfo instanceof MsgVoteModel) {
                ((MsgVoteModel) activeInfo).setOnlineStatus(2);
            }
        }
    }

    private void registerEventListener() {
        PlayerManager.getInstance(mContext).addListener(this);
    }

    static boolean isLoaded(PrivateChatViewFragmentV2 fragment) {
        return fragment.isLoaded;
    }

    static void callMarkVoteOffline(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.markVoteOffline(message);
    }

    /**
     * Builds the image list for the viewer from every picture and image-emotion message, and opens
     * it at the tapped one. Nothing happens on an empty list.
     */
    private void retryMessage(SingleTalkModel message, int position) {
        List<SingleTalkModel> messageList = chatAdapter.getMessageList();
        if (messageList != null && messageList.size() > 0) {
            if (loadingDialog == null) {
                loadingDialog = new ImageViewerDialog(getActivity());
            }
            ArrayList<String> images = new ArrayList<>();
            int index = 0;
            // The viewer index is counted among images only, not chat rows. With rows [text, pic,
            // text, pic] and position 3, index is 1. If the tapped row holds no image, index stays
            // 0.
            for (int i = 0; i < messageList.size(); i++) {
                SingleTalkModel msg = messageList.get(i);
                if (msg.mMsgType == 2) {
                    PicMsgContent picInfo = msg.mPicMsgInfo;
                    if (picInfo != null) {
                        // Send status 0 uses the server URL; any other status uses the local file
                        // path.
                        if (msg.mSendStatus == 0) {
                            images.add(picInfo.fullPicUrl);
                        } else {
                            images.add(picInfo.localPicPath);
                        }
                        if (i == position) {
                            index = images.size() - 1;
                        }
                    }
                }
                // Type 7 with DIY type 3 is an image emotion; its main URL joins the same list, so
                // the order matches the chat order.
                if (msg.mMsgType == 7 && msg.mDIYType == 3) {
                    EmotionM.Emotion emotionInfo = msg.mEmotionMsgInfo;
                    if (emotionInfo != null) {
                        images.add(emotionInfo.main);
                        if (i == position) {
                            index = images.size() - 1;
                        }
                    }
                }
            }
            loadingDialog.setImageUrls(images, false);
            loadingDialog.setCurrentItem(index);
        }
    }

    /**
     * Persists the JSON of a vote card (type 7, DIY 9, active type 1) back into the stored
     * message. If serialization throws, the content written is the empty string.
     */
    private void updateVoteMessage(SingleTalkModel message) {
        if (chatManager == null || message == null) {
            return;
        }
        ActivitiesModel activitiesModel = message.activeModel;
        if (activitiesModel == null) {
            return;
        }
        if (message.mMsgType != 7 || message.mDIYType != 9 || activitiesModel.activeType != 1) {
            return;
        }
        String content = "";
        try {
            content = JsonUtils.toJson(activitiesModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second argument is passed as the fixed value 1. The result is only logged, so a
        // failed update leaves the local model and storage out of step.
        chatManager.updateMessageContent(message.mSessionId, 1, message.mMsgId, content, new ResultCallback<Integer>() {

            @Override
            public void onSuccess(@Nullable Integer integer) {
                Logger.d(TAG, "update vote message success");
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d(TAG, "update vote message failed");
            }
        });
    }

    static AnchorPhotoViewer getActionHelper(PrivateChatViewFragmentV2 fragment) {
        return fragment.actionHelper;
    }

    static void callRequestSettings(PrivateChatViewFragmentV2 fragment) {
        fragment.requestSettings();
    }

    /**
     * Toggles voice playback for a sent voice message (send status 0). Tapping the message that is
     * already playing stops it and resets the playback flags instead of restarting it.
     */
    private void onMessageLongClick(final SingleTalkModel message, int position, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        if (message.mSendStatus != 0) {
            return;
        }
        VoiceMsgContent voiceInfo = message.mVoiceMsgInfo;
        if (voiceInfo == null) {
            return;
        }
        if (message.mMsgId == playingMsgId && message.mVoiceIsPlaying) {
            if (amrPlayer != null) {
                // Turning off auto-play before clearing playingMsgId stops playback from moving on
                // to the next unlistened voice.
                amrPlayer.setAutoPlay(false);
            }
            playingMsgId = 0;
            message.mVoiceIsPlaying = false;
            inputFocused = false;
            isBlocked = false;
            chatAdapter.notifyDataSetChanged();
            return;
        }
        // True only when a different voice was already playing, meaning this tap switches away
        // from it.
        inputFocused = (message.mMsgId != playingMsgId) && (playingMsgId != 0);
        if (TextUtils.isEmpty(voiceInfo.url))
            return;
        String path = SoundMessageCache.getInstance(mContext).getCachePath(voiceInfo.url);
        if (!TextUtils.isEmpty(path)) {
            // Posting to the list view runs the row update after the current layout pass, while
            // playback starts right away below.
            chatListView.post(new Runnable() {
                @Override
                public void run() {
                    callHandleMessageClick(PrivateChatViewFragmentV2.this, message, holder);
                }
            });
            // Computed before markVoiceListened changes the flag, so it reflects whether this was
            // the first listen.
            isBlocked = !message.mVoiceIsListened;
            markVoiceListened(message);
            playAudio(path);
        } else {
            // On a cache miss the download callback handles playback; no playing state is set
            // here.
            SoundMessageCache.getInstance(mContext).download(voiceInfo.url, new VoiceLoadCallback(this, message, holder));
        }
    }

    private void shareToChat(@Nullable String url, long sessionId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Adds the fixed source code 100002 and the session id to the URL's query before handing
        // it to the link handler.
        String realUrl = PlaySourceUrls.ensureQueryParams(url, 100002, sessionId);
        TingLinkHandler.openTingLink(mActivity, realUrl);
    }

    /**
     * Scales the card background to the view width, keeping the aspect ratio. A 1080 px view with
     * a 540 px drawable gives a scale of 2.0 on both axes. Any zero size, such as before layout,
     * skips the update.
     */
    private void adjustImageMatrix() {
        if (cardBackground != null) {
            Drawable drawable = cardBackground.getDrawable();
            if (drawable != null) {
                int viewWidth = cardBackground.getWidth();
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                if (viewWidth > 0 && drawableWidth > 0 && drawableHeight > 0) {
                    float scale = (float) viewWidth / drawableWidth;
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    cardBackground.setImageMatrix(matrix);
                }
            }
        }
    }

    static long getPlayingMsgId(PrivateChatViewFragmentV2 fragment) {
        return fragment.playingMsgId;
    }

    /**
     * Plays the voice at the given adapter position, as used for auto-advance. A cache miss
     * downloads the file, and a failure is reported by toast.
     */
    private void playVoiceAt(int position) {
        final SingleTalkModel message = chatAdapter.getItem(position);
        VoiceMsgContent voiceInfo = message.mVoiceMsgInfo;
        if (voiceInfo == null)
            return;
        if (TextUtils.isEmpty(voiceInfo.url))
            return;
        String path = SoundMessageCache.getInstance(mContext).getCachePath(voiceInfo.url);
        if (!TextUtils.isEmpty(path)) {
            chatListView.post(new Runnable() {
                @Override
                public void run() {
                    callHandleMessageClick(PrivateChatViewFragmentV2.this, message, null);
                }
            });
            markVoiceListened(message);
            playAudio(path);
        } else {
            SoundMessageCache.getInstance(mContext).download(voiceInfo.url, new ToastVoiceLoadCallback(this, message));
        }
    }

    /**
     * Shows the layout only if at least one child is VISIBLE; a layout with no children becomes
     * GONE.
     */
    private void updateGroupVisibility(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        boolean visible = false;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible = true;
                break;
            }
        }
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static AudioRecorder getAudioPlayer(PrivateChatViewFragmentV2 fragment) {
        return fragment.audioPlayer;
    }

    static void callOpenWebPage(PrivateChatViewFragmentV2 fragment, String url) {
        fragment.openWebPage(url);
    }

    /**
     * Builds an outgoing message in the pending state (send status 2) with a fresh unique id. Type
     * 7 with DIY 12 keeps the raw text; all other text is HTML-escaped.
     */
    private SingleChatMessage createChatMessage(String text, int msgType, int diyType) {
        long currentTime = System.currentTimeMillis();
        SingleChatMessage message = new SingleChatMessage();
        message.mSenderUid = myUid;
        message.mMsgType = msgType;
        // The DIY type is recorded only for type 7 messages and is ignored otherwise.
        if (msgType == 7) {
            message.mDiyType = diyType;
        }
        message.mTime = currentTime;
        if (msgType == 7 && diyType == 12) {
            message.mMsgContent = text;
        } else {
            message.mMsgContent = HtmlTextUtils.escapeHtml(text);
        }
        message.mSessionId = targetUid;
        message.mIsReaded = true;
        message.isRetreat = false;
        message.mSendStatus = 2;
        message.mUniqueId = UuidGenerator.newId();
        return message;
    }

    /**
     * The isLoadingProfile guard allows only one request at a time. It is never reset here, so
     * later calls return early until something else clears it.
     */
    private void requestSettings() {
        if (isLoadingProfile) {
            return;
        }
        isLoadingProfile = true;
        loadUserStatusAndSettings(new IxdaVanStatusListener() {
            @Override
            public void onSettingStatus(final IxdaVanSettingModelV2 settings, ChatUserLiveStatus status) {
                setPaused(PrivateChatViewFragmentV2.this, false);
                // Empty or missing user settings, or a UI that can no longer update, drop the
                // result.
                if (!PrivateChatViewFragmentV2.this.canUpdateUi() || settings == null || settings.getUsers() == null || settings.getUsers().isEmpty()) {
                    return;
                }

                // The callback thread is not assumed to be main, so the UI change is posted there.
                TaskScheduler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        applyIxdaVanSetting(PrivateChatViewFragmentV2.this, settings);
                    }
                });
            }
        });
    }

    private void updateTitle(String title) {
        // The title argument is ignored. The chat name is shown, or the target uid as text when
        // the name is empty.
        setTitle(!TextUtils.isEmpty(chatName) ? chatName : "" + targetUid);
    }

    static RecordDialogManager getRecordDialogManager(PrivateChatViewFragmentV2 fragment) {
        return fragment.recordDialogManager;
    }

    static void callPlayAudio(PrivateChatViewFragmentV2 fragment, String audioPath) {
        fragment.playAudio(audioPath);
    }

    private void deleteMessage(final SingleTalkModel message, final int position) {
        if (chatManager == null) {
            return;
        }
        // The UI row is removed only after storage confirms the delete. A failure keeps the row
        // and shows a toast.
        chatManager.deleteMessage(message.mMsgId, message.mUniqueId, targetUid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void data) {
                if (!canUpdateUi()) {
                    return;
                }
                chatAdapter.removeMessage(message, position);
                removeReminderFromList(PrivateChatViewFragmentV2.this, message);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast("删除失败");
            }
        });
    }

    private void openWebPage(String url) {
        Fragment fragment = new NativeHybridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        // Passes the share targets as a JSON array string in the "chatShareSetting" argument.
        bundle.putString("chatShareSetting", "[\"" + "tingZone" + "\", \"" + "weixin" + "\", \"" + "weixinGroup" + "\", \"" + "qq" + "\", \"" + "qzone" + "\", \"" + "tSina" + "\"]");
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    /**
     * The settings menu is added only when hasMore is false, the session is not in the
     * special-session set, and deleteLocalOnly is off.
     */
    private void updateTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null) {
            return;
        }
        if (hasMore) {
            return;
        }
        if (!SpecialSessionConfig.sessionIds.contains(targetUid)) {
            if (!deleteLocalOnly) {
                addSettingMenu(titleBar);
            }
        }
    }

    static String getPendingText(PrivateChatViewFragmentV2 fragment) {
        return fragment.pendingText;
    }

    static int callFindNextUnlistenedVoice(PrivateChatViewFragmentV2 fragment, long msgId) {
        return fragment.findNextUnlistenedVoice(msgId);
    }

    /**
     * Deletes each message from storage without a callback, so the adapter is not updated here.
     * chatManager must be non-null.
     */
    private void deleteMessages(List<SingleTalkModel> messages) {
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                SingleTalkModel message = messages.get(i);
                chatManager.deleteMessage(message.mMsgId, message.mUniqueId, message.mSessionId, null);
            }
        }
    }

    /**
     * The player is created lazily on first use. Its AMR-WB mode comes from the "amrwb_support"
     * setting, which defaults to true.
     */
    private void playAudio(String audioPath) {
        if (amrPlayer != null) {
            amrPlayer.setDataSource(audioPath);
        } else {
            initAmrPlayer(TingDataHelper.getInstance(mContext).getBooleanWithDefault("amrwb_support", true));
            if (amrPlayer != null) {
                amrPlayer.setDataSource(audioPath);
            }
        }
    }

    /**
     * Vote messages (DIY 9) take the chat name as sender, or the contact nickname when the name is
     * empty. Only active type 1 with active info gets bound as a vote.
     */
    private void loadVoteInfo(SingleTalkModel message) {
        if (message != null && message.mDIYType == 9) {
            if (TextUtils.isEmpty(chatName)) {
                ChatIMUserInfo userInfo = ChatContactManager.getInstance(mContext).getUserInfo(targetUid, true);
                if (userInfo != null) {
                    message.mSenderName = userInfo.nickName;
                }
            } else {
                message.mSenderName = chatName;
            }
            ActivitiesModel activeModel = message.activeModel;
            if (activeModel != null) {
                int activeType = activeModel.activeType;
                if (activeType != 0 && activeModel.activeInfo != null && activeType == 1) {
                    bindVoteModel(message);
                }
            }
        }
    }

    static SafetyReminderLayout getSafetyReminderLayout(PrivateChatViewFragmentV2 fragment) {
        return fragment.safetyReminderLayout;
    }

    static void callResendVoice(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.resendVoice(message);
    }

    // Position of the next unlistened voice message from another user after the given message, or -1.
    private int findNextUnlistenedVoice(long msgId) {
        List<SingleTalkModel> messageList = chatAdapter.getMessageList();
        int index = 0;
        for (int i = 0; i < messageList.size(); i++) {
            if (msgId == messageList.get(i).mMsgId) {
                index = i;
                break;
            }
        }
        index++;
        if (index != messageList.size()) {
            for (; index < messageList.size(); index++) {
                SingleTalkModel message = messageList.get(index);
                if (message.mMsgType == 3 && !message.mVoiceIsListened && message.mSenderUid != UserInfoManager.getUid2()) {
                    return index;
                }
            }
        }
        return -1;
    }

    static String getSelfAvatar(PrivateChatViewFragmentV2 fragment) {
        return fragment.selfAvatar;
    }

    static void callResendPicture(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.resendPicture(message);
    }

    /**
     * Marks the message pending and drops the stored failed copy by unique id (msgId 0). It then
     * resends the content as a type 7 / DIY 3 message. The row's unique id is moved to the new
     * message so later send callbacks find the row.
     */
    private void resendVoice(SingleTalkModel message) {
        message.mSendStatus = 2;
        deleteRelatedReminder(message);
        refreshMessageItem(message);
        chatAdapter.notifyDataSetChanged();
        chatManager.deleteMessage(0L, message.mUniqueId, targetUid, null);
        SingleChatMessage newMsg = createChatMessage(message.mMsgContent, 7, 3);
        message.mUniqueId = newMsg.mUniqueId;
        sendChatMessage(newMsg);
    }

    static String getChatName(PrivateChatViewFragmentV2 fragment) {
        return fragment.chatName;
    }

    static void callHandleTalkModel(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.handleTalkModel(message);
    }

    private void confirmDeleteMessage(final SingleTalkModel message, final int position) {
        // Messages from system sessions ask for confirmation first. The confirm path depends on
        // whether a sync is running.
        if (SessionFilter.isSystemSessionId(message.mSenderUid) && getActivity() != null) {
            new ConfirmDialogBuilder<>(getActivity())
                    .setMessage(R.string.chat_delete_notice)
                    .setGravity(Gravity.CENTER)
                    .setPositiveButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            if (!isSyncing(PrivateChatViewFragmentV2.this)) {
                                callOnMessageStatusChanged(PrivateChatViewFragmentV2.this, message, position);
                            } else {
                                applyModelUpdate(PrivateChatViewFragmentV2.this, message, position);
                            }
                        }
                    })
                    .setNegativeButton("取消", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .show();
        } else {
            // Other messages are deleted directly, or handled through sendNoticeMsg when
            // deleteLocalOnly is set.
            if (!deleteLocalOnly) {
                deleteMessage(message, position);
            } else {
                sendNoticeMsg(message, position);
            }
        }
    }

    /**
     * Resends a picture. If it was already uploaded, the message is copied and its URL reused.
     * Otherwise the local file, if it still exists, is uploaded again. If neither is available, a
     * toast is shown.
     */
    private void resendPicture(final SingleTalkModel message) {
        PicMsgContent picInfo = message.mPicMsgInfo;
        if (picInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(picInfo.fullPicUrl)) {
            message.mSendStatus = 2;
            deleteRelatedReminder(message);
            refreshMessageItem(message);
            chatAdapter.notifyDataSetChanged();
            chatManager.deleteMessage(0L, message.mUniqueId, targetUid, null);
            SingleChatMessage newMessage = SessionConverter.fromSingleTalkModel(message);
            newMessage.mSendStatus = 2;
            // A new unique id and timestamp let the resend be stored as a separate message from
            // the deleted failed one.
            newMessage.mUniqueId = UuidGenerator.newId();
            newMessage.mTime = System.currentTimeMillis();
            message.mUniqueId = newMessage.mUniqueId;
            sendChatMessage(newMessage);
        } else if (!TextUtils.isEmpty(picInfo.localPicPath) && ChatUtils.fileExists(picInfo.localPicPath)) {
            message.mSendStatus = 2;
            deleteRelatedReminder(message);
            refreshMessageItem(message);
            chatAdapter.notifyDataSetChanged();
            chatManager.deleteMessage(0L, message.mUniqueId, targetUid, null);
            chatManager.sendPicture(picInfo.localPicPath, targetUid, new SendCallback() {
                @Override
                public void onSendStarted(final long localId, final int statusCode, String errorMsg) {
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onMessageSent(PrivateChatViewFragmentV2.this, localId);
                        }
                    });
                }

                @Override
                public void onSendFailed(int statusCode, String errorMsg) {
                    onMessageSent(PrivateChatViewFragmentV2.this, message.mUniqueId);
                }

                @Override
                public void onSendProgress(final long percent) {
                    onMessageSent(PrivateChatViewFragmentV2.this, percent);
                }

                @Override
                public void onMessageCreated(SingleChatMessage newMessage) {
                    // Keeps the row's unique id matching the message created by sendPicture so
                    // later updates find it.
                    message.mUniqueId = newMessage.mUniqueId;
                }

                @Override
                public void onMessageReady(final SingleChatMessage readyMessage) {
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onMessageUpdated(PrivateChatViewFragmentV2.this, readyMessage.mUniqueId, readyMessage.mMsgId, readyMessage.mMsgContent);
                        }
                    });
                }

                @Override
                public void onMessageRefreshed(SingleChatMessage refreshedMessage) {
                    // Refreshed content is applied only while the UI can update, and the picture
                    // info is rebuilt from the new content.
                    if (!canUpdateUi()) {
                        return;
                    }
                    message.mMsgContent = refreshedMessage.mMsgContent;
                    message.mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(message.mMsgContent);
                }
            });
        } else {
            ToastUtil.showToast("图片不存在，无法重发");
        }
    }

    static long getTargetUid(PrivateChatViewFragmentV2 fragment) {
        return fragment.targetUid;
    }

    static void callApplyTalkModel(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.applyTalkModel(message);
    }
}
