package com.obratec.ting.android.chat.fragment.privatechat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatKeyboard.media.MediaBean;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.fragment.emotion.EditCollectedEmotionFragment;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.SubReminderMsgModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.zalvidor.ZalviDorApi;
import com.obratec.ting.android.xmutil.Logger;
import ap.ChatMessageListener;
import app.permissions.PermissionMaps;
import live.privatechat.PrivateChatAcceptResult;
import live.privatechat.PrivateChatInviteResult;
import live.privatechat.PrivateChatViewModel;
import fk.StoragePaths;
import app.chat.callback.ChatContactManager;
import app.stats2.ToastUtil;
import app.ui.util.TitleBar;
import app.chat.util.SessionFilter;
import pk.ChatMessageManager;
import app.player.media.PlayerEventListener;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.router.BundleRouter;
import app.resources6.DrawableIds;
import app.resources6.HostColorIds;
import app.resources6.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Private chat screen.
 */
public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener, PlayerEventListener, ActivityResultCallback, PrivateChatViewAdapterV2.VoteActionListener {

    public static final String TAG;
    private View contentView;
    private XmLottieAnimationView lottieView;
    private ChatMessageManager chatManager;

    protected boolean canLoadMore = true;

    private long targetUid;
    private long myUid;
    private int pageIndex;
    private boolean hasMore;
    private String selfAvatar;
    private String avatarUrl;
    private String draftText;
    private String pendingText = "";

    protected ChatKeyboardLayout keyboardLayout;
    protected ChatListView chatListView;
    protected PrivateChatViewAdapterV2 chatAdapter;
    private PrivateChatViewModel inviteManager;
    private long lastMsgTime;
    private boolean isInitialized;

    private boolean canLoadMore2 = true;

    private boolean isHistoryLoaded = false;

    private boolean deleteLocalOnly = false;

    private String pendingPicPath;
    private String extraInfo;
    private SafetyReminderLayout safetyReminderLayout;
    private TextView reminderTextView;
    private ImageView reminderCloseView;

    /**
     * Runs on the looper it is given; what 1 hands arg1 to handleArgOne, what 2 hands a time in
     * obj to handleTimeUpdate, and any other what is ignored.
     */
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
                // A what 2 message without obj is treated as time 0 rather than failing; a
                // non-Long obj would throw a ClassCastException here.
                long time = obj != null ? ((Long) obj).longValue() : 0L;
                handleTimeUpdate(PrivateChatViewFragmentV2.this, time);
                return;
            }
            handleArgOne(PrivateChatViewFragmentV2.this, arg1);
        }
    }

    /**
     * Initializes the Keyboard; input is hidden for special sessions.
     */
    private void initKeyboard() {
        keyboardLayout = (ChatKeyboardLayout) findViewById(ViewIds.chat_keyboard_layout);
        boolean isSpecialSession = SessionFilter.isSpecialSessionOfType(targetUid, 1);
        // Special sessions of type 1 turn canLoadMore2 off before the early return below, so it
        // holds its value whether or not the input is shown.
        canLoadMore2 = !isSpecialSession;
        // Special sessions and delete-local-only sessions get no input area, and their media
        // entries and keyboard listeners are never set up.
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
        ArrayList<MediaBean> mediaBeans = new ArrayList<>();
        MediaBean.MediaListener mediaListener = new MediaBean.MediaListener() {
            @Override
            public void onMediaClick(int id) {
                switch (id) {
                    case 0:
                        if (keyboardLayout != null) {
                            keyboardLayout.hideKeyboard();
                        }
                        // Opens the picker with 9 as both of its numeric limits and this fragment
                        // as the finish callback, so the picked images come back through this
                        // class.
                        BaseFragment2 fragment = ImageMultiPickFragment.newInstance(9, 9, "\u53d1\u9001");
                        fragment.setCallbackFinish(PrivateChatViewFragmentV2.this);
                        startFragment(fragment);
                        break;
                    case 1:
                        boolean isAnchorInLiveVideoRoom = false;
                        // Any failure to reach the live router or its function action counts as
                        // "not in a video room", so the camera stays usable.
                        try {
                            LiveActionRouter router = (LiveActionRouter) BundleRouter.getActionRouter("live");
                            isAnchorInLiveVideoRoom = router.getFunctionAction().isAnchorInLiveVideoRoom();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The camera is refused while the user is an anchor in a live video room,
                        // before any permission request.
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
                                // sendImage runs only after the image permission set is granted,
                                // with a fresh path from createPhotoPath.
                                sendImage(PrivateChatViewFragmentV2.this, createPhotoPath());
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
        // The ids 0 and 1 given here must match the switch cases in onMediaClick above.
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
        // A null or whitespace-only draft leaves the input empty; any other draft is wrapped in
        // the full-width brackets, so "abc" becomes "【abc】".
        keyboardLayout.setInputContent(draftText == null || "".equals(draftText.trim()) ? "" : "\u3010" + draftText + "\u3011");
        keyboardLayout.setOnChatKeyBoardListener(new ChatKeyboardLayout.OnChatKeyBoardListener() {
            @Override
            public void onInputTextChanged(String inputText) {
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                // The popped state is read from the layout rather than derived from height, and is
                // false once the layout is gone.
                boolean keyboardShown = keyboardLayout != null && keyboardLayout.isKeyboardPopped();
                Logger.d(TAG, "onKeyboardHeightChanged height=" + height + ", state=" + (keyboardLayout == null ? -1 : keyboardLayout.getKeyboardState()) + ", keyboardShown=" + keyboardShown);
                setKeyboardPopped(PrivateChatViewFragmentV2.this, keyboardShown);
            }

            @Override
            public boolean onLeftIconClicked(View v) {
                new ZalviDorApi.Trace().click(100113)
                        .put("userId", "" + getPeerUid(PrivateChatViewFragmentV2.this))
                        .createTrace();
                ChatIMUserInfo userInfo = ChatContactManager.getInstance(mContext).getCachedUserInfo(getPeerUid(
                        PrivateChatViewFragmentV2.this), false);
                // Returning true here consumes the click so the keyboard does not switch; it
                // switches only once the peer's cached info has isReplied 1 or 2.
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
                // Input made only of whitespace is refused with a toast and never reaches
                // handleSendText.
                if (TextUtils.isEmpty(inputText.toString().trim())) {
                    ToastUtil.showToast("\u53d1\u9001\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                handleSendText(PrivateChatViewFragmentV2.this, inputText);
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
                applyEmotion(PrivateChatViewFragmentV2.this, emotion, false);
            }
        });
        // Voice recording: press to record, slide up to cancel
        keyboardLayout.setTalkListener(new ChatKeyboardLayout.ITalkListener() {
            @Override
            public void pressTalk() {
                // The flag is cleared on press and set again on release in looseTalk, so the two
                // calls must stay paired.
                setLoaded(PrivateChatViewFragmentV2.this, false);
                // Recording starts at once only when isLoadingHistory is true; otherwise the press
                // only requests the record-audio permission and does not record.
                if (isLoadingHistory(PrivateChatViewFragmentV2.this)) {
                    setSlideAble(false);
                    // Each recording gets a random UUID name under the voice directory, so
                    // repeated presses never overwrite an earlier file.
                    getChatManager(PrivateChatViewFragmentV2.this).startRecord(StoragePaths.VOICE_DIR +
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
                // A finger more than 100 units above its start shows the cancel tip; the same -100
                // limit in looseTalk decides between cancel and finish, so both must change
                // together.
                if (sY < -100) {
                    getChatManager(PrivateChatViewFragmentV2.this).showCancelTip();
                } else {
                    getChatManager(PrivateChatViewFragmentV2.this).showRecordingTip();
                }
            }

            /**
             * @param currentY y offset of the finger when released
             */
            @Override
            public void looseTalk(float currentY) {
                setLoaded(PrivateChatViewFragmentV2.this, true);
                // When isPendingScroll is false the release does nothing else, so no record is
                // cancelled or finished and sliding is not re-enabled.
                if (!isPendingScroll(PrivateChatViewFragmentV2.this)) {
                    return;
                }
                setNoticeShown(PrivateChatViewFragmentV2.this, false);
                if (currentY < -100) {
                    getChatManager(PrivateChatViewFragmentV2.this).cancelRecord();
                } else {
                    getChatManager(PrivateChatViewFragmentV2.this).finishRecord();
                }
                // Re-enables sliding that pressTalk turned off at the start of recording.
                PrivateChatViewFragmentV2.this.setSlideAble(true);
            }
        });
        keyboardLayout.setTalkSelectorListener(new ChatKeyboardLayout.IInputTalkListener() {
            @Override
            public void onTalkSelectorClicked(final ChatKeyboardLayout.CheckPermissionCallback callback) {
                checkPermission(new LinkedHashMap<String, Integer>() {
                    {
                        put("android.permission.RECORD_AUDIO", R.string.chat_groupchat_record_permission_reject);
                    }
                }, new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        setRecordingState(PrivateChatViewFragmentV2.this, true);
                        // On specific device brands a test recording probes whether the microphone
                        // really works, since a granted permission alone may not be enough there.
                        if (DeviceUtil.isSpecificBrand() && getChatManager(PrivateChatViewFragmentV2.this) != null) {
                            try {
                                getChatManager(PrivateChatViewFragmentV2.this).testRecord();
                            } catch (Exception e) {
                                setRecordingState(PrivateChatViewFragmentV2.this, false);
                                ToastUtil.showRes(R.string.chat_groupchat_record_permission_reject);
                                if (callback != null) {
                                    callback.reject();
                                }
                            }
                        }
                        // This is also reached after the catch above has called reject, so the
                        // callback can receive both reject and hasPermission.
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

    private List<SingleTalkModel> convertMessages(List<SingleChatMessage> singleChatMessages) {
        List<SingleTalkModel> models = new ArrayList<>();
        for (SingleChatMessage chatMessage : singleChatMessages) {
            SingleTalkModel model = new SingleTalkModel(chatMessage);
            // Messages from the current user get the own avatar; every other sender gets the
            // peer's avatar.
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
        // Nothing is marked read while the adapter is null or empty; delete-local-only sessions
        // mark everything read, others mark read with argument 1.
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

    static void accessAddToBlacklist(PrivateChatViewFragmentV2 fragment) {
        fragment.addToBlacklist();
    }

    static void accessResetToTarget(PrivateChatViewFragmentV2 fragment, long messageId) {
        fragment.resetToTarget(messageId);
    }

    private void initViewModel() {
        inviteManager = new ViewModelProvider(this).get(PrivateChatViewModel.class);
        inviteManager.getEntryVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                ChatKeyboardLayout layout = keyboardLayout;
                if (layout == null) {
                    return;
                }
                // A null value from LiveData counts as hidden.
                layout.set1v1EntryVisible(Boolean.TRUE.equals(visible));
            }
        });
        inviteManager.getInviteResult().observe(this, new Observer<PrivateChatInviteResult>() {
            @Override
            public void onChanged(PrivateChatInviteResult result) {
                // Only failures that carry a message show a toast; successes and failures without
                // text stay silent.
                if (result != null && !result.isSuccess() && !TextUtils.isEmpty(result.getMessage())) {
                    ToastUtil.showToast(result.getMessage());
                }
            }
        });
        inviteManager.getAcceptResult().observe(this, new Observer<PrivateChatAcceptResult>() {
            @Override
            public void onChanged(PrivateChatAcceptResult result) {
                if (result != null) {
                    // A successful accept is only logged with its room and record ids; the UI does
                    // not change here.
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
        // The entry click listener is attached only when the keyboard layout already exists, so
        // initKeyboard has to run before this for the 1v1 entry to react.
        ChatKeyboardLayout layout = keyboardLayout;
        if (layout != null) {
            layout.setOn1v1EntryClickListener(new ChatKeyboardLayout.On1v1EntryClickListener() {
                @Override
                public void on1v1EntryClick() {
                    getInviteViewModel(PrivateChatViewFragmentV2.this).invite(getPeerUid(PrivateChatViewFragmentV2.this));
                }
            });
        }
        // Loading the config last lets the observer registered above receive the first visibility
        // value.
        inviteManager.loadEntryConfig();
    }

    static void accessMarkVoiceListened(PrivateChatViewFragmentV2 fragment, SingleTalkModel model) {
        fragment.markVoiceListened(model);
    }

    static void accessHandleMessageClick(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        fragment.handleMessageClick(model, holder);
    }

    /**
     * Shows the safety reminder bar for the given message, or hides it when there is nothing to show.
     */
    private void showSafetyReminder(final SingleTalkModel talkModel) {
        if (!canUpdateUi()) {
            return;
        }
        // A null layout or model, a reminder with no content, or one already dismissed all fall
        // through to hideSafetyReminderView.
        if (safetyReminderLayout != null && talkModel != null) {
            SubReminderMsgModel reminderModel = talkModel.mSubReminderMsgModel;
            if (reminderModel != null && !TextUtils.isEmpty(reminderModel.content) && !isReminderDismissed()) {
                View view = contentView;
                // The content view and the reminder bar are never shown together; the bar takes
                // its place.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    contentView.setVisibility(View.GONE);
                }
                reminderTextView.setText(talkModel.mSubReminderMsgModel.content);
                reminderCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSafetyReminderLayout(PrivateChatViewFragmentV2.this).setVisibility(View.GONE);
                        setReminderHeight(PrivateChatViewFragmentV2.this, 0);
                        ChatMessageManager messageService = getMessageService(PrivateChatViewFragmentV2.this);
                        SingleTalkModel model = talkModel;
                        // Closing the bar acknowledges the reminder message with the server using
                        // its message, unique and session ids.
                        messageService.sendAck(model.mMsgId, model.mUniqueId, model.mSessionId, null);
                        // The pending views are cleared 500 ms after closing, not right away.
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
                // The height is read in a posted runnable because it is still 0 until the bar has
                // been laid out after being made visible.
                safetyReminderLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = getSafetyReminderLayout(PrivateChatViewFragmentV2.this).getHeight();
                        setReminderHeight(PrivateChatViewFragmentV2.this, height);
                        // The history load is finished only once the real reminder height is
                        // known, so the list can allow for the bar.
                        if (isMessageListReady(PrivateChatViewFragmentV2.this)) {
                            finishHistoryLoad(PrivateChatViewFragmentV2.this);
                        }
                    }
                });
                hideTipView();
                return;
            }
        }
        hideSafetyReminderView();
    }

    private void setupTitleBar(TitleBar titleBar) {
        titleBar.addAction(TitleBar.ActionType.createImage(getContext(), "setting", 0, DrawableIds.chat_ic_standard_chat_setting,
                HostColorIds.host_color_111111_ffffff), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivateChatViewFragmentV2 fragment = PrivateChatViewFragmentV2.this;
                fragment.openTalkSetting(view, getPeerUid(fragment));
            }
        });
        titleBar.update();
    }

    static void accessRetryMessage(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, int position) {
        fragment.retryMessage(model, position);
    }

    static void accessRefreshChatState(PrivateChatViewFragmentV2 fragment) {
        fragment.refreshChatState();
    }

    static void accessOnMessageLongClick(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, int position, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        fragment.onMessageLongClick(model, position, holder);
    }

    static void accessReportVisibleMessages(PrivateChatViewFragmentV2 fragment) {
        fragment.reportVisibleMessages();
    }

    private void setKeyboardPadding(int padding) {
        View layout = keyboardLayout;
        if (layout != null) {
            // Only the top padding is set; left, right and bottom are reset to 0.
            layout.setPadding(0, padding, 0, 0);
        }
    }

    static void accessDeleteMessage(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, int position) {
        fragment.deleteMessage(model, position);
    }

    static void accessHideSafetyReminder(PrivateChatViewFragmentV2 fragment) {
        fragment.hideSafetyReminder();
    }

}
