/*
 * Shows a chat page with one peer, identified by the toUid argument, in either normal chat mode or
 * subscription mode, and lets the user send text, images, emotions and recorded voice. initUi
 * reads the arguments and builds the list, keyboard, recorder and banners; loadData then pulls the
 * first page of 20 messages, and scrolling to the last row pulls further pages. Outgoing messages
 * are added to the adapter at once with send status 2 and later found again by mUniqueId, which
 * sets them to 0 (sent) or 1 (failed); resend and the long-press menu work from those states.
 * Voice playback is tracked by playingMsgId and related flags, shared by the tap handler, the
 * player listener and the main-thread UiHandler. A banner (follow prompt or live status) is picked
 * after two parallel requests have both returned. Exposure traces fire when scrolling goes idle
 * and again on resume.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.live.R;
import com.obratec.ting.android.chat.adapter.imchat.AnchorNewsGroupAdapter;
import com.obratec.ting.android.chat.data.request.ChatSearchApi;
import chat.request.ChatRequest;
import com.obratec.ting.android.chat.fragment.imchat.TalkSettingFragment;
import app.audio.AudioRecorder;
import app.audio.RecordDialogManager;
import app.audio.SoundMessageCache;
import app.audio.FocusPlayer;
import app.util2.SoundPlayer;
import com.obratec.ting.android.chat.util.ChatRouteUtil;
import com.obratec.ting.android.chat.util.ChatSessionFilter;
import app.util2.HtmlTextUtils;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatKeyboard.media.MediaBean;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.host.view.ImageViewerDialog;
import app.chat.util.SessionFilter;
import com.obratec.ting.android.chat.view.MsgExpandLayout;
import app.callback7.ReadyListener;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.AppFlags;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.UriFileUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import app.stats2.ToastUtil;
import app.progress.ConfirmDialogBuilder;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.fragment.emotion.EditCollectedEmotionFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import app.constants2.StoragePaths;
import im.ImManager;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatSubsDbUtils;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import ixdavan.callback.IxdaVanStatusListener;
import app.chat.callback.ChatContactManager;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import app.chat.util.SessionConverter;
import messaging.SendCallback;
import com.obratec.ting.android.host.imchat.view.ChatSoundWaveView;
import app.chat.bridge.SingleChatManager;
import chatdata.ChatMessageManager;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.chat.message.KeyEventHandler;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import app.player3.MediaPlayerController;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatSupportActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import app.router.BundleRouter;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import app.navigation2.ItingIntentHandler;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.page.ChatPageStateManager;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.model.imchat.ImChatReportInfo;
import com.obratec.ting.android.host.model.push.PushModel;
import app.support2.ClipboardHelper;
import app.support2.ReportReasons;
import app.support2.UrlUtil;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import app.util10.FieldMatchUtil;
import com.obratec.ting.android.xmutil.NetworkType;
import app.notice.AnchorPhotoViewer;
import chatlistener.ChatMessageListener;
import chatsend.ChatSendEventListener;
import chatsend.ChatSendResultCallback;
import chatlistener.ChatSendCallback;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import app.id.UuidGenerator;
import app.imdb.ImMessageDao;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;

import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import player.PlayerManager;
import app.player.media.PlayerEventListener;
import app.chat.util.ChatUtils;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import app.util3.TingDataHelper;
import app.util3.BackgroundExecutor;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import trace.ChatConfig;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fragment is its own click listener, adapter long-press listener, picker result dispatcher
 * (dispatch), activity-result target, chat message listener and player listener, so all of these
 * callbacks work on the same fields. Send status values are used consistently below: 2 means
 * sending, 0 means sent and 1 means failed; only status 1 unlocks resend.
 */
public class AnchorNewsGroupFragment extends BaseFragment2 implements View.OnClickListener, AnchorNewsGroupAdapter.ItemLongClickListener,
        ReflectiveDispatcher, ActivityResultCallback, ChatMessageListener, PlayerEventListener {
    public static final String TAG = "AnchorNewsGroupFragment";
    /**
     * Created on the main looper in initUi and set to null in onDestroyView; background code
     * checks it for null before posting, so a late voice completion after the view is gone posts
     * nothing.
     */
    private UiHandler uiHandler;
    // 关注提示栏
    private MsgExpandLayout careNotifyLayout;
    private TextView careTitleView;
    private TextView careIntroView;
    private TextView careTalkButton;
    private ImageView careCloseView;
    // 直播状态栏
    private MsgExpandLayout liveStatusLayout;
    private RoundImageView liveAvatarView;
    private ChatSoundWaveView liveWaveView;
    private TextView liveProcessText;
    private TextView liveStatusText;
    private TextView liveGotoButton;
    private ImageView liveCloseView;

    private View titleBar;
    private TextView titleText;
    private ImageView titleBackView;
    // 接收功能
    private View receiveLayout;
    private ImageView receiveIcon;
    private TextView receiveText;
    /**
     * Mirrors what updateReceiveButton last drew. onClick sends its negation to setShieldState, so
     * it must stay in step with the button or a tap would request the same state again.
     */
    private boolean receiveChecked;

    private String title;
    private String peerAvatarUrl;
    private String meHeadUrl;
    private boolean isOfficialAccount;
    /**
     * Created lazily by showImagePreview on the first image tap and reused after that, with its
     * item list replaced on every preview.
     */
    private AnchorPhotoViewer imageDialog;
    private AudioRecorder recordHelper;
    private RecordDialogManager recordProgressView;
    /**
     * True from the recorder's onStart until stop, discard or error. looseTalk, onPause and
     * onDestroyView read it to decide whether a recording is still open and has to be discarded.
     */
    private boolean recording = false;
    private String subjectTitle;                    // 话题标题
    /**
     * Defaults to -222 when the caller passes none; onDestroyView uses it as the key when it hands
     * the last-message bundle back through setFinishCallBackData.
     */
    private int requestCode;

    private long myUid;
    private long toUid;
    /**
     * getChatUserInfo returns this when set and otherwise falls back to the contact manager's
     * cached entry for toUid.
     */
    private ChatIMUserInfo chatUserInfo;
    /**
     * Not created up front: playVoiceFile picks it on first use through selectVoicePlayer, and
     * onErrorOccurred may replace it with the other player type while the page is open.
     */
    private MediaPlayerController voicePlayer;          //语音播放器
    protected ChatKeyboardLayout chatKeyboard;
    protected ChatListView chatListView;
    protected AnchorNewsGroupAdapter chatAdapter;
    private ChatMessageManager chatDataManager;
    /**
     * Local path of the image whose send has most recently started; the adapter's onImageLoaded
     * callback clears it once an item with that path or URL has been drawn.
     */
    private String pendingImagePath;
    /**
     * Guards paging. It is set to false just before a page request and set again by the callback,
     * so repeated scroll events during a request start no second request for the same page.
     */
    protected boolean canLoadMore = true;
    /**
     * Set only when the first normal-mode history page comes back empty; sendChatMessage then
     * queues a user info request for the peer, because such a conversation has no loaded data
     * about them.
     */
    boolean noMoreHistory = false;

    /**
     * Set by takePhoto when the camera is launched and read in onActivityResult for request code
     * 10, so it has to survive the trip out to the camera.
     */
    private String cameraImagePath;
    private ImageViewerDialog chatPanelHelper;
    /**
     * hasLoginMsg is true only for a positive loginMsgId, and then the first history page scrolls
     * to that message.
     */
    private boolean hasLoginMsg;
    private long loginMsgId;
    /**
     * Counts the models added in normal mode from history pages, incoming messages and own sends;
     * loadOlderMessages passes it as the start offset of the next page, so a message that was
     * added here moves the paging window along as well.
     */
    private int messageOffset;

    /**
     * Built once in bindVoicePlayer and reused when the player is swapped; onDestroyView removes
     * it from the player before releasing the player.
     */
    private MediaPlayerController.MediaPlayerListener voicePlayerListener;
    HashSet<Long> reportedIds = new HashSet<>();
    HashSet<Long> ignoredIds = new HashSet<>();
    // 语音播放状态变量
    private boolean talkPermitted = false;          // 麦克风权限
    private boolean keyboardVisible = true;
    /**
     * Volatile because the completion handler reads it on a BackgroundExecutor thread while taps
     * and callbacks write it on the main thread; 0 means nothing is playing.
     */
    private volatile long playingMsgId = 0;         // 当前播放中的消息ID
    /**
     * Set from the message's unheard flag when playback starts; while it is true, a finished clip
     * makes the completion listener look for the next unheard peer voice and play it.
     */
    private boolean voiceListenPending = false;     // 当前播放完后是否需要自动播下一条
    /**
     * True when the user taps a different voice message while one is playing; onPlayCompleted then
     * leaves the playing state alone, because the new message is the one that now owns it.
     */
    private boolean voiceSwitching = false;
    /**
     * Set when the finger is lifted. Recorder startup can arrive after that; onStart checks this
     * flag and discards the late recording instead of showing the dialog.
     */
    private boolean talkReleased = false;           // 手指是否已松开
    // 订阅模式
    private boolean isSubsSession = false;          // 是否为订阅模式
    private boolean showBackIcon = false;           // 是否显示返回按钮
    /**
     * Set in onPause so that onMyResume reports exposure for the visible rows again and then
     * clears it.
     */
    private boolean resumeReport = false;           // onResume后是否需要补报曝光
    private boolean fromSubsMsgCard = false;
    // 埋点相关
    private String xmRequestId = "";
    private int replyState;                         // 回复按钮状态
    /**
     * Send times of the reminder messages already placed. insertReminders compares new reminders
     * against the first and last entries and keeps back reminders that fall within 86400000 ms (24
     * hours) of them.
     */
    private final List<Long> reminderTimes = new ArrayList<>();
    /**
     * Runs clearHistory for this page's toUid when a clear-chat event arrives; the uid argument
     * itself is ignored.
     */
    protected TalkSettingFragment.ClearChatListener talkSettingListener = new TalkSettingFragment.ClearChatListener() {
        @Override
        public void onClearChat(long uid) {
            clearHistory();
        }
    };
    /**
     * Stops loadUserSettings from starting a second pair of requests while one pair is still
     * pending. getFollowState calls loadUserSettings on each cache miss, so quick repeated taps
     * would otherwise start duplicate fetches.
     */
    private boolean isLoadingSettings = false;

    public AnchorNewsGroupFragment() {
        super(true, null);
    }

    public static AnchorNewsGroupFragment newInstance(Bundle arguments) {
        AnchorNewsGroupFragment fragment = new AnchorNewsGroupFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getPageLogicName() {
        return "PrivateChatViewFragment";
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_anchor_news_group_layout;
    }

    /**
     * 主线程消息处理：1 播放指定位置语音，2 停止指定语音
     */
    private class UiHandler extends Handler {
        /**
         * Bound to the looper passed in (the main looper in initUi), so playVoiceAt and
         * stopPlayingById run on the UI thread even when the message was sent from a background
         * thread.
         */
        UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the adapter position for what 1; the completion listener posts what 1
            // with the index of the next unheard voice.
            final int index = msg.arg1;
            switch (msg.what) {
                case 1:
                    playVoiceAt(index);
                    break;
                case 2:
                    // obj must be a boxed Long, because the cast unboxes it and any other type
                    // throws ClassCastException; a null obj becomes 0, which matches no message,
                    // so only playingMsgId is reset.
                    final long voiceMsgId = msg.obj != null ? (long) msg.obj : 0;
                    stopPlayingById(voiceMsgId);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        getSlideView().getContentView().setBackgroundColor(getResourcesSafe().getColor(R.color.chat_color_f3f4f5_121212));
        Bundle bundle = getArguments();
        // myUid stays 0 when nobody is logged in, and every comparison of a sender with myUid
        // below depends on this value.
        if (UserInfoManager.isLoggedIn()) {
            myUid = UserInfoManager.getUid2();
        }
        // Missing keys fall back to defaults: toUid to -1, requestCode to -222, loginMsgId to -1,
        // while showBackIcon and is_subs_session both default to true.
        if (bundle != null) {
            meHeadUrl = bundle.getString("meHeadUrl");
            title = bundle.getString("title");
            toUid = bundle.getLong("toUid", -1);
            isOfficialAccount = bundle.getBoolean("isOfficialAccount", false);
            subjectTitle = bundle.getString("subjectTitle");
            requestCode = bundle.getInt("requestCode", -222);
            peerAvatarUrl = bundle.getString("avatar_url");
            fromSubsMsgCard = bundle.getBoolean("fromSubsMsgCard", false);
            loginMsgId = bundle.getLong("loginMsgId", -1);
            showBackIcon = bundle.getBoolean("showBackIcon", true);
            isSubsSession = bundle.getBoolean("is_subs_session", true);
        }
        // Created before any view wiring so that voice callbacks posted later always find a
        // handler, up to onDestroyView.
        uiHandler = new UiHandler(Looper.getMainLooper());
        // Must run before the title is set below, because it is the step that assigns titleText.
        initTitleBar();
        chatPanelHelper = new ImageViewerDialog(getActivity());
        hasLoginMsg = loginMsgId > 0;
        // Without an avatar in the arguments, this waits for login info and uses its logo; when
        // that is empty the avatar becomes an empty string instead of null.
        if (TextUtils.isEmpty(meHeadUrl)) {
            LoginInfoModelNew userInfoModel = UserInfoManager.getCurrentInstance().awaitLoginInfo();
            if (userInfoModel != null) {
                String largeLogo = userInfoModel.getMobileSmallLogo();
                String smallLogo = userInfoModel.getMobileSmallLogo();
                if (TextUtils.isEmpty(largeLogo)) {
                    if (!TextUtils.isEmpty(smallLogo)) {
                        largeLogo = smallLogo;
                    } else {
                        largeLogo = "";
                    }
                }
                meHeadUrl = largeLogo;
            }
        }
        // Passes this fragment, a ChatMessageListener, when obtaining the client; onDestroyView
        // unregisters the manager so incoming-message callbacks stop after the view is gone.
        chatDataManager = new ChatMessageManager(mContext, SingleChatManager.getInstance(mContext)
                .obtainClientWithForeground(this, true));
        // 初始化标题
        titleText.setText(!TextUtils.isEmpty(title) ? title : "" + toUid);
        initMessageList();
        initKeyboard();
        initCareNotify();
        initLiveStatus();
        // A recorder set-up failure is caught so that the rest of the page still works;
        // recordHelper may then be null, and pressTalk and moveTalk check for that.
        try {
            initRecorder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the parallel live-status and settings requests that fill the peer's name and
        // avatar and choose the banner.
        loadUserSettings();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.chat_title_bar);
        titleText = (TextView) findViewById(R.id.chat_title_tv);
        titleBackView = (ImageView) findViewById(R.id.chat_title_back);
        receiveLayout = findViewById(R.id.chat_title_receive);
        receiveIcon = (ImageView) findViewById(R.id.chat_title_receive_iv);
        receiveText = (TextView) findViewById(R.id.chat_title_receive_tv);
        titleBackView.setOnClickListener(this);
        receiveLayout.setOnClickListener(this);
        // With a translucent status bar, the bar grows by the status bar height and pushes its
        // content down by the same amount; for example, a 120px bar with a 60px status bar becomes
        // 180px with 60px top padding.
        if (AppFlags.translucentStatusBar) {
            ViewGroup.LayoutParams titleLayoutParams = titleBar.getLayoutParams();
            if (titleLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                titleLayoutParams.height += DensityUtils.getStatusBarHeight(mContext);
                titleBar.setLayoutParams(titleLayoutParams);
                titleBar.setPadding(0, DensityUtils.getStatusBarHeight(mContext), 0, 0);
            }
        }
    }

    /**
     * Creates the recorder and the dialog that shows recording progress; the listener below
     * updates both and passes finished clips to sendVoiceMessage.
     */
    private void initRecorder() {
        recordHelper = AudioRecorder.create(mContext);
        recordProgressView = new RecordDialogManager(getActivity(), (ViewGroup) mContainerView);
        TingDataHelper.getInstance(mContext).getBooleanWithDefault("amrwb_support", true);
        recordHelper.setListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onStart() {
                // recording is set before talkReleased is checked, so a recorder that starts after
                // the finger is up is discarded at once and leaves recording false.
                recording = true;
                if (talkReleased) {
                    recordHelper.discard();
                    recording = false;
                    return;
                }
                if (recordProgressView != null) {
                    recordProgressView.showDialog();
                }
            }

            @Override
            public void onProgress(int volume, long time) {
                Logger.i("record", "onRecording," + time);
                if (recordHelper == null) {
                    return;
                }
                if (recordProgressView != null) {
                    // Recording time is in milliseconds: at 60000 or more the recording stops;
                    // below 50000 the dialog shows volume; between them it shows a countdown. For
                    // example, 55000 shows the countdown and 60000 ends the clip.
                    if (time >= 60 * 1000) {
                        recordHelper.stop();
                        recording = false;
                        // Turns back on the page swipe that pressTalk turned off, because a
                        // recording stopped by time never goes through looseTalk's own reset.
                        setSlideAble(true);
                    } else if (time < 50 * 1000) {
                        recordProgressView.setState(volume);
                    } else {
                        recordProgressView.updateCountdown(time);
                    }
                }
            }

            @Override
            public void onPause() {
                Logger.i("record", "onPause");
                if (recordProgressView != null) {
                    recordProgressView.stopDialog();
                }
            }

            @Override
            public void onResume() {
                Logger.i("record", "onResume");
                if (recordProgressView != null) {
                    recordProgressView.showRecording();
                }
            }

            @Override
            public void onStopped(long time, String filepath) {
                Logger.i("record", "onFinish");
                if (recordProgressView == null) {
                    return;
                }
                // A clip shorter than 1000 ms is not sent. The dialog shows a cancel state and is
                // removed 500 ms later, unless a new recording has started in the meantime.
                if (time < 1000) {
                    Logger.i("record", "too short");
                    recordProgressView.cancelDialog();
                    if (getView() != null) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recordProgressView != null && !recording) {
                                    recordProgressView.removeDialog();
                                }
                            }
                        }, 500);

                    }
                } else {
                    // Clips from 1000 to 59999 ms close the dialog at once. Clips of 60000 ms or
                    // more show a paused "too long" state first and are still sent.
                    if (time < 60 * 1000) {
                        recordProgressView.removeDialog();
                    } else {
                        Logger.i("record", "too long");
                        recordProgressView.pauseDialog();
                        if (getView() != null) {
                            getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (recordProgressView != null && !recording) {
                                        recordProgressView.removeDialog();
                                    }
                                }
                            }, 500);
                        }
                    }
                    // Every clip of at least 1000 ms reaches here, including overlong ones;
                    // sendVoiceMessage caps the reported duration at 60 seconds.
                    sendVoiceMessage(filepath, time);
                }
            }

            @Override
            public void onDiscarded(String filepath) {
                Logger.i("record", "onCancel");
                // A discarded clip has its file deleted so that cancelled recordings do not build
                // up in the record directory.
                File filed = new File(filepath);
                if (filed.exists()) {
                    filed.delete();
                }
                recordProgressView.removeDialog();
                recording = false;
            }

            @Override
            public void onError(String errString) {
                Logger.i("record", "onError");
                recordProgressView.removeDialog();
                recording = false;
            }

        });
    }

    private void initMessageList() {
        chatListView = (ChatListView) findViewById(R.id.chat_listview_groupchat_view);
        // 聊天内容列表
        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatAdapter != null) {
                    chatAdapter.dismissSelection();
                }
                chatKeyboard.hideKeyboard();
                return false;
            }
        });
        // The adapter is created only once per fragment instance, so running this again keeps the
        // loaded models instead of emptying the list.
        if (chatAdapter == null) {
            chatAdapter = new AnchorNewsGroupAdapter(getActivity(), myUid, toUid, null, isOfficialAccount);
            // The request id is read once and shared by the adapter and every trace on this page,
            // so the events can be joined.
            xmRequestId = ChatConfig.getInstance(mContext).getRequestId();
            chatAdapter.setRequestId(xmRequestId);
            bindAdapterListener();
            chatListView.setAdapter(chatAdapter);
            chatAdapter.setLongClickListener(this);
        }
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires on every scroll state change. When the last row is visible and paging is
                // allowed, normal mode loads older messages by offset and subscription mode loads
                // newer ones by adapter count.
                int lastVisiblePos = chatListView.getLastVisiblePosition();
                if (chatAdapter != null
                        && lastVisiblePos == chatAdapter.getCount() - 1) {
                    if (!canLoadMore) {
                        return;
                    }
                    if (!isSubsSession) {
                        loadOlderMessages();
                    } else {
                        loadNewerMessages();
                    }
                }
                if (chatAdapter != null) {
                    chatAdapter.dismissSelection();

                }

                // 滚动停止时上报可见区域曝光
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    reportVisibleMessages();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });
    }

    /**
     * Routes each adapter row action (avatar, URL, image, voice, resend, menu, notice, live room)
     * to the page methods below; it only works once chatAdapter exists.
     */
    private void bindAdapterListener() {
        if (chatAdapter != null) {
            chatAdapter.setActionListener(new AnchorNewsGroupAdapter.ItemActionListener() {
                @Override
                public void onItemClicked(SingleTalkModel msgInfoModel, int position) {
                    // 跳转到主播空间
                    openAnchorSpace(msgInfoModel.mSenderUid == toUid ? toUid : myUid);
                }

                @Override
                public void onVoiceLongClicked(SingleTalkModel msgInfoModel, int position) {
                    if (chatAdapter != null && position < chatAdapter.getCount()) {
                        // 显示操作菜单
                        showMessageMenu(msgInfoModel, position);
                    }
                }

                @Override
                public void onUrlClicked(String url) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // App-scheme links are turned into a push model: message type 14 opens its url
                    // in the in-app web page, and other types go through the main bundle's
                    // handler. Plain links starting with "http" open in the web page, and all
                    // others are ignored.
                    if (UrlUtil.isItingUrl(url)) {
                        PushModel pushModel = ItingIntentHandler.buildPushModel(Uri.parse(url), "");
                        if (pushModel.messageType == 14) {
                            openWebPage(pushModel.url);
                        } else {
                            try {
                                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                                IMainFunctionAction functionAction = mainActionRouter.getFunctionAction();
                                functionAction.handleITing(mActivity, Uri.parse(url));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (url.startsWith("http")) {
                        //http，https链接跳转至web页面
                        openWebPage(url);
                    }
                }

                @Override
                public void onResendClicked(SingleTalkModel msgInfoModel, int position) {
                    if (chatAdapter != null && position < chatAdapter.getCount()) {
                        // Tapping the resend icon opens the menu only for failed sends (status 1),
                        // where the menu leads with the resend item.
                        if (msgInfoModel.mSendStatus == 1) {
                            showMessageMenu(msgInfoModel, position);
                        }
                    }
                }

                @Override
                public void onImageClicked(SingleTalkModel msgInfoModel, int position) {
                    showImagePreview(msgInfoModel, position);
                }

                @Override
                public boolean onImageLongClicked(SingleTalkModel msgInfoModel, int position) {
                    if (chatAdapter != null && position < chatAdapter.getCount()) {
                        // 显示操作菜单
                        showMessageMenu(msgInfoModel, position);
                    }
                    return false;
                }

                @Override
                public void onImageLoaded(SingleTalkModel model, int position) {
                    // Clears pendingImagePath once the adapter reports drawing an image whose
                    // local path, full URL or thumbnail URL equals it, whichever form the model
                    // holds at that moment.
                    if (pendingImagePath == null) {
                        return;
                    }
                    if (model.mPicMsgInfo == null) {
                        return;
                    }
                    if (pendingImagePath.equals(model.mPicMsgInfo.localPicPath)
                            || pendingImagePath.equals(model.mPicMsgInfo.fullPicUrl)
                            || pendingImagePath.equals(model.mPicMsgInfo.smallPicUrl)) {
                        pendingImagePath = null;
                    }
                }

                @Override
                public void onItemViewClicked(SingleTalkModel msgInfoModel, int position, AnchorNewsGroupAdapter.ViewHolder viewHolder) {

                    // 语音播放（播放/暂停）
                    playVoiceMessage(msgInfoModel, position, viewHolder);
                }

                @Override
                public void onTextClicked(String url, int position) {
                    // 面板显示文本
                    String item = url;
                    // Shows the given string as the single item of the viewer, opened at index 0.
                    chatPanelHelper.setImageUrls(Collections.singletonList(item));
                    chatPanelHelper.showAtIndex(0);
                }

                @Override
                public void onNoticeExpanded(SingleTalkModel msgInfoModel, int id) {
                    //记录通知类消息折叠面板打开
                    msgInfoModel.mNoticsAndSubMsgIsOpen = true;
                    chatDataManager.openNoticeMessage(msgInfoModel.mMsgId, myUid);

                }

                @Override
                public void onItemIdClicked(long sessionId) {
                    openAnchorSpace(sessionId);

                }

                @Override
                public void onLiveRoomClicked(SingleTalkModel msgInfoModel, int id) {
                    if (msgInfoModel.mItingMsgInfo != null) {
                        String url = msgInfoModel.mItingMsgInfo.itingUrl;
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        try {
                            MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                            IMainFunctionAction functionAction = mainActionRouter.getFunctionAction();
                            functionAction.handleITing(mActivity, Uri.parse(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onMenuAction(String action, SingleTalkModel msgInfoModel, int position) {
                    // Reads the message from the adapter at position rather than using the passed
                    // model, after checking that the position is in range.
                    if (position >= 0 && position < chatAdapter.getCount()) {
                        SingleTalkModel msg = chatAdapter.getModels().get(position);
                        if (TextUtils.equals(action, "删除")) {
                            confirmDeleteMessage(msg, position);
                        } else if (TextUtils.equals(action, ReportReasons.getReportReason("Message"))) {
                            reportMessage(msg);
                        } else if (TextUtils.equals(action, "重新发送")) {
                            // Resend depends on the type: 1 is text, 2 is image, 7 with DIY type 3
                            // is an emotion, and 3 is voice; other types do nothing.
                            if (msg.mMsgType == 1) {
                                resendText(msg);
                            } else if (msg.mMsgType == 2) {
                                resendImage(msg);
                            } else if (msg.mMsgType == 7 && msg.mDIYType == 3) {
                                resendEmotion(msg);
                            } else if (msg.mMsgType == 3) {
                                resendVoice(msg);
                            }
                        } else if (TextUtils.equals(action, "收藏表情")) {
                            EmotionM.Emotion emotion = null;
                            // An image message is turned into a collectable emotion: the thumbnail
                            // falls back to the full URL, and it is marked animated when the full
                            // URL ends in ".gif".
                            if (msg.mMsgType == 2) {
                                EmotionM.Emotion picEmotion = new EmotionM.Emotion();
                                picEmotion.main = msg.mPicMsgInfo.fullPicUrl;
                                picEmotion.thumb = !TextUtils.isEmpty(msg.mPicMsgInfo.smallPicUrl) ? msg.mPicMsgInfo.smallPicUrl : msg.mPicMsgInfo.fullPicUrl;
                                if (!TextUtils.isEmpty(msg.mPicMsgInfo.fullPicUrl)) {
                                    picEmotion.is_animated = msg.mPicMsgInfo.fullPicUrl.endsWith(".gif");
                                }
                                EmotionManage.getInstance().addToCollected(picEmotion);
                            } else {
                                try {
                                    emotion = new EmotionM.Emotion(msg.mPicMsgInfo.fullPicUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (emotion != null) {
                                    EmotionManage.getInstance().addToCollected(emotion);
                                }
                            }
                        } else if (TextUtils.equals(action, "加入黑名单")) {
                            addToBlacklist();
                        }
                        // The selection is cleared after any accepted position, including actions
                        // that matched no branch.
                        if (chatAdapter != null) {
                            chatAdapter.dismissSelection();
                        }
                    }
                }
            });
        }
    }

    /**
     * 处理语音消息点击：同一条正在播放则停止，否则加载并播放
     */
    private void playVoiceMessage(final SingleTalkModel msgInfoModel, final int position, final AnchorNewsGroupAdapter.ViewHolder viewHolder) {
        // Only messages with send status 0 play; messages still sending or failed are ignored, as
        // are messages without voice content.
        if (msgInfoModel.mSendStatus != 0) {
            return;
        }
        final VoiceMsgContent content = msgInfoModel.mVoiceMsgInfo;
        if (content == null) {
            return;
        }
        final long currentVoiceMsgId = msgInfoModel.mMsgId;

        // 同一条消息正在播放 -> 停止
        if (currentVoiceMsgId == playingMsgId && msgInfoModel.mVoiceIsPlaying) {
            if (voicePlayer != null) {
                voicePlayer.setAutoPlay(false);
            }
            playingMsgId = 0;
            msgInfoModel.mVoiceIsPlaying = false;
            voiceSwitching = false;
            voiceListenPending = false;
            chatAdapter.notifyDataSetChanged();
            return;
        }

        // Example: playingMsgId 100 and a tap on message 200 gives true; with playingMsgId 0,
        // nothing is being replaced, so it gives false.
        voiceSwitching = currentVoiceMsgId != playingMsgId && playingMsgId != 0;

        if (!TextUtils.isEmpty(content.url)) {
            // 缓存命中 -> 直接播放
            String cachePath = SoundMessageCache.getInstance(mContext).getCachePath(content.url);
            if (!TextUtils.isEmpty(cachePath)) {
                // The playing-state update is posted to the list's queue and runs after this
                // method, while playVoiceFile hands the path to the player right away.
                chatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        startVoicePlayback(msgInfoModel, viewHolder);
                    }
                });
                // voiceListenPending must be taken before markVoiceListened sets the heard flag;
                // read afterwards it would always be false, and no chain would start.
                voiceListenPending = !msgInfoModel.mVoiceIsListened;
                markVoiceListened(msgInfoModel);
                playVoiceFile(cachePath);
            } else {
                // 缓存未命中 -> 下载 -> 播放
                SoundMessageCache.getInstance(mContext).download(content.url, new SoundMessageCache.Callback() {
                    @Override
                    public void onSuccess(final String localPath) {
                        // The download path runs the same steps, with the list updates posted so
                        // they happen on the list's thread whatever thread the callback uses.
                        chatListView.post(new Runnable() {
                            @Override
                            public void run() {
                                startVoicePlayback(msgInfoModel, viewHolder);
                            }
                        });
                        playVoiceFile(localPath);
                        voiceListenPending = !msgInfoModel.mVoiceIsListened;
                        chatListView.post(new Runnable() {
                            @Override
                            public void run() {
                                markVoiceListened(msgInfoModel);
                            }
                        });
                    }

                    @Override
                    public void onFailure2() {
                        // On download failure only a toast is shown; playingMsgId and the flags
                        // keep whatever they held before the tap.
                        ToastUtil.showFailToast("语音加载失败！");
                    }
                });
            }
        }
    }

    /** 打开原生网页 */
    private void openWebPage(String url) {
        NativeHybridFragment webFragment = new NativeHybridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        // Passes the share channels allowed on the web page as a JSON array string under
        // "chatShareSetting".
        bundle.putString("chatShareSetting", "[\"tingZone\", \"weixin\", \"weixinGroup\", \"qq\", \"qzone\", \"tSina\"]");
        webFragment.setArguments(bundle);
        startFragment(webFragment);
    }

    /**
     * 显示全屏图片预览
     *
     * @param msgInfoModel 当前消息
     * @param position     消息在列表中的位置
     */
    private void showImagePreview(SingleTalkModel msgInfoModel, int position) {
        // Returns early on an empty list, so the viewer is never opened with no items.
        final List<SingleTalkModel> list = chatAdapter.getModels();
        if (list == null || list.size() <= 0) {
            return;
        }

        if (imageDialog == null) {
            imageDialog = new AnchorPhotoViewer(getActivity());
        }

        // 从消息列表中提取所有图片URL
        ArrayList<String> imageUrls = new ArrayList<>();
        int currentIndex = 0;
        // Collects every image and DIY-3 emotion in list order and maps the tapped adapter
        // position to its index among them. Example: models [text, image, emotion, image] with
        // position 3 give three URLs and currentIndex 2; a tapped position that is not an image
        // leaves it at 0.
        for (int i = 0; i < list.size(); i++) {
            SingleTalkModel item = list.get(i);
            if (item.mMsgType == 2
                    && item.mPicMsgInfo != null) {
                // 已发送的用网络地址，否则用本地路径
                String url = item.mSendStatus == 0
                        ? item.mPicMsgInfo.fullPicUrl : item.mPicMsgInfo.localPicPath;
                imageUrls.add(url);
                // 记录当前预览图片在列表中的索引
                if (i == position) {
                    currentIndex = imageUrls.size() - 1;
                }
            }
            // 表情DIY消息也加入图片列表
            if (item.mMsgType == 7
                    && item.mDIYType == 3
                    && item.mEmotionMsgInfo != null) {
                imageUrls.add(item.mEmotionMsgInfo.main);
                if (i == position) {
                    currentIndex = imageUrls.size() - 1;
                }
            }
        }

        List<AnchorPhotoViewer.PhotoItem> photoItems = new ArrayList<>();
        for (String url : imageUrls) {
            photoItems.add(new AnchorPhotoViewer.PhotoItem(url));
        }
        imageDialog.setItems(photoItems);
        imageDialog.showImage(currentIndex, chatListView);
    }

    private void initKeyboard() {
        chatKeyboard = (ChatKeyboardLayout) findViewById(R.id.chat_keyboard_layout);
        // Special sessions of type 1 never get an input bar, and subscription mode never does
        // either; only then are the media menu and keyboard listeners set up.
        keyboardVisible = !SessionFilter.isSpecialSessionOfType(toUid, 1);
        if (keyboardVisible && !isSubsSession) {
            // 普通聊天模式
            chatKeyboard.setShowInputLayout(View.VISIBLE);
            initMediaMenu();
            initKeyboardListeners();
        } else {
            chatKeyboard.setShowInputLayout(View.GONE);
        }
    }

    private void initMediaMenu() {
        ArrayList<MediaBean> medias = new ArrayList<>();
        MediaBean.MediaListener mediaListener = new MediaBean.MediaListener() {
            @Override
            public void onMediaClick(int type) {
                // Type 0 opens the image picker. It requires follow state 1 (mutual follow); -1
                // shows a still-loading toast and 0 a not-mutual toast.
                if (type == 0) {
                    int followState = getFollowState();
                    if (followState <= 0) {
                        if (followState < 0) {
                            ToastUtil.showFailToast("服务信息查询中，请稍后...");
                        } else {
                            ToastUtil.showFailToast("互相关注之后才可以使用图片功能");
                        }
                        return;
                    }
                    if (chatKeyboard != null) {
                        chatKeyboard.hideKeyboard();
                    }
                    // Allows up to 9 images; the picked list returns through dispatch, because
                    // this fragment is set as the callback target.
                    ImageMultiPickFragment pickFragment = ImageMultiPickFragment.newInstance(9, 9, "发送");
                    pickFragment.setCallbackFinish(AnchorNewsGroupFragment.this);
                    startFragment(pickFragment);
                } else if (type == 1) {
                    // Type 1 takes a photo under the same mutual-follow rule. It asks for storage
                    // read permission before starting the camera, and the result comes back in
                    // onActivityResult with request code 10.
                    int followState = getFollowState();
                    if (followState <= 0) {
                        if (followState < 0) {
                            ToastUtil.showFailToast("服务信息查询中，请稍后...");
                        } else {
                            ToastUtil.showFailToast("互相关注之后才可以使用拍照功能");
                        }
                        return;
                    }
                    if (chatKeyboard != null) {
                        chatKeyboard.hideKeyboard();
                    }
                    HashMap<String, Integer> permissions = new HashMap<String, Integer>() {
                        {
                            put("android.permission.READ_EXTERNAL_STORAGE", R.string.host_deny_perm_read_sdcard);
                        }
                    };
                    checkPermission(permissions, new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            cameraImagePath = takePhoto();
                            Logger.d("checkPermission", "有权限READ_EXTERNAL_STORAGE");
                        }

                        @Override
                        public void onDenied(Map<String, Integer> deniedPermission) {
                            ToastUtil.showFailToast(R.string.host_deny_perm_read_sdcard);
                        }
                    });
                }
            }
        };
        // The ids 0 and 1 given here are the type values the listener above switches on.
        medias.add(new MediaBean(0, app.resources6.DrawableIds.chat_group_btn_img, "图片", mediaListener));
        medias.add(new MediaBean(1, app.resources6.DrawableIds.chat_group_btn_camera, "拍照", mediaListener));
        chatKeyboard.initMediaContents(medias);
    }

    private void initKeyboardListeners() {
        // Fills the input with the subject title in 【】 brackets when it is not blank; for example,
        // "Topic" becomes "【Topic】", while null or spaces leave it empty.
        chatKeyboard.setInputContent(subjectTitle == null || "".equals(subjectTitle.trim()) ? "" : "【" + subjectTitle + "】");
        // 初始化键盘回调
        chatKeyboard.setOnChatKeyBoardListener(new ChatKeyboardLayout.OnChatKeyBoardListener() {
            @Override
            public void onSendButtonClicked(String txt) {
                // Text made only of whitespace is rejected with a toast and never sent.
                if (TextUtils.isEmpty(txt.toString().trim())) {
                    ToastUtil.showFailToast("发送内容不能为空");
                    return;
                }
                sendTextMessage(txt);
            }

            @Override
            public void onInputTextChanged(String txt) {
            }

            @Override
            public boolean onRightIconClicked(View view) {
                return false;
            }

            @Override
            public boolean onLeftIconClicked(View iconView) {
                // Returning true consumes the voice-icon tap, so the keyboard does not switch to
                // voice mode unless follow state is 1.
                int followState = getFollowState();
                if (followState <= 0) {
                    final String msg = followState < 0 ? "服务信息查询中，请稍后..." : "互相关注之后才可以使用语音功能";
                    ToastUtil.showFailToast(msg);
                    return true;
                }
                return false;
            }

            @Override
            public void onUserDefEmoticonClicked(final String category, final String title) {

            }

            @Override
            public void onRecordingAction(final ChatKeyboardLayout.RecordingAction action) {
            }

            @Override
            public void onKeyboardHeightChanged(int newHeight) {
            }
        });
        // 初始化表情面板回调
        chatKeyboard.setEmotionHandler(new ChatKeyboardLayout.EmotionHandler() {
            @Override
            public void sendEmotion(EmotionM.Emotion emotion) {
                // 发送自己收藏的表情需互相关注
                if (emotion.isMyCollect) {
                    int followState = getFollowState();
                    if (followState <= 0) {
                        final String msg = followState < 0 ? "服务信息查询中，请稍后..." : "互相关注之后才可以使用自定义表情功能";
                        ToastUtil.showFailToast(msg);
                        return;
                    }
                }
                AnchorNewsGroupFragment.this.sendEmotion(emotion, false);
            }

            @Override
            public void editEmotion() {
                startFragment(new EditCollectedEmotionFragment());
            }

        });
        // 初始化按住说话回调
        chatKeyboard.setTalkListener(new ChatKeyboardLayout.ITalkListener() {
            @Override
            public void pressTalk() {
                // Each press resets talkReleased first. Without recording permission the press
                // only asks for it, so the user has to press again after granting.
                talkReleased = false;
                if (talkPermitted) {
                    if (recordHelper == null) {
                        return;
                    }
                    setSlideAble(false);
                    // Each recording goes to a new file in the record directory, named by a random
                    // UUID with an .amr extension.
                    recordHelper.start2(StoragePaths.recordDirectory + File.separator
                            + UUID.randomUUID().toString() + ".amr");
                } else {
                    LinkedHashMap<String, Integer> permissions = new LinkedHashMap<String, Integer>() {
                        {
                            put("android.permission.RECORD_AUDIO", R.string.chat_groupchat_record_permission_reject);
                        }
                    };
                    checkPermission(permissions, new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            talkPermitted = true;
                        }

                        @Override
                        public void onDenied(Map<String, Integer> deniedPermissions) {
                            talkPermitted = false;
                        }
                    });
                }
            }

            @Override
            public void moveTalk(float currentY) {
                if (recordHelper == null) {
                    return;
                }
                // A finger dragged above -100 (up the screen) pauses recording as a cancel
                // preview; moving back below resumes it.
                if (currentY < -100) {
                    recordHelper.pause();
                } else {
                    recordHelper.resume();
                }
            }

            @Override
            public void looseTalk(float y) {
                talkReleased = true;
                // When recording has not started yet, only talkReleased is set, and the recorder's
                // onStart discards the late start.
                if (!recording) {
                    return;
                }
                recording = false;
                // Release above -100 discards the clip; anywhere else it stops the recorder, and
                // onStopped then decides whether to send.
                if (y < -100) {
                    recordHelper.discard();
                } else {
                    recordHelper.stop();
                }
                setSlideAble(true);
            }
        });

        chatKeyboard.setTalkSelectorListener(new ChatKeyboardLayout.IInputTalkListener() {
            @Override
            public void onTalkSelectorClicked(final ChatKeyboardLayout.CheckPermissionCallback callback) {
                LinkedHashMap<String, Integer> permissions = new LinkedHashMap<String, Integer>() {
                    {
                        put("android.permission.RECORD_AUDIO", R.string.chat_groupchat_record_permission_reject);
                    }
                };
                checkPermission(permissions, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        talkPermitted = true;
                        // 当用户切换成录音模式时才创建recorder
                        if (DeviceUtil.isSpecificBrand()) {
                            if (recordHelper != null) {
                                try {
                                    recordHelper.reset();
                                } catch (Exception e) {
                                    talkPermitted = false;
                                    ToastUtil.showFailToast(R.string.chat_groupchat_record_permission_reject);
                                    if (callback != null) {
                                        callback.reject();
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.hasPermission();
                        }
                    }

                    @Override
                    public void onDenied(Map<String, Integer> deniedPermissions) {
                        talkPermitted = false;
                        if (callback != null) {
                            callback.reject();
                        }
                    }
                });
            }
        });
    }

    private void initCareNotify() {
        careNotifyLayout = (MsgExpandLayout) findViewById(R.id.chat_item_care_notify);
        careTitleView = (TextView) findViewById(R.id.chat_tv_title_care_notify);
        careIntroView = (TextView) findViewById(R.id.chat_tv_intro_care_notify);
        careTalkButton = (TextView) findViewById(R.id.chat_btn_care_talker);
        careCloseView = (ImageView) findViewById(R.id.chat_btn_care_view_close);
        // Animation is turned off and the view shown at once; showCareNotify later expands it with
        // content.
        careNotifyLayout.setAnimEnabled(false);
        careNotifyLayout.setVisibility(View.VISIBLE);

    }

    private void initLiveStatus() {
        liveStatusLayout = (MsgExpandLayout) findViewById(R.id.chat_item_live_status);
        liveAvatarView = (RoundImageView) findViewById(R.id.chat_touser_session_avatar);
        liveWaveView = (ChatSoundWaveView) findViewById(R.id.chat_touser_live_anim_view);
        liveProcessText = (TextView) findViewById(R.id.chat_tv_in_living_process);
        liveStatusText = (TextView) findViewById(R.id.chat_tv_live_status);
        liveGotoButton = (TextView) findViewById(R.id.chat_btn_goto_live);
        liveCloseView = (ImageView) findViewById(R.id.chat_btn_view_close);
        liveStatusLayout.setAnimEnabled(false);
        liveStatusLayout.setVisibility(View.VISIBLE);
        // 加载直播中动画
        app.image.gif.GifLoader.loadGifFromResource(mContext.getResources(), app.resources2.MiscRes.host_mylisten_live_status, new app.image.gif.GifLoader.OnGifLoadedListener() {
            @Override
            public void onGifLoaded(android.support.rastermill.FrameSequenceDrawable drawable) {
                if (drawable != null) {
                    liveProcessText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    liveProcessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38611;
        super.onMyResume();

        ChatPageStateManager.INSTANCE.onPageResume();
        ((MainActivity) mActivity).setKeyDispatch(new KeyEventHandler() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // Registering the player listener is paired with the unregistration in onPause, so player
        // callbacks arrive only while the page is resumed.
        if (chatAdapter != null) {
            registerPlayerListener();
            chatAdapter.notifyDataSetChanged();
        }

        if (chatKeyboard != null) {
            chatKeyboard.onMyResume();
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPhotoActionListener(this);
        }

        ImManager.getInstance().reconnectIfNeeded();
        // 从暂停恢复时补报曝光
        if (resumeReport) {
            reportVisibleMessages();
            resumeReport = false;
        }
    }

    @Override
    public void onPause() {
        ChatPageStateManager.INSTANCE.onPagePause();
        if (chatKeyboard != null) {
            chatKeyboard.hideKeyboard();
            chatKeyboard.onPause();
        }
        if (chatAdapter != null) {
            chatAdapter.dismissSelection();
            unregisterPlayerListener();
        }
        // An open recording is thrown away when the page pauses, so no clip is sent from the
        // background.
        if (recordHelper != null && recording) {
            recordHelper.discard();
        }
        if (voicePlayer != null) {
            voicePlayer.setAutoPlay(false);
        }
        // Clears the playing flags on the models so that rows do not stay in the playing state
        // after the user comes back.
        stopVoicePlaying();
        resumeReport = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (chatAdapter != null) {
            // Returns the last message's content and time together with the peer uid to the
            // caller, with result code -1 (the same value as Activity.RESULT_OK).
            Bundle bundle = new Bundle();
            List<SingleTalkModel> list = chatAdapter.getModels();
            if (list != null && list.size() > 0) {
                SingleTalkModel msg = list.get(list.size() - 1);
                bundle.putString("lastMsg", msg.mMsgContent);
                bundle.putString("time", "" + msg.mTime);
            }
            bundle.putLong("uid", toUid);
            setFinishCallBackData(requestCode, -1, bundle);
        }
        if (liveWaveView != null && liveWaveView.isShown()) {
            liveWaveView.setVisibility(View.GONE);
            liveWaveView.stop();
        }

        // Marks the session read one last time so that messages received while the page was open
        // count as read.
        markMessagesRead();
        ((MainActivity) mActivity).removePhotoActionListener(this);
        ((MainActivity) mActivity).setKeyDispatch(null);
        // 停止接收消息
        if (chatDataManager != null) {
            chatDataManager.unregister(mContext);
        }
        // The recorder is released even after errors; discard runs first only when a recording is
        // still open.
        if (recordHelper != null) {
            try {
                if (recording) {
                    recordHelper.discard();
                }
                recordHelper.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recordHelper = null;
        if (voicePlayer != null) {
            voicePlayer.setAutoPlay(false);
            if (voicePlayerListener != null) {
                voicePlayer.removeListener(voicePlayerListener);
            }
            voicePlayerListener = null;
            voicePlayer.release();
        }
        voicePlayer = null;
        // Pending play and stop messages are removed before the handler is set to null; the
        // completion path checks for null, so nothing posts to it afterwards.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        uiHandler = null;
        // Keyboard callbacks are detached so that the keyboard view does not keep calling into a
        // fragment whose views are gone.
        if (chatKeyboard != null) {
            chatKeyboard.setEmotionHandler(null);
            chatKeyboard.setOnChatKeyBoardListener(null);
            chatKeyboard.setTalkListener(null);
            chatKeyboard.setTalkSelectorListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        ((MainActivity) mActivity).setKeyDispatch(new KeyEventHandler() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        if (chatKeyboard != null) {
            chatKeyboard.hideKeyboard();
            // The keyboard's bottom is reset 500 ms after the change, once the new layout has
            // settled.
            postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    chatKeyboard.resetGlobalBottom();
                }
            }, 500);
        }
    }

    @Override
    protected void loadData() {
        // The first page loads only after the page transition animation, from the normal history
        // source or the subscription source depending on the mode.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (!isSubsSession) {
                    loadHistoryMessages();
                } else {
                    loadSubsHistory();
                }
            }
        });
        // The receive state is fetched at once, not after the animation, so the title-bar button
        // is ready early.
        checkReceiveState(null);
    }

    private void loadHistoryMessages() {
        // Normal-mode first page: offset 0, size 20. An empty result sets noMoreHistory; a
        // non-empty one increases messageOffset, places reminders, appends, optionally scrolls to
        // loginMsgId, and marks the session read.
        chatDataManager.loadHistoryMessages(toUid, 0, 20, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleHistory((List) o);
            }

            public void handleHistory(List<SingleChatMessage> object) {
                if (object == null || object.isEmpty()) {
                    noMoreHistory = true;
                } else {
                    final List<SingleTalkModel> messages = toTalkModels(object);
                    messageOffset += messages.size();
                    insertReminders(messages);
                    appendMessages(messages);
                    if (hasLoginMsg) {
                        scrollToMessage(loginMsgId);
                    }
                    // 标记已读
                    markMessagesRead();

                }
                // Paging is turned back on whatever the result, so scrolling can still try again
                // after an empty first page.
                canLoadMore = true;
            }

            @Override
            public void onError(int code, String message) {
                // Fragment可能已销毁，避免操作 UI
                if (!canUpdateUi()) {
                    return;
                }
                canLoadMore = true;
                Logger.d(TAG, "getSingleChatMsgHistory Fail! Code:" + code + ", ErrMsg:" + message);
            }
        });
    }

    private void checkReceiveState(DataCallback<Set<Long>> callback) {
        final Map<String, String> params = new HashMap<>(1);
        params.put("appId", "mainApp");

        // Compares toUid with the returned id list. Example: result [5, 42] with toUid 42 draws
        // the not-received button; an empty or null list draws received. Errors show the server
        // message and leave the button as it was.
        ChatSearchApi.getShieldList(params, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleIds((List) object);
            }

            public void handleIds(List<Long> result) {
                if (result == null || result.isEmpty()) {
                    updateReceiveButton(true);
                    return;
                }

                for (int i = 0; i < result.size(); i++) {
                    final long id = result.get(i);
                    if (id == toUid) {
                        // 用户在屏蔽列表中
                        updateReceiveButton(false);
                        return;
                    }
                }
                updateReceiveButton(true);
            }

            @Override
            public void onError(int code, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showFailToast(message);
                }
            }
        });
    }

    private void insertReminders(List<SingleTalkModel> list) {
        // Reminder messages (type 7 with a reminder model of type 1 and a positive remindedMsgId)
        // are taken out of the page and placed again next to the message they point to.
        if (FieldMatchUtil.isEmpty(list)) return;
        List<SingleTalkModel> remindSingleTalkModels = new ArrayList<>();
        for (SingleTalkModel singleTalkModel : list) {
            if (singleTalkModel.mMsgType == 7 && singleTalkModel.mSubReminderMsgModel != null) {
                if (singleTalkModel.mSubReminderMsgModel.remindedMsgId > 0
                        && singleTalkModel.mSubReminderMsgModel.type == 1) {
                    remindSingleTalkModels.add(singleTalkModel);
                }
            }
        }
        if (FieldMatchUtil.isEmpty(remindSingleTalkModels)) return;
        // Removes the reminder models from the page by equality, so they cannot appear twice once
        // they are placed again.
        list.removeAll(remindSingleTalkModels);
        List<SingleTalkModel> removeList = new ArrayList<>();
        for (SingleTalkModel model : remindSingleTalkModels) {
            for (int i = 0; i < list.size(); i++) {
                if (model.mSubReminderMsgModel != null && list.get(i).mMsgId == model.mSubReminderMsgModel.remindedMsgId) {
                    // 与已记录的提醒时间过近时继续往后查找
                    if (!FieldMatchUtil.isEmpty(reminderTimes)
                            && (model.mTime >= reminderTimes.get(0)
                            || Math.abs(model.mTime - reminderTimes.get(0)) <= 86400000L)) {
                        if (model.mTime < reminderTimes.get(reminderTimes.size() - 1)) {
                            continue;
                        }
                        if (Math.abs(model.mTime - reminderTimes.get(reminderTimes.size() - 1)) <= 86400000L) {
                            continue;
                        }
                    }
                    removeList.add(model);
                    // Inserts the reminder at the index of its target in the page, so it appears
                    // just ahead of it, records its time, and stops the search.
                    list.add(i, model);
                    reminderTimes.add(model.mTime);
                    break;
                }
            }
        }
        // Only the reminders whose targets were not in this page go on to the second pass.
        if (!FieldMatchUtil.isEmpty(removeList)) {
            remindSingleTalkModels.removeAll(removeList);
        }
        if (FieldMatchUtil.isEmpty(remindSingleTalkModels)) return;
        // The second pass looks for targets among the models already in the adapter and inserts
        // the reminder right after its target (i + 1), using the same spacing rule.
        if (chatAdapter == null || FieldMatchUtil.isEmpty(chatAdapter.getModels())) return;
        for (SingleTalkModel model : remindSingleTalkModels) {
            List<SingleTalkModel> mList = chatAdapter.getModels();
            for (int i = 0; i < mList.size(); i++) {
                if (model.mSubReminderMsgModel != null && mList.get(i).mMsgId == model.mSubReminderMsgModel.remindedMsgId) {
                    // 与已记录的提醒时间过近时继续往后查找
                    if (!FieldMatchUtil.isEmpty(reminderTimes)
                            && (model.mTime >= reminderTimes.get(0)
                            || Math.abs(model.mTime - reminderTimes.get(0)) <= 86400000L)) {
                        if (model.mTime < reminderTimes.get(reminderTimes.size() - 1)) {
                            continue;
                        }
                        if (Math.abs(model.mTime - reminderTimes.get(reminderTimes.size() - 1)) <= 86400000L) {
                            continue;
                        }
                    }
                    reminderTimes.add(model.mTime);
                    chatAdapter.insertModel(model, i + 1);
                    break;
                }
            }
        }

    }

    private void loadSubsHistory() {
        // Subscription-mode first page: offset 0, size 20, from the subscription source. It does
        // not touch messageOffset or reminders and never sets noMoreHistory.
        SingleChatManager.getInstance(mContext).loadSubsMessages(toUid, 0, 20, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleHistory((List) o);
            }

            public void handleHistory(List<SingleChatMessage> object) {
                if (object != null && !object.isEmpty()) {
                    final List<SingleTalkModel> messages = toTalkModels(object);
                    appendMessages(messages);
                    if (hasLoginMsg) {
                        scrollToMessage(loginMsgId);
                    }
                    markMessagesRead();
                }
                canLoadMore = true;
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

    private void loadOlderMessages() {
        // Paging is turned off before the request so that more scroll events cannot start the same
        // page twice.
        canLoadMore = false;
        chatDataManager.loadHistoryMessages(toUid, messageOffset, 20, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleHistory((List) o);
            }

            public void handleHistory(List<SingleChatMessage> object) {
                if (object == null || object.isEmpty()) {
                    canLoadMore = false;
                } else {
                    final List<SingleTalkModel> messages = toTalkModels(object);
                    messageOffset += messages.size();
                    insertReminders(messages);
                    appendMessages(messages);
                    // A full page of 20 allows more loading; a short page, for example 12, ends
                    // paging because the history is taken to be used up.
                    canLoadMore = object.size() >= 20;
                }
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

    private void loadNewerMessages() {
        canLoadMore = false;
        // Subscription paging uses the adapter's row count as the offset; for example, with 40
        // rows shown, the next request starts at 40.
        int offset = chatAdapter.getCount();
        SingleChatManager.getInstance(mContext).loadSubsMessages(toUid, offset, 20, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleHistory((List) o);
            }

            public void handleHistory(List<SingleChatMessage> object) {
                if (object == null || object.isEmpty()) {
                    canLoadMore = false;
                } else {
                    final List<SingleTalkModel> messages = toTalkModels(object);
                    appendMessages(messages);
                    canLoadMore = object.size() >= 20;
                }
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

    private List<SingleTalkModel> toTalkModels(List<SingleChatMessage> object) {
        ArrayList<SingleTalkModel> messages = new ArrayList<>();
        for (SingleChatMessage msg : object) {
            // 包装类转换
            SingleTalkModel msgInfoModel = new SingleTalkModel(msg);
            // Own messages get meHeadUrl and all others peerAvatarUrl; applyTalkSettings refreshes
            // the peer avatars later when the settings arrive.
            msgInfoModel.mSenderAvatar = (myUid == msgInfoModel.mSenderUid) ? meHeadUrl : peerAvatarUrl;
            // 封装列表
            messages.add(msgInfoModel);
        }
        return messages;
    }

    /** 清空聊天记录 */
    protected void clearHistory() {
        // Runs only when the list has rows. It clears the session, deletes local messages, then
        // empties the adapter and deletes messages up to the adapter's maximum time, or the
        // current time when that is not positive.
        if (chatAdapter != null && chatAdapter.getCount() > 0) {
            chatDataManager.clearSession(toUid, 1, null);
            chatDataManager.deleteLocalMessages(toUid, 1, new DataCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleClear((Boolean) o);
                }

                public void handleClear(Boolean ok) {
                    chatAdapter.clear();
                    long time = chatAdapter.getMaxTime() > 0 ? chatAdapter.getMaxTime() : System.currentTimeMillis();
                    chatDataManager.deleteMessagesBefore(toUid, 1, time, new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleDone((Boolean) o);
                        }

                        public void handleDone(Boolean data) {
                            //成功清空聊天数据
                            ToastUtil.showSuccessToast("清除数据完成");
                        }

                        @Override
                        public void onError(int code, String message) {
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    @Override
    public void dispatch(Class<?> callbackFragment, int resultCode, Object... params) {
        // Accepts results only from the image picker; params[0] must be a list of ImgItem because
        // the cast is unchecked. Each picked path is sent as its own image message.
        if (ImageMultiPickFragment.class == callbackFragment && params != null && params.length > 0) {
            List<ImgItem> imgItems = (List<ImgItem>) params[0];
            ArrayList<String> selectList = new ArrayList<>();
            for (ImgItem imgItem : imgItems) {
                selectList.add(imgItem.getPath());
            }
            if (selectList.size() > 0) {
                sendImages(selectList);
            }
        }
    }

    /**
     * 发送图片
     *
     * @param imageUrls 图片地址列表
     */
    private void sendImages(final List<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() <= 0) {
            return;
        }
        if (imageUrls.isEmpty()) {
            return;
        }
        // Images are sent one by one in picked order, and each becomes its own message with its
        // own callbacks.
        for (String imagePath : imageUrls) {
            sendImage(imagePath);
        }
    }

    /**
     * 发送文本消息
     *
     * @param content 文本消息
     */
    private void sendTextMessage(String content) {
        // 包装消息类型
        SingleChatMessage singleChatMessage = sendWithStatus(content, 1, 0);
        // 包装成模型
        final SingleTalkModel msgInfoModel = new SingleTalkModel(singleChatMessage);
        msgInfoModel.mSendStatus = 2;
        msgInfoModel.mSenderAvatar = meHeadUrl;

        // 更新界面
        messageOffset++;
        chatAdapter.appendModel(msgInfoModel);
        // The scroll is posted so it runs after the list has laid out the new row; selecting at
        // once could target a row that does not exist yet.
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到最新消息
                chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
            }
        });
        // 发送消息
        sendChatMessage(singleChatMessage);

        // 清空输入框内容
        chatKeyboard.clearInputContent();
    }

    private void sendImage(final String imagePath) {
        if (chatDataManager == null) {
            return;
        }
        chatDataManager.sendImage(imagePath, toUid, new ChatSendEventListener() {
            @Override
            public void onSendError(int errorCode, String errorMessage) {
                ToastUtil.showFailToast(TextUtils.isEmpty(errorMessage) ? "图片文件异常，无法发送" : errorMessage);
            }

            // Image rows are added on onSendStart, not before, because the data manager creates
            // the message with its unique id and local path.
            @Override
            public void onSendStart(final SingleChatMessage confirmMessage) {
                if (!canUpdateUi()) {
                    return;
                }
                final SingleTalkModel msgInfoModel = new SingleTalkModel(confirmMessage);
                msgInfoModel.mSendStatus = 2;
                msgInfoModel.mSenderAvatar = meHeadUrl;

                chatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 更新界面
                        messageOffset += 1;
                        chatAdapter.appendModel(msgInfoModel);
                        chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
                    }
                });
                // Records which image is in flight; onImageLoaded clears it when that image shows
                // up.
                pendingImagePath = msgInfoModel.mPicMsgInfo.localPicPath;
            }

            @Override
            public void onSendProgress(final SingleChatMessage serverMessage) {
                // Fragment可能已销毁，避免操作 UI
                if (!canUpdateUi()) {
                    return;
                }
                // Finds the user's own row by unique id and refreshes its content and picture info
                // from the server copy, so the row can show the uploaded URLs.
                SingleTalkModel imageMessage = chatAdapter.findModel(serverMessage.mUniqueId, myUid);
                if (imageMessage != null) {
                    imageMessage.mMsgContent = serverMessage.mMsgContent;
                    imageMessage.mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(imageMessage.mMsgContent);
                }
            }

            @Override
            public void onSendFailed(final long errorCreateTime) {
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新UI
                        markSendFailed(errorCreateTime);
                    }
                });
            }

            @Override
            public void onSendComplete(final SingleChatMessage originalMessage) {
                // Fragment可能已销毁，避免操作 UI
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新UI
                        updateSentMessage(originalMessage.mUniqueId, originalMessage.mMsgId, originalMessage.mMsgContent);
                    }
                });
            }

            @Override
            public void onSendSuccess(final long errorCreateTime, int resultCode, String resultMessage) {
                // Fragment可能已销毁，避免操作 UI
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新UI
                        markSendFailed(errorCreateTime);
                    }
                });
            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param filepath  语音文件路径
     * @param time      录音时长（毫秒）
     */
    private void sendVoiceMessage(String filepath, long time) {
        if (chatDataManager == null) {
            return;
        }
        // Rounds to whole seconds, with a maximum of 60. Example: 1499 ms gives 1, 1500 ms gives
        // 2, 60000 ms gives 60, and 75000 ms gives 60.
        int duration = (time > 60 * 1000) ? 60 : (int) (time + 500) / 1000;
        chatDataManager.sendVoiceMessage(filepath, toUid, duration, new ChatSendCallback() {
            @Override
            public void onUploadFailed(int errorCode, String errorMessage) {
                ToastUtil.showFailToast("录音文件异常，无法发送");
            }

            // The voice row is added once the data manager has created the message, which also
            // gives it the unique id used by the later callbacks.
            @Override
            public void onMessageCreated(SingleChatMessage single) {
                if (!canUpdateUi()) {
                    return;
                }
                final SingleTalkModel msgInfoModel = new SingleTalkModel(single);
                msgInfoModel.mSendStatus = 2;
                msgInfoModel.mSenderAvatar = meHeadUrl;
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新界面
                        messageOffset += 1;
                        chatAdapter.appendModel(msgInfoModel);
                        chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
                    }
                });
            }

            @Override
            public void onUploadSuccess(SingleChatMessage serverMessage) {
                // 上传后更新content
                SingleTalkModel voiceMessage = chatAdapter.findModel(serverMessage.mUniqueId, myUid);
                if (voiceMessage != null) {
                    voiceMessage.mMsgContent = serverMessage.mMsgContent;
                    voiceMessage.mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(voiceMessage.mMsgContent);
                }
            }

            @Override
            public void onSendError(final long errorCreateTime) {
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markSendFailed(errorCreateTime);
                    }
                });
            }

            @Override
            public void onSendSuccess(final SingleChatMessage originalMessage) {
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSentMessage(originalMessage.mUniqueId, originalMessage.mMsgId, originalMessage.mMsgContent);
                    }
                });
            }

            @Override
            public void onSendFailed(final long errorCreateTime, int resultCode, String resultMessage) {
                // 发送失败
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markSendFailed(errorCreateTime);
                    }
                });
            }
        });
    }

    /**
     * 发送表情
     *
     * @param emotion      表情
     */
    private void sendEmotion(EmotionM.Emotion emotion, boolean retry) {
        // 包装消息类型
        SingleChatMessage singleChatMessage = sendWithStatus(emotion.toJson(), 7, 3);
        // 包装成模型
        final SingleTalkModel msgInfoModel = new SingleTalkModel(singleChatMessage);
        msgInfoModel.mSendStatus = 2;
        msgInfoModel.mSenderAvatar = meHeadUrl;

        // 更新界面
        messageOffset++;
        chatAdapter.appendModel(msgInfoModel);
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到最新消息
                chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
            }
        });
        if (retry) {
            ArrayList list = new ArrayList<>(1);
            boolean startsWith = emotion.main.startsWith("file://");
            String main = emotion.main;
            list.add(startsWith ? main.substring(7) : main);
        } else {
            // 发送消息
            sendChatMessage(singleChatMessage);
        }
    }

    private SingleChatMessage sendWithStatus(String newMessage, int messageType, int diyType) {
        // Builds an outgoing message with the current time, HTML-filtered content, session toUid,
        // read flag set, status 2 and a fresh unique id; the DIY type is set only for type 7.
        long createTime = System.currentTimeMillis();
        SingleChatMessage singleChatMessage = new SingleChatMessage();
        singleChatMessage.mSenderUid = myUid;
        singleChatMessage.mMsgType = messageType;
        if (singleChatMessage.mMsgType == 7) {
            singleChatMessage.mDiyType = diyType;
        }
        singleChatMessage.mTime = createTime;
        singleChatMessage.mMsgContent = HtmlTextUtils.filterText(newMessage);
        singleChatMessage.mSessionId = toUid;
        singleChatMessage.mIsReaded = true;
        singleChatMessage.isRetreat = false;
        singleChatMessage.mSendStatus = 2;
        singleChatMessage.mUniqueId = UuidGenerator.newId();
        return singleChatMessage;
    }


    private void sendChatMessage(final SingleChatMessage message) {
        // Both callbacks identify the row by the unique id the data manager passes back; UI
        // changes are posted and skipped once the UI can no longer be updated.
        chatDataManager.sendMessage(message, new ChatSendResultCallback() {
            @Override
            public void onStatusUpdated(final long errorCreateTime, final long messageId, final String ret) {
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSentMessage(errorCreateTime, messageId, ret);
                    }
                });
            }

            @Override
            public void onResult(final long errorCreateTime, int retCode, String retMsg) {
                if (!canUpdateUi()) {
                    return;
                }
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markSendFailed(errorCreateTime);
                    }
                });
                final String emptyMsg;
                // Voice failures always show a fixed text. For other types, code 4003 shows a
                // muted-user text, and any other code shows the server's message or nothing. For
                // example, code 500 with text "x" shows "x".
                switch (message.mMsgType) {
                    case 3:
                        emptyMsg = "语音发送失败";
                        break;
                    default:
                        if (retCode == 4003) {
                            emptyMsg = "发送失败，您已经被禁言";
                        } else {
                            // 其他错误
                            if (!TextUtils.isEmpty(retMsg)) {
                                ToastUtil.showFailToast(retMsg);
                            }
                            return;
                        }
                }
                ToastUtil.showFailToast(emptyMsg);
            }
        });
        // A conversation with no history has no loaded peer data, so the peer's user info is
        // queued for fetching after the first send.
        if (chatAdapter != null && noMoreHistory) {
            ChatContactManager.getInstance(mContext).queueUserInfoRequest(Collections.singletonList(toUid));
        }
    }

    /** 发送成功后更新本地消息的状态、ID 与内容 */
    private void updateSentMessage(final long errorCreateTime, final long messageId, final String newContent) {
        // Stops when the activity is gone or finishing, because the adapter rows would no longer
        // be shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (chatAdapter != null && chatAdapter.getCount() != 0) {
            List<SingleTalkModel> list = chatAdapter.getModels();
            for (SingleTalkModel temp : list) {
                if (temp.mUniqueId == errorCreateTime) {
                    // Only status 2 moves to 0, so a late success for a row that has already
                    // failed, or been resent under a new id, is ignored; only the first matching
                    // row changes.
                    if (temp.mSendStatus == 2) {
                        temp.mSendStatus = 0;
                        temp.mMsgId = messageId;
                        temp.mMsgContent = newContent;
                        chatAdapter.recordMsgId(messageId);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    // 标记消息发送失败
    private void markSendFailed(long errorCreateTime) {
        if (chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }
        List<SingleTalkModel> list = chatAdapter.getModels();
        for (int i = 0; i < list.size(); i++) {
            SingleTalkModel temp = list.get(i);
            // Only rows still sending (status 2) move to 1, which makes getMenuItems offer resend
            // for them.
            if (temp.mUniqueId == errorCreateTime && temp.mSendStatus == 2) {
                temp.mSendStatus = 1;
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /** 接收消息 */
    @Override
    public void onOfflineMessages(List<SingleChatMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        if (!canUpdateUi()) {
            return;
        }
        // Keeps only messages for this peer. Example: three incoming messages, one with session
        // toUid, means one row is appended; the other sessions are left to other pages.
        List<SingleChatMessage> newMessage = new ArrayList<>();
        for (SingleChatMessage singleChatMessage : messages) {
            if (singleChatMessage.mSessionId == toUid) {
                newMessage.add(singleChatMessage);
            }
        }
        if (newMessage.size() > 0) {
            messages = newMessage;
            List<SingleTalkModel> list = toTalkModels(messages);
            messageOffset += list.size();
            insertReminders(list);
            // 追加消息
            chatAdapter.addModels(list);
        }
        // 新消息到达且用户在聊天窗口 → 直接标记已读
        markMessagesRead();
    }

    /** 账号在其它设备登录 */
    @Override
    public void onKickOut() {
        // The dialog appears only when this page is the top fragment of a ManageFragment parent,
        // so a hidden chat page does not show it.
        Fragment parent = getParentFragment();
        if (!(parent instanceof ManageFragment)) {
            return;
        }

        // 私信不在最上层
        Fragment top = ((ManageFragment) parent).getCurrentFragment();
        if (!(top instanceof AnchorNewsGroupFragment)) {
            return;
        }

        new ConfirmDialogBuilder<>(getActivity())
                .setMessage((CharSequence) "您的账号已在其它设备登录，是否重新登录？")
                .setOkButton("重新登录", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        ImManager.getInstance().login(UserInfoManager.getUid2());
                    }
                })
                .setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).clearAllFragmentFromManageFragment();
                        }
                    }
                })
                .showConfirm();

    }

    /**
     * These player and IM listener callbacks do nothing on this page.
     */
    @Override
    public void onPlayStateChanged(int progress) {
    }

    @Override
    public void onProgressChanged(int current, int duration) {
    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBroadcastMessage(ImBroadcastMessage broadcastMessage, boolean isBlogger) {

    }

    @Override
    public void onChatStatusChanged(int status, boolean success) {

    }

    @Override
    public void onTrackChanged(PlayableModel lastModel, PlayableModel curModel) {
    }

    @Override
    public void onImStatusChanged(int status) {

    }

    public void onDisconnected() {

    }

    @Override
    public void onBufferingStart() {

    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    /** 打开相机拍照，返回照片保存路径 */
    public String takePhoto() {
        // The photo file is named with the current time in milliseconds and stored in the image
        // cache; request code 10 is the one onActivityResult checks.
        File captureFile = CommonUtils.getImageCacheFile(System.currentTimeMillis() + ".jpg");
        DeviceUtil.takePhotoWithCameraPermission(mActivity, UriFileUtil.getUriDefault(captureFile), 10);
        return captureFile != null ? captureFile.getPath() : "";
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {

        // A failure saving the photo to the gallery is only printed, and the photo is then sent in
        // every case.
        if (requestCode == 10) {
            try {
                ChatUtils.saveImageWithPermission(this, mContext, cameraImagePath, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendImage(cameraImagePath);
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onRetry() {
    }

    /**
     * 标记会话消息已读
     */
    private void markMessagesRead() {
        // Normal mode clears the session's unread state. Subscription mode marks all read and also
        // passes every row's message id to the local message store.
        if (!isSubsSession) {
            // 单聊：标记会话已读
            if (chatAdapter != null && chatAdapter.getCount() > 0) {
                chatDataManager.clearSession(toUid, 1, null);
            }
        } else {
            // 订阅会话：标记会话已读，并更新订阅消息表
            if (chatAdapter != null && chatAdapter.getCount() > 0) {
                chatDataManager.markAllRead(toUid, null);
                ArrayList<Long> msgIds = new ArrayList<>();
                if (chatAdapter.getModels() != null) {
                    for (int i = 0; i < chatAdapter.getModels().size(); i++) {
                        if (chatAdapter.getModels().get(i) != null) {
                            msgIds.add(chatAdapter.getModels().get(i).mMsgId);
                        }
                    }
                }
                ImMessageDao.markMessagesRead(mContext, msgIds, 5L, 1);
            }
        }
    }

    private void openAnchorSpace(long toUid) {
        // The keyboard is hidden only after the space page has been started; any failure is caught
        // and printed.
        try {
            openAnchorSpaceById(toUid);
            if (chatKeyboard != null) {
                chatKeyboard.hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openAnchorSpaceById(final long anchorId) {
        try {
            MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
            // Gets the peer's space page through the main bundle router; a null result is skipped,
            // and a router failure is only printed.
            BaseFragment baseFragment = mainActionRouter.getFragmentAction().newAnchorSpaceFragment(anchorId, -1);
            if (baseFragment != null) {
                startFragment(baseFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportMessage(SingleTalkModel msgInfo) {
        // A logged-out user is sent to login and no report page opens.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(mContext);
            return;
        }

        // 封装举报信息
        ImChatReportInfo chatReportInfo = new ImChatReportInfo(myUid, toUid, msgInfo.mMsgId, msgInfo.mMsgContent, msgInfo.mTime);

        //启动举报Fragment
        try {
            startFragment(((MainActionRouter) BundleRouter.getActionRouter("main"))
                    .getFragmentAction().newReportFragment(chatReportInfo.toReportBundle()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ChatIMUserInfo getChatUserInfo() {
        if (chatUserInfo != null) {
            return chatUserInfo;
        }
        return ChatContactManager.getInstance(mContext).getCachedUserInfo(toUid, false);
    }

    /**
     * 获取互相关注状态
     *
     * @return -1 信息查询中，1 互相关注，0 未互相关注
     */
    private int getFollowState() {
        // Returns 1 only when both isMyFan and isMyFollow are positive. Example: 1 and 0 gives 0.
        // A cache miss starts loadUserSettings and returns -1, which the callers show as still
        // loading.
        ChatIMUserInfo imUserInfo = getChatUserInfo();
        if (imUserInfo == null) {
            loadUserSettings();
            return -1;
        }
        return imUserInfo.isMyFan > 0 && imUserInfo.isMyFollow > 0 ? 1 : 0;
    }

    /**
     * 并行请求对方直播状态与聊天设置，两者都返回后回调
     *
     * @param callback - 接口加载后处理
     */
    private void fetchChatUserInfo(final IxdaVanStatusListener callback) {
        // The counter counts finished requests, whether they succeeded or failed, and the
        // one-element arrays hold results that the anonymous callbacks can write to. A failed or
        // empty request leaves its slot null.
        final AtomicInteger counter = new AtomicInteger(0);
        final ChatUserLiveStatus[] reponseStatus = new ChatUserLiveStatus[]{
                null
        };
        final IxdaVanSettingModelV2[] settingModel = new IxdaVanSettingModelV2[]{
                null
        };
        // 获取直播状态
        ChatContactManager.getInstance(mContext).getLiveStatus(toUid, new DataCallback() {
            @Override
            public void onSuccess(Object status) {
                handleStatus((ChatUserLiveStatus) status);
            }

            public void handleStatus(ChatUserLiveStatus serverStatus) {
                if (serverStatus != null) {
                    reponseStatus[0] = serverStatus;
                }
                counter.incrementAndGet();
                // The callback runs from whichever completion sees the count at 2, so it always
                // has both slots filled or null.
                if (counter.get() == 2) {
                    callback.onSettingStatus(settingModel[0], reponseStatus[0]);
                }
            }

            @Override
            public void onError(int code, String message) {
                counter.incrementAndGet();
                if (counter.get() == 2) {
                    callback.onSettingStatus(settingModel[0], reponseStatus[0]);
                }
            }
        });
        // 获取聊天设置
        Map<String, String> params = new HashMap<>();
        // The settings request takes the peer uid as a string under "uids".
        params.put("uids", "" + toUid);
        CommonRequestM.getAllTalkSettingInfoV2(params, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleSettings((IxdaVanSettingModelV2) object);
            }

            public void handleSettings(final IxdaVanSettingModelV2 serverSettingModel) {
                if (serverSettingModel != null) {
                    settingModel[0] = serverSettingModel;
                }
                counter.incrementAndGet();
                if (counter.get() == 2) {
                    callback.onSettingStatus(settingModel[0], reponseStatus[0]);
                }
            }

            @Override
            public void onError(int code, String message) {
                counter.incrementAndGet();
                if (counter.get() == 2) {
                    callback.onSettingStatus(settingModel[0], reponseStatus[0]);
                }
            }
        });
    }

    /**
     * 应用对方的聊天设置：更新标题、头像并保存用户信息
     *
     * @param settingModel - 聊天设置
     */
    private void applyTalkSettings(IxdaVanSettingModelV2 settingModel) {
        if (!canUpdateUi()) {
            return;
        }
        // Returns without change when there is no user list; only the first entry is used.
        if (settingModel == null || settingModel.getUsers() == null || settingModel.getUsers().isEmpty()) {
            return;
        }

        IxdaVanSettingModelV2.SingleUserTalkSettingInfo userSettings = settingModel.getUsers().get(0);
        if (userSettings == null) {
            return;
        }
        peerAvatarUrl = userSettings.smallLogo;
        title = userSettings.nickname;
        titleText.setText(title);
        //更新消息界面头像
        if (chatAdapter != null && chatAdapter.getCount() > 0) {
            for (SingleTalkModel temp : chatAdapter.getModels()) {
                if (temp.mSenderUid == toUid) {
                    temp.mSenderAvatar = peerAvatarUrl;
                }
            }
            chatAdapter.notifyDataSetChanged();
        }
        ChatIMUserInfo imUserInfo = ChatUtils.toChatIMUserInfo(userSettings);
        // Each relation flag is 1 when the peer uid is in that list and 0 when it is not or the
        // list is empty; without a relation block, the flags keep whatever toChatIMUserInfo set.
        if (settingModel.relationList != null) {
            IxdaVanSettingModelV2.SingleUserRelationListInfo relationList = settingModel.relationList;
            // 置顶状态
            if (relationList.topList != null && !relationList.topList.isEmpty()) {
                imUserInfo.topType = relationList.topList.contains(imUserInfo.uid) ? 1 : 0;
            } else {
                imUserInfo.topType = 0;
            }
            // 黑名单状态
            if (relationList.blackList != null && !relationList.blackList.isEmpty()) {
                imUserInfo.isInBlacklist = relationList.blackList.contains(imUserInfo.uid) ? 1 : 0;
            } else {
                imUserInfo.isInBlacklist = 0;
            }
            // 免打扰状态
            if (relationList.noDisturbList != null && !relationList.noDisturbList.isEmpty()) {
                imUserInfo.isNoReadNum = relationList.noDisturbList.contains(imUserInfo.uid) ? 1 : 0;
            } else {
                imUserInfo.isNoReadNum = 0;
            }
        }
        ChatContactManager.getInstance(mContext).saveUserInfo(imUserInfo);
    }

    /**
     * 加载对方用户设置，并决定展示关注提示还是直播状态
     */
    private void loadUserSettings() {
        // The flag is cleared inside the joined callback, whether or not the settings were usable,
        // so a later call can retry.
        if (isLoadingSettings) {
            return;
        }
        isLoadingSettings = true;


        fetchChatUserInfo(new IxdaVanStatusListener() {
            @Override
            public void onSettingStatus(IxdaVanSettingModelV2 settingModel, ChatUserLiveStatus liveStatus) {
                isLoadingSettings = false;
                if (!canUpdateUi() || settingModel == null
                        || settingModel.getUsers() == null || settingModel.getUsers().isEmpty()) {
                    return;
                }
                IxdaVanSettingModelV2.SingleUserTalkSettingInfo userSettings = settingModel.getUsers().get(0);
                applyTalkSettings(settingModel);
                // The follow prompt is shown when the peer is not followed, is not official, and
                // the uid is not an official one; in all other cases the live banner is tried.
                boolean needShowCareNotify = !userSettings.isFollowed
                        && !userSettings.isOfficial && !ChatSessionFilter.isOfficialUid(toUid);
                if (needShowCareNotify) {
                    // 关注提示
                    showCareNotify(userSettings, liveStatus);
                } else {
                    // 直播状态
                    showLiveStatus(userSettings, liveStatus);
                }
            }
        });
    }

    public void appendMessages(List<SingleTalkModel> list) {
        // Null or empty lists are skipped, so paging and incoming handlers can pass their results
        // straight in.
        if (list == null || list.size() <= 0) {
            return;
        }
        chatAdapter.addModels(list);
    }

    private void scrollToMessage(final long messageId) {
        if (chatAdapter == null || chatAdapter.getCount() <= 0) {
            return;
        }
        // Counts rows until the id matches. Example: ids [7, 9, 11] with target 9 give 1; a
        // missing id gives the row count.
        int i = 0;
        for (SingleTalkModel item : chatAdapter.getModels()) {
            if (item.mMsgId == messageId) {
                break;
            }
            i++;
        }
        final int position = i;
        // Posted so the selection is set after the list has taken the newly added rows.
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(position);
            }
        });
    }

    private void showCareNotify(final IxdaVanSettingModelV2.SingleUserTalkSettingInfo userSettings,
                                final ChatUserLiveStatus liveStatus) {
        if (careNotifyLayout == null) {
            return;
        }
        // The title text depends on isFollowing; the button below follows the peer.
        careTitleView.setText(userSettings.isFollowing ? R.string.chat_title_nocare_notify_1 : R.string.chat_title_nocare_notify_2);
        careIntroView.setText(R.string.chat_intro_nocare_notify);
        // 点击关注
        careTalkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnchorFollowManage.followAnchor(mActivity, toUid, false, 56, 0, new DataCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleFollow((Boolean) object);
                    }

                    public void handleFollow(Boolean data) {
                        // After a successful follow, the button is styled as followed, the prompt
                        // collapses 2000 ms later, and the live banner is tried 3000 ms after
                        // that, 5 seconds in total.
                        if (canUpdateUi() && data != null && data) {
                            careTalkButton.setBackgroundResource(R.drawable.chat_round_bg_gray_13dp);
                            careTalkButton.setTextColor(Color.parseColor("#666666"));
                            careTalkButton.setText("已关注");
                            careTalkButton.setCompoundDrawables(null, null, null, null);
                            // 2秒后收起，再过3秒展示直播状态
                            postOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    careNotifyLayout.collapse();
                                    postOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLiveStatus(userSettings, liveStatus);
                                        }
                                    }, 3000);
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showFailToast(!TextUtils.isEmpty(message) ? message : "网络异常，请稍后再试");

                        Logger.d(TAG, "AnchorFollowManage.followV2 Fail! ErrCode = " + code + ", ErrMsg = " + message);
                    }
                }, UserInfoManager.isLoggedIn());
            }
        });
        // 点击关闭
        careCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收起
                careNotifyLayout.collapse();
                // Closing collapses at once, hides the view after 500 ms, and tries the live
                // banner 3000 ms after that.
                postOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        careNotifyLayout.setVisibility(View.GONE);
                        postOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLiveStatus(userSettings, liveStatus);
                            }
                        }, 3000);
                    }
                }, 500);
            }
        });
        // 展开
        careNotifyLayout.setVisibility(View.VISIBLE);
        careNotifyLayout.expand();

    }

    private void showLiveStatus(final IxdaVanSettingModelV2.SingleUserTalkSettingInfo userSettings, final ChatUserLiveStatus status) {
        if (liveStatusLayout == null) {
            return;
        }
        // The live banner is filled and shown only when a status is present with status 9;
        // otherwise nothing happens and the layout stays as it is.
        if (status != null && status.status == 9) {
            // 正在直播
            ImageManager.getInstance(mContext).displayImageDefault(liveAvatarView, userSettings.smallLogo, R.drawable.host_common_default_avatar_gray);
            liveWaveView.setVisibility(View.VISIBLE);
            liveWaveView.start();
            liveProcessText.setVisibility(View.VISIBLE);
            liveStatusText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(status.desc)) {
                liveStatusText.setText(status.desc);
            } else {
                int bizType = status.bizType;
                // With no description, only bizType 5 or 6 gets the first text and every other
                // value gets the second; for example, 6 gives the first and 1 gives the second.
                if (bizType != 1 && bizType != 10000 && bizType != 4 && (bizType == 5 || bizType == 6)) {
                    liveStatusText.setText("主播正在直播间热聊");
                } else {
                    liveStatusText.setText("主播正在直播间互动");
                }
            }
            liveGotoButton.setText("去看看");
            // 埋点 直播状态栏曝光
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(37654)
                    .setServiceId("slipPage")
                    .put("currPage", "newsChatPage")
                    .put("anchorId", String.valueOf(status.uid))
                    .put("liveRoomType", String.valueOf(status.bizType))
                    .put("liveId", "" + status.liveId)
                    .put("roomId", "" + status.roomId)
                    .put("xmRequestId", xmRequestId)
                    .put("contentType", "live")
                    .put("contentId", "" + status.liveId)
                    .put("LiveBroadcastState", "" + status.status)
                    .createTrace();
            // 跳转去直播间
            liveGotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Links with an empty URL are ignored; otherwise the route utility opens the
                    // live room and a click trace follows.
                    if (TextUtils.isEmpty(status.itingUrl)) {
                        return;
                    }
                    ChatRouteUtil.handleUrl(mActivity, status.itingUrl);
                    // 埋点 点击去看看
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(37649)
                            .setServiceId("dialogClick")
                            .put("currPage", "newsChatPage")
                            .put("anchorId", String.valueOf(status.uid))
                            .put("liveRoomType", String.valueOf(status.bizType))
                            .put("liveId", "" + status.liveId)
                            .put("roomId", "" + status.roomId)
                            .put("LiveBroadcastState", "" + status.status)
                            .createTrace();
                }
            });
            // 关闭按钮
            liveCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先关闭动画
                    liveWaveView.setVisibility(View.GONE);
                    liveWaveView.stop();
                    liveStatusLayout.collapse();
                    postOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            liveStatusLayout.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            });
            liveStatusLayout.setVisibility(View.VISIBLE);
            liveStatusLayout.expand();
            // 埋点 直播状态栏展示
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(37647)
                    .setServiceId("dialogView")
                    .put("currPage", "newsChatPage")
                    .put("anchorId", String.valueOf(status.uid))
                    .put("liveRoomType", String.valueOf(status.bizType))
                    .put("liveId", "" + status.liveId)
                    .put("roomId", "" + status.roomId)
                    .put("LiveBroadcastState", "" + status.status)
                    .createTrace();
        }
    }

    private void showMessageMenu(final SingleTalkModel msgInfo, final int position) {
        if (getActivity() == null || msgInfo == null) {
            return;
        }
        // The items depend on type, sender, send status and isOfficialAccount; the click handler
        // compares labels, so its strings must match getMenuItems exactly.
        final String[] items = getMenuItems(msgInfo, isOfficialAccount);
        final MenuDialog dialog = new MenuDialog(getActivity(), Arrays.asList(items));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                final String item = items[which];
                if (TextUtils.equals(item, "复制")) {
                    if (mActivity != null) {
                        // Copies the HTML-filtered content, so markup in the message is not put on
                        // the clipboard.
                        ClipboardHelper.copyToClipboard(mActivity, HtmlTextUtils.filterText(msgInfo.mMsgContent));
                    }
                } else if (TextUtils.equals(item, "删除")) {
                    confirmDeleteMessage(msgInfo, position);
                } else if (TextUtils.equals(item, ReportReasons.getReportReason("Message"))) {
                    reportMessage(msgInfo);
                } else if (TextUtils.equals(item, "重新发送")) {
                    if (msgInfo.mMsgType == 1) {
                        resendText(msgInfo);

                    } else if (msgInfo.mMsgType == 2) {
                        resendImage(msgInfo);

                    } else if (msgInfo.mMsgType == 3) {
                        resendVoice(msgInfo);

                    } else if (msgInfo.mMsgType == 7) {
                        resendEmotion(msgInfo);
                    }
                } else if (TextUtils.equals(item, "收藏表情")) {
                    EmotionM.Emotion emotion = null;
                    if (msgInfo.mMsgType == 2) {
                        emotion = new EmotionM.Emotion();
                        emotion.main = msgInfo.mPicMsgInfo.fullPicUrl;
                        emotion.thumb = !TextUtils.isEmpty(msgInfo.mPicMsgInfo.smallPicUrl) ? msgInfo.mPicMsgInfo.smallPicUrl : msgInfo.mPicMsgInfo.fullPicUrl;
                        if (!TextUtils.isEmpty(msgInfo.mPicMsgInfo.fullPicUrl)) {
                            emotion.is_animated = msgInfo.mPicMsgInfo.fullPicUrl.endsWith(".gif");
                        }
                        EmotionManage.getInstance().addToCollected(emotion);
                    } else if (msgInfo.mMsgType == 7 && msgInfo.mDIYType == 3) {
                        try {
                            if (msgInfo.mEmotionMsgInfo != null) {
                                emotion = new EmotionM.Emotion(msgInfo.mEmotionMsgInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (emotion != null) {
                            EmotionManage.getInstance().addToCollected(emotion);
                        }
                    }
                } else if (TextUtils.equals(item, "加入黑名单")) {
                    addToBlacklist();
                }
                // Dismissed after any choice, including labels that matched no branch.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void resendEmotion(SingleTalkModel msgInfoModel) {
        // 重置界面
        msgInfoModel.mSendStatus = 2;
        chatAdapter.notifyDataSetChanged();
        // 重置消息状态
        chatDataManager.deleteMessage(0L, msgInfoModel.mUniqueId, toUid, null);
        // 包装消息类型
        SingleChatMessage chatMessage = sendWithStatus(msgInfoModel.mMsgContent, 7, 3);
        // The model takes the new unique id so that the send callbacks, which look rows up by it,
        // find this row.
        msgInfoModel.mUniqueId = chatMessage.mUniqueId;
        // 开始发送消息
        sendChatMessage(chatMessage);
    }

    private void resendText(SingleTalkModel msgInfoModel) {
        // 重置界面
        msgInfoModel.mSendStatus = 2;
        chatAdapter.notifyDataSetChanged();
        // 重置消息状态
        chatDataManager.deleteMessage(0L, msgInfoModel.mUniqueId, toUid, null);
        // 包装消息类型
        SingleChatMessage chatMessage = sendWithStatus(msgInfoModel.mMsgContent, 1, 0);
        msgInfoModel.mUniqueId = chatMessage.mUniqueId;
        // 开始发送消息
        sendChatMessage(chatMessage);
    }

    private void resendImage(final SingleTalkModel msgInfoModel) {
        // 图片消息重发：已上传的直接重发，否则重新上传本地图片
        PicMsgContent pic = msgInfoModel.mPicMsgInfo;
        if (pic == null) {
            return;
        }
        // Three cases: an uploaded image is sent again from the model with a new id and time; a
        // local file that still exists is uploaded again; otherwise a toast says it cannot be
        // resent.
        if (!TextUtils.isEmpty(pic.fullPicUrl)) {
            // 重置界面
            msgInfoModel.mSendStatus = 2;
            chatAdapter.notifyDataSetChanged();
            // 重置消息状态
            chatDataManager.deleteMessage(0L, msgInfoModel.mUniqueId, toUid, null);

            SingleChatMessage chatMessage = SessionConverter.fromSingleTalkModel(msgInfoModel);
            chatMessage.mSendStatus = 2;
            chatMessage.mUniqueId = UuidGenerator.newId();
            chatMessage.mTime = System.currentTimeMillis();
            // 赋值新的唯一ID
            msgInfoModel.mUniqueId = chatMessage.mUniqueId;
            // 开始发送消息
            sendChatMessage(chatMessage);
        } else if (!TextUtils.isEmpty(pic.localPicPath)
                && ChatUtils.fileExists(pic.localPicPath)) {
            // 重置界面
            msgInfoModel.mSendStatus = 2;
            chatAdapter.notifyDataSetChanged();
            // 重置消息状态
            chatDataManager.deleteMessage(0L, msgInfoModel.mUniqueId, toUid, null);
            // 重新上传消息
            chatDataManager.sendPicture(pic.localPicPath, toUid,
                    new SendCallback() {
                        @Override
                        public void onSendFailed(int errorCode, String errorMessage) {
                            markSendFailed(msgInfoModel.mUniqueId);
                        }

                        @Override
                        public void onMessageCreated(final SingleChatMessage result) {
                            // The re-upload creates its own unique id, and the model is updated to
                            // it so that the later lookups match this row.
                            msgInfoModel.mUniqueId = result.mUniqueId;
                        }

                        @Override
                        public void onMessageRefreshed(final SingleChatMessage serverConfirmMessage) {
                            // Fragment可能已销毁，避免操作 UI
                            if (!canUpdateUi()) {
                                return;
                            }
                            msgInfoModel.mMsgContent = serverConfirmMessage.mMsgContent;
                            // Takes the server content and parses the picture info again, so the
                            // row shows the uploaded URLs.
                            msgInfoModel.mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(msgInfoModel.mMsgContent);

                        }

                        @Override
                        public void onSendProgress(final long errorCreateTime) {
                            markSendFailed(errorCreateTime);

                        }

                        @Override
                        public void onMessageReady(final SingleChatMessage originalMessage) {
                            postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新UI
                                    updateSentMessage(originalMessage.mUniqueId, originalMessage.mMsgId, originalMessage.mMsgContent);
                                }
                            });

                        }

                        // 发送失败
                        @Override
                        public void onSendStarted(final long errorCreateTime, int resultCode, String resultMessage) {
                            postOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    markSendFailed(errorCreateTime);
                                }
                            });
                        }
                    });
        } else {
            // 提示
            ToastUtil.showFailToast("图片不存在，无法重发");
        }
    }

    private void resendVoice(final SingleTalkModel msgInfoModel) {
        // 语音消息重发：已上传的直接重发，否则重新上传本地文件
        VoiceMsgContent voice = msgInfoModel.mVoiceMsgInfo;
        if (voice == null) {
            return;
        }
        // Same three cases as images: a remote URL is sent again directly; an existing local file
        // is uploaded again with its stored duration; otherwise a toast.
        if (!TextUtils.isEmpty(voice.url)) {
            msgInfoModel.mSendStatus = 2;
            chatAdapter.notifyDataSetChanged();
            // 重置消息状态
            chatDataManager.deleteMessage(0L, msgInfoModel.mUniqueId, toUid, null);
            // 包装消息
            SingleChatMessage chatMessage = SessionConverter.fromSingleTalkModel(msgInfoModel);
            chatMessage.mSendStatus = 2;
            chatMessage.mUniqueId = UuidGenerator.newId();
            chatMessage.mTime = System.currentTimeMillis();
            // 赋值新的唯一ID
            msgInfoModel.mUniqueId = chatMessage.mUniqueId;
            // 开始发送消息
            sendChatMessage(chatMessage);
        } else if (!TextUtils.isEmpty(voice.localPath)
                && ChatUtils.fileExists(voice.localPath)) {
            // 重发本地录制的语音
            msgInfoModel.mSendStatus = 2;
            chatAdapter.notifyDataSetChanged();
            // 重置消息状态
            chatDataManager.deleteMessage(0L, msgInfoModel.mUniqueId, toUid, null);
            // 上传消息
            chatDataManager.sendVoiceMessage(voice.localPath, toUid, voice.duration, new ChatSendCallback() {
                @Override
                public void onUploadFailed(int errorCode, String errorMessage) {
                    markSendFailed(msgInfoModel.mUniqueId);
                }

                @Override
                public void onMessageCreated(SingleChatMessage voiceMessage) {
                    // The model takes the new message's unique id so that the success and failure
                    // lookups below find it.
                    msgInfoModel.mUniqueId = voiceMessage.mUniqueId;
                }

                @Override
                public void onUploadSuccess(SingleChatMessage voiceMessage) {
                    if (!canUpdateUi()) {
                        return;
                    }
                    msgInfoModel.mMsgContent = voiceMessage.mMsgContent;
                    msgInfoModel.mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(msgInfoModel.mMsgContent);
                }

                @Override
                public void onSendError(long errorCreateTime) {
                    markSendFailed(errorCreateTime);
                }

                @Override
                public void onSendSuccess(final SingleChatMessage originalMessage) {
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新UI
                            updateSentMessage(originalMessage.mUniqueId, originalMessage.mMsgId, originalMessage.mMsgContent);
                        }
                    });
                }

                // 发送失败
                @Override
                public void onSendFailed(final long errorCreateTime, int resultCode, String resultMessage) {
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            markSendFailed(errorCreateTime);
                        }
                    });
                }
            });
        } else {
            //提示
            ToastUtil.showFailToast("文件不存在，无法重发");
        }
    }

    private String[] getMenuItems(SingleTalkModel msgInfo, boolean isOfficial) {
        // Text: own failed messages get resend, copy and delete; own sent messages or an official
        // peer get copy and delete; other peer messages also get report. Example: own text with
        // status 1 gives three items, starting with resend.
        if (msgInfo.mMsgType == 1) {
            // 自己发送失败的消息显示重发按钮
            if (msgInfo.mSenderUid == myUid && msgInfo.mSendStatus == 1) {
                return new String[]{"重新发送", "复制", "删除"};
            } else if (msgInfo.mSenderUid == myUid) {
                return new String[]{"复制", "删除"};
            } else if (isOfficial) {
                return new String[]{"复制", "删除"};
            } else if (careNotifyLayout != null && careNotifyLayout.isShown()) {
                return new String[]{"复制", "删除", ReportReasons.getReportReason("Message")};
            } else {
                return new String[]{"复制", "删除", ReportReasons.getReportReason("Message")};
            }
        } else if (msgInfo.mMsgType == 2 || (msgInfo.mMsgType == 7 && msgInfo.mDIYType == 3)) {
            if (msgInfo.mSenderUid == myUid && msgInfo.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            } else if (msgInfo.mSenderUid == myUid) {
                return new String[]{"收藏表情", "删除"};
            } else if (isOfficial) {
                return new String[]{"收藏表情", "删除"};
            } else {
                return new String[]{"收藏表情", "删除", ReportReasons.getReportReason("Message")};
            }
        } else if (msgInfo.mMsgType == 3) {
            if (msgInfo.mSenderUid == myUid && msgInfo.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            } else {
                return new String[]{"删除"};
            }
        }
        return new String[]{"删除"};
    }

    //删除消息
    private void confirmDeleteMessage(final SingleTalkModel msgInfo, final int position) {
        // Only messages from a system session ask for confirmation; gravity 17 is Gravity.CENTER.
        // All others are deleted at once, by the path for the current mode.
        if (SessionFilter.isSystemSessionId(msgInfo.mSenderUid) && getActivity() != null) {
            new ConfirmDialogBuilder<>(getActivity())
                    .setMessage(R.string.chat_delete_notice)
                    .setMessageGravity(17)
                    .setOkButton("确定", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            if (!isSubsSession) {
                                deleteMessageLocal(msgInfo, position);
                            } else {
                                deleteSubsMessage(msgInfo, position);
                            }
                        }
                    })
                    .setCancelButton("取消", new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .showConfirm();
        } else {
            if (!isSubsSession) {
                deleteMessageLocal(msgInfo, position);
            } else {
                deleteSubsMessage(msgInfo, position);
            }
        }

    }

    private void deleteMessageLocal(final SingleTalkModel msgInfo, final int position) {
        if (chatDataManager == null) {
            return;
        }
        // The row is removed only after the data layer confirms and while the UI is live; on
        // failure a toast shows and the row stays.
        chatDataManager.deleteMessage(msgInfo.mMsgId, msgInfo.mUniqueId, toUid, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleDeleted((Void) o);
            }

            public void handleDeleted(Void object) {
                // 删除消息成功
                if (!canUpdateUi()) {
                    return;
                }
                chatAdapter.removeModel(msgInfo, position);

            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast("删除失败");
            }
        });
    }

    private void addToBlacklist() {
        new ConfirmDialogBuilder<>(getActivity())
                .setTitle(R.string.chat_dialogtitle_talksetting_blacklist_add)
                .setMessage(R.string.chat_dialogmsg_talksetting_blacklist_add)
                .setOkButton(R.string.chat_talk_setting_blacklist_add, new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        // Network is checked before the request, so an offline tap shows a toast
                        // and sends nothing.
                        if (!NetworkType.isNetworkAvailable(mContext)) {
                            ToastUtil.showFailToast(R.string.chat_network_error);
                            return;
                        }
                        blockUser();
                    }
                })
                .showConfirm();
    }

    private void blockUser() {
        Map<String, String> params = new HashMap<>();
        // Sends the peer uid with businessType 0 and value true; success only shows a toast and
        // changes no local flag or list.
        params.put("businessType", "0");
        params.put("toUid", "" + toUid);
        params.put("value", "true");
        ChatRequest.setTalkSettings(params, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleBlock((BaseModel) object);
            }

            public void handleBlock(BaseModel model) {
                // Fragment已销毁，放弃处理
                if (!canUpdateUi()) {
                    return;
                }
                ToastUtil.showSuccessToast("加入黑名单成功");
            }

            @Override
            public void onError(int code, String message) {
                // Fragment已销毁，放弃处理
                if (!canUpdateUi()) {
                    return;
                }
                ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "服务端异常" : message);
            }
        });
    }

    /** 注册播放器状态回调 */
    private void registerPlayerListener() {
        // Paired with the unregistration below through onMyResume and onPause; the fragment
        // receives only the callbacks implemented further down.
        PlayerManager.getInstance(mContext).addPlayerStatusListener(this);
    }

    /** 注销播放器状态回调 */
    private void unregisterPlayerListener() {
        PlayerManager.getInstance(mContext).removePlayerStatusListener(this);
    }

    /**
     * 选择语音播放器：支持 AMR-WB 时用内置播放器，否则用 supportchat 模块提供的播放器
     *
     * @param isAmrWbSupported    是否支持 AMR-WB
     */
    private void selectVoicePlayer(boolean isAmrWbSupported) {
        // Uses the focus player when the stored flag says the device supports the format,
        // otherwise the AMR player from the "supportchat" bundle; a router failure leaves
        // voicePlayer null, and the caller checks for that.
        if (isAmrWbSupported) {
            voicePlayer = FocusPlayer.getInstance(mContext);
        } else {
            try {
                MediaPlayerController amrNbPlayer = ((ChatSupportActionRouter) BundleRouter.getActionRouter("supportchat"))
                        .getChatSupportFunctionAction().getAmrPlayerInstance(mContext);
                if (amrNbPlayer != null) {
                    voicePlayer = amrNbPlayer;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bindVoicePlayer();
    }

    /** 绑定语音播放器（初始化回调监听） */
    public void bindVoicePlayer() {
        // The listener is built once and added again to whichever player is current, so a swapped
        // player reports to the same handling.
        if (voicePlayer == null) {
            return;
        }
        if (voicePlayerListener == null) {
            voicePlayerListener = new MediaPlayerController.MediaPlayerListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onBufferingChanged(boolean success) {
                }

                @Override
                public void onCompletion() {
                    // 播放完成回调
                    chatListView.post(new Runnable() {
                        @Override
                        public void run() {
                            for (SingleTalkModel modelInfo : chatAdapter.getModels()) {
                                if (modelInfo.mMsgId == playingMsgId) {
                                    modelInfo.mVoiceIsPlaying = false;
                                    chatAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            SoundPlayer.playSound(1);

                            // 播放完成后自动播放下一条未听语音
                            if (voiceListenPending) {
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        final int nextIndex = indexOfMessage(playingMsgId);
                                        playingMsgId = 0;
                                        if (nextIndex != -1 && uiHandler != null) {
                                            final Message dispatch = uiHandler.obtainMessage(1);
                                            dispatch.arg1 = nextIndex;
                                            dispatch.sendToTarget();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onVideoSizeChanged(int what, int extra) {
                    // Playback stops and the event is logged with the device brand and model; the
                    // player stays as it is.
                    stopVoicePlaying();
                    ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":onError what = " + what + "extra = " + extra + ":" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel());
                }

                // Turns off and releases the failing player, swaps in the AMR player and rebinds
                // the listener, then stores "amrwb_support" as false so that later
                // selectVoicePlayer calls pick the other player directly.
                @Override
                public void onErrorOccurred() {
                    // 不支持AMR-WB 切换为supportchat模块的播放器
                    if (voicePlayer != null) {
                        voicePlayer.setAutoPlay(false);
                        stopVoicePlaying();
                        voicePlayer.release();
                        voicePlayer = null;
                        try {
                            MediaPlayerController amrNbPlayer = ((ChatSupportActionRouter) BundleRouter.getActionRouter("supportchat"))
                                    .getChatSupportFunctionAction().getAmrPlayerInstance(mContext);
                            if (amrNbPlayer != null) {
                                voicePlayer = amrNbPlayer;
                                bindVoicePlayer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0,
                                    TAG + ":getChatSupportActionRouter exception :" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel() + e.getMessage());
                        }
                    }
                    // 标记不支持AMR-WB
                    TingDataHelper.getInstance(mContext).putBoolean2("amrwb_support", false);
                    ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0,
                            TAG + ":UnSupport AMR－WB:" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel());
                }
            };
        }
        voicePlayer.addListener(voicePlayerListener);
    }

    /** 查找指定消息之后第一条他人发来的未听语音的索引，没有则返回 -1 */
    private int indexOfMessage(long voiceMsgId) {
        // Finds the row of voiceMsgId, then the first later row that is an unheard voice from
        // someone else. Example: target at index 2 of 6 and such a voice at 4 gives 4; a target in
        // the last row gives -1.
        final List<SingleTalkModel> list = chatAdapter.getModels();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (voiceMsgId == list.get(i).mMsgId) {
                index = i;
                break;
            }
        }
        // When the id is not found, index stays 0, so the search starts at row 1.
        index++;
        if (index == list.size()) {
            return -1;
        }
        int result = -1;
        for (; index < list.size(); index++) {
            final SingleTalkModel model = list.get(index);
            if (model.mMsgType == 3
                    && !model.mVoiceIsListened
                    && model.mSenderUid != UserInfoManager.getUid2()) {
                result = index;
                break;
            }
        }
        return result;
    }

    /** 播放指定位置的语音消息 */
    private void playVoiceAtIndex(final int position) {
        // Unlike the tap path, this does not check send status and does not touch
        // voiceListenPending; a chain started by a tap keeps going until indexOfMessage returns
        // -1.
        final SingleTalkModel msgInfoModel = chatAdapter.getModel(position);
        final VoiceMsgContent content = msgInfoModel.mVoiceMsgInfo;
        if (content == null) {
            return;
        }
        if (!TextUtils.isEmpty(content.url)) {
            // 缓存命中 -> 直接播放
            final String cachePath = SoundMessageCache.getInstance(mContext).getCachePath(content.url);
            if (!TextUtils.isEmpty(cachePath)) {
                chatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        startVoicePlayback(msgInfoModel, null);
                    }
                });
                markVoiceListened(msgInfoModel);
                playVoiceFile(cachePath);
            } else {
                // 缓存未命中 -> 下载 -> 播放
                SoundMessageCache.getInstance(mContext).download(content.url, new SoundMessageCache.Callback() {
                    @Override
                    public void onSuccess(final String localPath) {
                        chatListView.post(new Runnable() {
                            @Override
                            public void run() {
                                startVoicePlayback(msgInfoModel, null);
                            }
                        });
                        playVoiceFile(localPath);
                        chatListView.post(new Runnable() {
                            @Override
                            public void run() {
                                markVoiceListened(msgInfoModel);
                            }
                        });
                    }

                    @Override
                    public void onFailure2() {
                        ToastUtil.showFailToast("语音加载失败！");
                    }
                });
            }
        }
    }

    /**
     * 长按消息菜单
     *
     * @param model    消息模型
     * @param position 消息位置索引
     */
    @Override
    public void onItemLongClicked(final SingleTalkModel model, final int position) {
        // The adapter's long-press menu always has the single delete item, so the empty check
        // never returns here.
        final List<String> menuItems = getDeleteOnlyMenu(model, position);
        if (menuItems.isEmpty()) {
            return;
        }
        final MenuDialog dialog = new MenuDialog(getActivity(), menuItems);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The dialog closes before the action runs, so a confirm dialog opened by delete
                // is not stacked under it.
                dialog.dismiss();
                final String action = menuItems.get(which);
                switch (action) {
                    case "删除":
                        confirmDeleteMessage(model, position);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
        if (chatAdapter != null) {
            chatAdapter.dismissSelection();
        }
    }

    @Override
    public void onClick(View v) {
        // ClickDebouncer filters rapid repeat clicks before any action runs.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.chat_title_receive) {
            // The request is asynchronous, so the trace records receiveChecked from before the
            // tap; for example, a tap while showing received logs the received label.
            setShieldState(!receiveChecked);
            trackReceiveClick(receiveChecked);
        } else if (id == R.id.chat_title_back) {
            finishFragment();
        }
    }

    private void updateReceiveButton(boolean received) {
        // Received shows a gray background with a check mark; not received shows an orange
        // background with a plus sign. receiveChecked is updated last, so it always matches the
        // drawing.
        receiveText.setText(received ? "已接收" : "接收");
        receiveText.setTextColor(Color.parseColor(received ? "#FF666666" : "#ffffffff"));
        receiveLayout.setBackgroundResource(received
                ? R.drawable.chat_bg_color_ffefefef_radius_12
                : R.drawable.chat_bg_color_fff86442_radius_12);
        receiveIcon.setImageResource(received
                ? R.drawable.chat_iv_subs_setting_gou
                : R.drawable.chat_iv_subs_setting_plus);
        receiveChecked = received;
    }

    private void setShieldState(final boolean shield) {
        Map<String, String> params = new HashMap<>(1);
        params.put("peerId", "" + toUid);
        // isShield is sent as the negation of the argument; for example, shield true sends
        // "false", and on success the button is drawn with that true value.
        params.put("isShield", "" + !shield);
        params.put("appId", "mainApp");
        ChatSearchApi.setShield(params, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                handleShield((String) object);
            }

            public void handleShield(String data) {
                // The button changes only on a non-empty string response while the UI is live;
                // errors show the message and leave the state as it was.
                if (!canUpdateUi() || TextUtils.isEmpty(data)) {
                    return;
                }
                updateReceiveButton(shield);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * 播放本地语音文件
     *
     * @param path 语音文件本地路径
     */
    private void playVoiceFile(String path) {
        // Chooses a player on first use from the stored flag; when none can be obtained, the path
        // is dropped without notice.
        if (voicePlayer == null) {
            // 尝试重新选择播放器
            selectVoicePlayer(TingDataHelper.getInstance(mContext).getBooleanWithDefault("amrwb_support", true));
            if (voicePlayer == null) {
                return;
            }
        }
        voicePlayer.setDataSource(path);
    }

    /**
     * 播放指定位置语音消息
     *
     * @param position 消息在列表中的位置
     */
    private void playVoiceAt(int position) {
        playVoiceAtIndex(position);
    }

    /**
     * 停止指定消息的语音播放
     *
     * @param voiceMsgId 语音消息ID
     */
    private void stopPlayingById(long voiceMsgId) {
        // Turns off auto-play, clears playingMsgId and clears the playing flag of the row with the
        // given id; handler message 2 leads here.
        if (voicePlayer != null) {
            voicePlayer.setAutoPlay(false);
        }
        playingMsgId = 0;
        for (SingleTalkModel msgModel : chatAdapter.getModels()) {
            if (msgModel.mMsgId == voiceMsgId) {
                msgModel.mVoiceIsPlaying = false;
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /*
     * 播放器状态回调实现
     */

    @Override
    public boolean onPlayError(XmPlayerException e) {
        // Each player state change redraws the rows so the voice icons follow the player;
        // returning false leaves the error to other handlers.
        chatAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onPlayCompleted() {
        // When a new voice has replaced the old one, its playing state must survive the old clip's
        // completion, so only a plain finish clears the state and turns off auto-play.
        if (!voiceSwitching) {
            stopVoicePlaying();
            if (voicePlayer != null) {
                voicePlayer.setAutoPlay(false);
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayStart2() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayPause2() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSoundPrepared() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayStop2() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerReleased() {
        chatAdapter.notifyDataSetChanged();
    }

    /** 标记语音消息已听 */
    private void markVoiceListened(SingleTalkModel msgInfoModel) {
        // Saves the heard state once; a model that is already heard is left alone, so replaying
        // sends no further writes.
        if (!msgInfoModel.mVoiceIsListened) {
            chatDataManager.markVoiceRead(toUid, 1, msgInfoModel.mMsgId);
            msgInfoModel.mVoiceIsListened = true;
            chatAdapter.notifyDataSetChanged();
        }
    }

    /** 启动语音播放 — 更新消息播放状态 */
    private void startVoicePlayback(final SingleTalkModel msgInfoModel, final AnchorNewsGroupAdapter.ViewHolder viewHolder) {
        // Clears the playing flag of the previously playing row before marking this one, so at
        // most one row shows as playing.
        if (playingMsgId != 0) {
            for (SingleTalkModel msgModel : chatAdapter.getModels()) {
                if (msgModel.mMsgId == playingMsgId) {
                    msgModel.mVoiceIsPlaying = false;
                    playingMsgId = 0;
                    break;
                }
            }
        }
        msgInfoModel.mVoiceIsPlaying = true;
        chatAdapter.notifyDataSetChanged();
        playingMsgId = msgInfoModel.mMsgId;
    }

    /** 停止当前语音播放 */
    private void stopVoicePlaying() {
        // Does nothing when no id is recorded; otherwise it clears the matching row's flag and
        // resets the id.
        if (playingMsgId == 0) {
            return;
        }
        for (SingleTalkModel msgModel : chatAdapter.getModels()) {
            if (msgModel.mMsgId == playingMsgId) {
                msgModel.mVoiceIsPlaying = false;
                playingMsgId = 0;
                break;
            }
        }
    }

    /**
     * 获取长按菜单项（仅删除）
     *
     * @param msgInfo  当前消息
     * @param position 消息位置
     * @return 菜单项
     */
    private List<String> getDeleteOnlyMenu(SingleTalkModel msgInfo, int position) {
        List<String> menu = new ArrayList<>();
        menu.add("删除");

        return menu;
    }

    //删除订阅会话消息
    private void deleteSubsMessage(final SingleTalkModel msgInfo, final int position) {
        if (chatDataManager == null) return;
        if (msgInfo.mNoticeSubsMsgInfo == null) return;

        // The subscription sender's id is read before the background work, because the task and
        // its callbacks need it after this method returns.
        final long sUserId = msgInfo.mNoticeSubsMsgInfo.userId;
        // The message is deleted under session id 5 first, then the subscription tables are
        // updated in the background task below.
        chatDataManager.deleteMessage(msgInfo.mMsgId, msgInfo.mUniqueId, 5L, null);

        new BaseChatDbAsyncTask() {

            @Override
            protected Object doInBackground() {
                //删除订阅消息表里的一行
                ChatSubsDbUtils.deleteSingleSubsMsg(mContext, msgInfo.mMsgId);
                //取出该订阅会话的最后一条消息
                SingleChatMessage singleChatMessage = ChatSubsDbUtils.getLastMsgInOneSubsSession(mContext, sUserId);
                //订阅会话中是否还有其它消息
                IMMessage iMMessage = ImMessageDao.queryLatestMessage(mContext, 5L, 1);
                // Result 0: the sender still has messages, so the session's last message is
                // updated. Result 1: the sender has none, but other messages remain. Result 2:
                // nothing is left.
                int data = 0;
                if (singleChatMessage != null) {
                    ChatSubsDbUtils.updateSubsSessionLastMsg(mContext, singleChatMessage, sUserId);
                } else if (iMMessage != null) {
                    data = 1;
                } else {
                    data = 2;
                }
                return data;
            }

            @Override
            protected void onPostExecute(Object o) {
                handleResult((Integer) o);
            }

            protected void handleResult(Integer integer) {
                // Result 1 deletes only this sender's subscription session, while result 2 deletes
                // every local message under session id 5; the row is removed from the list only
                // when that succeeds, and the toasts show only in debug builds.
                if (integer == 1) {
                    //删除该订阅会话
                    chatDataManager.deleteSubsSession(sUserId, new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleDone((Boolean) o);
                        }

                        public void handleDone(Boolean data) {
                            removeMessageFromList(msgInfo, position);
                            if (Logger.isDebug) {
                                ToastUtil.showSuccessToast("删除成功！");
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (Logger.isDebug) {
                                ToastUtil.showSuccessToast("删除失败！");
                            }
                        }
                    });
                } else if (integer == 2) {
                    chatDataManager.deleteLocalMessages(5L, 1, new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleDone((Boolean) o);
                        }

                        public void handleDone(Boolean data) {
                            removeMessageFromList(msgInfo, position);
                            if (Logger.isDebug) {
                                ToastUtil.showSuccessToast("删除成功！");
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (Logger.isDebug) {
                                ToastUtil.showSuccessToast("删除失败！");
                            }
                        }
                    });
                } else if (integer == 0) {
                    removeMessageFromList(msgInfo, position);
                    // Result 0 removes the row and always shows the success toast.
                    ToastUtil.showSuccessToast("删除成功！");
                }
            }
        }.execute();
    }

    //从UI中移除消息
    public void removeMessageFromList(SingleTalkModel msgInfo, int position) {
        // Fragment已销毁，放弃处理
        if (!canUpdateUi()) {
            return;
        }
        chatAdapter.removeModel(msgInfo, position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the base title bar's back button when the caller asked for no back icon; it does
        // nothing if either view is missing.
        if (!(getTitleBar() == null || getTitleBar().getBackButton() == null)) {
            if (!this.showBackIcon) {
                getTitleBar().getBackButton().setVisibility(View.GONE);
            }
        }
    }

    // ==================== 埋点辅助方法 ====================

    /** 接收按钮点击埋点 */
    private void trackReceiveClick(boolean currentlyReceived) {
        // Records the receive-button tap with the button label passed in, on the news comment page
        // id, with this page's request id.
        new ZalviDorManager.TraceBuilder()
                .click(43887)
                .put("currPage", "newsCommentPage")
                .put("Item", currentlyReceived ? "已接收" : "接收")
                .put("xmRequestId", xmRequestId)
                .createTrace();
    }

    /**
     * 上报可见区域消息曝光（9931 / 9934）
     * 在滚动停止及页面恢复时调用
     */
    private void reportVisibleMessages() {
        if (chatListView == null || chatAdapter == null || chatAdapter.getModels() == null
                || chatAdapter.getModels().size() <= 0) {
            return;
        }
        // Delayed 200 ms so the visible positions reflect the settled layout; no record of
        // reported rows is kept, so each call reports every visible row again.
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisible = chatListView.getFirstVisiblePosition();
                int lastVisible = chatListView.getLastVisiblePosition();
                if (firstVisible < 0) firstVisible = 0;
                // Clamps to the model list, because the list may report positions past the last
                // model; for example, 10 models and lastVisible 11 give 9.
                if (lastVisible > chatAdapter.getModels().size() - 1) {
                    lastVisible = chatAdapter.getModels().size() - 1;
                }
                for (int i = firstVisible; i <= lastVisible; i++) {
                    SingleTalkModel msg = chatAdapter.getModels().get(i);
                    if (msg == null) continue;
                    // Pages opened from a subscription message card use one trace id and field
                    // set, and all other pages the other, with the session uid added.
                    if (fromSubsMsgCard) {
                        new ZalviDorManager.TraceBuilder().
                                setMetaId(9931).
                                setServiceId("slipPage").
                                put("noticeType", "" + msg.notifyType).
                                put("senderName", "" + msg.mSenderName).
                                put("senderId", "" + msg.mSenderUid).
                                put("xmRequestId", xmRequestId).
                                put("contentType", "message").
                                put("contentId", "" + msg.mMsgId).
                                put("msgID", "" + msg.mMsgId).
                                put("msgToken", "" + msg.mUniqueId).
                                put("currPosition", "" + i).
                                put("currPage", "newsChatPage").createTrace();
                    } else {
                        new ZalviDorManager.TraceBuilder().
                                setMetaId(9934).
                                setServiceId("slipPage").
                                put("msgID", "" + msg.mMsgId).
                                put("senderId", "" + msg.mSenderUid).
                                put("xmRequestId", xmRequestId).
                                put("contentType", "message").
                                put("contentId", "" + msg.mMsgId).
                                put("currPosition", "" + i).
                                put("noticeType", "" + msg.notifyType).
                                put("imSessionUID", "" + msg.mSessionId).
                                put("senderName", msg.mSenderName).
                                put("msgToken", "" + msg.mUniqueId).
                                put("currPage", "newsChatPage").
                                createTrace();
                    }
                }
            }
        }, 200);
    }
}
