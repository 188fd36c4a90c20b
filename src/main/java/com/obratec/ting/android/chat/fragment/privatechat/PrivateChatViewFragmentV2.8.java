package com.obratec.ting.android.chat.fragment.privatechat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.fragment.imchat.TalkSettingFragment;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.ActivitiesModel;
import com.obratec.ting.android.host.imchat.model.BaseActiveModel;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CollectionUtil;
import com.obratec.ting.android.host.view.ChatTipView;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.zalvidor.TraceBuilder;
import com.obratec.ting.android.xmutil.Logger;

import amr.AmrPlayer;
import app.audio.AudioRecorder;
import app.audio.RecordDialogManager;
import callback.ResultCallback;
import chatclient.ChatMessageManager;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.chat.bridge.SingleChatManager;
import chatmessage.ChatMessageListener;
import chatres.ChatColor;
import chatres.ChatId;
import chatres.ChatRaw;
import app.chat.util.ChatUtils;
import app.chat.util.SessionConverter;
import login.UserInfoManager;
import app.notice.AnchorPhotoViewer;
import app.notice.NoticeMenuDialog;
import app.player.media.PlayerEventListener;
import requestid.RequestIdManager;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import toolkit.UriUtil;
import userdb.ChatUserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Private one-to-one chat page with targetUid. It shows the message list, keyboard, voice
 * recording, photo sending, vote cards and the clear-history flow. Incoming messages are pushed in
 * through ChatMessageListener, and playback changes arrive through PlayerEventListener.
 */
public class PrivateChatViewFragmentV2 extends BaseFragment2
        implements ReflectiveDispatcher,
        ChatMessageListener, PlayerEventListener,
        ActivityResultCallback, PrivateChatViewAdapterV2.VoteActionListener{

    public static final String TAG;

    private static final int ARG_ONE = 1;

    private static final int ARG_TWO = 2;

    private View contentView;
    //列表
    protected ChatListView chatListView;
    //适配器
    protected PrivateChatViewAdapterV2 chatAdapter;
    //键盘
    protected ChatKeyboardLayout keyboardLayout;

    private ChatMessageManager chatManager;

    private MessageHandler messageHandler;

    private AnchorPhotoViewer actionHelper;

    private XmLottieAnimationView lottieView;

    private RoundImageView anchorAvatar;

    private FrameLayout animContainer;

    private ImageView emoticonImage;

    private FrameSequenceDrawable gifDrawable;

    private AmrPlayer amrPlayer;

    private ChatTipView tipView;

    private long lastMsgTime;
    private boolean isInitialized;
    protected boolean canLoadMore = true;
    private boolean isRefreshing;

    private long myUid;
    private long targetUid;
    private String chatName;
    private String draftText, draftText2 = "";
    //头像
    private String avatarUrl, selfAvatar;

    private int messageCount, pageIndex, keyboardState = 0;

    private boolean hasMore;

    /**
     * Volatile because the playing id may be written by player callbacks and read when posting to
     * the handler.
     */
    private volatile long playingMsgId = 0L;

    private TextView reminderText;

    private boolean inputFocused = false;

    private boolean deleteLocalOnly = false;

    private String draftCache = "";

    private class MessageHandler extends Handler {

        MessageHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            int arg1 = msg.arg1;
            switch (msg.what) {
                case ARG_TWO:
                    Object obj1 = msg.obj;
                    // A missing obj counts as time 0. Otherwise obj is unboxed as the long posted
                    // by postLastMessage.
                    long time = obj1 != null ? (long) obj1 : 0;
                    handleTimeUpdate(PrivateChatViewFragmentV2.this, time);
                    break;
                case ARG_ONE:
                    handleArgOne(PrivateChatViewFragmentV2.this, arg1);
                    break;
            }
        }
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_fra_imchat_talkview_v2;
    }

    @Override
    public int getTitleBarResourceId() {
        return ChatId.chat_title_bar;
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
        draftCache = RequestIdManager.getInstance(mContext).getRequestId();

        getSlideView().getContentView().setBackgroundColor(getResourcesSafe().getColor(
                    ChatColor.chat_color_f3f4f5_121212));

        Bundle argument = getArguments();
        if (UserInfoManager.isLoggedIn()) {
            myUid = UserInfoManager.getUid2();
        }
        if (argument != null) {
            selfAvatar = argument.getString("meHeadUrl");
            chatName = argument.getString("title");
            // Defaults when arguments are absent: targetUid -1, pageIndex -222, lastMsgTime -1.
            targetUid = argument.getLong("toUid", -1);
            hasMore = argument.getBoolean("isOfficialAccount", false);
            draftText = argument.getString("subjectTitle");
            pageIndex = argument.getInt("requestCode", -222);
            avatarUrl = argument.getString("avatar_url");
            lastMsgTime = argument.getLong("loginMsgId", -1);
            isRefreshing = argument.getBoolean("showBackIcon", true);
            // 当前处于部分会话详情页
            deleteLocalOnly = argument.getBoolean("is_subs_session", false);
        }
        // Bound to the main looper so handleMessage and its UI updates always run on the UI
        // thread.
        messageHandler = new MessageHandler(Looper.getMainLooper());
        updateTitleBar();
        actionHelper = new AnchorPhotoViewer(getActivity());
        // Only a positive loginMsgId marks the page as initialized; the default -1 leaves it
        // false.
        isInitialized = lastMsgTime > 0;
        // Without a passed avatar, the logged-in user's small logo is used. It falls back to an
        // empty string when no logo exists, and stays null if there is no login info.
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
        chatManager = SingleChatManager.getInstance(mContext)
                        .obtainClientWithForeground(this, true);
        // With no title, the peer uid is shown, for example "10086".
        updateTitle(TextUtils.isEmpty(chatName) ? targetUid + "" : chatName);
        setupChatList();//设置列表
        initKeyboard();
        observeViewModels();
        bindSafetyReminderViews();
        bindPersonCardViews();
        // Recorder setup failures are caught so the chat history below still loads.
        try {
            initVoiceRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadChatHistory();
    }

    private void showAnchorGif() {
        if (animContainer == null || emoticonImage == null) {
            return;
        }
        animContainer.setVisibility(View.VISIBLE);
        // A drawable already decoded is reused instead of decoding the resource again.
        if (gifDrawable != null) {
            gifDrawable.setLoopBehavior(2);
            emoticonImage.setImageDrawable(gifDrawable);
            gifDrawable.start();
            return;
        }
        // 加载 GIF
        AnimatedImageLoader.decodeResource(this.mContext.getResources(),
                ChatRaw.chat_anchor_living_gif,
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
                        // Decoding finishes asynchronously. The result is dropped if the page can
                        // no longer update UI or the container was hidden meanwhile. It is cached
                        // only when shown.
                        if (animContainer == null || animContainer.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        gifDrawable = drawable;
                        drawable.setLoopBehavior(2);
                        emoticonImage.setImageDrawable(drawable);
                        drawable.start();
                    }
                });
    }

    static void refreshList(PrivateChatViewFragmentV2 fragment){
        fragment.loadHistoryAfter();
    }

    static SingleTalkModel buildTalkModel(PrivateChatViewFragmentV2 fragment, List messages,
                                          boolean flag){
        return fragment.extractSubReminder(messages, flag);
    }

    // 初始化录音管理
    private RecordDialogManager voiceController;
    private boolean isNoticeMixed;
    private AudioRecorder audioPlayer;
    private void initVoiceRecord() {
        audioPlayer = AudioRecorder.create(this.mContext);
        voiceController = new RecordDialogManager(this.getActivity(), (ViewGroup) this.mContainerView);
        this.audioPlayer.setListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onDiscarded(String recordPath) {
                Logger.i("record", "onCancel");
                // A discarded recording's file is deleted so cancelled clips do not pile up in
                // storage.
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
                    // Recording length decides the outcome. Under 1000 ms it is discarded as too
                    // short. From 1000 to 59,999 ms it is sent straight away. At 60,000 ms or more
                    // the dialog is paused and the clip is still sent. So 999 ms is dropped, 1000
                    // ms and 59,999 ms are sent normally, and 60,000 ms takes the too-long path.
                    if (recordTime < 1000) {
                        Logger.i("record", "too short");
                        voiceController.cancelDialog();
                        if (PrivateChatViewFragmentV2.this.getView() != null) {
                            // The dialog is removed 500 ms later so the cancel state stays visible
                            // briefly. It is kept if isPendingScroll reports true when the delay
                            // runs, and nothing is posted once the view is gone.
                            PrivateChatViewFragmentV2.this.getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceController != null) {
                                        if(!isPendingScroll(PrivateChatViewFragmentV2.this)){
                                            voiceController.removeDialog();
                                        }
                                    }
                                }
                            }, 500L);
                        }

                    } else if (recordTime < 60000) {
                        voiceController.removeDialog();
                        handleSessionText(PrivateChatViewFragmentV2.this, recordPath, recordTime);
                    } else {
                        Logger.i("record", "too long");
                        voiceController.pauseDialog();
                        if (PrivateChatViewFragmentV2.this.getView() != null) {
                            // Same 500 ms delayed removal as the too-short case, but the clip is
                            // still sent below.
                            PrivateChatViewFragmentV2.this.getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (voiceController != null) {
                                        if(!isPendingScroll(PrivateChatViewFragmentV2.this)){
                                            voiceController.removeDialog();
                                        }
                                    }
                                }
                            }, 500L);
                        }
                        handleSessionText(PrivateChatViewFragmentV2.this, recordPath, recordTime);
                    }
                }
            }

            @Override
            public void onProgress(int currentTotal, long costMills) {
                Logger.i("record", "onRecording," + costMills);
                if (getChatManager(PrivateChatViewFragmentV2.this) != null && voiceController != null) {
                    // Progress bands: below 50,000 ms the dialog shows the level, from 50,000 to
                    // 59,999 ms it shows a countdown, and at 60,000 ms recording is stopped and
                    // the page becomes slideable again. This cap matches the 60,000 ms limit in
                    // onStopped.
                    if(costMills >= 60000){
                        getChatManager(PrivateChatViewFragmentV2.this).stop();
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
                // If isMessagesMerged is true when recording starts, the recording is discarded at
                // once and no dialog is shown.
                if(isMessagesMerged(PrivateChatViewFragmentV2.this)){
                    getChatManager(PrivateChatViewFragmentV2.this).discard();
                    setNoticeShown(PrivateChatViewFragmentV2.this, false);
                }else{
                    if (voiceController != null) {
                        voiceController.showDialog();
                    }
                }
            }
        });
    }

    private void markMessageFailed(long uniqueId) {
        if (chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }
        List<SingleTalkModel> messageList = this.chatAdapter.getMessageList();
        for (int i = 0; i < messageList.size(); i++) {
            SingleTalkModel entity = messageList.get(i);
            // Status 2 marks a message still sending; it becomes 1 here. Only the first matching
            // pending entry is changed, and entries with other statuses are left alone.
            if (entity.mUniqueId == uniqueId && entity.mSendStatus == 2) {
                entity.mSendStatus = 1;
                this.chatAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    static void dispatchSend(PrivateChatViewFragmentV2 fragment, String noticeCardContent){
        fragment.handleCardStatusUpdate(noticeCardContent);
    }

    private void markMessageSent(long uniqueId, long msgId, String msgContent) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (chatAdapter == null || chatAdapter.getCount() == 0) {
            return;
        }
        for (SingleTalkModel entity : chatAdapter.getMessageList()) {
            // Only a pending (status 2) entry with this uniqueId is switched to 0 and given the
            // server msgId and content. It is also registered with addSentMsgId.
            if (entity.mUniqueId != uniqueId || entity.mSendStatus != 2) {
                continue;
            }
            entity.mSendStatus = 0;
            entity.mMsgId = msgId;
            entity.mMsgContent = msgContent;
            chatAdapter.addSentMsgId(msgId);
            chatAdapter.notifyDataSetChanged();
            break;
        }
        // After sending, the peer's stored reply flag is advanced: 1 becomes 2, and -1 becomes 0.
        // Any other value is left unchanged.
        ChatIMUserInfo userInfo = ChatUserInfoManager.getInstance(mContext).queryUserInfo(targetUid, false);
        if (userInfo != null) {
            int isReplied = userInfo.isReplied;
            if (isReplied == 1) {
                Logger.d("chatdev--test", "将打招呼会话更新为互相发言的");
                userInfo.isReplied = 2;
                ChatUserInfoManager.getInstance(mContext).updateUserInfo(userInfo);
                // Returning here skips the -1 check, which cannot match anyway once the value was
                // 1.
                return;
            }
            if (isReplied == -1) {
                userInfo.isReplied = 0;
                ChatUserInfoManager.getInstance(mContext).updateUserInfo(userInfo);
            }
        }
    }

    @Override
    public void onReceiveMessages(final List<IMMessage> newItems) {
        // Only messages the current user sent are handled here, such as ones from another device.
        // They must have session type 1, belong to targetUid, not be retracted, and have a
        // uniqueId not already in the adapter. The adapter lookup keeps locally echoed sends from
        // appearing twice.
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
                        // The list only scrolls to the newest message if it was already at the
                        // bottom, so reading older history is not interrupted.
                        if (isListAtBottom()) {
                            scrollToLatest();
                        }
                    }
                }
            }
        }
    }

    protected void openTalkSetting(View view, long sessionId) {
        TalkSettingFragment fragment = TalkSettingFragment.newInstance(sessionId,
                TextUtils.isEmpty(draftText2) ? "这个人很神秘，什么都没有留下" : draftText2);
        fragment.setClearChatListener(talkSettingListener);
        startFragment(fragment, view);
    }

    protected void openAnchorSpace(long anchorId) {
        try {
            MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
            // The anchor space page is built through the "main" action router; any failure there
            // is caught and the page simply does not open.
            BaseFragment fragment = router.getFragmentAction().newAnchorSpaceFragment(anchorId, -1);
            if (fragment != null) {
                this.startFragment(fragment);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setKeyboardState(int i) {
        this.keyboardState = i;
    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPlayStart2() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayPause2() {
        // While input has focus, the chat state and auto-play are left unchanged when playback
        // pauses.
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

    public void postLastMessage() {
        if (messageHandler == null) {
            return;
        }
        // Sends the currently playing message id to the main-thread handler as an ARG_TWO message.
        Message postMsg = messageHandler.obtainMessage(ARG_TWO);
        postMsg.obj = playingMsgId;
        postMsg.sendToTarget();
    }

    private String draftText3;

    public String createPhotoPath(){
        // The file name is the current time in milliseconds plus ".jpg". Request code 10 must
        // match the check in onActivityResult.
        File photo = CollectionUtil.getImageCacheFile(System.currentTimeMillis() + ".jpg");
        DeviceUtil.takePhotoWithCameraPermission(this.mActivity, UriUtil.getUriForFile(photo), 10);
        return photo.getPath();
    }

    @Override
    public void onActivityResult(int requestCode, Intent intent) {
        if(requestCode == 10){
            try{
                // A failure saving the image is caught so the image message below is still sent.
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
        // The vote is only applied and traced when the active info is a vote with a non-null item
        // list.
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

    public void updateMessage(SingleTalkModel chatModel, int position) {
        if(!canUpdateUi()){
            return;
        }
        // The message and any reminder tied to it are both removed before the list redraws.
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
                    // Only the "删除" entry performs an action; every choice first closes the menu.
                    if (!key.equals("删除")) {
                        return;
                    }
                    deleteMessage(PrivateChatViewFragmentV2.this, chatModel, position);
                }
            });
            menu.show();
            // The row selection is cleared as soon as the menu opens, not when an item is chosen.
            if (chatAdapter != null) {
                chatAdapter.dismissSelection();
            }
        }
    }

    protected void clearChatHistory(){
        // Nothing happens when the list is empty or the adapter is not ready.
        if(chatAdapter == null || chatAdapter.getCount() <= 0){
            return;
        }
        chatManager.clearSession(targetUid, 1, null);
        chatManager.deleteLocalMessages(targetUid, 1, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                chatAdapter.clearMessages();
                // Server-side deletion uses the newest message time as its cutoff, or the current
                // time when that is not positive. For example, a max time of 0 becomes
                // System.currentTimeMillis().
                getMessageService(PrivateChatViewFragmentV2.this).deleteMessagesBefore(
                        getPeerUid(PrivateChatViewFragmentV2.this), 1,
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

    protected TalkSettingFragment.ClearChatListener talkSettingListener = new TalkSettingFragment.ClearChatListener() {
        @Override
        public void onClearChat(long sessionId) {
            clearChatHistory();
        }
    };
}
