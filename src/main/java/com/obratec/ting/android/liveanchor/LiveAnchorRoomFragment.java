package com.obratec.ting.android.liveanchor;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment;
import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;

import display.orientation.ResolutionRatio;
import app.live.gift2.AudienceGiftController;
import app.live.ids2.AnchorRoomCore;
import app.live.ids2.LiveAnchorRoomBridge;
import app.live.soundeffect.SoundEffectView;
import app.livechat.MicController;
import app.priletec.AiHelperViewModel;
import app.stats2.ToastUtil;
import live.chat2.LivePrivateChatComponent;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkTimeRsp;

/**
 * The anchor's own live room: the audience room base run from the host side. Its components
 * come from AnchorCompConfig (through LiveAnchorRoomPresenter), room and chat events are routed
 * to them by AnchorRoomDelegate, and the host components report the publish and mic state back
 * here through HostComponentInteraction.
 */
public class LiveAnchorRoomFragment extends LiveRoomBaseFragment {
    private static final String TAG = "LiveAnchorRoomFragment";

    private final AnchorRoomDelegate roomDelegate = new AnchorRoomDelegate(this);
    @Nullable
    private LiveAnchorRoomBridge roomBridge;
    @Nullable
    private AnchorRoomCore anchorCore;

    /**
     * Set once the stream is pushed; the room counts as started from then on.
     */
    private boolean publishing;
    private boolean preparing;
    private boolean requestsStopped;
    private boolean chatBlocked;
    private boolean giftPanelVisible;
    private boolean liveStartShown;
    private boolean newFeatureShown;
    private boolean portraitMode = true;
    private int scrollOffset;
    private long hostMicTime;
    @Nullable
    private CommonPkMicStatusRsp pkMicStatus;
    @Nullable
    private CommonPkSettlement lastPkSettlement;

    /**
     * The anchor's room: its id, the anchor's uid and the room type it is started as.
     */
    public static LiveAnchorRoomFragment newInstance(long roomId, long liveUid, int roomType) {
        LiveAnchorRoomFragment fragment = new LiveAnchorRoomFragment();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putInt("room_type", roomType);
        fragment.setArguments(args);
        fragment.hostUid = liveUid;
        return fragment;
    }

    /**
     * A room page without a room yet; the ids arrive later with the room switch.
     */
    public static LiveAnchorRoomFragment createEmpty() {
        return new LiveAnchorRoomFragment();
    }

    /**
     * The anchor's room is opened with its ids as arguments (LiveRoomStarter, newInstance); the
     * audience base reads none (its room core brings them), so they are read here.
     */
    @Override
    protected void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            roomId = bundle.getLong("roomId", roomId);
            liveId = bundle.getLong("liveId", liveId);
        }
    }

    /**
     * The anchor's room core (AnchorRoomCore): the audience room gets its core from RoomCoreManager
     * through the scroll page's RoomCoreLifeCallback; the anchor's page, opened on its own, makes
     * it here, and it joins the room's chat room and hands its messages (comments, mic and link
     * state) to the page.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        anchorCore = new AnchorRoomCore();
        setRoomCore(anchorCore);
        anchorCore.enterRoom(getBusinessId(), roomId, liveId, 0, null);
        anchorCore.bindRoomCallback(this);
    }

    @Override
    public void onDestroy() {
        if (anchorCore != null) {
            anchorCore.exitRoom();
        }
        super.onDestroy();
    }

    @Override
    public int getContainerLayoutId() {
        return com.obratec.ting.android.liveanchor.R.layout.liveanchor_fra_room;
    }

    /**
     * The page loads the room's detail, and the detail reaches the components (AnchorCompConfig)
     * as their host data.
     */
    @Override
    protected void loadData() {
        super.loadData();
        refreshRoomDetail();
    }

    @Override
    protected LiveAnchorRoomPresenter createPresenter() {
        return new LiveAnchorRoomPresenter(this, getChatManager(), getRoomId());
    }

    /**
     * The room's private-chat unread count, which the anchor's bottom bar observes; the base keeps
     * it in privateChatViewModel, which nothing set.
     */
    @Override
    public PrivateChatViewModel getPrivateChatViewModel() {
        if (privateChatViewModel == null) {
            privateChatViewModel = new ViewModelProvider(this).get(PrivateChatViewModel.class);
        }
        return privateChatViewModel;
    }

    @Override
    public MicController.Listener getInteractDelegate() {
        return roomDelegate.getMessageListener();
    }

    @Override
    public RoomModeCallback getModeView() {
        return roomDelegate.getChatListener();
    }

    /**
     * The anchor room has no advanced (audience) controller.
     */
    @Override
    public ResolutionRatio getAdvancedController() {
        return null;
    }

    /**
     * The user runs this room as its anchor.
     */
    @Override
    public boolean isAdminRoom() {
        return true;
    }

    /**
     * This is the anchor's own (host) fragment.
     */
    @Override
    public boolean isHostFragment() {
        return true;
    }

    @Override
    public void initInteractionHelper() {
        if (roomBridge == null) {
            roomBridge = new LiveAnchorRoomBridge(this);
        }
    }

    // ---- called by HostComponentInteraction ----

    public void onPrepareUi() {
        preparing = true;
        initInteractionHelper();
        setFunctionLayoutHidden(true);
    }

    public void startRoomUi() {
        preparing = false;
        requestsStopped = false;
        if (canUpdateUi()) {
            setFunctionLayoutHidden(false);
        }
    }

    public void stopRoomRequests() {
        requestsStopped = true;
    }

    @Nullable
    public IXmMicService getRoomMicService() {
        return getMicService();
    }

    @Nullable
    public IXmMicService getStreamPlayer() {
        return getMicService();
    }

    public void enableAuxAudio() {
        IXmMicService service = getMicService();
        if (service != null) {
            service.enableAux(true);
        }
    }

    public void setMicEnabled(boolean enabled) {
        IXmMicService service = getMicService();
        if (service != null) {
            service.enableMic(enabled);
        }
    }

    public void toggleMicOrCamera() {
        IXmMicService service = getMicService();
        if (service == null) {
            return;
        }
        if (getMediaType() == 1) {
            service.enableCamera(!service.getCameraEnabled());
        } else {
            service.enableMic(!service.getMicEnabled());
        }
    }

    public void dismissInputPanel() {
        android.view.View view = getView();
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoundEffectPanel() {
        Object component = getComponent("HostSoundEffectComponent");
        if (component instanceof SoundEffectView && canUpdateUi()) {
            ((SoundEffectView) component).showSoundEffect(getChildFragmentManager());
        }
    }

    /**
     * Shown once per room page.
     */
    public void showNewFeatureDialogIfNeeded() {
        if (newFeatureShown || !canUpdateUi()) {
            return;
        }
        newFeatureShown = true;
        showTopicAndNotice();
    }

    /**
     * Closes the room page unless the back press was taken by a dialog of the room.
     */
    public void finishIfNotHandled() {
        if (!onBackPressed()) {
            finishRoom();
        }
    }

    public void onLoggedInElsewhere() {
        ToastUtil.showToast("账号已在其他设备登录，直播已结束");
        stopRoomRequests();
        finishRoom();
    }

    public void setPortraitMode() {
        portraitMode = true;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void refreshHostInfo() {
        if (!requestsStopped && canUpdateUi()) {
            refreshHeaderComponent();
        }
    }

    public void refreshAnchorState() {
        if (!requestsStopped && canUpdateUi()) {
            refreshRoomInfo(true);
        }
    }

    public void startRoomCall() {
        if (getMicService() != null) {
            getMicService().resumePublish();
        }
    }

    public void resumeRoomCore() {
        IXmMicService service = getMicService();
        if (service != null) {
            service.resumeModule();
            service.resumeStream();
        }
    }

    public void onLiveInfoReady() {
        if (canUpdateUi()) {
            refreshRoomDetail();
        }
    }

    /**
     * Starts pushing the stream when it is not pushed yet.
     */
    public void tryStartPublish() {
        IXmMicService service = getMicService();
        if (service == null || publishing) {
            return;
        }
        if (service.isPublish()) {
            publishing = true;
        } else {
            service.resumePublish();
        }
    }

    /**
     * A state code of 0 means the push started.
     */
    public void onPushStartResult(int stateCode) {
        publishing = stateCode == 0;
        if (publishing) {
            tryShowLiveStart();
        } else {
            Logger.e(TAG, "push start failed " + stateCode);
            ToastUtil.showToast("推流失败，请检查网络后重试");
        }
    }

    public void onMixStreamFailed(int stateCode) {
        Logger.e(TAG, "mix stream failed " + stateCode);
    }

    public void restartPlayback() {
        IXmMicService service = getMicService();
        if (service != null) {
            service.resumeMixInputStream();
            service.resumeStream();
        }
    }

    public void tryShowLiveStart() {
        if (liveStartShown || !publishing || !canUpdateUi()) {
            return;
        }
        liveStartShown = true;
        reportLiveStart();
    }

    public void reportLiveStart() {
        Logger.i(TAG, "live started room " + getRoomId() + " host " + getHostUid());
    }

    public void handleDisconnect() {
        publishing = false;
        Logger.e(TAG, "room disconnected " + getRoomId());
    }

    public void onHostMicChanged(long time) {
        hostMicTime = time;
    }

    /**
     * True while the room is pushing its stream.
     */
    public boolean isRoomFlagSet() {
        return publishing;
    }

    public AiHelperViewModel getChatHelper() {
        return loginViewModel;
    }

    public void setChatBlockedByC(boolean blocked) {
        chatBlocked = blocked;
    }

    public void releaseMicResources() {
        IXmMicService service = getMicService();
        if (service != null) {
            service.stopLocalPreview();
            service.leaveRoom(true, true);
        }
        publishing = false;
    }

    // ---- called by AnchorRoomDelegate ----

    @Nullable
    public BaseGiftPanelDialog showFriendsGiftDialog(long uid) {
        Object component = getComponent("GiftPanelComponent");
        if (!(component instanceof AudienceGiftController)) {
            return null;
        }
        AudienceGiftController controller = (AudienceGiftController) component;
        controller.showDialog();
        return controller.getGiftDialog();
    }

    public void setGiftPanelVisible(boolean visible) {
        giftPanelVisible = visible;
    }

    public void handleUserClick(long uid, boolean mute) {
        showForbidCardAndDismiss(uid);
    }

    public void handleOperationResult(boolean isSuccess, @Nullable CommonPkTimeRsp result) {
        if (!isSuccess) {
            Logger.e(TAG, "pk operation failed");
        }
    }

    public void showAlertEvent(@Nullable CommonPkRewardTitle rewardTitle) {
        if (rewardTitle != null && rewardTitle.name != null && canUpdateUi()) {
            ToastUtil.showToast(rewardTitle.name);
        }
    }

    public void onErrorEvent(@Nullable CommonPkBadge badge) {
        if (badge != null) {
            Logger.i(TAG, "pk badge " + badge.badgeType);
        }
    }

    public void handlePkMicStatus(@Nullable CommonPkMicStatusRsp statusMic) {
        pkMicStatus = statusMic;
    }

    public void handleDialogEvent(@Nullable CommonPkSettlement settlement) {
        lastPkSettlement = settlement;
    }

    // ---- called by LiveAnchorNavigator, LiveAnchorRoomBridge, LiveFunctionActionImpl ----

    public void showUserCardAndDismiss(long userId) {
        showForbidCardAndDismiss(userId);
    }

    public void onScrollOffsetChanged(int dy) {
        scrollOffset += dy;
    }

    public boolean showPrivateChat(long uid) {
        if (uid <= 0) {
            return false;
        }
        Object component = getComponent("PrivateChatComponent");
        if (!(component instanceof LivePrivateChatComponent)) {
            Logger.d(TAG, "showPrivateChat privateChatComponent is null");
            return false;
        }
        ((LivePrivateChatComponent) component).inviteFriendToRoom(uid, "", false, null);
        return true;
    }
}
