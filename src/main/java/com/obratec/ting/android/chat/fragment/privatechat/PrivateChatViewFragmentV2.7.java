package com.obratec.ting.android.chat.fragment.privatechat;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.view.ChatHorizontalScrollView;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatSupportActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.zalvidor.TraceBuilder;

import app.audio.AudioRecorder;
import app.audio.FocusPlayer;
import app.audio.RecordDialogManager;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import chatmanager.ChatMessageManager;
import chatmsg.ChatMessageListener;
import app.resources6.ViewIds;
import app.progress.ConfirmDialogBuilder;
import invite.InviteViewModel;
import app.navigation2.ItingIntentHandler;
import java.util.Collections;
import login.UserInfoManager;
import app.player3.MediaPlayerController;
import network.NetworkUtils;
import app.notice.AnchorPhotoViewer;
import app.player.media.PlayerEventListener;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.support2.ReportReasons;
import app.support2.UrlUtil;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener, PlayerEventListener, ActivityResultCallback, PrivateChatViewAdapterV2.VoteActionListener {

    private static final int WHAT_PUSH_OPERATION = 1;
    private static final int WHAT_UPDATE_TIME = 2;
    protected ChatListView chatListView;
    protected PrivateChatViewAdapterV2 chatAdapter;
    protected ChatKeyboardLayout keyboardLayout;
    protected boolean canLoadMore = true;
    private RecordDialogManager chatDataHelper;
    private AudioRecorder audioPlayer;
    private ChatMessageManager chatManager;
    private long targetUid;
    private long myUid;
    private String chatName;
    private MessageHandler messageHandler;
    private boolean hasMore;
    private int pageIndex;

    private String draftText;
    private boolean hasPendingTask = false;
    private int messageCount;
    private MediaPlayerController amrPlayer;

    private View contentView;
    private boolean isExpanded = false;
    private XmLottieAnimationView lottieView;
    private RoundImageView avatarView;
    private FrameLayout frameLayout;
    private ImageView emoticonImage;
    private ImageView imageView;
    private LinearLayout firstRow;
    private LinearLayout rightLayout;
    private TextView descriptionView;
    private TextView locationText;
    private TextView ageText;
    private TextView homepageText;
    private ImageView arrowImage;
    private ChatHorizontalScrollView emotionScrollView;
    private String avatarUrl;
    private LinearLayout photoContainer;
    private ImageView cardBackground;
    private boolean hasAutoExpanded = false;
    private boolean isHistoryLoaded = false;
    private boolean isLoadingHistory;
    private volatile long playingMsgId = 0L;
    private AnchorPhotoViewer actionHelper;
    private boolean isBlocked = false;
    private ImageView floatImage;
    private android.support.rastermill.FrameSequenceDrawable gifDrawable;
    private InviteViewModel inviteManager;
    private boolean isInitialized;
    private boolean inputFocused = false;
    private String pendingPicPath;
    private boolean isReporting = false;
    private SafetyReminderLayout safetyReminderLayout;
    private TextView reminderText;
    private ImageView reminderCloseIcon;
    private boolean deleteLocalOnly = false;

    private boolean isRefreshing = false;

    private String draftCache = "";

    /**
     * Handler bound to the Looper passed in. msg.what selects the operation, and arg1 carries the
     * message type for WHAT_PUSH_OPERATION.
     */
    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            final int messageType = msg.arg1;
            switch (msg.what) {
                case WHAT_PUSH_OPERATION: {
                    handleArgOne(PrivateChatViewFragmentV2.this, messageType);
                    break;
                }
                case WHAT_UPDATE_TIME: {
                    // obj carries the time as a Long, or is null
                    long date = msg.obj != null ? (Long) msg.obj : 0L;
                    // A missing time reaches handleTimeUpdate as 0, so that method has to accept
                    // 0.
                    handleTimeUpdate(PrivateChatViewFragmentV2.this, date);
                    break;
                }
            }
        }
    }

    /**
     * Wires the message list: a touch listener, the adapter (created once) and a scroll listener
     * that pages in older messages.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupChatList() {

        chatListView = (ChatListView) findViewById(ViewIds.chat_listview_groupchat_view);
        // Returning false leaves the touch unconsumed, so the list still scrolls and rows still
        // get clicks. The listener only clears the selection and hides the keyboard.
        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PrivateChatViewAdapterV2 adapter = chatAdapter;
                if (adapter != null) {
                    adapter.dismissSelection();
                }
                // keyboardLayout is used without a null check, so it must be assigned before the
                // first touch on the list.
                keyboardLayout.hideKeyboard();
                return false;
            }
        });

        // The adapter is built only on the first call. Later calls keep the existing adapter and
        // its messages but install fresh touch and scroll listeners.
        if (chatAdapter == null) {
            chatAdapter = new PrivateChatViewAdapterV2(this, getActivity(), myUid, targetUid, null, hasMore);
            // draftCache starts as "" rather than null, so the adapter never gets a null id from
            // here.
            chatAdapter.setRequestId(draftCache);
            // Callbacks are attached before setAdapter, so the first bind already has its
            // listeners.
            setupAdapterCallbacks();
            chatListView.setAdapter(chatAdapter);
            chatAdapter.setVoteListener(this);
        }

        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading older messages is tried on every scroll-state change while row 0 is
                // visible. canLoadMore set to false stops it entirely.
                if (chatListView.getFirstVisiblePosition() == 0) {
                    if (!canLoadMore) {
                        return;
                    }
                    // Which of the two refreshes runs depends on isSyncing at the moment the top
                    // is reached.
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
                // The voice hint is shown only once scrolling has settled, not while dragging or
                // flinging.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    callShowVoiceHint(PrivateChatViewFragmentV2.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Every row callback goes through the fragment's static helpers, passing the fragment
     * explicitly. Nothing is attached if the adapter is still null.
     */
    private void setupAdapterCallbacks() {

        PrivateChatViewAdapterV2 adapter = chatAdapter;
        if (adapter != null) {
            adapter.setActionListener(new PrivateChatViewAdapterV2.ItemActionListener() {
                @Override
                public void onOpenUrl(String url) {
                    // A null or empty url is ignored. iting urls go through a push model, urls
                    // starting with "http" (which includes "https") open a web page, and anything
                    // else is dropped.
                    if (!TextUtils.isEmpty(url)) {
                        if (UrlUtil.isItingUrl(url)) {
                            final PushModel pushModel = ItingIntentHandler.buildPushModel(Uri.parse(url), "");
                            // This one push type opens the model's url as a web page instead of
                            // going through the main router.
                            if (pushModel.messageType == 14) {
                                forwardOpenWebPage(PrivateChatViewFragmentV2.this, pushModel.url);
                            } else {
                                // A router failure is only printed, so the click then has no
                                // visible effect.
                                try {
                                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction_2().handleITing(mActivity, Uri.parse(url));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (url.startsWith("http")) {
                            forwardOpenWebPage(PrivateChatViewFragmentV2.this, url);
                        }
                    }
                }

                @Override
                public void onShareCoverClick(SingleTalkModel talkModel, int position) {
                }

                @Override
                public void onFloatPicClick(String url, int position) {
                    // Shows a viewer list holding exactly this one picture, opened at index 0.
                    AnchorPhotoViewer.PhotoItem photoItem = new AnchorPhotoViewer.PhotoItem(url);
                    getPhotoViewer(PrivateChatViewFragmentV2.this).setItems(Collections.singletonList(photoItem));
                    getPhotoViewer(PrivateChatViewFragmentV2.this).showImage(0, chatListView);
                }

                @Override
                public void onResendClick(SingleTalkModel talkModel, int position) {
                    PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                    // Resend runs only for a row still inside the adapter's range and with this
                    // send status. The position is not checked for negative values here.
                    if (adapter1 != null && position < adapter1.getCount() && talkModel.mSendStatus == 1) {
                        handleTalkModelPosition(PrivateChatViewFragmentV2.this, talkModel, position);
                    }
                }

                @Override
                public void onAvatarClick(SingleTalkModel talkModel, int position) {
                    // Opens the peer when the peer sent the message, and the anchor id in every
                    // other case, including the user's own messages.
                    long targetUid = talkModel.mSenderUid == PrivateChatViewFragmentV2.getPeerUid(PrivateChatViewFragmentV2.this) ? PrivateChatViewFragmentV2.getPeerUid(PrivateChatViewFragmentV2.this) : PrivateChatViewFragmentV2.getAnchorId(PrivateChatViewFragmentV2.this);
                    callScrollToMessage(PrivateChatViewFragmentV2.this, targetUid);
                }

                @Override
                public void onVoicePlayClick(SingleTalkModel talkModel, int position, PrivateChatViewAdapterV2.ChatItemHolder holder) {
                    callOnMessageLongClick(PrivateChatViewFragmentV2.this, talkModel, position, holder);
                }

                @Override
                public boolean onMsgLongClick(SingleTalkModel talkModel, int position) {
                    PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                    // Same upper bound check as resend. A long click never consumes the event,
                    // because it always returns false.
                    if (adapter1 != null && position < adapter1.getCount()) {
                        handleTalkModelPosition(PrivateChatViewFragmentV2.this, talkModel, position);
                    }
                    return false;
                }

                @Override
                public void onShareContentClick(SingleTalkModel talkModel, int position) {
                    // postLastMessage runs before routing, so it happens even when the share link
                    // fails to open.
                    postLastMessage();
                    try {
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction_2().handleITing(mActivity, Uri.parse(talkModel.mShareLinkModel.schemaUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onVoiceLongClick(SingleTalkModel talkModel, int position) {
                    PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                    if (adapter1 != null && position < adapter1.getCount()) {
                        handleTalkModelPosition(PrivateChatViewFragmentV2.this, talkModel, position);
                    }
                }

                @Override
                public void onPictextClick(SingleTalkModel talkModel, int position) {
                    if (talkModel.mItingMsgInfo != null) {
                        String url = talkModel.mItingMsgInfo.itingUrl;
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction_2().handleITing(mActivity, Uri.parse(url));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onPopupMenuAction(String action, SingleTalkModel talkModel, int position) {
                    // The row is looked up again from the adapter at this position rather than
                    // taken from talkModel, so the action applies to whatever item currently sits
                    // there. Out-of-range positions do nothing, and the selection stays.
                    if (position >= 0 && position < PrivateChatViewFragmentV2.this.chatAdapter.getCount()) {
                        SingleTalkModel updateMsg = (SingleTalkModel) PrivateChatViewFragmentV2.this.chatAdapter.getMessageList().get(position);
                        // Actions are matched against their literal menu labels, so a label
                        // changed in the menu must change here too.
                        if (TextUtils.equals(action, "删除")) {
                            callConfirmDeleteMessage(PrivateChatViewFragmentV2.this, updateMsg, position);
                        } else if (TextUtils.equals(action, ReportReasons.getReportReason("Message"))) {
                            PrivateChatViewFragmentV2.reportMessage(PrivateChatViewFragmentV2.this, updateMsg);
                        } else if (TextUtils.equals(action, "重新发送")) {
                            // Resend is picked by message type. Types without a branch are
                            // ignored.
                            int msgType = updateMsg.mMsgType;
                            if (msgType == 1) {
                                forwardResendVoice(PrivateChatViewFragmentV2.this, updateMsg);
                            } else if (msgType == 2) {
                                forwardResendPicture(PrivateChatViewFragmentV2.this, updateMsg);
                            } else if (msgType == 7 && updateMsg.mDIYType == 3) {
                                forwardResendVoiceAlt(PrivateChatViewFragmentV2.this, updateMsg);
                            } else if (msgType == 3) {
                                forwardResendAudio(PrivateChatViewFragmentV2.this, updateMsg);
                            }
                        } else if (TextUtils.equals(action, "收藏表情")) {
                            // For picture messages the thumbnail falls back to the full url when
                            // the small url is empty. The animated flag comes from a
                            // case-sensitive ".gif" suffix.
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
                                // Other types build the emotion from the full picture url. Any
                                // exception means nothing is collected.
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
                        // The selection is cleared after every in-range action, including labels
                        // that match no branch.
                        PrivateChatViewAdapterV2 adapter1 = chatAdapter;
                        if (adapter1 != null) {
                            adapter1.dismissSelection();
                        }
                    }
                }

                @Override
                public void onNoticeItemClick(long messageId) {
                    callScrollToMessage(PrivateChatViewFragmentV2.this, messageId);
                }

                @Override
                public void onNoticeOpen(SingleTalkModel talkModel, int position) {
                    // The row is marked open locally before the manager call, so it shows as open
                    // even if that call fails.
                    talkModel.mNoticsAndSubMsgIsOpen = true;
                    getChatManager(PrivateChatViewFragmentV2.this).openNoticeMessage(talkModel.mMsgId, getAnchorId(PrivateChatViewFragmentV2.this));
                }

                @Override
                public void onMsgClick(SingleTalkModel talkModel, int position) {
                    callRetryMessage(PrivateChatViewFragmentV2.this, talkModel, position);
                }

                @Override
                public void onInviteCardClick(SingleTalkModel talkModel, int position) {
                    if (getInviteViewModel(PrivateChatViewFragmentV2.this) != null && talkModel != null) {
                        SingleTalkModel.Invite1v1CardInfo invite1v1CardInfo = talkModel.mInvite1v1CardInfo;
                        // Acts only on a card that is still inviting and has a positive invite id.
                        // The anchor path is taken when the card's anchor is the logged-in user,
                        // and only the user path records a trace.
                        if (invite1v1CardInfo != null && invite1v1CardInfo.isInviting() && invite1v1CardInfo.inviteId > 0) {
                            if (invite1v1CardInfo.anchorId == UserInfoManager.getUid2()) {
                                getInviteViewModel(PrivateChatViewFragmentV2.this).onAnchorInviteClick(invite1v1CardInfo.inviteId);
                            } else {
                                getInviteViewModel(PrivateChatViewFragmentV2.this).onUserInviteClick(invite1v1CardInfo.inviteId);
                                new TraceBuilder().click_2(100112).put_2("anchorId", invite1v1CardInfo.anchorId + "").put_2("userId", invite1v1CardInfo.userId + "").createTrace();
                            }
                        }
                    }
                }

                @Override
                public void onInviteTipsClick(SingleTalkModel talkModel, int position) {
                    if (getInviteViewModel(PrivateChatViewFragmentV2.this) != null) {
                        long inviteUserId = PrivateChatViewFragmentV2.getPeerUid(PrivateChatViewFragmentV2.this);
                        // Defaults to the peer. A tips entry with a positive userId overrides it.
                        if (talkModel.mInvite1v1TipsInfo != null && talkModel.mInvite1v1TipsInfo.userId > 0) {
                            inviteUserId = talkModel.mInvite1v1TipsInfo.userId;
                        }
                        getInviteViewModel(PrivateChatViewFragmentV2.this).inviteUser(inviteUserId);
                    }
                }

                @Override
                public void onPicLoaded(SingleTalkModel talkModel, int index) {
                    // The pending picture matches if any one of its local path, full url or small
                    // url equals it. Clearing it afterwards makes this run once per pending
                    // picture.
                    if (PrivateChatViewFragmentV2.getTargetName(PrivateChatViewFragmentV2.this) != null && talkModel.mPicMsgInfo != null && (PrivateChatViewFragmentV2.getTargetName(PrivateChatViewFragmentV2.this).equals(talkModel.mPicMsgInfo.localPicPath) || PrivateChatViewFragmentV2.getTargetName(PrivateChatViewFragmentV2.this).equals(talkModel.mPicMsgInfo.fullPicUrl) || PrivateChatViewFragmentV2.getTargetName(PrivateChatViewFragmentV2.this).equals(talkModel.mPicMsgInfo.smallPicUrl))) {
                        PrivateChatViewFragmentV2.updateLastItem(PrivateChatViewFragmentV2.this);
                        PrivateChatViewFragmentV2.setPendingPicPath(PrivateChatViewFragmentV2.this, null);
                    }
                }
            });
        }
    }

    static void callConfirmDeleteMessage(PrivateChatViewFragmentV2 fragment, SingleTalkModel item, int position) {
        fragment.confirmDeleteMessage(item, position);
    }

    static void updateModelView(PrivateChatViewFragmentV2 fragment, SingleTalkModel updateMsg) {
        fragment.updateVoteMessage(updateMsg);
    }

    private void bindPersonCardViews() {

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

            // The background is recomputed on every layout change of the card image, so size
            // changes are picked up.
            if (cardBackground != null) {
                cardBackground.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        refreshCardBackground(PrivateChatViewFragmentV2.this);
                    }
                });
            }

            // arrowImage is optional in the layout, but homepageText is used unchecked and must be
            // present whenever the card view exists.
            if (arrowImage != null) {
                arrowImage.setOnClickListener(view -> PrivateChatViewFragmentV2.this.onRefreshClick(view));
            }
            homepageText.setOnClickListener(view -> PrivateChatViewFragmentV2.this.onScrollToBottomClick(view));
        }
    }

    static void applyModelUpdate(PrivateChatViewFragmentV2 fragment, SingleTalkModel updateMsg, int position) {
        fragment.sendNoticeMsg(updateMsg, position);
    }

    static void refreshCardBackground(PrivateChatViewFragmentV2 fragment) {
        fragment.adjustImageMatrix();
    }

    private void bindSafetyReminderViews() {

        safetyReminderLayout = (SafetyReminderLayout) findViewById(ViewIds.chat_item_safely_reminder);
        reminderText = (TextView) findViewById(ViewIds.chat_tv_content);
        reminderCloseIcon = (ImageView) findViewById(ViewIds.chat_iv_close);
    }

    private void hideSafetyReminderView() {

        loadProfileData();
    }

    static void refreshTalkState(PrivateChatViewFragmentV2 fragment) {
        fragment.loadHistoryBefore();
    }

    /**
     * Picks the voice player. When the router throws or returns null, amrPlayer keeps its earlier
     * value, and ensureAmrPlayer runs in every case.
     */
    private void initAmrPlayer(boolean useFocusPlayer) {

        if (useFocusPlayer) {
            amrPlayer = FocusPlayer.getInstance(mContext);
        } else {
            try {
                MediaPlayerController playerInstance =
                        ((ChatSupportActionRouter) BundleRouter.getActionRouter("supportchat"))
                                .getFunctionAction_2().getAmrPlayerInstance(mContext);
                if (playerInstance != null) {
                    amrPlayer = playerInstance;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ensureAmrPlayer();
    }

    private void showBlacklistDialog() {

        new ConfirmDialogBuilder<>(getActivity())
                .setTitle(R.string.chat_dialogtitle_talksetting_blacklist_add)
                .setMessage(R.string.chat_dialogmsg_talksetting_blacklist_add)
                .setOkButton(R.string.chat_talk_setting_blacklist_add, new ConfirmDialogBuilder.DialogButtonListener() {

                    @Override
                    public void onExecute() {
                        // Without a network connection only a toast is shown, and the unread badge
                        // is left as it is.
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            ToastUtil.showToast(R.string.chat_network_error);
                            return;
                        }

                        callClearUnreadBadge(PrivateChatViewFragmentV2.this);
                    }
                }).show();
    }

}
