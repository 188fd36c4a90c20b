package com.obratec.ting.android.live.hall.fragment;

import ENT.Base.NamingUser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import app.async.TaskScheduler;
import app.broadcast.BroadcastUtil;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import app.chatlist.model.MessageType2;
import app.config3.SchemeConfig;
import app.live.debug.DebugManager;
import app.live.gift.AudienceGiftView;
import app.live.ui.InputPanelComponent;
import app.drabevan.debug.DebugHandler;
import app.renralor.ChatListGuideCallback;
import app.callback4.EventCallback;
import app.stats2.ToastUtil;
import app.player.PlayerManager;
import app.chat.callback.ChatContactManager;
import app.scroll.feed.ScrollDataManager;
import app.live.usercard.RoomFollowPresenter;
import callback.ResultCallback;
import chatevent.ChatMessageListener;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.DialogManager;
import com.obratec.ting.android.live.common.lib.manager.GlobalTagHolder;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.manager.listener.PgcMinuteListenManager;
import com.obratec.ting.android.live.hall.manager.listener.PgcTimeLimitManager;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.host.fragment.debug.DebugItem;
import com.obratec.ting.android.live.host.manager.anchorpilot.PilotIconManager;
import com.obratec.ting.android.live.host.scrollroom.model.BaseScrollRoom;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.xmutil.Logger;
import chatroom.message.ChatMessageListView;
import emoji.EmojiCache;
import quavetra.LiveGiftReceiverView;
import live.chat.ChatMessageBuilder;
import live.ent.FansEventListener;
import live.ent.resource.EntResourceLoader;
import live.hall.seatpanel.BattleSeatPanel;
import live.hall.seatpanel.EntSeatPanelComponent;
import live.hall.seatpanel.SeatPanel;
import live.newbieguide.NewbieGuideListener;
import live.ralteria.RalteRiaListener;
import live.room.ui.LiveRoomPresenter;
import login.UserInfoManager;
import pk.ChatMessageManager;
import privatechat.RoomFragmentBridge;
import recharge.ChargeDialogHelper;
import resloader.ResourceLoader;
import uihelper.VerticalSlideHelper;
import topmask.EntTopMaskComponent;
import waitpanel.EntWaitPanel;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher, LoginCallback,IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener,ChatMessageListener {
    private PgcRoomDetail roomDetail2;
    private RoomFollowPresenter playRulePanel;

    private boolean hasInitialized;

    private boolean dataLoaded;
    private EntUserInfoModel userInfoModel;

    private long anchorUid;
    protected BackAwareDialog backPressDialog;

    private ResourceLoader giftManager;
    private WeakReference<RoomMenuPanelDialog> menuPanelRef;
    private ChatMessageManager broadcastHelper;
    private VerticalSlideHelper.VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    private BroadcastReceiver receiver;
    private NamingUser namingUser;
    private boolean roomEntered = false;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.runRefresh(LivePGCRoomFragment.this);
        }
    };

    @Override
    protected void onConnectedSignal(final ConnectedSingalMsg msg) {
        // Call signals are forwarded only when the one-voice component exists; otherwise they are
        // dropped.
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if (null != component) {
            component.onConnected(msg);
        }
    }

    public void updateGiftPanelIndex(int index) {
        if (!this.canUpdateUi()) return;
        LiveGiftReceiverView giftPanelListener = (LiveGiftReceiverView) getComponent("GiftPanelComponent");
        if (giftPanelListener != null) {
            giftPanelListener.updateSelectedIndex(index);
        }
    }

    @Override
    public void onTick() {
        if (canUpdateUi()) {
            if (roomDetail2 != null) {
                AudienceGiftView audienceGiftView = (LiveGiftReceiverView) getComponent("GiftPanelComponent");
                if (audienceGiftView != null) {
                    audienceGiftView.showAward(roomDetail2.getRoomId(), roomDetail2.roomUid);
                }
            }
        }
    }

    @Override
    public void onChatMessageReceived(CommonChatMessage message) {
        if (canUpdateUi()) {
            ChatMessageListView liveMessageFragment = (ChatMessageListView) getComponent("ChatListComponent");
            if (liveMessageFragment != null) {
                liveMessageFragment.updateMessage(message);
            }
        }
    }

    @Override
    public void onImBroadcastReceived(final ImBroadcastMessage message, final boolean otherRoom) {
    }

    @Override
    public void onChatWithdrawn(final CommonWithdrawChatMsg msg) {
        super.onChatWithdrawn(msg);
        Logger.i("LivePGCRoomFragment", "onReceiveWithdrawChatMsg, CommonWithdrawChatMsg = " + msg);
        // Withdrawals with a null message are logged but not applied.
        if (canUpdateMyUi() && msg != null) {
            ChatMessageListView liveMessageFragment = (ChatMessageListView) getComponent("ChatListComponent");
            if (liveMessageFragment != null) {
                liveMessageFragment.removeMessage(msg.msgId);
            }
        }
    }

    @Override
    protected void onUserEntered(final CommonChatUserJoinMessage data) {
        // Join messages are marked as host-side only while the current user holds a seat.
        if (getCurrentSeatInfo() != null) {
            data.isHostFragment = true;
        }
    }

    @Override
    protected void onDisconnectedSignal(final DisconnectedSingalMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if(null != component) {
            component.onDisconnected(msg);
        }
    }

    public void restartRoom() {
        onLiveStateCleared();
    }

    public void showPlayRuleDialog(final RoomPlayRuleInfo detail) {
        // Skipped when another dialog is already showing so the rule panel never stacks on top of
        // one.
        if (this.canUpdateUi() && !ViewUtil.haveDialogShowing(this.getActivity())) {
            try {
                final FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    (this.playRulePanel = new RoomFollowPresenter(activity, this, detail)).show(0L, 0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is swallowed only while an audio-only game is running and no other block is active;
        // any other case falls through to the default back handling.
        if (this.isPlayingGame() && this.isAudioOnly() && !this.exitBlocked && !this.isBackBlocked()) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("LivePGCRoomFragment", "onBackPressed: 游戏中屏蔽返回，避免误触退出");
            return true;
        }
        return super.onBackPressed();
    }
    private boolean exitBlocked = false;

    @Override
    public void onClick(final View v) {
    }

    /**
     * Registers listeners and receivers here and releases them in onDestroyView, so a view
     * recreated without a new onCreate gets no receiver again; both ends must move together.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalTagHolder.setTag(this.getClass().getName());
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.roomId = bundle.getLong("roomId", 0L);
        }
        // A missing argument leaves roomId at its prior value and only a negative id warns; zero
        // passes silently.
        if (this.roomId < 0L) {
            ToastUtil.showFailToast("没有传入直播间id信息");
        }
        this.giftManager = EntResourceLoader.getInstance();
        this.init();
        AnchorFollowManage.getInstance().addListener(this);
        if (mContext != null) {
            // The null check keeps a second onCreate on the same instance from registering a
            // duplicate receiver; onDestroyView nulls it so the next creation registers fresh.
            if (this.receiver == null) {
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("LIVE_RED_PACK_SEND_GIFT");
                this.receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        // Broadcasts without extras are ignored; a missing giftId reads as 0 and
                        // is still sent.
                        final Bundle extras = intent.getExtras();
                        if (extras == null) {
                            return;
                        }
                        final long longExtra = extras.getLong("giftId");
                        // The panel-ready flag is cleared before sending so the send goes through
                        // the red-pack path rather than a normal panel selection.
                        LivePGCRoomFragment.setGiftPanelReady(LivePGCRoomFragment.this, false);
                        LivePGCRoomFragment.this.sendGiftById(longExtra);
                    }
                };
                // The flag value 4 is passed as given to ContextCompat.registerReceiver; recent
                // Android versions require an exported/not-exported flag for runtime receivers, so
                // dropping it can throw.
                ContextCompat.registerReceiver(mContext, this.receiver, intentFilter, 4);
            }
            BroadcastUtil.registerReceiver("UPLOAD_CUSTOM_BACKGROUND", this.backgroundUploadReceiver);
        }
        PilotIconManager.getInstance().requestAllIcons(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Debug builds only: simulate 1v1 call signals
        if (SchemeConfig.debugMode && DebugManager.isEnabledInGroup("1v1等待面板", "1v1")) {
            // Fires a fake waiting signal 3000 ms after creation with fixed test values, only when
            // debug mode and the debug switch are on.
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    LivePGCRoomFragment.this.onWaitingSignal(new WaitingSignalMsg(LivePGCRoomFragment.this.getRoomId(), 123L, "1313"));
                }
            }, 3000L);
            DebugManager.registerEventHandler("发送1v1断开连接消息", "1v1", new DebugHandler() {
                @Override
                public boolean handle(@NonNull final DebugItem item) {
                    // Passes a null message; the one-voice component must accept null on
                    // disconnect.
                    LivePGCRoomFragment.this.onDisconnectedSignal(null);
                    return true;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimPlayQueueManager.getInstance().release();
        XiBeanBalanceManager.getInstance().removeListener(this.balanceListener);
        this.dismissBgMusicList();
    }

    @Override
    public void onDestroyView() {
        this.unregisterListeners();
        this.releaseMusicPlayer();
        this.stopMinuteTimer();
        BroadcastUtil.unregisterReceiver(this.backgroundUploadReceiver);
        TaskScheduler.removeMain(this.playModeGuideTask);
        TaskScheduler.removeMain(this.refreshRunnable);
        // Unregisters only when a context is present, but clears the field either way so onCreate
        // can register again.
        if (this.receiver != null) {
            if (this.mContext != null) {
                // Unregistering must use the same context that registered, since a receiver
                // registered on one context cannot be removed through another.
                this.mContext.unregisterReceiver(this.receiver);
            }
            this.receiver = null;
        }
        AnchorFollowManage.getInstance().removeListener(this);
        // Runs after listeners are removed so the seat state change reaches no stale callbacks.
        this.onSeatStateChanged(false);
        EntTopMaskComponent topMask = (EntTopMaskComponent) getComponent("EntTopMaskComponent");
        if (topMask != null) {
            topMask.hideGuide();
        }
        this.releaseHallGiftLoader();
        EmojiCache.getInstance().clearListeners();
        DialogManager.release();
        // The queue is also released in onDestroy; release runs on both paths because the view can
        // be destroyed without the fragment.
        AnimPlayQueueManager.getInstance().release();
        LiveBaseAttributeRecord.getInstance().release();
        PgcMinuteListenManager.getInstance().cancelTimer();
        PgcTimeLimitManager.clearRecords();
        if (this.broadcastHelper != null) {
            this.broadcastHelper.release(this.mContext);
        }
        if (this.backPressDialog != null) {
            this.backPressDialog.dismissDialog();
            this.backPressDialog = null;
        }
        // Must run before super.onDestroyView so the base fragment finishes while its views still
        // exist.
        this.finishBaseFragment();
        super.onDestroyView();
    }

    @Override
    public void onKickOut() {
        if (this.canUpdateUi()) {
            EntSeatPanelComponent f = (EntSeatPanelComponent) getComponent("EntSeatPanelComponent");
            if(f != null) {
                // The seat panel action runs before the kick flag is set and the fragment
                // finishes.
                f.onGameActionTapped();
            }

            this.isKicked = true;
            this.cleanupOnRoomStatusChange();
            this.finishFragment();
            ToastUtil.showToast("该账号已在其它设备登录，请到新设备上直播");
        }
    }

    @Override
    public void onMyResume() {
        // Set before super.onMyResume so the base class reads this tab id during resume.
        this.tabIdInBugly = 139531;
        super.onMyResume();
        this.showPendingBgMusicPanel();

        // The hall player is shown on every resume until data has loaded.
        if (!this.dataLoaded) {
            this.showHallPlayer();
        }
        PlayerManager.getInstance().setBackPressed(false);
        // Paired with unregisterReceivers in onPause, so these receivers live only while the
        // fragment is visible.
        registerReceivers();
    }

    @Override
    public void onPause() {
        this.dismissGuideDialog();
        unregisterReceivers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handleUnreadMessages(final List<SingleChatMessage> imNoReadMessages) {
        // Only the first unread message is considered; a null first element ends the method even
        // when later ones exist.
        if (imNoReadMessages.isEmpty()) {
            return;
        }
        final SingleChatMessage singleChatMessage = imNoReadMessages.get(0);
        if (singleChatMessage == null) {
            return;
        }
        final ChatIMUserInfo chatIMUserInfo = ChatContactManager.getInstance(this.getContext()).getCachedUserInfo(singleChatMessage.mSenderUid, false);
        // On a cache miss the user info is fetched asynchronously and the guide is shown only from
        // the callback; fetch errors are dropped.
        if (chatIMUserInfo == null) {
            Logger.e("jdoe_test", "getIMUserInfoByUid 获取用户信息失败， " + singleChatMessage.mSenderUid);
            ChatContactManager.getInstance(this.getContext()).fetchUserInfo(singleChatMessage.mSenderUid, new ResultCallback<ChatIMUserInfo>() {
                @Override
                public void onSuccess(@Nullable final ChatIMUserInfo chatUserInfo) {
                    // The guide is skipped when the sender still has unread messages; only a count
                    // of zero or less shows it.
                    if (chatUserInfo == null || chatUserInfo.isNoReadNum > 0) {
                        return;
                    }
                    LivePGCRoomFragment.showFollowGuideFor(LivePGCRoomFragment.this, chatUserInfo, singleChatMessage);
                }

                @Override
                public void onError(final int code, final String message) {
                }
            });
        }
        else if (chatIMUserInfo.isNoReadNum <= 0) {
            this.showFollowGuide(chatIMUserInfo, singleChatMessage);
        }
    }

    @Override
    protected void onGiftPrepare(GiftPanelLoader<?> giftPanelLoader, final long anchorUid, final String nickName) {
        if (roomDetail2 != null) {
            giftPanelLoader
                    .setPanelType(roomDetail2.getRoomBizType())
                    .setTargetUid(roomDetail2.getLiveId())
                    .setDynamicType(anchorUid, nickName);
        }
    }


    @Override
    protected void onCallInvite(CallInviteMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if (null != component) {
            component.onCallInvite(msg);
        }
    }

    public void resetInputAndGuide() {
        InputPanelComponent inputPanel = ((InputPanelComponent) getComponent("InputPanelComponent"));
        if(inputPanel != null) {
            inputPanel.hideInput();
        }

        NewbieGuideListener component = ((NewbieGuideListener) getComponent("NewbieGuideComponent"));
        if(component != null) {
            component.clearEmojiGuideTask();
        }
    }

    public void stopRoomPk() {
        EventCallback component = ((EventCallback) getComponent("RoomPkComponent"));
        if(null != component) {
            component.onPause();
        }
    }

    @Override
    public void onStreamCdnChanged(LiveStreamCdnChangedMsg msg) {
        // Only change type 1 is handled, and it is forwarded to the presenter as a kick of the
        // current room.
        if (msg.getType() == 1 && canUpdateUi()) {
            LiveRoomPresenter liveRoomPresenter = presenter;
            if (liveRoomPresenter != null) {
                ((EntHallRoomPresenter) liveRoomPresenter).onUserKicked(roomId);
            }
        }
    }

    @Override
    public void onUserNicknameChanged(long uid, String nickname) {
        try {
            RoomFragmentBridge component = (RoomFragmentBridge) ((EntHallRoomPresenter)presenter).getRoomCore().getComponentHub().findComponent("PrivateChatComponent");
            if (null != component) {
                // The invite counts as verified only when the user is on mic or ready and the
                // login info is verified; otherwise shareInfo stays null.
                boolean hasLogin = isCurrentUserOnMic() || isReady();
                // awaitLoginInfo is called twice; the null check guards only the first result.
                boolean isVerified =  UserInfoManager.getCurrentInstance().awaitLoginInfo() != null && UserInfoManager.getCurrentInstance().awaitLoginInfo().isVerified();
                boolean mIsForeign = hasLogin && isVerified;
                String shareInfo = null;
                if (mIsForeign && roomDetail2 != null) {
                    try {
                        JSONObject shareJson = new JSONObject();
                        // Empty cover or title is written as an empty string so both keys are
                        // always present in the JSON.
                        shareJson.put("coverUrl", TextUtils.isEmpty(roomDetail2.getSmallCoverPath()) ? "" : roomDetail2.getSmallCoverPath());
                        shareJson.put("title", TextUtils.isEmpty(roomDetail2.getRoomTitle()) ? "" : roomDetail2.getRoomTitle());
                        shareJson.put("roomLink", "iting://open?msg_type=137&liveroom_id="+ getRoomId());
                        shareInfo = shareJson.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                component.inviteFriendToRoom(uid, nickname, mIsForeign, shareInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onWaitingSignal(WaitingSignalMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if(null != component) {
            component.onWaitingSignal(msg);
        }
    }

    public void refreshUserInfo() {
        showInteractiveGameDialog(userInfoModel);
    }

    @Override
    public void onChatMessageSent(CommonChatMessage message) {
        if (canUpdateUi()) {
            ChatMessageListView liveMessageFragment = (ChatMessageListView) getComponent("ChatListComponent");
            if(null != liveMessageFragment) {
                liveMessageFragment.showMessage(message);
            }
        }
    }

    @Override
    public void onFansClubStatus(LiveFansClubStatusModel fansClubStatusModel) {
        super.onFansClubStatus(fansClubStatusModel);
        if (fansClubStatusModel != null) {
            FansEventListener fansEventListener = (FansEventListener) getComponent("LamiaHeaderComponent");
            if (fansEventListener != null) {
                fansEventListener.onFansClubStatus(fansClubStatusModel);
            }
        }
    }

    @Override
    protected void addUserEnterMessage(MessageType2 entType, CommonChatUserJoinMessage msg) {
        CommonChatMessage commonChatMessage = ChatMessageBuilder.INSTANCE.buildUserJoinMessage(entType, msg);
        if (commonChatMessage != null) {
            onChatMessageAdded(commonChatMessage);
        }
    }

    @Override
    public void onBattleInfo(final CommonEntBattleInfoMessage model){
        try {
            SeatPanel<SeatPanel.SeatHolder<EntSeatInfo>> seatPanel = getSeatPanel();
            // Battle messages reach only a battle seat panel; other seat panel types drop them.
            if (seatPanel instanceof BattleSeatPanel) {
                ((BattleSeatPanel) seatPanel).onBattleInfo(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendRoomShareCard() {
        // A logged-out user is sent to login and nothing is shared; the user must start the share
        // again afterwards.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(this.getContext());
            return;
        }
        try {
            RoomFragmentBridge component = (RoomFragmentBridge) ((EntHallRoomPresenter)presenter).getRoomCore().getComponentHub().findComponent("PrivateChatComponent");
            if (null != component) {
                boolean hasLogin = isCurrentUserOnMic() || isReady();
                boolean isVerified =  UserInfoManager.getCurrentInstance().awaitLoginInfo() != null && UserInfoManager.getCurrentInstance().awaitLoginInfo().isVerified();
                boolean mIsForeign = hasLogin && isVerified;
                String shareInfo = null;
                if (mIsForeign && roomDetail2 != null) {
                    try {
                        JSONObject shareJson = new JSONObject();
                        shareJson.put("coverUrl", TextUtils.isEmpty(roomDetail2.getSmallCoverPath()) ? "" : roomDetail2.getSmallCoverPath());
                        shareJson.put("title", TextUtils.isEmpty(roomDetail2.getRoomTitle()) ? "" : roomDetail2.getRoomTitle());
                        shareJson.put("roomLink", "iting://open?msg_type=137&liveroom_id="+ getRoomId());
                        shareInfo = shareJson.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Passing null as the target lets the component choose the recipient, unlike the
                // uid-based invite above.
                component.inviteToRoom(null, mIsForeign, shareInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFansIntimacy(CommonChatFansIntimacyMsg fansIntimacyMsg) {
        Logger.i("LivePGCRoomFragment", "onReceiveNotifyBottomButton, msg = " + fansIntimacyMsg);
        super.onFansIntimacy(fansIntimacyMsg);
        if (fansIntimacyMsg != null) {
            FansEventListener fansEventListener = (FansEventListener) getComponent("LamiaHeaderComponent");
            if (fansEventListener != null) {
                fansEventListener.onFansIntimacyMessage(fansIntimacyMsg);
            }
        }
    }

    @Override
    public void onFollowChanged(final long uid, final boolean followed) {
        // The minute listener restarts only when the followed anchor is this room's anchor and was
        // unfollowed; a uid of 0 never matches.
        if (uid > 0L && uid == this.anchorUid) {
            if (!followed) {
                this.registerMinuteListener(2);
            }
        }
        // Any follow, for any uid, is forwarded to the chat-list guide component.
        if (followed) {
            ChatListGuideCallback guideFragment = (ChatListGuideCallback)this.getComponent("ChatListGuideComponent");
            if (guideFragment != null) {
                guideFragment.onFollowCancelled(uid);
            }
        }
    }


    private String pendingPlayUrl;

    @Override
    public void onUserAvatarChanged(long uid, String smallAvatarPath) {
        if (!this.canUpdateUi() || TextUtils.isEmpty(smallAvatarPath) || this.presenter == null) {
            return;
        }
        final BaseScrollRoom roomAt = ScrollDataManager.obtain().getRoomAt();
        // Plays only when no scroll room is current or the current room's id equals uid; otherwise
        // a slow detail response for another room is ignored to avoid playing the wrong stream
        // during fast swiping.
        if (roomAt == null || roomAt.roomId == uid) {
            // The url is kept so later code can tell which stream was last requested.
            this.pendingPlayUrl = smallAvatarPath;
            this.presenter.startPlay(smallAvatarPath);
        }
        else {
            Logger.i("asmith--preload", "解决快速上下滑动的时序问题：详情接口慢了(ENT)");
        }
    }

    @Override
    public boolean isScrollable2() {
        BaseRoomDetail detail = roomDetail2;
        // Scrolling between rooms is allowed only once details are loaded and the anchor is
        // followed.
        return detail != null && detail.isFollowAnchor();
    }

    @Override
    public void onBattleResult(final CommonEntBattleResultMessage model) {
        try {
            SeatPanel<SeatPanel.SeatHolder<EntSeatInfo>> seatPanel = this.getSeatPanel();
            if (seatPanel instanceof BattleSeatPanel) {
                ((BattleSeatPanel) seatPanel).onBattleResult(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showWaitPanel() {
        // Logged-out users are sent to login instead of seeing the wait panel.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(this.getContext());
            return;
        }
        EntWaitPanel entWaitPanel = (EntWaitPanel) getComponent("EntWaitPanelComponent");
        if(null != entWaitPanel) {
            entWaitPanel.showPanel();
        }
    }

    @Override
    public void showChargeDialog(final long roomId, final int chargeType, final Activity activity, final CommonDialog.ButtonCallback btnCallback) {
        ChargeDialogHelper.show(roomId, chargeType, activity, btnCallback);
    }

}
