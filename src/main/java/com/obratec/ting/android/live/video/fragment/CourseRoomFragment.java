/*
 * Runs a course live-room screen by wiring its pluggable components (player, header, bottom bar,
 * chat list, mic, auth, coupons, goods), which are looked up by string key through getComponent,
 * and by routing room, chat and player events to them. Playback is gated. onPlayUrlReady stores
 * the pull URL, but startPlayback runs only once authPassed or forcePlay is set, by
 * onHostEnterReset's auth check or by enableForcePlay, so the URL and the auth result may arrive
 * in either order. The orientation field tracks the last configuration change, and many user
 * actions first send the player back to portrait through onActionResult. switchRoom clears
 * landscapeRequest, and switchLiveRoom, when its guards pass, clears authPassed and forcePlay for
 * the new live.
 */
package com.obratec.ting.android.live.video.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.floatwindow.FloatWindowManager;
import app.ixbevex.BottomBarComponent;
import app.live.announcement2.AnnouncementCallback;
import app.live.exit2.ExitRecordComponent;
import app.live.goods.GoodsStateCallback;
import app.live.guide2.GuideActions;
import app.live.guide2.SelvaRoComponent;
import app.live.host.HostMicControl;
import app.live.ids.LiveViewIds;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;
import app.live.room2.RoomLoadView;
import app.livestream.LiveClientManager;
import player.PlayerManager;
import app.playback.LivePlayHelper;
import callback.ResultCallback;
import app.room.link.UrlBuilder;
import app.scroll.feed.ScrollDataManager;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import login.UserInfoManager;
import app.course.dialog.CourseRoomDialogView;
import app.live.player2.LiveVideoPlayerManager;
import course.chat.message.CourseLiveRoomView;
import course.room.CourseRoomCore;
import app.live.layout.LayoutUtils;
import display.orientation.ResolutionRatio;
import live.course.auth.CourseAuthView;
import live.course.header.LiveRoomView;
import live.course.right.RoomRightComponent;
import live.course.room.CourseRoomView;
import live.course.room.RecommendListener;
import live.component.LiveCouponView;
import live.award.AudienceAwardView;
import app.gift.show.GiftShowTask;
import live.keyboard.VideoInputCallback;
import live.mic.BaseVirtualRoom;
import live.player.component.LiveVideoPlayerCallback;
import live.player3.PlayBarManager2;
import live.preload.LiveRoomInfo;
import live.preload.PreloadPlayerManager;
import app.live.enter.EnterRoomCallback;
import live.room.background.BackgroundControl;
import telrorex.TelroRexView;
import stream.StreamStateManager;
import live.goods2.GoodsListView;
import enterpop.IEnterAndGiftPopComponent;
import app.mediapath.DrabeVanCommonUtil;
import app.mediapath.LiveRoomFragmentUtil;
import text.span.LiveTraceLogger;
import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2;
import com.obratec.ting.android.live.common.view.clearScreen.ClearScreenConfig;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import courseroom.ICourseRoomPresenter;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage;
import com.obratec.ting.android.live.lib.stream.live.data.LivePullUrls;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftFragment;
import com.obratec.ting.android.live.video.constanst.clearview.CourseClearScreenConfig;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;
import com.obratec.ting.android.live.video.presenter.IxbeVexRoomPresenter;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

/**
 * Concrete course room on top of BaseCourseRoomFragment. Inherited fields such as roomDetail4,
 * liveId, roomId, chatId, presenter, playSource and visibleFlag are read and written here. Most
 * component lookups can return null, so each one is checked before use.
 */
public class CourseRoomFragment extends BaseCourseRoomFragment {

    /**
     * Last orientation seen by onConfigurationChanged. It starts as portrait, and each new
     * configuration is compared with it to detect a real rotation. Many actions test it for
     * landscape before forcing the player back to portrait.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * The same object that createPresenter returns, kept with its concrete type so checkLiveAuth
     * and fetchRoomUserInfo can be called. It is null until createPresenter has run.
     */
    private IxbeVexRoomPresenter coursePresenter;
    /**
     * The room's root layout (live_rl_root), found in initLayout; the clear-screen config works on it.
     */
    private ViewGroup rootView;
    //界面是否隐藏
    private boolean headerHidden;

    /**
     * 是否获得了观看权限
     */
    private boolean authPassed = false;

    /**
     * 鉴权类型
     */
    private int authType = 0;

    /**
     * 是否强制播放
     */
    private boolean forcePlay = false;
    /**
     * 请求的横竖屏状态
     */
    public Boolean landscapeRequest;

    /**
     * Aspect ratio handed to the float-window manager and the player in startPlayback. It starts
     * at 16:9 landscape and is replaced by changeVideoRatio.
     */
    private ResolutionRatio videoRatio = ResolutionRatio.LANDSCAPE_16_9;
    /**
     * Created on first use by initPopupManager, detached and released in onDestroyView, and closed
     * on resume through finishFloatWindow.
     */
    private FloatWindowManager popupManager;
    /**
     * Read from the "albumId" argument in parseBundle, then sent with the auth check and the trace
     * params. It stays 0 if the argument could not be read.
     */
    private long albumId;
    /**
     * Pull URL last delivered to onPlayUrlReady, or adopted from the preloaded next-room record
     * after a successful auth check. It stays null until one of those happens, and startPlayback
     * passes it to the player as it is.
     */
    private String playUrl;

    /**
     * Public no-argument constructor, which the Android fragment framework needs in order to
     * re-create the fragment from saved state.
     */
    public CourseRoomFragment() {
    }

    /**
     * Android lint flags fragment constructors that take parameters, so ValidFragment is
     * suppressed here. newInstance builds the fragment through this constructor.
     */
    @SuppressLint("ValidFragment")
    public CourseRoomFragment(boolean isOnlyLecture) {
    }


    /**
     * 直播结束且没有回放时，等推荐列表返回后展示推荐直播
     */
    @Override
    protected void updateUiStatus(final int status) {
        // Acts only when roomDetail4 exists and has no playback, or has an empty playback path. In
        // that case a one-shot listener is placed on the countdown component, and otherwise
        // nothing happens. The status argument is captured by the listener and only chooses the
        // button text later.
        try {
            if (roomDetail4 != null && (!roomDetail4.hasPlayBack() || TextUtils.isEmpty(roomDetail4.getPlayBackPath()))) {
                final CourseRoomView countDownView = (CourseRoomView) getComponent("CourseCountDownComponent");
                if (countDownView != null) {
                    countDownView.setRecommendListener(new RecommendListener() {
                        @Override
                        public void onRecommendLoaded(List<VideoLiveRecommendInfo> list) {
                            // The listener is removed first, so each registration handles at most
                            // one loaded list.
                            countDownView.setRecommendListener(null);
                            EnterRoomCallback recommendView = (EnterRoomCallback) getComponent("RecommendLiveComponent");
                            if (list != null && !list.isEmpty()) {
                                // If any recommended entry is in playback state, the tip offers
                                // the playback string and the callback returns. For example, a
                                // list whose second item reports isPlaybackStatus() shows
                                // live_watch_playback and skips the enter or return tip below.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isPlaybackStatus()) {
                                        if (recommendView != null) {
                                            resetPanels();
                                            recommendView.showEnterTips(getStringSafe(R.string.live_watch_playback),
                                                    (BaseRoomDetail) roomDetail4);
                                        }
                                        return;
                                    }
                                }
                            }
                            // Reached for a null or empty list, or one with no playback entry.
                            // Status 9 chooses live_return_room and any other status chooses
                            // live_enter_room, and panels are reset before the tip shows.
                            if (recommendView != null) {
                                resetPanels();
                                if (roomDetail4 instanceof BaseRoomDetail) {
                                    recommendView.showEnterTips(getStringSafe(status == 9 ? R.string.live_return_room
                                            : R.string.live_enter_room), (BaseRoomDetail) roomDetail4);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception from the component casts while registering is only printed, so the
            // status update then has no effect.
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(final Bundle savedInstanceState) {
        super.initLayout(savedInstanceState);
        // Runs after the base layout is built so that live_rl_root can be found;
        // getClearScreenView later wraps this view.
        rootView = (ViewGroup) findViewById(LiveViewIds.live_rl_root);
        setHeaderVisible(false);
    }


    @Override
    protected void parseBundle(@Nullable Bundle bundle) {
        super.parseBundle(bundle);
        // Both values go through unboxing casts. A null result or a value of another type throws
        // here, and the catch only prints it, so albumId and playSource keep their previous
        // values.
        try {
            albumId = (Long) LiveRoomFragmentUtil.getArgument(this, "albumId");
            playSource = (Integer) LiveRoomFragmentUtil.getArgument(this, "play_source");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 切换直播间，复用当前页面进行刷新
     */
    @Override
    public void switchRoom(long roomId, Bundle arg) {
        //设置数据
        setArguments(arg);
        // The minimized room id is recorded from the current roomId before the next lines
        // overwrite it, so it names the room being left.
        LiveUtils2.setMinimizedRoomId(this.roomId);
        LiveUtils2.setClosedExit(false);
        LiveUtils2.setMinimizedExit(false);
        this.roomId = roomId;
        // The new live id is read from the new arguments under "liveId". switchLiveRoom compares
        // it with the current liveId and assigns it itself, so this.liveId must not be changed
        // before the call.
        long anchorId = arg.getLong("liveId");
        switchLiveRoom(anchorId);
        // Reset after the switch so that startPlayback treats the new room as having no explicit
        // request and is allowed to play.
        landscapeRequest = null;
    }

    @Override
    public void onLoadingError(int i, String msg) {
        super.onLoadingError(i, msg);

        // Replaces the loading indicator with the failure view showing msg. If there is no loading
        // component, only the base handling runs.
        RoomLoadView loadView = (RoomLoadView) getComponent("RoomLoadingComponent");
        if (loadView != null) {
            loadView.hideLoading();
            loadView.showLoadFail(msg);
        }
    }

    @Override
    protected void showLoadingProgressView() {
        super.showLoadingProgressView();

        // While loading, the header's chat part is switched off.
        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        if (liveRoomView != null) {
            liveRoomView.setChatVisibility(false, true);
        }
    }

    @Override
    public void onCallStateChanged(boolean isPhoning) {
        super.onCallStateChanged(isPhoning);

        // When a call ends, playback resumes only if every check below passes. When a call starts,
        // the player is simply paused.
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (!isPhoning) {
            // There is nothing to resume without a player, or when it is already playing.
            if (playerCallback == null || playerCallback.isPlaying()) {
                return;
            }

            // Resuming also needs room status 9 and a current PlayerManager sound that
            // LivePlayHelper.isIxbeVex accepts.
            if (roomDetail4 == null || roomDetail4.getStatus() != 9 || !LivePlayHelper.isIxbeVex(PlayerManager.getInstance(getContext()).getCurrentSound())) {
                return;
            }

            // Without auth or force-play, resuming is refused and only logged. This is the same
            // gate that onPlayUrlReady uses.
            if (!authPassed && !forcePlay) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("LiveVideoLandscapeFragment", "无观看权限");
                return;
            }

            // Play type 2 calls resumePlay; every other type calls start().
            if (playerCallback.getPlayType() == 2) {
                playerCallback.resumePlay();
            } else {
                playerCallback.start();
            }

        } else if (playerCallback != null) {
            playerCallback.pause();
        }
    }

    @Override
    protected void onPlayUrlReady(String url) {
        super.onPlayUrlReady(url);

        // The URL is stored before the auth gate, so a later successful auth check in
        // onHostEnterReset can start playback with it.
        playUrl = url;
        RecommendLiveRecord nextRecord = ScrollDataManager.obtain().getRoomAt();
        // The record from ScrollDataManager.getRoomAt() is filled in only when it is the same
        // live, has bizType 10000 and still has an empty URL, so an existing preloaded URL is
        // never overwritten. Its roomId is set only while it is still 0.
        if (nextRecord != null && liveId == nextRecord.getLiveId() && nextRecord.bizType == 10000 && TextUtils.isEmpty(nextRecord.playUrl)) {
            nextRecord.playUrl = playUrl;
            if (nextRecord.roomId == 0) {
                nextRecord.roomId = roomId;
            }
        }
        // 没有权限时需要等鉴权返回后才能播放
        if (authPassed || forcePlay) {
            // When auth has not passed yet, playback is left to the success branch of
            // onHostEnterReset or to enableForcePlay.
            startPlayback();
        }
    }


    /**
     * 播放对应的url
     */
    public void startPlayback() {
        // A null landscapeRequest (nothing requested yet) counts as allowed. Only an explicit
        // false, which setLandscapeState(false) sets, blocks playback here.
        if (landscapeRequest == null || landscapeRequest) {
            initPopupManager();
            // The float window is initialised with mode 2 and the current ratio before the player
            // starts, so both use the same ratio.
            popupManager.init(mActivity, 2, videoRatio);

            LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
            if (playerCallback != null) {
                // playUrl is passed as it is, so callers are expected to have stored a URL first.
                playerCallback.startPlay(playUrl, 2, videoRatio);
            }
        }
    }

    @Override
    public void onRoomSwitchProgress(long roomId, long progress) {

        // Builds an award info that carries the target room id and shows it in the gift panel. A
        // failed cast is caught and printed.
        NewAudienceAwardInfo info = new NewAudienceAwardInfo("");
        info.id = roomId;
        try {
            AudienceAwardView awardView = (AudienceAwardView) getComponent("GiftPanelComponent");
            if (awardView != null) {
                awardView.showAward(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initPopupManager() {
        // The manager is created only once. Its holder gives it access to this fragment and
        // reports the room as not active.
        if (popupManager == null) {
            popupManager = new FloatWindowManager();
            popupManager.setRoomHolder(new FloatWindowManager.RoomHolder() {
                @Override
                public BaseRoomFragment getRoomFragment() {
                    return CourseRoomFragment.this;
                }

                @Override
                public boolean isRoomActive() {
                    return false;
                }
            });
        }
    }


    /**
     * 强制清除剪切板的方法
     */
    public static void clearClipboard() {
        // Setting the existing clip back and then calling setText(null) leaves the clipboard
        // empty. Any exception is swallowed.
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getMyApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and in that case the clipboard is left alone.
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    clipboard.setPrimaryClip(clip);
                }
                clipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 切换直播间
     */
    public void switchLiveRoom(long liveId) {
        // Guards, in order: the UI must be updatable and the id positive, the id must differ from
        // the current live, and room detail must already be loaded. A failing guard returns before
        // any state changes.
        if (!canUpdateUi() || liveId <= 0) {
            return;
        } else if (liveId == this.liveId) {
            return;
        } else if (roomDetail4 == null) {
            return;
        }
        // The player is turned back to portrait before any state for the new live is set.
        onActionResult(Configuration.ORIENTATION_PORTRAIT);
        this.liveId = liveId;
        firstPageLoad = true;

        // Auth and force-play are both cleared, so nothing plays for the new live until its own
        // auth check passes or force-play is enabled again.
        applyAuthState(false);
        forcePlay = false;
        if (getCourseHost() != null) {
            // The course host is told the new live id only when it exists.
            getCourseHost().dispatchAnchorId(liveId);
        }
        // 离开麦位
        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            micControl.leaveMic();
        }
        //刷新流状态
        restoreStreamState();
    }

    /**
     * Mode 0 shows the gift entry in the chat list and any other mode hides it. Nothing happens
     * unless the chat component is a CourseLiveRoomView.
     */
    public void setChatListMode(int mode) {
        Component entryView = getComponent("ChatListComponent");
        if (entryView instanceof CourseLiveRoomView) {
            ((CourseLiveRoomView) entryView).setGiftEntryVisible(mode == 0);
        }
    }


    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {

        // The clipboard is emptied each time this room's view is destroyed.
        clearClipboard();
        if (this.popupManager != null) {
            // The holder is cleared before release so the manager no longer points back at this
            // fragment. This runs before super, so the base teardown comes last.
            this.popupManager.setRoomHolder(null);
            this.popupManager.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        // Sets the inherited tabIdInBugly to this room's fixed value before the base resume runs.
        tabIdInBugly = 163850;
        if (popupManager != null) {
            // Coming back to the room closes the float window held by popupManager.
            popupManager.finishFloatWindow();
        }
        LiveRoomInfo record = PreloadPlayerManager.getInstance().getLiveRecord();
        // A preloaded player that belongs to a different room is paused. A preloaded player for
        // this room keeps going, and so does the case with no record at all.
        if (record != null && record.getRelativeRoomId() != getRoomId()) {
            PreloadPlayerManager.getInstance().pauseMediaSource();
        }
        super.onMyResume();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.i("LiveVideoLandscapeFragment", "onConfigurationChanged:" + newConfig.orientation);

        // When the UI can't be updated, only the log line runs and the stored orientation is left
        // unchanged.
        if (!canUpdateUi()) {
            return;
        }

        if (getCourseHost() != null) {
            // The host gets the new orientation and whether it equals the stored one. That
            // comparison is made before orientation is updated below, so true means no rotation
            // happened.
            getCourseHost().setPanelState(newConfig.orientation, newConfig.orientation == orientation);
        }

        // Only a real change is stored. Turning to landscape also dismisses an H5 dialog if one
        // exists.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE && getH5Dialog() != null) {
                getH5Dialog().dismiss();
            }
        }
    }

    @Override
    public void onChatRoomStatusChanged(long chatId, long newStatus, int i, String s) {
        super.onChatRoomStatusChanged(chatId, newStatus, i, s);
        // A zero or negative chatId leaves the stored chatId unchanged.
        if (chatId > 0) {
            this.chatId = chatId;
        }
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.ixbevex_fra_room;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected ICourseRoomPresenter createPresenter() {
        // The presenter is kept typed in coursePresenter and returned as the interface the base
        // class works with.
        coursePresenter = new IxbeVexRoomPresenter(this, getChatManager());
        return coursePresenter;
    }


    /**
     * 请求课程直播鉴权
     */
    @Override
    public void onHostEnterReset() {
        // The ids are logged first, so the auth request can be matched in the log.
        RoomCoreLogger.logDefault("checkCourseLiveAuth mBusinessId = " + businessId + ",mLiveId = " + liveId + " mAlbumId = " + albumId);
        // The callback decides everything that follows. Success with code 0 grants auth and may
        // start playback, any other code denies it, and onError closes the room.
        coursePresenter.checkLiveAuth(businessId, liveId, albumId, new ResultCallback<CourseLiveAuthCheckInfo>() {
            @Override
            public void onSuccess(@Nullable CourseLiveAuthCheckInfo result) {
                // A null result or a detached UI drops the response without touching the auth
                // state.
                if (!canUpdateUi() || result == null) {
                    return;
                }

                // authType and the pendant URL are applied for every non-null result, before the
                // code is checked.
                authType = result.type;
                RoomRightComponent rightView = (RoomRightComponent) getComponent("TelroRexComponent");
                if (rightView != null) {
                    rightView.setPendantUrl(result.pendantUrl);
                }

                //鉴权成功
                if (result.code == 0) {
                    // Auth is granted before the player and components are notified, so
                    // canWatchLive and isNicknameClickEnabled already see it.
                    applyAuthState(true);

                    LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
                    if (playerCallback != null) {
                        playerCallback.onAuthChecked(result);
                    }

                    BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
                    if (bottomBar != null) {
                        bottomBar.onBottomVisibilityChanged(View.VISIBLE);
                    }

                    CourseAuthView authView = (CourseAuthView) getComponent("CourseAuthComponent");
                    // isPurchaseClicked stays false when there is no auth component, which also
                    // rules out the auto-book below.
                    boolean isPurchaseClicked = false;
                    if (authView != null) {
                        authView.updateAuthInfo(result);
                        isPurchaseClicked = authView.isPurchaseClicked();
                    }

                    if (getChatListComponent() != null) {
                        getChatListComponent().showReplayEnd();
                    }
                    bindRightComponent();

                    CourseRoomView countDownView = (CourseRoomView) getComponent("CourseCountDownComponent");
                    ILiveRoomDetail detail = getRoomDetail3();
                    boolean isLiveInvalid = false;
                    if (detail != null) {
                        // Auto-book runs only when a purchase was clicked, the countdown component
                        // exists and the room detail status is 5. A null detail leaves
                        // isLiveInvalid false.
                        isLiveInvalid = (detail.getStatus() == 5);
                    }
                    if (isPurchaseClicked && countDownView != null && isLiveInvalid) {
                        countDownView.onAutoBook();
                    }

                    // There are two ways to play. One is a URL already delivered by
                    // onPlayUrlReady. The other is a preloaded URL on the next-room record, used
                    // only if it is the same live, has bizType 10000 and a non-empty URL, and the
                    // detail is null or has status 9.
                    if (!TextUtils.isEmpty(playUrl)) {
                        // 已有拉流地址，马上播放
                        startPlayback();
                    } else {
                        RecommendLiveRecord nextRoom = ScrollDataManager.obtain().getRoomAt();
                        if (nextRoom != null && liveId == nextRoom.getLiveId() && nextRoom.bizType == 10000 &&
                                !TextUtils.isEmpty(nextRoom.playUrl) && (detail == null || detail.getStatus() == 9)) {
                            // 预加载过拉流地址，马上播放
                            Log.d("tester--preload", "已提前获取到url");
                            // The preloaded URL becomes playUrl, so later calls such as
                            // canWatchLive and getCurrentPlayUrl see it.
                            playUrl = nextRoom.playUrl;
                            startPlayback();
                        }
                    }
                } else {
                    // Access denied. Auth is cleared, the player and auth component get the
                    // result, and the bottom bar is hidden instead of shown. No playback is
                    // started on this path.
                    applyAuthState(false);
                    LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
                    if (playerCallback != null) {
                        playerCallback.onAuthChecked(result);
                    }
                    CourseAuthView authView = (CourseAuthView) getComponent("CourseAuthComponent");
                    if (authView != null) {
                        authView.updateAuthInfo(result);
                    }
                    BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
                    if (bottomBar != null) {
                        bottomBar.onBottomVisibilityChanged(View.GONE);
                    }
                    if (getChatListComponent() != null) {
                        getChatListComponent().showReplayEnd();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A request error clears auth, shows errorMessage through
                // ToastManager2.showSuccess, marks the exit record closed and finishes the
                // fragment.
                applyAuthState(false);
                ToastManager2.showSuccess(errorMessage);
                try {
                    // If ExitRecordComponent is absent, markClosed throws. The catch keeps
                    // finishFragment reachable in that case.
                    ExitRecordComponent recordComponent = (ExitRecordComponent) getComponent("ExitRecordComponent");
                    recordComponent.markClosed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishFragment();
            }
        });
    }


    @Override
    public void onOpenBackgroundTask(final Runnable r) {
        // The base class receives the same runnable first, before the mic teardown below.
        super.onOpenBackgroundTask(r);
        try {
            // Stopping the local preview and leaving the mic room happen only after the mic SDK
            // reports INIT_DONE. quitJoinAnchor runs whenever the service exists.
            if (getMicService2() != null) {
                IXmMicService microphone = getMicService2();
                if (getMicService2().getInitStatus() == SDKInitStatus.INIT_DONE) {
                    microphone.stopLocalPreview();
                    microphone.leaveRoom(false);
                }
                microphone.quitJoinAnchor(null);
            }

            // The mic seat is left before the runnable runs. An exception earlier in this block
            // skips both leaveMicSeat and r.run(), and the catch only prints it.
            leaveMicSeat();
            r.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public IXmMicService getMicService() {
        // The mic service comes from LiveClientManager's shared instance.
        return LiveClientManager.getInstance().attachMicService();
    }

    @Override
    public LiveUserInfo getCurrentUserInfo() {
        // The inherited userInfo is used when it is a LiveUserInfo. Otherwise, including when it
        // is null, the base class result is returned.
        if (userInfo instanceof LiveUserInfo) {
            return (LiveUserInfo) userInfo;
        }

        return super.getCurrentUserInfo();
    }

    /**
     * 设置授权状态
     *
     * @param isPassed 是否通过
     */
    private void applyAuthState(boolean isPassed) {
        // The flag is set first, so it holds even when no course core is registered.
        authPassed = isPassed;

        // The core for bizType 10000 is looked up on every call, and its try-see state is set to
        // match the auth result.
        CourseRoomCore core = (CourseRoomCore) RoomCoreManager.getCoreByBizType(10000);
        if (core == null) {
            return;
        }

        core.setTrySeeActive(isPassed);
    }

    /**
     * 关闭聊天区域
     */
    public void closeChatList() {
        if (getChatListComponent() != null) {
            getChatListComponent().setBottomBarVisible(false);
        }
    }


    /**
     * Entering fullscreen hides the chat list's bottom bar, the bottom bar component then
     * recomputes its input visibility, and the player switches mode last. Leaving reverses the
     * first and last steps.
     */
    public void applyFullscreen(boolean isEntered) {
        if (getChatListComponent() != null) {
            getChatListComponent().setBottomBarVisible(!isEntered);
        }
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.refreshInputVisibility();
        }
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback != null) {
            playerCallback.setFullScreenMode(isEntered);
        }
    }


    @Override
    public boolean isSlideEnabled() {
        // Slide is on exactly while the mic component reports isMicOn(). It is false when there is
        // no mic component.
        return isMicActive();
    }

    @Nullable
    private CourseLiveRoomView getChatListComponent() {
        // Returns null both when the component is missing and when it has another type, so callers
        // only need a null check.
        Component chatListComponent = getComponent("ChatListComponent");
        if (chatListComponent instanceof CourseLiveRoomView) {
            return (CourseLiveRoomView) chatListComponent;
        }

        return null;
    }


    /**
     * 设置头部的可见状态
     */
    protected void setHeaderVisible(boolean isVisible) {
        // headerHidden holds the last value passed here, so a repeated call with the same value
        // does nothing.
        if (headerHidden == isVisible) {
            return;
        }
        // The flag is updated before the canUpdateUi check. A call made while the UI is detached
        // is remembered but changes no view, and a later call with the same value returns at the
        // check above.
        headerHidden = isVisible;
        if (!canUpdateUi()) {
            return;
        }
        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        // A true argument passes false as the first argument of setChatVisibility, and a false
        // argument passes true. The second argument is false in both cases.
        if (isVisible) {
            if (liveRoomView != null) {
                liveRoomView.setChatVisibility(false, false);
            }
        } else {
            if (liveRoomView != null) {
                liveRoomView.setChatVisibility(true, false);
            }
        }
    }

    @Override
    public void onSlideEnabledChanged(boolean isEnabled) {
        super.onSlideEnabledChanged(isEnabled);
        // Slide state feeds directly into setHeaderVisible.
        setHeaderVisible(isEnabled);
    }

    @Override
    public void onPanelStateChanged(boolean isShown) {
        super.onPanelStateChanged(isShown);
        // Any panel change hides the chat list's keyboard through refreshChatList.
        refreshChatList();
    }

    @Override
    public boolean isParentScrollable() {
        return super.isParentScrollable();
    }

    /**
     * 重新连接房间
     */
    public void refreshRoomIfReady() {
        // Reconnects only when room detail is loaded with a positive room id and a presenter
        // exists. The old IM connection is closed before the room core joins again.
        if (roomDetail4 != null && roomDetail4.getRoomId() > 0 && presenter != null) {
            closeRoomImConnection();
            if (getRoomCore() != null) getRoomCore().joinImConnection();
        }
    }

    public void setLandscapeState(boolean isLandscapeLive) {
        // Returns early when the request is unchanged, and a stored null always counts as a
        // change. For example, null to true continues, true to true returns, and true to false
        // continues.
        if (landscapeRequest == null || landscapeRequest != isLandscapeLive) {
            landscapeRequest = isLandscapeLive;
        } else {
            return;
        }

        // Without a course core the method stops here, but landscapeRequest has already been
        // updated, so startPlayback still follows the new value.
        CourseRoomCore core = (CourseRoomCore) RoomCoreManager.getCoreByBizType(10000);
        if (core == null) {
            return;
        }

        // The core's try-see permission follows the request.
        core.setTrySeeAllowed(landscapeRequest);

        // 对播放器处理
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        // Player handling applies only with a player component, loaded room detail and status 9.
        if (playerCallback == null || roomDetail4 == null || roomDetail4.getStatus() != 9) {
            return;
        }

        if (isLandscapeLive) {
            // 如果有播放地址，就播放
            String playUrl = getCurrentPlayUrl();
            // A true request restarts playback only with a URL, with canWatchLive true, and while
            // StreamStateManager reports no active stream.
            if (!TextUtils.isEmpty(playUrl) && canWatchLive() && !StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isStreaming()) {
                startPlayback();
            }
        } else {
            // A false request stops the player. Play type 3 also shows a toast saying the host
            // connected the viewer's mic and playback returned to live.
            playerCallback.stop();
            if (playerCallback.getPlayType() == 3) {
                ToastUtil.showToast("主播接通了您的连麦，已回到直播中");
            }
            // If the screen isn't in portrait, the player is sent back to portrait and a toast
            // says rotation isn't supported while connected.
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                // 退出全屏
                onActionResult(Configuration.ORIENTATION_PORTRAIT);
                ToastUtil.showToast("连线中不支持屏幕翻转");
            }
        }
    }

    public boolean isLandscape() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isMicActive() {
        // Reports false when there is no mic component.
        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            return micControl.isMicOn();
        }
        return false;
    }

    public boolean isMicConnected() {
        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            return micControl.isMicMuted();
        }
        return false;
    }

    public boolean isAuthVerified() {
        CourseAuthView authView = (CourseAuthView) getComponent("CourseAuthComponent");
        // True only while the auth component exists and reports its auth view as visible.
        return authView != null && authView.isAuthVisible();
    }

    @Override
    protected UrlBuilder buildTraceParams() {
        // Adds live_id and album_id as strings to the base params. album_id is "0" if parseBundle
        // couldn't read the argument.
        UrlBuilder urlBuilder = super.buildTraceParams();
        //设置参数
        urlBuilder.addParam("live_id", String.valueOf(liveId));
        urlBuilder.addParam("album_id", String.valueOf(albumId));
        return urlBuilder;
    }

    @Override
    public void applyRoomDetail2(ILiveRoomDetail data) {
        super.applyRoomDetail2(data);
        LiveTraceLogger.logRoomDetail("房间-课程直播间", data);
        // A null detail or a detached UI skips everything below, after the base class and the
        // trace log have already received it.
        if (data != null && canUpdateUi()) {
            // When the detail forbids live playback, the preloaded media source is paused and
            // force-play is turned off, and turning it off also stops the player.
            if (!data.canPlayLive()) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("tester--preload", "onRequestLiveRecordDetailSuccess--无观看权限");
                PreloadPlayerManager.getInstance().pauseMediaSource();
                disableForcePlay();
            }
            // For a CourseRoomDetail, the shared video player manager gets its play source under
            // "live_course" and bizType 10000. The play bar starts only if a URL is already known.
            if (data instanceof CourseRoomDetail) {
                LiveVideoPlayerManager.getInstance().setPlaySource(((CourseRoomDetail) data).getLivePlaySourceInfo(), "live_course", 10000);
                if (!TextUtils.isEmpty(playUrl)) {
                    PlayBarManager2.getInstance().startPlayBar(playUrl, ((CourseRoomDetail) data).getLivePlaySourceInfo(), "live_course");
                }
            }
            BaseBundle arg = getArguments();
            // Only an explicit showBack=false argument clears the saved back time, both in the
            // arguments and in BackRoomManager. A missing key or a true value leaves it as it is.
            if (arg != null && arg.containsKey("showBack") && !arg.getBoolean("showBack")) {
                //删除暂存的时间
                arg.putLong("showBackTime", 0L);
                BackRoomManager.getInstance().setStartTime(0L);
            }
            BackgroundControl backgroundControl = (BackgroundControl) getComponent("RoomBackgroundComponent");
            if (backgroundControl != null) {
                // A normal background is shown whenever the detail is applied and the background
                // component exists.
                backgroundControl.showNormalBackground();
            }
        }
    }

    @Override
    public void onRoomDetailError(int code, String message) {
        super.onRoomDetailError(code, message);
        LiveTraceLogger.logRoomDetailError("房间-课程直播间", code, message);
        if (!canUpdateUi()) {
            return;
        }
        // After the base error handling and the trace log, all panels are closed, unless the UI is
        // detached.
        resetPanels();
    }

    @Override
    public void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg commonChatRoomNotifyBottomButtonMsg) {
        Logger.i("LiveVideoLandscapeFragment", "onReceiveNotifyBottomButton, msg = " + commonChatRoomNotifyBottomButtonMsg);
        super.onBottomButtonNotify(commonChatRoomNotifyBottomButtonMsg);
        // A null message still reaches super and the log, but the bottom bar is left alone.
        if (commonChatRoomNotifyBottomButtonMsg != null) {
            BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
            if (bottomBar != null) {
                // The message's position is forwarded with true so the bottom bar refreshes its
                // buttons.
                bottomBar.onRefreshBottomButtons(commonChatRoomNotifyBottomButtonMsg.position, true);
            }
        }
    }

    @Override
    protected boolean isAutoDismissCode(int i) {
        // Only code 1000 counts for auto-dismissal; every other code returns false.
        return i == 1000;
    }

    /**
     * 启用强制播放
     */
    public void enableForcePlay() {
        // A detached UI leaves forcePlay unchanged.
        if (!canUpdateUi()) {
            return;
        }

        this.forcePlay = true;
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        // Replays only when a URL is known, a player exists and no stream is active. Otherwise
        // only the flag is set, and onPlayUrlReady later starts playback because forcePlay passes
        // its gate.
        if (this.playUrl != null && playerCallback != null && !StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isStreaming()) {
            playerCallback.onReplay();
        }
    }

    /**
     * 关闭强制播放
     */
    public void disableForcePlay() {
        // Unlike enableForcePlay, this runs without a canUpdateUi check, so the flag is always
        // cleared.
        this.forcePlay = false;

        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback != null) {
            // Stops the player and calls onSetSpeed. If the device reports portrait rotation, the
            // player is also set back to portrait. Nothing here runs when there is no player
            // component.
            playerCallback.stop();
            playerCallback.onSetSpeed();

            if (DeviceUtil.isPortraitRotation(this.getActivity())) {
                onActionResult(Configuration.ORIENTATION_PORTRAIT);
            }
        }
    }

    public boolean isForcePlay() {
        return forcePlay;
    }

    public void setSellGoodsVisible(boolean isPlaying) {
        // visibleFlag is read back by isSellGoodsVisible, and the same value goes to the
        // sell-goods and right-side components after the chat keyboard is hidden.
        this.visibleFlag = isPlaying;

        refreshChatList();

        GoodsStateCallback sellGoodsComponent = (GoodsStateCallback) getComponent("SellGoodsComponent");
        if (sellGoodsComponent != null) {
            sellGoodsComponent.onMicingChanged(isPlaying);
        }

        TelroRexView rightView = (RoomRightComponent) getComponent("TelroRexComponent");
        if (rightView != null) {
            rightView.onPanelExpandChanged(isPlaying);
        }
    }

    public boolean isSellGoodsVisible() {
        return visibleFlag;
    }

    public void setVideoPlayback(int mode) {
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback != null) {
            // Mode 0 calls onSetSpeed and shows red packets in the chat list. Any other mode calls
            // onSetPlayerSpeedZero and hides them. Without a player component, the chat list is
            // not touched either.
            if (mode == 0) {
                playerCallback.onSetSpeed();
            } else {
                playerCallback.onSetPlayerSpeedZero();
            }

            Component chatList = getComponent("ChatListComponent");
            if (chatList instanceof CourseLiveRoomView) {
                ((CourseLiveRoomView) chatList).setRedPacketVisible(mode == 0);
            }
        }
    }


    /**
     * 关闭各个弹层，将页面恢复默认状态
     */
    public void resetPanels() {
        // Closes, in order: the mic UI, the award panel, any showing H5 dialog, the more-live
        // dialog, the rank pop, the input panel, the user card and the coupon dialogs, and finally
        // every dialog through DialogHelper.
        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            micControl.dismiss();
        }
        // The award panel lookup sits in a try, so a failed cast is printed and the remaining
        // dismissals still run.
        try {
            AudienceAwardView awardView = (AudienceAwardView) getComponent("GiftPanelComponent");
            if (awardView != null) {
                awardView.onAwardClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getH5Dialog() != null && getH5Dialog().isShowing()) {
            getH5Dialog().dismiss();
        }
        dismissMoreLiveDialog();
        dismissUserRankPop();
        dismissH5Dialog();
        hideInputPanel();
        CourseRoomDialogView userInfoCardDialog = (CourseRoomDialogView) getExistComponent("CourseUserInfoCardComponent");
        if (userInfoCardDialog != null) {
            userInfoCardDialog.dismiss();
        }
        LiveCouponView couponView = (LiveCouponView) getExistComponent("CouponComponent");
        if (couponView != null) {
            couponView.dismissCouponDialogs();
        }
        DialogHelper.instance.dismissAllDialogs();
    }


    @Override
    public void onActionResult(int result) {
        // The orientation request goes only to the player component and is ignored without one.
        // Many methods here pass portrait before they show a panel.
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback == null) {
            return;
        }
        playerCallback.changeOrientation(result);
    }

    @Override
    public void showAudienceConnectHint(boolean isShow) {
        // The base hint is requested with false whatever isShow is, and then the bottom bar
        // refreshes for the call state.
        super.showAudienceConnectHint(false);

        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.onLiveCallStateChanged();
        }
    }

    @Override
    public void showHostDisconnectHint(boolean disconnected) {
        super.showHostDisconnectHint(disconnected);
        // After the base hint, the bottom bar reacts to the mic closing.
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.onRoomMicClose();
        }
    }

    @Override
    public void onIxtaNoFinished() {
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        // Asks the player to resume showing its guide, if there is a player.
        if (playerCallback != null) {
            playerCallback.onResumeShowGuide();
        }
    }


    @Override
    protected ClearScreenConfig getClearScreenView() {
        // A new config is built around rootView on every call. rootView is null before initLayout
        // has run.
        return new CourseClearScreenConfig(rootView);
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew userInfoNew) {
        super.onLoginInfoLoaded(userInfoNew);
        // Every time login info loads, the auth check runs again, so auth state follows the
        // current account.
        onHostEnterReset();
    }

    /**
     * 获取当前拉流地址
     */
    public String getCurrentPlayUrl() {
        return playUrl;
    }

    /**
     * 有播放地址且有权限，或者有试看权限，则能看直播
     */
    public boolean canWatchLive() {
        // Full access needs both a non-empty URL and authPassed. Otherwise the auth component's
        // try-see state decides, and the result is false without that component. For example,
        // authPassed true with playUrl null falls through to isTrySeeing().
        if (!TextUtils.isEmpty(playUrl) && authPassed) {
            return true;
        } else {
            CourseAuthView authView = (CourseAuthView) getComponent("CourseAuthComponent");
            if (authView != null) {
                return authView.isTrySeeing();
            }
        }

        return false;
    }

    private void refreshAfterDelay() {
        // clearMessages runs on the chat list 300 ms later on the UI thread. canUpdateUi is
        // checked again at that moment, so a fragment detached in between changes nothing.
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (canUpdateUi()) {
                    CourseLiveRoomView chatListComponent = getChatListComponent();
                    if (chatListComponent != null) {
                        chatListComponent.clearMessages();
                    }
                }
            }
        }, 300);
    }

    @Override
    public void setEnterPopVisible(boolean enable) {
        super.setEnterPopVisible(enable);
    }

    /**
     * 隐藏头部、右侧、底部栏和优惠券
     */
    public void hideOrShow(boolean needAnim) {
        // Only hides: the header panel, the right-side ad, the bottom input area (animated as
        // needAnim says) and the coupon entry. showHeaderAndBar shows them again, except the
        // right-side ad.
        if (canUpdateUi()) {
            LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
            if (liveRoomView != null) {
                liveRoomView.setPanelShown(false);
            }

            RoomRightComponent rightView = (RoomRightComponent) getComponent("TelroRexComponent");
            if (rightView != null) {
                rightView.setAdVisible(false);
            }

            BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
            if (bottomBar != null) {
                bottomBar.updateInputAreaState(false, false, needAnim);
            }

            LiveCouponView couponView = (LiveCouponView) getComponent("CouponComponent");
            if (couponView != null) {
                couponView.setEntryVisible(false);
            }
        }
    }


    /**
     * 显示隐藏的view
     */
    public void showHeaderAndBar() {
        // Shows the header panel, the input area without animation and the coupon entry, but only
        // while the UI can be updated.
        if (canUpdateUi()) {
            LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
            if (liveRoomView != null) {
                liveRoomView.setPanelShown(true);
            }

            BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
            if (bottomBar != null) {
                bottomBar.updateInputAreaState(true, false, false);
            }

            LiveCouponView couponView = (LiveCouponView) getComponent("CouponComponent");
            if (couponView != null) {
                couponView.setEntryVisible(true);
            }
        }
    }

    public void onMicToggle() {
        // The player goes back to portrait first, then the mic component's stopMic runs.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }

        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            micControl.stopMic();
        }
    }

    /**
     * 离开麦位
     */
    public void leaveMicSeat() {
        // Does nothing when there is no mic component. switchLiveRoom and onOpenBackgroundTask
        // reach the same leaveMic call.
        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            micControl.leaveMic();
        }
    }

    public void requestMic() {
        // Rotates to portrait, then requires a login (prompt type 19) and a user who is not the
        // host before enabling the mic.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }
        // 判断用户是否登录
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(getContext(), 19);
            return;
        }
        // 主播自己的账号无法同时连线
        if (roomDetail4 != null && roomDetail4.getHostUid() == UserInfoManager.getUid2()) {
            ToastUtil.showFailToast("同一账号无法同时连线");
            return;
        }

        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            micControl.enableMic();
        }
    }

    public void onRecordStop() {
        ExitRecordComponent exitRecordComponent = (ExitRecordComponent) getComponent("ExitRecordComponent");
        // There is nothing to minimize without the exit record component.
        if (exitRecordComponent == null) {
            return;
        }
        exitRecordComponent.minimizeRoom();
    }

    public void exitRoom() {
        ExitRecordComponent exitRecordComponent = (ExitRecordComponent) getComponent("ExitRecordComponent");
        // With an exit record component, that component handles the back press and the fragment is
        // not finished here. Without it, the fragment finishes directly.
        if (exitRecordComponent != null) {
            exitRecordComponent.onBackPressRequested();
            return;
        }
        finishFragment();
    }

    public void releaseShare() {
        if (popupManager != null) {
            // Has no effect before initPopupManager has created the manager.
            popupManager.disableSkipNext();
        }
    }

    public int getPlayerStatus() {
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback != null) {
            return playerCallback.getPlayType();
        }
        // Returns 2 when there is no player component.
        return 2;
    }

    public XmPlayerVideoView getVideoView() {
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback != null) {
            return playerCallback.getXmPlayerView();
        }
        // Returns null when there is no player component.
        return null;
    }

    public ResolutionRatio getVideoRatio() {
        return videoRatio;
    }

    public int getAuthType() {
        return authType;
    }


    public void updateHeaderStatus(int resourceId) {
        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        if (liveRoomView != null) {
            liveRoomView.setPlayType(resourceId);
        }
    }

    public static CourseRoomFragment newInstance(long liveId, boolean isOnlyLecture, long albumId, int playSource) {

        // Arguments are attached before the fragment is returned, so parseBundle can read them.
        CourseRoomFragment roomFragment = new CourseRoomFragment(isOnlyLecture);

        Bundle args = new Bundle();
        // switchRoom reads "liveId" with the same key from its own Bundle.
        args.putLong("liveId", liveId);
        // This is written under "albumId", the key that parseBundle reads.
        args.putLong("albumId", albumId);

        // Stored as an int under "play_source", which matches the Integer cast in parseBundle;
        // albumId is likewise a long for its Long cast.
        args.putInt("play_source", playSource);
        roomFragment.setArguments(args);

        return roomFragment;
    }


    @Override
    public boolean isAudioAllowed() {
        // True only when slide is off, meaning the mic is not on, and isMicConnected() returns
        // true.
        return !isSlideEnabled() && isMicConnected();
    }

    private void refreshChatList() {
        if (getChatListComponent() != null) {
            // Only hides the chat list's keyboard; nothing is reloaded.
            getChatListComponent().hideKeyboard();
        }
    }

    @Override
    protected BaseVirtualRoom createRoomCore() {
        // Returns the existing room core instead of building one, after setting its stream-paused
        // state from isAudioAllowed(). Returns null when there is no core.
        BaseVirtualRoom core = getRoomCore();
        if (core != null) {
            core.setStreamPaused(isAudioAllowed());
        }
        return core;
    }

    public void closeGiftPanel() {
        // Sends the player back to portrait first, then hides the award in the gift panel. A
        // failed cast is printed.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }

        try {
            AudienceAwardView awardView = (AudienceAwardView) getComponent("GiftPanelComponent");
            if (awardView != null) {
                awardView.hideAward();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playSingleGiftTask(GiftShowTask giftShowTask) {
        // 非竖屏或倍速播放时不展示礼物
        if (orientation != Configuration.ORIENTATION_PORTRAIT || LiveVideoPlayerManager.getInstance().getSpeed() != 1.0F) {
            return;
        }
        // The pop component is found by name through the room callback. A null or wrongly typed
        // component throws, the exception is printed, and the gift is not shown.
        try {
            ((IEnterAndGiftPopComponent) getRoomCallback().getComponentManager().findComponent("EnterAndGiftPopComponent")).showGiftPop(giftShowTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachChildFragment(Fragment fragment) {
        super.attachChildFragment(fragment);
        // Every attached child fragment is also passed to the auth component's
        // dismissCustomerDialog.
        CourseAuthView authView = (CourseAuthView) getComponent("CourseAuthComponent");
        if (authView != null) {
            authView.dismissCustomerDialog(fragment);
        }
    }

    @Override
    public void onCourseShopMessage(CommonCourseShopMessage message) {
        super.onCourseShopMessage(message);
        // The base class always sees the message. The bottom bar gets it only when the component
        // exists.
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar == null) {
            return;
        }
        bottomBar.onCourseShopMessage(message);
    }

    @Override
    public void showInputPanel() {
        super.showInputPanel();
        // After the base call, the input panel opens only while the UI can be updated.
        if (canUpdateUi()) {
            VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.openInput();
            }
        }
    }

    @Override
    protected void releaseRoom() {
        super.releaseRoom();
        // After the base release, the stream state is reset, the player stopped, the input
        // dismissed and all panels closed, in that order.
        StreamStateManager.resetState();
        LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (playerCallback != null) {
            playerCallback.stop();
        }
        VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.dismissInput();
        }
        resetPanels();
    }

    public void restorePlayer() {
        if (canUpdateUi()) {
            LiveVideoPlayerCallback playerCallback = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
            // The controller is restored only for play mode 2.
            if (playerCallback != null && playerCallback.getPlayMode() == 2) {
                playerCallback.restoreController();
            }
        }
    }


    public void updateBottomBarState(final int result, int action) {
        if (!canUpdateUi()) {
            return;
        }
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            // Action 1 or 5 marks the live as started and rebinds the right component. Action 2 or
            // 3 passes result as a seat status, and action 4 passes it as an online count. Any
            // other action does nothing.
            if (action == 1 || action == 5) {
                bottomBar.onLiveStarted();
                bindRightComponent();
            } else if (action == 2 || action == 3) {
                bottomBar.onSeatStatusChanged(result);
            } else if (action == 4) {
                bottomBar.onOnlineCountChanged(result);
            }
        }
    }

    @Override
    public void onNewCouponReceived(CommonGetNewCouponMsg commonGetNewCouponMsg) {
        // The message's toString() is logged before anything else.
        LiveCommonUtils2.LiveLog.logInfoWithTag("LiveVideoLandscapeFragment", "onGetNewLiveCouponMsg:" + commonGetNewCouponMsg.toString());
        LiveCouponView couponView = (LiveCouponView) getComponent("CouponComponent");
        if (couponView == null) {
            return;
        }
        couponView.onNewCouponMsg(commonGetNewCouponMsg);
    }

    @Override
    public void onCouponViewStatus(CommonCouponShowViewStatusMsg commonCouponShowViewStatusMsg) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("LiveVideoLandscapeFragment", "onGetCouponViewStatusChangeMsg:" + commonCouponShowViewStatusMsg.toString());
        LiveCouponView couponView = (LiveCouponView) getComponent("CouponComponent");
        // Only state 1 dismisses the coupon entry; other states are only logged.
        if (couponView != null && commonCouponShowViewStatusMsg.state == 1) {
            couponView.onCouponEntryDismissed();
        }
    }

    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage goodsInfoMsg) {
        // A null message or a detached UI returns before super is even called.
        if (goodsInfoMsg == null || !canUpdateUi()) {
            return;
        }
        super.onGoodsInfoChanged(goodsInfoMsg);

        GoodsListView goodsListView = (GoodsListView) getComponent("CourseGoodsListComponent");
        if (goodsListView != null) {
            goodsListView.onGoodsInfoChanged(goodsInfoMsg);
        }
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.onGoodsInfoChanged(goodsInfoMsg);
        }

        // changeType 3, 4, 5 or 8 also refreshes the sell-goods component. Other types only update
        // the goods list and the bottom bar.
        if (goodsInfoMsg.changeType == 3 || goodsInfoMsg.changeType == 4 || goodsInfoMsg.changeType == 8 || goodsInfoMsg.changeType == 5) {
            GoodsStateCallback sellGoodsComponent = (GoodsStateCallback) getComponent("SellGoodsComponent");
            if (sellGoodsComponent != null) {
                sellGoodsComponent.refresh();
            }
        }
    }

    @Override
    public void onGoShopping(CommonGoShoppingMessage mGoShoppingMsg) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("LiveVideoLandscapeFragment", "onReceiveGoShoppingMessage:" + mGoShoppingMsg.toString());
        super.onGoShopping(mGoShoppingMsg);
        // The go-shopping message is wrapped in a user-join message, the type that
        // addGoShoppingMessage accepts. A missing pop component throws and is printed.
        CommonChatUserJoinMessage mCommonChatUserJoinMessage = new CommonChatUserJoinMessage();
        mCommonChatUserJoinMessage.setGoShoppingMessage(mGoShoppingMsg);
        try {
            ((IEnterAndGiftPopComponent) getRoomCallback().getComponentManager().findComponent("EnterAndGiftPopComponent")).addGoShoppingMessage(mCommonChatUserJoinMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGoodsOrderChanged(CommonGoodsOrderChangedMessage commonGoodsOrderChangedMessage) {
        super.onGoodsOrderChanged(commonGoodsOrderChangedMessage);
        // The goods list updates only for a non-null message with the UI attached; super always
        // runs first.
        if (canUpdateUi() && commonGoodsOrderChangedMessage != null) {
            Logger.i("LiveVideoLandscapeFragment", "onReceiveGoodsOrderChangedMessage:" + commonGoodsOrderChangedMessage);
            GoodsListView goodsListView = (GoodsListView) getComponent("CourseGoodsListComponent");
            if (goodsListView != null) {
                goodsListView.onGoodsOrderChanged(commonGoodsOrderChangedMessage);
            }
        }
    }

    @Override
    public void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage fansClubMsg) {
        super.onFansClubUpdate(fansClubMsg);
        if (fansClubMsg != null) {
            // The fans-club count is updated for every type. Type 1 also marks the user as joined
            // on the detail, clears the header overlays and marks the chat list as joined.
            if (getRoomDetail3() != null) {
                getRoomDetail3().updateFansClubCount(fansClubMsg.cnt);
                if (fansClubMsg.type == 1) {
                    getRoomDetail3().updateFansClubJoinStatus(true);
                }
            }

            if (fansClubMsg.type == 1) {
                LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
                if (liveRoomView != null) {
                    liveRoomView.clearOverlays();
                }
                Component chatListComponent = getComponent("ChatListComponent");
                if (chatListComponent instanceof CourseLiveRoomView) {
                    ((CourseLiveRoomView) chatListComponent).setFansClubJoined(true);
                }
            }
        }
    }

    @Override
    public void onFansIntimacy(CommonChatFansIntimacyMsg fansIntimacyMsg) {
        super.onFansIntimacy(fansIntimacyMsg);
        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        // The header is updated only for a non-null message; super always runs.
        if (fansIntimacyMsg != null && liveRoomView != null) {
            liveRoomView.onFansIntimacy(fansIntimacyMsg);
        }
    }

    /**
     * 发送消息
     *
     * @param message 消息
     * @param userId  用户ID
     */
    public void sendCommentIfAllowed(String message, long userId) {
        // A forbidden room ignores the call before any rotation.
        if (roomDetail4.isRoomForbidden()) {
            return;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }

        // The mention is inserted only for a positive userId and a non-empty message. The portrait
        // rotation above happens in either case.
        if (userId > 0 && !TextUtils.isEmpty(message)) {
            VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.mentionUser(userId, message);
            }
        }
    }

    /**
     * 插入提示文本
     *
     * @param mentionedUid 被提及的用户id
     */
    @Override
    public void insertMentionToInput(long mentionedUid, String strType) {
        // Unlike sendCommentIfAllowed, mentionedUid and strType are passed on without checks.
        if (roomDetail4.isRoomForbidden()) {
            return;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }
        VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.mentionUser(mentionedUid, strType);
        }
    }


    public void onMicAction() {
        // The player goes back to portrait first, then the mic component's startMic runs.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }
        HostMicControl micControl = (HostMicControl) getComponent("CourseMicComponent");
        if (micControl != null) {
            micControl.startMic();
        }
    }

    public void onProgressBarShow() {
        // The log records that the time-shift progress bar appeared in portrait live mode.
        Logger.d("LiveVideoLandscapeFragment", "竖屏模式下直播时移进度条出现");

        // While the progress bar shows, the chat list's bottom bar and the chat guide are hidden.
        if (getChatListComponent() != null) {
            getChatListComponent().setBottomBarVisible(false);
        }
        Component component = getComponent("ChatListGuideComponent");
        // The check is for GuideActions but the cast is to SelvaRoComponent. A component that
        // implements only GuideActions would fail the cast here.
        if (component instanceof GuideActions) {
            ((SelvaRoComponent) component).setGuideVisible(false);
        }
    }

    public void onProgressBarHide() {
        Logger.d("LiveVideoLandscapeFragment", "竖屏模式下直播时移进度条消失");

        // The bottom bar and guide come back only at 1x speed. At other speeds they stay hidden,
        // which matches onPlaySpeedChanged.
        if (LiveVideoPlayerManager.getInstance().getSpeed() == 1f) {
            CourseLiveRoomView chatList = getChatListComponent();
            if (chatList != null) {
                chatList.setBottomBarVisible(true);
            }
            Component component = getComponent("ChatListGuideComponent");
            if (component instanceof SelvaRoComponent) {
                ((SelvaRoComponent) component).setGuideVisible(true);
            }
        }
    }

    @Override
    public void onFollowChanged() {
        // Checks, in order: auth granted through isNicknameClickEnabled, child protection not
        // entered, UI attached, and fans-club info present. It then opens the fans-club URL, and
        // openH5Dialog turns the player to portrait first.
        if (!isNicknameClickEnabled()) {
            ToastUtil.showToast(R.string.live_video_click_no_auth);
            return;
        }
        if (DrabeVanCommonUtil.enterChildProtect(mContext)) {
            return;
        }

        if (!canUpdateUi()) {
            return;
        }

        if (roomDetail4 != null && roomDetail4.getRoomFansClubVo() != null) {
            //打开H5弹窗
            openH5Dialog(roomDetail4.getRoomFansClubVo().getFansClubHtmlUrl());
        }
    }

    @Override
    public boolean isNicknameClickEnabled() {
        // Follows authPassed directly, so it changes with applyAuthState.
        return authPassed;
    }

    /**
     * 显示公告
     */
    public void onNoticeClick() {
        // The player returns to portrait before the announcement shows.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }
        AnnouncementCallback component = (AnnouncementCallback) getComponent("CourseNoticeComponent");
        if (component != null) {
            component.showAnnouncement();
        }
    }

    /**
     * 显示商品列表
     */
    public void onGoodsListClick() {
        // Login comes first. Unlike onInputPanelOpen, no rotation happens before the login prompt.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(getContext(), 19);
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
        }

        GoodsListView goodsListView = (GoodsListView) getComponent("CourseGoodsListComponent");
        if (goodsListView != null) {
            goodsListView.showGoodsList();
        }
    }

    /**
     * 打开键盘
     */
    public void onInputPanelOpen() {
        if (!UserInfoManager.isLoggedIn()) {
            // Rotates to portrait before showing the login prompt (type 19), and then returns
            // without opening input.
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
            UserInfoManager.loginWithType(getActivity(), 19);
            return;
        }

        VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.openInput();
        }
        // After input opens, clearMessages runs on the chat list 300 ms later through
        // refreshAfterDelay.
        refreshAfterDelay();
    }

    /**
     * 弹出表情输入框
     */
    public void onInputPanelClick() {
        // Same login gate as onInputPanelOpen, but on success it shows the emotion input instead.
        if (!UserInfoManager.isLoggedIn()) {
            onActionResult(Configuration.ORIENTATION_PORTRAIT);
            UserInfoManager.loginWithType(getActivity(), 19);
            return;
        }

        VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.showEmotionInput();
        }
        refreshAfterDelay();
    }

    /**
     * 隐藏键盘输入页
     */
    @Override
    public void hideInputPanel() {
        try {
            // The lookup and dismissal sit in a try, so a failed cast is printed and callers such
            // as resetPanels keep going.
            VideoInputCallback inputPanel = (VideoInputCallback) getExistComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.dismissInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeVideoRatio(ResolutionRatio videoRatio, int width, int height) {
        // The float window is re-initialised with the new ratio before the field changes.
        initPopupManager();

        popupManager.init(mActivity, 2, videoRatio);
        this.videoRatio = videoRatio;
        // The clear-screen rules apply only with a playback path and a status other than 9.
        if (roomDetail4 != null && roomDetail4.hasPlayBack() && !TextUtils.isEmpty(roomDetail4.getPlayBackPath())
                && roomDetail4.getStatus() != 9) {
            // For example, a portrait ratio gives isHScreen false, so an active clear screen is
            // toggled off and slide-to-clear is disabled. A landscape ratio leaves clear screen as
            // it is and enables slide.
            boolean isHScreen = LayoutUtils.isLandscape(this.videoRatio);
            // 横屏视频时退出清屏模式
            if (LiveClearScreenManager.getInstance().isClear() && !isHScreen) {
                LiveClearScreenManager.getInstance().toggleClearScreen();
            }
            SlideClearScreenManager.getInstance().setEnabled(isHScreen);
        }
        if (getCourseHost() != null) {
            // The host gets the new ratio with the raw width and height, whatever the room status.
            getCourseHost().onVideoSizeChanged(this.videoRatio, width, height);
        }
    }

    @Override
    public void onVideoInfoChanged(CommonLiveVideoInfoChangeMessage commonLiveVideoInfoChangeMessage) {
        super.onVideoInfoChanged(commonLiveVideoInfoChangeMessage);
        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        // The base class handles the message even when there is no header component.
        if (liveRoomView == null) {
            return;
        }
        liveRoomView.onVideoInfoChanged(commonLiveVideoInfoChangeMessage);
    }

    @Override
    public void onPullUrlsLoaded(LivePullUrls livePullUrlMode) {
        super.onPullUrlsLoaded(livePullUrlMode);

        // Only the FLV URL is used. Without one, onPlayUrlReady is not called and playUrl keeps
        // its previous value.
        if (livePullUrlMode.getFlvUrl() != null) {
            onPlayUrlReady(livePullUrlMode.getFlvUrl());
        }
    }

    @Override
    public void onFansClubStatus(LiveFansClubStatusModel liveFansClubStatusModel) {
        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        // A null status or a missing header also skips the user info refetch.
        if (liveFansClubStatusModel == null || liveRoomView == null) {
            return;
        }
        liveRoomView.onFansClubStatus(liveFansClubStatusModel);
        if (coursePresenter != null && roomDetail4 != null) {
            // User info is fetched again for the current live after the header updates.
            coursePresenter.fetchRoomUserInfo(roomDetail4.getLiveId());
        }
    }

    @Override
    public void onGiftMessage(CommonChatGiftMessage commonChatGiftMessage) {
        //如果是倍速播放，则不需要展示礼物信息
        if (LiveVideoPlayerManager.getInstance().getSpeed() > 1f) {
            return;
        }
        super.onGiftMessage(commonChatGiftMessage);
    }

    @Override
    public void onFansGroup(CommonFansGroupMsg commonFansGroupMsg) {
        super.onFansGroup(commonFansGroupMsg);

        // Type 1 marks the chat list as joined. The header receives every message, including null.
        if (commonFansGroupMsg != null && commonFansGroupMsg.type == 1) {
            Component chatListComponent = getComponent("ChatListComponent");
            if (chatListComponent instanceof CourseLiveRoomView) {
                ((CourseLiveRoomView) chatListComponent).setFansClubJoined(true);
            }
        }

        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        if (liveRoomView != null) {
            liveRoomView.onFansGroupMsg(commonFansGroupMsg);
        }

        // The refetch needs the course presenter, room detail, the base presenter, an attached UI
        // and a type 1 message.
        if (coursePresenter != null && roomDetail4 != null && presenter != null && canUpdateUi() && commonFansGroupMsg != null && commonFansGroupMsg.type == 1) {
            coursePresenter.fetchRoomUserInfo(roomDetail4.getLiveId());
        }
    }

    @Override
    public boolean isFullscreenVideo() {
        // Reports whether the input panel is visible, and false without that component.
        VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
        return inputPanel != null && inputPanel.isInputVisible();
    }

    @Override
    public boolean isFloatingChatMode() {

        // Each condition is gathered separately. The gift panel and the animation queue are read
        // inside try blocks, so a failure there counts as not showing and not busy.
        boolean isShowScroll = isRealVisable();
        boolean isH5Top = DrabeVanCommonUtil.isTopPageShown();

        boolean visible = false;
        try {
            CourseVideoGiftFragment component = (CourseVideoGiftFragment) getComponent("GiftPanelComponent");
            if (component != null) {
                visible = component.isGiftDialogShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean anyBusy = false;
        try {
            anyBusy = AnimPlayQueueManager.isAnyBusy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isShowInput = false;
        VideoInputCallback inputPanel = (VideoInputCallback) getComponent("InputPanelComponent");
        if (inputPanel != null) {
            isShowInput = inputPanel.isInputVisible();
        }

        boolean isShowUserCard = false;
        CourseRoomDialogView dialogView = (CourseRoomDialogView) getComponent("CourseUserInfoCardComponent");
        if (dialogView != null) {
            isShowUserCard = dialogView.isDialogShowing();
        }

        boolean isShowingBottomDialog = false;
        try {
            BottomBarComponent bottomBarComponent = (BottomBarComponent) getComponent("BottomBarComponent");
            if (bottomBarComponent != null) {
                isShowingBottomDialog = bottomBarComponent.isSharePanelShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isShowH5 = getH5Dialog() != null && getH5Dialog().isShowing();

        boolean isIdle = isScrollIdle();
        // Returns false only when everything is quiet: the page is really visible, no H5 page is
        // on top, no gift dialog, input, user card, share panel, busy animation or H5 dialog is
        // showing, and scrolling is idle. Any one of them makes it true; an open input panel
        // alone, for example, returns true.
        boolean isOffsetTop = !(isShowScroll && !isH5Top && !visible && !isShowInput && !isShowUserCard && !isShowingBottomDialog && !anyBusy && !isShowH5 && isIdle);
        return isOffsetTop;
    }

    public boolean canShowPopup() {
        // A popup needs force-play off, a parent that is not scrollable, and isFloatingChatMode
        // returning false.
        return !isForcePlay() && !isParentScrollable() && !isFloatingChatMode();
    }

    public ILiveRoomDetail getRoomDetail3() {
        // Exposes the inherited roomDetail4 as an ILiveRoomDetail.
        return roomDetail4;
    }

    @Override
    public void onRoomLeaveStart(long roomId) {
        // In any orientation other than portrait, the base handling is skipped entirely.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onRoomLeaveStart(roomId);
        }
    }

    @Override
    public void openH5Dialog(String h5Url) {
        // For every H5 URL, the player is sent to portrait before the base class opens the dialog.
        onActionResult(Configuration.ORIENTATION_PORTRAIT);
        super.openH5Dialog(h5Url);
    }

    /**
     * 重置标题和聊天区域
     */
    public void resetHeaderAndChat() {
        // The chat bottom bar returns only at 1x, while the header view is made visible at any
        // speed.
        if (LiveVideoPlayerManager.getInstance().getSpeed() == 1f) {
            CourseLiveRoomView chatList = getChatListComponent();
            if (chatList != null) {
                chatList.setBottomBarVisible(true);
            }
        }

        LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        if (liveRoomView != null) {
            liveRoomView.setViewVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放倍速变化时调整各区域的显示
     */
    public void onPlaySpeedChanged(float speed) {
        if (!canUpdateUi()) {
            return;
        }

        // The pop component learns the speed first. If it can't be found, the exception is printed
        // and the rest still runs.
        try {
            ((IEnterAndGiftPopComponent) getRoomCallback().getComponentManager().findComponent("EnterAndGiftPopComponent")).onSpeedChanged(speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        RoomRightComponent rightView = (RoomRightComponent) getComponent("TelroRexComponent");
        // There are three cases. At 1x in portrait, the ad, input area, coupon entry and chat
        // bottom bar are restored. At another speed in portrait, they are hidden. At another speed
        // outside portrait, fullscreen is entered and the chat list is hidden unless it already
        // is. At 1x outside portrait, nothing changes here beyond the pop component.
        if (speed == 1.0F) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (rightView != null) {
                    rightView.setAdVisible(true);
                }
                if (bottomBar != null) {
                    bottomBar.updateInputAreaState(true, true, false);
                }
                LiveCouponView couponView = (LiveCouponView) getComponent("CouponComponent");
                if (couponView != null) {
                    couponView.setEntryVisible(true);
                }
                if (getChatListComponent() != null) {
                    getChatListComponent().setBottomBarVisible(true);
                }
                if (bottomBar != null) {
                    bottomBar.refreshInputVisibility();
                }
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (rightView != null) {
                rightView.setAdVisible(false);
            }
            if (bottomBar != null) {
                bottomBar.updateInputAreaState(false, true, false);
            }
            LiveCouponView couponView = (LiveCouponView) getComponent("CouponComponent");
            if (couponView != null) {
                couponView.setEntryVisible(false);
            }
            if (getChatListComponent() != null) {
                getChatListComponent().setBottomBarVisible(false);
            }
            if (bottomBar != null) {
                bottomBar.refreshInputVisibility();
            }
        } else if (getChatListComponent() != null && !getChatListComponent().isChatHidden()) {
            applyFullscreen(true);
            LiveRoomView liveRoomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
            if (liveRoomView != null) {
                liveRoomView.setChatListHidden(true);
            }
        }
    }

    public void onPlayerIdle() {
    }

    /**
     * 设置聊天列表模式
     *
     * @param isHide true 隐藏聊天，false常规模式
     */
    public void setChatListVisible(boolean isHide) {
        // Nothing changes while the UI is detached.
        if (!canUpdateUi()) {
            return;
        }

        CourseLiveRoomView chatList = getChatListComponent();
        if (chatList != null) {
            // setLectureMode gets the negation of isHide, and then the bottom bar rechecks its
            // input visibility.
            chatList.setLectureMode(!isHide);
        }
        BottomBarComponent bottomBar = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.refreshInputVisibility();
        }
    }
}
