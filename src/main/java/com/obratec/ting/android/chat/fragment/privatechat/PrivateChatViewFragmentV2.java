/*
 * Runs a one-to-one chat page that lists the conversation with one other user and sends and
 * receives messages in it. History pages come from a ChatMessageManager. They are turned into
 * SingleTalkModel rows and handed to PrivateChatViewAdapterV2. Outgoing text, emotion, picture and
 * voice messages are added at once as rows with send status 2. markMessageSent later sets status 0
 * and markMessageFailed sets status 1, each finding the row by its unique id. Voice playback is
 * tracked through playingMsgId and a main-looper handler, and a finished clip can move on to the
 * next unheard voice row. A profile card, a safety reminder bar and a 1v1 invite view model sit
 * around the list. initUi must run first, because it reads the arguments, builds chatManager, the
 * list, the keyboard and the view model, and loads the reminder before loadData fetches the first
 * page.
 */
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
import chatdata.ChatMessageManager;
import chatim.ChatEventListener;
import chatim.IChatView;
import chatlistener.ChatMessageListener;
import app.chat.util.ChatUtils;
import app.chat.callback.ChatContactManager;
import app.imdb.ImMessageDao;
import msgfactory.MessageFactory;
import app.player.media.PlayerEventListener;
import java.util.ArrayList;
import java.util.List;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import app.async.TaskScheduler;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.resources6.DrawableIds;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import chat.request.ChatRequest;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import login.UserInfoManager;
import ixdavan.callback.IxdaVanStatusListener;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.imchat.model.ActivitiesModel;
import com.obratec.ting.android.host.imchat.model.BaseActiveModel;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;
import app.audio.AudioRecorder;
import app.audio.RecordDialogManager;
import app.audio.SoundMessageCache;
import app.chat.util.SessionConverter;
import app.chat.util.SessionFilter;
import app.progress.ConfirmDialogBuilder;
import app.id.UuidGenerator;
import app.ui.util.TitleBar;
import app.support2.JsonUtils;
import messaging.SendCallback;
import app.notice.AnchorPhotoViewer;
import app.player3.MediaPlayerController;
import app.constants2.SpecialSessionConfig;
import app.util3.TingDataHelper;
import live.player.PlaySourceUrls;
import app.util2.HtmlTextUtils;
import app.util2.TingLinkHandler;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.imchat.model.vote.VoteModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import chatlistener.ChatSendCallback;
import player.PlayerManager;
import app.support2.ReportReasons;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.AdapterView;
import chatsend.ChatSendEventListener;
import chatsend.ChatSendResultCallback;
import app.util3.TingDataStore;
import app.support2.ClipboardHelper;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import java.util.Arrays;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.obratec.ting.android.chat.view.ChatKeyboard.media.MediaBean;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.fragment.emotion.EditCollectedEmotionFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import app.permissions.PermissionMaps;
import live.privatechat.PrivateChatAcceptResult;
import live.privatechat.PrivateChatInviteResult;
import live.privatechat.PrivateChatViewModel;
import app.constants2.StoragePaths;
import app.resources6.HostColorIds;
import app.resources6.ViewIds;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.UUID;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.AbsListView;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatSupportActionRouter;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder;
import app.audio.FocusPlayer;
import app.navigation2.ItingIntentHandler;
import java.util.Collections;
import com.obratec.ting.android.xmutil.NetworkType;
import app.support2.UrlUtil;
import android.content.Intent;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import app.chat.bridge.SingleChatManager;
import app.resources6.ResIds;
import app.notice.NoticeMenuDialog;
import trace.ChatConfig;
import app.stats2.UriFileUtil;
import android.content.res.Configuration;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import app.callback7.ReadyListener;
import app.chat.message.KeyEventHandler;
import im.ImManager;
import app.chat2.ChatSnackManager;
import app.util2.SoundPlayer;
import app.core2.TimeSynchronizer;
import app.util3.BackgroundExecutor;

/**
 * Implements the listener interfaces of the IM client, the player, the adapter and the image
 * picker, so those layers call straight into this page. The many package-level static helpers
 * below (getX, setX, callX, accessX) only read, write or forward to private members. They exist
 * for anonymous callbacks and helper objects such as the voice download callbacks. Several of them
 * touch a field whose name differs from the helper's, so check the body before relying on the
 * name.
 */
public class PrivateChatViewFragmentV2 extends BaseFragment2 implements IChatView, ReflectiveDispatcher,
        ChatMessageListener, PlayerEventListener, ChatEventListener, ActivityResultCallback,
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
    /**
     * Main-looper handler for voice steps. What MSG_PLAY_STATUS plays the row at list position
     * arg1, and what MSG_PLAY_TIME stops playback for the message id boxed in obj. It is created
     * in initUi and set to null in onDestroyView, so code that posts to it checks for null first.
     */
    private MessageHandler messageHandler;
    /**
     * Message store and IM client for this session, built in initUi. messageManager is assigned
     * the same instance, so the two names refer to one object.
     */
    private ChatMessageManager chatManager;
    private int chatMode;
    /**
     * Uid of the other party, read from the toUid argument, or −1 when the argument is absent. It
     * also serves as the session id in chatManager queries, deletes and sends.
     */
    private long targetUid;
    private long selfUid;
    private boolean initialized;
    private String chatName;
    /**
     * Own avatar URL. It comes from the meHeadUrl argument or, when that is empty, from the login
     * info. Own outgoing rows show it, and getNickname returns this value.
     */
    private String selfAvatar;
    /**
     * Avatar of the other party. It starts from the avatar_url argument and is replaced by
     * applyTalkSettings. convertMessages puts it on rows not sent by myUid.
     */
    private String avatarUrl;
    /**
     * Running count of rows added to the list. loadOlderMessages passes it as the offset of the
     * next history page, so the send and receive paths bump it to keep that offset in step with
     * what is shown.
     */
    private int messageCount;
    /**
     * Value of the subjectTitle argument. initKeyboardListeners writes it into the input box
     * wrapped in two fixed characters, unless it is null or blank.
     */
    private String draftText;
    /**
     * True while a voice recording is running. The recorder's onStart sets it through
     * setNoticeShown. looseTalk, onDiscarded, onError and the 60-second cutoff clear it. The
     * delayed dialog removals after a short or long recording also read it.
     */
    private boolean pendingScroll;
    protected ChatKeyboardLayout keyboardLayout;
    protected ChatListView chatListView;
    protected PrivateChatViewAdapterV2 chatAdapter;
    /**
     * Value of the loginMsgId argument, or −1 when absent. isInitialized is true when it is
     * positive. After a first page is loaded with loadingMore set, it is passed to scrollToMessage
     * as a message id.
     */
    private long lastMsgTime;
    private boolean isPaused;
    private ImageViewerDialog imageViewerDialog;
    private String pendingText;
    private String pendingUrl;
    private SafetyReminderLayout safetyReminderLayout;
    private TextView reminderText;
    private ImageView reminderCloseIcon;
    /**
     * Gate for paging when the list reaches its first row. Each page request clears it before it
     * starts, so a second request cannot begin until the callback sets it again or leaves it false
     * for good.
     */
    protected boolean canLoadMore = true;
    private String inputHint = "";
    private int scrollState = 0;
    private boolean hasShownTip = false;
    private boolean isFirstLoad = true;
    private boolean hasShownMsgInteractSubscribe = false;
    private boolean hasShownAccostSubscribe = false;
    private boolean hasShownGiftSubscribe = false;
    /**
     * Message id of the voice row now playing, or 0 when none. It is volatile because the
     * auto-advance search started in ensureAmrPlayer reads and resets it on a background thread.
     */
    private volatile long playingMsgId = 0L;
    private boolean isBlocked = false;
    /**
     * Set in onMessageLongClick when a different voice row is already playing. While it is set,
     * onPlayPause2 does not clear the play state, so the pause caused by switching clips does not
     * unflag the row just started.
     */
    private boolean inputFocused = false;
    private boolean isReporting = false;
    private boolean isRefreshing = false;
    /**
     * Holds whether record permission was granted, written through setRecordingState. pressTalk
     * starts recording directly only when it is true. Otherwise it asks for permission and records
     * on a later press.
     */
    private boolean isLoadingHistory = false;
    private String replyDesc = "";
    /**
     * Set when loadHistoryBefore finds no stored history. From then on sendChatMessage registers
     * this uid through setMyTarget after each send.
     */
    boolean firstLoad = false;
    /**
     * Times of reminders already placed by insertRemindersByTime, in the order they were placed. A
     * new reminder is placed only when this is empty or the reminder is more than a day away from
     * the first or the last recorded time.
     */
    private final List<Long> timeDividers = new ArrayList<>();

    /**
     * Given to TalkSettingFragment in openTalkSetting. A clear there empties this page through
     * clearChatHistory, whatever session id it reports.
     */
    protected TalkSettingFragment.ClearChatListener talkSettingListener = new TalkSettingFragment.ClearChatListener() {
        @Override
        public void onClearChat(long sessionId) {
            clearChatHistory();
        }
    };

    /**
     * Whether the profile card shows its description and photo strip. toggleExpanded flips it and
     * rotates the arrow to match.
     */
    private boolean isExpanded = false;

    /**
     * Arguments are attached later through setArguments in newInstance, so this constructor stays
     * empty apart from the base call.
     */
    @SuppressLint("ValidFragment")
    public PrivateChatViewFragmentV2() {
        super(true, null);
    }

    private class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is read for both cases but only MSG_PLAY_STATUS uses it, as a list position.
            int playStatus = msg.arg1;
            switch (msg.what) {
                case MSG_PLAY_STATUS:
                    showMessageAtIndex(playStatus);
                    break;
                case MSG_PLAY_TIME:
                    // obj is the boxed Long that postLastMessage sets from playingMsgId. Without
                    // it the id passed on is 0.
                    Object timeObj = msg.obj;
                    long playedTime = 0;
                    if (timeObj != null) {
                        playedTime = ((Long) timeObj).longValue();
                    }
                    stopVoicePlaying(playedTime);
                    break;
            }
        }
    }


    /**
     * True when the last visible position is the adapter's last index. The receive paths use it to
     * decide whether to follow new rows. With an empty adapter the last index is −1.
     */
    private boolean isListAtBottom() {
        return chatListView.getLastVisiblePosition() == chatAdapter.getCount() - 1;
    }

    /**
     * Only the live subclass checks the keyboard. On this page the result is false, so the wave
     * animation is not held back by the keyboard here.
     */
    private boolean isKeyboardPoppedForLive() {
        if (this instanceof PrivateChatViewFragmentForLive) {
            return keyboardLayout != null && keyboardLayout.isKeyboardPopped();
        }
        return false;
    }



    /**
     * Deletes a type-3 sub reminder older than seven days and returns true. The limit is 7 × 24 ×
     * 3600 × 1000 = 604,800,000 ms counted from mTime. Any other message, or a newer reminder,
     * returns false, and extractSubReminder keeps those.
     */
    private boolean deleteExpiredReminder(SingleTalkModel currentTalk) {
        if (currentTalk != null && currentTalk.mSubReminderMsgModel != null &&
                currentTalk.mSubReminderMsgModel.type == 3) {
            long timeDiff = System.currentTimeMillis() - currentTalk.mTime;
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
     * Opens the anchor space of the given uid and hides the keyboard. Any exception is printed and
     * swallowed, so a routing failure leaves the chat page as it was.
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
     * Flags talk as the playing voice row. It first clears the flag on the row matching the old
     * playingMsgId, then sets talk and redraws. The voice paths post this to the list while
     * playback itself starts right away.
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


        // The new row is flagged after the old one is cleared. If the same row was already
        // playing, it therefore ends up flagged rather than cleared.
        talk.mVoiceIsPlaying = true;
        chatAdapter.notifyDataSetChanged();
        playingMsgId = talk.mMsgId;
    }

    private void onMoreClick(View view) {
        toggleExpanded();
    }

    private void onScrollToBottomClick(View view) {
        resetToTarget(targetUid);
    }

    private void onPersonalInfoClick(PersonalInfo info, View view) {
        shareToChat(info.getItingUrl(), info.getUid());
    }

    /**
     * Requests the next 20 stored messages starting at offset messageCount. A full page of 20
     * reopens paging, while a short or empty page leaves canLoadMore false. For example, with 40
     * rows loaded it asks for 20 from offset 40; a reply of 12 adds those rows and stops further
     * paging.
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

                        // Counts the converted rows, which leave out type-3 reminders, not the raw
                        // page size.
                        messageCount += result.size();
                        // Type-1 reminders in the page are moved next to the messages they point
                        // at before the rows reach the adapter. insertRemindersByTime changes
                        // result in place.
                        insertRemindersByTime(result);
                        appendMessages(result);
                        // Uses the raw page size. A page of 20 that held hidden reminders
                        // therefore still allows another request.
                        canLoadMore = singleChatMessages.size() >= 20;
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A failure reopens paging, so the next scroll to the top retries the same
                        // offset.
                        canLoadMore = true;
                        Logger.d(TAG, "getSingleChatMsgHistory Fail! Code:" + code + ", ErrMsg:" + message);
                    }
                });
    }

    /**
     * Hides the living-state frame and stops the GIF. The decoded drawable is kept, so
     * showAnchorGif can restart it without decoding again.
     */
    private void stopStickerAnimation() {
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }


    /**
     * Clears the playing flag on the row matching playingMsgId and resets the id. It does not
     * redraw, so onPlayPause2 notifies the adapter afterwards.
     */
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

        // Nothing is stored when the text is empty, the activity is gone or finishing, or the list
        // has no rows.
        if (TextUtils.isEmpty(subReminderTxt) ||
                getActivity() == null || getActivity().isFinishing() ||
                chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }

        // Type 2 is the reminder kind that deleteRelatedReminder removes together with the message
        // named by remindedMsgId. Here that is the unique id of the message whose send returned
        // the error.
        SubReminderMsgModel subRemind = new SubReminderMsgModel();
        subRemind.type = 2;
        subRemind.version = 1;
        subRemind.content = subReminderTxt;
        subRemind.remindedMsgId = replyToMsgId;
        String content = new Gson().toJson(subRemind);
        // 入库
        SingleChatMessage singleChatMessage = createChatMessage(content, 7, 7);

        // Written straight into the local database as a DIY message carrying the same unique id.
        // It is not passed to sendChatMessage.
        IMMessage imMessage = MessageFactory.createDiyMessage(singleChatMessage.mSessionId,
                1,
                singleChatMessage.mDiyType, singleChatMessage.mMsgContent);
        imMessage.setUniqueId(singleChatMessage.mUniqueId);
        ImMessageDao.insertOrUpdateMessage(CommonUtils.getAppContext(), imMessage);

        SingleTalkModel singleTalkModel = new SingleTalkModel(singleChatMessage);
        // Status 0 is the value markMessageSent gives delivered rows, so the reminder shows as
        // settled at once.
        singleTalkModel.mSendStatus = 0;
        singleTalkModel.mSenderAvatar = this.selfAvatar;

        Logger.log("PrivateChatViewFragmentV2 : saveSubReminder  UniqueIdHaoran=" + singleTalkModel.mUniqueId);
        chatAdapter.appendMessage(singleTalkModel);

        chatAdapter.notifyDataSetChanged();
        // Posted so the selection runs after the list has taken in the appended row.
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
     * Used instead of loadOlderMessages when hasMore, the official-account flag, is set. The
     * offset is the adapter's row count rather than messageCount. Rows are not passed through
     * insertRemindersByTime and messageCount is not changed.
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
                        // As in loadOlderMessages, only a full page of 20 lets paging continue.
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
     * Finds the first type-2 sub reminder whose remindedMsgId equals the message's unique id or
     * its server id. It takes that row out of the adapter's list and deletes it from storage.
     * Callers redraw the list afterwards.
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
                // The break right after this remove keeps the for-each iterator from advancing
                // over the changed list.
                talkList.remove(talk);

                // A reminder tied to the server id is deleted through deleteMessage. One tied only
                // to the unique id is deleted through deleteLocalMessage with 0 as the server id.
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
     * Applies the first user entry of a talk-setting response. It stores the new avatar and name,
     * retitles the page and points the other party's rows at the new avatar. It then saves a
     * ChatIMUserInfo built from the entry.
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
            if (model.relationList != null) {
                IxdaVanSettingModelV2.SingleUserRelationListInfo relationListBean = model.relationList;
                // Each flag is 1 when the matching relation list contains this uid and 0
                // otherwise. When relationList is null, the flags keep whatever toChatIMUserInfo
                // gave them.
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
            // The session lookup only adjusts isReplied before saving. A null result with
            // isReplied 2 is saved as −1. An error skips the save entirely.
            this.chatManager.querySessions(targetUid, 1, new ResultCallback<List<IMChatSession>>() {
                @Override
                public void onSuccess(@Nullable List<IMChatSession> data) {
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
        // src must be mutable. Type-1 reminders that point at another message are taken out of it,
        // and then either put back in front of their target in src or inserted after the target in
        // the adapter. A reminder matching neither rule in either pass is not shown.
        if (CommonUtils.isCollectionEmpty(src)) {
            return;
        }

        // Collects type-7 rows carrying a type-1 reminder with a positive remindedMsgId.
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
        src.removeAll(targetSubReminders);

        // 找到待插入的子提醒目标 对应位置 将其插入到timeline的list数据中
        List<SingleTalkModel> insertedSubReminder = new ArrayList<>();
        // First pass, for targets inside this batch. The reminder is inserted at the target's
        // index, which puts it just before the target. This happens when timeDividers is empty,
        // when the reminder is earlier than the first recorded time by more than a day (86,400,000
        // ms), or when it is at or after the last recorded time and more than a day past it. With
        // recorded times [T], a reminder at T + 2 days is placed and T + 2 days is recorded, while
        // one at T + 12 h is not placed.
        for (SingleTalkModel reminder : targetSubReminders) {
            for (int i = 0; i < src.size(); i++) {
                if (reminder.mSubReminderMsgModel != null && src.get(i).mMsgId == reminder.mSubReminderMsgModel.remindedMsgId) {
                    if (CommonUtils.isCollectionEmpty(timeDividers)) {
                        insertedSubReminder.add(reminder);
                        src.add(i, reminder);
                        timeDividers.add(reminder.mTime);
                        break;
                    }

                    if (reminder.mTime < timeDividers.get(0)
                            && Math.abs(reminder.mTime - timeDividers.get(0)) > 24 * 60 * 60 * 1000) {
                        insertedSubReminder.add(reminder);
                        src.add(i, reminder);
                        timeDividers.add(reminder.mTime);
                        break;
                    }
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
        // Reminders placed in this batch are dropped from the list still waiting.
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
    /**
     * Root of the profile card of the other user. bindPersonalInfo shows it, and
     * showSafetyReminder hides it while the safety bar is up.
     */
    private View contentView;
    /**
     * True when the last bound profile had status 9. It chooses the avatar's click action and lets
     * setLiveControlsVisible act.
     */
    private boolean inited;
    private Runnable pendingTask;
    private ImageView floatImage;
    private ImageView imageView;
    private LinearLayout rightLayout;
    private TextView descriptionView;
    private TextView locationText;
    private TextView ageText;
    private ImageView arrowImage;
    private LinearLayout photoContainer;
    private ImageView cardBackground;
    private int pageIndex;
    private long myUid;
    private String targetName;
    private boolean hasLoaded;
    /**
     * Profile description of the other user. toggleExpanded shows the text only when it is
     * non-empty, and openTalkSetting passes it, or a fixed default line, to the settings page.
     */
    private String draftText2 = "";
    private boolean hasPendingTask = false;
    /**
     * Makes the card open by itself at most once: on the first profile that has photos or a
     * description.
     */
    private boolean hasAutoExpanded = false;
    /**
     * Request id from ChatConfig, read in initUi. It is sent as xmRequestId in the trace events
     * and given to the adapter.
     */
    private String draftCache = "";
    /**
     * Guard against overlapping profile or setting loads. loadProfileData and requestSettings set
     * it, and the combined callback clears it through setPaused whatever the result.
     */
    private boolean isLoadingProfile = false;

    /**
     * Forwards to isListAtBottom for callers outside the instance.
     */
    static boolean isMessageListReady(PrivateChatViewFragmentV2 fragment) {
        return fragment.isListAtBottom();
    }

    /**
     * 拉黑
     */
    private void addToBlacklist(){
        // Sends a talk-setting change for this uid with businessType 0 and value true, and toasts
        // the outcome while the page can still update. The server's message is shown on failure,
        // or a fixed text when it is empty.
        Map<String, String> params = new HashMap<>();
        params.put("businessType", "0");
        params.put("toUid", targetUid + "");
        params.put("value", "true");
        ChatRequest.setTalkSettings(params, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if (!canUpdateUi()){
                    return;
                }
                ToastUtil.showSuccessToast("加入黑名单成功");
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()){
                    return;
                }
                ToastUtil.showFailToast(TextUtils.isEmpty(message)
                        ? "服务端异常"
                        : message);
            }
        });
    }

    // 直播状态和会话设置两个请求都返回后才回调
    private void loadUserStatusAndSettings(@NonNull IxdaVanStatusListener listener) {
        // Starts the live-status request and the talk-setting request together and calls the
        // listener once, after both have answered. Each callback, success or error, increments the
        // counter, and the one that makes it 2 delivers the pair. A side that failed or returned
        // nothing is delivered as null. For example, settings succeed and live status fails: the
        // second callback to arrive passes (settings, null).
        AtomicInteger atomicInteger = new AtomicInteger(0);
        // One-element arrays let the anonymous callbacks store their results in effectively final
        // locals.
        ChatUserLiveStatus[] modelArray = new ChatUserLiveStatus[1];
        IxdaVanSettingModelV2[] response = new IxdaVanSettingModelV2[1];
        modelArray[0] = null;
        response[0] = null;
        ChatContactManager.getInstance(mContext).getLiveStatus(targetUid, new ResultCallback<ChatUserLiveStatus>() {

            @Override
            public void onSuccess(@Nullable ChatUserLiveStatus status) {
                if (null != status) {
                    modelArray[0] = status;
                }
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }
            }

            @Override
            public void onError(int code, String message) {
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }
            }
        });
        Map<String, String> param = new HashMap<>();
        param.put("uids", targetUid + "");
        CommonRequestM.getAllTalkSettingInfoV2(param, new ResultCallback<IxdaVanSettingModelV2>() {
            @Override
            public void onSuccess(IxdaVanSettingModelV2 model) {
                if (null != model) {
                    response[0] = model;
                }
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }

            }

            @Override
            public void onError(int code, String message) {
                atomicInteger.incrementAndGet();
                if (atomicInteger.get() == 2) {
                    listener.onSettingStatus(response[0], modelArray[0]);
                }
            }
        });
    }

    /**
     * Flips the card. Expanding shows the description only if draftText2 has text, and shows the
     * photo strip only if it holds tiles. Collapsing hides both. The arrow is turned 180° while
     * open.
     */
    private void toggleExpanded() {
        isExpanded = !isExpanded;
        if (isExpanded) {
            if (descriptionView != null && !TextUtils.isEmpty(draftText2)) {
                descriptionView.setVisibility(View.VISIBLE);
            }
            if (emotionScrollView != null && photoContainer != null) {
                if (photoContainer.getChildCount() > 0) {
                    emotionScrollView.setVisibility(View.VISIBLE);
                }else{
                    emotionScrollView.setVisibility(View.GONE);
                }
            }
        } else {
            if (descriptionView != null) {
                descriptionView.setVisibility(View.GONE);
            }
            if (emotionScrollView != null) {
                emotionScrollView.setVisibility(View.GONE);
            }
        }
        if (arrowImage != null) {
            arrowImage.setRotation(isExpanded ? 180f : 0f);
        }
    }

    /**
     * Returns lastMsgTime, taken from the loginMsgId argument.
     */
    static long getSessionStartTime(PrivateChatViewFragmentV2 fragment) {
        return fragment.lastMsgTime;
    }

    /**
     * Runs loadOlderMessages. The scroll listener uses it for sessions that are not official
     * accounts.
     */
    static void refreshUserInfo(PrivateChatViewFragmentV2 fragment) {
        fragment.loadOlderMessages();
    }

    /**
     * Removes pendingTask from the main queue if one is set and forgets it.
     */
    private void cancelPendingTask() {
        Runnable runnable = pendingTask;
        if (runnable != null) {
            TaskScheduler.removeMain(runnable);
            pendingTask = null;
        }
    }

    /**
     * Fills the profile card from a PersonalInfo: avatar, live indicators, wealth and noble icons,
     * description, province, the gender, age and constellation line, the photo strip and the
     * avatar constraints. It returns early when the card view is missing or info is null.
     */
    private void bindPersonalInfo(PersonalInfo info) {
        if (null == contentView || null == info ) {
            return;
        }

        contentView.setVisibility(View.VISIBLE);

        // 展示头像
        if (avatarView != null) {
            // Prefers the small avatar and falls back to the full one.
            String avatar = null != info.getSmallAvatar() ? info.getSmallAvatar() : info.getAvatar();
            ImageManager.getInstance(mContext).displayImageSimple(avatarView, avatar, DrawableIds.host_common_default_avatar_gray, false);
        }
        // Status 9 turns on the living GIF and the wave animation, the latter unless the live
        // subclass has its keyboard up. Any other status cancels the delayed task, stops the GIF
        // and hides the wave.
        if (info.getStatus() == 9) {
            inited = true;
            showAnchorGif();
            if (null != lottieView && !isKeyboardPoppedForLive()) {
                cancelPendingTask();
                lottieView.setVisibility(View.VISIBLE);
                // playAnimation is posted to the view's queue, so it runs after the visibility
                // change has been handled.
                lottieView.post(new Runnable() {
                    @Override
                    public void run() {
                        PrivateChatViewFragmentV2.this.lottieView.playAnimation();
                    }
                });
            }
        } else {
            inited = false;
            cancelPendingTask();
            stopStickerAnimation();
            if (null != lottieView) {
                lottieView.setVisibility(View.GONE);
                lottieView.cancelAnimation();
            }
        }

        // With status 9 a tap on the avatar opens the profile's iting link. Otherwise it opens the
        // anchor space of targetUid.
        if (inited) {
            avatarView.setOnClickListener(view -> onPersonalInfoClick(info, view));
        } else {
            avatarView.setOnClickListener(view -> onEmotionClick(view));
        }

        // 展示财富等级图标
        if (floatImage != null && info.getWealthGrade() != null && !TextUtils.isEmpty(info.getWealthGrade().getIconCoverPath()) && !info.getWealthGrade().getInvisible()) {
            // The wealth icon needs an icon path and a grade that is not marked invisible.
            // Otherwise the view is hidden.
            floatImage.setVisibility(View.VISIBLE);
            ImageManager.getInstance(mContext).displayImageDefault(floatImage, info.getWealthGrade().getIconCoverPath(), 0);
        } else  if (floatImage != null) {
            floatImage.setVisibility(View.GONE);
        }
        // 展示贵族勋章
        if (imageView != null && info.getNobleInfoVo() != null && !TextUtils.isEmpty(info.getNobleInfoVo().getMedalUrl())) {
            // The noble medal shows only when the profile carries a medal URL.
            imageView.setVisibility(View.VISIBLE);
            ImageManager.getInstance(mContext).displayImageDefault(imageView, info.getNobleInfoVo().getMedalUrl(), 0);
        } else if (imageView != null){
            imageView.setVisibility(View.GONE);
        }

        // 展示个人简介
        draftText2 = info.getDescription();
        if (descriptionView != null) {

            // The description view follows the text: hidden when empty, filled and shown
            // otherwise.
            if (TextUtils.isEmpty(draftText2)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(draftText2);
            }
        }

        if (locationText != null) {

            // The location shows the province, or is hidden when there is none.
            if (TextUtils.isEmpty(info.getProvince())) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(info.getProvince());
            }
        }
        if (ageText != null) {
            // Gender 1 and 2 each put a 12dp icon left of the text, show the line and pick the
            // male or female card background. Any other value keeps the female background, and
            // hides the line only when age is under 18.
            if (info.getGender() == 1) {
                ageText.setVisibility(View.VISIBLE);
                  Drawable maleDrawable = ContextCompat.getDrawable(mContext, DrawableIds.livecomm_ic_user_card_gender_male);
                  if (maleDrawable != null) {
                      int size = DensityUtils.dp2px(mContext, 12.0F);
                      maleDrawable.setBounds(0, 0, size, size);
                      ageText.setCompoundDrawables(maleDrawable, null, null, null);
                  }
                  cardBackground.setImageResource(DrawableIds.chat_ic_bg_male_card);
                  adjustImageMatrix();
            } else if (info.getGender() == 2) {
                ageText.setVisibility(View.VISIBLE);
                Drawable femaleDrawable = ContextCompat.getDrawable(mContext, DrawableIds.livecomm_ic_user_card_gender_female);
                if (femaleDrawable != null) {
                    int size = DensityUtils.dp2px(mContext, 12.0F);
                    femaleDrawable.setBounds(0, 0, size, size);
                    ageText.setCompoundDrawables(femaleDrawable, null, null, null);
                }
                cardBackground.setImageResource(DrawableIds.chat_ic_bg_female_card);
                adjustImageMatrix();
            } else {
                if (info.getAge() < 18) {
                    ageText.setVisibility(View.GONE);
                }
                cardBackground.setImageResource(DrawableIds.chat_ic_bg_female_card);
                adjustImageMatrix();
            }

            // Builds the line from age and constellation. Age 25 with constellation C gives
            // "25岁·C", age 16 with C gives "C", and neither gives an empty string, in which case
            // the icon padding drops to 0.
            String ageStr = "";
            if (info.getAge() >= 18) {
                ageStr = info.getAge() + "岁";
            }
            if (!TextUtils.isEmpty(info.getConstellation())) {
                if (!TextUtils.isEmpty(ageStr)) {
                    ageStr += "·";
                }
                ageStr += info.getConstellation();
            }
            ageText.setText(ageStr);
            if(TextUtils.isEmpty(ageStr)){
                ageText.setCompoundDrawablePadding(0);
            }else{
                ageText.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 4.0F));
            }
            // 展示相册图片列表
            bindPhotoStrip(info.getPhotos());

            // 有图片或有简介时可以展开
            final List<PersonalInfo.PhotoInfo> photos = info.getPhotos();
            // The card counts as expandable when it has photos or a description. That decides
            // whether the arrow shows, whether the card opens itself once, and how the avatar is
            // constrained.
            boolean hasContent = (photos != null && !photos.isEmpty()) || !TextUtils.isEmpty(draftText2);
            if (!hasAutoExpanded && hasContent) {
                hasAutoExpanded = true;
                if (!isExpanded) {
                    toggleExpanded();
                }
            }
            if (arrowImage != null) {
                arrowImage.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            }
            if (null != avatarView) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
                if (hasContent) {
                    // With expandable content the avatar's bottom-to-bottom constraint is set to -1 and its
                    // bottom margin to 0. Without it the constraint is set to 0 and a 16dp bottom
                    // margin is added.
                    lp.bottomToBottom = -1;
                    lp.bottomMargin = 0;
                }else{
                    lp.bottomToBottom = 0;
                    lp.bottomMargin = DensityUtils.dp2px(mContext, 16.0F);
                }
                avatarView.setLayoutParams(lp);
            }

            // Each row is hidden when none of its children ended up visible after the updates
            // above.
            updateGroupVisibility(firstRow);
            updateGroupVisibility(rightLayout);
        }
    }

    /**
     * Sends an exposure trace for each visible row that the adapter does not handle itself in
     * reportPushExposure. It does nothing when the list or its data is empty.
     */
    private void reportVisibleMessages() {
        if (chatListView == null || chatAdapter == null ||
                chatAdapter.getMessageList() == null ||
                chatAdapter.getMessageList().size() <= 0) {
            return;
        }
        // Runs 200 ms later, so the visible positions are read then, not when the method is
        // called.
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisible = chatListView.getFirstVisiblePosition();
                int lastVisible = chatListView.getLastVisiblePosition();

                // 边界处理
                if (firstVisible < 0) firstVisible = 0;
                // Clamped so get(i) stays inside the data list when the visible range extends past
                // its end.
                if (lastVisible > chatAdapter.getMessageList().size() - 1) {
                    lastVisible = chatAdapter.getMessageList().size() - 1;
                }

                // 遍历可见区域的消息
                for (int i = firstVisible; i <= lastVisible; i++) {
                    SingleTalkModel message = chatAdapter.getMessageList().get(i);
                    if (message != null) {
                        if (!chatAdapter.reportPushExposure(message, i)) {
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(9934)
                                    .setServiceId("slipPage")
                                    .put("msgID", "" + message.mMsgId)
                                    .put("senderId", "" + message.mSenderUid)
                                    .put("xmRequestId", PrivateChatViewFragmentV2.this.draftCache)
                                    .put("contentType", "message")
                                    .put("contentId", "" + message.mMsgId)
                                    .put("currPosition", "" + i)
                                    .put("noticeType", "" + message.notifyType)
                                    .put("imSessionUID", "" + message.mSessionId)
                                    .put("senderName", getChatName(PrivateChatViewFragmentV2.this))
                                    .put("msgToken", "" + message.mUniqueId)
                                    .put("currPage", "newsChatPage")
                                    .createTrace();
                        }
                    }
                }
            }
        }, 200L);
    }

    /**
     * Returns selfAvatar, the own avatar URL. The send callbacks put it on new rows as
     * mSenderAvatar.
     */
    static String getNickname(PrivateChatViewFragmentV2 fragment) {
        return fragment.selfAvatar;
    }

    /**
     * Runs loadNewerMessages. The scroll listener uses it for official-account sessions.
     */
    static void refreshMessageState(PrivateChatViewFragmentV2 fragment) {
        fragment.loadNewerMessages();
    }

    /**
     * Reports a voice message as listened once. The row's flag prevents a second markVoiceRead for
     * it, and the redraw updates its unheard mark.
     */
    private void markVoiceListened(SingleTalkModel model) {
        if (!model.mVoiceIsListened) {
            chatManager.markVoiceRead(targetUid, 1, model.mMsgId);
            model.mVoiceIsListened = true;
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the photo strip. Each photo with a middle-size URL gets a rounded, centre-cropped
     * square tile, and a tap opens the live module's media preview at that tile's index. A null or
     * empty list leaves the strip empty.
     */
    private void bindPhotoStrip(@Nullable List<PersonalInfo.PhotoInfo> photos) {
        if (photoContainer == null) return;
        photoContainer.removeAllViews();
        if (photos == null || photos.isEmpty()) return;

        // Three tiles fit across the screen after 72dp of margins. On a 1080 px screen at density
        // 3, (1080 − 216) / 3 = 288 px per tile.
        int itemSize = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 72.0F)) / 3;
        int cornerRadius = DensityUtils.dp2px(mContext, 12.0F);
        int marginRight = DensityUtils.dp2px(mContext, 4.0F);
        // The preview list is built from the original and small URLs of the photos.
        List<ILiveFunctionAction.MediaPreviewItem> photoItems = new ArrayList<>();
        for (PersonalInfo.PhotoInfo photoInfo : photos) {
            photoItems.add(new ILiveFunctionAction.MediaPreviewItem(1, photoInfo.getOriginalPhoto(), photoInfo.getSmallPhoto()));
        }

        int index = 0;
        for (int i = 0; i < photos.size(); i++) {
            String url = photos.get(i).getMiddlePhoto();
            if (TextUtils.isEmpty(url)) continue;

            // idx counts the tiles actually added, so it is the tile's place in the strip.
            int idx = index++;
            RoundImageView imageView = new RoundImageView(mContext);
            imageView.setCornerRadius(cornerRadius);
            imageView.setRoundBackground(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
            // Inner tiles get a 4dp right gap, and the last photo gets 15dp. The first photo also
            // gets a 15dp left margin.
            if (i < photos.size() - 1) {
                lp.rightMargin = marginRight;
            } else if (i == photos.size() - 1) {
                lp.rightMargin = DensityUtils.dp2px(mContext, 15.0F);
            }
            if (i == 0) {
                lp.leftMargin = DensityUtils.dp2px(mContext, 15.0F);
            }
            imageView.setLayoutParams(lp);

            ImageManager.getInstance(mContext).displayImageDefault(imageView, url, 0);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preview failures from the router are printed and ignored, so a tap never
                    // closes the page.
                    if (!photoItems.isEmpty()) {
                        try {
                            ILiveFunctionAction action = ((LiveActionRouter)
                                    BundleRouter.getActionRouter("live")).getFunctionAction();
                            action.previewMedia(getFragmentManager(), photoItems,
                                    idx, false, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            photoContainer.addView(imageView);
        }
    }

    /**
     * Only sends the close-click trace for the safety bar. The bar itself is hidden by its close
     * handler.
     */
    private void hideSafetyReminder() {
        new ZalviDorManager.TraceBuilder().click(46800).put("currPage", "newsChatPage").put("xmRequestId", draftCache).put("imSessionUID", "" + UserInfoManager.getUid2()).createTrace();
    }

    /**
     * Returns messageCount.
     */
    static int getListPosition(PrivateChatViewFragmentV2 fragment) {
        return fragment.messageCount;
    }

    /**
     * Looks up stored reminder messages for this session. If any exist, extractSubReminder keeps
     * the first valid type-3 reminder and deletes the others, showSafetyReminder shows it, and the
     * talk settings are then requested. With none, or on error, clearPendingViews runs and loads
     * the profile.
     */
    private void loadChatHistory() {
        PrivateChatViewFragmentV2 fragment = this;
        int beginTime = 7;
        int textNumber = 7;
        chatManager.queryMessages(targetUid, 1, beginTime, textNumber, 0, 2000, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> list) {
                boolean hasMessages;
                if (list == null || list.size() <= 0) {
                    hasMessages = false;
                } else {
                    hasMessages = true;
                }
                if (hasMessages) {
                    SingleTalkModel talkModel =
                            PrivateChatViewFragmentV2.buildTalkModel(fragment, list, true);
                    fragment.showSafetyReminder(talkModel);
                    // When showSafetyReminder fell back to loading the profile, isLoadingProfile
                    // is already set and this request returns at once.
                    PrivateChatViewFragmentV2.callRequestSettings(fragment);
                } else {
                    PrivateChatViewFragmentV2.clearPendingViews(fragment);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
                PrivateChatViewFragmentV2.clearPendingViews(fragment);
            }
        });
    }

    /**
     * initUi reads these bundle keys: meHeadUrl, title, toUid, isOfficialAccount, subjectTitle,
     * requestCode, avatar_url, loginMsgId, showBackIcon and is_subs_session.
     */
    public static PrivateChatViewFragmentV2 newInstance(Bundle bundle) {
        PrivateChatViewFragmentV2 fragment = new PrivateChatViewFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the exposure trace for the safety bar. It shows nothing itself.
     */
    private void showTipView() {
        new ZalviDorManager.TraceBuilder().setMetaId(46801).setServiceId("slipPage").put("xmRequestId", draftCache).put("contentType", "message").put("contentId", "" + targetUid).put("currPage", "newsChatPage").put("imSessionUID", "" + UserInfoManager.getUid2()).createTrace();
    }

    /**
     * Returns myUid, the logged-in user's uid. It is 0 when initUi ran while logged out.
     */
    static long getAnchorId(PrivateChatViewFragmentV2 fragment) {
        return fragment.myUid;
    }

    /**
     * Forwards to bindPersonalInfo.
     */
    static void applyPersonalInfo(PrivateChatViewFragmentV2 fragment, PersonalInfo info) {
        fragment.bindPersonalInfo(info);
    }

    /**
     * Loads the settings and live-status pair and the personal info in parallel. The guard is
     * cleared in the pair callback, so another call can start once that pair is back. The
     * personal-info request does not touch the guard.
     */
    private void loadProfileData() {
        if (isLoadingProfile) return;
        isLoadingProfile = true;

        loadUserStatusAndSettings(new IxdaVanStatusListener() {
            @Override
            public void onSettingStatus(IxdaVanSettingModelV2 model,
                                        ChatUserLiveStatus userLiveStatus) {
                // Cleared before the checks, so a failed or empty response still frees the guard.
                PrivateChatViewFragmentV2.setPaused(PrivateChatViewFragmentV2.this, false);
                if (canUpdateUi() && null != model && null != model.getUsers() && !model.getUsers().isEmpty()) {
                    IxdaVanSettingModelV2.SingleUserTalkSettingInfo singleUserTalkSettingInfo = model.getUsers().get(0);
                PrivateChatViewFragmentV2.applyIxdaVanSetting(PrivateChatViewFragmentV2.this, model);
                }
            }
        });

        CommonRequestM.getPersonalInfo(targetUid, new ResultCallback<PersonalInfo>() {
            @Override
            public void onSuccess(@Nullable PersonalInfo personalInfo) {
                if(null == personalInfo){
                    return;
                }
                // A null profile is ignored, and so is an error, which leaves the card as it was.
                applyPersonalInfo(PrivateChatViewFragmentV2.this, personalInfo);
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private static final int MSG_PLAY_STATUS = 1;
    private static final int MSG_PLAY_TIME = 2;

    /**
     * Voice recorder created in initVoiceRecord. The talk listeners check it for null, because
     * setup errors are swallowed.
     */
    private AudioRecorder audioPlayer;
    private RecordDialogManager recordDialogManager;
    private AnchorPhotoViewer actionHelper;

    private String pendingPicPath;
    private boolean isInitialized;
    private boolean hasMore;
    private boolean isLoaded;
    private ImageViewerDialog loadingDialog;
    /**
     * Player for voice messages. playAudio creates it on first use through initAmrPlayer, and
     * onErrorOccurred may replace it with the support module's player.
     */
    private MediaPlayerController amrPlayer;
    /**
     * From is_subs_session. When set, the input and the settings icon are hidden, deletes go
     * through sendNoticeMsg, and leaving the page marks everything read.
     */
    private boolean deleteLocalOnly = false;
    private String draftText3;

    /**
     * Sets online status 2 on a vote payload. loadVoteInfo skips votes in that status, so no
     * further refresh is made for them.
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

    /**
     * Adds this page as a player status listener. onPause calls it.
     */
    private void registerEventListener() {
        PlayerManager.getInstance(mContext).addPlayerStatusListener(this);
    }

    static boolean isLoaded(PrivateChatViewFragmentV2 fragment) {
        return fragment.isLoaded;
    }

    // hasMore holds the "isOfficialAccount" argument: official sessions page and delete as notices.
    static boolean isSyncing(PrivateChatViewFragmentV2 fragment) {
        return fragment.hasMore;
    }

    /**
     * Returns loadingMore. When it is true, the first-page loads scroll to lastMsgTime instead of
     * to the end.
     */
    static boolean getLoading(PrivateChatViewFragmentV2 fragment) {
        return fragment.loadingMore;
    }

    static ChatMessageManager getMessageService(PrivateChatViewFragmentV2 fragment) {
        return fragment.chatManager;
    }

    /**
     * Forwards to markVoteOffline.
     */
    static void callMarkVoteOffline(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.markVoteOffline(message);
    }

    /**
     * Opens the image viewer over every picture and collected-emotion row in the chat, starting at
     * the tapped one. Sent pictures (status 0) use the full URL and others their local path. For
     * rows [text, picture, text, emotion] tapped at 3, the images are [picture, emotion] and the
     * start index is 1. A tapped row without an image starts at 0.
     */
    private void retryMessage(SingleTalkModel message, int position) {
        List<SingleTalkModel> messageList = chatAdapter.getMessageList();
        if (messageList != null && messageList.size() > 0) {
            if (loadingDialog == null) {
                // One viewer is created and reused for later taps.
                loadingDialog = new ImageViewerDialog(getActivity());
            }
            ArrayList<String> images = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < messageList.size(); i++) {
                SingleTalkModel msg = messageList.get(i);
                if (msg.mMsgType == 2) {
                    PicMsgContent picInfo = msg.mPicMsgInfo;
                    if (picInfo != null) {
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
            loadingDialog.setImageUrls(images);
            loadingDialog.showAtIndex(index);
        }
    }

    /**
     * Writes the vote's current state back into the stored message. Only type-7, diy-9 rows whose
     * activity type is 1 are written, as the JSON of activeModel. If serialising throws, the empty
     * string is written.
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

    /**
     * Returns the photo viewer created in initUi. onFloatPicClick uses it.
     */
    static AnchorPhotoViewer getActionHelper(PrivateChatViewFragmentV2 fragment) {
        return fragment.actionHelper;
    }

    /**
     * Forwards to requestSettings.
     */
    static void callRequestSettings(PrivateChatViewFragmentV2 fragment) {
        fragment.requestSettings();
    }

    /**
     * Toggles playback of a voice row whose status is 0. A tap on the playing row stops it.
     * Otherwise the cached file plays at once, or it is downloaded first through a callback object
     * holding the row and the item holder.
     */
    private void onMessageLongClick(final SingleTalkModel message, int position, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        if (message.mSendStatus != 0) {
            return;
        }
        VoiceMsgContent voiceInfo = message.mVoiceMsgInfo;
        if (voiceInfo == null) {
            return;
        }
        // Stopping turns off auto play and resets every flag this method sets, then redraws.
        if (message.mMsgId == playingMsgId && message.mVoiceIsPlaying) {
            if (amrPlayer != null) {
                amrPlayer.setAutoPlay(false);
            }
            playingMsgId = 0;
            message.mVoiceIsPlaying = false;
            inputFocused = false;
            isBlocked = false;
            chatAdapter.notifyDataSetChanged();
            return;
        }
        // True when switching from one playing row to another. onPlayPause2 then leaves the new
        // row's state alone.
        inputFocused = (message.mMsgId != playingMsgId) && (playingMsgId != 0);
        if (TextUtils.isEmpty(voiceInfo.url))
            return;
        String path = SoundMessageCache.getInstance(mContext).getCachePath(voiceInfo.url);
        if (!TextUtils.isEmpty(path)) {
            // The playing flag is set in a posted step, while markVoiceListened and playAudio run
            // now.
            chatListView.post(new Runnable() {
                @Override
                public void run() {
                    accessHandleMessageClick(PrivateChatViewFragmentV2.this, message, holder);
                }
            });
            // Records whether this row was unheard before this play. It is read before
            // markVoiceListened sets the flag.
            isBlocked = !message.mVoiceIsListened;
            markVoiceListened(message);
            playAudio(path);
        } else {
            SoundMessageCache.getInstance(mContext).download(voiceInfo.url, new PrivateChatViewFragmentV2$VoiceLoadCallback(this, message, holder));
        }
    }

    /**
     * Empty URLs are ignored. Otherwise the URL gets its play-source query parameters before the
     * link is opened.
     */
    private void shareToChat(@Nullable String url, long sessionId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String realUrl = PlaySourceUrls.ensureQueryParams(url, 100002, sessionId);
        TingLinkHandler.openTingLink(mActivity, realUrl);
    }

    /**
     * Scales the card background to the view's width with the same factor on both axes, anchored
     * at the top-left. A 1080 px view over a 720 px drawable gives scale 1.5. Width is 0 before
     * layout, so the layout listener set in bindPersonCardViews runs it again.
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

    /**
     * Returns playingMsgId. The auto-advance code reads it off the main thread.
     */
    static long getPlayingMsgId(PrivateChatViewFragmentV2 fragment) {
        return fragment.playingMsgId;
    }

    /**
     * Auto-advance entry. It plays the row at position the same way a tap does, but without an
     * item holder. A missing cache file is downloaded through a second callback class.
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
                    accessHandleMessageClick(PrivateChatViewFragmentV2.this, message, null);
                }
            });
            markVoiceListened(message);
            playAudio(path);
        } else {
            SoundMessageCache.getInstance(mContext).download(voiceInfo.url, new PrivateChatViewFragmentV2$ToastVoiceLoadCallback(this, message));
        }
    }

    /**
     * Shows the group when at least one child is visible and hides it otherwise. A null group is
     * ignored.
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

    /**
     * Forwards to openWebPage.
     */
    static void callOpenWebPage(PrivateChatViewFragmentV2 fragment, String url) {
        fragment.openWebPage(url);
    }

    /**
     * Builds an outgoing message from myUid to targetUid with status 2, a new unique id and the
     * current time, marked read and not retracted. Text is HTML-escaped, except type-7, diy-12
     * content, which sendTextMessage2 passes through as is. The diy type is set only for type 7.
     */
    private SingleChatMessage createChatMessage(String text, int msgType, int diyType) {
        long currentTime = System.currentTimeMillis();
        SingleChatMessage message = new SingleChatMessage();
        message.mSenderUid = myUid;
        message.mMsgType = msgType;
        if (msgType == 7) {
            message.mDiyType = diyType;
        }
        message.mTime = currentTime;
        if (msgType == 7 && diyType == 12) {
            message.mMsgContent = text;
        } else {
            message.mMsgContent = HtmlTextUtils.escapeText(text);
        }
        message.mSessionId = targetUid;
        message.mIsReaded = true;
        message.isRetreat = false;
        message.mSendStatus = 2;
        message.mUniqueId = UuidGenerator.newId();
        return message;
    }

    /**
     * Same combined load as in loadProfileData without the personal-info request. The settings are
     * applied in a runnable posted to the main thread. It shares the isLoadingProfile guard, so it
     * returns at once while a load is pending.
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
                if (!PrivateChatViewFragmentV2.this.canUpdateUi() || settings == null || settings.getUsers() == null || settings.getUsers().isEmpty()) {
                    return;
                }

                TaskScheduler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        applyIxdaVanSetting(PrivateChatViewFragmentV2.this, settings);
                    }
                });
            }
        });
    }

    /**
     * The argument is not read. The title is chatName, or the uid as text when chatName is empty.
     */
    private void updateTitle(String title) {
        setTitle(!TextUtils.isEmpty(chatName) ? chatName : "" + targetUid);
    }

    static RecordDialogManager getRecordDialogManager(PrivateChatViewFragmentV2 fragment) {
        return fragment.recordDialogManager;
    }

    static void callPlayAudio(PrivateChatViewFragmentV2 fragment, String audioPath) {
        fragment.playAudio(audioPath);
    }

    /**
     * Deletes the message through chatManager. On success, while the page is alive, it removes the
     * row and any reminder tied to it and redraws. On failure only a toast appears and the row
     * stays.
     */
    private void deleteMessage(final SingleTalkModel message, final int position) {
        if (chatManager == null) {
            return;
        }
        chatManager.deleteMessage(message.mMsgId, message.mUniqueId, targetUid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void data) {
                if (!canUpdateUi()) {
                    return;
                }
                chatAdapter.removeMessage(message, position);
                deleteRelatedReminder(message);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast("删除失败");
            }
        });
    }

    /**
     * Opens the URL in the hybrid web page. The share channels are passed as a JSON array string
     * under chatShareSetting.
     */
    private void openWebPage(String url) {
        Fragment fragment = new NativeHybridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("chatShareSetting", "[\"" + "tingZone" + "\", \"" + "weixin" + "\", \"" + "weixinGroup" + "\", \"" + "qq" + "\", \"" + "qzone" + "\", \"" + "tSina" + "\"]");
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    /**
     * Adds the settings icon only for ordinary sessions: not for official accounts (hasMore),
     * special album ids or sub sessions (deleteLocalOnly).
     */
    private void updateTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null) {
            return;
        }
        if (hasMore) {
            return;
        }
        if (!SpecialSessionConfig.specialAlbumIds.contains(targetUid)) {
            if (!deleteLocalOnly) {
                setupTitleBar(titleBar);
            }
        }
    }

    /**
     * Returns pendingText.
     */
    static String getPendingText(PrivateChatViewFragmentV2 fragment) {
        return fragment.pendingText;
    }

    /**
     * Forwards to findNextUnlistenedVoice. It is called from the background executor in
     * onCompletion.
     */
    static int callFindNextUnlistenedVoice(PrivateChatViewFragmentV2 fragment, long msgId) {
        return fragment.findNextUnlistenedVoice(msgId);
    }

    /**
     * Deletes each listed message under its own session id with no callback. The adapter is not
     * touched.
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
     * Hands the file to the player, creating it on first use. The amrwb_support preference, true
     * by default, picks the shared focus player. onErrorOccurred stores false there, so later
     * pages take the support module's player.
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
     * 加载聊天中包含的投票信息
     *
     * @param item 聊天子项
     */
    private void loadVoteInfo(SingleTalkModel item) {
        // Refreshes a vote row from the server unless it is already offline (status 2). A reply
        // without vote data marks the row offline. Otherwise the vote is merged into the activity,
        // saved with updateVoteMessage and the list redrawn. appendMessages calls this for each
        // row it adds.
        if (item != null
                && item.activeModel != null
                && item.activeModel.activeInfo instanceof MsgVoteModel) {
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
                if (voteModel == null || voteModel.getVoteVO() == null) {
                    if (canUpdateUi() && chatAdapter != null) {
                        callMarkVoteOffline(PrivateChatViewFragmentV2.this,item);
                        chatAdapter.notifyDataSetChanged();
                    }

                    return;
                }
                // target is the same object as item, captured for the callback.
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

    static SafetyReminderLayout getSafetyReminderLayout(PrivateChatViewFragmentV2 fragment) {
        return fragment.safetyReminderLayout;
    }

    /**
     * Forwards to resendVoice.
     */
    static void callResendVoice(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.resendVoice(message);
    }

    // Position of the next unlistened voice message from another user after the given message, or -1.
    private int findNextUnlistenedVoice(long msgId) {
        // If msgId is not in the list, index stays 0 and the search starts at position 1. With
        // rows [a, b heard voice, c unheard voice from the peer] and msgId a, the result is 2. The
        // result is −1 when the given row is last.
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
                // Candidates are type-3 rows not yet listened to and not sent by the logged-in
                // user.
                if (message.mMsgType == 3 && !message.mVoiceIsListened && message.mSenderUid != UserInfoManager.getUid2()) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Returns selfAvatar.
     */
    static String getSelfAvatar(PrivateChatViewFragmentV2 fragment) {
        return fragment.selfAvatar;
    }

    /**
     * Forwards to resendPicture.
     */
    static void callResendPicture(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.resendPicture(message);
    }

    /**
     * Resends a type-7, diy-3 row. It marks the row in-flight, drops its reminder, moves it to the
     * bottom and deletes the stored copy by unique id. It then sends a fresh message built from
     * the row's content.
     */
    private void resendVoice(SingleTalkModel message) {
        message.mSendStatus = 2;
        deleteRelatedReminder(message);
        refreshMessageItem(message);
        chatAdapter.notifyDataSetChanged();
        chatManager.deleteMessage(0L, message.mUniqueId, targetUid, null);
        SingleChatMessage newMsg = createChatMessage(message.mMsgContent, 7, 3);
        // The row takes the new unique id, so markMessageSent and markMessageFailed can find it
        // when the send reports back.
        message.mUniqueId = newMsg.mUniqueId;
        sendChatMessage(newMsg);
    }

    /**
     * Returns chatName. The exposure trace uses it as senderName.
     */
    static String getChatName(PrivateChatViewFragmentV2 fragment) {
        return fragment.chatName;
    }

    /**
     * Forwards to resendMessage, the text resend.
     */
    static void callHandleTalkModel(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.resendMessage(message);
    }

    /**
     * Rows sent by a system session ask for confirmation first. They are then deleted as a plain
     * message, or through sendNoticeMsg for official accounts. Other rows are deleted at once,
     * through sendNoticeMsg in sub sessions.
     */
    private void confirmDeleteMessage(final SingleTalkModel message, final int position) {
        if (SessionFilter.isSystemSessionId(message.mSenderUid) && getActivity() != null) {
            new ConfirmDialogBuilder<>(getActivity())
                    .setMessage(R.string.chat_delete_notice)
                    .setMessageGravity(Gravity.CENTER)
                    .setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            if (!isSyncing(PrivateChatViewFragmentV2.this)) {
                                accessDeleteMessage(PrivateChatViewFragmentV2.this, message, position);
                            } else {
                                applyModelUpdate(PrivateChatViewFragmentV2.this, message, position);
                            }
                        }
                    })
                    .setCancelButton("取消", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .show();
        } else {
            if (!deleteLocalOnly) {
                deleteMessage(message, position);
            } else {
                sendNoticeMsg(message, position);
            }
        }
    }

    /**
     * Picture resend. When the row has a full URL, the message is rebuilt from the row and sent
     * again. When it only has a local file that still exists, the file goes through sendPicture.
     * With neither, a toast says it cannot be resent.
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
            // The rebuilt message gets a new unique id and the current time, and the row takes
            // that id so the send callbacks can match it.
            SingleChatMessage newMessage = SessionConverter.fromSingleTalkModel(message);
            newMessage.mSendStatus = 2;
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
                            notifyMessageFailed(PrivateChatViewFragmentV2.this, localId);
                        }
                    });
                }

                @Override
                public void onSendFailed(int statusCode, String errorMsg) {
                    notifyMessageFailed(PrivateChatViewFragmentV2.this, message.mUniqueId);
                }

                @Override
                public void onSendProgress(final long percent) {
                    notifyMessageFailed(PrivateChatViewFragmentV2.this, percent);
                }

                @Override
                public void onMessageCreated(SingleChatMessage newMessage) {
                    // Keeps the row's unique id in step with the message sendPicture created, so
                    // later lookups by unique id land on this row.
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
                    if (!canUpdateUi()) {
                        return;
                    }
                    // Replaces the row's content with the refreshed message's and parses its
                    // picture info again.
                    message.mMsgContent = refreshedMessage.mMsgContent;
                    message.mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(message.mMsgContent);
                }
            });
        } else {
            ToastUtil.showToast("图片不存在，无法重发");
        }
    }

    /**
     * Returns targetUid.
     */
    static long getTargetUid(PrivateChatViewFragmentV2 fragment) {
        return fragment.targetUid;
    }

    /**
     * Forwards to resendVoiceMessage, the type-3 resend.
     */
    static void callApplyTalkModel(PrivateChatViewFragmentV2 fragment, SingleTalkModel message) {
        fragment.resendVoiceMessage(message);
    }

    /**
     * Holds the keyboard state written by setKeyboardState: 1 while the keyboard is up, 0
     * otherwise.
     */
    private int keyboardState = 0;
    private boolean isHistoryLoaded = false;

    /**
     * Deletes a row that carries notice or subscription info. The stored copy is deleted under
     * session id 5 rather than targetUid. A delete task then runs with the notice's user id and
     * the row position.
     */
    private void sendNoticeMsg(SingleTalkModel message, int pos) {
        if (chatManager != null && message.mNoticeSubsMsgInfo != null) {
            NoticeAndSubscribleMsgModel model = message.mNoticeSubsMsgInfo;
            long oper_uid = model.userId;
            chatManager.deleteMessage(message.mMsgId, message.mUniqueId, 5, null);
            new PrivateChatViewFragmentV2$DeleteSingleMsgTask(this, message, oper_uid, pos).execute();
        }
    }

    /**
     * 重发聊天消息
     *
     * @param resendItem 待重发的消息项
     */
    private void resendMessage(SingleTalkModel resendItem) {
        resendItem.mSendStatus = 2;
        deleteRelatedReminder(resendItem);
        refreshMessageItem(resendItem);
        chatAdapter.notifyDataSetChanged();

        // The failed copy is deleted from storage by unique id, with 0 as the server id.
        chatManager.deleteMessage(0, resendItem.mUniqueId, targetUid, null);

        // A new type-1 message is built from the row's text, and the row takes its unique id so
        // the send callbacks update it in place.
        SingleChatMessage resendMessage = createChatMessage(resendItem.mMsgContent, 1, 0);

        resendItem.mUniqueId = resendMessage.mUniqueId;

        sendChatMessage(resendMessage);
    }

    /**
     * Returns messageHandler, which is null after onDestroyView.
     */
    static MessageHandler getHandler(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        return PrivateChatViewFragmentV2.messageHandler;
    }

    /**
     * Forwards to showReportDialog.
     */
    static void reportMessage(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, SingleTalkModel message) {
        PrivateChatViewFragmentV2.showReportDialog(message);
    }

    /**
     * Sends each picked image path as its own picture message, in list order.
     */
    private void processStatusList(List<String> imagePaths) {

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
        if (null == resendItem.mVoiceMsgInfo) {
            return;
        }

        final VoiceMsgContent voiceInfo = resendItem.mVoiceMsgInfo;

        // A voice with a remote URL is rebuilt and resent as a message. One with only an existing
        // local file is uploaded again through sendVoiceMessage. Otherwise a toast reports the
        // missing file.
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
                            notifyMessageFailed(PrivateChatViewFragmentV2.this, oldUniqueId);
                        }
                    });
                }

                @Override
                public void onUploadFailed(int resultCode, String errorMsg) {
                    notifyMessageFailed(PrivateChatViewFragmentV2.this, resendItem.mUniqueId);
                }

                @Override
                public void onSendError(long uniqueId) {
                    notifyMessageFailed(PrivateChatViewFragmentV2.this, uniqueId);
                }

                @Override
                public void onMessageCreated(SingleChatMessage message) {
                    // Keeps the row's unique id equal to the message that sendVoiceMessage
                    // created.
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
                    if (!canUpdateUi()) {
                        return;
                    }

                    // After upload the row takes the new content and parses its voice info again.
                    resendItem.mMsgContent = message.mMsgContent;
                    resendItem.mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(resendItem.mMsgContent);
                }
            });
        } else {
            ToastUtil.showFailToast("文件不存在，无法重发");
        }
    }

    /**
     * Returns amrPlayer.
     */
    static MediaPlayerController getRichTextManager(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        return PrivateChatViewFragmentV2.amrPlayer;
    }

    /**
     * Forwards to markSafetyReminderClosed.
     */
    static void dismissReminderAction(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.markSafetyReminderClosed();
    }

    /**
     * 加载指定位置之前的历史消息记录
     */
    private void loadHistoryBefore() {
        // First page for ordinary sessions: 20 messages from the start. Empty history sets
        // firstLoad and reopens paging. Otherwise the rows are counted, reminders are placed and
        // the rows added. The list then jumps to the end, or to lastMsgTime when loadingMore is
        // set, and the visible rows are reported.
        chatManager.getHistoryMessages(targetUid, 0, 20, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> history) {
                if (history == null || history.isEmpty()) {
                    firstLoad = true;
                    canLoadMore = true;
                    return;
                }

                List<SingleTalkModel> messages = convertMessages(history);
                PrivateChatViewFragmentV2.setMessageCount(PrivateChatViewFragmentV2.this,
                        PrivateChatViewFragmentV2.this.messageCount + messages.size());

                PrivateChatViewFragmentV2.setChatList(PrivateChatViewFragmentV2.this,messages);

                appendMessages(messages);

                if (!PrivateChatViewFragmentV2.getLoading(PrivateChatViewFragmentV2.this)) {
                    finishHistoryLoad(PrivateChatViewFragmentV2.this);
                } else {
                    loadMessagesFrom(PrivateChatViewFragmentV2.this,getSessionStartTime(PrivateChatViewFragmentV2.this));
                }

                onHistoryLoaded(PrivateChatViewFragmentV2.this);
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
        if (null == chatAdapter || CommonUtils.isCollectionEmpty(chatAdapter.getMessageList())) {
            return;
        }

        // 先将待更新的消息项移除，再追加到list中，使该消息位于最后
        int index = chatAdapter.getMessageList().indexOf(updatedMessage);
        // A row that is not in the list is left where it is.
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

    /**
     * Writes isLoadingHistory, which holds whether record permission was granted.
     */
    static void setRecordingState(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isRecording) {
        PrivateChatViewFragmentV2.isLoadingHistory = isRecording;
    }

    /**
     * Forwards to scrollToLatest.
     */
    static void finishHistoryLoad(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.scrollToLatest();
    }

    /**
     * First page for official-account sessions. It works like loadHistoryBefore, but without the
     * count, the reminder placement, the firstLoad flag or the exposure report.
     */
    private void loadHistoryAfter() {
        chatManager.getNewerMessages(targetUid, 0, 20, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> history) {
                if (history == null || history.isEmpty()) {
                    canLoadMore = true;
                    return;
                }

                List<SingleTalkModel> targetItems = convertMessages(history);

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
     * Writes isBlocked.
     */
    static void setVoteLoading(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isBlocked) {
        PrivateChatViewFragmentV2.isBlocked = isBlocked;
    }

    /**
     * Forwards to focusLatestMessage.
     */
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
        // Each non-null message becomes a row. The first type-3 reminder still within seven days
        // is returned, and later ones are queued. Expired ones are deleted inside
        // deleteExpiredReminder whatever doDelete says. For [r1 fresh, r2 fresh, r3 eight days
        // old], r1 is returned, r2 is deleted only if doDelete is true, and r3 is deleted.
        for (int i = 0; i < messages.size(); i++) {
            SingleChatMessage message = messages.get(i);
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

        if (doDelete) {
            deleteMessages(deletes);
        }

        return latestReminder;
    }

    /**
     * Adds this page as a player status listener again on resume. registerEventListener does the
     * same thing on pause.
     */
    private void registerEventBus() {
        PlayerManager.getInstance(mContext)
                .addPlayerStatusListener(this);
    }

    /**
     * Writes pendingScroll, the recording-in-progress flag.
     */
    static void setNoticeShown(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isNoticeShow) {
        PrivateChatViewFragmentV2.pendingScroll = isNoticeShow;
    }

    /**
     * Forwards to scrollToMessage, treating the value as a message id.
     */
    static void loadMessagesFrom(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, long idx) {
        PrivateChatViewFragmentV2.scrollToMessage(idx);
    }

    //处理私信卡片状态更新
    private void handleCardStatusUpdate(String jsonContent) {
        // Parses a card status broadcast holding inviteId, msgId and status. A missing inviteId or
        // status ends it. Otherwise the adapter updates the matching invite card. Bad JSON is
        // logged and dropped.
        if (TextUtils.isEmpty(jsonContent)) return;
        if (chatAdapter == null) return;

        try {
            JSONObject json = new JSONObject(jsonContent);
            long inviteId = json.optLong("inviteId");
            long msgId = json.optLong("msgId");
            String newStatus = json.optString("status");
            Logger.d(TAG, "handle1v1CardStatusUpdate inviteId=" + inviteId
                    + " msgId=" + msgId + " status=" + newStatus);

            if (inviteId <= 0 || TextUtils.isEmpty(newStatus)) return;

            boolean updated = chatAdapter.updateInviteStatus(inviteId, msgId, newStatus);
            Logger.d(TAG, "handle1v1CardStatusUpdate updated=" + updated);
        } catch (JSONException e) {
            Logger.d(TAG, "handle1v1CardStatusUpdate parse error: " + e.getMessage());
        }
    }

    /**
     * Opens the report page for the message when logged in. The picture's full URL is sent as
     * evidence when it has one, and the text otherwise. When logged out, the default login starts
     * instead.
     */
    private void showReportDialog(SingleTalkModel item) {
        if (UserInfoManager.isLoggedIn()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putLong("businessType", 3L);//business type
                bundle.putString("report_title", "Message");//report_title
                bundle.putLong("reportedAnchorUid", targetUid);//reportedAnchorUid
                bundle.putLong("businessId", item.mMsgId);//businessId
                HashMap<String, String> reporterDataMap = new HashMap<>();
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

    /**
     * Writes isLoadingProfile, the load guard. The setting callbacks pass false to free it.
     */
    static void setPaused(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isPause) {
        PrivateChatViewFragmentV2.isLoadingProfile = isPause;
    }

    /**
     * Forwards to reportVisibleMessages.
     */
    static void onHistoryLoaded(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.reportVisibleMessages();
    }

    /**
     * Acts only in the live subclass while the profile shows status 9. Playing hides the wave
     * animation. Not playing schedules it to return after 2 s.
     */
    private void setLiveControlsVisible(boolean isPlaying) {
        // 仅在 PrivateChatViewFragmentForLive 且视图已初始化时执行
        if (!(this instanceof PrivateChatViewFragmentForLive) || !inited) {
            return;
        }

        if (isPlaying) {
            cancelPendingTask();
            if (lottieView != null) {
                lottieView.setVisibility(View.GONE);
                lottieView.cancelAnimation();
            }
        } else {
            scheduleShowLottie();
        }
    }

    /**
     * The row long-press menu offers only the delete entry.
     */
    private List<String> getPopupItems(SingleTalkModel message, int pos) {
        List<String> menuItems = new ArrayList<>();
        menuItems.add("删除");
        return menuItems;
    }

    /**
     * Stores a decoded GIF drawable for reuse by showAnchorGif.
     */
    static void setGifDrawable(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, android.support.rastermill.FrameSequenceDrawable gifDrawable) {
        PrivateChatViewFragmentV2.gifDrawable = gifDrawable;
    }

    /**
     * Forwards to setKeyboardPadding. The value is applied as top padding.
     */
    static void setReminderHeight(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, int height) {
        PrivateChatViewFragmentV2.setKeyboardPadding(height);
    }

    /**
     * Forwards to playVoiceAt for the handler's MSG_PLAY_STATUS.
     */
    private void showMessageAtIndex(int position) {
        playVoiceAt(position);
    }

    /**
     * Menu entries by row kind. Text rows offer copy, picture and diy-3 rows offer collect, and
     * type-3 rows offer only delete. A failed own row (status 1) leads with resend instead of copy
     * or collect. Report is added only for rows from others when isReceived is false.
     */
    private String[] getMessageMenu(SingleTalkModel talkModel, boolean isReceived) {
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

    /**
     * Writes isReporting. pressTalk sets it false and looseTalk true.
     */
    static void setLoaded(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2, boolean isLoaded) {
        PrivateChatViewFragmentV2.isReporting = isLoaded;
    }

    /**
     * Forwards to hideSafetyReminderView, which loads the profile.
     */
    static void clearPendingViews(PrivateChatViewFragmentV2 PrivateChatViewFragmentV2) {
        PrivateChatViewFragmentV2.hideSafetyReminderView();
    }

    /**
     * Builds a type-7, diy-3 message from the emotion's JSON, appends it as an in-flight row and
     * scrolls to it. When p is false it is also sent.
     */
    private void sendEmotion2(EmotionM.Emotion emotion, boolean p) {
        SingleChatMessage message = createChatMessage(emotion.toJson(), 7, 3);

        SingleTalkModel item = new SingleTalkModel(message);
        item.mSendStatus = 2;
        item.mSenderAvatar = selfAvatar;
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
            return;
        }
        sendChatMessage(message);
    }
    private boolean lottieShown;
    private Runnable pendingRunnable;
    private int chatType;
    private boolean menuFlag;
    private String sessionName;
    private boolean isResume;
    private boolean loadingMore = false;
    private boolean firstPage = true;

    /**
     * Adds this uid to the stored list of sessions whose safety bar was closed.
     * isReminderDismissed reads the same key. A repeated close adds the uid again, and contains
     * still finds it.
     */
    private void markSafetyReminderClosed() {
        ArrayList<String> list = TingDataStore.getInstance(mContext)
                .getStringList("key_safely_reminder_has_closed");
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(String.valueOf(targetUid));
        TingDataStore.getInstance(mContext).putStringList("key_safely_reminder_has_closed", list);
    }

    /**
     * Writes messageCount.
     */
    static void setMessageCount(PrivateChatViewFragmentV2 fragment, int count) {
        fragment.messageCount = count;
    }

    /**
     * Shows the blacklist confirmation dialog rather than sending the request directly.
     */
    static void addToBlacklist(PrivateChatViewFragmentV2 fragment) {
        fragment.showBlacklistDialog();
    }

    /**
     * Sends a picture. onSendStart appends the in-flight row on the list's queue, onSendComplete
     * marks it sent, onSendFailed marks it failed, and onSendProgress copies updated content onto
     * the row. Error toasts fall back to a fixed text.
     */
    private void sendImageMessage(String picPath) {
        if (chatManager == null) {
            return;
        }
        chatManager.sendImage(picPath, targetUid, new ChatSendEventListener() {
            @Override
            public void onSendSuccess(final long msgId, int ecode, final String emsg) {
                if (PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivateChatViewFragmentV2.notifyMessageFailed(PrivateChatViewFragmentV2.this, msgId);
                        }
                    });
                    if (!TextUtils.isEmpty(emsg)) {
                        ToastUtil.showToast(emsg);
                    }
                }
            }

            @Override
            public void onSendError(int ecode, final String emsg) {
                ToastUtil.showToast(TextUtils.isEmpty(emsg) ? "图片文件异常，无法发送" : emsg);
            }

            @Override
            public void onSendFailed(final long uniqueId) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrivateChatViewFragmentV2.notifyMessageFailed(PrivateChatViewFragmentV2.this, uniqueId);
                    }
                });
            }

            @Override
            public void onSendStart(SingleChatMessage message) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                final SingleTalkModel talkModel = new SingleTalkModel(message);
                talkModel.mSendStatus = 2;
                talkModel.mSenderAvatar = getNickname(PrivateChatViewFragmentV2.this);

                chatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        // messageCount is bumped together with the append, on the list's queue.
                        setMessageCount(PrivateChatViewFragmentV2.this, getListPosition(PrivateChatViewFragmentV2.this) + 1);
                        chatAdapter.appendMessage(talkModel);
                        // 滚动到最新生成的一条消息上
                        chatListView.setSelectionFromTop(
                                chatAdapter.getCount() - 1, 0);
                    }
                });
                // onPicLoaded compares this path with the row's local, full and small URLs. A
                // match jumps to the last row and clears the path.
                PrivateChatViewFragmentV2.setPendingPicPath2(PrivateChatViewFragmentV2.this, talkModel.mPicMsgInfo.localPicPath);
            }

            @Override
            public void onSendComplete(final SingleChatMessage message) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrivateChatViewFragmentV2.onMessageUpdated(PrivateChatViewFragmentV2.this, message.mUniqueId,
                                message.mMsgId, message.mMsgContent);
                    }
                });
            }

            @Override
            public void onSendProgress(SingleChatMessage message) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                // Rows are looked up by unique id and own uid, so the update reaches the row
                // appended in onSendStart.
                SingleTalkModel item = PrivateChatViewFragmentV2.this.chatAdapter.findMessage(message.mUniqueId,
                        getAnchorId(PrivateChatViewFragmentV2.this));
                if (item != null) {
                    item.mMsgContent = message.mMsgContent;
                    item.mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(message.mMsgContent);
                }
            }
        });
    }

    /**
     * Posts a runnable that runs 2 s later. It shows and plays the wave animation if the page is
     * alive, isRecording is set, the live keyboard is down and the view is not already visible.
     * The runnable clears pendingRunnable when it runs.
     */
    private void scheduleShowLottie() {
        cancelPendingTask();
        if (lottieView == null) {
            return;
        }
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                PrivateChatViewFragmentV2.setShowLottieRunnable(PrivateChatViewFragmentV2.this, null);
                if (!PrivateChatViewFragmentV2.this.canUpdateUi() || !PrivateChatViewFragmentV2.this.isRecording
                        || PrivateChatViewFragmentV2.this.lottieView == null) {
                    return;
                }
                if (PrivateChatViewFragmentV2.this.isKeyboardPoppedForLive() || PrivateChatViewFragmentV2.this.lottieView.getVisibility() == View.VISIBLE) {
                    return;
                }
                PrivateChatViewFragmentV2.this.lottieView.setVisibility(View.VISIBLE);
                PrivateChatViewFragmentV2.this.lottieView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PrivateChatViewFragmentV2.this.lottieView != null) {
                            PrivateChatViewFragmentV2.this.lottieView.playAnimation();
                        }
                    }
                });

            }
        };
        TaskScheduler.postMainDelayed(pendingRunnable, 2000L);
    }

    /**
     * Writes draftText.
     */
    static void setDraftText(PrivateChatViewFragmentV2 fragment, String text) {
        fragment.draftText = text;
    }

    /**
     * Appends the text as an in-flight type-1 row, sends it and clears the input. The row is later
     * matched by the unique id createChatMessage gave it.
     */
    private void sendTextMessage(final String text) {
        final SingleChatMessage chatMessage = createChatMessage(text, 1, 0);

        final SingleTalkModel singleTalkModel = new SingleTalkModel(chatMessage);
        singleTalkModel.mSendStatus = 2;
        singleTalkModel.mSenderAvatar = selfAvatar;
        messageCount++;

        chatAdapter.appendMessage(singleTalkModel);
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到最新生成的一条消息上
                chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
            }
        });

        sendChatMessage(chatMessage);
        keyboardLayout.clearInputContent();
    }

    /**
     * Clears focus and posts a jump to the last row when there is one. focusLatestMessage is the
     * variant that also requests touch focus.
     */
    private void scrollToLatest() {
        View listView = chatListView;
        if (listView == null || chatAdapter == null) {
            return;
        }

        listView.clearFocus();

        // 滚动到底部
        if (chatAdapter.getCount() > 0) {
                    chatListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滚动到最后一条消息
                            chatListView.setSelection(chatAdapter.getCount() - 1);
                        }
                    });
        }
    }

    /**
     * Writes playingMsgId. The auto-advance code resets it to 0 from the background thread.
     */
    static void setPlayingMsgId(PrivateChatViewFragmentV2 fragment, long msgId) {
        fragment.playingMsgId = msgId;
    }

    /**
     * Forwards to markMessageFailed with a unique id.
     */
    static void notifyMessageFailed(PrivateChatViewFragmentV2 fragment, long msgId) {
        fragment.markMessageFailed(msgId);
    }

    private void sendVoiceMessage(final String voicePath, final long voiceDuration) {
        if (chatManager == null) {
            return;
        }
        // 时长按秒四舍五入，最长60秒
        int duration = voiceDuration > 60000L ? 60 : (int) (voiceDuration + 500L) / 1000;
        chatManager.sendVoice(voicePath, targetUid, duration, new ChatSendCallback() {
            @Override
            public void onSendSuccess(final long msgId, int ecode, final String emsg) {
                if (PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivateChatViewFragmentV2.notifyMessageFailed(PrivateChatViewFragmentV2.this, msgId);
                        }
                    });
                    if (!TextUtils.isEmpty(emsg)) {
                        ToastUtil.showToast(emsg);
                    }
                }
            }

            @Override
            public void onSendError(int ecode, final String emsg) {
                ToastUtil.showToast("录音文件异常，无法发送");
            }

            @Override
            public void onSendFailed(final long uniqueId) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrivateChatViewFragmentV2.notifyMessageFailed(PrivateChatViewFragmentV2.this, uniqueId);
                    }
                });
            }

            @Override
            public void onSendStart(SingleChatMessage message) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                final SingleTalkModel singleTalkModel = new SingleTalkModel(message);
                singleTalkModel.mSendStatus = 2;
                singleTalkModel.mSenderAvatar = getNickname(PrivateChatViewFragmentV2.this);
                // Here the row is appended through postOnUiThread rather than the list's own
                // queue.
                PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setMessageCount(PrivateChatViewFragmentV2.this, getListPosition(PrivateChatViewFragmentV2.this) + 1);
                        chatAdapter.appendMessage(singleTalkModel);
                        // 滚动到最新生成的一条消息上
                        chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
                    }
                });
            }

            @Override
            public void onSendComplete(final SingleChatMessage message) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrivateChatViewFragmentV2.onMessageUpdated(PrivateChatViewFragmentV2.this, message.mUniqueId,
                                message.mMsgId, message.mMsgContent);
                    }
                });
            }

            @Override
            public void onSendProgress(SingleChatMessage message) {
                // Rows are matched by unique id and own uid, so the parsed voice info replaces
                // that of the in-flight row.
                SingleTalkModel item = PrivateChatViewFragmentV2.this.chatAdapter.findMessage(message.mUniqueId,
                        getAnchorId(PrivateChatViewFragmentV2.this));
                if (item != null) {
                    item.mMsgContent = message.mMsgContent;
                    item.mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(message.mMsgContent);
                }
            }
        });
    }

    /**
     * Writes pendingRunnable. The delayed runnable clears itself through this.
     */
    static void setShowLottieRunnable(PrivateChatViewFragmentV2 fragment, Runnable runnable) {
        fragment.pendingRunnable = runnable;
    }

    /**
     * Forwards to markMessageSent.
     */
    static void onMessageUpdated(PrivateChatViewFragmentV2 fragment, final long uniqueId, final long msgId, final String content) {
        fragment.markMessageSent(uniqueId, msgId, content);
    }

    /**
     * 弹出消息的菜单对话框
     */
    private void showMessageMenu2(final SingleTalkModel model, final int position) {
        if (getActivity() == null || model == null) {
            return;
        }
        final String[] items = getMessageMenu(model, menuFlag);
        final MenuDialog menu = new MenuDialog(getActivity(), Arrays.asList(items));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onItemClick(AdapterView<?> parent, View view, int arg0, long number) {

                final String item = items[arg0];
                if (TextUtils.equals(item, "复制")) {
                    if (PrivateChatViewFragmentV2.this.mActivity != null) {
                        ClipboardHelper.copyToClipboard(PrivateChatViewFragmentV2.this.mActivity,
                                HtmlTextUtils.filterText(model.mMsgContent));
                    }

                } else if (TextUtils.equals(item, "删除")) {
                    accessDeleteMessage(PrivateChatViewFragmentV2.this, model, position);
                } else if (TextUtils.equals(item, ReportReasons.getReportReason("Message"))) {
                    reportMessage(PrivateChatViewFragmentV2.this, model);
                } else if (TextUtils.equals(item, "重新发送")) {
                    // Type 1 resends as text, 2 as a picture, 3 through resendVoiceMessage, and 7
                    // through resendVoice.
                    int msgType = model.mMsgType;
                    if (msgType == 1) {
                        callHandleTalkModel(PrivateChatViewFragmentV2.this, model);
                    } else if (msgType == 2) {
                        callResendPicture(PrivateChatViewFragmentV2.this, model);
                    } else if (msgType == 3) {
                        callApplyTalkModel(PrivateChatViewFragmentV2.this, model);
                    } else if (msgType == 7) {
                        callResendVoice(PrivateChatViewFragmentV2.this, model);
                    }
                } else if (TextUtils.equals(item, "收藏表情")) {
                    int msgType = model.mMsgType;
                    if (msgType == 2) {

                        // emotion item 实例化
                        EmotionM.Emotion emotion = new EmotionM.Emotion();
                        emotion.main = model.mPicMsgInfo.fullPicUrl;

                        // The thumbnail prefers the small picture URL. A full URL ending in .gif
                        // marks the emotion as animated.
                        if (!TextUtils.isEmpty(model.mPicMsgInfo.smallPicUrl)) { // 优先以缩略图字段赋值thumb, 再以原图字段赋值
                            emotion.thumb = model.mPicMsgInfo.smallPicUrl;
                        } else {
                            emotion.thumb = model.mPicMsgInfo.fullPicUrl;
                        }
                        if (!TextUtils.isEmpty(model.mPicMsgInfo.fullPicUrl)) {
                            emotion.is_animated = model.mPicMsgInfo.fullPicUrl.endsWith(".gif");
                        }
                        EmotionManage.getInstance().addToCollected(emotion);

                    } else if (msgType == 7) {
                        if (model.mDIYType == 3) {
                            // An emotion that cannot be built from the row is printed and skipped.
                            EmotionM.Emotion emotion = null;
                            try {
                                if (model.mEmotionMsgInfo != null) {
                                    emotion = new EmotionM.Emotion(model.mEmotionMsgInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (emotion != null) {
                                EmotionManage.getInstance().addToCollected(emotion);
                            }
                        }
                    }
                } else if (TextUtils.equals(item, "加入黑名单")) {
                    addToBlacklist(PrivateChatViewFragmentV2.this);
                }
                    menu.dismiss();
                }
        });
        menu.show();
    }

    /**
     * Clears focus, then in a posted step takes touch focus, jumps to the last row and requests
     * focus again when the list has rows.
     */
    private void focusLatestMessage() {
        View listView = chatListView;
        if (listView == null || chatAdapter == null) {
            return;
        }

        listView.clearFocus();

        // 滚动到底部
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                if (chatAdapter.getCount() > 0) {
                    chatListView.requestFocusFromTouch();
                    // 滚动到最后一条消息
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                    chatListView.requestFocus();
                }
            }
        });
    }

    /**
     * Writes pendingPicPath. A null value stops onPicLoaded from scrolling.
     */
    static void setPendingPicPath2(PrivateChatViewFragmentV2 fragment, String picPath) {
        fragment.pendingPicPath = picPath;
    }

    /**
     * 停止播放语音
     */
    private void stopVoicePlaying(long msgId) {
        // Turns off auto play, resets playingMsgId and unflags the row with this id. The handler's
        // MSG_PLAY_TIME reaches this.
        if (amrPlayer != null) {
            amrPlayer.setAutoPlay(false);
        }

        playingMsgId = 0L;

        for (SingleTalkModel talkModel : chatAdapter.getMessageList()) {
            if (talkModel.mMsgId == msgId) {
                talkModel.mVoiceIsPlaying = false;
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 滚动到某条消息
     */
    private void scrollToMessage(final long msgId) {
        // Scrolls to the row with this message id. If none matches, index ends equal to the row
        // count.
        if (chatAdapter == null || chatAdapter.getCount() <= 0) {
            return;
        }

        // 查询该条消息处于消息列表中的位置
        int index = 0;
        for (SingleTalkModel listViewModel : chatAdapter.getMessageList()) {
            if (listViewModel.mMsgId == msgId) {
                break;
            }
            index++;
        }

        final int position = index;
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到该条消息所处的位置定位
                chatListView.setSelection(position);
            }
        });
    }

    /**
     * Writes amrPlayer. onErrorOccurred uses it to swap players.
     */
    static void setVoicePlayer(PrivateChatViewFragmentV2 fragment, MediaPlayerController player) {
        fragment.amrPlayer = player;
    }

    /**
     * Forwards to applyTalkSettings.
     */
    static void applyIxdaVanSetting(PrivateChatViewFragmentV2 fragment, IxdaVanSettingModelV2 model) {
        fragment.applyTalkSettings(model);
    }

    /**
     * True when this uid is in the stored list of closed safety bars. A missing or empty list
     * gives false.
     */
    private boolean isReminderDismissed() {
        ArrayList<String> list = TingDataStore.getInstance(mContext)
                .getStringList("key_safely_reminder_has_closed");
        if (list != null && list.size() > 0) {
            return list.contains(String.valueOf(targetUid));
        }
        return false;
    }

    /**
     * 发送IM消息
     */
    private void sendChatMessage(final SingleChatMessage message) {

        // Sends the message. onStatusUpdated marks the row sent by unique id. onResult sends a
        // trace with the code and, while the page is alive, marks the row failed and toasts any
        // text. Codes 4004 to 4007 also store that text as a sub reminder tied to the unique id.
        this.chatManager.sendMessage(message, new ChatSendResultCallback() {
            @Override
            public void onResult(final long uniqueId, int code, final String msg) {
                        if (message != null) {
                            long msgId = message.mMsgId;
                        }
                        new ZalviDorManager.TraceBuilder()
                                .setMetaId(46120)
                                .setServiceId("slipPage")
                                .put("xmRequestId", PrivateChatViewFragmentV2.this.draftCache)
                                .put("contentType", "message")
                                .put("contentId", "" + code)
                                .put("currPage", "newsCenter")
                                .put("reason", "" + code)
                                .put("errorMsg", !TextUtils.isEmpty(msg) ? msg : "未知原因")
                                .createTrace();
                if (PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivateChatViewFragmentV2.notifyMessageFailed(PrivateChatViewFragmentV2.this, uniqueId);
                        }
                    });
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(msg);
                    }
                    if (code == 4004
                            || code == 4005
                            || code == 4006
                            || code == 4007) {
                        handleSendError(PrivateChatViewFragmentV2.this, msg, uniqueId);
                        return;
                    }
                }
                }

            @Override
            public void onStatusUpdated(final long uniqueId, final long msgId, final String content) {
                if (!PrivateChatViewFragmentV2.this.canUpdateUi()) {
                    return;
                }
                PrivateChatViewFragmentV2.this.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrivateChatViewFragmentV2.onMessageUpdated(PrivateChatViewFragmentV2.this, uniqueId, msgId, content);
                    }
                });
            }
        });

        // After an empty first history load, the send also registers this uid with setMyTarget.
        if (chatAdapter != null && firstLoad) {
            ChatContactManager.getInstance(mContext).setMyTarget(targetUid, true);
        }
    }

    /**
     * Forwards to saveSubReminder, using the error text as reminder content.
     */
    static void handleSendError(PrivateChatViewFragmentV2 fragment, String msg, long uniqueId) {
        fragment.saveSubReminder(msg, uniqueId);
    }

    /**
     * Forwards to insertRemindersByTime. The list must be mutable.
     */
    static void setChatList(PrivateChatViewFragmentV2 fragment, List list) {
        fragment.insertRemindersByTime(list);
    }
    private PrivateChatViewModel inviteManager;

    private boolean canLoadMore2 = true;
    private String extraInfo;
    private TextView reminderTextView;
    private ImageView reminderCloseView;

    private class UiHandler extends Handler {
        UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int arg1 = message.arg1;
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    return;
                }
                Object obj = message.obj;
                long time = obj != null ? ((Long) obj).longValue() : 0L;
                stopVoicePlaying(time);
                return;
            }
            showMessageAtIndex(arg1);
        }
    }

    /**
     * Initializes the Keyboard; input is hidden for special sessions.
     */
    private void initKeyboard() {
        keyboardLayout = (ChatKeyboardLayout) findViewById(ViewIds.chat_keyboard_layout);
        // Sessions that isSpecialSessionOfType matches with 1, and sub sessions, get no input
        // layout. canLoadMore2 records whether input is allowed.
        boolean isSpecialSession = SessionFilter.isSpecialSessionOfType(targetUid, 1);
        canLoadMore2 = !isSpecialSession;
        if (isSpecialSession || deleteLocalOnly) {
            keyboardLayout.setShowInputLayout(View.GONE);
            return;
        }
        keyboardLayout.setShowInputLayout(View.VISIBLE);
        initMediaBeans();
        initKeyboardListeners();
    }

    /**
     * Sets up the picture and camera entries of the keyboard.
     */
    private void initMediaBeans() {
        // Two media entries share one listener. Id 0 opens the multi-picker for up to nine images.
        // Id 1 takes a photo unless the anchor is in a live video room, in which case a fixed
        // toast is shown.
        ArrayList<MediaBean> mediaBeans = new ArrayList<>();
        MediaBean.MediaListener mediaListener = new MediaBean.MediaListener() {
            @Override
            public void onMediaClick(int id) {
                switch (id) {
                    case 0:
                        if (keyboardLayout != null) {
                            keyboardLayout.hideKeyboard();
                        }
                        // This page is set as the callback target, and the picked images come back
                        // through dispatch.
                        BaseFragment2 fragment = ImageMultiPickFragment.newInstance(9, 9, "\u53d1\u9001");
                        fragment.setCallbackFinish(PrivateChatViewFragmentV2.this);
                        startFragment(fragment);
                        break;
                    case 1:
                        boolean isAnchorInLiveVideoRoom = false;
                        try {
                            LiveActionRouter router = (LiveActionRouter) BundleRouter.getActionRouter("live");
                            isAnchorInLiveVideoRoom = router.getFunctionAction().isAnchorInLiveVideoRoom();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isAnchorInLiveVideoRoom) {
                            ToastUtil.showLong("\u89c6\u9891\u76f4\u64ad\u4e2d\u7981\u6b62\u4f7f\u7528\u6444\u50cf\u5934");
                            return;
                        }
                        if (keyboardLayout != null) {
                            keyboardLayout.hideKeyboard();
                        }
                        checkPermission(PermissionMaps.getPermissions(PermissionMaps.PermissionType.IMAGE), new IMainFunctionAction.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // After image permission is granted, createPhotoPath starts the
                                // camera and returns the file path. sendImageMessage is then
                                // called with that path.
                                PrivateChatViewFragmentV2.this.sendImageMessage(createPhotoPath());
                                Logger.d("checkPermission", "\u6709\u6743\u9650READ_EXTERNAL_STORAGE");
                            }

                            @Override
                            public void onDenied(Map<String, Integer> deniedMsgs) {
                                ToastUtil.showRes(com.obratec.ting.android.host.R.string.host_deny_perm_read_sdcard);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        MediaBean mediaBean = new MediaBean(0, DrawableIds.chat_group_btn_img, "\u56fe\u7247", mediaListener);
        mediaBeans.add(mediaBean);
        mediaBean = new MediaBean(1, DrawableIds.chat_group_btn_camera, "\u62cd\u7167", mediaListener);
        mediaBeans.add(mediaBean);
        keyboardLayout.initMediaContents(mediaBeans);
    }

    /**
     * Sets up the draft text and the listeners of the keyboard.
     */
    private void initKeyboardListeners() {
        // A null or blank draft leaves the box empty. Otherwise the draft is written between two
        // fixed characters.
        keyboardLayout.setInputContent(draftText == null || "".equals(draftText.trim()) ? "" : "\u3010" + draftText + "\u3011");
        keyboardLayout.setOnChatKeyBoardListener(new ChatKeyboardLayout.OnChatKeyBoardListener() {
            @Override
            public void onInputTextChanged(String inputText) {
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                // Keyboard state becomes 1 while the keyboard is up and 0 otherwise.
                boolean keyboardShown = keyboardLayout != null && keyboardLayout.isKeyboardPopped();
                Logger.d(TAG, "onKeyboardHeightChanged height=" + height + ", state=" + (keyboardLayout == null ? -1 : keyboardLayout.getKeyboardState()) + ", keyboardShown=" + keyboardShown);
                setKeyboardState(keyboardShown ? 1 : 0);
            }

            @Override
            public boolean onLeftIconClicked(View v) {
                // The left icon is allowed (false returned) only when the cached contact exists
                // with isReplied 1 or 2. Otherwise a toast is shown and true consumes the click.
                new ZalviDorManager.TraceBuilder().click(100113)
                        .put("userId", "" + getTargetUid(PrivateChatViewFragmentV2.this))
                        .createTrace();
                ChatIMUserInfo userInfo = ChatContactManager.getInstance(mContext).getCachedUserInfo(getTargetUid(
                        PrivateChatViewFragmentV2.this), false);
                if (userInfo == null) {
                    ToastUtil.showToast("\u670d\u52a1\u4fe1\u606f\u67e5\u8be2\u4e2d\uff0c\u8bf7\u7a0d\u540e...");
                    return true;
                } else if (userInfo.isReplied != 2 && userInfo.isReplied != 1) {
                    ToastUtil.showToast("\u5bf9\u65b9\u56de\u590d\u4f60\u540e\u5373\u53ef\u53d1\u9001\u8bed\u97f3");
                    return true;
                }
                return false;
            }

            @Override
            public boolean onRightIconClicked(View v) {
                return false;
            }

            @Override
            public void onRecordingAction(ChatKeyboardLayout.RecordingAction action) {
            }

            @Override
            public void onSendButtonClicked(String inputText) {
                // Input that is only whitespace is refused with a toast.
                if (TextUtils.isEmpty(inputText.toString().trim())) {
                    ToastUtil.showToast("\u53d1\u9001\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                PrivateChatViewFragmentV2.this.sendTextMessage(inputText);
            }

            @Override
            public void onUserDefEmoticonClicked(String emoticonName, String emoticonPath) {
            }
        });
        keyboardLayout.setEmotionHandler(new ChatKeyboardLayout.EmotionHandler() {
            @Override
            public void editEmotion() {
                startFragment(new EditCollectedEmotionFragment());
            }

            @Override
            public void sendEmotion(EmotionM.Emotion emotion) {
                sendEmotion2(emotion, false);
            }
        });
        // Voice recording: press to record, slide up to cancel
        keyboardLayout.setTalkListener(new ChatKeyboardLayout.ITalkListener() {
            @Override
            public void pressTalk() {
                // When permission is known to be granted, it turns off page sliding and records
                // into a new random .amr file under the record directory. Otherwise it asks for
                // record permission and only stores the result, so a later press records.
                setLoaded(PrivateChatViewFragmentV2.this, false);
                if (PrivateChatViewFragmentV2.this.isLoadingHistory) {
                    if (PrivateChatViewFragmentV2.this.audioPlayer == null) {
                        return;
                    }
                    setSlideAble(false);
                    PrivateChatViewFragmentV2.this.audioPlayer.start2(StoragePaths.recordDirectory +
                            File.separator + UUID.randomUUID().toString() + ".amr");
                } else {
                    checkPermission(new LinkedHashMap<String, Integer>() {
                        {
                            put("android.permission.RECORD_AUDIO", R.string.chat_groupchat_record_permission_reject);
                        }
                    }, new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            setRecordingState(PrivateChatViewFragmentV2.this, true);
                        }

                        @Override
                        public void onDenied(Map<String, Integer> deniedMsgs) {
                            setRecordingState(PrivateChatViewFragmentV2.this, false);
                        }
                    });
                }
            }

            @Override
            public void moveTalk(float sY) {
                if (PrivateChatViewFragmentV2.this.audioPlayer == null) {
                    return;
                }
                // A finger moved below −100 on the y axis pauses the recorder, and moving back
                // above it resumes.
                if (sY < -100) {
                    PrivateChatViewFragmentV2.this.audioPlayer.pause();
                } else {
                    PrivateChatViewFragmentV2.this.audioPlayer.resume();
                }
            }

            /**
             * @param currentY y offset of the finger when released
             */
            @Override
            public void looseTalk(float currentY) {
                // Below −100 on release the recording is discarded. Otherwise it is stopped and
                // handled in onStopped. With no recording running it returns early.
                setLoaded(PrivateChatViewFragmentV2.this, true);
                if (!PrivateChatViewFragmentV2.this.pendingScroll) {
                    return;
                }
                setNoticeShown(PrivateChatViewFragmentV2.this, false);
                if (currentY < -100) {
                    PrivateChatViewFragmentV2.this.audioPlayer.discard();
                } else {
                    PrivateChatViewFragmentV2.this.audioPlayer.stop();
                }
                PrivateChatViewFragmentV2.this.setSlideAble(true);
            }
        });
        keyboardLayout.setTalkSelectorListener(new ChatKeyboardLayout.IInputTalkListener() {
            @Override
            public void onTalkSelectorClicked(final ChatKeyboardLayout.CheckPermissionCallback callback) {
                // Asks for record permission when voice input is chosen. On the matching device
                // brand the recorder is reset, and an exception there clears the flag, shows a
                // toast and rejects the callback.
                checkPermission(new LinkedHashMap<String, Integer>() {
                    {
                        put("android.permission.RECORD_AUDIO", R.string.chat_groupchat_record_permission_reject);
                    }
                }, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        setRecordingState(PrivateChatViewFragmentV2.this, true);
                        if (DeviceUtil.isSpecificBrand() && PrivateChatViewFragmentV2.this.audioPlayer != null) {
                            try {
                                PrivateChatViewFragmentV2.this.audioPlayer.reset();
                            } catch (Exception e) {
                                setRecordingState(PrivateChatViewFragmentV2.this, false);
                                ToastUtil.showRes(R.string.chat_groupchat_record_permission_reject);
                                if (callback != null) {
                                    callback.reject();
                                }
                            }
                        }
                        if (callback != null) {
                            callback.hasPermission();
                        }
                    }

                    @Override
                    public void onDenied(Map<String, Integer> deniedMsgs) {
                        setRecordingState(PrivateChatViewFragmentV2.this, false);
                        if (callback != null) {
                            callback.reject();
                        }
                    }
                });

            }
        });
    }

    /**
     * Wraps each message in a row with the sender's avatar: selfAvatar for own messages, avatarUrl
     * for others.
     */
    private List<SingleTalkModel> convertMessages(List<SingleChatMessage> singleChatMessages) {
        List<SingleTalkModel> models = new ArrayList<>();
        for (SingleChatMessage chatMessage : singleChatMessages) {
            SingleTalkModel model = new SingleTalkModel(chatMessage);
            if (myUid == model.mSenderUid) {
                model.mSenderAvatar = selfAvatar;
            } else {
                model.mSenderAvatar = avatarUrl;
            }
            // reminder messages of type 3 are not shown in the list
            if (model.mSubReminderMsgModel == null || model.mSubReminderMsgModel.type != 3) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Marks the session as read.
     */
    private void sendReadReceipt() {
        // Marks the session read on leave, only when the list has rows. Sub sessions use
        // markAllRead instead of markRead.
        if (deleteLocalOnly) {
            if (chatAdapter != null && chatAdapter.getCount() > 0) {
                chatManager.markAllRead(targetUid, null);
            }
        } else {
            if (chatAdapter != null && chatAdapter.getCount() > 0) {
                chatManager.markRead(targetUid, 1, null);
            }
        }
    }

    /**
     * Forwards to addToBlacklist, which sends the request.
     */
    static void accessAddToBlacklist(PrivateChatViewFragmentV2 fragment) {
        fragment.addToBlacklist();
    }

    /**
     * Forwards to resetToTarget.
     */
    static void accessResetToTarget(PrivateChatViewFragmentV2 fragment, long messageId) {
        fragment.resetToTarget(messageId);
    }

    private void initViewModel() {
        // Connects the 1v1 invite view model. Entry visibility toggles the keyboard's entry.
        // Failed invites and accepts show their message, and a successful accept is only logged.
        // Tapping the entry invites targetUid.
        inviteManager = new ViewModelProvider(this).get(PrivateChatViewModel.class);
        inviteManager.getEntryVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                ChatKeyboardLayout layout = keyboardLayout;
                if (layout == null) {
                    return;
                }
                layout.set1v1EntryVisible(Boolean.TRUE.equals(visible));
            }
        });
        inviteManager.getInviteResult().observe(this, new Observer<PrivateChatInviteResult>() {
            @Override
            public void onChanged(PrivateChatInviteResult result) {
                if (result != null && !result.isSuccess() && !TextUtils.isEmpty(result.getMessage())) {
                    ToastUtil.showToast(result.getMessage());
                }
            }
        });
        inviteManager.getAcceptResult().observe(this, new Observer<PrivateChatAcceptResult>() {
            @Override
            public void onChanged(PrivateChatAcceptResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        Logger.d(TAG, "accept 1v1 invite success roomId=" + result.getRoomId() + " recordId=" + result.getRecordId());
                        return;
                    }
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showToast(result.getMessage());
                    }
                }
            }
        });
        // keyboardLayout must already be found. initUi runs initKeyboard before this method.
        ChatKeyboardLayout layout = keyboardLayout;
        if (layout != null) {
            layout.setOn1v1EntryClickListener(new ChatKeyboardLayout.On1v1EntryClickListener() {
                @Override
                public void on1v1EntryClick() {
                    PrivateChatViewFragmentV2.this.inviteManager.invite(getTargetUid(PrivateChatViewFragmentV2.this));
                }
            });
        }
        // Called after the observers are attached, so the loaded config reaches the keyboard.
        inviteManager.loadEntryConfig();
    }

    /**
     * Forwards to markVoiceListened.
     */
    static void accessMarkVoiceListened(PrivateChatViewFragmentV2 fragment, SingleTalkModel model) {
        fragment.markVoiceListened(model);
    }

    /**
     * Forwards to handleMessageClick.
     */
    static void accessHandleMessageClick(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        fragment.handleMessageClick(model, holder);
    }

    /**
     * Shows the safety reminder bar for the given message, or hides it when there is nothing to show.
     */
    private void showSafetyReminder(final SingleTalkModel talkModel) {
        // Shows the safety bar when the reminder has content and this uid has not closed it
        // before, hiding the profile card while it shows. Otherwise hideSafetyReminderView runs
        // and loads the profile instead.
        if (!canUpdateUi()) {
            return;
        }
        if (safetyReminderLayout != null && talkModel != null) {
            SubReminderMsgModel reminderModel = talkModel.mSubReminderMsgModel;
            if (reminderModel != null && !TextUtils.isEmpty(reminderModel.content) && !isReminderDismissed()) {
                View view = contentView;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    contentView.setVisibility(View.GONE);
                }
                reminderTextView.setText(talkModel.mSubReminderMsgModel.content);
                // Closing hides the bar and removes the keyboard padding. It acks the reminder
                // message and records the uid as closed. It traces the click and loads the profile
                // 500 ms later.
                reminderCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSafetyReminderLayout(PrivateChatViewFragmentV2.this).setVisibility(View.GONE);
                        setReminderHeight(PrivateChatViewFragmentV2.this, 0);
                        ChatMessageManager messageService = PrivateChatViewFragmentV2.this.chatManager;
                        SingleTalkModel model = talkModel;
                        messageService.sendAck(model.mMsgId, model.mUniqueId, model.mSessionId, null);
                        PrivateChatViewFragmentV2.this.postOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearPendingViews(PrivateChatViewFragmentV2.this);
                            }
                        }, 500L);
                        dismissReminderAction(PrivateChatViewFragmentV2.this);
                        accessHideSafetyReminder(PrivateChatViewFragmentV2.this);
                    }
                });
                safetyReminderLayout.setVisibility(View.VISIBLE);
                // The bar's height is known only after layout, so it is read in a posted step and
                // applied as the keyboard layout's top padding. The list then jumps to the end if
                // it was at the bottom.
                safetyReminderLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = getSafetyReminderLayout(PrivateChatViewFragmentV2.this).getHeight();
                        setReminderHeight(PrivateChatViewFragmentV2.this, height);
                        if (isMessageListReady(PrivateChatViewFragmentV2.this)) {
                            finishHistoryLoad(PrivateChatViewFragmentV2.this);
                        }
                    }
                });
                // Sends the exposure trace now that the bar is visible.
                showTipView();
                return;
            }
        }
        hideSafetyReminderView();
    }

    /**
     * Adds the settings icon. Its click opens TalkSettingFragment for targetUid.
     */
    private void setupTitleBar(TitleBar titleBar) {
        titleBar.addAction(TitleBar.TitleAction.createIcon(getContext(), "setting", 0, DrawableIds.chat_ic_standard_chat_setting,
                HostColorIds.host_color_111111_ffffff), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivateChatViewFragmentV2 fragment = PrivateChatViewFragmentV2.this;
                fragment.openTalkSetting(view, getTargetUid(fragment));
            }
        });
        titleBar.layoutItems();
    }

    /**
     * Forwards to retryMessage, which opens the image viewer.
     */
    static void accessRetryMessage(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, int position) {
        fragment.retryMessage(model, position);
    }

    /**
     * Forwards to refreshChatState.
     */
    static void accessRefreshChatState(PrivateChatViewFragmentV2 fragment) {
        fragment.refreshChatState();
    }

    /**
     * Forwards to onMessageLongClick, the voice play toggle.
     */
    static void accessOnMessageLongClick(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, int position, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        fragment.onMessageLongClick(model, position, holder);
    }

    /**
     * Forwards to reportVisibleMessages.
     */
    static void accessReportVisibleMessages(PrivateChatViewFragmentV2 fragment) {
        fragment.reportVisibleMessages();
    }

    /**
     * Pushes the keyboard layout down by the safety bar's height, or back up with 0.
     */
    private void setKeyboardPadding(int padding) {
        View layout = keyboardLayout;
        if (layout != null) {
            layout.setPadding(0, padding, 0, 0);
        }
    }

    /**
     * Forwards to deleteMessage, which deletes without confirmation.
     */
    static void accessDeleteMessage(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, int position) {
        fragment.deleteMessage(model, position);
    }

    /**
     * Forwards to hideSafetyReminder, the close-click trace.
     */
    static void accessHideSafetyReminder(PrivateChatViewFragmentV2 fragment) {
        fragment.hideSafetyReminder();
    }

    private static final int WHAT_PUSH_OPERATION = 1;
    private static final int WHAT_UPDATE_TIME = 2;
    private RecordDialogManager chatDataHelper;
    private ImageView emoticonImage;
    private TextView homepageText;

    @SuppressLint("ClickableViewAccessibility")
    private void setupChatList() {

        // Finds the list, hides the keyboard and any selection on touch, creates the adapter once,
        // and pages when the first row comes into view.
        chatListView = (ChatListView) findViewById(ViewIds.chat_listview_groupchat_view);
        // The merged part of the page reads the list, its adapter and the message manager under
        // listView, adapter and messageManager.
        listView = chatListView;
        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PrivateChatViewAdapterV2 adapter = chatAdapter;
                if (adapter != null) {
                    adapter.dismissSelection();
                }
                keyboardLayout.hideKeyboard();
                // Returning false lets the list handle the touch as usual after the keyboard is
                // hidden.
                return false;
            }
        });

        // The adapter is created only once. adapter and listView refer to the same objects as
        // chatAdapter and chatListView.
        if (chatAdapter == null) {
            chatAdapter = new PrivateChatViewAdapterV2(this, getActivity(), myUid, targetUid, null, hasMore);
            adapter = chatAdapter;
            chatAdapter.setRequestId(draftCache);
            setupAdapterCallbacks();
            chatListView.setAdapter(chatAdapter);
            chatAdapter.setVoteListener(this);
        }

        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging runs on any scroll-state change while the first row is visible and
                // canLoadMore is set. Official sessions page through loadNewerMessages and the
                // others through loadOlderMessages.
                if (chatListView.getFirstVisiblePosition() == 0) {
                    if (!canLoadMore) {
                        return;
                    }
                    if (!PrivateChatViewFragmentV2.isSyncing(PrivateChatViewFragmentV2.this)) {
                        refreshUserInfo(PrivateChatViewFragmentV2.this);
                    } else {
                        PrivateChatViewFragmentV2.refreshMessageState(PrivateChatViewFragmentV2.this);
                    }
                }
                PrivateChatViewAdapterV2 adapter = chatAdapter;
                if (adapter != null) {
                    adapter.dismissSelection();
                }
                // Exposure is reported when scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    accessReportVisibleMessages(PrivateChatViewFragmentV2.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setupAdapterCallbacks() {

        PrivateChatViewAdapterV2 adapter = chatAdapter;
        if (adapter != null) {
            adapter.setActionListener(new PrivateChatViewAdapterV2.ItemActionListener() {
                @Override
                public void onOpenUrl(String url) {
                    // Iting links whose push model has messageType 14 open as a web page. Other
                    // iting links go to the main module. URLs starting with http open in the web
                    // page, and anything else is ignored.
                    if (!TextUtils.isEmpty(url)) {
                        if (UrlUtil.isItingUrl(url)) {
                            final PushModel pushModel = ItingIntentHandler.buildPushModel(Uri.parse(url), "");
                            if (pushModel.messageType == 14) {
                                callOpenWebPage(PrivateChatViewFragmentV2.this, pushModel.url);
                            } else {
                                try {
                                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(mActivity, Uri.parse(url));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (url.startsWith("http")) {
                            callOpenWebPage(PrivateChatViewFragmentV2.this, url);
                        }
                    }
                }

                @Override
                public void onShareCoverClick(SingleTalkModel talkModel, int position) {
                }

                @Override
                public void onFloatPicClick(String url, int position) {
                    // A single floating picture is shown in the photo viewer anchored at the list.
                    AnchorPhotoViewer.PhotoItem photoItem = new AnchorPhotoViewer.PhotoItem(url);
                    getActionHelper(PrivateChatViewFragmentV2.this).setItems(Collections.singletonList(photoItem));
                    getActionHelper(PrivateChatViewFragmentV2.this).showImage(0, chatListView);
                }

                @Override
                public void onResendClick(SingleTalkModel talkModel, int position) {
                    PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                    // Only a failed row (status 1) inside the adapter's range opens the menu.
                    if (adapter1 != null && position < adapter1.getCount() && talkModel.mSendStatus == 1) {
                        showMessageMenu2(talkModel, position);
                    }
                }

                @Override
                public void onAvatarClick(SingleTalkModel talkModel, int position) {
                    long targetUid = talkModel.mSenderUid == PrivateChatViewFragmentV2.getTargetUid(PrivateChatViewFragmentV2.this) ? PrivateChatViewFragmentV2.getTargetUid(PrivateChatViewFragmentV2.this) : PrivateChatViewFragmentV2.getAnchorId(PrivateChatViewFragmentV2.this);
                    PrivateChatViewFragmentV2.this.scrollToMessage(targetUid);
                }

                @Override
                public void onVoicePlayClick(SingleTalkModel talkModel, int position, PrivateChatViewAdapterV2.ChatItemHolder holder) {
                    // A tap on the voice bubble goes to the play toggle in onMessageLongClick.
                    accessOnMessageLongClick(PrivateChatViewFragmentV2.this, talkModel, position, holder);
                }

                @Override
                public boolean onMsgLongClick(SingleTalkModel talkModel, int position) {
                    PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                    if (adapter1 != null && position < adapter1.getCount()) {
                        showMessageMenu2(talkModel, position);
                    }
                    return false;
                }

                @Override
                public void onShareContentClick(SingleTalkModel talkModel, int position) {
                    // The playing voice is stopped through the handler before the shared link
                    // opens.
                    postLastMessage();
                    try {
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(mActivity, Uri.parse(talkModel.mShareLinkModel.schemaUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onVoiceLongClick(SingleTalkModel talkModel, int position) {
                    PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                    if (adapter1 != null && position < adapter1.getCount()) {
                        showMessageMenu2(talkModel, position);
                    }
                }

                @Override
                public void onPictextClick(SingleTalkModel talkModel, int position) {
                    if (talkModel.mItingMsgInfo != null) {
                        String url = talkModel.mItingMsgInfo.itingUrl;
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(mActivity, Uri.parse(url));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onPopupMenuAction(String action, SingleTalkModel talkModel, int position) {
                    // The row is read again by position from the adapter. Here delete goes through
                    // confirmDeleteMessage, unlike the long-press menu.
                    if (position >= 0 && position < PrivateChatViewFragmentV2.this.chatAdapter.getCount()) {
                        SingleTalkModel updateMsg = PrivateChatViewFragmentV2.this.chatAdapter.getMessageList().get(position);
                        if (TextUtils.equals(action, "删除")) {
                            callConfirmDeleteMessage(PrivateChatViewFragmentV2.this, updateMsg, position);
                        } else if (TextUtils.equals(action, ReportReasons.getReportReason("Message"))) {
                            PrivateChatViewFragmentV2.reportMessage(PrivateChatViewFragmentV2.this, updateMsg);
                        } else if (TextUtils.equals(action, "重新发送")) {
                            int msgType = updateMsg.mMsgType;
                            if (msgType == 1) {
                                callHandleTalkModel(PrivateChatViewFragmentV2.this, updateMsg);
                            } else if (msgType == 2) {
                                callResendPicture(PrivateChatViewFragmentV2.this, updateMsg);
                            } else if (msgType == 7 && updateMsg.mDIYType == 3) {
                                callResendVoice(PrivateChatViewFragmentV2.this, updateMsg);
                            } else if (msgType == 3) {
                                callApplyTalkModel(PrivateChatViewFragmentV2.this, updateMsg);
                            }
                        } else if (TextUtils.equals(action, "收藏表情")) {
                            if (updateMsg.mMsgType == 2) {
                                EmotionM.Emotion emotion = new EmotionM.Emotion();
                                PicMsgContent picMsgInfo = updateMsg.mPicMsgInfo;
                                emotion.main = picMsgInfo.fullPicUrl;
                                if (!TextUtils.isEmpty(picMsgInfo.smallPicUrl)) {
                                    emotion.thumb = updateMsg.mPicMsgInfo.smallPicUrl;
                                } else {
                                    emotion.thumb = updateMsg.mPicMsgInfo.fullPicUrl;
                                }
                                emotion.is_animated = updateMsg.mPicMsgInfo.fullPicUrl.endsWith(".gif");
                                EmotionManage.getInstance().addToCollected(emotion);
                            } else {
                                EmotionM.Emotion emotion;
                                try {
                                    emotion = new EmotionM.Emotion(updateMsg.mPicMsgInfo.fullPicUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emotion = null;
                                }
                                if (emotion != null) {
                                    EmotionManage.getInstance().addToCollected(emotion);
                                }
                            }
                        } else if (TextUtils.equals(action, "加入黑名单")) {
                            addToBlacklist(PrivateChatViewFragmentV2.this);
                        }
                        PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                        if (adapter1 != null) {
                            adapter1.dismissSelection();
                        }
                    }
                }

                @Override
                public void onNoticeItemClick(long messageId) {
                    PrivateChatViewFragmentV2.this.scrollToMessage(messageId);
                }

                @Override
                public void onNoticeOpen(SingleTalkModel talkModel, int position) {
                    // The row is flagged open locally and the open is reported to chatManager with
                    // the own uid.
                    talkModel.mNoticsAndSubMsgIsOpen = true;
                    PrivateChatViewFragmentV2.this.chatManager.openNoticeMessage(talkModel.mMsgId, getAnchorId(PrivateChatViewFragmentV2.this));
                }

                @Override
                public void onMsgClick(SingleTalkModel talkModel, int position) {
                    // A tap on a row opens the image viewer at it through retryMessage.
                    accessRetryMessage(PrivateChatViewFragmentV2.this, talkModel, position);
                }

                @Override
                public void onInviteCardClick(SingleTalkModel talkModel, int position) {
                    // Only a card that is still inviting and has a positive invite id reacts. The
                    // anchor side and the user side call different view model methods, and only
                    // the user side sends a trace.
                    if (PrivateChatViewFragmentV2.this.inviteManager != null && talkModel != null) {
                        SingleTalkModel.Invite1v1CardInfo invite1v1CardInfo = talkModel.mInvite1v1CardInfo;
                        if (invite1v1CardInfo != null && invite1v1CardInfo.isInviting() && invite1v1CardInfo.inviteId > 0) {
                            if (invite1v1CardInfo.anchorId == UserInfoManager.getUid2()) {
                                PrivateChatViewFragmentV2.this.inviteManager.onAnchorInviteClick(invite1v1CardInfo.inviteId);
                            } else {
                                PrivateChatViewFragmentV2.this.inviteManager.onUserInviteClick(invite1v1CardInfo.inviteId);
                                new TraceBuilder().click(100112).put("anchorId", invite1v1CardInfo.anchorId + "").put("userId", invite1v1CardInfo.userId + "").createTrace();
                            }
                        }
                    }
                }

                @Override
                public void onInviteTipsClick(SingleTalkModel talkModel, int position) {
                    if (PrivateChatViewFragmentV2.this.inviteManager != null) {
                        // Invites the tip's user when it names a positive id, and targetUid
                        // otherwise.
                        long inviteUserId = PrivateChatViewFragmentV2.getTargetUid(PrivateChatViewFragmentV2.this);
                        if (talkModel.mInvite1v1TipsInfo != null && talkModel.mInvite1v1TipsInfo.userId > 0) {
                            inviteUserId = talkModel.mInvite1v1TipsInfo.userId;
                        }
                        PrivateChatViewFragmentV2.this.inviteManager.invite(inviteUserId);
                    }
                }

                @Override
                public void onPicLoaded(SingleTalkModel talkModel, int index) {
                    // When the picture just loaded is the one sent last, the list jumps to the
                    // last row once and the path is cleared.
                    if (PrivateChatViewFragmentV2.this.pendingPicPath != null && talkModel.mPicMsgInfo != null && (PrivateChatViewFragmentV2.this.pendingPicPath.equals(talkModel.mPicMsgInfo.localPicPath) || PrivateChatViewFragmentV2.this.pendingPicPath.equals(talkModel.mPicMsgInfo.fullPicUrl) || PrivateChatViewFragmentV2.this.pendingPicPath.equals(talkModel.mPicMsgInfo.smallPicUrl))) {
                        PrivateChatViewFragmentV2.updateLastItemHolder(PrivateChatViewFragmentV2.this);
                        PrivateChatViewFragmentV2.setPendingPicPath2(PrivateChatViewFragmentV2.this, null);
                    }
                }
            });
        }
    }

    /**
     * Forwards to confirmDeleteMessage.
     */
    static void callConfirmDeleteMessage(PrivateChatViewFragmentV2 fragment, SingleTalkModel item, int position) {
        fragment.confirmDeleteMessage(item, position);
    }

    /**
     * Forwards to updateVoteMessage.
     */
    static void updateModelView(PrivateChatViewFragmentV2 fragment, SingleTalkModel updateMsg) {
        fragment.updateVoteMessage(updateMsg);
    }

    private void bindPersonCardViews() {

        // Looks up the card's child views. homepageText is used without a null check, so the card
        // layout must contain it.
        contentView = findViewById(ViewIds.chat_item_person_card);
        if (contentView != null) {
            lottieView = (XmLottieAnimationView) contentView.findViewById(ViewIds.chat_anchor_wave_view);
            avatarView = (RoundImageView) contentView.findViewById(ViewIds.chat_anchor_avatar);
            frameLayout = (FrameLayout) contentView.findViewById(ViewIds.chat_fl_in_living_process);
            emoticonImage = (ImageView) contentView.findViewById(ViewIds.chat_iv_live_gif);
            floatImage = (ImageView) contentView.findViewById(ViewIds.chat_wealth_iv);
            imageView = (ImageView) contentView.findViewById(ViewIds.chat_noble_iv);
            firstRow = (LinearLayout) contentView.findViewById(ViewIds.chat_first_row);
            rightLayout = (LinearLayout) contentView.findViewById(ViewIds.chat_second_row);
            descriptionView = (TextView) contentView.findViewById(ViewIds.chat_introduction_tv);
            locationText = (TextView) contentView.findViewById(ViewIds.chat_location_tv);
            ageText = (TextView) contentView.findViewById(ViewIds.chat_age_tv);
            homepageText = (TextView) contentView.findViewById(ViewIds.chat_tv_homepage);
            arrowImage = (ImageView) contentView.findViewById(ViewIds.chat_iv_expand_card);
            emotionScrollView = (ChatHorizontalScrollView) contentView.findViewById(ViewIds.chat_ll_user_photo);
            photoContainer = (LinearLayout) contentView.findViewById(ViewIds.chat_photo_container);
            cardBackground = (ImageView) contentView.findViewById(ViewIds.chat_bg_card_iv);

            if (cardBackground != null) {
                // Applies the background scale again on each layout change, because
                // adjustImageMatrix needs a measured width.
                cardBackground.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        refreshCardBackground(PrivateChatViewFragmentV2.this);
                    }
                });
            }

            if (arrowImage != null) {
                arrowImage.setOnClickListener(view -> PrivateChatViewFragmentV2.this.onMoreClick(view));
            }
            homepageText.setOnClickListener(view -> PrivateChatViewFragmentV2.this.onScrollToBottomClick(view));
        }
    }

    /**
     * Forwards to sendNoticeMsg.
     */
    static void applyModelUpdate(PrivateChatViewFragmentV2 fragment, SingleTalkModel updateMsg, int position) {
        fragment.sendNoticeMsg(updateMsg, position);
    }

    /**
     * Forwards to adjustImageMatrix.
     */
    static void refreshCardBackground(PrivateChatViewFragmentV2 fragment) {
        fragment.adjustImageMatrix();
    }

    private void bindSafetyReminderViews() {

        safetyReminderLayout = (SafetyReminderLayout) findViewById(ViewIds.chat_item_safely_reminder);
        reminderText = (TextView) findViewById(ViewIds.chat_tv_content);
        reminderCloseIcon = (ImageView) findViewById(ViewIds.chat_iv_close);
    }

    /**
     * Starts loadProfileData. The bar's visibility is not changed here.
     */
    private void hideSafetyReminderView() {

        loadProfileData();
    }

    /**
     * Forwards to loadHistoryBefore.
     */
    static void refreshTalkState(PrivateChatViewFragmentV2 fragment) {
        fragment.loadHistoryBefore();
    }

    private void initAmrPlayer(boolean useFocusPlayer) {

        // true picks the shared focus player. false asks the support-chat module for its player,
        // and keeps the current one if that returns null or the route throws.
        if (useFocusPlayer) {
            amrPlayer = FocusPlayer.getInstance(mContext);
        } else {
            try {
                MediaPlayerController playerInstance =
                        ((ChatSupportActionRouter) BundleRouter.getActionRouter("supportchat"))
                                .getChatSupportFunctionAction().getAmrPlayerInstance(mContext);
                if (playerInstance != null) {
                    amrPlayer = playerInstance;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Builds the player listener if a player is now set.
        ensureAmrPlayer();
    }

    private void showBlacklistDialog() {

        // Asks for confirmation, checks the network, then calls addToBlacklist.
        new ConfirmDialogBuilder<>(getActivity())
                .setTitle(R.string.chat_dialogtitle_talksetting_blacklist_add)
                .setMessage(R.string.chat_dialogmsg_talksetting_blacklist_add)
                .setOkButton(R.string.chat_talk_setting_blacklist_add, new ConfirmDialogBuilder.DialogButtonListener() {

                    @Override
                    public void onClick() {
                        if (!NetworkType.isNetworkAvailable(mContext)) {
                            ToastUtil.showToast(R.string.chat_network_error);
                            return;
                        }

                        accessAddToBlacklist(PrivateChatViewFragmentV2.this);
                    }
                }).show();
    }

    private static final int ARG_ONE = 1;

    private static final int ARG_TWO = 2;

    private RoundImageView anchorAvatar;

    private FrameLayout animContainer;



    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_imchat_talkview_v2;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.chat_title_bar;
    }

    @Override
    protected String getPageLogicName() {
        return "PrivateChatViewFragment";
    }

    @Nullable
    @Override
    protected String getTracePageName() {
        return "privateChat";
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initUi(Bundle bundle) {
        // Arguments are read first, because the title bar, adapter and keyboard depend on
        // targetUid, hasMore and deleteLocalOnly. chatManager must exist before setupChatList and
        // loadChatHistory.
        draftCache = ChatConfig.getInstance(mContext).getRequestId();

        getSlideView().getContentView().setBackgroundColor(getResourcesSafe().getColor(
                    HostColorIds.chat_color_f3f4f5_121212));

        Bundle argument = getArguments();
        if (UserInfoManager.isLoggedIn()) {
            myUid = UserInfoManager.getUid2();
        }
        if (argument != null) {
            selfAvatar = argument.getString("meHeadUrl");
            chatName = argument.getString("title");
            targetUid = argument.getLong("toUid", -1);
            uid = targetUid;
            hasMore = argument.getBoolean("isOfficialAccount", false);
            draftText = argument.getString("subjectTitle");
            pageIndex = argument.getInt("requestCode", -222);
            avatarUrl = argument.getString("avatar_url");
            lastMsgTime = argument.getLong("loginMsgId", -1);
            isRefreshing = argument.getBoolean("showBackIcon", true);
            // 当前处于部分会话详情页
            deleteLocalOnly = argument.getBoolean("is_subs_session", false);
        }
        messageHandler = new MessageHandler(Looper.getMainLooper());
        updateTitleBar();
        actionHelper = new AnchorPhotoViewer(getActivity());
        isInitialized = lastMsgTime > 0;
        // The fallback reads the small logo for both candidates, so selfAvatar becomes that logo
        // or an empty string.
        if (TextUtils.isEmpty(selfAvatar)) {
            LoginInfoModelNew loginInfo = UserInfoManager.getCurrentInstance()
                    .awaitLoginInfo();
            if (loginInfo != null) {
                String mobileMiddleLogo = loginInfo.getMobileSmallLogo();
                String mobileSmallLogo = loginInfo.getMobileSmallLogo();
                if (TextUtils.isEmpty(mobileMiddleLogo)) {
                    if (!TextUtils.isEmpty(mobileSmallLogo)) {
                        mobileMiddleLogo = mobileSmallLogo;
                    } else {
                        mobileMiddleLogo = "";
                    }
                }
                selfAvatar = mobileMiddleLogo;
            }
        }
        // The client is obtained with this page as foreground listener. messageManager is assigned
        // the same instance and is unregistered in onDestroyView.
        chatManager = new ChatMessageManager(mContext, SingleChatManager.getInstance(mContext)
                        .obtainClientWithForeground(this, true));
        messageManager = chatManager;
        updateTitle(TextUtils.isEmpty(chatName) ? targetUid + "" : chatName);
        setupChatList();//设置列表
        initKeyboard();
        initViewModel();
        bindSafetyReminderViews();
        bindPersonCardViews();
        // Recorder setup errors are printed and ignored, leaving audioPlayer null. The talk
        // listeners check for that.
        try {
            initVoiceRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadChatHistory();
    }

    /**
     * Shows the living GIF. It reuses the decoded drawable, or decodes the resource once. A decode
     * that finishes after the page stops updating, or after the container is hidden, is dropped.
     */
    private void showAnchorGif() {
        if (animContainer == null || emoticonImage == null) {
            return;
        }
        animContainer.setVisibility(View.VISIBLE);
        if (gifDrawable != null) {
            gifDrawable.setLoopBehavior(2);
            emoticonImage.setImageDrawable(gifDrawable);
            gifDrawable.start();
            return;
        }
        // 加载 GIF
        AnimatedImageLoader.decodeResource(this.mContext.getResources(),
                ResIds.chat_anchor_living_gif,
                new AnimatedImageLoader.DecodeCallback() {
                    @Override
                    public void onFrameReady(FrameSequenceDrawable drawable) {
                        // 错误检查
                        if (drawable == null) {
                            return;
                        }
                        // 生命周期检查
                        if (!canUpdateUi()) {
                            return;
                        }
                        if (animContainer == null || animContainer.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        // The drawable is kept only after the lifecycle checks, so a discarded
                        // decode is not stored.
                        gifDrawable = drawable;
                        drawable.setLoopBehavior(2);
                        emoticonImage.setImageDrawable(drawable);
                        drawable.start();
                    }
                });
    }

    /**
     * Forwards to loadHistoryAfter.
     */
    static void refreshList(PrivateChatViewFragmentV2 fragment){
        fragment.loadHistoryAfter();
    }

    /**
     * Forwards to extractSubReminder. flag says whether extra reminders are deleted.
     */
    static SingleTalkModel buildTalkModel(PrivateChatViewFragmentV2 fragment, List messages,
                                          boolean flag){
        return fragment.extractSubReminder(messages, flag);
    }

    // 初始化录音管理
    private RecordDialogManager voiceController;
    private boolean isNoticeMixed;
    private void initVoiceRecord() {
        // Creates the recorder and its dialog manager and handles recorder events. Under 1 s the
        // dialog shows cancel and is removed 500 ms later. From 1 s to under 60 s the clip is sent
        // at once. At 60 s or more the dialog pauses and the clip is still sent.
        audioPlayer = AudioRecorder.create(this.mContext);
        voiceController = new RecordDialogManager(this.getActivity(), (ViewGroup) this.mContainerView);
        this.audioPlayer.setListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onDiscarded(String recordPath) {
                Logger.i("record", "onCancel");
                // A discarded recording's file is deleted, if it exists, before the dialog goes.
                File file = new File(recordPath);
                if (file.exists()) {
                    file.delete();
                }
                voiceController.removeDialog();
                setNoticeShown(PrivateChatViewFragmentV2.this, false);
            }

            @Override
            public void onStopped(long recordTime, String recordPath) {
                Logger.i("record", "onFinish");
                if (voiceController != null) {
                    if (recordTime < 1000) {
                        Logger.i("record", "too short");
                        voiceController.cancelDialog();
                        if (PrivateChatViewFragmentV2.this.getView() != null) {
                            PrivateChatViewFragmentV2.this.getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceController != null) {
                                        // The dialog is left in place when a new recording has
                                        // started within the 500 ms.
                                        if(!PrivateChatViewFragmentV2.this.pendingScroll){
                                            voiceController.removeDialog();
                                        }
                                    }
                                }
                            }, 500L);
                        }

                    } else if (recordTime < 60000) {
                        voiceController.removeDialog();
                        PrivateChatViewFragmentV2.this.sendVoiceMessage(recordPath, recordTime);
                    } else {
                        Logger.i("record", "too long");
                        voiceController.pauseDialog();
                        if (PrivateChatViewFragmentV2.this.getView() != null) {
                            PrivateChatViewFragmentV2.this.getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceController != null) {
                                        if(!PrivateChatViewFragmentV2.this.pendingScroll){
                                            voiceController.removeDialog();
                                        }
                                    }
                                }
                            }, 500L);
                        }
                        PrivateChatViewFragmentV2.this.sendVoiceMessage(recordPath, recordTime);
                    }
                }
            }

            @Override
            public void onProgress(int currentTotal, long costMills) {
                Logger.i("record", "onRecording," + costMills);
                if (PrivateChatViewFragmentV2.this.audioPlayer != null && voiceController != null) {
                    // At 60 s the recorder is stopped, which leads to onStopped. From 50 s the
                    // dialog switches to a countdown.
                    if(costMills >= 60000){
                        PrivateChatViewFragmentV2.this.audioPlayer.stop();
                        setNoticeShown(PrivateChatViewFragmentV2.this, false);
                        PrivateChatViewFragmentV2.this.setSlideAble(true);
                    }else{
                        if (costMills < 50000) {
                            voiceController.setState(currentTotal);
                        } else {
                            // 显示倒计时
                            voiceController.updateCountdown(costMills);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                Logger.i("record", "onError");
                voiceController.removeDialog();
                PrivateChatViewFragmentV2.setNoticeShown(PrivateChatViewFragmentV2.this, false);
            }

            @Override
            public void onPause() {
                Logger.i("record", "onPause");
                if (voiceController != null) {
                    voiceController.stopDialog();
                }
            }

            @Override
            public void onResume() {
                Logger.i("record", "onResume");
                if (voiceController != null) {
                    voiceController.showRecording();
                }
            }

            @Override
            public void onStart() {
                setNoticeShown(PrivateChatViewFragmentV2.this, true);
                // When isNoticeMixed is set, the recording is discarded as soon as it starts.
                if(PrivateChatViewFragmentV2.this.isNoticeMixed){
                    PrivateChatViewFragmentV2.this.audioPlayer.discard();
                    setNoticeShown(PrivateChatViewFragmentV2.this, false);
                }else{
                    if (voiceController != null) {
                        voiceController.showDialog();
                    }
                }
            }
        });
    }

    /**
     * Moves the first row with this unique id from in-flight (2) to failed (1). Rows already sent
     * or failed are left alone.
     */
    private void markMessageFailed(long uniqueId) {
        if (chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }
        List<SingleTalkModel> messageList = this.chatAdapter.getMessageList();
        for (int i = 0; i < messageList.size(); i++) {
            SingleTalkModel entity = messageList.get(i);
            if (entity.mUniqueId == uniqueId && entity.mSendStatus == 2) {
                entity.mSendStatus = 1;
                this.chatAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Forwards card status JSON to handleCardStatusUpdate.
     */
    static void dispatchSend(PrivateChatViewFragmentV2 fragment, String noticeCardContent){
        fragment.handleCardStatusUpdate(noticeCardContent);
    }

    /**
     * Moves the in-flight row with this unique id to sent (0), stores its server id and final
     * content, and records the id as seen. The cached contact's isReplied then moves from 1 to 2,
     * or from −1 to 0, and is saved, whether or not a row matched.
     */
    private void markMessageSent(long uniqueId, long msgId, String msgContent) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }
        for (SingleTalkModel entity : chatAdapter.getMessageList()) {
            if (entity.mUniqueId != uniqueId || entity.mSendStatus != 2) {
                continue;
            }
            entity.mSendStatus = 0;
            entity.mMsgId = msgId;
            entity.mMsgContent = msgContent;
            chatAdapter.addSeenMsg(msgId);
            chatAdapter.notifyDataSetChanged();
            break;
        }
        ChatIMUserInfo userInfo = ChatContactManager.getInstance(mContext).getCachedUserInfo(targetUid, false);
        if (userInfo != null) {
            int isReplied = userInfo.isReplied;
            if (isReplied == 1) {
                Logger.d("chatdev--test", "将打招呼会话更新为互相发言的");
                userInfo.isReplied = 2;
                ChatContactManager.getInstance(mContext).saveUserInfo(userInfo);
                return;
            }
            if (isReplied == -1) {
                userInfo.isReplied = 0;
                ChatContactManager.getInstance(mContext).saveUserInfo(userInfo);
            }
        }
    }

    @Override
    public void onReceiveMessages(final List<IMMessage> newItems) {
        // Adds only this user's own, non-retracted messages in this one-to-one session that are
        // not already in the list by unique id. Other arrivals are not added here.
        if (newItems != null && !newItems.isEmpty() && canUpdateUi() && chatAdapter != null) {
            List<SingleChatMessage> resultItems = new ArrayList<>();
            for (IMMessage entity : newItems) {
                if (entity == null || entity.getSessionType() != 1) {
                    continue;
                }
                SingleChatMessage message = SessionConverter.fromIMMessage(entity);
                if (message.mSessionId != targetUid) {
                    continue;
                }
                if (message.mSenderUid == myUid && !message.isRetreat) {
                    if(chatAdapter.findMessage(message.mUniqueId, myUid)== null){
                        resultItems.add(message);
                    }
                }
            }
            if(!resultItems.isEmpty()) {
                List<SingleTalkModel> modelItems = convertMessages(resultItems);
                if(modelItems!= null) {
                    if(modelItems.size()> 0){
                        Logger.d(TAG, "onReceiveMySelfMessage show size:" + modelItems.size());
                        messageCount = messageCount + modelItems.size();
                        chatAdapter.addMessages(modelItems);
                        if (isListAtBottom()) {
                            scrollToLatest();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens talk settings with the profile description, or a fixed line when there is none, and
     * the clear-chat listener.
     */
    protected void openTalkSetting(View view, long sessionId) {
        TalkSettingFragment fragment = TalkSettingFragment.newInstance(sessionId,
                TextUtils.isEmpty(draftText2) ? "这个人很神秘，什么都没有留下" : draftText2);
        fragment.setClearChatListener(talkSettingListener);
        startFragment(fragment, view);
    }

    /**
     * Opens the anchor space through the main module's router. Failures are printed and ignored.
     */
    protected void openAnchorSpace(long anchorId) {
        try {
            MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
            BaseFragment fragment = router.getFragmentAction().newAnchorSpaceFragment(anchorId, -1);
            if (fragment != null) {
                this.startFragment(fragment);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setKeyboardState(int keyboardState) {
        // The keyboard listener writes 1 while the keyboard is up and 0 otherwise.
        this.keyboardState = keyboardState;
    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    /**
     * Player state changes only redraw the rows.
     */
    @Override
    public void onPlayStart2() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayPause2() {
        // Unless a switch between voice rows is running, a pause clears the playing row and turns
        // off auto play.
        if(!inputFocused){
            PrivateChatViewFragmentV2.this.refreshChatState();
            if (amrPlayer != null) {
                amrPlayer.setAutoPlay(false);
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayStop2() {
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the handler to stop the current voice row. obj carries playingMsgId boxed as a Long.
     */
    public void postLastMessage() {
        if (messageHandler == null) {
            return;
        }
        Message postMsg = messageHandler.obtainMessage(ARG_TWO);
        postMsg.obj = playingMsgId;
        postMsg.sendToTarget();
    }

    public String createPhotoPath(){
        // Creates a timestamp-named .jpg in the image cache and starts the camera with request
        // code 10 to write there. It returns the file's path.
        File photo = CommonUtils.getImageCacheFile(System.currentTimeMillis() + ".jpg");
        DeviceUtil.takePhotoWithCameraPermission(this.mActivity, UriFileUtil.getUriDefault(photo), 10);
        return photo.getPath();
    }

    @Override
    public void onActivityResult(int requestCode, Intent intent) {
        // Request code 10 matches the camera started in createPhotoPath.
        if(requestCode == 10){
            try{
                ChatUtils.saveImageWithPermission(this, mContext, draftText3, "", "");
            }catch (Exception e){
                e.printStackTrace();
            }
            sendImageMessage(draftText3);
        }
    }

    @Override
    public void onVoteClick(SingleTalkModel talkModel, int position) {
        if (talkModel == null) {
            return;
        }
        ActivitiesModel activeModel = talkModel.activeModel;
        if (activeModel == null) {
            return;
        }
        BaseActiveModel activeInfo = activeModel.activeInfo;
        if (activeInfo instanceof MsgVoteModel && ((MsgVoteModel) activeInfo).getItems() != null) {
            updateVoteMessage(talkModel);
            String itemStr = ((MsgVoteModel) talkModel.activeModel.activeInfo).getItems().toString();

            new TraceBuilder().click(9935).put("senderName", chatName)
                    .put("pageTitle", chatName)
                    .put("msgID", talkModel.mMsgId + "")
                    .put("noticeType", talkModel.notifyType + "")
                    .put("materialID", "0")
                    .put("xmRequestId", draftCache)
                    .put("messageTaskID", talkModel.mMsgId + "")
                    .put("senderId", talkModel.mSenderUid + "")
                    .put("msgToken", talkModel.mUniqueId + "")
                    .put("currPage", "newsChatPage")
                    .put("taskId", "0")
                    .put("interactiveType", talkModel.activeModel.activeType + "")
                    .put("Item", itemStr)
                    .createTrace();
        }
    }

    /**
     * Removes the row and any reminder tied to it, and redraws, while the page is alive. Storage
     * is not touched.
     */
    public void updateMessage(SingleTalkModel chatModel, int position) {
        if(!canUpdateUi()){
            return;
        }
        chatAdapter.removeMessage(chatModel,position);
        deleteRelatedReminder(chatModel);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRowLongClick(final SingleTalkModel chatModel, final int position) {
        final List<String> items = getPopupItems(chatModel, position);
        if (!items.isEmpty()) {
            final NoticeMenuDialog menu = new NoticeMenuDialog(this.getActivity(), items);
            menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int pos, long itemId) {
                    menu.dismiss();
                    String key = items.get(pos);
                    if (!key.equals("删除")) {
                        return;
                    }
                    accessDeleteMessage(PrivateChatViewFragmentV2.this, chatModel, position);
                }
            });
            menu.show();
            if (chatAdapter != null) {
                chatAdapter.dismissSelection();
            }
        }
    }

    protected void clearChatHistory(){
        // Clears the session and deletes the local messages. On success the adapter is emptied,
        // and messages before the adapter's max time, or before now when that is not positive, are
        // deleted with a toast. An empty list does nothing.
        if(chatAdapter == null || chatAdapter.getCount() <= 0){
            return;
        }
        chatManager.clearSession(targetUid, 1, null);
        chatManager.deleteLocalMessages(targetUid, 1, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                chatAdapter.clearMessages();
                PrivateChatViewFragmentV2.this.chatManager.deleteMessagesBefore(
                        getTargetUid(PrivateChatViewFragmentV2.this), 1,
                        chatAdapter.getMaxTime() > 0 ? chatAdapter.getMaxTime() : System.currentTimeMillis(),
                        new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(@Nullable Boolean aBoolean) {
                                ToastUtil.showToast("清除数据完成");
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });
            }

            @Override
            public void onError(int code, String s) {
            }
        });
    }
    private String pageTitle;
    private XmLottieAnimationView animationView;
    private ChatMessageManager messageManager;
    protected ChatListView listView;
    protected PrivateChatViewAdapterV2 adapter;
    private MessageHandler handler;
    private AudioRecorder audioRecorder;
    private boolean isRecording;
    private boolean showGuide;
    private boolean showBackButton;
    private String extraText;
    private boolean reportOnResume;
    private MediaPlayerController.MediaPlayerListener amrPlayerListener;
    private String peerName;
    private int requestCode;
    private ImageView iconView;
    private long uid;
    private ImageView actionIconView;
    private boolean requesting;

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public void dispatch(Class<?> clazz, int code, Object... args) {
        if (ImageMultiPickFragment.class == clazz) {
            if (args != null && args.length > 0) {
                List<ImgItem> pickedImages = (List<ImgItem>) args[0];
                ArrayList<String> imagePaths = new ArrayList<>();
                for (ImgItem item : pickedImages) {
                    imagePaths.add(item.getPath());
                }
                if (imagePaths.size() > 0) {
                    processStatusList(imagePaths);
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // After the enter animation, syncs the clock if needed and loads the first page. Ordinary
        // sessions use loadHistoryBefore and official accounts loadHistoryAfter.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (!TimeSynchronizer.getInstance().isTimeReady()) {
                    TimeSynchronizer.getInstance().syncTime();
                }
                if (!PrivateChatViewFragmentV2.isSyncing(PrivateChatViewFragmentV2.this)) {
                    PrivateChatViewFragmentV2.refreshTalkState(PrivateChatViewFragmentV2.this);
                } else {
                    PrivateChatViewFragmentV2.refreshList(PrivateChatViewFragmentV2.this);
                }
            }
        });
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage message, boolean isOffline) {
        // Broadcasts of msgType 100 carry card status JSON and are handled on the main thread.
        if (message != null && message.msgType == 100) {
            final String content = message.content;
            TaskScheduler.postMain(new Runnable() {
                @Override
                public void run() {
                    PrivateChatViewFragmentV2.dispatchSend(PrivateChatViewFragmentV2.this, content);
                }
            });
        }
    }

    public void sendTextMessage2(String content) {
        // Sends content as a type-7, diy-12 message, which createChatMessage leaves unescaped. It
        // follows the same append-and-scroll steps as sendTextMessage, through the adapter and
        // listView aliases.
        if (!TextUtils.isEmpty(content) && messageManager != null) {
            if (adapter == null) {
                return;
            }
            SingleChatMessage textMessage = createChatMessage(content, 7, 12);
            SingleTalkModel talkModel = new SingleTalkModel(textMessage);
            talkModel.mSendStatus = 2;
            talkModel.mSenderAvatar = selfAvatar;
            messageCount++;
            adapter.appendMessage(talkModel);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelectionFromTop(adapter.getCount() - 1, 0);
                }
            });
            sendChatMessage(textMessage);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getTitleBar() != null && getTitleBar().getBackButton() != null) {
            if (!showBackButton) {
                getTitleBar().getBackButton().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Installs the Enter key handler again, hides the keyboard, and resets its bottom offset
        // 500 ms later. The handler reports Enter as handled.
        super.onConfigurationChanged(config);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setKeyDispatch(new KeyEventHandler() {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
        }
        if (keyboardLayout != null) {
            keyboardLayout.hideKeyboard();
            postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardLayout.resetGlobalBottom();
                }
            }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            Bundle bundleResult = new Bundle();
            List<SingleTalkModel> messageList = adapter.getMessageList();
            if (messageList != null && messageList.size() > 0) {
                SingleTalkModel lastMsg = messageList.get(messageList.size() - 1);
                bundleResult.putString("lastMsg", lastMsg.mMsgContent);
                bundleResult.putString("time", "" + lastMsg.mTime);
            }
            bundleResult.putLong("uid", uid);
            setFinishCallBackData(requestCode, -1, bundleResult);
        }
        cancelPendingTask();
        if (animationView != null && animationView.isShown()) {
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
        stopStickerAnimation();
        sendReadReceipt();
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).removePhotoActionListener(this);
            ((MainActivity) mActivity).setKeyDispatch(null);
        }
        if (messageManager != null) {
            messageManager.unregister(mContext);
        }
        if (audioRecorder != null) {
            try {
                if (isRecording)
                    audioRecorder.discard();
                audioRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        audioRecorder = null;
        if (amrPlayer != null) {
            amrPlayer.setAutoPlay(false);
            if (amrPlayerListener != null)
                amrPlayer.addListener(amrPlayerListener);
            amrPlayerListener = null;
            amrPlayer.release();
        }
        amrPlayer = null;
        // Both voice steps are removed before the handler is dropped, so a queued step cannot run
        // after the view is gone.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
        messageHandler = null;
        if (keyboardLayout != null) {
            keyboardLayout.setEmotionHandler(null);
            keyboardLayout.setOnChatKeyBoardListener(null);
            keyboardLayout.setTalkListener(null);
            keyboardLayout.setTalkSelectorListener(null);
            keyboardLayout.setOn1v1EntryClickListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onKickOut() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ManageFragment) {
            Fragment topFragment = ((ManageFragment) parentFragment).getCurrentFragment();
            if (topFragment instanceof PrivateChatViewFragmentV2) {
                new ConfirmDialogBuilder<>(getActivity()).setMessage("您的账号已在其它设备登录，是否重新登录？").setOkButton("重新登录", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        ImManager.getInstance().login(UserInfoManager.getUid2());
                    }
                }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).clearAllFragmentFromManageFragment();
                        }

                    }
                }).show();
            }
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38611;
        super.onMyResume();
        ChatSnackManager.instance.enterChat();
        ChatSnackManager.instance.setActiveUid(uid);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setKeyDispatch(new KeyEventHandler() {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
        }
        if (adapter != null) {
            registerEventBus();
            adapter.notifyDataSetChanged();
        }
        if (keyboardLayout != null) {
            keyboardLayout.onMyResume();
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPhotoActionListener(this);
        }
        ImManager.getInstance().reconnectIfNeeded();
        if (reportOnResume) {
            reportVisibleMessages();
        }
    }

    @Override
    public void onPause() {
        ChatSnackManager.instance.leaveChat();
        ChatSnackManager.instance.clearActiveUid(uid);
        if (keyboardLayout != null) {
            keyboardLayout.hideKeyboard();
            keyboardLayout.onPause();
        }
        if (adapter != null) {
            adapter.dismissSelection();
            registerEventListener();
        }
        if (audioRecorder != null && isRecording) {
            audioRecorder.discard();
        }
        if (amrPlayer != null) {
            amrPlayer.setAutoPlay(false);
        }
        refreshChatState();
        super.onPause();
    }

    @Override
    public void onSoundPrepared() {
    }

    @Override
    public void onProgressChanged(int what, int extra) {

    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> messageList) {
        if (messageList == null || messageList.isEmpty() || !canUpdateUi())
            return;
        // Only messages of the open conversation are shown here
        List<SingleChatMessage> filteredMessages = new ArrayList<SingleChatMessage>();
        for (SingleChatMessage msg : messageList) {
            if (msg.mSessionId == uid) {
                filteredMessages.add(msg);
            }
        }

        if (!filteredMessages.isEmpty() && safetyReminderLayout != null) {
            // doDelete is false, so extra reminders in this batch stay stored. Expired ones are
            // still deleted inside extractSubReminder.
            SingleTalkModel talkModel = extractSubReminder(filteredMessages, false);
            if (safetyReminderLayout.getVisibility() == View.VISIBLE) {
                if (safetyReminderLayout.getVisibility() == View.VISIBLE) {
                    if (reminderTextView != null && talkModel != null && talkModel.mSubReminderMsgModel != null) {
                        if (!TextUtils.isEmpty(talkModel.mSubReminderMsgModel.content)) {
                            reminderTextView.setText(talkModel.mSubReminderMsgModel.content);
                        }
                    }
                }
            }
        }
        if (filteredMessages.size() > 0) {
            List<SingleTalkModel> talkModelList = convertMessages(filteredMessages);
            int size = talkModelList.size();
            messageCount += size;
            insertRemindersByTime(talkModelList);
            if (talkModelList.size() > 0) {
                for (int i = 0; i < talkModelList.size(); i++) {
                    SingleTalkModel talkModel = talkModelList.get(i);
                    // Vote rows of type 7, diy 9 with activity type 1 get the peer's name as
                    // sender.
                    if (talkModel != null && talkModel.mMsgType == 7 && talkModel.mDIYType == 9) {
                        if (talkModel.activeModel != null && talkModel.activeModel.activeType == 1) {
                            talkModel.mSenderName = peerName;
                        }
                    }

                }
            }
            adapter.addMessages(talkModelList);
        }

        if (isListAtBottom()) {
            scrollToLatest();
        }
        sendReadReceipt();
    }

    @Override
    public void onTrackChanged(PlayableModel last, PlayableModel current) {

    }

    @Override
    public void onPlayerReleased() {
        adapter.notifyDataSetChanged();
    }

    public void ensureAmrPlayer() {
        // Builds the player listener once and does nothing without a player.
        if (amrPlayer == null)
            return;

        if (amrPlayerListener == null) {
            amrPlayerListener = new MediaPlayerController.MediaPlayerListener() {
                @Override
                public void onBufferingChanged(boolean what) {

                }

                @Override
                public void onVideoSizeChanged(int what, int extra) {
                    PrivateChatViewFragmentV2.accessRefreshChatState(PrivateChatViewFragmentV2.this);
                    ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":onError what = " + what + "extra = " + extra + ":" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel());
                }

                @Override
                public void onCompletion() {
                    // When a clip ends, its row is unflagged and a sound is played. If isLoaded is
                    // set, the next unheard voice from the peer is found off the main thread and
                    // posted to the handler as position arg1.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            List<SingleTalkModel> talkModelList = adapter.getMessageList();
                            for (SingleTalkModel model : talkModelList) {
                                if (model.mMsgId == PrivateChatViewFragmentV2.getPlayingMsgId(PrivateChatViewFragmentV2.this)) {
                                    model.mVoiceIsPlaying = false;
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            SoundPlayer.playSound(1);
                            if (PrivateChatViewFragmentV2.isLoaded(PrivateChatViewFragmentV2.this)) {
                                // Find the next voice message off the main thread and post its position to the handler
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        int nextVoicePosition = PrivateChatViewFragmentV2.callFindNextUnlistenedVoice(PrivateChatViewFragmentV2.this,
                                                PrivateChatViewFragmentV2.getPlayingMsgId(PrivateChatViewFragmentV2.this));
                                        PrivateChatViewFragmentV2.setPlayingMsgId(PrivateChatViewFragmentV2.this, 0L);
                                        if (nextVoicePosition != -1 && PrivateChatViewFragmentV2.getHandler(PrivateChatViewFragmentV2.this) != null) {
                                            Message msg = PrivateChatViewFragmentV2.getHandler(PrivateChatViewFragmentV2.this).obtainMessage(1);
                                            msg.arg1 = nextVoicePosition;
                                            msg.sendToTarget();
                                        }
                                    }
                                });
                            }
                        }
                    });

                }

                @Override
                public void onErrorOccurred() {
                    if (PrivateChatViewFragmentV2.getRichTextManager(PrivateChatViewFragmentV2.this) != null) {
                        PrivateChatViewFragmentV2.getRichTextManager(PrivateChatViewFragmentV2.this).setAutoPlay(false);
                        PrivateChatViewFragmentV2.accessRefreshChatState(PrivateChatViewFragmentV2.this);
                        PrivateChatViewFragmentV2.getRichTextManager(PrivateChatViewFragmentV2.this).release();
                        PrivateChatViewFragmentV2.setVoicePlayer(PrivateChatViewFragmentV2.this, null);
                        try {
                            ChatSupportActionRouter router = (ChatSupportActionRouter) BundleRouter.getActionRouter("supportchat");
                            MediaPlayerController controller = router.getChatSupportFunctionAction().getAmrPlayerInstance(mContext);
                            if (controller != null) {
                                PrivateChatViewFragmentV2.setVoicePlayer(PrivateChatViewFragmentV2.this, controller);
                                ensureAmrPlayer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":getChatSupportActionRouter exception :" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel() + e.getMessage());
                        }
                    }
                    TingDataHelper.getInstance(mContext).putBoolean2("amrwb_support", false);
                    ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":UnSupport AMR－WB:" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel());
                }

                @Override
                public void onStart() {

                }
            };
        }
        amrPlayer.removeListener(amrPlayerListener);
    }

    @Override
    public void onImStatusChanged(int status) {
        // The page follows the sync state (onChatStatusChanged) and a kick-out (onKickOut); a
        // plain connection change needs nothing here.
    }

    @Override
    public void onChatStatusChanged(int status, boolean success) {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Adds each row through prependMessage and loads its vote info. It then keeps the view near
     * the rows that were first before: the selection is the new count minus the old count plus 1.
     * With 30 rows plus 20 new, it selects position 21.
     */
    public void appendMessages(List<SingleTalkModel> messageList) {
        if (messageList != null && messageList.size() > 0) {
            int count = adapter.getCount();
            for (int i = 0; i < messageList.size(); i++) {
                SingleTalkModel model = messageList.get(i);
                adapter.prependMessage(model);
                loadVoteInfo(model);
            }
            int current = adapter.getCount();
            listView.setSelectionFromTop(current - count + 1, 0);
        }
    }

    @Override
    public boolean onPlayError(XmPlayerException exception) {
        adapter.notifyDataSetChanged();
        return false;
    }
}
