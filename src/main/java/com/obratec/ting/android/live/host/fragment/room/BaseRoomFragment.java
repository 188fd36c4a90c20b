package com.obratec.ting.android.live.host.fragment.room;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFragmentAction;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.host.components.HostRoomCallback;
import com.obratec.ting.android.live.host.fragment.room.receiver.RoomGiftAnimationPlayBroadcastReceiver;
import com.obratec.ting.android.live.host.fragment.room.receiver.RoomGiftVibrateBroadcastReceiver;
import com.obratec.ting.android.live.host.fragment.room.receiver.RoomLocalBroadcastReceiver;
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.ScrollSupportFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.live.lifecycle.ComponentManager;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.broadcast.BroadcastUtil;
import app.gift.show.GiftShowTask;
import app.livestream.LiveClientManager;
import chatroom.ChatRoomConnectionManager;
import live.mic.BaseVirtualRoom;
import live.room.ui.LiveRoomPresenter;
import live.room.ui.LiveRoomStateView;
import live.stream.LiveStreamController;

/**
 * Base of the live room pages (audience, hall, course): owns the room's presenter and through it
 * the component host and manager, the room ids read from the arguments, the chat-room connection,
 * and the room's local broadcast receivers. Room types fill in the hooks.
 *
 * @param <P> the room type's presenter
 */
public abstract class BaseRoomFragment<P extends LiveRoomPresenter> extends BaseScrollRoomFragment {

    protected P presenter;
    protected long roomId;
    protected long liveId;
    protected long hostUid;
    protected long itemId;
    protected long chatId;
    protected int businessId;
    protected int roomBizType;
    protected int mediaType;
    protected int liveType;
    protected int sourceType;
    protected int roomScene;
    protected int playSource;
    protected int screenOrientationMode;
    protected int mainColor;
    protected int subColor;
    protected String liveCid;
    protected String liveAdPayload;
    protected boolean isOfficialRoom;
    protected boolean isOfficialChannel;
    protected boolean slideEnabled = true;
    protected boolean kicked;
    protected boolean closingNow;
    protected boolean twoPaneLayout;
    protected ViewGroup roomContainer;
    @Nullable
    protected LiveAnchorAiHelperInfo anchorAiHelperInfo;
    /**
     * The chat-room connection every room type shares; message managers are built on it.
     */
    protected ChatRoomConnectionManager chatManager;
    @Nullable
    protected ProvideForH5CustomerDialogFragment h5Dialog;
    @Nullable
    protected GiftPanelLoader<?> giftPanelLoader;
    @Nullable
    protected ScrollSupportFragment scrollContainer;
    /**
     * Message managers registered by the room type, by name; released with the room.
     */
    protected final Map<String, Object> managers = new HashMap<>();

    private RoomLocalBroadcastReceiver localReceiver;
    private RoomGiftAnimationPlayBroadcastReceiver giftAnimationReceiver;
    private RoomGiftVibrateBroadcastReceiver giftVibrateReceiver;

    /**
     * Makes the room type's presenter; called once in onCreate.
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        parseBundle(getArguments());
        initBusinessId();
        chatManager = LiveClientManager.getInstance().getChatRoomConnection();
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        registerRoomReceivers();
    }

    @Override
    public void onDestroy() {
        unregisterRoomReceivers();
        managers.clear();
        super.onDestroy();
    }

    /**
     * Reads the room ids from the arguments: roomId, liveId and room_type as the room list and
     * the scroll container put them.
     */
    protected void parseBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        roomId = bundle.getLong("roomId", roomId);
        liveId = bundle.getLong("liveId", liveId);
        roomBizType = bundle.getInt("room_type", roomBizType);
        playSource = bundle.getInt("playSource", playSource);
        liveCid = bundle.getString("liveCid", liveCid);
        liveAdPayload = bundle.getString("liveAdPayload", liveAdPayload);
    }

    /**
     * Sets businessId for the room type.
     */
    protected void initBusinessId() {
    }

    private void registerRoomReceivers() {
        WeakReference<BaseRoomFragment<?>> ref = new WeakReference<>(this);
        localReceiver = new RoomLocalBroadcastReceiver(new WeakReference<>(this));
        BroadcastUtil.registerReceiver("com.obratec.ting.android.live.LIVE_H5_DIALOG_DISMISSED", localReceiver);
        BroadcastUtil.registerReceiver("buttonAnim", localReceiver);
        BroadcastUtil.registerReceiver(ILiveFragmentAction.LOCAL_BROADCAST_ACTION_OPEN_CUSTOMER_DIALOG, localReceiver);
        giftAnimationReceiver = new RoomGiftAnimationPlayBroadcastReceiver(ref);
        BroadcastUtil.registerReceiver("SCREEN_SHOT_GIFT_START", giftAnimationReceiver);
        giftVibrateReceiver = new RoomGiftVibrateBroadcastReceiver(ref);
        BroadcastUtil.registerReceiver("VIBRATE_GIFT_ACTION", giftVibrateReceiver);
    }

    private void unregisterRoomReceivers() {
        if (localReceiver != null) {
            BroadcastUtil.unregisterReceiver(localReceiver);
            localReceiver = null;
        }
        if (giftAnimationReceiver != null) {
            BroadcastUtil.unregisterReceiver(giftAnimationReceiver);
            giftAnimationReceiver = null;
        }
        if (giftVibrateReceiver != null) {
            BroadcastUtil.unregisterReceiver(giftVibrateReceiver);
            giftVibrateReceiver = null;
        }
    }

    // ---- presenter, components ----

    public P getPresenter() {
        return presenter;
    }

    /**
     * The component host that hands room state to the components, or null before the presenter
     * has made it.
     */
    @Nullable
    public HostRoomCallback<?> getRoomCallback() {
        if (presenter == null || presenter.getInteractionHelper() == null) {
            return null;
        }
        Object host = presenter.getInteractionHelper();
        return host instanceof HostRoomCallback ? (HostRoomCallback<?>) host : null;
    }

    @Nullable
    public ComponentManager getComponentManager() {
        return presenter != null ? presenter.getPlayerController() : null;
    }

    /**
     * The component of that name, made now if it was not made yet; null without a manager or
     * when the factory knows no such name.
     */
    @Nullable
    public Component getComponent(String name) {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            return null;
        }
        try {
            return manager.getComponent(name);
        } catch (Exception e) {
            logWarning("getComponent " + name + " " + e);
            return null;
        }
    }

    /**
     * The component of that name if it was made already; never makes one.
     */
    @Nullable
    public Component getExistComponent(String name) {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            return null;
        }
        try {
            return manager.findComponent(name);
        } catch (Exception e) {
            logWarning("getExistComponent " + name + " " + e);
            return null;
        }
    }

    @Nullable
    public Component findComponent(String name) {
        return getExistComponent(name);
    }

    /**
     * The component of that name only once its view is attached.
     */
    @Nullable
    public Component findAttachedComponent(String name) {
        Component component = getExistComponent(name);
        return component != null && component.isViewCreated() ? component : null;
    }

    /**
     * Calls back with the component of that name at once if it exists, else when it is made.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void waitForComponent(String name, ComponentCreatedCallback<T> callback) {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            return;
        }
        try {
            manager.observeComponent(name, (ComponentCreatedCallback) callback);
        } catch (Exception e) {
            logWarning("waitForComponent " + name + " " + e);
        }
    }

    public void registerManager(String name, Object manager) {
        managers.put(name, manager);
    }

    @Nullable
    public Object getManager(String name) {
        return managers.get(name);
    }

    // ---- room ids and detail ----

    @Override
    public long getRoomId() {
        return roomId;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getCurrentLiveId() {
        return getRoomDetail() != null ? getRoomDetail().getLiveId() : liveId;
    }

    public long getRoomLiveId() {
        return getCurrentLiveId();
    }

    /**
     * The id the room type keys its room by: the live id for type 10000, else the room id.
     */
    public long getBizRoomId() {
        return getRoomBizType() == 10000 ? getLiveId() : getRoomId();
    }

    public long getHostUid() {
        return getRoomDetail() != null ? getRoomDetail().getHostUid() : hostUid;
    }

    public long getOwnerUid() {
        return getHostUid();
    }

    public long getChatId() {
        return getRoomDetail() != null ? getRoomDetail().getChatId() : chatId;
    }

    public int getRoomBizType() {
        return roomBizType;
    }

    public int getBizType() {
        return getRoomBizType();
    }

    public int getMediaType() {
        return getRoomDetail() != null ? getRoomDetail().getMediaType() : mediaType;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getRoomScene() {
        return roomScene;
    }

    public int getPlaySource() {
        return playSource;
    }

    public int getScreenOrientationMode() {
        return screenOrientationMode;
    }

    public String getLiveCid() {
        return liveCid;
    }

    public String getLiveAdPayload() {
        return liveAdPayload;
    }

    public boolean isOfficialRoomFlag() {
        return isOfficialRoom;
    }

    @Override
    public int getBusinessId() {
        return businessId;
    }

    /**
     * The room's detail once loaded; room types return their own detail type.
     */
    @Nullable
    public BaseRoomDetail getRoomDetail() {
        return null;
    }

    @Nullable
    public BaseRoomDetail getRoomDetail4() {
        return getRoomDetail();
    }

    public boolean isHostSelf() {
        return false;
    }

    @Nullable
    public LiveUserInfo getCurrentUserInfo() {
        return null;
    }

    @Nullable
    public LiveAnchorAiHelperInfo getAnchorAiHelperInfo() {
        return anchorAiHelperInfo;
    }

    @Nullable
    public LiveAnchorAiHelperInfo getAnchorAiInfo() {
        return getAnchorAiHelperInfo();
    }

    public Fragment getHostFragment() {
        return this;
    }

    public ViewGroup getRootView() {
        return (ViewGroup) getView();
    }

    @Override
    @Nullable
    public BaseVirtualRoom getRoomCore() {
        Object core = super.getRoomCore();
        return core instanceof BaseVirtualRoom ? (BaseVirtualRoom) core : null;
    }

    public ChatRoomConnectionManager getChatManager() {
        return chatManager;
    }

    public IXmMicService getMicService() {
        return LiveClientManager.getInstance().attachMicService();
    }

    @Nullable
    public LiveStreamController getStreamManager() {
        return null;
    }

    @Nullable
    public PrivateChatViewModel getPrivateChatViewModel() {
        return null;
    }

    @Nullable
    public GiftPanelLoader<?> getGiftPanel() {
        return giftPanelLoader;
    }

    @Nullable
    public GiftPanelLoader<?> getGiftPanelPreloader() {
        return getGiftPanel();
    }

    // ---- scroll container ----

    /**
     * Binds the room page to the scroll container that hosts it.
     */
    public void bindScrollContainer(ScrollSupportFragment container) {
        this.scrollContainer = container;
    }

    public void setScrollHost(ScrollSupportFragment host) {
        if (host instanceof LiveRoomStateView) {
            this.scrollHost = (LiveRoomStateView) host;
        }
    }

    /**
     * Called before the container moves to another room; the arguments are those of the next room.
     */
    public void beforeLeaveRoom(long currentRoomId, @Nullable Bundle nextArgs) {
        logInfo("beforeLeaveRoom " + currentRoomId);
    }

    /**
     * Moves this page to another room of the same type: takes the new ids and tells the
     * components.
     */
    public void switchRoom(long newRoomId, Bundle bundle) {
        resetCacheForRoom(newRoomId);
        parseBundle(bundle);
        roomId = newRoomId;
        HostRoomCallback<?> callback = getRoomCallback();
        if (callback != null) {
            callback.restoreState(newRoomId, bundle);
        }
    }

    protected void resetCacheForRoom(long newRoomId) {
    }

    public void onSameRoomEntered() {
        HostRoomCallback<?> callback = getRoomCallback();
        if (callback != null) {
            callback.resetHotWords();
        }
    }

    /**
     * Leaves the mic, if on it, then runs next.
     */
    public void leaveMicConnection(Runnable next) {
        next.run();
    }

    public boolean isAudioAllowed() {
        return false;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    public void onSlideEnabledChanged(boolean enabled) {
        this.slideEnabled = enabled;
    }

    public boolean isAudioOnly() {
        return false;
    }

    public boolean isFullscreenVideo() {
        return screenOrientationMode == 2;
    }

    public boolean isRecommendLiveVisible() {
        return false;
    }

    public boolean isTwoPaneLayout() {
        return twoPaneLayout;
    }

    public boolean isKicked() {
        return kicked;
    }

    public boolean isClosingNow() {
        return closingNow;
    }

    public boolean isChatGuideDisplayed() {
        return false;
    }

    public boolean canHandleType(int type) {
        return false;
    }

    public boolean canShowRightTab(int type, int direction) {
        return true;
    }

    public int getTopOffset() {
        return 0;
    }

    @Nullable
    public Point getRightComponentPosition() {
        return null;
    }

    public void applyTargetLayout(int targetLayout) {
    }

    public void onHeaderHeightChanged(int height) {
    }

    public void onHeightChanged(int height) {
    }

    public int getHeightOffset() {
        return 0;
    }

    public void onScrollOffset(int offset) {
    }

    public void onFlingToPrevious() {
    }

    public void handleSlipGesture() {
    }

    public void stopChatManager() {
        if (chatManager != null) {
            chatManager.release();
        }
    }

    public void closeRoomImConnection() {
        stopChatManager();
    }

    public void onRoomSwitchProgress(long countdown, long progress) {
    }

    public void resetSwitchProgress() {
    }

    public void onRoomSwitchState(long value, int type) {
    }

    public void onRoomLeaveCompleted(long roomId, int position) {
    }

    public void onAudienceAwardShow(NewAudienceAwardInfo info) {
    }

    public void onAudienceAwardChanged(NewAudienceAwardInfo info) {
    }

    public void onLiveStateCleared() {
    }

    public void onStreamUrlChanged(String notice) {
    }

    public void onFollowStateChanged(boolean enabled) {
    }

    // ---- what the room's components ask of the page ----

    public boolean isReady() {
        return canUpdateUi() && getRoomDetail() != null;
    }

    public void onRoomLeaveStart(long uid) {
    }

    public void onRoomEvent() {
    }

    public void reloadRoomData() {
    }

    public void setupRoomCore() {
    }

    public void refreshHeaderComponent() {
    }

    public void refreshHeaderState() {
    }

    public void refreshRoomBackground() {
    }

    public void notifyChatListRefresh() {
    }

    public void sendComment(@Nullable String text) {
        sendTextMessage(text);
    }

    public void sendChatMessage(String text) {
        sendTextMessage(text);
    }

    public void sendTextMessage(String text) {
    }

    public void sendEmoji(IEmojiItem emoji) {
        if (presenter != null) {
            presenter.sendEmoji(emoji);
        }
    }

    public void addChatMessage(CommonChatMessage message) {
    }

    public void selectGift(long giftId) {
    }

    public void followAnchor(long action, int giftEntryType, @Nullable Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    public void playSingleGiftTask(GiftShowTask task) {
    }

    public boolean isFloatingChatMode() {
        return false;
    }

    public boolean canShowRoomGuide() {
        return canUpdateUi() && isResumed();
    }

    public boolean isHeaderFullShown() {
        return false;
    }

    public boolean canSendMessage() {
        return canUpdateUi();
    }

    public boolean isGameEnabled() {
        return false;
    }

    public boolean isGameMode() {
        return false;
    }

    public boolean isDialogShowing() {
        return isAnyH5DialogShowing();
    }

    public boolean isPanelShowing() {
        return false;
    }

    public boolean isBusy() {
        return isDialogShowing() || isPanelShowing();
    }

    public void onPlayStateChanged() {
    }

    public void onRecallH5Closed(String closeIdentity) {
    }

    public void onRedirectUrlChanged(String text) {
    }

    // ---- web dialogs ----

    @Nullable
    public ProvideForH5CustomerDialogFragment getH5Dialog() {
        return h5Dialog;
    }

    public boolean isAnyH5DialogShowing() {
        return h5Dialog != null && h5Dialog.isShowing();
    }

    /**
     * Shows the room's web dialog with these arguments; the listener gets the dialog before it
     * is shown.
     */
    public void showH5DialogWithAction(Bundle bundle, @Nullable ProvideForH5CustomerDialogFragment.FragmentBoundListener listener) {
        if (!canUpdateUi()) {
            return;
        }
        ProvideForH5CustomerDialogFragment dialog = ProvideForH5CustomerDialogFragment.newInstance(bundle);
        if (listener != null) {
            listener.onFragmentBound(dialog);
        }
        h5Dialog = dialog;
        dialog.show(getChildFragmentManager(), "ProvideForH5CustomerDialogFragment");
    }

    public void openH5Dialog(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PageParamKeys.extraUrlKey, url);
        showH5DialogWithAction(bundle, null);
    }

    /**
     * The room's web dialog at the bottom of the screen, with the height the web dialog reads
     * under PageParamKeys.heightKey.
     */
    public void openBottomWebDialog(String url, int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PageParamKeys.extraUrlKey, url);
        bundle.putInt(PageParamKeys.heightKey, height);
        showH5DialogWithAction(bundle, null);
    }

    /**
     * Leaves the room: the page is closed.
     */
    public void finishRoom() {
        finishFragment();
    }

    @Override
    public boolean onBackPressed() {
        if (isAnyH5DialogShowing()) {
            h5Dialog.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void finishFragment() {
        super.finishFragment();
    }
}
