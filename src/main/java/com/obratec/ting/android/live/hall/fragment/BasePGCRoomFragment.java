/*
 * Base fragment for a multi-seat hall room that connects the room core's message services to
 * abstract hooks that subclasses implement. On creation, or when the room core becomes ready if it
 * was absent then, it builds one inner listener per message family, adds them to the core's IM
 * service, and sets a call-event listener on the "live_1v1" service. onDestroy removes them using
 * the same field references. Gift, red-packet and share messages are turned into chat lines
 * through ChatMessageBuilder, before or instead of reaching subclasses. A local broadcast receiver
 * for nickname clicks, long-presses and medal refresh is added on each resume and removed on each
 * pause, and an accepted 1v1 connect signal stops hall playback and opens a 1v1 room fragment.
 */
package com.obratec.ting.android.live.hall.fragment;

import ENT.DrameRo.NamingUserMsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraComboOverMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import broadcast.LocalBroadcastHelper;
import app.renralor.ChatListGuidePresenter;
import app.chatlist.model.MessageType2;
import live.chat.ChatMessageBuilder;
import cyrolia.GenericListener;
import cyrolia.QuaveTraListener;
import login.UserInfoManager;
import app.guard.MedalManager;
import ralteria.CallEventListener;
import ralteria.RalteRiaCall;
import app.perf.LiveSilkyPrefs;
import app.live.pgcroom.PgcRoomListener;
import pgc.room.PgcRoomCore;
import app.playback.NetworkUtils2;
import app.live.position.LiveViewPositionManager;
import app.live.room.RoomCoreLogger;
import live.hall.seatpanel.EntSeatPanelComponent;
import live.signal.RalteRiaCallManager;
import stream.StreamStateManager;
import app.stats2.ToastUtil;

public abstract class BasePGCRoomFragment extends BaseRoomFragment<EntHallRoomPresenter> {

    public int roomMode = 1;

    /**
     * The listener fields are created together in registerListeners and passed to the matching
     * remove calls in unregisterListeners. They stay null when no room core existed at
     * registration, so onCoreReady uses a null waitUserListener to tell that registration has not
     * happened yet.
     */
    private OnlineUserListener onlineUserListener;
    private NamingUserListener namingUserListener;
    private MicStatusListener micStatusListener;
    private WaitUserListener waitUserListener;
    private GiftListener giftListener;
    private BattleListener battleListener;
    private HatUserListener hatUserListener;
    private InviteListener inviteListener;
    private InviteResultListener inviteResultListener;
    private LoveAnimListener loveAnimListener;
    private LoveListener loveListener;
    private ObjectListener objectListener;
    /**
     * Non-null only between registerReceivers and unregisterReceivers; the null check in each
     * keeps a resume/pause pair from registering twice or unregistering a receiver that is not
     * there.
     */
    private ClickActionReceiver clickActionReceiver;
    /**
     * One instance for the fragment's life, handed to the live_1v1 service on register and
     * replaced with null on unregister. Its callbacks skip the subclass hooks when canUpdateUi()
     * is false, except onCallCancelled, which refreshes the seat panel regardless.
     */
    private CallEventListener callEventListener = new CallEventListener() {
        @Override
        public void onCallInvite(@NotNull CallInviteMsg call) {
            if (!canUpdateUi()) {
                return;
            }
            BasePGCRoomFragment.this.onCallInvite(call);
        }

        @Override
        public void onCallCancelled() {
            try {
                // Looks up the seat panel by component name and re-applies its current seat list
                // so seats redraw after a cancelled call. If the lookup fails or yields null, the
                // resulting exception is caught and only printed, so cancellation does not throw
                // back into the call service.
                EntSeatPanelComponent seatPanelComponent = (EntSeatPanelComponent) BasePGCRoomFragment.this.getComponent("EntSeatPanelComponent");
                seatPanelComponent.onSeatListUpdated(seatPanelComponent.getSeatList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnected(@NotNull ConnectedSingalMsg msg) {
            // A user not on mic ignores the signal and stays in the hall.
            if (!isCurrentUserOnMic()) {
                RalteRiaCallManager.getInstance().log("PGC onReceiveConnectedMsg ignored, current user not on mic. roomId=" + msg.getRoomId() + " recordId=" + msg.getRecordId() + " uid=" + UserInfoManager.getUid2());
                return;
            }
            // 收到1v1通话消息后，进入1v1
            StreamStateManager.getInstance(getContext()).setEnabled(false);
            // The state manager is disabled and then reset, the hall stream is stopped, and
            // subclasses get onSeatStateChanged(false); only after this teardown is the 1v1
            // fragment opened.
            StreamStateManager.reset();
            // With no stream manager the stop is skipped and the flow goes straight on to the
            // seat-state hook.
            if (getStreamManager() != null) {
                getStreamManager().stopPlayStream(false);
            }
            onSeatStateChanged(false);

            // The router builds the 1v1 room fragment from the signal's room and record ids; the
            // two flags, the empty string and the null argument are passed as they stand.
            BaseFragment2 fragment = ((ILiveAppFragmentAction) LiveRouterUtil.getLiveActionRouter().getFragmentAction())
                    .new1v1RoomFragment(true,false,msg.getRoomId(),msg.getRecordId(),"",null);
            startFragment(fragment);
            // The canUpdateUi check comes after startFragment, so the 1v1 room opens even when the
            // hall UI can no longer be updated; only the subclass hook onConnectedSignal is
            // skipped in that case.
            if (!canUpdateUi()) {
                return;
            }
            BasePGCRoomFragment.this.onConnectedSignal(msg);
        }

        @Override
        public void onDisconnected(@NonNull DisconnectedSingalMsg msg) {
            if (!canUpdateUi()) {
                return;
            }
            BasePGCRoomFragment.this.onDisconnectedSignal(msg);
        }

        @Override
        public void onWaiting(@NonNull WaitingSignalMsg waiting) {
            if (!canUpdateUi()) {
                return;
            }
            BasePGCRoomFragment.this.onWaitingSignal(waiting);
        }
    };

    /**
     * Empty hook that onConnected calls with false just before leaving for the 1v1 room;
     * subclasses may override it to react.
     */
    protected void onSeatStateChanged(boolean b) {

    }

    /**
     * Defaults to false, so onConnected ignores the signal unless a subclass overrides this.
     */
    public boolean isCurrentUserOnMic() {
        return false;
    }

    @Override
    protected void initArguments() {
        // Sets the inherited businessId to 5, the same value getRoomBizType returns.
        businessId = 5;
    }

    @Override
    public int getRoomBizType() {
        return 5;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs the room core; if getRoomCore() is still null, registerListeners
        // shows a toast and leaves every listener field null, and onCoreReady registers later.
        registerListeners();
    }

    /**
     * The room core is bound after onCreate, whose registration found none: the listeners join
     * the core now, once.
     */
    @Override
    public void onCoreReady(@NonNull app.live.room.RoomCore roomCore) {
        super.onCoreReady(roomCore);
        // waitUserListener marks all listener fields, since registerListeners assigns every one of
        // them or none; a non-null value means onCreate already registered, and registering again
        // would add each listener a second time.
        if (waitUserListener == null) {
            registerListeners();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy, so removal runs before the base class
        // tears itself down.
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void registerListeners() {
        // Without a room core nothing is created or added; the toast names the concrete subclass
        // that hit this.
        if (getRoomCore() == null) {
            ToastUtil.showToast(getClass().getSimpleName() + " registerListener getRoomCore null");
            return;
        }
        // New listener objects are created on each call; unregisterListeners depends on these same
        // references to remove them.
        onlineUserListener = new OnlineUserListener();
        namingUserListener = new NamingUserListener();
        micStatusListener = new MicStatusListener();
        waitUserListener = new WaitUserListener();
        giftListener = new GiftListener();
        battleListener = new BattleListener();
        hatUserListener = new HatUserListener();
        inviteListener = new InviteListener();
        inviteResultListener = new InviteResultListener();
        loveAnimListener = new LoveAnimListener();
        loveListener = new LoveListener();
        objectListener = new ObjectListener();

        // A null IM service leaves the listener objects created but not added; the call listener
        // below is still set.
        PgcRoomListener imService = getRoomCore().getImService();
        if (imService != null) {
            imService.addOnlineUserListener(onlineUserListener);
            imService.addNamingListener(namingUserListener);
            imService.addMicStatusListener(micStatusListener);
            imService.addWaitUserListener(waitUserListener);
            imService.addGiftListener(giftListener);
            imService.addBattleListener(battleListener);
            imService.addHatUserListener(hatUserListener);
            imService.addInviteMessageListener(inviteListener);
            imService.addInviteResultListener(inviteResultListener);
            imService.addLoveAnimListener(loveAnimListener);
            imService.addLoveListener(loveListener);
            imService.addMessageListener(objectListener);
        }

        // The 1v1 service is fetched by its name and cast; the single callEventListener instance
        // is handed to it through its setter.
        RalteRiaCall call = (RalteRiaCall) getRoomCore().getService("live_1v1");
        if (call != null) {
            call.setCallEventListener(callEventListener);
        }
    }


    /**
     * 处理礼物combo结速消息
     * 只负责子类没有必要处理的逻辑，子类的业务逻辑按业务处理
     */
    private void handleGiftComboOver(CommonQuaveTraComboOverMessage giftComboOverMsg) {
        // Combo-over messages go only to the chat list: each message built from them is added in
        // order, and an empty result adds nothing. Unlike handleGiftMessage, there is no subclass
        // hook here.
        List<CommonChatMessage> chatMessages = ChatMessageBuilder.INSTANCE.buildGiftMessages(giftComboOverMsg);
        if (!CommonUtils.isCollectionEmpty(chatMessages)) {
            for (CommonChatMessage msg : chatMessages) {
                addChatMessage(msg);
            }
        }
    }

    /**
     * 分发礼物结速消息
     */
    static void dispatchGiftComboOver(BasePGCRoomFragment fragment, CommonQuaveTraComboOverMessage giftComboOverMsg) {
        // GiftListener routes combo-over events through here to the private handler of the given
        // fragment.
        fragment.handleGiftComboOver(giftComboOverMsg);
    }


    /**
     * 处理礼物消息
     * 只负责子类没有必要处理的逻辑，子类的业务逻辑按业务处理
     */
    private void handleGiftMessage(CommonQuaveTraMessage giftMessage) {
        // Chat lines are built only when mConseUnifiedNo is empty. Gifts carrying that number get
        // no chat line here, but onQuaveTra is still called for every gift message.
        if (TextUtils.isEmpty(giftMessage.mConseUnifiedNo)) {
            List<CommonChatMessage> chatMessages = ChatMessageBuilder.INSTANCE.buildGiftMessages(giftMessage);
            if (!CommonUtils.isCollectionEmpty(chatMessages)) {
                for (CommonChatMessage chatMessage : chatMessages) {
                    addChatMessage(chatMessage);
                }
            }
        }

        // 底层只做消息解析与添加，逻辑放子类处理
        onQuaveTra(giftMessage);
    }

    /**
     * 分发礼物消息
     */
    static void dispatchGiftMessage(BasePGCRoomFragment fragment, CommonQuaveTraMessage giftMsg) {
        // GiftListener routes every regular gift message through here to handleGiftMessage.
        fragment.handleGiftMessage(giftMsg);
    }

    protected void unregisterListeners() {
        // Mirrors registerListeners call for call; with no room core it only shows a toast and
        // removes nothing.
        if (getRoomCore() == null) {
            ToastUtil.showToast(getClass().getSimpleName() + " unregisterListener getRoomCore null");
            return;
        }
        PgcRoomListener imService = getRoomCore().getImService();
        if (imService != null) {
            // Each remove call receives the field set at registration; if registration never ran,
            // these fields are null and are passed as null.
            imService.removeOnlineUserListener(onlineUserListener);
            imService.removeNamingListener(namingUserListener);
            imService.removeMicStatusListener(micStatusListener);
            imService.removeWaitUserListener(waitUserListener);
            imService.removeGiftListener(giftListener);
            imService.removeBattleListener(battleListener);
            imService.removeHatUserListener(hatUserListener);
            imService.removeInviteMessageListener(inviteListener);
            imService.removeInviteResultListener(inviteResultListener);
            imService.removeLoveAnimListener(loveAnimListener);
            imService.removeLoveListener(loveListener);
            imService.removeMessageListener(objectListener);
        }

        RalteRiaCall call = (RalteRiaCall) getRoomCore().getService("live_1v1");
        if (call != null) {
            // The call listener is cleared by passing null to the same setter used at
            // registration.
            call.setCallEventListener(null);
        }
    }

    @Nullable
    @Override
    public PgcRoomCore getRoomCore() {
        // Narrows the base room core to PgcRoomCore; a null core passes through the cast, while
        // any other core type throws ClassCastException.
        return (PgcRoomCore) super.getRoomCore();
    }

    /**
     * A service the room core registered under the name ("IStreamManager", "EntMessageManager"),
     * or null while there is no room core.
     */
    public Object getService(String name) {
        PgcRoomCore roomCore = getRoomCore();
        return roomCore != null ? roomCore.getNamedServices().get(name) : null;
    }

    private void unregisterReceivers() {
        if (clickActionReceiver != null) {
            // Uses mContext, the same context used for registration; the field is then cleared so
            // the next resume registers a new receiver.
            LocalBroadcastHelper.getInstance(mContext).unregisterReceiver(clickActionReceiver);
            clickActionReceiver = null;
        }
    }

    private void registerReceivers() {
        if (clickActionReceiver == null) {
            clickActionReceiver = new ClickActionReceiver();
            // The filter lists the four actions that ClickActionReceiver.onReceive branches on; an
            // action added here needs a matching branch there, and the reverse.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ximalaya.ting.android.live.view.click.nickname");
            filter.addAction("com.ximalaya.ting.android.live.view.longclick.nickname");
            filter.addAction("com.ximalaya.ting.android.live.view.longclick.content");
            filter.addAction("com.ximalaya.ting.android.live.view.refresh.medal");
            LocalBroadcastHelper.getInstance(mContext).registerReceiver(clickActionReceiver, filter);
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // Window flags are applied only after any running animation, through doAfterAnimation,
        // while the receiver is registered at once on every resume and paired with removal in
        // onPause.
        doAfterAnimation(BasePGCRoomFragment.this::applyWindowFlags);
        registerReceivers();
    }


    /**
     * 设置窗口 flag
     */
    private void applyWindowFlags() {
        AppFlags.setFlag(getWindow(), false);
    }

    @Override
    protected void onHighMemory() {
        super.onHighMemory();
        // The secondary chat guide is added only when the silky config is on, and only if the
        // ChatListGuideComponent lookup returns a component.
        if (LiveSilkyPrefs.INSTANCE.isSilkyConfigOn()) {
            ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) getComponent("ChatListGuideComponent");
            if (guidePresenter != null) {
                guidePresenter.addSecondaryGuide();
            }
        }
    }

    @Override
    public void onHallPlayStateChanged(boolean play, boolean force) {
        // When play is true and a stream manager exists but is not playing, only resumeHallPlayer
        // runs. Otherwise, unless force is set, a true result from isCellularDataRestricted stops
        // a playing stream and calls setRoomLocked(false); in the remaining cases showHallPlayer
        // runs. When play is false, only setRoomLocked(false) runs. Example: play=true,
        // force=false, no stream manager and a restricted result give setRoomLocked(false) with
        // nothing stopped.
        super.onHallPlayStateChanged(play, force);
        if (play) {
            if (getStreamManager() != null && !getStreamManager().isPlaying()) {
                resumeHallPlayer();
                return;
            }
            // 非强制时，若条件不允许播放则暂停
            boolean needPause = NetworkUtils2.isCellularDataRestricted(true, 0);
            // force bypasses the restriction result, so a forced play that does not take the
            // resume branch always reaches showHallPlayer.
            if (!force && needPause) {
                if (getStreamManager() != null && getStreamManager().isPlaying()) {
                    getStreamManager().stopPlayStream(false);
                }
                setRoomLocked(false);
                return;
            }
            showHallPlayer();
            return;
        }
        setRoomLocked(false);
    }

    @Override
    public void onPause() {
        // The receiver is removed before super.onPause, pairing with registration in onMyResume;
        // onReceive also checks isResumed() for broadcasts in between.
        unregisterReceivers();
        super.onPause();
    }

    /**
     * Forwards online-user pushes to onOnlineUsersReceived after a debug log. Unlike the hat,
     * invite and invite-result listeners, it applies no canUpdateUi or null check, so the subclass
     * hook gets the body as delivered.
     */
    class OnlineUserListener implements app.live.base.OnlineUserListener {

        @Override
        public void onOnlineUser(CommonEntOnlineUserRsp body) {
            RoomCoreLogger.logDebugNullable("EntRoomFragment onOnlineUserNotifyMessageReceived onlineUserRsp " + body);
            BasePGCRoomFragment.this.onOnlineUsersReceived(body);
        }
    }

    /**
     * Passes naming messages straight to onNamingUser with no UI-state or null check.
     */
    class NamingUserListener implements cyrolia.NamingUserListener {

        @Override
        public void onNamingUser(NamingUserMsg body) {
            BasePGCRoomFragment.this.onNamingUser(body);
        }
    }

    /**
     * Forwards mic status syncs to onUserStatusSynced after a debug log of the body.
     */
    class MicStatusListener implements app.live.base.StateListener {

        @Override
        public void onMicStatus(CommonEntUserStatusSynRsp body) {
            RoomCoreLogger.logDebugNullable("EntRoomFragment onCurrentUserMicStatusSyncMessageReceived " + body);
            BasePGCRoomFragment.this.onUserStatusSynced(body);
        }
    }

    /**
     * The full waiting list goes to onWaitUsers, and single changes go to onWaitUserUpdate.
     */
    class WaitUserListener implements cyrolia.WaitUserListener {

        @Override
        public void onWaitUser(CommonEntWaitUserRsp body) {
            BasePGCRoomFragment.this.onWaitUsers(body);
        }

        @Override
        public void onWaitUserUpdate(CommonEntWaitUserUpdateMessage body) {
            BasePGCRoomFragment.this.onWaitUserUpdate(body);
        }
    }

    /**
     * Both callbacks go through the static dispatch methods. Every regular gift reaches the
     * subclass's onQuaveTra, while combo-over messages only end up in the chat list.
     */
    class GiftListener implements QuaveTraListener {

        @Override
        public void onQuaveTra(CommonQuaveTraMessage giftMessage) {
            BasePGCRoomFragment.dispatchGiftMessage(BasePGCRoomFragment.this, giftMessage);
        }

        @Override
        public void onQuaveTraComboOver(CommonQuaveTraComboOverMessage data) {
            BasePGCRoomFragment.dispatchGiftComboOver(BasePGCRoomFragment.this, data);
        }

    }

    /**
     * Forwards the three battle message kinds to the matching abstract hooks without any checks.
     */
    class BattleListener implements cyrolia.BattleListener {

        @Override
        public void onBattleResult(CommonEntBattleResultMessage body) {
            BasePGCRoomFragment.this.onBattleResult(body);
        }

        @Override
        public void onBattleTime(CommonEntBattleTimeMessage body) {
            BasePGCRoomFragment.this.onBattleTime(body);
        }

        @Override
        public void onBattleInfo(CommonEntBattleInfoMessage body) {
            BasePGCRoomFragment.this.onBattleInfo(body);
        }

    }

    /**
     * Drops the message when the fragment cannot update its UI or the body is null, so onHatUser
     * never receives null; the invite and invite-result listeners below follow the same rule.
     */
    class HatUserListener implements cyrolia.HatUserListener {

        @Override
        public void onHatUser(CommonEntHatUserMessage body) {
            if (canUpdateUi() && body != null) {
                BasePGCRoomFragment.this.onHatUser(body);
            }
        }

    }

    class InviteListener implements cyrolia.InviteListener {

        @Override
        public void onInvite(CommonEntInviteMessage body) {
            if (canUpdateUi() && body != null) {
                BasePGCRoomFragment.this.onInviteMessage(body);
            }
        }

    }

    class InviteResultListener implements cyrolia.InviteResultListener {

        @Override
        public void onInviteResult(CommonEntInviteResultMessage body) {
            if (canUpdateUi() && body != null) {
                BasePGCRoomFragment.this.onInviteResultMessage(body);
            }
        }

    }

    /**
     * Love animation messages, and the love pair and info messages below, are passed on without
     * any UI-state or null check.
     */
    class LoveAnimListener implements cyrolia.LoveAnimListener {

        @Override
        public void onLoveAnim(CommonEntLoveAnim body) {
            BasePGCRoomFragment.this.onLoveAnim(body);
        }

    }

    class LoveListener implements cyrolia.LoveListener {

        @Override
        public void onLovePair(CommonEntLovePairRsp body) {
            BasePGCRoomFragment.this.onLovePair(body);
        }

        @Override
        public void onLoveInfo(CommonEntLoveInfoMessage body) {
            BasePGCRoomFragment.this.onLoveInfo(body);
        }
    }

    /**
     * Catch-all for messages the IM service delivers as plain objects; onObjectEvent receives them
     * untyped and has to check the runtime type.
     */
    class ObjectListener implements GenericListener {

        @Override
        public void onEvent(Object result) {
            BasePGCRoomFragment.this.onObjectEvent(result);
        }

    }

    final class ClickActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Broadcasts are ignored when there is no intent, when the UI can no longer update, or
            // while the fragment is not resumed.
            if (intent == null || !canUpdateUi() || !isResumed())
                return;

            final String action = intent.getAction();

            if ("com.ximalaya.ting.android.live.view.click.nickname".equals(action)) {
                // A missing id yields the default -1, so it is ignored along with zero; only ids
                // above 0 reach onUserClick, with false as the second argument.
                long mTargetUserId = intent.getLongExtra("key_user_id", -1L);
                if (mTargetUserId > 0)
                    onUserClick(mTargetUserId, false);
            } else if ("com.ximalaya.ting.android.live.view.longclick.nickname".equals(action)) {
                // Missing or empty nicknames are ignored; any other nickname goes to
                // setNoticeText.
                String nickname = intent.getStringExtra("key_user_name");
                if (!TextUtils.isEmpty(nickname))
                    setNoticeText(nickname);
            } else if ("com.ximalaya.ting.android.live.view.longclick.content".equals(action)) {
                // The extra has to be a CommonChatMessage; any other type, or no extra, shows no
                // menu.
                Serializable msg = intent.getSerializableExtra("key_content");
                if (msg instanceof CommonChatMessage) {
                    showMessageMenu(BasePGCRoomFragment.this.getActivity(), (CommonChatMessage) msg);
                }
            } else if ("com.ximalaya.ting.android.live.view.refresh.medal".equals(action)) {
                MedalManager medalManager = MedalManager.getInstance();
                // Reloads medals for the inherited roomId.
                medalManager.loadMedal(roomId);
            }
        }
    }


    @Override
    public int getHeaderHeight() {
        // Height recorded in the shared position manager under type_full_header, or 0 when no
        // position has been recorded.
        LiveViewPositionInfo keepHeader = LiveViewPositionManager.getInstance().getPositionInfo("type_full_header");
        if (keepHeader != null) {
            return keepHeader.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * These abstract hooks are the subclass side of the listener wiring above. Each receives the
     * message body unchanged, and only the hat, invite and invite-result paths guarantee a
     * non-null body and an updatable UI.
     */
    protected abstract void onInviteResultMessage(CommonEntInviteResultMessage body);

    protected abstract void onInviteMessage(CommonEntInviteMessage body);

    public abstract void onOnlineUsersReceived(CommonEntOnlineUserRsp body);

    protected abstract void onLoveInfo(CommonEntLoveInfoMessage body);

    public abstract void onUserStatusSynced(CommonEntUserStatusSynRsp body);

    protected abstract void onLovePair(CommonEntLovePairRsp body);

    protected abstract void onObjectEvent(Object result);

    protected abstract void setNoticeText(String nickname);

    protected abstract void showHallPlayer();

    protected abstract void resumeHallPlayer();

    public abstract void onUserClick(long mTargetUserId, boolean b);

    @Override
    public void onRedPacket(CommonChatRedPacketMessage msg) {
        // A chat line is added only when mIsShowContent is set, and a null result from
        // createMessage adds nothing.
        if (msg != null && msg.mIsShowContent) {
            CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SEND_RED_PACKET, msg);
            if (chatMessage != null) {
                addChatMessage(chatMessage);
            }
        }
    }

    @Override
    public void onRedPacketGot(CommonChatGetRedPacketMessage toastMessage) {
        if (toastMessage != null) {
            CommonChatMessage chatMessage;
            // Type 10 selects TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET; every other value uses
            // TYPE_COMMON_CLAIM_RED_PACKET.
            if (toastMessage.mRedPacketType == 10) {
                chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET, toastMessage);
            } else {
                chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_CLAIM_RED_PACKET, toastMessage);
            }
            if (chatMessage != null) {
                addChatMessage(chatMessage);
            }
        }
    }

    @Override
    public void onTimedRedPacket(CommonChatTimedRedPacketMessage toastMessage) {
        // Timed red packets reuse the send type from onRedPacket, under the same mIsShowContent
        // condition.
        if (toastMessage != null && toastMessage.mIsShowContent) {
            CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SEND_RED_PACKET, toastMessage);
            if (chatMessage != null) {
                addChatMessage(chatMessage);
            }
        }
    }

    @Override
    public void onLiveRoomShared(CommonChatShareLiveRoomMessage toastMessage) {
        // Unlike the red-packet handlers, the message is passed to createMessage without a null
        // check; only the built chat message is checked.
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SHARE_ROOM, toastMessage);
        if (chatMessage != null) {
            addChatMessage(chatMessage);
        }
    }

    /**
     * onHallPlayStateChanged calls this with false when play stops or is paused by the restriction
     * check.
     */
    protected abstract void setRoomLocked(boolean locked);

    /**
     * Called from callEventListener only while canUpdateUi() is true; the same holds for the
     * disconnect, invite and waiting hooks below.
     */
    protected abstract void onConnectedSignal(ConnectedSingalMsg msg);

    protected abstract void onDisconnectedSignal(DisconnectedSingalMsg msg);

    protected abstract void onCallInvite(CallInviteMsg call);

    protected abstract void onWaitingSignal(WaitingSignalMsg waiting);

    public abstract void onBattleInfo(CommonEntBattleInfoMessage body);

    public abstract void onBattleResult(CommonEntBattleResultMessage body);

    public abstract void onBattleTime(CommonEntBattleTimeMessage body);

    /**
     * Receives every regular gift message after handleGiftMessage has added any chat lines,
     * including gifts with mConseUnifiedNo set, which get no chat line.
     */
    public abstract void onQuaveTra(CommonQuaveTraMessage giftMessage);

    public abstract void onNamingUser(NamingUserMsg body);

    public abstract void onWaitUsers(CommonEntWaitUserRsp body);

    public abstract void onWaitUserUpdate(CommonEntWaitUserUpdateMessage body);

    protected abstract void onLoveAnim(CommonEntLoveAnim body);

    protected abstract void onHatUser(CommonEntHatUserMessage body);

    @Override
    protected void handleGiftCombo(CommonChatGiftMessage giftMessage) {
    }

}
