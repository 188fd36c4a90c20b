package com.obratec.ting.android.live.hall.fragment;

import ENT.Base.NamingUser;
import ENT.DrameRo.NamingUserMsg;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import live.room.media.RoomAlbumRequest;
import live.bottombar.LiveEntBottomView;
import callback.ResultCallback;
import chatmessage.ChatMessageManager;
import app.config3.SchemeConfig;
import app.progress.DelayedProgressDialog;
import app.live.exit2.ExitRecordComponent;
import app.live.game.GameComponentApi;
import live.gift.GiftInfoManager;
import live.giftguide.ActGiftGuideListener;
import app.live.gift.AudienceGiftView;
import app.live.gift.GiftPanelView;
import app.gift.show.GiftShowTask;
import guide.GuideEvents;
import live.ent.FansEventListener;
import app.live.ui.InputPanelComponent;
import app.liveurl.LiveRequestApi;
import app.mediapath.GameIconHelper;
import app.mediapath.DrabeVanCommonUtil;
import app.log2.BusinessLogger;
import app.log2.EntLogger;
import logging.LogUtil;
import login.UserInfoManager;
import app.room.link.MiniRoomRecord;
import app.room.link.RoomLabel;
import app.navigation.LiveUrlUtils;
import app.live.presidewait.WaitUserListener;
import app.retry.EntRetry;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import roommessage.ChatMessageListener;
import roomstate.PendingRoomHolder;
import live.hall.seatpanel.EntSeatPanelComponent;
import seatpanel.SeatPanelCallback;
import seatpanel.SeatPanelComponent;
import uihelper.VerticalSlideHelper;
import app.stats2.ToastUtil;
import waitpanel.WaitPanelComponent;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveLogUtils;
import com.obratec.ting.android.live.hall.data.LiveEntUrlConstants;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.manager.listener.PgcMinuteListenManager;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher, LoginCallback, IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener, ChatMessageListener {
    private int layoutMode = 0;
    private BroadcastReceiver receiver;
    private VerticalSlideHelper.VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    private boolean hasInitialized;
    private final LiveEntMenuData menuData = new LiveEntMenuData();
    private PgcRoomDetail roomDetail2;
    private EntUserInfoModel userInfoModel;
    private boolean autoPlayed = false;
    private long lastEventTime;
    private ChatMessageManager broadcastHelper;
    private boolean hasPendingAction;
    private long anchorId;

    @Override
    public void openH5Dialog(String url) {
        // An empty url routes to the fans club flow: the anchor fans club is tried first, and the
        // follow path opens only when that returns false. onFollowChanged may call back here with
        // a non-empty url, which goes to the base dialog.
        if (TextUtils.isEmpty(url)) {
            if (showAnchorFansClub()) return;
            onFollowChanged();
        } else {
            super.openH5Dialog(url);
        }
    }

    public void updatePresideMode(int mode) {
        if (!canUpdateUi()) {
            return;
        }
        // The mode is stored first, then passed to the seat panel and bottom bar. The preside wait
        // list is cleared on every mode change.
        this.layoutMode = mode;
        if (getSeatPanel() instanceof SeatPanelCallback)
            ((SeatPanelCallback)getSeatPanel()).setPresideMode(mode);
        LiveEntBottomView bottomBar = getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.onStreamRoleChanged(mode);
        }
        WaitUserListener waitList = getComponent("PresideWaitOperationComponent");
        if (waitList != null) {
            waitList.onWaitListCleared();
        }
    }

    @Override
    public boolean isUserOnMic(long uid) {
        // Any exception from the seat panel is printed and treated as "not on mic". Uids of zero
        // or less never match, so empty seats are not reported as occupied.
        try {
            long presideUid = getSeatPanel().getPresideUid();
            if (presideUid > 0 && presideUid == uid) {
                return true;
            }
            EntSeatInfo hostSeat = getSeatPanel().getHostSeat();
            if (hostSeat != null && hostSeat.mUid > 0 && hostSeat.mUid == uid) {
                return true;
            }

            List<EntSeatInfo> cachedSeatList = getSeatPanel().getSeatList();
            if (cachedSeatList == null || cachedSeatList.isEmpty()) {
                return false;
            }
            for (EntSeatInfo seatInfo : cachedSeatList) {
                if (seatInfo.mUid > 0 && seatInfo.mUid == uid) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMicClosed() {
        // The wait list is requested only while seat mode is active; onChatRoomConnected also
        // calls this so the list refreshes after reconnecting.
        if (canUpdateUi() && isSeatModeActive()) {
            LiveLogUtils.LiveLog.logInfo("tqw: reqWaitUserListIfPreside");
            requestWaitUserList(0);
        }
    }


    @Override
    public void onBattleTime(CommonEntBattleTimeMessage message) {
        try {
            if (getSeatPanel() instanceof SeatPanelCallback) {
                ((SeatPanelCallback)getSeatPanel()).onBattleTime(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWaitPanel() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        WaitPanelComponent waitPanel = getComponent("EntWaitPanelComponent");
        if (waitPanel != null) {
            waitPanel.showPanel(0);
        }
    }

    @Override
    public void resetSeatState() {
        GameComponentApi gameComponent = getComponent("GameComponent");
        long gameId = 0;
        if (gameComponent != null) {
            gameId = gameComponent.getGameId();
        }
        GameIconHelper.closeMiniGame(getRoomId(), getRoomBizType(), gameId);
    }

    @Override
    public void onChatRoomJoinResult(boolean isSuccess, int code, String msg) {
        LiveLogUtils.LiveLog.logInfo("tqw onChatRoomJoined: " + isSuccess);
        super.onChatRoomJoinResult(isSuccess, code, msg);
        // A failed join hands control to the retry component under the "login_chat" key; the same
        // key is cancelled below once a join succeeds.
        if (!isSuccess) {
            EntRetry entRetry = getComponent("EntReTryComponent");
            if (entRetry != null) {
                entRetry.retry("login_chat");
            }
            return;
        }
        FansEventListener fansEventListener = getComponent("LamiaHeaderComponent");
        if (fansEventListener != null) {
            fansEventListener.onFansRefresh();
        }
        showRuleInfo();
        if (presenter != null) {
            // When a presenter exists, a pending room that matches this room ends the join
            // handling here, so the retry cancel and the follow-entry call below are skipped.
            // Otherwise the room id is recorded as pending before going on.
            if (PendingRoomHolder.hasPendingRoom() && PendingRoomHolder.getPendingRoomId() == roomId) {
                return;
            }
            PendingRoomHolder.setPendingRoomId(roomId);
        }
        EntRetry entRetry = getComponent("EntReTryComponent");
        if (entRetry != null) {
            entRetry.cancel("login_chat");
        }
        // Only the play source 4429 with a positive anchor id triggers entering by following
        // anchor. presenter is used without a null check here, unlike the check above.
        if (playSource == 4429) {
            if (anchorId > 0) {
                presenter.enterRoomByFollowingAnchor(getRoomBizType(), getRoomId(), anchorId);
            }
        }
    }

    @Override
    protected void onRedPointChanged(@Nullable PackageInfo.RedPoint redPoint) {
        super.onRedPointChanged(redPoint);
        Logger.d("RoomRedPointManager",
                "fragment showBottomBarGiftRedPoint  redPoint " + redPoint);

        LiveEntBottomView bottomBar = (LiveEntBottomView) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.updateGiftRedPoint();
        }
    }

    @Override
    public void onQuaveTra(CommonQuaveTraMessage giftMessage) {
        if (!canUpdateUi() || giftMessage == null) {
            return;
        }

        BaseCommonChatUser sender = giftMessage.mSender;
        // The follow guide is checked only for gifts sent by the current user. The gift handling
        // always runs, and a failure in updating seat receivers is logged without interrupting it.
        if (sender != null && sender.mUid == UserInfoManager.getUid2()) {
            checkFollowGuide(giftMessage.mReceiverList);
        }
        handleGiftMessage2(giftMessage);
        try {
            getSeatPanel().updateReceivers(giftMessage.mReceiverList);
        } catch (Exception e) {
            Logger.e("LivePGCRoomFragment", e.getMessage());
        }
    }

    public void onSeatClicked(Object obj) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        // Mode 8 is used when isReady holds and 6 otherwise; objects that are not seat info are
        // ignored after the login check.
        int mode = isReady() ? 8 : 6;
        if (obj instanceof EntSeatInfo) {
            updateSeat((EntSeatInfo) obj, mode);
        }
    }

    @Override
    public void showEnterRoomTip() {
        String tipUrl = "iting://open?msg_type=184&position=bottom&width=360&height=456&animationFrom=bottom&transparent=1&showClose=0&extraUrl=" + LiveEntUrlConstants.getInstance().getEntLoveModeH5Rule();
        LiveUrlUtils.routeScheme(tipUrl);
    }

    @Override
    protected void onChatRoomConnected() {
        if (!canUpdateUi()) {
            return;
        }

        EntLogger.instance.logToFile("流量激增排查", "Client reqOnlineUserList()、reqSyncUserStatusSingle()");
        requestOnlineUserList();

        onMicClosed();
        try {
            ((SeatPanelComponent.SeatPanelView) getSeatPanel().getSeatCallback()).refreshAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNamingUser(NamingUserMsg message) {
        // Only a positive naming user id sets the anchor user; anything else clears it. The reason
        // is sent as a rule message whenever it is non-empty, with no null check on presenter.
        if (message != null && message.namingUsers != null && message.namingUsers.userId > 0) {
            setAnchorUser(new NamingUser(message.namingUsers.userId));
        } else {
            setAnchorUser(null);
        }
        
        if (message != null && (!TextUtils.isEmpty(message.reason))) {
            presenter.sendRuleMessage("系统提示：", message.reason);
        }
    }
    


    public void showHostInfo() {
        showMoreMenuPanel(userInfoModel);
    }

    @Override
    public void onRoomExit() {
        LiveLogUtils.LiveLog.logInfoWithTag("LivePGCRoomFragment", "finishRoomDirectly");
        // When the exit record component is present, it handles the exit and the fragment is not
        // finished directly here.
        ExitRecordComponent component = getComponent("ExitRecordComponent");
        if (component != null) {
            component.exitWithRecord(false);
            return;
        }
        finishFragment();
    }

    @Override
    protected void onRoomConnectionLost() {
    }

    @Override
    public void onBroadcastText(String msg) {
        if (!canUpdateUi()) {
            return;
        }
        // The player is reset before exit so playback stops even if no exit component exists. The
        // toast falls back to a default room closed text when the message is empty.
        resetPlayer();
        ExitRecordComponent component = getComponent("ExitRecordComponent");
        if (component != null) {
            component.exitWithRecord();
        }
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "房间已关闭" : msg);
    }

    @Override
    public void onNetworkStateChanged(int netCode, boolean isConnected) {
    }

    @Override
    protected boolean isAutoDismissCode(int code) {
        // Only these five codes count as auto dismiss; every other code returns false.
        if (code == 1000
                || code == 3000
                || code == 3002
                || code == 3008
                || code == 3009) {
            return true;
        }
        return false;
    }

    @Override
    protected void prepareStreamInfo(MiniRoomRecord data) {
        super.prepareStreamInfo(data);
        EntSeatPanelComponent seatPanel = getComponent("EntSeatPanelComponent");
        if (seatPanel == null) {
            return;
        }
        // prepareStreamInfo runs twice when the seat panel exists: once above and again here. An
        // early return on a missing seat panel leaves data with only what the first call filled
        // in.
        super.prepareStreamInfo(data);
        List<RoomLabel> labels = new ArrayList<>();
        List<EntSeatInfo> seatInfos = seatPanel.getSeatList();
        if (seatInfos != null && !seatInfos.isEmpty()) {
            // One badge per cached seat, carrying the seat number as its level; an empty or null
            // seat list yields an empty badge list rather than null.
            for (EntSeatInfo seatInfo : seatInfos) {
                RoomLabel label = new RoomLabel();
                label.setId(seatInfo.getSeatUserId());
                label.setLevel(seatInfo.getSeatNo());
                label.setName(seatInfo.getSeatUserName());
                label.setType(seatInfo.getSeatUserType());
                labels.add(label);
            }
        }
        // roomDetail2 is dereferenced with no null check, so this step assumes the room detail is
        // already loaded whenever the seat panel component exists.
        data.setCover(roomDetail2.getSmallCoverPath());
        data.setSubtitle(roomDetail2.getBgImage());
        data.setBadges(labels);
        // The preside uid is written into the timestamp slot of the record; readers of the record
        // must treat that field as a uid here, not a time.
        data.setTimestamp(seatPanel.getPresideUid());
        data.setTagline(seatPanel.getSeatStatusText());

        data.setRoomName(roomDetail2.getRoomTitle());
    }

    public void exitRoom2() {
        onTick();
    }

    @Override
    public void showGiftGuide(LiveCommonActGiftGuideMsg message) {
        ActGiftGuideListener guideListener = getComponent("CommonGuideComponent");
        if (guideListener != null) {
            guideListener.showGiftGuide(message);
        }
    }


    @Override

    public void onWaitUsers(CommonEntWaitUserRsp message) {
        if (!canUpdateUi()) {
            return;
        }
        Logger.i("LivePGCRoomFragment", "tqw-wait-list 批量: " + message);
        if (message != null) {
            WaitPanelComponent waitPanel = getComponent("EntWaitPanelComponent");
            if (waitPanel != null) {
                waitPanel.handleWaitUserList(message);
            }
            // Every wait list update goes to the wait panel, but the preside operation component
            // gets it only while isReady holds. The same split applies to incremental updates.
            if (isReady()) {
                WaitUserListener waitList = getComponent("PresideWaitOperationComponent");
                if (waitList != null) {
                    waitList.onWaitUserListReceived(message);
                }
            }
        }
    }

    @Override
    public void onWaitUserUpdate(CommonEntWaitUserUpdateMessage message) {
        if (!canUpdateUi()) {
            return;
        }
        Logger.i("LivePGCRoomFragment", "onReceiveWaitUserNotifyMessage 差量: " + message);
        if (message != null) {
            WaitPanelComponent waitPanel = getComponent("EntWaitPanelComponent");
            if (waitPanel != null) {
                waitPanel.handleWaitUserUpdate(message);
            }
            if (isReady()) {
                WaitUserListener waitList = getComponent("PresideWaitOperationComponent");
                if (waitList != null) {
                    waitList.onWaitUserUpdated(message);
                }
            }
        }
    }

    @Override
    protected void onGiftAnimationDone(GiftShowTask task) {
        try {
            getSeatPanel().enqueueGiftTask(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean isFullscreenVideo() {
        // This returns false unless the UI can update and a player controller exists; after that,
        // the result depends only on whether the input panel is shown.
        if (!canUpdateUi() || getRoomCallback() == null || ((EntHallRoomPresenter)getRoomCallback()).getPlayerController() == null) {
            return false;
        }
        InputPanelComponent inputPanel = getComponent("InputPanelComponent");
        return inputPanel != null && inputPanel.isInputPanelShown();
    }

    @Override
    protected void onLoveAnim(CommonEntLoveAnim message) {
        if (!canUpdateMyUi() || message == null) {
            return;
        }
        List<CommonChatRoomBigSvgMessage> bigSvgMessages = message.mRoomBigSvgMessageList;
        if (bigSvgMessages != null && !bigSvgMessages.isEmpty()) {
            for (CommonChatRoomBigSvgMessage svgMessage : message.mRoomBigSvgMessageList) {
                showBigSvg(svgMessage);
            }
        }
    }

    @Override
    public void onFollowChanged() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        // Login is checked before child protection, which is checked before UI readiness, so a
        // logged-out user is sent to login even while the UI cannot update.
        if (DrabeVanCommonUtil.enterChildProtect(getContext())) {
            return;
        }
        if (!canUpdateUi()) {
            return;
        }
        LiveUserInfo userInfo = userInfoModel;
        if (userInfo != null && userInfo.getFansClubInfo() != null) {
            String urlForFans = userInfoModel.getFansClubInfo().getFansClubHtmlUrlForFans();
            String urlForAnchor = userInfoModel.getFansClubInfo().getFansClubHtmlUrlForAnchor();
            if (!TextUtils.isEmpty(urlForFans) && !TextUtils.isEmpty(urlForAnchor)) {
                try {
                    boolean isPreside = isReady();
                    boolean isAnchor = getRoomUid() == UserInfoManager.getUid2();
                    // Users on mic, the room owner and the preside user get the anchor page;
                    // everyone else gets the fans page. Both urls must be non-empty, or nothing
                    // opens.
                    String url = isCurrentUserOnMic() || isAnchor || isPreside ? urlForAnchor : urlForFans;
                    openH5Dialog(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onHatUser(CommonEntHatUserMessage message) {
        if (!canUpdateMyUi()) {
            return;
        }
        try {
            if (getSeatPanel() instanceof SeatPanelCallback) {
                ((SeatPanelCallback)getSeatPanel()).onHatUser(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class FollowGuideListener implements PgcMinuteListenManager.MinuteListener {
        WeakReference<LivePGCRoomFragment> fragmentRef;
        int type;

        public FollowGuideListener(WeakReference<LivePGCRoomFragment> fragmentRef, int type) {
            this.fragmentRef = fragmentRef;
            this.type = type;
        }

        @Override
        public void onMinuteElapsed() {
            LivePGCRoomFragment fragment = null;
            if (fragmentRef != null) fragment= fragmentRef.get();
            // The fragment is read from the weak reference first; a null reference or a collected
            // fragment both end the callback with nothing shown.
            if (fragmentRef == null) return;
            if (fragment == null || !fragment.canUpdateMyUi()) {
                return;
            }

            // Type 1 shows the naming guide; types 0 and 2 share the follow guide path; any other
            // type does nothing.
            switch (type) {
                case 1:
                    showNamingGuide(fragment);
                    break;
                case 2:
                case 0:
                    // getLiveUserInfo is called three times; the null check covers only the first
                    // call's result.
                    if (getLiveUserInfo(fragment) != null) {
                        showFollowGuide(fragment, getLiveUserInfo(fragment).getUid(),
                                getLiveUserInfo(fragment).getNickname());
                    }
                    break;
                default:
                    break;
            }
        }

        private void showFollowGuide(LivePGCRoomFragment fragment, long uid, String nickname) {
            // No follow guide is shown for the current user's own uid. The guide is shown only
            // when the first status entry reports unfollowed; an empty or null result shows
            // nothing, and errors are only logged.
            if (uid == UserInfoManager.getUid2()) return;
            LiveRequestApi.getHostFollowStatus(uid, new ResultCallback<List<DrabeVanFollowStatusModel>>() {
                @Override
                public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> drabeVanFollowStatusModels) {
                    if (drabeVanFollowStatusModels == null || drabeVanFollowStatusModels.isEmpty()) {
                        return;
                    }
                    DrabeVanFollowStatusModel current = drabeVanFollowStatusModels.get(0);
                    if (current.isUnfollow()) {
                        callAhProxy(fragment, uid, nickname,true);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    EntLogger.instance.logToFile("FollowGuide", "查询主持人关注状态失败(" + code + "): " + message);
                }
            });
        }
    }

    static class GiftLoadCallback implements GiftPanelListener {
        public GiftLoadCallback(LivePGCRoomFragment fragment, HallGiftLoader loader, CommonEntUserInfo userInfo, CommonQuaveTraMessage giftMessage) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.loader = loader;
            this.userInfo = userInfo;
            this.giftMessage = giftMessage;
        }

        private final WeakReference<LivePGCRoomFragment> fragmentRef;
        private final HallGiftLoader loader;
        private final CommonEntUserInfo userInfo;
        private final CommonQuaveTraMessage giftMessage;

        @Override
        public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
            // Both callbacks do nothing once the fragment has been collected, since the listener
            // holds it only weakly.
            if (fragmentRef.get() != null) {
                fragmentRef.get().onGiftPrepare(loader, giftMessage.mGiftId, "");
                showGiftMessage(fragmentRef.get(), giftMessage, giftInfo, userInfo, loader);
            }
        }

        @Override
        public void onAmountChanged(long amount) {
            // The gift is looked up by the amount value passed in, and that same value is logged
            // when no local gift matches. A missing gift stops before the prepare and show steps.
            GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(loader, amount);
            if (fragmentRef.get() != null) {
                if (giftInfo == null) {
                    BusinessLogger.log(fragmentRef.get().getRoomBizType(), "onReceiveGiftMessage 本地没有该礼物:" + amount);
                    return;
                }
                fragmentRef.get().onGiftPrepare(loader, giftMessage.mGiftId, "");
                showGiftMessage(fragmentRef.get(), giftMessage, giftInfo, userInfo, loader);
            }
        }
    }

    protected static class BackAwareDialog extends DelayedProgressDialog {
        public BackAwareDialog(Context context) {
            super(context);
        }

        protected boolean backPressed;
        protected RoomAlbumRequest target;

        /**
         * This is an identity comparison: a different request object with equal content still
         * counts as a different target.
         */
        public boolean isDifferentTarget(RoomAlbumRequest target) {
            return this.target != target;
        }

        public boolean isBackPressed() {
            return backPressed;
        }

        public void setTarget(RoomAlbumRequest target) {
            this.target = target;
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // The flag is set after the base handling, and it is never reset in this class.
            backPressed = true;
            if (SchemeConfig.debugMode) {
                Log.i("nbf_test", "onBackPressed");
            }
        }
    }

    final class LocalActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless the fragment is resumed, can update its UI and has
            // room detail. Actions not listed below are dropped.
            if (intent == null || !canUpdateUi() || !isResumed()) {
                return;
            }
            if (getRoomDetail(LivePGCRoomFragment.this) == null) {
                return;
            }

            if ("action_send_message_XmlObjcJsCall".equals(intent.getAction())) {
                String chatMessage = intent.getStringExtra("key_send_message_XmlObjcJsCall");
                if (!TextUtils.isEmpty(chatMessage)) {
                    // A sent message is applied to an active game first and then always forwarded
                    // to the room chat, provided the presenter exists.
                    if (getGameComponent(LivePGCRoomFragment.this) != null && getGameComponent(LivePGCRoomFragment.this).isGameActive()) {
                        getGameComponent(LivePGCRoomFragment.this).applyGameConfig(chatMessage);
                    }
                    // 下发房间内消息
                    if (presenter != null) {
                        ((EntHallRoomPresenter)presenter).sendChatMessage(chatMessage);
                    }
                }
            } else if ("com.obratec.ting.android.live.CLICK_FREE_DANMAKU_MSG".equals(intent.getAction())) {
                String id = intent.getStringExtra("com.obratec.ting.android.live.KEY_CLICK_FREE_DANMAKU_MSG");
                // A missing danmaku extra becomes an empty string, so setInputText never receives
                // null.
                if (id == null) {
                    id = "";
                }
                setInputText(id);
            } else if ("local_broadcast_action_open_input_component".equals(intent.getAction())) {
                LogUtil.info("LivePGCRoomFragment", "local broadcast receive inputPanelComponent");
                // Opening the input closes the gift panel first so the two panels do not show at
                // once.
                GiftPanelView giftPanelComponent = getComponent("GiftPanelComponent");
                if (giftPanelComponent != null) {
                    giftPanelComponent.dismissGiftPanel();
                }
                setInputText("");
            } else if ("com.obratec.ting.android.live.giftDialog".equals(intent.getAction())) {
                if (isRealVisable()) {
                    AudienceGiftView audienceGiftView = getComponent("GiftPanelComponent");
                    if (audienceGiftView != null) {
                        audienceGiftView.showAward(roomId, hostUid);
                    }
                }
            } else if ("action_close_current_page_xmlobjcjscall".equals(intent.getAction())) {
                GuideEvents.getInstance().notifyClosePage();
                ExitRecordComponent component = getComponent("ExitRecordComponent");
                if (component != null) {
                    component.exitWithRecord();
                }
            } else if ("local_broadcast_action_share_room".equals(intent.getAction())) {
                showShareDialog();
            }
        }
    }



}
