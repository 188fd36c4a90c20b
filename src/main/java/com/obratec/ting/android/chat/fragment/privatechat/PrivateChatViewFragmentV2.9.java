package com.obratec.ting.android.chat.fragment.privatechat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.chat.view.ChatListView;
import com.obratec.ting.android.chat.view.SafetyReminderLayout;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatSupportActionRouter;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import app.player3.MediaPlayerController;
import app.callback7.ReadyListener;
import app.progress.ConfirmDialogBuilder;
import app.chat.message.ActivityResultCallback;
import app.chat.message.KeyEventHandler;
import app.chat.message.ReflectiveDispatcher;
import helper.ChatHelper;
import im.ImManager;
import app.chat.util.ChatUtils;
import login.UserInfoManager;
import manager.ChatMessageManager;
import message.ChatMessageListener;
import app.player.media.PlayerEventListener;
import app.audio.AudioRecorder;
import app.router.BundleRouter;
import app.chat2.ChatSnackManager;
import app.util2.SoundPlayer;
import app.async.TaskScheduler;
import app.core2.TimeSynchronizer;
import app.util3.BackgroundExecutor;
import app.util3.TingDataHelper;
import java.util.ArrayList;
import java.util.List;

public class PrivateChatViewFragmentV2 extends BaseFragment2 implements ReflectiveDispatcher, ChatMessageListener,
        PlayerEventListener, ActivityResultCallback, PrivateChatViewAdapterV2.VoteActionListener {
    public static final String TAG = PrivateChatViewFragmentV2.class.getSimpleName();
    protected boolean firstLoad = true;
    private String pageTitle;
    private int messageCount;
    private TextView reminderTextView;
    private XmLottieAnimationView animationView;
    private Runnable pendingRunnable;
    private ChatMessageManager messageManager;
    protected ChatListView listView;
    protected PrivateChatViewAdapterV2 adapter;
    private MessageHandler handler;
    private AudioRecorder audioRecorder;
    private boolean isRecording;
    private MediaPlayerController amrPlayer;
    private boolean showGuide;
    private boolean showBackButton;
    private SafetyReminderLayout safetyReminderLayout;
    private String extraText;
    private boolean reportOnResume;
    private MediaPlayerController.MediaPlayerListener amrPlayerListener;
    private String peerName;
    private String selfAvatar;
    private long playingMsgId;
    private boolean loadingMore = false;
    private int requestCode;
    protected ChatKeyboardLayout keyboardLayout;
    private ImageView iconView;
    private long uid;
    private ImageView actionIconView;
    private long lastMsgTime;
    private ChatHelper chatHelper;
    private int pageIndex = 0;
    private boolean canLoadMore = true;
    private boolean initialized;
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
                // The image list is processed only when at least one path was collected. A pick
                // with a null or empty args array does nothing.
                if (imagePaths.size() > 0) {
                    processStatusList(imagePaths);
                }
            }
        }
    }

    @Override
    protected void loadData() {
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                // The time sync starts only if the clock is not already synchronized.
                if (!TimeSynchronizer.getInstance().isTimeReady()) {
                    TimeSynchronizer.getInstance().syncTime();
                }
                // When not syncing, the talk state is refreshed. Otherwise, only the list is
                // refreshed.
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
        // Only broadcast messages of type 100 are forwarded, and sending is posted to the main
        // thread.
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
        // Empty text, a missing message manager or a missing adapter sends nothing.
        if (!TextUtils.isEmpty(content) && messageManager != null) {
            if (adapter == null) {
                return;
            }
            // Arguments 7 and 12 match the message type and DIY type fields checked elsewhere,
            // such as type 7.
            SingleChatMessage textMessage = createChatMessage(content, 7, 12);
            SingleTalkModel talkModel = new SingleTalkModel(textMessage);
            // The message is shown with send status 2 before sendChatMessage runs.
            talkModel.mSendStatus = 2;
            talkModel.mSenderAvatar = selfAvatar;
            messageCount++;
            adapter.appendMessage(talkModel);
            // Scrolling is posted so it runs after the list has laid out the appended row.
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
        if (getTitleBar() != null && getTitleBar().getBackView() != null) {
            // The back view is hidden unless showBackButton is true.
            if (!showBackButton) {
                getTitleBar().getBackView().setVisibility(View.GONE);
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
        super.onConfigurationChanged(config);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setKeyDispatch(new KeyEventHandler() {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    // Enter key events are reported as handled, and all other keys pass through.
                    // The same handler is installed again in onMyResume.
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
        }
        if (keyboardLayout != null) {
            keyboardLayout.hideKeyboard();
            // The bottom offset is reset 500 ms after the keyboard is hidden, giving the layout
            // time to settle after the configuration change.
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
            // The result bundle always carries the uid. lastMsg and time are added only when the
            // adapter holds at least one message.
            Bundle bundleResult = new Bundle();
            List<SingleTalkModel> messageList = adapter.getMessageList();
            if (messageList != null && messageList.size() > 0) {
                SingleTalkModel lastMsg = messageList.get(messageList.size() - 1);
                bundleResult.putString("lastMsg", lastMsg.mMsgContent);
                // The time is stored as a string built from the numeric value, for example
                // 1700000000000 becomes "1700000000000".
                bundleResult.putString("time", "" + lastMsg.mTime);
            }
            bundleResult.putLong("uid", uid);
            // The result is delivered under the request code this fragment was opened with, using
            // a result value of -1.
            setFinishCallBackData(requestCode, -1, bundleResult);
        }
        cancelPendingTask();
        if (animationView != null && animationView.isShown()) {
            animationView.setVisibility(View.GONE);
            animationView.stop();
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
            // A recording still in progress is discarded before the recorder is released. Errors
            // from either call are logged and do not interrupt the teardown.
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
        // The handler is cleared after both message kinds are removed. Background work checks it
        // for null before posting, so no message reaches a destroyed view.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler = null;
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
            // The re-login dialog appears only when this chat is the top fragment of a
            // ManageFragment parent, which avoids duplicate dialogs from stacked chats.
            if (topFragment instanceof PrivateChatViewFragmentV2) {
                new ConfirmDialogBuilder<>(getActivity()).setMessage("您的账号已在其它设备登录，是否重新登录？").setOkBtn("重新登录", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onExecute() {
                        // Logging in again uses the current user's uid.
                        ImManager.getInstance().login(UserInfoManager.getUid2());
                    }
                }).setCancelBtn(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onExecute() {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).clearAllFragmentFromManageFragment();
                        }

                    }
                }).showConfirm();
            }
        }
    }

    @Override
    public void onMyResume() {
        // The tab id is set before super.onMyResume() so the base class sees the value for this
        // screen.
        tabIdInBugly = 38611;
        super.onMyResume();
        ChatSnackManager.instance.enterChat();
        // Each resume marks this conversation's uid as active. onPause clears the same uid, so the
        // two calls stay paired.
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
        // reportOnResume is read here but never assigned in this class, so it keeps the default
        // false unless something else sets it.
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
        // Nothing happens, not even a read receipt, when the list is null or empty or the UI can
        // no longer be updated.
        if (messageList == null || messageList.isEmpty() || !canUpdateUi())
            return;
        // Only messages of the open conversation are shown here
        List<SingleChatMessage> filteredMessages = new ArrayList<SingleChatMessage>();
        for (SingleChatMessage msg : messageList) {
            // Messages are filtered by session id, so only those whose session equals the peer uid
            // are shown.
            if (msg.mSessionId == uid) {
                filteredMessages.add(msg);
            }
        }

        if (!filteredMessages.isEmpty() && safetyReminderLayout != null) {
            // The reminder text changes only while the safety reminder is visible and the
            // extracted reminder has non-empty content.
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
            // The count grows by the number of converted models, counted before reminders are
            // inserted by time.
            messageCount += size;
            insertRemindersByTime(talkModelList);
            if (talkModelList.size() > 0) {
                for (int i = 0; i < talkModelList.size(); i++) {
                    SingleTalkModel talkModel = talkModelList.get(i);
                    // Message type 7 with DIY type 9 and an active type of 1 takes the peer name
                    // as its sender.
                    if (talkModel != null && talkModel.mMsgType == 7 && talkModel.mDIYType == 9) {
                        if (talkModel.activeModel != null && talkModel.activeModel.activeType == 1) {
                            talkModel.mSenderName = peerName;
                        }
                    }

                }
            }
            adapter.addMessages(talkModelList);
        }

        // The list scrolls to the newest message only if it was already at the bottom, so a user
        // reading older messages keeps their place.
        if (isListAtBottom()) {
            scrollToLatest();
        }
        // A read receipt is sent even when none of the messages belonged to this conversation.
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
        if (amrPlayer == null)
            return;

        if (amrPlayerListener == null) {
            amrPlayerListener = new MediaPlayerController.MediaPlayerListener() {
                @Override
                public void onBufferingChanged(boolean what) {

                }

                @Override
                public void onVideoSizeChanged(int what, int extra) {
                    PrivateChatViewFragmentV2.callRefreshChatState(PrivateChatViewFragmentV2.this);
                    ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":onError what = " + what + "extra = " + extra + ":" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel());
                }

                @Override
                public void onCompletion() {
                    // The completion callback may not arrive on the main thread, so the adapter is
                    // only touched inside a post to the list view.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            List<SingleTalkModel> talkModelList = adapter.getMessageList();
                            // Only the first model whose id matches the playing id is cleared, and
                            // the list is redrawn once before the loop stops.
                            for (SingleTalkModel model : talkModelList) {
                                if (model.mMsgId == PrivateChatViewFragmentV2.getPlayingMsgId(PrivateChatViewFragmentV2.this)) {
                                    model.mVoiceIsPlaying = false;
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            SoundPlayer.playSound(1);
                            if (PrivateChatViewFragmentV2.isReminderSyncing(PrivateChatViewFragmentV2.this)) {
                                // Find the next voice message off the main thread and post its position to the handler
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The search starts from the id that just finished, so it
                                        // must be read before the playing id is reset to 0 on the
                                        // next line.
                                        int nextVoicePosition = PrivateChatViewFragmentV2.forwardFindNextVoice(PrivateChatViewFragmentV2.this,
                                                PrivateChatViewFragmentV2.getPlayingMsgId(PrivateChatViewFragmentV2.this));
                                        PrivateChatViewFragmentV2.setPlayingMsgId(PrivateChatViewFragmentV2.this, 0L);
                                        // A position of -1 means no later voice message was found.
                                        // The handler is null once the view is destroyed, so a
                                        // search finishing after that posts nothing.
                                        if (nextVoicePosition != -1 && PrivateChatViewFragmentV2.getHandler(PrivateChatViewFragmentV2.this) != null) {
                                            // What 1 is the "play at position" message that
                                            // MessageHandler hands to handleArgOne with arg1 as
                                            // the list position.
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
                    // Only when a player exists is it released and swapped for the instance from
                    // the "supportchat" router. The flag and error log below run either way.
                    if (PrivateChatViewFragmentV2.getRichTextManager(PrivateChatViewFragmentV2.this) != null) {
                        PrivateChatViewFragmentV2.getRichTextManager(PrivateChatViewFragmentV2.this).setAutoPlay(false);
                        PrivateChatViewFragmentV2.callRefreshChatState(PrivateChatViewFragmentV2.this);
                        PrivateChatViewFragmentV2.getRichTextManager(PrivateChatViewFragmentV2.this).release();
                        PrivateChatViewFragmentV2.setVoicePlayer(PrivateChatViewFragmentV2.this, null);
                        try {
                            ChatSupportActionRouter router = (ChatSupportActionRouter) BundleRouter.getActionRouter("supportchat");
                            // Any failure while resolving the router or its player is caught and
                            // logged, leaving the voice player null.
                            MediaPlayerController controller = router.getFunctionAction_2().getAmrPlayerInstance(mContext);
                            if (controller != null) {
                                PrivateChatViewFragmentV2.setVoicePlayer(PrivateChatViewFragmentV2.this, controller);
                                ensureAmrPlayer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":getChatSupportActionRouter exception :" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel() + e.getMessage());
                        }
                    }
                    // This records that AMR-WB playback is unsupported on this device, so the flag
                    // persists beyond this screen.
                    TingDataHelper.getInstance(mContext).putBoolean2("amrwb_support", false);
                    ChatUtils.logErrorToXDCS("NotSupportAmrWbPlayer", UserInfoManager.getCurrentInstance().awaitLoginInfo(), 0, TAG + ":UnSupport AMR－WB:" + ChatUtils.getDeviceBrand() + ":" + ChatUtils.getDeviceModel());
                }

                @Override
                public void onStart() {

                }
            };
        }
        // The listener is built once and reused on later calls. Calling again after the player is
        // replaced keeps the same listener object.
        amrPlayer.removeListener(amrPlayerListener);
    }

    @Override
    public void onChatStatusChanged(int status, boolean success) {

    }

    @Override
    public void onRetry() {

    }

    public void appendMessages(List<SingleTalkModel> messageList) {
        if (messageList != null && messageList.size() > 0) {
            // The count is captured before inserting so the list can keep the same message in view
            // after older ones are prepended.
            int count = adapter.getCount();
            for (int i = 0; i < messageList.size(); i++) {
                SingleTalkModel model = messageList.get(i);
                // Each item is prepended in list order, so the last element ends up at the top.
                adapter.prependMessage(model);
                fillSenderName(model);
            }
            int current = adapter.getCount();
            // The selection moves forward by the number of added rows plus one. For example, with
            // 10 rows before and 15 after, position 6 is selected.
            listView.setSelectionFromTop(current - count + 1, 0);
        }
    }

    @Override
    public boolean onPlayError(XmPlayerException exception) {
        adapter.notifyDataSetChanged();
        return false;
    }

    // Runs the follow-up work posted from the voice playback callbacks on the looper's thread
    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is read for every message but only used by case 1; case 2 carries its id in obj
            // instead.
            int position = msg.arg1;
            switch (msg.what) {
                case 1:
                    PrivateChatViewFragmentV2.handleArgOne(PrivateChatViewFragmentV2.this, position);
                    break;
                case 2:
                    // A missing obj becomes id 0 rather than failing the unboxing of a null Long.
                    long id = msg.obj != null ? (long) msg.obj : 0;
                    PrivateChatViewFragmentV2.handleTimeUpdate(PrivateChatViewFragmentV2.this, id);
                    break;
            }
        }
    }
}
