package com.obratec.ting.android.calravio.fragment.room;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.obratec.ting.android.calravio.fragment.love.GuestLoveModeMicQueueFragment;
import com.obratec.ting.android.calravio.mvp.CalraVioRoomPresenter;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.livechat.MicController;
import app.liveurl.LiveRequestApi;
import callback.ResultCallback;
import display.orientation.ResolutionRatio;
import live.audience.bottombar.BottomBarView;
import login.UserInfoManager;
import uihelper.VerticalSlideHelper;
import videoplayer.IVideoPlayerComponent;

/**
 * The audience's live room page (the page the audience bundle's route creates for a room id):
 * the room base run from the viewer side. Its components come from AudienceRoomComponentRegistry through
 * CalraVioRoomPresenter, and AudienceComponentInteraction and CalraVioRoomHelper report the
 * player, mic, PK and love-mode state back here.
 */
public class CalraVioRoomFragment extends LiveRoomBaseFragment {
    private static final String TAG = "CalraVioRoomFragment";

    private final CalraVioRoomHelper roomHelper = new CalraVioRoomHelper(this);
    private final List<Anchor> micAnchors = new ArrayList<>();
    @Nullable
    private WeakReference<VerticalSlideHelper.VerticalSlideHandle<GuestLoveModeMicQueueFragment>> loveQueueRef;
    @Nullable
    private ResolutionRatio aspectRatio;
    private int ratioWidth;
    private int ratioHeight;
    private int videoPlayMode;
    private boolean pkPanelVisible;
    private boolean sellGoodsEnabled;
    private boolean playerVisible = true;
    private boolean pausedForLogin;
    private boolean awaitingRefresh;
    private boolean emojiPanelVisible;
    @Nullable
    private RoomMenuData roomMenuData;

    /**
     * Asked to reload the room menu (the functions the bottom bar's menu lists).
     */
    public interface MenuListener {
        void refreshMenu();
    }

    private final MenuListener menuListener = new MenuListener() {
        @Override
        public void refreshMenu() {
            loadRoomMenu();
        }
    };

    public static CalraVioRoomFragment newInstance(long roomId, int playSource) {
        CalraVioRoomFragment fragment = new CalraVioRoomFragment();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putInt("playSource", playSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return com.obratec.ting.android.live.R.layout.calravio_fra_room;
    }

    @Override
    protected CalraVioRoomPresenter createPresenter() {
        return new CalraVioRoomPresenter(this, getChatManager(), getRoomId());
    }

    @Override
    public MicController.Listener getInteractDelegate() {
        return roomHelper.getSeatCallback();
    }

    @Override
    public RoomModeCallback getModeView() {
        return roomHelper.getModeCallback();
    }

    /**
     * The display mode (resolution ratio) of the room's video, as the player last reported it.
     */
    @Override
    public ResolutionRatio getAdvancedController() {
        return aspectRatio;
    }

    /**
     * The viewer does not run this room.
     */
    @Override
    public boolean isAdminRoom() {
        return false;
    }

    @Override
    public void initInteractionHelper() {
        roomHelper.setLiveDetail(getRoomDetail());
    }

    public CalraVioRoomHelper getRoomHelper() {
        return roomHelper;
    }

    /**
     * Calls back with the component of that name once it exists.
     */
    public <T> void runOnComponent(String name, ComponentCreatedCallback<T> callback) {
        waitForComponent(name, callback);
    }

    // ---- chat room, playback ----

    /**
     * Rejoins the room when its chat connection was lost, by loading the room again.
     */
    public void reconnectIfNeeded() {
        if (getChatManager() == null || getChatManager().isConnected() || getChatManager().isInJoinProcess()) {
            return;
        }
        Logger.i(TAG, "reconnect room " + getRoomId());
        refreshRoomDetail();
    }

    public boolean isPresenterReady() {
        return getPresenter() != null;
    }

    /**
     * True while the page is on screen for the user: resumed, visible and not hidden.
     */
    public boolean isRealVisible() {
        return isResumed() && isVisible() && getUserVisibleHint();
    }

    public void setAspectRatio(@Nullable ResolutionRatio ratio, int width, int height) {
        aspectRatio = ratio;
        ratioWidth = width;
        ratioHeight = height;
    }

    @Nullable
    public ResolutionRatio getAspectRatio() {
        return aspectRatio;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    public void setPlayerVisible(boolean visible) {
        playerVisible = visible;
        Object component = getComponent("VideoPlayerComponent");
        if (component instanceof View) {
            ((View) component).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isPlayerVisible() {
        return playerVisible;
    }

    /**
     * The play state the bottom bar shows (its play button) follows the player's mode.
     */
    public void setVideoPlayerState(int mode) {
        videoPlayMode = mode;
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.setPlayerState(mode);
        }
    }

    public int getVideoPlayMode() {
        return videoPlayMode;
    }

    public void stopVideoPlayer() {
        Object component = getComponent("VideoPlayerComponent");
        if (component instanceof IVideoPlayerComponent) {
            ((IVideoPlayerComponent) component).stopPlay(false);
        }
    }

    /**
     * A viewer who is not logged in is sent to log in; the video stops until the page comes
     * back (resumeRoomPlayback).
     */
    public void pauseVideoOnLogin() {
        if (UserInfoManager.isLoggedIn()) {
            return;
        }
        pausedForLogin = true;
        stopVideoPlayer();
        UserInfoManager.loginWithDefault(getContext());
    }

    public void resumeRoomPlayback() {
        pausedForLogin = false;
        awaitingRefresh = false;
        IXmMicService service = getMicService();
        if (service != null) {
            service.resumeStream();
        }
        onPlayStateChanged();
    }

    public boolean isAwaitingRefresh() {
        return awaitingRefresh || pausedForLogin;
    }

    public void showLoadingView() {
        awaitingRefresh = true;
        if (canUpdateUi()) {
            onPageLoadingCompleted(PageState2.LOADING);
        }
    }

    /**
     * Back to the room's first state: panels closed, no pending refresh, bottom bar reset.
     */
    public void resetRoomState() {
        awaitingRefresh = false;
        pausedForLogin = false;
        pkPanelVisible = false;
        emojiPanelVisible = false;
        micAnchors.clear();
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.resetBottomBar();
        }
    }

    // ---- mic, PK ----

    public void toggleMic() {
        IXmMicService service = getMicService();
        if (service == null) {
            return;
        }
        boolean enabled = !service.getMicEnabled();
        service.enableMic(enabled);
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.setMicEnabled(enabled);
        }
    }

    /**
     * The anchors on the mic with the room's anchor (PK or mic-link), as last handed in.
     */
    public List<Anchor> getMicAnchorList() {
        return new ArrayList<>(micAnchors);
    }

    public void setMicAnchorList(@Nullable List<Anchor> anchors) {
        micAnchors.clear();
        if (anchors != null) {
            micAnchors.addAll(anchors);
        }
    }

    public void onPkPanelVisibility(boolean visible) {
        pkPanelVisible = visible;
    }

    /**
     * True while the PK panel is shown to the viewer.
     */
    public boolean isPkAudienceActive() {
        return pkPanelVisible;
    }

    // ---- gifts, goods, chat ----

    public void setSellGoodsState(boolean enabled) {
        sellGoodsEnabled = enabled;
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.refreshBottomButtons();
        }
    }

    public boolean isSellGoodsEnabled() {
        return sellGoodsEnabled;
    }

    /**
     * A gift of this amount was sent: the gift count of the bottom bar is refreshed.
     */
    public void sendGiftOrAward(long amount) {
        if (amount <= 0) {
            return;
        }
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.refreshGiftList();
        }
    }

    public void showGiftAnimation(CommonChatGiftMessage message) {
        if (message != null) {
            onGiftMessage(message);
        }
    }

    public void handleGiftComboOver(CommonChatGiftComboOverMessage message) {
        if (message != null) {
            onGiftComboOver(message);
        }
    }

    /**
     * A message made by a component (not from the chat room) goes into the chat list.
     */
    public void handleExtendMessage(CommonChatMessage message) {
        if (message != null) {
            onChatMessageAdded(message);
        }
    }

    /**
     * A seat user was tapped: the user card opens; mute is the seat's mute flag.
     */
    public void handleUserClick(long uid, boolean mute) {
        if (uid > 0) {
            showUserCard(uid, false);
        }
    }

    public void showEmojiPanelPublic() {
        emojiPanelVisible = true;
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.setKeyboardVisible(true);
        }
    }

    public void dismissEmojiPanel() {
        emojiPanelVisible = false;
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.setKeyboardVisible(false);
        }
        View view = getView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // ---- pages, dialogs ----

    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            openH5Dialog(url);
        }
    }

    @Override
    public void showGuardRank() {
        super.showGuardRank();
    }

    /**
     * The room menu (the bottom bar's function menu).
     */
    public void showRoomMenu() {
        BottomBarView bottomBar = getBottomBar();
        if (bottomBar != null) {
            bottomBar.showFunctionMenu();
        }
    }

    /**
     * The pia script list of the room (the notice page of a pia room).
     */
    public void openScriptList() {
        showNoticePage();
    }

    /**
     * The room's seal (admin / forbidden) list.
     */
    public void openSealList() {
        showForbidList();
    }

    /**
     * The anonymous report of the room's anchor.
     */
    public void reportRoom() {
        showAnonymityReport(getHostUid());
    }

    public MenuListener getMenuListener() {
        return menuListener;
    }

    @Nullable
    public RoomMenuData getRoomMenuDataValue() {
        return roomMenuData;
    }

    private void loadRoomMenu() {
        long myUid = UserInfoManager.getUid2();
        LiveRequestApi.getRoomMenu(1, getHostUid(), myUid, isCurrentUserAdmin() ? 1 : 0, new ResultCallback<RoomMenuData>() {
            @Override
            public void onSuccess(@Nullable RoomMenuData data) {
                roomMenuData = data;
                BottomBarView bottomBar = getBottomBar();
                if (canUpdateUi() && bottomBar != null) {
                    bottomBar.refreshBottomButtons();
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.e(TAG, "room menu " + code + " " + message);
            }
        });
    }

    // ---- love mode ----

    /**
     * The mic queue of love mode, as the viewer sees it.
     */
    public void showLoveHostAudience() {
        if (!canUpdateUi()) {
            return;
        }
        releaseLoveFragment();
        VerticalSlideHelper.VerticalSlideHandle<GuestLoveModeMicQueueFragment> handle =
                VerticalSlideHelper.wrapFragment(new GuestLoveModeMicQueueFragment());
        handle.show(getChildFragmentManager(), "love-mic-queue");
        loveQueueRef = new WeakReference<>(handle);
    }

    /**
     * Shows the love-mode mic queue again when it is open, so it reloads.
     */
    public void refreshLoveFragment() {
        VerticalSlideHelper.VerticalSlideHandle<GuestLoveModeMicQueueFragment> handle =
                loveQueueRef != null ? loveQueueRef.get() : null;
        if (handle != null && handle.isShowing2()) {
            showLoveHostAudience();
        }
    }

    public void releaseLoveFragment() {
        VerticalSlideHelper.VerticalSlideHandle<GuestLoveModeMicQueueFragment> handle =
                loveQueueRef != null ? loveQueueRef.get() : null;
        if (handle != null && handle.isShowing2()) {
            handle.dismiss();
        }
        loveQueueRef = null;
    }

    @Override
    public void onDestroyView() {
        releaseLoveFragment();
        super.onDestroyView();
    }

    @Nullable
    private BottomBarView getBottomBar() {
        Object component = getComponent("BottomBarComponent");
        return component instanceof BottomBarView ? (BottomBarView) component : null;
    }
}
