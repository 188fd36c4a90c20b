package com.obratec.ting.android.chat.fragment.privatechat;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import app.async.TaskScheduler;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import chatmanager.ChatMessageManager;
import chatsend.ChatMessageListener;
import chatsend.ChatSendCallback;
import chatsend.ChatSendEventListener;
import chatsend.ChatSendResultCallback;
import app.chat.callback.ChatContactManager;
import app.util3.TingDataStore;
import app.player.media.PlayerEventListener;
import app.support2.ClipboardHelper;
import app.support2.ReportReasons;
import app.util2.HtmlTextUtils;
import app.stats2.ToastUtil;
import app.player3.MediaPlayerController;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener,
        PlayerEventListener, ActivityResultCallback,
        PrivateChatViewAdapterV2.VoteActionListener {

    private XmLottieAnimationView lottieView;
    private boolean lottieShown;
    private Runnable pendingRunnable;
    private ImageView imageView;
    private ChatMessageManager chatManager;
    private int chatType;
    private long targetUid;
    private long myUid;
    private boolean menuFlag;
    // 音频播放相关的
    private MediaPlayerController amrPlayer;
    private String chatName;
    private String selfAvatar;
    private String avatarUrl;
    private int messageCount;
    private String sessionName;
    // 输入界面相关
    protected ChatKeyboardLayout keyboardLayout;
    protected ChatListView chatListView;
    protected PrivateChatViewAdapterV2 chatAdapter;
    private boolean isResume;
    private String pendingPicPath;
    private String draftText;
    private SafetyReminderLayout safetyReminderLayout;
    /**
     * Paging flags. canLoadMore starts true until a page reports no more data.
     */
    protected boolean canLoadMore = true;
    private boolean loadingMore = false;
    private boolean firstPage = true;
    /**
     * Volatile because it is written from callbacks as well as the UI thread. 0 means no voice is
     * playing.
     */
    private volatile long playingMsgId = 0L;
    /**
     * Set when the first load completes. It controls the contact registration in sendChatMessage.
     */
    boolean firstLoad = false;

    private class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is read before the type check but is used only when what is 1. Any what other
            // than 1 or 2 is ignored.
            int pageId = msg.arg1;
            int what = msg.what;
            if (what != 1) {
                if (what != 2) {
                    return;
                }
                // For what 2 the message id travels in obj as a boxed long. A null obj falls back
                // to 0.
                long newerId = 0L;
                if (msg.obj != null) {
                    newerId = (long) msg.obj;
                }
                PrivateChatViewFragmentV2.handleTimeUpdate(PrivateChatViewFragmentV2.this, newerId);
                return;
            }
            PrivateChatViewFragmentV2.handleArgOne(PrivateChatViewFragmentV2.this, pageId);
        }
    }

    /**
     * The target uid is appended as a string without a duplicate check. isReminderDismissed only
     * tests membership, so repeats do not change the result.
     */
    private void markSafetyReminderClosed() {
        ArrayList<String> list = TingDataStore.getInstance(mContext)
                .getArrayList("key_safely_reminder_has_closed");
        // A store that returns null, for example before the first save, starts a fresh list.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(String.valueOf(targetUid));
        TingDataStore.getInstance(mContext).putStringList("key_safely_reminder_has_closed", list);
    }

    /**
     * Static accessors let inner callbacks write private state through the fragment passed in.
     */
    static void setMessageCount(PrivateChatViewFragmentV2 fragment, int count) {
        fragment.messageCount = count;
    }

    static void addToBlacklist(PrivateChatViewFragmentV2 fragment) {
        fragment.showBlacklistDialog();
    }

    private void sendImageMessage(String picPath) {
        // Without a manager the send is dropped silently, and no local row is added.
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
                // When the server gives no text, a fixed message about the picture file is shown.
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
                // The local row is built from the message the manager created, using status 2 as
                // the other send paths do.
                final SingleTalkModel talkModel = new SingleTalkModel(message);
                talkModel.mSendStatus = 2;
                talkModel.mSenderAvatar = getNickname(PrivateChatViewFragmentV2.this);

                // The append and scroll are posted to the list, so the count and the row are
                // updated together on the UI thread.
                chatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        setMessageCount(PrivateChatViewFragmentV2.this, getListPosition(PrivateChatViewFragmentV2.this) + 1);
                        chatAdapter.appendMessage(talkModel);
                        // 滚动到最新生成的一条消息上
                        chatListView.setSelectionFromTop(
                                chatAdapter.getCount() - 1, 0);
                    }
                });
                // The local picture path is kept from the start model, not read from the posted
                // runnable.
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
                // The matching row is changed in place and no refresh is requested here, so new
                // content shows on the next redraw.
                SingleTalkModel item = PrivateChatViewFragmentV2.this.chatAdapter.findMessage(message.mUniqueId,
                        getAnchorId(PrivateChatViewFragmentV2.this));
                if (item != null) {
                    item.mMsgContent = message.mMsgContent;
                    item.mPicMsgInfo = PicMsgContent.convertMsgContentToPicInfo(message.mMsgContent);
                }
            }
        });
    }

    private void scheduleShowLottie() {
        // Any earlier delayed task is cancelled first, so at most one show task is ever pending.
        cancelPendingTask();
        if (lottieView == null) {
            return;
        }
        // The task clears its own reference on entry, so a later cancel does not touch a task that
        // has already run.
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                PrivateChatViewFragmentV2.setShowLottieRunnable(PrivateChatViewFragmentV2.this, null);
                // State is checked again because recording, the UI or the view may have changed
                // during the 2 second wait.
                if (!PrivateChatViewFragmentV2.this.canUpdateUi() || !isRecording(PrivateChatViewFragmentV2.this)
                        || getLottieAnimationView(PrivateChatViewFragmentV2.this) == null) {
                    return;
                }
                // The animation is not shown over an open keyboard, and it is not started again if
                // it is already visible.
                if (isKeyboardPoppedStatic(PrivateChatViewFragmentV2.this) || getLottieAnimationView(PrivateChatViewFragmentV2.this).getVisibility() == View.VISIBLE) {
                    return;
                }
                getLottieAnimationView(PrivateChatViewFragmentV2.this).setVisibility(View.VISIBLE);
                // Playback is posted after setVisibility so it starts once the view has been laid
                // out as visible. The null check is repeated because the view can go away in
                // between.
                getLottieAnimationView(PrivateChatViewFragmentV2.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getLottieAnimationView(PrivateChatViewFragmentV2.this) != null) {
                            getLottieAnimationView(PrivateChatViewFragmentV2.this).playAnimation();
                        }
                    }
                });

            }
        };
        // Delay of 2000 ms before the recording animation may appear.
        TaskScheduler.postMainDelayed(pendingRunnable, 2000L);
    }

    static void setDraftText(PrivateChatViewFragmentV2 fragment, String text) {
        fragment.draftText = text;
    }

    private void sendTextMessage(final String text) {
        final SingleChatMessage chatMessage = createChatMessage(text, 1, 0);

        final SingleTalkModel singleTalkModel = new SingleTalkModel(chatMessage);
        singleTalkModel.mSendStatus = 2;
        singleTalkModel.mSenderAvatar = selfAvatar;
        // The count is raised before appending so it already includes the new row.
        messageCount++;

        // The row is added locally with send status 2 before the network send starts, so it shows
        // at once.
        chatAdapter.appendMessage(singleTalkModel);
        // Scrolling is posted because the new row is only measured after the adapter change is
        // laid out.
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到最新生成的一条消息上
                chatListView.setSelectionFromTop(chatAdapter.getCount() - 1, 0);
            }
        });

        sendChatMessage(chatMessage);
        // The input is cleared after handing the message off, so the text is still available while
        // it is being built.
        keyboardLayout.clearInputContent();
    }

    private void scrollToLatest() {
        View listView = chatListView;
        if (listView == null || chatAdapter == null) {
            return;
        }

        // Focus is cleared first so a focused child does not pull the list back from the bottom.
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
     * Sets the id of the voice message now playing, where 0 clears it.
     */
    static void setPlayingMsgId(PrivateChatViewFragmentV2 fragment, long msgId) {
        fragment.playingMsgId = msgId;
    }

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
                // The server text is ignored here and a fixed recording error is always shown.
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
                // Unlike the picture path, this progress update does not check canUpdateUi before
                // touching the adapter.
                SingleTalkModel item = PrivateChatViewFragmentV2.this.chatAdapter.findMessage(message.mUniqueId,
                        getAnchorId(PrivateChatViewFragmentV2.this));
                if (item != null) {
                    item.mMsgContent = message.mMsgContent;
                    item.mVoiceMsgInfo = VoiceMsgContent.convertMsgContentToVoiceInfo(message.mMsgContent);
                }
            }
        });
    }

    static void setShowLottieRunnable(PrivateChatViewFragmentV2 fragment, Runnable runnable) {
        fragment.pendingRunnable = runnable;
    }

    static void onMessageUpdated(PrivateChatViewFragmentV2 fragment, final long uniqueId, final long msgId, final String content) {
        fragment.markMessageSendSuccess(uniqueId, msgId, content);
    }

    /**
     * 弹出消息的菜单对话框
     */
    private void showMessageMenu2(final SingleTalkModel model, final int position) {
        // Without an activity or a model there is nothing to attach the dialog to, so the method
        // returns.
        if (getActivity() == null || model == null) {
            return;
        }
        // Menu labels depend on the message and on menuFlag. Clicks are matched by label text, not
        // by position meaning.
        final String[] items = getMessageMenu(model, menuFlag);
        final MenuDialog menu = new MenuDialog(getActivity(), Arrays.asList(items));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onItemClick(AdapterView<?> parent, View view, int arg0, long number) {

                // arg0 indexes the same array given to the dialog, so it always maps to a shown
                // label.
                final String item = items[arg0];
                if (TextUtils.equals(item, "复制")) {
                    if (PrivateChatViewFragmentV2.this.mActivity != null) {
                        ClipboardHelper.copyToClipboard(PrivateChatViewFragmentV2.this.mActivity,
                                HtmlTextUtils.stripMarkup(model.mMsgContent));
                    }

                } else if (TextUtils.equals(item, "删除")) {
                    deleteMessage(PrivateChatViewFragmentV2.this, model, position);
                } else if (TextUtils.equals(item, ReportReasons.getReportReason("Message"))) {
                    reportMessage(PrivateChatViewFragmentV2.this, model);
                } else if (TextUtils.equals(item, "重新发送")) {
                    // Resend is chosen by message type. Types not listed do nothing.
                    int msgType = model.mMsgType;
                    if (msgType == 1) {
                        forwardResendVoiceAlt(PrivateChatViewFragmentV2.this, model);
                    } else if (msgType == 2) {
                        forwardResendPicture(PrivateChatViewFragmentV2.this, model);
                    } else if (msgType == 3) {
                        forwardResendAudio(PrivateChatViewFragmentV2.this, model);
                    } else if (msgType == 7) {
                        forwardResendVoice(PrivateChatViewFragmentV2.this, model);
                    }
                } else if (TextUtils.equals(item, "收藏表情")) {
                    int msgType = model.mMsgType;
                    if (msgType == 2) {

                        // emotion item 实例化
                        EmotionM.Emotion emotion = new EmotionM.Emotion();
                        emotion.main = model.mPicMsgInfo.fullPicUrl;

                        // The thumb falls back to the full URL when there is no small picture.
                        if (!TextUtils.isEmpty(model.mPicMsgInfo.smallPicUrl)) { // 优先以缩略图字段赋值thumb, 再以原图字段赋值
                            emotion.thumb = model.mPicMsgInfo.smallPicUrl;
                        } else {
                            emotion.thumb = model.mPicMsgInfo.fullPicUrl;
                        }
                        // is_animated is set only when a full URL exists. The ".gif" suffix test
                        // is case sensitive.
                        if (!TextUtils.isEmpty(model.mPicMsgInfo.fullPicUrl)) {
                            emotion.is_animated = model.mPicMsgInfo.fullPicUrl.endsWith(".gif");
                        }
                        EmotionManage.getInstance().addToCollected(emotion);

                    } else if (msgType == 7) {
                        // Type 7 messages are collected only for DIY type 3 with emotion info
                        // present.
                        if (model.mDIYType == 3) {
                            EmotionM.Emotion emotion = null;
                            // If building the emotion fails, the exception is logged, emotion
                            // stays null and nothing is collected.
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
                    // The dialog is dismissed after every click, including labels that match no
                    // branch.
                    menu.dismiss();
                }
        });
        menu.show();
    }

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
                // The count is checked inside the posted task because the adapter may change
                // before it runs.
                if (chatAdapter.getCount() > 0) {
                    // Touch focus is taken before the selection and regular focus after it, so the
                    // selection sticks in touch mode.
                    chatListView.requestFocusFromTouch();
                    // 滚动到最后一条消息
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                    chatListView.requestFocus();
                }
            }
        });
    }

    static void setPendingPicPath2(PrivateChatViewFragmentV2 fragment, String picPath) {
        fragment.pendingPicPath = picPath;
    }

    /**
     * 停止播放语音
     */
    private void stopVoicePlaying(long msgId) {
        if (amrPlayer != null) {
            amrPlayer.setAutoPlay(false);
        }

        playingMsgId = 0L;

        // The playing id is cleared even when no row matches. Only the first row with msgId is
        // reset, and the list is refreshed only in that case.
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
        // The selection is posted so it applies after the list has handled pending layout.
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到该条消息所处的位置定位
                chatListView.setSelection(position);
            }
        });
    }

    static void setVoicePlayer(PrivateChatViewFragmentV2 fragment, MediaPlayerController player) {
        fragment.amrPlayer = player;
    }

    static void applyIxdaVanSetting(PrivateChatViewFragmentV2 fragment, IxdaVanSettingModelV2 model) {
        fragment.applyTalkSettings(model);
    }

    /**
     * A null or empty stored list means the reminder was never closed for anyone, so the answer is
     * false.
     */
    private boolean isReminderDismissed() {
        ArrayList<String> list = TingDataStore.getInstance(mContext)
                .getArrayList("key_safely_reminder_has_closed");
        if (list != null && list.size() > 0) {
            return list.contains(String.valueOf(targetUid));
        }
        return false;
    }

    /**
     * 发送IM消息
     */
    private void sendChatMessage(final SingleChatMessage message) {

        this.chatManager.sendMessage(message, new ChatSendResultCallback() {
            @Override
            public void onResult(final long uniqueId, int code, final String msg) {
                        if (message != null) {
                            long msgId = message.mMsgId;
                        }
                        // A trace is recorded for every result, before the canUpdateUi check, so
                        // it is sent even after the page is gone. The result code is used as both
                        // contentId and reason.
                        new ZalviDorManager.TraceBuilder()
                                .setMetaId(46120)
                                .setServiceId("slipPage")
                                .put("xmRequestId", getDraftCache(PrivateChatViewFragmentV2.this))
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
                    // Codes 4004 to 4007 also go through handleSendError after the failure mark
                    // and toast. This happens only while the UI can still be updated.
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

        // The contact is registered as a target only after firstLoad is set and the adapter
        // exists.
        if (chatAdapter != null && firstLoad) {
            ChatContactManager.getInstance(mContext).setMyTarget(targetUid, true);
        }
    }

    static void handleSendError(PrivateChatViewFragmentV2 fragment, String msg, long uniqueId) {
        fragment.saveSubReminder(msg, uniqueId);
    }

    static void setChatList(PrivateChatViewFragmentV2 fragment, List list) {
        fragment.insertRemindersByTime(list);
    }

}
