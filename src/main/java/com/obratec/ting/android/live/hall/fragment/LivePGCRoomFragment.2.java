package com.obratec.ting.android.live.hall.fragment;
import android.content.BroadcastReceiver;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.live.anchortask.AnchorTaskListener;
import app.log2.BusinessLogger;
import live.bottombar.LiveEntBottomView;
import callback.ResultCallback;
import app.renralor.ChatListGuidePresenter;
import chatlistener.ChatMessageListener;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import chatroom.ChatRoomConnectionManager;
import danmaku.BulletManager;
import app.progress.ConfirmDialogBuilder;
import entmic.EntMicService;
import live.gift.GiftInfoManager;
import app.gift.show.GiftShowTask;
import header.HeaderComponentView;
import app.liveurl.LiveRequestApi;
import menu.MenuParams;
import menu.MenuState;
import live.mic.BaseMicController;
import ralteria.RalteRiaCall;
import app.live.presidewait.WaitUserListener;
import app.live.redpacket.TimedRedPacketListener;
import app.resources7.LiveDrawableIds;
import app.live.room.RoomCore;
import app.live.room.RoomCoreLogger;
import app.room.mode.RoomModeSwitchView;
import live.chatroom.mic.EntSeatPanelPresenter;
import uihelper.VerticalSlideHelper;
import app.live.usercard.InviteJoinMicDialog;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import welcome.WelcomeUtil;
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.manager.BalanceManager;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.music.LiveBgMusicListFragment;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.manager.listener.PgcTimeLimitManager;
import com.obratec.ting.android.live.hall.view.dialog.EntInteractiveGameDialog;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LivePGCRoomFragment extends BasePGCRoomFragment implements
        EntHallSeatView,
        ReflectiveDispatcher,
        LoginCallback,
        IKeyboardHostFragment,
        View.OnClickListener,
        AnchorFollowManage.FollowChangeListener,
        ChatMessageListener {

    private EntUserInfoModel userInfoModel;
    
    // 房间菜单相关
    private final LiveEntMenuData menuData = new LiveEntMenuData();

    private InviteJoinMicDialog guideDialog;
    private WeakReference<EntInteractiveGameDialog> interactiveGameDialogRef;
    private WeakReference<RoomMenuPanelDialog> menuPanelRef;
    private WeakReference<BaseFragment2> baseFragmentRef;
    private PgcRoomDetail roomDetail;
    private long anchorUid;
    private long lastEventTime;
    protected CommonEntUserStatusSynRsp userStatusRsp;
    private VerticalSlideHelper.VerticalSlideHandle<LiveBgMusicListFragment> bgMusicDialogRef;
    private boolean hasInitialized;
    private BroadcastReceiver receiver;
    private VerticalSlideHelper.VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    private int layoutMode = 0;
    private boolean autoPlayed = false;
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private boolean isFullMicWelcomeShown = false;
    private int lastPosition = -1;

    private void showMoreMenuPanel(EntUserInfoModel user) {
        if (!canUpdateUi()) {
            return;
        }
        // When user info is missing, the defaults are 9 for the role type and -1 for the stream
        // role type. The same defaults are used in the menu callback and the attribute record.
        int roleType = user == null ? 9 : user.getRoleType();
        int streamRoleType = user == null ? -1 : user.getStreamRoleType();
        RoomMenuPanelDialog fragment = new RoomMenuPanelDialog(this);
        fragment.setActionCallback(actionListener);
        MenuState menuState = new MenuState.MenuStateBuilder()
                .setPanelType(3)
                .setParams(new MenuParams.MenuParamsBuilder()
                        .setRoleType(roleType)
                        .setStreamRoleType(streamRoleType)
                        .setLayoutMode(layoutMode)
                        .setRoomId(getRoomId())
                        .setHostUid(getHostUid())
                        .setLiveType(roomDetail != null ? roomDetail.getLiveType() : 0)
                        .setMode(roomDetail != null ? roomDetail.mode : 0)
                        .setChannel(WelcomeUtil.getSessionId())
                        .setTitleRes(LiveDrawableIds.live_btn_host_panel_clear_charm)
                        .build())
                .build();
        fragment.setMenuState(menuState);
        // The menu data passed here may still be empty if the menu request has not returned yet.
        // The panel is refreshed through updateMenuData once the request completes.
        fragment.setMenuData(menuData.getMenuData(), 5);
        fragment.setDataListener(data -> onRoomMenuUpdated(data));

        FragmentManager fm = getChildFragmentManager();

        // Any panel already shown under the same tag is removed first, so at most one more-menu
        // panel exists. Exceptions while showing are swallowed, so a failed show still leaves
        // menuPanelRef pointing at the new dialog.
        try {
            FragmentTransaction transaction = fm.s();
            Fragment menufm = fm.findFragmentByTag("more_action_panel");
            if (menufm != null) {
                transaction.r(menufm);
                transaction.j();
            }
            // Allowing state loss lets the panel show even after the fragment's state has been
            // saved.
            fragment.showAllowingStateLoss(fm, "more_action_panel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Held weakly so this fragment does not keep a dismissed panel alive. Later menu updates
        // reach it only while it still exists.
        menuPanelRef = new WeakReference<>(fragment);
    }

    private void updateHostTaskState(CommonEntUserStatusSynRsp rsp) {
        AnchorTaskListener anchorTaskListener = (AnchorTaskListener) findComponent("HostTaskComponent");
        if (anchorTaskListener == null) {
            return;
        }

        if (rsp == null) {
            anchorTaskListener.onOnlineStateChanged(false);
            return;
        }

        // 以状态码为准
        anchorTaskListener.onOnlineStateChanged(rsp.mUserStatus == 2);
    }

    static void setOneOnOneStatusProxy(LivePGCRoomFragment fragment, boolean isStart) {
        fragment.setOneOnOneStatus(isStart);
    }

    /**
     * 彻底的释放
     */
    private void leaveRoomCleanup() {
        if(getRoomCore()!=null){
            // The room timer is destroyed only while a room core exists. The background music list
            // is always dismissed.
            getRoomCore().destroyRoomTimer();
        }
        dismissBgMusicList();
    }

    /**
     * 刷新底部bar
     */
    private void refreshBottomBar(){
        if(!canUpdateUi()){
            return;
        }
        LiveEntBottomView bottom = (LiveEntBottomView) findComponent("BottomBarComponent");
        if (bottom != null) {
            bottom.onUserInfoChanged(userInfoModel);
        }
    }

    static void showOneOnOneDialogProxy(LivePGCRoomFragment fragment) {
        fragment.showOneOnOneInviteDialog();
    }

    private void finishBaseFragment() {
        WeakReference<BaseFragment2> weakReference = this.baseFragmentRef;
        // The weak reference may already be cleared. Finish is called only while the fragment is
        // still referenced and added.
        if (weakReference != null && weakReference.get() != null && this.baseFragmentRef.get().isAdded()) {
            this.baseFragmentRef.get().finish();
        }
    }

    /**
     * 关闭背景音乐列表
     */
    private void dismissBgMusicList() {
        VerticalSlideHelper.VerticalSlideHandle<LiveBgMusicListFragment> verticalSlideHandle = this.bgMusicDialogRef;
        if (verticalSlideHandle != null) {
            // Player resources are released before dismissing. The handle is then cleared, so
            // calling this again does nothing.
            if (verticalSlideHandle.contentFragment != null) {
                this.bgMusicDialogRef.contentFragment.releaseResources();
            }
            this.bgMusicDialogRef.dismiss();
            this.bgMusicDialogRef = null;
        }
    }

    static void showBgMusicPanelProxy(LivePGCRoomFragment fragment) {
        fragment.showBgMusicPanel();
    }

    /**
     * 处理送礼消息
     */
    private void handleGiftMessage2(CommonQuaveTraMessage message) {
        // Messages without a sender or receiver list are dropped, and so is any update once the UI
        // can no longer be updated.
        if (!canUpdateUi() || message == null || message.mSender == null || message.mReceiverList == null) {
            return;
        }

        // An empty receiver list would make both multiplications below zero, so it is dropped too.
        if (message.mReceiverList.isEmpty()) {
            return;
        }

        HallGiftLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        // Without a hall gift loader no gift info can be resolved, so nothing is shown or fetched.
        if(loader == null){
            return;
        }
        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(loader, message.mGiftId);
        // Super gifts and unknown gift ids skip the popup here. They still reach the fetch steps
        // below.
        if (giftInfo != null && !giftInfo.isSuperGift()) {
            GiftShowTask giftPopInfo = buildGiftPopInfo(message, giftInfo, null, loader);
            if (giftPopInfo.isHitGift()) {
                //连击礼物，取单个，连击数=连击次数*对象数
                giftPopInfo.hitCount = message.mHits * message.mReceiverList.size();
                giftPopInfo.setQuantity(1L);
                giftPopInfo.setTotalAmount(1L);
            } else {
                //非连击礼物，因为是一次对象，将数量放入所有对象中
                long count = (long) message.mQuantity * message.mReceiverList.size();
                giftPopInfo.setQuantity(count);
                giftPopInfo.setTotalAmount(count);
            }
            playSingleGiftTask(giftPopInfo);
        }

        // An interactive gift fetches gift info only for the first receiver and then returns. The
        // per-receiver loop below never runs for it.
        if(giftInfo != null && giftInfo.isInteractiveGift()) {
            if(message.mReceiverList != null && !message.mReceiverList.isEmpty()){
                GiftInfoManager.fetchGiftInfo(loader, message.mGiftId,
                        new GiftLoadCallback(this, loader, message.mReceiverList.get(0), message));
            } else {
                BusinessLogger.log(loader.getLogTag(),"giftMessage.mReceiverList为空："+message);
            }
            return;
        }
        for (CommonEntUserInfo receiver : message.mReceiverList) {
            GiftInfoManager.fetchGiftInfo(loader, message.mGiftId, new GiftLoadCallback(this, loader, receiver, message));
        }
    }

    private void releaseMusicPlayer() {
        // The balance listener is removed and the bullet manager released together. This affects
        // shared singletons, not just this fragment.
        BalanceManager.getInstance().removeListener(balanceListener);
        BulletManager.getInstance().release();
    }

    static void showRetryDialogProxy(LivePGCRoomFragment fragment, String message,
            ConfirmDialogBuilder.DialogButtonListener listener) {
        fragment.showRetryDialog(message, listener);
    }

    private void runPendingTasks() {
        // 执行任务队列
        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }

        // 清空任务队列
        pendingTasks.clear();
    }

    private void releaseHallGiftLoader() {
        // Clears the shared hall gift loader, so later gift messages find no loader and are
        // dropped until a new one exists.
        GiftPanelLoader.clearInstance(HallGiftLoader.class);
    }

    static void showChatListGuideProxy(LivePGCRoomFragment fragment, long uid) {
        fragment.showChatListGuide(uid);
    }

    private void requestOnlineUserList() {
        if (getRoomCore() == null) {
            ToastUtil.showDebug("reqOnlineUserList getRoomCore null");
            return;
        }
        RoomCore roomCore = getRoomCore();
        if (roomCore != null) {
            RoomCoreLogger.log(getClass().getSimpleName() + " reqOnlineUserList ");
            // The result is delivered to onOnlineUsersReceived only when the response is non-null.
            // Errors only show a debug toast.
            roomCore.requestOnlineUserList(new ChatRoomConnectionManager.ChatRoomCallback<CommonEntOnlineUserRsp>() {
                @Override
                public void onSuccess(CommonEntOnlineUserRsp rsp) {
                    if (rsp != null) {
                        LivePGCRoomFragment.this.onOnlineUsersReceived(rsp);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtil.showDebug("reqOnlineUserList error " + message);
                }
            });
            return;
        }
        EntMicService micService = getRoomCore().getMicService();
        if (micService != null) {
            micService.requestOnlineUserList(new ChatRoomConnectionManager.ChatRoomCallback<CommonEntOnlineUserRsp>() {
                @Override
                public void onSuccess(@Nullable CommonEntOnlineUserRsp rsp) {
                    if (rsp != null) {
                        LivePGCRoomFragment.this.onOnlineUsersReceived(rsp);
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
        }
    }

    private void updateHeaderFollowState() {
        if (canUpdateUi()) {
            HeaderComponentView header = (HeaderComponentView) findComponent("LamiaHeaderComponent");
            if (header != null) {
                EntUserInfoModel model = userInfoModel;
                // A missing user model is shown as not followed.
                header.updateFollowState(model != null && model.isHasFavorited(), false);
            }
        }
    }

    static void tryShowGiftGuideProxy(LivePGCRoomFragment fragment, long uid, String source, boolean flag) {
        fragment.tryShowGiftGuide(uid, source, flag);
    }

    private void requestWaitUserList(int type) {
        if (getRoomCore() == null) {
            ToastUtil.showDebug("reqWaitUserListAndUpdatePresideWaitingView getRoomCore null");
            return;
        }
        EntMicService micService = getRoomCore().getMicService();
        if (micService != null) {
            micService.requestWaitUserList(type, new ChatRoomConnectionManager.ChatRoomCallback<CommonEntWaitUserRsp>() {
                @Override
                public void onSuccess(@Nullable CommonEntWaitUserRsp rsp) {
                    if (rsp != null && rsp.isSuccess()) {
                        List<CommonEntMicUser> waitUserList = rsp.mWaitUserList;
                        // A null wait list is logged as size 0 and still passed to the listener as
                        // null.
                        int size = waitUserList != null ? waitUserList.size() : 0;
                        LiveCommonUtils2.LiveLog.log("reqWaitUserListAndUpdatePresideWaitingView: " + type + ", size: " + size);
                        boolean firstType = type == 0;
                        WaitUserListener listener = (WaitUserListener) LivePGCRoomFragment.this.findComponent("PresideWaitOperationComponent");
                        if (listener != null) {
                            listener.onWaitUserListUpdated(firstType, rsp.mWaitUserList);
                        }
                        // In room mode 2, a successful type 0 request chains one request for type
                        // 1. Type 1 never chains again, so this cannot loop.
                        if (LivePGCRoomFragment.getRoomMode(LivePGCRoomFragment.this) == 2 && firstType) {
                            LivePGCRoomFragment.requestWaitUserListProxy(LivePGCRoomFragment.this, 1);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
        }
    }

    private void updateBaseAttributeRecord() {
        EntUserInfoModel model = userInfoModel;
        int roleType = model == null ? 9 : model.getRoleType();
        boolean favorited = userInfoModel != null && userInfoModel.isHasFavorited();
        // All attributes are recorded as strings. lastPosition is -1 until a position is known.
        LiveBaseAttributeRecord.BaseAttribute attribute = new LiveBaseAttributeRecord.BaseAttribute.Builder()
                .setLiveStatus(String.valueOf(this.mLiveStatus))
                .setSeatCount(String.valueOf(getSeatCount()))
                .setRoleType(String.valueOf(roleType))
                .setPosition(String.valueOf(lastPosition))
                .setRoomId(String.valueOf(mRoomId))
                .setFavorited(String.valueOf(favorited))
                .setAnchorUid(String.valueOf(anchorUid))
                .build();
        LiveBaseAttributeRecord.getInstance().setBaseAttributeTrace(attribute);
    }

    static void showMaskGuideProxy(LivePGCRoomFragment fragment) {
        fragment.showMaskGuide();
    }

    private void reportEnterRoom() {
        LiveRequestApi.reportEnterRoom(getRoomId(), getLiveRecordId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean result) {}

            @Override
            public void onError(int code, String message) {}
        });
    }

    private void updateRedPackFollowState() {
        if (userInfoModel != null) {
            TimedRedPacketListener redPacketListener = (TimedRedPacketListener) findComponent("RedPackComponent");
            if (redPacketListener != null) {
                EntUserInfoModel model = userInfoModel;
                // Only reached when userInfoModel is non-null, so the follow state passed here
                // reflects the current model.
                redPacketListener.onFollowStateChanged(model != null && model.isHasFavorited());
            }
        }
    }

    static void showMaskGuideWithViewProxy(LivePGCRoomFragment fragment, View view) {
        fragment.showMaskGuideWithView(view);
    }

    private void requestInteractiveGameList() {
        CommonRequestForLiveEnt.getInteractiveGameList(mRoomId, new ResultCallback<List<RoomMenuData.MenuList>>() {
            @Override
            public void onSuccess(@Nullable @org.jetbrains.annotations.Nullable List<RoomMenuData.MenuList> list) {
                if (LivePGCRoomFragment.this.canUpdateUi()) {
                    // A null game list leaves the stored list untouched, but null is still passed
                    // to the mode switch view.
                    if (list != null) {
                        LivePGCRoomFragment.getMenuData(LivePGCRoomFragment.this).setInteractiveGameList(list);
                    }
                    if (LivePGCRoomFragment.getInteractiveGameDialogRef(LivePGCRoomFragment.this) != null
                            && LivePGCRoomFragment.getInteractiveGameDialogRef(LivePGCRoomFragment.this).get() != null) {
                        ((EntInteractiveGameDialog) LivePGCRoomFragment.getInteractiveGameDialogRef(LivePGCRoomFragment.this).get())
                                .updateData(LivePGCRoomFragment.getMenuData(LivePGCRoomFragment.this),
                                LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this));
                    }
                    LiveEntBottomView bottom = (LiveEntBottomView) LivePGCRoomFragment.this.findComponent("BottomBarComponent");
                    if (bottom != null) {
                        bottom.refreshInteractiveGameEntry();
                    }
                    RoomModeSwitchView modeSwitchView = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
                    if (modeSwitchView != null) {
                        modeSwitchView.setInteractiveGameList(list);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    static void refreshCommonTuningProxy(LivePGCRoomFragment fragment) {
        fragment.refreshCommonTuning();
    }

    private void requestMoreMenuList() {
        // The user type argument is 2 for special users and 1 otherwise. Errors are only logged,
        // leaving the previous menu data in place.
        LiveRequestApi.requestMoreMenuList(5, mRoomId, mLiveId, isSpecialUser() ? 2 : 1, new ResultCallback<RoomMenuData>() {
            @Override
            public void onSuccess(@Nullable RoomMenuData data) {
                // Each successful menu response also triggers a fresh interactive game list
                // request, before the new menu data is stored.
                LivePGCRoomFragment.requestInteractiveGameListProxy(LivePGCRoomFragment.this);
                // Menu data is stored even when the response is null, replacing what was held
                // before.
                LivePGCRoomFragment.getMenuData(LivePGCRoomFragment.this).setMenuData(data);
                if (LivePGCRoomFragment.getMenuPanelRef(LivePGCRoomFragment.this) != null
                        && LivePGCRoomFragment.getMenuPanelRef(LivePGCRoomFragment.this).get() != null) {
                    int roleType = LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this) != null
                            ? LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this).getRoleType() : 9;
                    int streamRoleType = LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this) != null
                            ? LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this).getStreamRoleType() : -1;
                    ((RoomMenuPanelDialog) LivePGCRoomFragment.getMenuPanelRef(LivePGCRoomFragment.this).get())
                            .updateMenuData(data, roleType, streamRoleType);
                }
                if (LivePGCRoomFragment.getInteractiveGameDialogRef(LivePGCRoomFragment.this) != null
                        && LivePGCRoomFragment.getInteractiveGameDialogRef(LivePGCRoomFragment.this).get() != null) {
                    ((EntInteractiveGameDialog) LivePGCRoomFragment.getInteractiveGameDialogRef(LivePGCRoomFragment.this).get())
                            .updateData(LivePGCRoomFragment.getMenuData(LivePGCRoomFragment.this),
                            LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this));
                }
                LiveEntBottomView bottom = (LiveEntBottomView) LivePGCRoomFragment.this.findComponent("BottomBarComponent");
                if (bottom != null) {
                    bottom.refreshMoreMenu();
                    bottom.refreshInteractiveGameEntry();
                    bottom.refreshMenuEntries();
                    bottom.refreshMenuRedDot();
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("LivePGCRoomFragment", "requestMoreMenuList error, errorCode = " + code + ", errorMsg = " + message);
            }
        });
    }

    static void showFollowGuideProxy(LivePGCRoomFragment fragment, ChatIMUserInfo info, SingleChatMessage message) {
        fragment.showFollowGuide(info, message);
    }

    private EntSeatInfo getMySeatInfo() {
        EntSeatInfo info = null;
        BaseMicController controller;
        try {
            // Any failure while reading the controller is treated as having no controller. The
            // method returns null unless the current controller is an EntSeatPanelPresenter.
            controller = getSeatPanel().getCurrentController();
        } catch (Exception e) {
            e.printStackTrace();
            controller = null;
        }
        return controller instanceof EntSeatPanelPresenter ? ((EntSeatPanelPresenter) controller).getSeatInfo() : info;
    }

    private void tryShowChatListGuide() {
        EntUserInfoModel model = userInfoModel;
        // The chat list guide appears only for users who do not follow the room and only once per
        // limit key 2. It is marked as shown only after the guide actually appears, so a missing
        // component does not use up the chance.
        if ((model == null || !model.isHasFavorited()) && !PgcTimeLimitManager.hasShown(2)) {
            ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) findComponent("ChatListGuideComponent");
            if (guidePresenter != null) {
                guidePresenter.showGuide();
                PgcTimeLimitManager.markShown(2);
            }
        }
    }

    static void showFansNotifyProxy(LivePGCRoomFragment fragment) {
        fragment.showFansNotify();
    }

    // 屏幕宽度减去 80dp
    private int getPanelWidth() {
        // For example, a 1080 px wide screen at density 3 gives 1080 - 240 = 840 px.
        return DensityUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity, 80.0F);
    }

    static void showSoundEffectDialogProxy(LivePGCRoomFragment fragment) {
        fragment.showSoundEffectDialog();
    }

    /**
     * 设置 1v1 开启状态
     */
    private void setOneOnOneStatus(boolean isStart) {
        CommonRequestForLiveEnt.set1v1OpenStatus(isStart, new ResultCallback<Pair<Boolean, String>>() {
            @Override
            public void onSuccess(@Nullable Pair<Boolean, String> result) {
                if (result != null) {
                    // A false first value means the server refused the change. The second value is
                    // shown as the error text, with a generic message when it is empty.
                    if (!result.first) {
                        ToastUtil.showFailToast(TextUtils.isEmpty(result.second) ? "系统错误" : result.second);
                    } else {
                        RalteRiaCall service = (RalteRiaCall) getRoomCore().getService("live_1v1");
                        // The voice-call service starts or stops listening only after the server
                        // has accepted the new status.
                        if (isStart) {
                            if (service != null) {
                                service.startListening();
                            }
                        } else {
                            if (service != null) {
                                service.stopListening();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "系统错误" : message);
            }
        });
    }

    static void checkMicModeSwitchProxy(LivePGCRoomFragment fragment) {
        fragment.checkMicModeSwitch();
    }

    private void dismissInteractiveGameDialog(){
        // The dialog is held weakly, so this does nothing once it has been collected.
        if(interactiveGameDialogRef!=null&&interactiveGameDialogRef.get()!=null){
            interactiveGameDialogRef.get().dismiss();
        }
    }

    static void showUserManagerProxy(LivePGCRoomFragment fragment, int type) {
        fragment.showUserManager(type);
    }

    /**
     * 关闭引导弹窗
     */
    private void dismissGuideDialog() {
        if (guideDialog != null) {
            guideDialog.dismiss();
            // Cleared after dismissing, so a second call does nothing and the dialog is not kept.
            guideDialog = null;
        }
    }

    static void showBackgroundSettingDialogProxy(LivePGCRoomFragment fragment, boolean isOpen, VideoMediaItem item) {
        fragment.showBackgroundSettingDialog(isOpen, item);
    }

    /**
     * 关闭房间菜单面板
     */
    private void dismissRoomMenuPanel() {
        if (menuPanelRef != null && menuPanelRef.get() != null) {
            menuPanelRef.get().dismiss();
        }
    }

    static void scheduleRetryDialogProxy(LivePGCRoomFragment fragment) {
        fragment.scheduleRetryDialog();
    }

    // 用户类型或上麦状态是否发生变化
    private boolean isUserStatusChanged(CommonEntUserStatusSynRsp rsp) {
        CommonEntUserStatusSynRsp lastRsp = this.userStatusRsp;
        // The first sync has nothing to compare against, so it never counts as a change. A null
        // new response does not count as one either.
        if (lastRsp == null) {
            return false;
        }
        if (rsp == null) {
            return false;
        }
        int lastUserType = lastRsp.mUserType;
        // Any move of the user type into or out of 2 counts as a change, whatever the status does.
        boolean becameType2 = lastUserType != 2 && rsp.mUserType == 2;
        boolean leftType2 = lastUserType == 2 && rsp.mUserType != 2;
        int lastUserStatus = lastRsp.mUserStatus;
        boolean becameStatus2 = lastUserStatus != 2 && rsp.mUserStatus == 2;
        boolean leftStatus2 = lastUserStatus == 2 && rsp.mUserStatus != 2;
        // As type 2, only a move into or out of status 2 counts as a change. For example, type 2
        // going from status 1 to status 2 is a change, while type 1 going from status 1 to status
        // 2 is not.
        boolean statusChangedAsType2 = lastUserType == 2 && rsp.mUserType == 2 && (becameStatus2 || leftStatus2);
        return becameType2 || leftType2 || statusChangedAsType2;
    }

    private void showOneOnOneInviteDialog() {
        ConfirmDialogBuilder<Object> build = new ConfirmDialogBuilder<>(getActivity())
                .setTitle("您已上麦，是否开启1v1交友？")
                .setMessage("开启后将会收到用户发起的语音连线")
                .setPositiveButton("开启", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        setOneOnOneStatus(true);
                    }
                })
                .setNegativeButton("不开启", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        setOneOnOneStatus(false);
                    }
                })
                .setCancelable(false);
        build.show();
    }
}
