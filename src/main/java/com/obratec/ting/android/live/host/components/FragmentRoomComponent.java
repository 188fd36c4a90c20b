/*
 * Bridges room components to the hosting room fragment. attachHost captures the host's fragment
 * when it is a BaseRoomFragment, and most callbacks from the implemented interfaces then forward
 * straight to it. Sibling components are looked up by name through the host's component manager,
 * and lookup failures become null or a printed stack trace. Methods that dereference roomFragment
 * without a null check need attachHost to have run with a BaseRoomFragment first. The rest either
 * check for null or are empty or constant methods that subclasses can override.
 */
package com.obratec.ting.android.live.host.components;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment;
import com.obratec.ting.android.live.host.view.RoomBackgroundView;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.live.lifecycle.ComponentHost;
import com.obratec.ting.android.live.lifecycle.HostComponentBase;

import app.live.anchortask.TaskStateProvider;
import live.room.background.BackgroundHost;
import chatroom.message.ChatMessageListView;
import app.config3.SchemeConfig;
import app.live.enter.EnterRoomView;
import app.live.enterpop.TaskSubmitter;
import app.live.exit2.MiniRoomComponent;
import gift.component.GiftHostBridge;
import live.host.guide.GuideHost;
import midato.HeavenlyStubProvider;
import input.InputPanelListener;
import telrorex.PendantCallback;
import live.popdialog.DialogManager;
import app.live.res.ViewIds;
import app.live.room2.RoomRetryCallback;
import live.mic.BaseVirtualRoom;
import app.live.room.RoomCoreLogger;
import app.live.ui.InputPanelComponent;
import live.room.clearscreen.RoomControls;
import roomview.RoomViewHost;
import stubhost.ViewStubHost;
import app.subscribe.room.SubscribeRoomPresenter;
import app.stats2.ToastUtil;
import live.overlay.ViewStubProvider;

/**
 * 有Fragment相关的Component,提供操作HostFragment层级
 */
public abstract class FragmentRoomComponent extends HostComponentBase implements RoomComponentContract, GiftHostBridge, RoomViewHost,
        PendantCallback, DialogManager, RoomRetryCallback, BackgroundHost, InputPanelListener,
        RoomControls, MiniRoomComponent, EnterRoomView, SubscribeRoomPresenter, TaskStateProvider, TaskSubmitter, ViewStubHost, ViewStubProvider, HeavenlyStubProvider {
    /**
     * Set only by attachHost. It stays null when the host's fragment is not a BaseRoomFragment,
     * and a later attach with another kind of fragment leaves the earlier value in place.
     */
    protected BaseRoomFragment<?> roomFragment;

    @Override
    public void attachHost(ComponentHost<?> host) {
        super.attachHost(host);
        if (host.getHost().getFragment() instanceof BaseRoomFragment) {
            roomFragment = (BaseRoomFragment) host.getHost().getFragment();
        }
    }

    /**
     * The component registered under this name in the host's component manager, or null when the
     * manager has none (yet).
     */
    @Nullable
    protected Component getComponentByName(String name) {
        // Any exception thrown by the lookup is swallowed, so callers only have to handle null.
        try {
            return componentHost.getComponentManager().getComponent(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The component registered under this name, made on first use; null when there is none.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected <T> T getComponent(String name) {
        // The cast is unchecked: a component of the wrong type surfaces as a ClassCastException
        // where the caller uses the result, not here.
        return (T) getComponentByName(name);
    }

    /**
     * Like getComponent, but a missing component is an error: throws IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    protected <T> T requireComponent(String name) {
        Component component = getComponentByName(name);
        if (component == null) {
            throw new IllegalStateException("component " + name + " not found");
        }
        return (T) component;
    }

    /**
     * Hands the component to the callback now if it exists, else once the manager creates it.
     */
    protected <T> void whenComponentCreated(String name, ComponentCreatedCallback<T> callback) {
        try {
            // If observing throws, the exception is only printed and the callback is never
            // invoked.
            componentHost.getComponentManager().observeComponent(name, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAnchorUid(long anchorUid) {
        // Forwards the uid to the fragment's onRoomLeaveStart; needs roomFragment to be set.
        roomFragment.onRoomLeaveStart(anchorUid);
    }

    @Override
    public void showWords(@Nullable String words) {
        // Both showWords and onRoomNotice post their text through the same sendComment call.
        roomFragment.sendComment(words);
    }

    @Override
    public void onRoomNotice(String content) {
        roomFragment.sendComment(content);
    }

    @Override
    public void reloadRoom() {
        roomFragment.reloadRoomData();
    }

    @Override
    public void onRoomTabChanged(int type) {
        // The tab type is passed unchanged to the fragment's onHeightChanged.
        roomFragment.onHeightChanged(type);
    }

    @Override
    public void minimizeRoom() {
        // Null-checked, so calling this before attach does nothing instead of crashing.
        if (roomFragment != null) {
            roomFragment.refreshHeaderComponent();
        }
    }

    @Override
    public void onLayoutHeightChanged(int layoutHeight) {

    }

    @Override
    public boolean isRoomReady() {
        return roomFragment.isReady();
    }

    @Override
    public void handleRoomEvent() {
        roomFragment.onRoomEvent();
    }

    @Override
    public void onChatListScroll(int state) {
        // The cast assumes whatever is registered as ChatListComponent is a ChatMessageListView; a
        // missing component makes this do nothing.
        ChatMessageListView messageListView = (ChatMessageListView) getComponentByName("ChatListComponent");
        if (messageListView != null) {
            messageListView.setScene(state);
        }
    }

    @Override
    public void onChatListRangeChanged(int visibleItemTop, int visibleItemBottom) {
        ChatMessageListView messageListView = (ChatMessageListView) getComponentByName("ChatListComponent");
        if (messageListView != null) {
            messageListView.setSceneHeight(visibleItemTop, visibleItemBottom);
        }
    }

    @Override
    public int getHeightOffset() {
        return roomFragment.getHeightOffset();
    }

    @Override
    public void onVideoStarted() {
        // Assigning roomFragment to a BaseScrollRoomFragment local means BaseRoomFragment is a
        // subtype of it. The scroll host is only told when both the fragment and its scroll host
        // exist.
        BaseScrollRoomFragment baseRoomFragment = roomFragment;
        if (baseRoomFragment != null && baseRoomFragment.getScrollHost() != null) {
            roomFragment.getScrollHost().onVideoStarted();
        }
    }

    @Override
    public int getStatus() {
        // Returns a fixed 0 here; subclasses can override it, as with the other constant or empty
        // methods in this class.
        return 0;
    }


    @Override
    public void sendEmoji(IEmojiItem item) {
        roomFragment.sendEmoji(item);
    }

    @Override
    public void onShowInput() {
        roomFragment.notifyChatListRefresh();
    }

    @Override
    public void onHotWordClicked(HotWordModel item) {

    }

    public void onGiftSelected(long giftId) {
        roomFragment.selectGift(giftId);
    }

    @Override
    public void onGiftSent(long action, int giftEntryType, @Nullable Runnable callback) {
        // The action and entry type go straight to the fragment's followAnchor, which also
        // receives the optional callback.
        roomFragment.followAnchor(action, giftEntryType, callback);
    }

    @Override
    public int getBottomMargin() {
        return 0;
    }

    @Override
    public void setPlaceholderRes(int res) {
        // The resource id is handed unchanged to the fragment's setHostPosition.
        roomFragment.setHostPosition(res);
    }

    @Override
    public void setLoadingVisible(boolean b) {

    }

    @Override
    public void setPlayMode(int playableMode) {

    }


    @Override
    public void closeRoom() {
        if (roomFragment != null) {
            roomFragment.refreshHeaderState();
        }
    }

    @Override
    public void loadBackground(@Nullable String url, boolean isCleanScreenMode, boolean isBackgroundEnabled) {
        // All three arguments go to the fragment's notifyScrollHost; roomFragment is not
        // null-checked here.
        roomFragment.notifyScrollHost(url, isCleanScreenMode, isBackgroundEnabled);

    }

    @Override
    public void setSlidable(boolean isSlidable) {
        roomFragment.onSlideEnabledChanged(isSlidable);
    }

    @Nullable
    @Override
    public BaseVirtualRoom getRoomCore() {
        // With no room fragment, a toast is shown, a stack trace is logged in debug mode, and null
        // is returned.
        if (roomFragment != null) {
            return roomFragment.getRoomCore();
        } else {
            ToastUtil.showToast("getRoomCore error ,mBaseRoomFragment null");
            if (SchemeConfig.debugMode) {
                RoomCoreLogger.logDefault(getClass().getSimpleName() + "getRoomCore: " + Log.getStackTraceString(new Throwable()));
            }

        }
        return null;
    }

    @Override
    public boolean isGiftPanelShown() {
        return false;
    }

    @Override
    public void onSubscribeItemUpdated(@Nullable RoomSubscribeItem item) {

    }

    @Override
    public void onSubscribeItemClicked(RoomSubscribeItem item) {

    }

    @Nullable
    @Override
    public PrivateChatViewModel getChatViewModel() {
        // Returns whatever the fragment holds, which may be null as the annotation allows; throws
        // if roomFragment itself is null.
        return roomFragment.getPrivateChatViewModel();
    }

    @Override
    public boolean isTaskActive() {
        return false;
    }

    @Nullable
    @Override
    public ViewGroup getContainer() {
        return null;
    }


    @Nullable
    @Override
    public ViewStub getHeavenlyStub() {
        // Both stub getters look the id up in the fragment's view tree; the cast assumes the view
        // found for that id is a ViewStub.
        return (ViewStub) roomFragment.findViewById(ViewIds.live_redpack_heavenly_big_stub);
    }

    @Override
    public void onRoomIdUpdated(String roomId) {

    }

    @Nullable
    @Override
    public ViewStub getRedPackStub() {
        return (ViewStub) roomFragment.findViewById(ViewIds.live_redpack_big_stub);
    }

    @Override
    public void onPendantRefresh() {

    }

    @Override
    public void finishRoom() {
        if (roomFragment != null) {
            roomFragment.finishFragment();
        }
    }

    public int getRoomBizType() {
        return roomFragment.getRoomBizType();
    }

    @Override
    public void refreshRoom() {
        if (roomFragment != null) {
            // Rebuilds through the fragment's setupRoomCore; skipped when no fragment is attached.
            roomFragment.setupRoomCore();
        }
    }

    @Override
    public void onMinimize() {

    }

    @Override
    public void sendText(String text) {
        // sendText uses the fragment's sendChatMessage, while sendMessage uses sendTextMessage.
        roomFragment.sendChatMessage(text);
    }

    @Override
    public void sendMessage(String text) {
        roomFragment.sendTextMessage(text);
    }

    @Override
    public boolean isRoomFinished() {
        // Answers with the fragment's isScrollable() value.
        return roomFragment.isScrollable();
    }

    @Override
    public int getPlaySource() {
        return roomFragment.getPlaySource();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void showPopGuide(@Nullable Runnable runnable) {
        if (roomFragment != null) {
            // If no CommonGuideComponent is found, dismissGuide is not called and the runnable
            // never runs.
            GuideHost guideHost = (GuideHost) roomFragment.findComponent("CommonGuideComponent");
            if (guideHost != null) {
                guideHost.dismissGuide(runnable);
            }
        }
    }

    @Nullable
    @Override
    public RoomBackgroundView getBackgroundView() {
        BaseScrollRoomFragment baseRoomFragment = roomFragment;
        if (baseRoomFragment != null && baseRoomFragment.getScrollHost() != null) {
            // Null when either the fragment or its scroll host is missing.
            return roomFragment.getScrollHost().getBackgroundView();
        }
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public boolean isPlayerReady() {
        // Reports the fragment's floating-chat state.
        return roomFragment.isFloatingChatMode();
    }

    @Override
    public String getExtraText() {
        return null;
    }

    @Override
    public LiveData<GiftInfoCombine> getGiftInfoLiveData() {
        // Returns null at the first missing link: no fragment, or no gift panel.
        if (roomFragment == null) return null;
        GiftPanelLoader<?> gift = roomFragment.getGiftPanel();
        if (gift == null) return null;
        LiveData<GiftInfoCombine> giftListLiveData = gift.getGiftListLiveData();

        return giftListLiveData;
    }

    @Nullable
    @Override
    public ViewStub getViewStub() {
        return null;
    }

    @Override
    public LiveUserInfo getUserInfo() {
        return roomFragment.getCurrentUserInfo();
    }

    @Override
    public boolean isRoomInteractive() {
        return roomFragment.canShowRoomGuide();
    }

    @Override
    public boolean isRoomOnTop() {
        // Returns false, not a crash, when no fragment is attached.
        return roomFragment != null && roomFragment.isHeaderFullShown();
    }

    @Override
    public boolean isInputPanelShown() {
        // Returns false when no InputPanelComponent is registered.
        InputPanelComponent panelComponent = (InputPanelComponent) getComponentByName("InputPanelComponent");
        if (panelComponent != null) {
            return panelComponent.isPanelShowing();
        }
        return false;
    }

    @Override
    public void setPendantExpanded(boolean pendantExpand) {

    }

    @Override
    public void setPanelVisible(boolean inRoom) {

    }

    @Override
    public void setPanelExpanded(boolean isExpand) {

    }

    @Override
    public boolean isMessageEnabled() {
        // Forwards to the fragment's canSendMessage; needs roomFragment to be set.
        return roomFragment.canSendMessage();
    }
}
