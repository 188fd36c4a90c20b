/*
 * Shows live rooms in a vertical pager backed by the shared room list in ScrollDataManager. When a
 * page is selected, onPageSelected makes its RecommendLiveRecord current, copies its ids into the
 * host fields and starts an audio or video preload. The following idle state, handled in
 * onPageScrollStateChanged, enters the room through RoomCoreManager and calls
 * showCurrentRoomFragment. Room fragments come from the presenter and are cached per type key:
 * moving between rooms of one key calls switchRoom on the same fragment, while a change of key
 * replaces the child fragment, and its view-created callback places the view in the page. Entry
 * arguments start a stream preload in onCreate, and initUi binds a one-shot detail callback that
 * reconciles that preload with the loaded detail. Shared flags (isBackPressed, addFragmentPending,
 * pendingFirstLoad, noScrollFlag) gate which of these steps still run, and mic states block
 * scrolling or route a switch through leaveMicConnection first.
 */
package com.obratec.ting.android.live.host.scrollroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.view.OvershootScroller;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveSurprise;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.PerformanceStatistic;
import com.obratec.ting.android.live.common.lib.utils.AnimationScaleKt;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.PopupPositioner;
import com.obratec.ting.android.live.common.view.dialog.ScrollSurpriseDialog;
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager;
import com.obratec.ting.android.live.common.view.viewpager.NoScrollVerticalViewPager;
import com.obratec.ting.android.live.common.view.viewpager.PageChangeListener;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.dialog.MicWaitingWhenLeaveRoom;
import com.obratec.ting.android.live.host.fragment.room.BaseLiveFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.liveservice.photo.PhotoService;
import com.obratec.ting.android.live.host.manager.room.LiveRoomLifecycleWatcher;
import com.obratec.ting.android.live.host.manager.room.RoomListenerHub;
import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.abtest.ConfigCenterImpl;
import app.async.TaskScheduler;
import autoscroll.DelayWorkHolder;
import callback.ResultCallback;
import cleanup.LiveResourceCleaner;
import app.live.util2.LiveEnterRecorder;
import app.live.exit.LiveRoomExitManager;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.mediapath.DrabeVanViewUtil;
import app.mediapath.LiveRoomFragmentUtil;
import app.log2.Log2;
import monitor.RoomFragmentMonitor;
import live.openroom.animation.OpenRoomAnimationManager;
import openroom.RoomPresenter;
import openroom.RoomPresenterImpl;
import pager.RecyclingPagerAdapter;
import system.platform.HarmonyOsDetector;
import app.playback.LivePlayHelper;
import player.PlayerManager;
import live.preload.LiveRoomInfo;
import live.preload.LiveRoomInfoBuilder;
import live.preload.PreloadPlayerManager;
import live.preload.PreloadPlayerManager2;
import live.preload.RoomFinishListener;
import app.progress.DelayedProgressDialog;
import live.request.LiveRoomApi;
import app.live.room.LiveRoomPlayDispatcher;
import app.live.room.RecommendInfo;
import app.live.room.RoomCore;
import app.live.callback2.RoomCoreListener;
import app.live.room.RoomCoreJumpHelper;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;
import app.room.detail.RoomDetailService;
import roomlistener.RoomDetailListener;
import roomlistener.RoomStateListener;
import app.scroll.feed.ScrollDataManager;
import live.setting.LiveSettingManager;
import app.ui.toast.DelegatingToast;
import app.room.trace.FeedTracker;
import app.room.trace.LiveRoomStarter;
import app.room.trace.RoomLoadPerformanceStatistic;
import app.live.player2.LiveVideoPlayerManager;

/**
 * 直播间上下滑切换容器：用 ViewPager 承载直播间页面，
 * 并管理当前直播间 Fragment 的添加、切换与移除。
 */
public class ScrollSupportFragment extends BaseLiveFragment implements PageChangeListener,
        RoomLoadLayout.HorizonSlideListener, RoomLoadLayout.SlideInterceptor, View.OnClickListener,
        RoomDetailListener, NoScrollVerticalViewPager.ScrollSlowlyListener, RoomStateListener,
        RoomListenerHub.Listener, RecyclingPagerAdapter.ItemInstantiatedListener, RoomCoreListener {
    private static final String TAG = "ScrollSupportFragment";
    /**
     * recSrc, recContent and recTrack are overwritten from the selected record in onPageSelected
     * and copied into new fragment arguments and switch bundles only when non-empty.
     */
    public String recSrc;
    public String recContent;
    public int categoryType;
    /**
     * Read from the entry arguments or a later bundle; it goes to the presenter, the performance
     * statistics, ScrollDataManager and the enter recorder, and DelayWorkHolder.hitPlaySource on
     * it decides keep-alive and auto-skip behaviour.
     */
    protected int playSource;
    /**
     * Sent with the next enterRoom call and set to null right after it, so only the first room
     * entered after it was set carries it.
     */
    protected String liveAdCid;
    protected String liveAdPayload;
    /**
     * Room id of the selected page, set in onPageSelected and switchRoom; postScrollAction
     * snapshots it so that a late response for an earlier room can be told apart.
     */
    private long scrollRoomId;
    /**
     * Weak reference to the last surprise dialog shown, so that a switch to landscape can dismiss
     * it without this fragment holding the dialog.
     */
    private WeakReference<ScrollSurpriseDialog> surpriseDialogRef;
    /**
     * Live id of the selected page; updateRoomFromBundle compares it with an incoming liveId to
     * detect a request for the room already shown.
     */
    private long currentLiveId;
    /**
     * Extra arguments for the next room fragment. copyBundleIntoFragment merges them in and then
     * sets this to null; copyMissingArgs copies them without clearing. Keys already present in the
     * target always win.
     */
    protected Bundle pendingBundle;
    /** 最近一次关播的非保活房间，下次选中页面时从列表中移除 */
    protected RecommendLiveRecord lastLeaveRecord;
    /**
     * Created lazily by getLoadingDialog and kept for reuse.
     */
    protected DelayedProgressDialog loadingDialog;
    /**
     * pendingSourceLayout and pendingTargetLayout are pushed to each newly current fragment by
     * applyPendingLayout.
     */
    protected int pendingSourceLayout;
    protected int pendingTargetLayout;
    /**
     * Container-level scroll freeze. The scroll data pool reports the pager as disabled while it
     * is set, and onTouchEnd and onDetailLoaded re-enable scrolling only when it is clear.
     */
    private boolean noScrollFlag;
    protected MicWaitingWhenLeaveRoom micWaitingDialog;
    /**
     * Reset in switchRoom. While it is true, onBackPressed only records the press and returns
     * false without consulting the room fragment.
     */
    protected boolean isFinishingRoomFragment;
    /**
     * Once set by onBackPressed, the delayed add, the delayed switch and
     * addNewRoomFragmentToSystem all return early, so no fragment is committed after the user has
     * left.
     */
    protected boolean isBackPressed;
    /**
     * Created once in initAdapter and reused, so that the removeDataListener call in onDestroyView
     * finds the same object that was registered.
     */
    protected WeakFragmentCallback roomFragmentCallback;
    /**
     * The pending delayed auto-scroll. keepStopRoomThenScroll cancels the previous task before
     * posting a new one, so at most one uncancelled task is pending.
     */
    private AutoScrollTask autoScrollTask;
    protected LiveScrollViewPager viewPager;
    /**
     * Start time of the wait for the first rendered frame; both completion paths report its
     * difference to the current time as "waittime".
     */
    private long addFragmentStartTime;
    protected RecyclingPagerAdapter pageAdapter;
    /**
     * Owns the selected page. Every removal path acts on this field, so it must still point at the
     * old fragment when removeCurrentRoomFragmentAnimated runs and may be reassigned only
     * afterwards.
     */
    protected BaseRoomFragment<?> currentRoomFragment;
    /**
     * One video view is shared by all pages. It is created lazily by ensureVideoView inside
     * loadLayout and is hidden and detached from the player whenever a new page is selected after
     * the first load.
     */
    protected XmPlayerVideoView videoView;
    /**
     * Root layout from createContainerView; it holds the pager and the shared video view.
     */
    protected RoomLoadLayout loadLayout;
    /**
     * Index last handled by onPageSelected; comparing a new position with it gives the scroll
     * direction, and it is updated only at the end of a successful selection.
     */
    protected int currentPageIndex;
    protected boolean isPageIdle;
    /**
     * Record of the selected page, taken from ScrollDataManager in onPageSelected; most switching
     * and auto-skip logic reads its bizType, roomId, liveId and keep-alive flag.
     */
    protected RecommendLiveRecord currentLiveRecord;
    /**
     * Last room detail that matched the current record, stored after the auto-skip check in
     * onDetailLoaded.
     */
    protected ILiveRoomDetail currentRoomDetail;
    public long currentRoomId;
    /**
     * Room id from the entry arguments; a failed detail (code 2930) or an auto-scroll for this
     * room finishes the page instead of only skipping the room.
     */
    protected long initRoomId;
    public long liveId;
    /**
     * Room type used for the early preload; prefetchPlayUrl turns type 1 with media type 2 into 4,
     * and only 4 makes the first entry wait for a rendered frame.
     */
    public int previewRoomType;
    /**
     * True while the first room fragment waits for the first video frame; the scroll data pool
     * reports isWaiting from it, so the pager does not scroll meanwhile.
     */
    public boolean addFragmentPending;
    public int roomType;
    public String initRecTrack;
    public String recTrack;
    /**
     * Creates the room fragment for a record; the result is cast to BaseRoomFragment.
     */
    protected RoomPresenter roomPresenter = new RoomPresenterImpl();
    /**
     * Pager item whose entry was last processed on idle; -1 makes the first idle state always
     * count as a new entry.
     */
    protected int lastPageIndex = -1;
    protected boolean fromLiveFeedHome = false;
    protected boolean isFeedHomeMode = false;
    /**
     * Last state given to onPageScrollStateChanged; 0 is idle and 1 is dragging, as the branches
     * there use them.
     */
    protected int scrollState = 0;
    /**
     * True until initRoomFromBundle finishes and again after onDestroyView. It suppresses the
     * surprise request, the scrolling statistics and the player reset on selection, and enables
     * the wait-for-render path.
     */
    protected boolean pendingFirstLoad = true;
    /**
     * 1 after selecting a higher index and -1 after a lower one; goNextRoomAndDeleteCurrentRoom
     * uses it to search in the same direction.
     */
    protected int scrollDirection = 1;
    /**
     * isScrollDragging is true between a drag state and the next idle state; a selection made
     * during it sets isScrollNext, which onDetailLoaded consumes to request the surprise dialog
     * once.
     */
    private boolean isScrollDragging = false;
    private boolean isScrollNext = false;
    /**
     * Index to jump to on the next idle entry, left by onPageSelected after it removes an ended
     * room; -1 means none.
     */
    private int pendingScrollIndex = -1;
    /**
     * Cached room fragment records keyed by type string. bizType 4 shares key "1", and the map is
     * cleared before each new record is stored, so it holds at most one entry after each store.
     */
    protected ArrayMap<String, TypeFragmentRecord> fragmentRecords = new ArrayMap<>();
    /**
     * Set when the entry arguments carried a play URL and a preload was started before the view
     * existed.
     */
    private boolean isPreloadedFromOtherPage = false;
    /**
     * The same records keyed by fragment class simple name, so the view-created callback can find
     * the record for a fragment and cache its root view.
     */
    private final ArrayMap<String, TypeFragmentRecord> recordsByClassName = new SafeArrayMap<>();

    /**
     * Registered on the child FragmentManager in onCreate. Most overrides only log or call super;
     * the view-created hook does the work.
     */
    FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentActivityCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                Bundle bundle) {
            super.onFragmentActivityCreated(manager, fragment, bundle);
            Logger.d(TAG, "FragmentLifecycleCallbacks onFragmentActivityCreated, fragment = " + fragment);
        }

        @Override
        public void onFragmentAttached(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                @NonNull Context context) {
            super.onFragmentAttached(manager, fragment, context);
            Logger.d(TAG, "FragmentLifecycleCallbacks onFragmentAttached, fragment = " + fragment);
        }

        @Override
        public void onFragmentCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, Bundle bundle) {
            super.onFragmentCreated(manager, fragment, bundle);
            Logger.d(TAG, "FragmentLifecycleCallbacks onFragmentCreated, fragment = " + fragment);
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentDestroyed(manager, fragment);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentDetached(manager, fragment);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentPaused(manager, fragment);
        }

        @Override
        public void onFragmentPreAttached(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                @NonNull Context context) {
            super.onFragmentPreAttached(manager, fragment, context);
            Logger.d(TAG, "FragmentLifecycleCallbacks onFragmentPreAttached, fragment = " + fragment);
        }

        @Override
        public void onFragmentPreCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, Bundle bundle) {
            super.onFragmentPreCreated(manager, fragment, bundle);
            Logger.d(TAG, "oFragmentLifecycleCallbacks nFragmentPreCreated, fragment = " + fragment);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentResumed(manager, fragment);
        }

        @Override
        public void onFragmentSaveInstanceState(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                @NonNull Bundle bundle) {
            super.onFragmentSaveInstanceState(manager, fragment, bundle);
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentStarted(manager, fragment);
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentStopped(manager, fragment);
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                @NonNull View view, Bundle bundle) {
            super.onFragmentViewCreated(manager, fragment, view, bundle);
            Logger.d(TAG, "FragmentLifecycleCallbacks onFragmentViewCreated, fragment = " + fragment);
            ScrollSupportFragment.this.logInfo("新房间View创建");
            ScrollSupportFragment host = ScrollSupportFragment.this;
            // Only the current fragment's view is cached and placed, so views of fragments being
            // torn down are ignored.
            if (host.currentRoomFragment == fragment) {
                TypeFragmentRecord record = host.recordsByClassName.get(fragment.getClass().getSimpleName());
                if (record != null) {
                    TypeFragmentRecord.setFragmentView(record, view);
                }
                // The new view is about to be shown, so the preload player is told not to tear
                // itself down.
                PreloadPlayerManager2.getShared().setWillDestroy(false);
                ScrollSupportFragment.this.addFragmentView(view);
            }
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
            super.onFragmentViewDestroyed(manager, fragment);
        }
    };
    /**
     * One-shot detail callback bound in preloadPlayback; it unbinds itself in both outcomes.
     */
    RoomDetailService.RoomDetailCallback preloadCallback = null;
    /**
     * First-frame listener set in addCurrentRoomFragmentAfterRender. It acts only while
     * addFragmentPending is still true, so it does nothing once the timeout or a new selection has
     * cleared the flag.
     */
    private final RoomFinishListener renderStartCallback = new RoomFinishListener() {
        @Override
        public void onFinish() {
            if (ScrollSupportFragment.this.addFragmentPending) {
                LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "onRenderStart---addCurrentRoomFragment");
                ScrollSupportFragment.this.showCurrentRoomFragment();
                ScrollSupportFragment.this.addFragmentPending = false;
                // The timeout would otherwise run showCurrentRoomFragment a second time, so its
                // posted runnable is removed.
                if (ScrollSupportFragment.this.addFragmentRunnable != null) {
                    TaskScheduler.mainHandler().removeCallbacks(ScrollSupportFragment.this.addFragmentRunnable);
                }
                ScrollSupportFragment.this.addFragmentRunnable = null;
                // Trace type "0" marks completion by render, while onAddFragmentTimeout reports
                // "1".
                new ZalviDorManager.TraceBuilder().setMetaId(66275).setServiceId("others")
                        .put("waittime",
                                "" + (System.currentTimeMillis() - ScrollSupportFragment.this.addFragmentStartTime))
                        .put("type", "0").createTrace();
            }
        }
    };
    private Runnable addFragmentRunnable = null;

    /**
     * Runs 200 ms after the old fragment has left its mic connection. It re-enables scrolling,
     * lets the old fragment prepare to leave with the new fragment's arguments, removes it and
     * commits the new one.
     */
    private void addRoomFragmentAfterDelay(TypeFragmentRecord record) {
        logDebug("addCurrentRoomFragment leaveMicConnection delay callback isBackPressed " + isBackPressed);
        LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter",
                "addCurrentRoomFragment leaveMicConnection delay callback isBackPressed " + isBackPressed);
        if (isBackPressed) {
            return;
        }
        viewPager.setNoScroll(false);
        if (currentRoomFragment != null) {
            // Pending entry arguments are merged into the new fragment first, so that
            // beforeLeaveRoom sees the final argument set.
            copyMissingArgs(pendingBundle, TypeFragmentRecord.getFragment(record).getArguments());
            currentRoomFragment.beforeLeaveRoom(currentLiveRecord.roomId,
                    TypeFragmentRecord.getFragment(record).getArguments());
        }
        // Removal works on currentRoomFragment, so it must happen before the field is reassigned
        // on the next line.
        removeCurrentRoomFragmentAnimated();
        (currentRoomFragment = TypeFragmentRecord.getFragment(record)).bindScrollContainer(this);
        currentRoomFragment.setScrollHost(this);
        addNewRoomFragmentToSystem(currentRoomFragment);
    }

    private void postAddRoomFragment(TypeFragmentRecord record) {
        // The 200 ms delay follows the mic-leave callback before the fragment swap.
        TaskScheduler.postMainDelayed(() -> addRoomFragmentAfterDelay(record), 200L);
    }

    /**
     * Fallback when no first frame is reported within the configured delay; it shows the room
     * anyway and reports trace type "1".
     */
    private void onAddFragmentTimeout() {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "mAddFragmentRunnable---addCurrentRoomFragment");
        showCurrentRoomFragment();
        addFragmentPending = false;
        addFragmentRunnable = null;
        new ZalviDorManager.TraceBuilder().setMetaId(66275).setServiceId("others")
                .put("waittime", "" + (System.currentTimeMillis() - addFragmentStartTime)).put("type", "1")
                .createTrace();
    }

    /**
     * Retry target of addFragmentView; it stops once the UI can no longer be updated.
     */
    private void addFragmentViewIfUpdatable(View view) {
        if (canUpdateUi()) {
            addFragmentView(view);
        }
    }

    /**
     * The mic waiting step has ended, so the dialog reference is dropped; next=true moves to the
     * following room with animation, otherwise the pager moves to the previous one.
     */
    private void afterMicWaitingDismissed(boolean next) {
        micWaitingDialog = null;
        if (next) {
            goToNextRoom(true);
            return;
        }
        scrollToPreviousRoom();
    }

    /**
     * Scrolling was frozen by handleScrollBeyondEdge; it is released before the fragment leaves
     * its mic connection and the move is carried out in the callback.
     */
    private void switchAfterMicWaiting(boolean next) {
        viewPager.setNoScroll(false);
        currentRoomFragment.leaveMicConnection(() -> afterMicWaitingDismissed(next));
    }

    private void enableViewPagerScroll() {
        viewPager.setNoScroll(false);
    }

    /**
     * The order matters: initRoomFromBundle selects page 0 or the feed index, and for that the
     * pager and adapter must already exist. If the UI is gone or back was pressed, nothing is
     * built and only a log is sent.
     */
    private void loadRoomData() {
        if (canUpdateUi() && !isBackPressedFlag()) {
            initViewPager();
            initAdapter();
            initRoomFromBundle();
            return;
        }
        logDebug("ScrollSupportFragment loadData but canUpdateUi = " + canUpdateUi() + " isBackPressed "
                + isBackPressedFlag());
        LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter",
                "ScrollSupportFragment loadData but canUpdateUi = " + canUpdateUi() + " isBackPressed "
                        + isBackPressedFlag());
    }

    private void jumpToPage(int index) {
        // Jumps without animation and then reports idle directly, so the entry logic runs for the
        // new item as if a scroll had ended.
        viewPager.setCurrentItem2(index, false);
        onPageScrollStateChanged(0);
        ToastUtil.showDebug("TEST:上一个房间不在开播状态，静默删除");
    }

    private void switchRoomAfterDelay(long roomId, Bundle bundle) {
        // Another switch may have changed currentRoomId during the 200 ms delay; the request then
        // goes stale and is dropped.
        if (roomId == currentRoomId) {
            logDebug("switchLiveRoom leaveMicConnection postOnUIThreadDelay isBackPressed " + isBackPressed);
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter",
                    "switchLiveRoom leaveMicConnection postOnUIThreadDelay isBackPressed " + isBackPressed);
            if (!isBackPressed) {
                currentRoomFragment.switchRoom(roomId, bundle);
            }
        }
    }

    /**
     * Called after leaving the mic connection; a room id that no longer matches means a newer
     * switch has replaced this one.
     */
    private void onMicLeftThenSwitchRoom(long roomId, Bundle bundle) {
        viewPager.setNoScroll(false);
        if (roomId != currentRoomId) {
            return;
        }
        TaskScheduler.postMainDelayed(() -> switchRoomAfterDelay(roomId, bundle), 200L);
    }

    /**
     * Builds a record for the entry room from the host fields; initRoomFromBundle puts it into the
     * list as the only room.
     */
    private RecommendLiveRecord buildCurrentRecord() {
        RecommendLiveRecord record = new RecommendLiveRecord();
        record.roomId = currentRoomId;
        record.liveId = liveId;
        record.bizType = roomType;
        record.recTrack = recTrack;
        record.recSrc = recSrc;
        record.recContent = recContent;
        return record;
    }

    private void postScrollAction() {
        boolean isOpenFunction = LiveSettingManager.isScrollBottomEnabled();
        Logger.i(TAG, "上下滑时机-isOpenFunction-" + isOpenFunction);
        // Requests only when the setting is on and after the first load, so the entry room never
        // triggers the surprise request.
        if (!isOpenFunction || pendingFirstLoad) {
            return;
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑时机-", "postScrollAction-" + scrollRoomId + "  " + roomType);
        long roomIdSnapshot = scrollRoomId;
        LiveRoomApi.getLiveSurprise(roomIdSnapshot, roomType, new ResultCallback<LiveSurprise>() {
            @Override
            public void onSuccess(@Nullable LiveSurprise surprise) {
                // The snapshot check drops a response for a room the user has already scrolled
                // away from, and canUpdateUi drops it after the view is gone.
                if (roomIdSnapshot == ScrollSupportFragment.this.scrollRoomId
                        && ScrollSupportFragment.this.canUpdateUi() && surprise != null) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑时机-", "onSuccess-" + surprise);
                    ScrollSurpriseDialog dialog = new ScrollSurpriseDialog();
                    dialog.setSurprise(surprise);
                    DialogHelper.INSTANCE.showDialog(dialog, ScrollSupportFragment.this.getChildFragmentManager());
                    ScrollSupportFragment.this.surpriseDialogRef = new WeakReference<>(dialog);
                }
            }

            @Override
            public void onError(int code, String message) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑时机-",
                        "onError-" + ScrollSupportFragment.this.scrollRoomId + "  "
                                + ScrollSupportFragment.this.roomType);
            }
        });
    }

    /**
     * Aligns playback with the room being opened. A stream already playing in the feed or
     * preloaded from the entry page is reused or paused, then a one-shot detail callback starts
     * the right audio or video preload once the room detail arrives, or hides the video view when
     * the detail rules playback out.
     */
    private void preloadPlayback(int bizType, long roomId) {
        String playUrl = "";
        boolean isHorizontal;
        try {
            playUrl = (String) LiveRoomFragmentUtil.getArgument(this, "playUrl");
            // Missing screenSize counts as horizontal; otherwise only "16:9" does, so "9:16" gives
            // false. Any failure to read the arguments also falls back to horizontal.
            isHorizontal = !TextUtils.isEmpty((CharSequence) LiveRoomFragmentUtil.getArgument(this, "screenSize"))
                    ? "16:9".equals(LiveRoomFragmentUtil.getArgument(this, "screenSize")) : true;
        } catch (Exception e1) {
            e1.printStackTrace();
            isHorizontal = true;
        }
        boolean isPlayingInFeed = PreloadPlayerManager.getInstance().isPlayingInFeed();
        int playType = LiveVideoPlayerManager.getInstance().getPlayType();
        int mediaType = 0;
        // Play type 3 already playing this live id means the normal player owns the stream, so the
        // feed and entry takeover below is skipped.
        boolean isPlayingThisLive = playType == 3 && LiveMediaPlayerManager.getInstance().isPlayingLive(liveId);
        if ((isPreloadedFromOtherPage || isPlayingInFeed) && !isPlayingThisLive) {
            ensureVideoView();
            if (isPlayingInFeed) {
                LiveRoomInfo feedRecord = PreloadPlayerManager.getInstance().getLiveRecord();
                // The feed was playing another room. It is paused unless the main player's current
                // model is already this room's live.
                if (feedRecord != null && feedRecord.getRelativeRoomId() != roomId) {
                    if (LivePlayHelper.getLiveRoomIdIfLive(PlayerManager.getInstance(mContext).getCurrentModel()) != roomId) {
                        PreloadPlayerManager.getInstance().pauseMediaSource();
                    }
                } else if (PreloadPlayerManager.getInstance().getLiveRecord() != null) {
                    playUrl = PreloadPlayerManager.getInstance().getLiveRecord().getPlayUrl();
                    if (PreloadPlayerManager.getInstance().isVideoLive()) {
                        PreloadPlayerManager2.getShared()
                                .startVideoPreload(PreloadPlayerManager.getInstance().getLiveRecord(), false);
                    } else {
                        PreloadPlayerManager2.getShared()
                                .startAudioPreload(PreloadPlayerManager.getInstance().getLiveRecord());
                    }
                    if (videoView != null && PreloadPlayerManager.getInstance().isVideoLive()) {
                        PreloadPlayerManager2.getShared().bindPlayerView(videoView, isHorizontal,
                                LiveVideoPlayerManager.getInstance().getVideoWidth(),
                                LiveVideoPlayerManager.getInstance().getVideoHeight());
                    }
                }
                // In both branches the feed stops marking itself as playing and releases its
                // player, since the shared preloader takes over.
                PreloadPlayerManager.getInstance().setPlayingInFeed(false);
                PreloadPlayerManager.getInstance().releasePlayer();
            }
            if (isPreloadedFromOtherPage) {
                try {
                    // A missing or non-integer liveMediaType leaves mediaType at 0, so the view is
                    // not bound; only value 2 binds it.
                    mediaType = (Integer) LiveRoomFragmentUtil.getArgument(this, "liveMediaType");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (videoView != null && mediaType == 2) {
                    PreloadPlayerManager2.getShared().bindPlayerView(videoView, isHorizontal,
                            LiveVideoPlayerManager.getInstance().getVideoWidth(),
                            LiveVideoPlayerManager.getInstance().getVideoHeight());
                }
            }
        }
        // Copied into an effectively final local so the anonymous callback below can compare it
        // with the detail URL.
        String finalPlayUrl = playUrl;
        try {
            LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "预加载从其他页面进入直播页面的媒体资源");
            LiveRoomPlayDispatcher dispatcher = RoomCoreManager.getCoreByBizType(bizType);
            if (dispatcher != null) {
                // The same play type 3 check as above: if this live already plays, no detail
                // callback is bound.
                if (LiveVideoPlayerManager.getInstance().getPlayType() == 3
                        && LiveMediaPlayerManager.getInstance().isPlayingLive(liveId)) {
                    return;
                }
                preloadCallback = new RoomDetailService.RoomDetailCallback() {
                    @Override
                    public void onRoomDetailLoaded(@Nullable BaseRoomDetail detail) {
                        // The callback unbinds itself before anything else, so it handles one
                        // detail at most.
                        dispatcher.getDetailService().unbindRoomCallback(ScrollSupportFragment.this.preloadCallback);
                        if (detail != null) {
                            LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "onDetailSuccess");
                            // Since && binds tighter than ||, rooms of types other than 10000
                            // match by room id and type 10000 matches by live id; details for any
                            // other room are ignored.
                            if (detail.getRoomId() == roomId && bizType != 10000
                                    || detail.getLiveId() == ScrollSupportFragment.this.liveId && bizType == 10000) {
                                int roomBizType = detail.getRoomBizType();
                                // A change of type hides the video view and detaches it from the
                                // player, except for a request of type 1 whose detail reports type
                                // 4.
                                if (roomBizType != bizType && (bizType != 1 || detail.getRoomBizType() != 4)) {
                                    LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "类型已变");
                                    View view = ScrollSupportFragment.this.videoView;
                                    if (view != null) {
                                        view.setVisibility(View.GONE);
                                        LiveVideoPlayerManager.getInstance()
                                                .removePlayerView(ScrollSupportFragment.this.videoView);
                                    }
                                }
                                // The detail's URL already plays in the media player, so the
                                // normal flow owns playback and no preload is started.
                                if (!TextUtils.isEmpty(detail.getPlayUrl())
                                        && detail.getPlayUrl().equals(LiveMediaPlayerManager.getInstance().getPlayUrl())) {
                                    LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload",
                                            "已走正常播放流程，不需要预加载");
                                    return;
                                }
                                // Only status 9 with a non-empty URL reaches the preload; any
                                // other status hides the video view in the else branch.
                                if (detail.getStatus() == 9 && !TextUtils.isEmpty(detail.getPlayUrl())) {
                                    if (detail instanceof PersonLiveDetail) {
                                        PersonLiveDetail personDetail = (PersonLiveDetail) detail;
                                        // A person-type detail whose record reports alive=false
                                        // hides the view and stops before preloading.
                                        if (personDetail.getLiveRecordInfo() != null
                                                && !personDetail.getLiveRecordInfo().alive) {
                                            View view = ScrollSupportFragment.this.videoView;
                                            if (view != null) {
                                                view.setVisibility(View.GONE);
                                            }
                                            return;
                                        }
                                    }
                                    if (!detail.canPlayLive()) {
                                        LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "没有观看权限");
                                        LiveRoomStarter.stopLiveMediaPlayer();
                                        View view = ScrollSupportFragment.this.videoView;
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                        }
                                        return;
                                    }
                                    // The entry or feed preload already used this exact URL, so
                                    // starting again would restart the same stream.
                                    if ((ScrollSupportFragment.this.isPreloadedFromOtherPage || isPlayingInFeed)
                                            && detail.getPlayUrl().equals(finalPlayUrl)) {
                                        LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "已预加载");
                                        return;
                                    }
                                    String title = !TextUtils.isEmpty(detail.getRoomTitle()) ? detail.getRoomTitle()
                                            : "";
                                    String anchorName = !TextUtils.isEmpty(detail.getAnchorName())
                                            ? detail.getAnchorName() : "";
                                    // The large cover is preferred and the small cover is the
                                    // fallback; title and anchor name fall back to an empty
                                    // string.
                                    String cover = !TextUtils.isEmpty(detail.getLargeCoverPath())
                                            ? detail.getLargeCoverPath() : detail.getSmallCoverPath();
                                    LiveRoomInfo info = new LiveRoomInfoBuilder().setRoomId(detail.getRoomId())
                                            .setLiveId(detail.getLiveId()).setType(detail.getRoomBizType())
                                            .setPlayUrl(detail.getPlayUrl()).setHorizontal(detail.isHorizontal())
                                            .setTitle(title).setAnchorName(anchorName).setCoverUrl(cover).build();
                                    // Another live is playing in the media player and it is
                                    // neither this room nor this live, so it is stopped before the
                                    // preload.
                                    if (PlayerManager.getInstance(ScrollSupportFragment.this.mContext).isLiveEnabled()
                                            && !LiveMediaPlayerManager.getInstance().isPlayingRoom(roomId)
                                            && !LiveMediaPlayerManager.getInstance().isPlayingLive(detail.getLiveId())) {
                                        LiveRoomStarter.stopLiveMediaPlayer();
                                    }
                                    // Types other than 4 and 10000 are audio: any video view is
                                    // hidden and detached, then an audio preload starts.
                                    if (detail.getRoomBizType() != 4 && detail.getRoomBizType() != 10000) {
                                        View view = ScrollSupportFragment.this.videoView;
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                            LiveVideoPlayerManager.getInstance()
                                                    .removePlayerView(ScrollSupportFragment.this.videoView);
                                        }
                                        PreloadPlayerManager2.getShared().startAudioPreload(info);
                                        return;
                                    }
                                    ScrollSupportFragment.this.ensureVideoView();
                                    // A video preload is skipped while the room's dispatcher
                                    // reports a mic connection.
                                    if (ScrollSupportFragment.this.videoView != null && !dispatcher.isMicConnected()) {
                                        PreloadPlayerManager2.getShared().startPreloadWithView(info,
                                                ScrollSupportFragment.this.videoView, false);
                                    }
                                } else {
                                    View view = ScrollSupportFragment.this.videoView;
                                    if (view != null) {
                                        view.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onRoomDetailError(int code, @Nullable String message) {
                        LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "详情接口请求失败");
                        // On error the callback also unbinds itself, stops the live player and
                        // hides the video view, so no stale frame stays visible.
                        dispatcher.getDetailService().unbindRoomCallback(ScrollSupportFragment.this.preloadCallback);
                        LiveRoomStarter.stopLiveMediaPlayer();
                        View view = ScrollSupportFragment.this.videoView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                };
                dispatcher.getDetailService().bindRoomCallback(preloadCallback);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // 从入口参数中提前取出播放地址并开始预拉流
    private void prefetchPlayUrl() {
        // The enter time and source are stamped at creation, and scrolling is cleared, so later
        // statistics measure the entry open.
        PerformanceStatistic.getSharedInstance().setPageEnterTime(System.currentTimeMillis());
        PerformanceStatistic.getSharedInstance().setPlaySource(playSource);
        PerformanceStatistic.getSharedInstance().setScrolling(false);
        String playUrl;
        try {
            playUrl = (String) LiveRoomFragmentUtil.getArgument(this, "playUrl");
        } catch (Exception e1) {
            e1.printStackTrace();
            playUrl = null;
        }
        if (!TextUtils.isEmpty(playUrl)) {
            int mediaType;
            try {
                mediaType = (Integer) LiveRoomFragmentUtil.getArgument(this, "liveMediaType");
            } catch (Exception e1) {
                e1.printStackTrace();
                mediaType = 0;
            }
            boolean isHorizontal;
            try {
                // Here a missing screenSize counts as vertical, unlike preloadPlayback, where it
                // counts as horizontal.
                isHorizontal = "16:9".equals(LiveRoomFragmentUtil.getArgument(this, "screenSize"));
            } catch (Exception e1) {
                e1.printStackTrace();
                isHorizontal = false;
            }
            LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "提前拿到播放地址：" + mediaType);
            // previewRoomType starts as roomType; for type 1 the media type decides, for example
            // roomType 1 with mediaType 2 gives 4, while 1 with 0 stays 1.
            if ((previewRoomType = roomType) == 1) {
                previewRoomType = mediaType == 2 ? 4 : 1;
            }
            LiveRoomInfo info = new LiveRoomInfoBuilder().setRoomId(currentRoomId).setLiveId(liveId)
                    .setType(previewRoomType).setPlayUrl(playUrl == null ? "" : playUrl).setHorizontal(isHorizontal)
                    .setTitle("").setAnchorName("").setCoverUrl("").build();
            // Set even when the video branch below skips starting, so that later steps treat the
            // page as preloaded.
            isPreloadedFromOtherPage = true;
            if (mediaType == 2) {
                // Video preload is skipped only when the type is 10000 and play type 3 already
                // plays this live; in every other case it starts.
                if (previewRoomType != 10000 || LiveVideoPlayerManager.getInstance().getPlayType() != 3
                        || !LiveMediaPlayerManager.getInstance().isPlayingLive(liveId)) {
                    PreloadPlayerManager2.getShared().startVideoPreload(info, false);
                }
            } else {
                PreloadPlayerManager2.getShared().startAudioPreload(info);
            }
        }
    }

    // 按值的类型写入 Bundle，不支持的类型忽略
    protected static void putObjectInBundle(Bundle bundle, String key, Object value) {
        // A null value fails every instanceof test and is dropped; types other than those listed
        // (for example arrays or Short) are ignored as well.
        if (bundle != null) {
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
                return;
            }
            if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
                return;
            }
            if (value instanceof String) {
                bundle.putString(key, (String) value);
                return;
            }
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
                return;
            }
            if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
                return;
            }
            if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
                return;
            }
            if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            }
        }
    }

    /**
     * Any scroll with a positive pixel offset cancels the pending auto-scroll, so a manual drag
     * always wins over the timed move; only offsetPixels is consulted.
     */
    private void resetAutoScrollTask(int position, float offset, int offsetPixels) {
        AutoScrollTask task = autoScrollTask;
        if (task != null && offsetPixels > 0) {
            task.cancelled = true;
            autoScrollTask = null;
        }
    }

    private void trackPageSlip(int position) {
        // Reports only when the current room is visibly playing and the page actually changes; "2"
        // marks a move to a lower index and "3" a move to a higher one.
        if (isCurrentRoomPlaying() && currentLiveRecord != null && position != currentPageIndex) {
            new ZalviDorManager.TraceBuilder().setMetaId(66427).setServiceId("handSlip")
                    .put("currPage", "liveClosePage")
                    .put("currRoomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                    .put("currLiveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                    .put("currAnchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                    .put("direction", position < currentPageIndex ? "2" : "3").createTrace();
        }
    }

    /**
     * Passes the stored layout values to the fragment that has just become current, before it is
     * bound and committed.
     */
    private void applyPendingLayout() {
        currentRoomFragment.applyTargetLayout(pendingTargetLayout);
        currentRoomFragment.onHeaderHeightChanged(pendingSourceLayout);
    }

    public static boolean isSupportedBizType(int bizType) {
        // Types 1, 4 and 10000 may keep their entry record alive in initRoomFromBundle.
        return bizType == 1 || bizType == 4 || bizType == 10000;
    }

    /**
     * Shows an off-air toast and schedules AutoScrollTask. With an exchange time of 0 it uses
     * toast length 1 and a 2000 ms delay, otherwise length 0 and 3000 ms. Any earlier task is
     * cancelled first, so only the newest task runs.
     */
    protected void keepStopRoomThenScroll(ILiveRoomDetail detail) {
        logDebug("keepStopRoomSomeSecondsThenScrollToNextRoom");
        long delayMillis;
        if (LiveSettingManager.getOffExchangeRoomTime() == 0) {
            DelegatingToast.makeSafeText(BaseApplication.getMyApplicationContext(),
                    "主播已关播，为您推荐当前热播...", 1).show();
            delayMillis = 2000L;
        } else {
            DelegatingToast.makeSafeText(BaseApplication.getMyApplicationContext(),
                    "主播已关播，为您推荐当前热播...", 0).show();
            delayMillis = 3000L;
        }
        AutoScrollTask task = autoScrollTask;
        if (task != null) {
            task.cancelled = true;
        }
        TaskScheduler.postMainDelayed(autoScrollTask = new AutoScrollTask(detail), delayMillis);
    }

    public void onSlowScroll() {}

    @Override
    public void onScrollDown() {
        onSlowScroll();
    }

    @Override
    public void onScrollUp() {
        onSlowScroll();
    }

    @Override
    public void onRoomEntered(RoomCore core) {}

    @Override
    public void onRoomMinimized(RoomCore core) {}

    @Override
    public void onRoomExited(RoomCore core) {}

    public void onRoomShown() {}

    public void onRoomReady() {}

    public void onRoomExit(long roomId, int reason) {}

    public void onRoomStatusChanged(long roomId, int status, int chatId, String url) {}

    @Override
    public void onRoomStateChanged(long roomId, int status) {
        // Status 1 on a record without keep-alive remembers it, so the next selection removes it
        // from the list; status 9 clears that memory; other statuses change nothing.
        if (status == 1) {
            RecommendLiveRecord record = currentLiveRecord;
            if (record != null && !record.keepAliveThisRecord()) {
                lastLeaveRecord = currentLiveRecord;
                return;
            }
        } else if (status == 9) {
            lastLeaveRecord = null;
        }
    }

    protected void logAutoScroll(String message) {
        if (Logger.isDebug) {
            Log.d("AutoScroll_lisi", message);
        }
    }

    protected boolean canInterceptBackPressed() {
        return false;
    }

    public void onPageSelectedHook(int position, boolean firstLoad, boolean dragging, RecommendLiveRecord current,
            RecommendLiveRecord next) {}

    @Override
    public void onSlideReleased() {}

    protected void onPoolChanged() {
        Logger.i(TAG, "onPoolChanged ");
        // A change in the list only triggers the refresh hook, which subclasses override.
        onPageStateRefresh();
    }

    @Override
    public void onSlideSettled(boolean show) {
        // Settling open keeps the previous fragment visible, otherwise it is hidden; both calls
        // pass the same flag pair.
        if (show) {
            logAutoScroll("onKeepFragment ");
            logAutoScroll("showPreFragment ");
            showPreFragment(false, true);
            return;
        }
        logAutoScroll("onKeepFragment ");
        logAutoScroll("hidePreFragment ");
        hidePreFragment(false, true);
    }

    protected void onScrollEndHook() {}

    /**
     * Always builds a new fragment, which is used for type 10000. Both record maps are reset to
     * this one record. When an old fragment existed, the new one receives the room ids through
     * switchRoom before it is committed.
     */
    protected void switchToNewRoomFragment(boolean screenPort) {
        TypeFragmentRecord record = new TypeFragmentRecord();
        record.roomBizType = currentLiveRecord.bizType;
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_port", screenPort);
        // screen_port passes the caller's orientation choice into the presenter's arguments.
        TypeFragmentRecord.setFragment(record,
                (BaseRoomFragment) roomPresenter.createFragment(currentLiveRecord, playSource, bundle));
        TypeFragmentRecord.setType(record, String.valueOf(currentLiveRecord.bizType));
        viewPager.addPageChangeListener(TypeFragmentRecord.getFragment(record));
        recordsByClassName.clear();
        fragmentRecords.clear();
        fragmentRecords.put(String.valueOf(TypeFragmentRecord.getType(record)), record);
        recordsByClassName.put(TypeFragmentRecord.getFragment(record).getClass().getSimpleName(), record);
        viewPager.setNoScroll(false);
        boolean hadPrevious;
        if (currentRoomFragment != null) {
            copyMissingArgs(pendingBundle, TypeFragmentRecord.getFragment(record).getArguments());
            // Here the leave call gets the record's liveId, while the other swap paths pass
            // roomId.
            currentRoomFragment.beforeLeaveRoom(currentLiveRecord.liveId,
                    TypeFragmentRecord.getFragment(record).getArguments());
            hadPrevious = true;
        } else {
            hadPrevious = false;
        }
        removeCurrentRoomFragmentAnimated();
        BaseRoomFragment<?> previous = currentRoomFragment;
        if (previous != null && previous.getRoomCore() != null
                && currentRoomFragment.getRoomCore().getBizType() == 10000) {
            currentRoomFragment.getRoomCore().setDestroying(false);
        }
        (currentRoomFragment = TypeFragmentRecord.getFragment(record)).bindScrollContainer(this);
        currentRoomFragment.setScrollHost(this);
        // A first fragment opens from its own arguments; only a replacement is told the ids
        // explicitly.
        if (hadPrevious) {
            Bundle args = new Bundle();
            args.putLong("roomId", currentLiveRecord.roomId);
            args.putLong("liveId", currentLiveRecord.liveId);
            args.putInt("room_type", currentLiveRecord.bizType);
            currentRoomFragment.switchRoom(currentRoomId, args);
        }
        addNewRoomFragmentToSystem(currentRoomFragment);
    }

    protected void onScrollLeftTip() {}

    @Override
    public void onItemInstantiated(View view, int position) {}

    /**
     * Picks one of four paths for the selected record. Type 10000 always gets a fresh fragment. A
     * key with no cached fragment creates one. A cached fragment that is not current is re-added.
     * The current fragment switches room in place. Nothing happens when currentLiveRecord is null
     * or when the current fragment cannot update its UI.
     */
    protected void showCurrentRoomFragment() {
        if (currentLiveRecord != null) {
            if (Logger.isDebug) {
                logInfo("adapter " + ScrollDataManager.getInstance().getRoomList());
                logInfo("currentIndex " + ScrollDataManager.getInstance().getLastIndex());
            }
            RecommendLiveRecord liveRecord = currentLiveRecord;
            if (liveRecord != null) {
                int bizType = liveRecord.bizType;
                String key;
                // Types 4 and 1 share key "1", so a scroll between those two types reuses one
                // fragment.
                if (bizType == 4) {
                    key = String.valueOf(1);
                } else {
                    key = String.valueOf(bizType);
                }
                // 同类型房间复用同一个 Fragment
                TypeFragmentRecord recordFragment = fragmentRecords.get(key);
                // The loading dialog is scheduled, but it is dismissed right away when the UI is
                // still live; scrolling stays frozen until a later step clears it.
                if (currentLiveRecord.bizType == 10000) {
                    PreloadPlayerManager2.getShared().setWillDestroy(false);
                    getLoadingDialog().showDelayed();
                    viewPager.setNoScroll(true);
                    try {
                        if (canUpdateUi()) {
                            getLoadingDialog().dismissDialog();
                            switchToNewRoomFragment(false);
                            return;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // A first room of this key: the new fragment receives the non-empty
                    // recommendation fields, the maps are reset to it and it listens to page
                    // changes.
                    if (recordFragment == null || TypeFragmentRecord.getFragment(recordFragment) == null) {
                        PreloadPlayerManager2.getShared().setWillDestroy(false);
                        logInfo("第一次打开此类房间 " + currentLiveRecord);
                        TypeFragmentRecord newRecord = new TypeFragmentRecord();
                        RecommendLiveRecord record = currentLiveRecord;
                        newRecord.roomBizType = record.bizType;
                        TypeFragmentRecord.setFragment(newRecord,
                                (BaseRoomFragment) roomPresenter.createFragment(record, playSource, null));
                        TypeFragmentRecord.setType(newRecord, key);
                        Bundle arguments = TypeFragmentRecord.getFragment(newRecord).getArguments();
                        if (arguments != null) {
                            if (!TextUtils.isEmpty(recSrc)) {
                                arguments.putString("recSrc", recSrc);
                            }
                            if (!TextUtils.isEmpty(recTrack)) {
                                arguments.putString("recTrack", recTrack);
                            }
                            if (!TextUtils.isEmpty(recContent)) {
                                arguments.putString("recContent", recContent);
                            }
                            TypeFragmentRecord.getFragment(newRecord).setArguments(arguments);
                        }
                        viewPager.addPageChangeListener(TypeFragmentRecord.getFragment(newRecord));
                        recordsByClassName.clear();
                        fragmentRecords.clear();
                        fragmentRecords.put(key, newRecord);
                        recordsByClassName.put(TypeFragmentRecord.getFragment(newRecord).getClass().getSimpleName(),
                                newRecord);
                        BaseRoomFragment<?> previous = currentRoomFragment;
                        // An old fragment in the mic audio state must leave its connection first;
                        // scrolling is frozen and the swap continues 200 ms after the callback in
                        // addRoomFragmentAfterDelay.
                        if (previous != null && previous.isAudioAllowed()) {
                            viewPager.setNoScroll(true);
                            currentRoomFragment.leaveMicConnection(() -> postAddRoomFragment(newRecord));
                            return;
                        }
                        if (currentRoomFragment != null) {
                            copyMissingArgs(pendingBundle, TypeFragmentRecord.getFragment(newRecord).getArguments());
                            currentRoomFragment.beforeLeaveRoom(currentLiveRecord.roomId,
                                    TypeFragmentRecord.getFragment(newRecord).getArguments());
                        }
                        removeCurrentRoomFragmentAnimated();
                        currentRoomFragment = TypeFragmentRecord.getFragment(newRecord);
                        applyPendingLayout();
                        currentRoomFragment.bindScrollContainer(this);
                        currentRoomFragment.setScrollHost(this);
                        addNewRoomFragmentToSystem(currentRoomFragment);
                        return;
                    }
                    // A fragment is cached for this key but another one is current; the current
                    // one is removed and its record is dropped from both maps before the cached
                    // one is re-added.
                    if (currentRoomFragment != TypeFragmentRecord.getFragment(recordFragment)) {
                        logInfo("非首次打开房间，需要先将房间加入系统，再去切换，新房间 roomId" + currentLiveRecord);
                        PreloadPlayerManager2.getShared().setWillDestroy(false);
                        if (currentRoomFragment != null) {
                            copyMissingArgs(pendingBundle, TypeFragmentRecord.getFragment(recordFragment).getArguments());
                            currentRoomFragment.beforeLeaveRoom(currentLiveRecord.roomId,
                                    TypeFragmentRecord.getFragment(recordFragment).getArguments());
                        }
                        removeCurrentRoomFragmentAnimated();
                        // The lookup uses the class of the fragment just removed, so its type
                        // entry is also dropped from fragmentRecords.
                        TypeFragmentRecord oldRecord = recordsByClassName.get(currentRoomFragment.getClass().getSimpleName());
                        if (oldRecord != null) {
                            recordsByClassName.remove(TypeFragmentRecord.getFragment(oldRecord).getClass().getSimpleName());
                            fragmentRecords.remove(TypeFragmentRecord.getType(oldRecord));
                        }
                        currentRoomFragment = TypeFragmentRecord.getFragment(recordFragment);
                        applyPendingLayout();
                        // The cached fragment's arguments still carry the old id. Type 10000
                        // updates liveId when present and different; other types update roomId, so
                        // reopening shows the selected room.
                        if (currentRoomFragment.getArguments() != null) {
                            BaseBundle arguments = currentRoomFragment.getArguments();
                            if (currentLiveRecord.bizType == 10000) {
                                if (arguments.containsKey("liveId")
                                        && arguments.getLong("liveId") != currentLiveRecord.getLiveId()) {
                                    arguments.putLong("liveId", currentLiveRecord.liveId);
                                }
                            } else if (arguments.containsKey("roomId")) {
                                long oldRoomId = arguments.getLong("roomId");
                                long roomId = currentLiveRecord.roomId;
                                if (oldRoomId != roomId) {
                                    arguments.putLong("roomId", roomId);
                                }
                            }
                        }
                        currentRoomFragment.bindScrollContainer(this);
                        currentRoomFragment.setScrollHost(this);
                        addNewRoomFragmentToSystem(currentRoomFragment);
                        return;
                    }
                    // Same fragment and same key: its cached view goes back into the selected page
                    // and the room is switched in place with a bundle of the new ids and
                    // recommendation fields.
                    if (currentRoomFragment.canUpdateUi()) {
                        logInfo("非首次打开房间 需要切换 新房间 roomId" + currentLiveRecord);
                        // Unlike the other paths, the preloader is told it may tear down, because
                        // the fragment itself will open the stream for the new room.
                        PreloadPlayerManager2.getShared().setWillDestroy(true);
                        addFragmentView(TypeFragmentRecord.getFragmentView(recordFragment));
                        Bundle bundle = new Bundle();
                        bundle.putLong("roomId", currentLiveRecord.roomId);
                        bundle.putLong("liveId", currentLiveRecord.liveId);
                        bundle.putInt("room_type", currentLiveRecord.bizType);
                        if (!TextUtils.isEmpty(recSrc)) {
                            bundle.putString("recSrc", recSrc);
                        }
                        if (!TextUtils.isEmpty(recContent)) {
                            bundle.putString("recContent", recContent);
                        }
                        if (!TextUtils.isEmpty(recTrack)) {
                            bundle.putString("recTrack", recTrack);
                        }
                        copyMissingArgs(pendingBundle, bundle);
                        currentRoomFragment.beforeLeaveRoom(currentLiveRecord.roomId, bundle);
                        LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "switchroom");
                        RecommendLiveRecord record = currentLiveRecord;
                        switchRoom(record.roomId, record.liveId, bundle);
                        return;
                    }
                }
            }
        }
    }

    protected void onScrollRightTip() {}

    /**
     * Defers showing the first fragment until the preloader reports a rendered frame, with
     * LiveSettingManager's create delay as the upper bound; onPageSelected cancels both if the
     * user moves on first.
     */
    public void addCurrentRoomFragmentAfterRender() {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "addCurrentRoomFragmentAfterRender");
        addFragmentStartTime = System.currentTimeMillis();
        addFragmentPending = true;
        PreloadPlayerManager2.getShared().setRenderListener(renderStartCallback);
        // 首帧渲染未回调时，延迟后兜底添加房间
        addFragmentRunnable = () -> onAddFragmentTimeout();
        int delay = LiveSettingManager.getCreateFragmentDelayTime();
        TaskScheduler.mainHandler().postDelayed(addFragmentRunnable, delay);
    }

    protected void onScrollDragStart() {}

    public void onPositionSelected(int position) {}

    /**
     * Places a fragment root view in the container of the selected pager item. While that
     * container does not exist and the view is unattached, it retries every 100 ms. A view already
     * in that container is only shown and raised; otherwise it is detached and added last with
     * MATCH_PARENT size and CENTER gravity.
     */
    protected void addFragmentView(View view) {
        if (view != null) {
            ViewGroup group = (FrameLayout) pageAdapter.getView(viewPager.getCurrentItem());
            LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload",
                    "addFragmentView--viewGroup = " + group + ", view.getParent() = " + view.getParent());
            // The page may not be instantiated yet right after a selection; the retry stops once
            // canUpdateUi turns false.
            if (group == null && view.getParent() == null) {
                TaskScheduler.mainHandler().postDelayed(() -> addFragmentViewIfUpdatable(view), 100L);
                return;
            }
            ScrollDataManager.logInfo("addFragmentView");
            if (group == view.getParent()) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "addFragmentView--bringToFront");
                PreloadPlayerManager2.getShared().setWillDestroy(false);
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
                return;
            }
            LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "addFragmentView--removeFromParent   addview");
            // A view still attached to another page must be detached first, or adding it would
            // fail.
            DrabeVanViewUtil.removeFromParent(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 17;
            if (view.getParent() != null) {
                DrabeVanViewUtil.removeFromParent(view);
            }
            try {
                group.addView(view, group.getChildCount(), params);
            } catch (Exception e1) {
                LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "addFragmentView error " + e1);
            }
        }
    }

    protected void initRoomFromBundle() {
        // A normal entry resets the list to the one entry record. Keep-alive is set only when the
        // play source hits and the type is 1, 4 or 10000, so ending that room shows a delayed
        // auto-scroll instead of an immediate skip.
        if (!isFromFeedHome()) {
            ScrollDataManager.getInstance().clear();
            RecommendLiveRecord record = buildCurrentRecord();
            if (DelayWorkHolder.hitPlaySource(playSource) && isSupportedBizType(record.bizType)) {
                record.setKeepAliveThisRecord(true);
            }
            ScrollDataManager.getInstance().refreshRoom(record);
        }
        ScrollDataManager.getInstance().setPlaySource(playSource);
        ScrollDataManager.getInstance().setEntranceRecTrack(initRecTrack);
        ScrollDataManager.getInstance().setEntranceCategoryType(categoryType);
        // Feed-home entries resume at the feed's last index. For index > 0 the pager is moved
        // first; both branches then run the selection and idle logic directly, because a
        // non-animated set may not report them.
        if (isFromFeedHome()) {
            int index = ScrollDataManager.getInstance().getLastIndex();
            currentPageIndex = index;
            lastPageIndex = -1;
            ScrollDataManager.getInstance().selectIndex(index);
            Logger.d("FS_Fragment", "initItem " + index);
            if (index > 0) {
                viewPager.setCurrentItem2(index, false);
                onPageSelected(index);
                onPageScrollStateChanged(0);
            } else {
                onPageSelected(index);
                onPageScrollStateChanged(0);
            }
        } else {
            currentPageIndex = 0;
            lastPageIndex = -1;
            ScrollDataManager.getInstance().selectIndex(0);
            onPageSelected(0);
            onPageScrollStateChanged(0);
            // Only a normal entry asks for more rooms here, since the feed already has its list.
            ScrollDataManager.getInstance().requestMoreRooms();
        }
        // From here on selections count as user scrolls for statistics, player reset and the
        // surprise request.
        pendingFirstLoad = false;
    }

    /**
     * Commits a room fragment into the child FragmentManager with no container, so its view is
     * placed by the view-created callback calling addFragmentView. Back press stops the commit;
     * pending arguments are merged first.
     */
    protected void addNewRoomFragmentToSystem(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        logDebug("addNewRoomFragmentToSystem : hash : " + fragment.hashCode() + " roomFragment:"
                + fragment.getClass().getSimpleName() + " isBackPress " + isBackPressed);
        if (Logger.isDebug) {
            RoomCoreLogger.logError("addNewRoomFragmentToSystem : hash : " + fragment.hashCode() + " roomFragment:"
                    + fragment.getClass().getSimpleName() + " isBackPress " + isBackPressed);
        }
        if (isBackPressed) {
            LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "addNewRoomFragmentToSystem isBackPressed = true ");
            return;
        }
        copyBundleIntoFragment(fragment.getArguments());
        // Committed synchronously and allowing state loss, so the fragment is added even after the
        // state was saved and before the next selection can run.
        getChildFragmentManager().beginTransaction().add(fragment, "XM_LIVE_" + fragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    @Override
    public void onSlideStarted() {
        logAutoScroll("onHorizonSlideStart ");
        logAutoScroll("showPreFragment ");
        showPreFragment(false, true);
    }

    // 关播时根据保活状态和播放来源决定是否自动滑到下一个房间
    protected boolean autoGoToNextRoom(BaseRoomDetail roomDetail) {
        if (canUpdateUi() && roomDetail != null && currentLiveRecord != null && currentRoomFragment != null) {
            // A late detail for a room the user has already left must not move the pager.
            if (!isDetailMatchCurrentRoom(roomDetail)) {
                logDebug("autoGoToNextRoomMeetSomeCondition room changed ,return ");
                return false;
            }
            if (roomDetail.getRoomBizType() != 1 && roomDetail.getRoomBizType() != 4) {
                return false;
            }
            boolean hitPlaySource = DelayWorkHolder.hitPlaySource(playSource);
            // A keep-alive record whose room is not ended loses keep-alive and is marked as
            // toasted, so a later end takes the immediate path. For example: keep-alive and status
            // 1 on the first detail goes to the delayed scroll and returns true; a second status 1
            // detail finds the toast flag set and returns false.
            if (currentLiveRecord.keepAliveThisRecord()) {
                if (roomDetail.getStatus() != 1) {
                    currentLiveRecord.setKeepAliveThisRecord(false);
                    currentLiveRecord.setAutoScrollToNextToastShowed(true);
                }
            } else if (roomDetail.getStatus() == 1) {
                lastLeaveRecord = currentLiveRecord;
            }
            if (roomDetail.getStatus() != 1) {
                logDebug("autoGoToNextRoomMeetSomeCondition not end room , return ");
                lastLeaveRecord = null;
                return false;
            }
            BaseScrollRoomFragment roomFragment = currentRoomFragment;
            if (roomFragment != null && roomFragment.isOnlyRefreshRoomDetail) {
                logDebug("autoGoToNextRoomMeetSomeCondition isOnlyRefreshRoomDetail = true, return ");
                return false;
            }
            if (currentLiveRecord.keepAliveThisRecord()) {
                logDebug("autoGoToNextRoomMeetSomeCondition keepAliveThisRecord true ,showed "
                        + currentLiveRecord.isAutoScrollToNextToastShowed());
                if (!currentLiveRecord.isAutoScrollToNextToastShowed()) {
                    keepStopRoomThenScroll(roomDetail);
                    currentLiveRecord.setAutoScrollToNextToastShowed(true);
                    return true;
                }
            } else {
                logDebug("autoGoToNextRoomMeetSomeCondition keepAliveThisRecord false hitPlaySource " + hitPlaySource);
                // Without keep-alive, only a matching play source skips at once (with toast);
                // otherwise the ended room stays on screen.
                if (hitPlaySource) {
                    goNextRoomAndDeleteCurrentRoom(false, roomDetail, true);
                    return true;
                }
            }
            return false;
        }
        logDebug("autoGoToNextRoomMeetSomeCondition room invalid,return");
        return false;
    }

    public void logInfo(String message) {
        Logger.i(TAG, message);
    }

    @Override
    public void onRoomSwitchEnd() {}

    /**
     * Handles a new room request while this page is open. If the type matches and the room or live
     * is already shown, only onSameRoomRequested runs; otherwise the entry fields are updated from
     * the bundle, the player is stopped and the list restarts with this room alone.
     */
    public void updateRoomFromBundle(long roomId, Bundle bundle) {
        if (canUpdateUi() && viewPager != null) {
            // A missing room id falls back to the bundle's roomId; the checks below need ids above
            // 0 to count as a match.
            if (roomId <= 0L) {
                roomId = bundle.getLong("roomId");
            }
            long newLiveId = bundle.getLong("liveId");
            boolean sameType = bundle.getInt("room_type") == getRoomType();
            boolean sameRoom = roomId > 0L && roomId == getScrollRoomId();
            boolean sameLive = newLiveId > 0L && newLiveId == getCurrentLiveId();
            if (sameType && (sameRoom || sameLive)) {
                onSameRoomRequested();
                return;
            }
            if (bundle.containsKey("playSource") && bundle.getInt("playSource") != playSource) {
                playSource = bundle.getInt("playSource");
            }
            String adCid = bundle.getString("live_ad_cid");
            if (adCid == null || !adCid.equals(liveAdCid)) {
                liveAdCid = adCid;
            }
            String adPayload = bundle.getString("live_ad_payload");
            if (adPayload == null || !adPayload.equals(liveAdPayload)) {
                liveAdPayload = adPayload;
            }
            if (bundle.containsKey("recTrack")) {
                // recTrack also becomes the entrance track for the new list.
                initRecTrack = recTrack = bundle.getString("recTrack");
            }
            if (bundle.containsKey("recSrc")) {
                recSrc = bundle.getString("recSrc");
            }
            if (bundle.containsKey("recContent")) {
                recContent = bundle.getString("recContent");
            }
            if (bundle.containsKey("category_type") && bundle.getInt("category_type") != categoryType) {
                categoryType = bundle.getInt("category_type");
            }
            LiveRoomExitManager.Companion.setPlaySource(playSource);
            LiveRoomStarter.stopLiveMediaPlayer();
            initRoomFromBundle(roomId, bundle);
            hideMainPlayFragment();
        }
    }

    @Override
    public void onSlideOpened() {
        logAutoScroll("onHorizonSlideFinish ");
        logAutoScroll("showPreFragment ");
        // Completing a horizontal slide exits the page; the room core is marked as a slide exit
        // before finish.
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        if (roomFragment == null) {
            LiveCommonUtils2.throwDebugCrash("onHorizonSlideFinish mCurrentScrollRoomFragment");
            return;
        }
        RoomCore roomCore = roomFragment.getRoomCore();
        if (roomCore != null) {
            roomCore.setSlideExit(true);
        }
        showPreFragment(false, false);
        finish();
    }

    /**
     * Consuming counterpart of copyMissingArgs: merges pendingBundle into the given arguments
     * without overwriting keys, then drops it. With null arguments the pending bundle is kept for
     * a later call.
     */
    protected void copyBundleIntoFragment(Bundle bundle) {
        if (bundle != null) {
            Bundle pending = pendingBundle;
            if (pending != null) {
                for (String key : pending.keySet()) {
                    Object value = pendingBundle.get(key);
                    if (!bundle.containsKey(key)) {
                        putObjectInBundle(bundle, key, value);
                    }
                }
                pendingBundle = null;
            }
        }
    }

    // 先把当前页索引挪开再选中原位置，使同一页面也会重新选中并刷新
    protected void scrollToAdjacentPage(boolean forward) {
        // For example, index 5 moving forward sets currentPageIndex to 4, so onPageSelected(5)
        // treats it as a downward move and reruns the selection; lastPageIndex becomes currentItem
        // - 1, so the idle call below processes the entry again.
        int index = currentPageIndex;
        ScrollDataManager.logInfo("refreshCurrentPageSelectAndOnScrollIdle mCurrentPageIndex " + currentPageIndex);
        if (forward) {
            currentPageIndex = index - 1;
            onPageSelected(index);
            lastPageIndex = viewPager.getCurrentItem() - 1;
        } else {
            currentPageIndex = index + 1;
            onPageSelected(index);
            lastPageIndex = viewPager.getCurrentItem() + 1;
        }
        onPageScrollStateChanged(0);
    }

    /**
     * Non-consuming merge: keys missing in the target are copied with their types kept; existing
     * target keys win and the source is left intact.
     */
    protected void copyMissingArgs(Bundle source, Bundle target) {
        if (source != null && target != null) {
            for (String key : source.keySet()) {
                Object value = source.get(key);
                if (!target.containsKey(key)) {
                    putObjectInBundle(target, key, value);
                }
            }
        }
    }

    @Override
    protected boolean darkStatusBar() {
        return false;
    }

    public void onFeedActivated() {}

    public long getCurrentLiveId() {
        return currentLiveId;
    }

    protected void removeCurrentRoomFragmentAnimated() {
        removeCurrentRoomFragment(true);
    }

    /**
     * Horizontal touches are taken over while the fragment reports slide-enabled or audio-allowed
     * states, with a toast naming which one blocks the right-swipe exit.
     */
    @Override
    public boolean canInterceptHorizontal() {
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        if (roomFragment != null && (roomFragment.isSlideEnabled() || currentRoomFragment.isAudioAllowed())) {
            if (currentRoomFragment.isSlideEnabled()) {
                ToastUtil.showToast("连麦中不支持右滑退出");
            } else if (currentRoomFragment.isAudioAllowed()) {
                ToastUtil.showToast("排麦中不支持右滑退出");
            }
            return true;
        }
        return false;
    }

    public long getScrollRoomId() {
        return scrollRoomId;
    }

    /**
     * Detaches the current fragment's page listener, optionally its view, marks its room core as
     * destroying and removes it at once. isUiBlocked marks a fragment already being removed, so a
     * second call on it only logs its state.
     */
    protected void removeCurrentRoomFragment(boolean removeView) {
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            RoomFragmentMonitor.onRemove(roomFragment);
        }
        BaseScrollRoomFragment scrollFragment = currentRoomFragment;
        if (scrollFragment != null && !scrollFragment.isUiBlocked()) {
            View view = currentRoomFragment.getView();
            viewPager.removePageChangeListener(currentRoomFragment);
            // The back-press path passes false and keeps the view in place while the page closes.
            if (view != null && removeView) {
                DrabeVanViewUtil.removeFromParent(view);
            }
            if (currentRoomFragment.getRoomCore() != null && !currentRoomFragment.getRoomCore().isDestroying()) {
                logDebug("mCurrentScrollRoomFragment.getRoomCore().setDestroying(true)");
                currentRoomFragment.getRoomCore().setDestroying(true);
            }
            currentRoomFragment.setUiBlocked(true);
            logDebug("removeCurrentRoomFragment 生命周期 commitNow");
            // Removed synchronously, so the next add on the same manager does not race with a
            // pending transaction.
            getChildFragmentManager().beginTransaction().remove(currentRoomFragment).commitNowAllowingStateLoss();
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (currentRoomFragment != null) {
            builder.append("fragment:");
            builder.append(currentRoomFragment.getClass().getSimpleName());
            builder.append("hash:");
            builder.append(currentRoomFragment.hashCode());
            builder.append(",isAdded:");
            builder.append(currentRoomFragment.isAdded());
            builder.append(",isRemovingFromSystem:");
            builder.append(currentRoomFragment.isUiBlocked());
        } else {
            builder.append("fragment null");
        }
        logDebug("removeCurrentRoomFragment " + builder);
    }

    public int getRoomType() {
        return roomType;
    }

    // 把未对齐整页的滚动偏移拉回
    protected void alignScrollOffset() {
        // For example, a scrollY of 2500 with a screen height of 2400 leaves 100, so the pager
        // scrolls by -100 back to the page edge.
        int offsetX = viewPager.getScrollX() % DensityUtils.getScreenWidth(mContext);
        if (Math.abs(offsetX) > 0) {
            viewPager.scrollBy(-offsetX, 0);
        }
        int offsetY = viewPager.getScrollY() % DensityUtils.getScreenHeight(mContext);
        if (Math.abs(offsetY) > 0) {
            viewPager.scrollBy(0, -offsetY);
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_fra_slide_room;
    }

    @Override
    protected String getPageLogicName() {
        return "LiveScrollRoomFragment";
    }

    @Nullable
    public BaseScrollRoomFragment getCurrentRoomFragment() {
        return currentRoomFragment;
    }

    protected void logDebug(String message) {
        RoomCoreLogger.logDefault(getClass().getSimpleName() + ":hash:" + hashCode() + ":" + message);
    }

    /**
     * The dialog uses the top activity as its context when there is one, otherwise the application
     * context.
     */
    public DelayedProgressDialog getLoadingDialog() {
        if (loadingDialog == null) {
            Context topActivity = BaseApplication.getTopActivity();
            Context context = topActivity == null ? BaseApplication.getMyApplicationContext() : topActivity;
            (loadingDialog = new DelayedProgressDialog(context)).setMessage("加载中，请稍后");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    public void setNoScrollFlag(boolean noScrollFlag) {
        this.noScrollFlag = noScrollFlag;
    }

    /**
     * False while the container has frozen its pager (setNoScrollFlag(true)).
     */
    public boolean canScroll() {
        return !noScrollFlag;
    }

    @Override
    protected void initUi(Bundle bundle) {
        // Called once the UI is ready; it binds the detail callback that reconciles the entry
        // preload.
        preloadPlayback(roomType, currentRoomId);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Moves one page down when a next room exists. With animation it uses a temporary 1000 ms
     * duration and resets it to 0 right after the call. Without a next room it asks for more
     * recommendations and moves only if one appears.
     */
    protected void goToNextRoom(boolean animate) {
        RecommendLiveRecord record = ScrollDataManager.getInstance().getNextRoom();
        logAutoScroll("goNextRoomAndDeleteCurrentRoom goNextRoom record " + record);
        if (record != null) {
            if (animate) {
                viewPager.setTempDuration(1000);
                viewPager.setCurrentItem2(currentPageIndex + 1, true);
                viewPager.setTempDuration(0);
                return;
            }
            viewPager.setCurrentItem2(currentPageIndex + 1, false);
            return;
        }
        ScrollDataManager.getInstance().requestRecommendRooms(new ResultCallback<FeedScrollModel>() {
            @Override
            public void onSuccess(@Nullable FeedScrollModel model) {
                // The check uses getNextRoom before advancing.
                if (ScrollSupportFragment.this.canUpdateUi() && ScrollDataManager.getInstance().getNextRoom() != null) {
                    ScrollSupportFragment host = ScrollSupportFragment.this;
                    host.viewPager.setCurrentItem2(host.currentPageIndex + 1, animate);
                }
            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    public boolean goNextRoomOrFinish(boolean finishIfNoNext) {
        // Keeps the toast and passes no detail.
        return goNextRoomAndDeleteCurrentRoom(finishIfNoNext, null, true);
    }

    /**
     * A same-room request handles the bundle in onSameRoomRequested and discards it; otherwise it
     * waits for the next fragment add.
     */
    public void setPendingBundle(boolean sameRoom, Bundle bundle) {
        pendingBundle = bundle;
        if (sameRoom) {
            onSameRoomRequested();
            pendingBundle = null;
        }
    }

    // 跳到下一个房间；没有下一个且 finishIfNoNext 时关闭页面
    public boolean goNextRoomAndDeleteCurrentRoom(boolean finishIfNoNext, BaseRoomDetail roomDetail, boolean toast) {
        logAutoScroll("goNextRoomAndDeleteCurrentRoom toast " + toast + " finishIfNoNext " + finishIfNoNext);
        logDebug("goNextRoomAndDeleteCurrentRoom finishIfNoNext " + finishIfNoNext + " toast " + toast);
        if (!canUpdateUi()) {
            return false;
        }
        RecommendLiveRecord liveRecord = currentLiveRecord;
        if (liveRecord == null) {
            return false;
        }
        boolean scrollDown;
        // The search follows the last scroll direction: 1 looks down, anything else looks up.
        if (scrollDirection == 1) {
            scrollDown = true;
        } else {
            scrollDown = false;
        }
        RecommendLiveRecord record;
        // Keep-alive records use the plain next and previous lookups; other records use
        // findNextRoom and findPreviousRoom.
        if (liveRecord.keepAliveThisRecord()) {
            if (scrollDown) {
                record = ScrollDataManager.getInstance().getNextRoom();
            } else {
                record = ScrollDataManager.getInstance().getPreviousRoom();
            }
        } else if (scrollDown) {
            record = ScrollDataManager.getInstance().findNextRoom();
        } else {
            record = ScrollDataManager.getInstance().findPreviousRoom();
        }
        logAutoScroll("goNextRoomAndDeleteCurrentRoom record " + record);
        if (record != null) {
            // Keep-alive moves the pager one page down with animation. Other records rerun the
            // selection in place through scrollToAdjacentPage, so the ended record can be removed
            // on selection.
            if (currentLiveRecord.keepAliveThisRecord()) {
                logAutoScroll("goNextRoomAndDeleteCurrentRoom goNextRoom ");
                goToNextRoom(true);
            } else {
                scrollToAdjacentPage(scrollDown);
            }
            if (toast) {
                ToastUtil.showToast("直播间已关播，已为您自动跳过");
            }
            return true;
        }
        // Looking up with no result reselects in place anyway and still counts as success.
        if (!scrollDown) {
            scrollToAdjacentPage(false);
            if (toast) {
                ToastUtil.showToast("直播间已关播，已为您自动跳过");
            }
            return true;
        }
        // Looking down with no result waits for recommendations and returns false right away; the
        // callback later moves on, or finishes when there is still no room and finishIfNoNext is
        // set.
        ScrollDataManager.getInstance().requestRecommendRooms(new ResultCallback<FeedScrollModel>() {
            @Override
            public void onSuccess(@Nullable FeedScrollModel model) {
                if (ScrollSupportFragment.this.canUpdateUi()) {
                    if (ScrollDataManager.getInstance().getRoomAt() == null) {
                        if (finishIfNoNext) {
                            ScrollSupportFragment.this.finishFragment();
                        }
                    } else {
                        if (ScrollSupportFragment.this.currentLiveRecord.keepAliveThisRecord()) {
                            ScrollSupportFragment.this.logAutoScroll("goNextRoomAndDeleteCurrentRoom goNextRoom ");
                            ScrollSupportFragment.this.goToNextRoom(true);
                        } else {
                            ScrollSupportFragment.this.scrollToAdjacentPage(true);
                        }
                        if (toast) {
                            ToastUtil.showToast("直播间已关播，已为您自动跳过");
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {}
        });
        return false;
    }

    public boolean canHorizontalSlide(float offset) {
        // At item 0, dragging with offset >= 0 is allowed only when the fragment reports
        // audio-allowed or slide-enabled; otherwise the edge check decides, with offset < 0
        // meaning scroll up.
        if (offset >= 0.0F && viewPager.getCurrentItem() == 0) {
            BaseRoomFragment<?> roomFragment = currentRoomFragment;
            return roomFragment != null && (roomFragment.isAudioAllowed() || currentRoomFragment.isSlideEnabled());
        }
        return handleScrollBeyondEdge(offset < 0.0F);
    }

    @Override
    protected void loadData() {
        // Building the pager waits until the enter animation ends.
        doAfterAnimation(() -> loadRoomData());
    }

    public boolean goNextRoomWithToast(boolean finishIfNoNext, boolean toast) {
        return goNextRoomAndDeleteCurrentRoom(finishIfNoNext, null, toast);
    }

    protected void scrollToPreviousRoom() {
        // Like goToNextRoom but backward and always animated; the default setCurrentItem animation
        // is used.
        if (ScrollDataManager.getInstance().getPreviousRoom() != null) {
            viewPager.setCurrentItem(currentPageIndex - 1);
            return;
        }
        ScrollDataManager.getInstance().requestRecommendRooms(new ResultCallback<FeedScrollModel>() {
            @Override
            public void onSuccess(@Nullable FeedScrollModel model) {
                if (ScrollSupportFragment.this.canUpdateUi() && ScrollDataManager.getInstance().getPreviousRoom() != null) {
                    ScrollSupportFragment host = ScrollSupportFragment.this;
                    host.viewPager.setCurrentItem(host.currentPageIndex - 1);
                }
            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    /**
     * Opens a new room in the current fragment. It counts as the same room when both ids are <= 0,
     * or either id matches the fragment's own, and the type matches; for example roomId 0 and
     * liveId 0 with an equal type only re-enters. Otherwise the host ids and type are updated
     * before switching.
     */
    protected void switchRoom(long roomId, long newLiveId, Bundle bundle) {
        if (canUpdateUi()) {
            isFinishingRoomFragment = false;
            long currentRoom = currentRoomFragment.getRoomId();
            long currentLive = currentRoomFragment.getRoomLiveId();
            boolean sameType = currentRoomFragment.getRoomBizType() == bundle.getInt("room_type", 0);
            if ((roomId <= 0L && newLiveId <= 0L || roomId > 0L && roomId == currentRoom
                    || newLiveId > 0L && newLiveId == currentLive) && sameType) {
                onSameRoomRequested();
                currentRoomFragment.onSameRoomEntered();
                return;
            }
            currentRoomId = roomId;
            scrollRoomId = roomId;
            currentLiveId = newLiveId;
            roomType = bundle.getInt("room_type");
            BaseRoomFragment<?> roomFragment = currentRoomFragment;
            if (roomFragment != null) {
                // In the mic audio state scrolling freezes and the switch runs 200 ms after the
                // fragment has left its connection, if no newer switch has replaced it.
                if (roomFragment.isAudioAllowed()) {
                    viewPager.setNoScroll(true);
                    currentRoomFragment.leaveMicConnection(() -> onMicLeftThenSwitchRoom(roomId, bundle));
                    return;
                }
                ScrollDataManager.logInfo("mCurrentScrollRoomFragment switchRoom");
                currentRoomFragment.switchRoom(roomId, bundle);
            }
        }
    }

    protected void onSameRoomRequested() {}

    /**
     * Restarts the list with a single room from an external bundle. The defaults are a "16:9"
     * screen, so horizontal, and media type 1; type 1 with media type 2 becomes 4 in both the host
     * and the record before the page is selected.
     */
    protected void initRoomFromBundle(long roomId, Bundle bundle) {
        PerformanceStatistic.getSharedInstance().setPageEnterTime(System.currentTimeMillis());
        PerformanceStatistic.getSharedInstance().setPlaySource(playSource);
        currentRoomId = roomId;
        liveId = bundle.getLong("liveId");
        roomType = bundle.getInt("room_type");
        // The default data set is restored before clearing, so a page opened from the feed home
        // leaves feed mode.
        ScrollDataManager.getInstance().restoreDefaultData();
        ScrollDataManager.getInstance().clear();
        isFeedHomeMode = false;
        RecommendLiveRecord record = buildCurrentRecord();
        record.playUrl = bundle.getString("playUrl", "");
        record.horizontalFlag = "16:9".equals(bundle.getString("screenSize", "16:9"));
        int mediaType = bundle.getInt("liveMediaType", 1);
        if (roomType == 1 && mediaType == 2) {
            roomType = 4;
            record.bizType = 4;
        }
        ScrollDataManager.getInstance().refreshRoom(record);
        ScrollDataManager.getInstance().setPlaySource(playSource);
        ScrollDataManager.getInstance().setEntranceRecTrack(initRecTrack);
        ScrollDataManager.getInstance().setEntranceCategoryType(categoryType);
        currentPageIndex = 0;
        lastPageIndex = -1;
        viewPager.setCurrentItem2(0, false);
        ScrollDataManager.getInstance().selectIndex(0);
        onPageSelected(0);
        onPageScrollStateChanged(0);
    }

    @Override
    public boolean onBackPressed() {
        // While a room fragment is being finished, the press is only recorded and not consumed.
        if (isFinishingRoomFragment) {
            isBackPressed = true;
            logDebug("onBackPressed isFinishingRoomFragment ");
            return false;
        }
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        // The room fragment gets the press first, for example to close its own panels.
        if (roomFragment != null && roomFragment.onBackPressed()) {
            return true;
        }
        BaseRoomFragment<?> current = currentRoomFragment;
        // A room core that is already exiting or being destroyed skips canInterceptBackPressed and
        // leaves at once.
        if (current != null && current.getRoomCore() != null
                && (currentRoomFragment.getRoomCore().isExiting() || currentRoomFragment.getRoomCore().isDestroying())) {
            isBackPressed = true;
            logDebug(" onBackPressed ");
            BaseScrollRoomFragment scrollFragment = currentRoomFragment;
            if (scrollFragment != null) {
                scrollFragment.setGuideShown(true);
            }
            // The view is kept in place, and the fragment is removed and the page closed through
            // the superclass.
            removeCurrentRoomFragment(false);
            return super.onBackPressed();
        }
        if (canInterceptBackPressed()) {
            return true;
        }
        isBackPressed = true;
        logDebug(" onBackPressed ");
        BaseScrollRoomFragment scrollFragment = currentRoomFragment;
        if (scrollFragment != null) {
            scrollFragment.setGuideShown(true);
        }
        removeCurrentRoomFragment(false);
        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {}

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // ORIENTATION_PORTRAIT allows vertical scrolling; any other orientation, or a null
        // configuration, blocks it and dismisses the surprise dialog.
        if (configuration != null && configuration.orientation == 1) {
            if (viewPager != null) {
                viewPager.setCanScroll(true);
            }
        } else {
            if (viewPager != null) {
                viewPager.setCanScroll(false);
            }
            Reference<ScrollSurpriseDialog> reference = surpriseDialogRef;
            if (reference != null && reference.get() != null) {
                surpriseDialogRef.get().dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Each argument is read in its own try: a missing value unboxes null and throws, which
            // leaves that field at its default while the other reads still run.
            initRoomId = currentRoomId = (Long) LiveRoomFragmentUtil.getArgument(this, "roomId");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            roomType = (Integer) LiveRoomFragmentUtil.getArgument(this, "room_type");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            liveId = (Long) LiveRoomFragmentUtil.getArgument(this, "liveId");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            playSource = (Integer) LiveRoomFragmentUtil.getArgument(this, "playSource");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            liveAdCid = (String) LiveRoomFragmentUtil.getArgument(this, "live_ad_cid");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            liveAdPayload = (String) LiveRoomFragmentUtil.getArgument(this, "live_ad_payload");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            initRecTrack = recTrack = (String) LiveRoomFragmentUtil.getArgument(this, "recTrack");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            recSrc = (String) LiveRoomFragmentUtil.getArgument(this, "recSrc");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            recContent = (String) LiveRoomFragmentUtil.getArgument(this, "recContent");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        try {
            categoryType = (Integer) LiveRoomFragmentUtil.getArgument(this, "category_type");
        } catch (Exception e1) {
            Logger.d(TAG, Log.getStackTraceString(e1));
        }
        if (getArguments() != null) {
            fromLiveFeedHome = getArguments().getBoolean("from_live_feed_home", false);
        }
        // The flag chooses the data set: feed-home entries scroll the feed list, others the
        // default list.
        if (isFeedHomeMode = fromLiveFeedHome) {
            ScrollDataManager.getInstance().activateFeedScrollData();
        } else {
            ScrollDataManager.getInstance().restoreDefaultData();
        }
        RoomCoreManager.getInstance().getRoomListenerRegistry().register(this);
        // Not recursive, so only direct child room fragments are observed.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        // The room pages of this list get their room core and its callbacks through it.
        RoomCoreManager.getInstance().getDispatcher().bindHost(this);
        RoomListenerHub.getInstance().addListener(this);
        if (Logger.isDebug) {
            LiveRoomLifecycleWatcher.register(this);
        }
        AnimationScaleKt.setNormalAnimationScale();
        // Runs last, after every entry field is read, because the preload uses room id, live id,
        // type and play source.
        prefetchPlayUrl();
    }

    @Override
    public void onDestroyView() {
        // The preload is stopped and the list cleared before super, while the data listener
        // registered in initAdapter is removed.
        PreloadPlayerManager2.getShared().stopPreload();
        PerformanceStatistic.getSharedInstance().setPlaySource(0);
        ScrollDataManager.getInstance().clear();
        ScrollDataManager.getInstance().removeDataListener(roomFragmentCallback);
        LiveResourceCleaner.release();
        // The render listener and a pending timeout are dropped, so neither shows a fragment after
        // the view is gone.
        PreloadPlayerManager2.getShared().setRenderListener(null);
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            roomFragment.stopChatManager();
        }
        RoomListenerHub.getInstance().removeListener(this);
        AnimationScaleKt.restoreAnimationScale();
        // A recreated view starts again as a first load.
        pendingFirstLoad = true;
        LiveEnterRecorder.INSTANCE.flushPending();
        if (addFragmentRunnable != null) {
            TaskScheduler.mainHandler().removeCallbacks(addFragmentRunnable);
        }
        super.onDestroyView();
        RoomCoreLogger.logDefault(getClass().getSimpleName() + ": 生命周期 onDestroyView");
        PhotoService.getShared().release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onCreate registered this fragment with the room core registry and dispatcher; detaching
        // clears the registry and unbinds the dispatcher host.
        RoomCoreManager.getInstance().getRoomListenerRegistry().clear();
        RoomCoreManager.getInstance().getDispatcher().unbindHost();
        RoomCoreLogger.logDefault(getClass().getSimpleName() + ": 生命周期 onDetach");
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
    }

    /**
     * Runs the entry for a page once the pager settles on a new item. It then forwards the state
     * to the room fragment and updates the drag tracking. Callers such as jumpToPage and
     * initRoomFromBundle pass 0 directly to force this entry after a non-animated move.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem = viewPager.getCurrentItem();
        // Entry happens only on idle and only for an item not yet processed, so repeated idle
        // calls for the same page do nothing.
        if (lastPageIndex != currentItem && state == 0) {
            RecommendLiveRecord enterRecord = currentLiveRecord;
            if (enterRecord != null) {
                LiveEnterRecorder recorder = LiveEnterRecorder.INSTANCE;
                int liveRoomType = recorder.mapRoomType(enterRecord.bizType);
                RecommendLiveRecord record = currentLiveRecord;
                // Type 10000 is keyed by live id and the other types by relative room id, both for
                // the enter recorder and for the join statistics below.
                long id = record.bizType == 10000 ? record.getLiveId() : record.getRelativeRoomId();
                recorder.onScrollEnter(id, liveRoomType, playSource, record.recTrack, record.recSrc, record.recContent);
            }
            // On a move down or a re-entry of the same index the previous record is released and
            // more rooms are requested; on a move up the next record is released.
            if (currentItem >= lastPageIndex) {
                ScrollDataManager.logInfo("向上滑，请求上下滑房间");
                RecommendLiveRecord record = ScrollDataManager.getInstance().getPreviousRoom();
                if (record != null) {
                    record.leaveRoom();
                }
                ScrollDataManager.getInstance().requestMoreRooms();
            } else {
                ScrollDataManager.logInfo("向下滑，不请求上下滑房间,当前房间 " + ScrollDataManager.getInstance().getLastIndex());
                RecommendLiveRecord record = ScrollDataManager.getInstance().getNextRoom();
                if (record != null) {
                    record.leaveRoom();
                }
            }
            RecommendLiveRecord liveRecord = currentLiveRecord;
            if (liveRecord == null) {
                ToastUtil.showDebug("onPageScrollStateChanged mCurrentLiveRecord null ");
            } else {
                liveRecord.enterRoom();
                lastPageIndex = currentItem;
                RoomLoadPerformanceStatistic statistic = RoomLoadPerformanceStatistic.getInstance();
                RecommendLiveRecord record = currentLiveRecord;
                int bizType = record.bizType;
                statistic.recordRoomJoin(bizType, bizType == 10000 ? record.getLiveId() : record.getRelativeRoomId());
                ScrollDataManager.logInfo("addCurrentRoomFragment");
                RecommendInfo info = new RecommendInfo().setBizType(roomType).setRoomId(scrollRoomId)
                        .setLiveId(currentLiveId).setPlaySource(playSource).setRecSrc(recSrc)
                        .setRecContent(recContent).setRecTrack(recTrack).setLiveAdCid(liveAdCid).setEnterType(1);
                RoomCoreLogger.logError("onPageScrollStateChanged isBackPressed:" + isBackPressed + ": RoomCoreIntent:" + info);
                // The room core enters first, then the fragment is shown, so the fragment finds
                // its core state ready.
                RoomCoreManager.getInstance().enterRoom(info);
                liveAdCid = null;
                // 从其他页面预加载的视频房间首次进入时，等首帧渲染后再添加房间
                if (isPreloadedFromOtherPage && pendingFirstLoad && previewRoomType == 4) {
                    addCurrentRoomFragmentAfterRender();
                } else {
                    showCurrentRoomFragment();
                }
                BaseScrollRoomFragment roomFragment = currentRoomFragment;
                if (roomFragment != null) {
                    RecommendLiveRecord current = currentLiveRecord;
                    if (current != null) {
                        roomFragment.setRecommendRecord(current);
                    }
                }
                int index = pendingScrollIndex;
                if (index >= 0) {
                    // The jump left by onPageSelected is posted, so it runs after this callback
                    // instead of re-entering it.
                    TaskScheduler.postMain(() -> jumpToPage(index));
                    pendingScrollIndex = -1;
                }
            }
        }
        isPageIdle = state == 0;
        BaseScrollRoomFragment roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            roomFragment.onPageScrollStateChanged(state);
        }
        if (state == 1) {
            // A drag start closes all floating popups positioned over the room.
            PopupPositioner.getInstance().dismissAll();
        }
        scrollState = state;
        LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑时机-",
                "onPageScrollStateChanged-mCurrentPageIndex:" + currentPageIndex + "  ");
        Logger.d(TAG, "onPageScrollStateChanged state " + state);
        if (state == 1) {
            isScrollDragging = true;
            LiveCommonUtils2.LiveLog.logInfoWithTag("viewpager测试：", "isScrollDrag = true;");
        } else if (state == 0) {
            isScrollDragging = false;
            LiveCommonUtils2.LiveLog.logInfoWithTag("viewpager测试：", "isScrollDrag = false;");
        }
        onPageStateRefresh();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        BaseScrollRoomFragment roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            roomFragment.onPageScrolled(position, offset, offsetPixels);
        }
        resetAutoScrollTask(position, offset, offsetPixels);
    }

    /**
     * Makes the record at the new position current and prepares playback for it. A selection with
     * the same record and index returns early. After the first load it hides the video view and
     * stops a player that does not play this room, then starts an audio or video preload when the
     * record carries a URL. Finally it removes a remembered ended room.
     */
    @Override
    public void onPageSelected(int position) {
        ScrollDataManager.logInfo("onPageSelected mCurrentPageIndex " + currentPageIndex + " position " + position);
        // The list must point at the new index before getRoomAt returns its record.
        ScrollDataManager.getInstance().selectIndex(position);
        RecommendLiveRecord record = ScrollDataManager.getInstance().getRoomAt();
        if (record != null && record == currentLiveRecord && position == currentPageIndex) {
            logDebug("onPageSelected 位置和场次未变化，不刷新");
            return;
        }
        trackPageSlip(position);
        // A new selection cancels any wait for a rendered frame from the previous page.
        addFragmentPending = false;
        if (addFragmentRunnable != null) {
            TaskScheduler.mainHandler().removeCallbacks(addFragmentRunnable);
            addFragmentRunnable = null;
        }
        RecommendLiveRecord previousRecord = currentLiveRecord;
        currentLiveRecord = record;
        logAutoScroll("onPageSelected mCurrentPageIndex " + currentPageIndex + " position " + position + " adapter "
                + ScrollDataManager.getInstance().getRoomList());
        logDebug("onPageSelected mCurrentPageIndex " + currentPageIndex + " position " + position + "  adapterList "
                + ScrollDataManager.getInstance().getRoomList());
        RecommendLiveRecord newRecord = currentLiveRecord;
        if (newRecord == null) {
            LiveXdcsReporter.postXdcsLog(TAG, "onPageSelected mCurrentLiveRecord = null");
            return;
        }
        BaseScrollRoomFragment roomFragment = currentRoomFragment;
        if (roomFragment != null) {
            try {
                roomFragment.onRecordChanged(newRecord, previousRecord);
            } catch (Exception e1) {
                ToastUtil.showDebug("beforeSwitchRoom " + e1);
            }
        }
        // The index is compared before currentPageIndex is updated. A move up or down is tracked
        // unless the record is the entry record, which only loses its entry flag; re-selecting the
        // same index marks the back-room state as new.
        int pageIndex = currentPageIndex;
        if (position < pageIndex) {
            scrollDirection = -1;
            RecommendLiveRecord current = currentLiveRecord;
            if (!current.isInitRecord) {
                FeedTracker.trackSlideRoom(true, playSource, ScrollDataManager.getInstance().getRoomAt());
            } else {
                current.isInitRecord = false;
            }
            BackRoomManager.getInstance().setNew(false);
            Logger.i(TAG, "上下滑时机-onPageSelected-向上");
        } else if (position > pageIndex) {
            scrollDirection = 1;
            RecommendLiveRecord current = currentLiveRecord;
            if (!current.isInitRecord) {
                FeedTracker.trackSlideRoom(false, playSource, ScrollDataManager.getInstance().getRoomAt());
            } else {
                current.isInitRecord = false;
            }
            BackRoomManager.getInstance().setNew(false);
            Logger.i(TAG, "上下滑时机-onPageSelected-向下");
        } else {
            BackRoomManager.getInstance().setNew(true);
            RecommendLiveRecord current = currentLiveRecord;
            if (current.isInitRecord) {
                current.isInitRecord = false;
            }
        }
        if (isFeedHomeMode) {
            FeedTracker.trackSelectFeed(currentLiveRecord);
        }
        RecommendLiveRecord current = currentLiveRecord;
        if (current != null) {
            scrollRoomId = current.roomId;
            currentLiveId = current.liveId;
            roomType = current.bizType;
            recTrack = current.recTrack;
            recSrc = current.recSrc;
            recContent = current.recContent;
            // After the first load, selection resets playback: the shared video view is hidden and
            // detached, and the live player stops unless it already plays this room or live.
            if (!pendingFirstLoad) {
                PerformanceStatistic.getSharedInstance().setPageEnterTime(System.currentTimeMillis());
                PerformanceStatistic.getSharedInstance().setScrolling(true);
                View view = videoView;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    videoView.setVisibility(View.GONE);
                }
                LiveVideoPlayerManager.getInstance().removePlayerView(videoView);
                if (!LiveMediaPlayerManager.getInstance().isPlayingRoom(scrollRoomId)
                        && !LiveMediaPlayerManager.getInstance().isPlayingLive(currentLiveId)) {
                    LiveRoomStarter.stopLiveMediaPlayer();
                } else if (Logger.isDebug) {
                    Logger.logToFile("zhangsan--preload" + Log.getStackTraceString(new Throwable()));
                }
                PreloadPlayerManager2.getShared().setScrollSwitching(true);
            }
            // A record with neither a plain nor an encrypted URL cannot be preloaded here, so the
            // fragment handles the move through onScrollOffset; types 4 and 10000 use the video
            // view, others audio.
            if (TextUtils.isEmpty(currentLiveRecord.playUrl) && TextUtils.isEmpty(currentLiveRecord.playUrlEncrypt)) {
                BaseScrollRoomFragment scrollFragment = currentRoomFragment;
                if (scrollFragment != null) {
                    scrollFragment.onScrollOffset(scrollRoomId, currentLiveId);
                }
            } else {
                int bizType = currentLiveRecord.bizType;
                if (bizType != 4 && bizType != 10000) {
                    PreloadPlayerManager2.getShared().startAudioPreload(currentLiveRecord);
                } else {
                    ensureVideoView();
                    if (videoView != null) {
                        PreloadPlayerManager2.getShared().startPreloadWithView(currentLiveRecord, videoView, true);
                    }
                }
            }
        }
        Logger.i(TAG, "切换到新位置-onPageSelect position = " + position + "  roomRecord = " + currentLiveRecord);
        currentPageIndex = position;
        Logger.d(TAG, "onPageSelected " + position + " current roomId ");
        BaseScrollRoomFragment scrollFragment = currentRoomFragment;
        if (scrollFragment != null) {
            scrollFragment.onPageSelected(position);
        }
        if (lastLeaveRecord != null) {
            // Removes the room that last went off air. removeRoom returns the selected room's index
            // after the removal, so a valid index that differs from the selected position is kept
            // as a pending jump for the next idle state.
            int index = ScrollDataManager.getInstance().removeRoom(lastLeaveRecord);
            lastLeaveRecord = null;
            if (index >= 0 && index != position) {
                pendingScrollIndex = index;
            }
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑时机-", "onPageSelected-mCurrentPageIndex:" + currentPageIndex);
        boolean firstLoad = pendingFirstLoad;
        // A user drag after the first load marks that the next matching detail should request a
        // surprise.
        if (!firstLoad && isScrollDragging) {
            isScrollNext = true;
        }
        onPageSelectedHook(position, firstLoad, isScrollDragging, currentLiveRecord,
                ScrollDataManager.getInstance().getNextRoom());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The main activity hides its play fragment while this page is shown.
     */
    public void hideMainPlayFragment() {
        try {
            Activity currentActivity = this.mActivity;
            if (currentActivity instanceof MainActivity) {
                MainActivity activity = (MainActivity) currentActivity;
                activity.getCurrentFragmentInManage();
                activity.hidePlayFragment(this);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The adapter must exist before the data listener runs, since list changes can trigger
     * selection work on the pager.
     */
    protected void initAdapter() {
        (pageAdapter = new RecyclingPagerAdapter()).setItemInstantiatedListener(this);
        viewPager.setAdapter(pageAdapter);
        if (roomFragmentCallback == null) {
            roomFragmentCallback = new WeakFragmentCallback(new WeakReference<>(this));
        }
        ScrollDataManager.getInstance().addDataListener(roomFragmentCallback);
    }

    protected void onPageStateRefresh() {}

    /**
     * Creates the shared video view on first use, hidden, with MATCH_PARENT width, WRAP_CONTENT
     * height and aspect ratio 1 inside loadLayout. Later calls only raise it above the pager,
     * which initViewPager adds after it.
     */
    protected void ensureVideoView() {
        if (canUpdateUi() && mActivity != null) {
            View view = videoView;
            if (view == null) {
                if (HarmonyOsDetector.checkHarmonyOs()) {
                    // The surface flag passed to the view is true when the config value is 0, and
                    // on that branch also when the OS version is below 4.
                    int surfaceType = ConfigCenterImpl.getInstance().getIntOrDefault("live", "harmony_surface_type", 0);
                    videoView = new XmPlayerVideoView(mActivity,
                            surfaceType == 0 || !HarmonyOsDetector.isHmosVersionAtLeast4());
                } else {
                    int surfaceType = ConfigCenterImpl.getInstance().getIntOrDefault("live", "android_surface_type", 0);
                    videoView = new XmPlayerVideoView(mActivity, surfaceType == 0);
                }
                videoView.setVisibility(View.GONE);
                loadLayout.addView(videoView, new FrameLayout.LayoutParams(-1, -2));
                videoView.setAspectRatio(1);
                return;
            }
            view.bringToFront();
        }
    }

    @Override
    public boolean canInterceptTouchDown() {
        // Touch-down is intercepted only while the fragment shows video full screen.
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        if (roomFragment != null && loadLayout != null) {
            return roomFragment.isFullscreenVideo();
        }
        return false;
    }

    /**
     * Builds the pager inside loadLayout, raises an existing video view above it and wires the
     * data pool, scroll listener and fling listener. An offscreen limit of 0 keeps only the
     * selected page instantiated, so addFragmentView can find the container of the current item.
     */
    protected void initViewPager() {
        LiveScrollViewPager pager = viewPager = new LiveScrollViewPager(getActivity());
        loadLayout.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        View view = videoView;
        if (view != null) {
            view.bringToFront();
        }
        viewPager.setHorizontalGestureStartPositionPercent(0.2F);
        viewPager.addPageChangeListener(this);
        viewPager.setScrollSlowlyListener(this);
        viewPager.setEnableVelocityTracker(true);
        viewPager.setTouchScrollPageOffset(0.5F);
        viewPager.setOffscreenPageLimit(0);
        new OvershootScroller(getContext(), new OvershootInterpolator(1.0F)).start(600);
        viewPager.setScrollDataPool(new LiveScrollViewPager.ScrollDataPool() {
            @Override
            public boolean isDisabled() {
                BaseRoomFragment<?> roomFragment = ScrollSupportFragment.this.currentRoomFragment;
                // An audio-only fragment blocks vertical scrolling whatever the container flag
                // says.
                if (roomFragment != null && roomFragment.isAudioOnly()) {
                    Log2.info(TAG, "上下滑拦截");
                    return true;
                }
                return ScrollSupportFragment.this.noScrollFlag;
            }

            @Override
            public boolean isScrollBlocked() {
                // Scrolling is blocked while video plays faster than 1.0x.
                return LiveVideoPlayerManager.getInstance().getSpeed() > 1.0F;
            }

            @Override
            public boolean isEmpty() {
                int count = ScrollDataManager.getInstance().getRoomCount();
                boolean empty = true;
                // Fewer than two rooms counts as empty; for example, a count of 1 blocks
                // scrolling.
                if (count > 1) {
                    empty = false;
                }
                if (empty) {
                    Logger.e(TAG, "cannot scroll,no more live");
                }
                return empty;
            }

            @Override
            public boolean isWaiting() {
                return ScrollSupportFragment.this.addFragmentPending;
            }

            @Override
            public boolean canScrollDirection(boolean isScrollUp) {
                return ScrollSupportFragment.this.handleScrollBeyondEdge(isScrollUp);
            }

            @Override
            public boolean canDragBy(float offset) {
                return ScrollSupportFragment.this.canHorizontalSlide(offset);
            }
        });
        viewPager.setScrollListener(new LiveScrollViewPager.ScrollListener() {
            @Override
            public boolean onTouchEnd() {
                // Lifting a finger fetches more rooms, snaps a partial offset to the page edge and
                // unfreezes scrolling unless the container flag holds it.
                ScrollDataManager.getInstance().requestMoreRooms();
                ScrollSupportFragment.this.alignScrollOffset();
                if (!ScrollSupportFragment.this.noScrollFlag) {
                    ScrollSupportFragment.this.viewPager.setNoScroll(false);
                }
                return false;
            }

            @Override
            public void onDragUp() {
                ScrollSupportFragment.this.onScrollDragStart();
            }

            @Override
            public void onDragLeft() {
                LiveCommonUtils2.LiveLog.logInfoWithTag("onScrollLeft", "stopTipAnim");
                ScrollSupportFragment.this.onScrollLeftTip();
            }

            @Override
            public void onDragRight() {
                LiveCommonUtils2.LiveLog.logInfoWithTag("onScrollRight", "stopTipAnim");
                ScrollSupportFragment.this.onScrollRightTip();
            }

            @Override
            public void onDragDown() {
                ScrollSupportFragment.this.onScrollEndHook();
            }
        });
        // The pager starts with the container's current freeze state.
        viewPager.setNoScroll(noScrollFlag);
        viewPager.setFlingListener(new LiveScrollViewPager.FlingListener() {
            @Override
            public void onFlingPrevious() {
                BaseRoomFragment<?> roomFragment = ScrollSupportFragment.this.currentRoomFragment;
                if (roomFragment != null) {
                    roomFragment.onFlingToPrevious();
                }
            }

            @Override
            public void onFlingNext() {
                BaseRoomFragment<?> roomFragment = ScrollSupportFragment.this.currentRoomFragment;
                if (roomFragment != null) {
                    roomFragment.handleSlipGesture();
                }
            }
        });
    }

    public boolean isBackPressedFlag() {
        return isBackPressed;
    }

    /**
     * Only code 2930 for the current room acts: the entry room shows the message and closes the
     * page, while any other room is skipped without finishing.
     */
    @Override
    public void onRoomDetailFailed(long roomId, int status, int code, String message) {
        if (canUpdateUi()) {
            logInfo("房间详情获取失败=" + currentLiveRecord + ",code " + code + ",message " + message);
            if (canUpdateUi()) {
                RecommendLiveRecord record = currentLiveRecord;
                if (record != null && record.roomId == roomId && code == 2930) {
                    if (initRoomId == roomId) {
                        ToastUtil.showToast(message);
                        finishFragment();
                        return;
                    }
                    goNextRoomOrFinish(false);
                }
            }
        }
    }

    /**
     * Types 1 and 4 match by room id against a record of type 1 or 4, so a swap between them still
     * matches. Type 5 matches by type and room id, type 10000 by type and live id; anything else
     * never matches.
     */
    protected boolean isDetailMatchCurrentRoom(ILiveRoomDetail detail) {
        if (detail != null && currentLiveRecord != null) {
            if (detail.getRoomBizType() != 1 && detail.getRoomBizType() != 4) {
                if (detail.getRoomBizType() == 5) {
                    return detail.getRoomBizType() == currentLiveRecord.bizType
                            && detail.getRoomId() == currentLiveRecord.roomId;
                }
                return detail.getRoomBizType() == 10000 && detail.getLiveId() == currentLiveRecord.liveId
                        && detail.getRoomBizType() == currentLiveRecord.bizType;
            }
            int bizType = currentLiveRecord.bizType;
            if ((bizType == 1 || bizType == 4) && detail.getRoomId() == currentLiveRecord.roomId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canInterceptVertical() {
        return false;
    }

    protected boolean isAutoScrollDisabled() {
        return false;
    }

    protected boolean isFromFeedHome() {
        return fromLiveFeedHome;
    }

    /**
     * Builds the root layout that holds the pager. The horizontal drawer margin is a share of the
     * screen width, clamped to 20–100 %: a config of 10 gives 20 and 150 gives 100, so 20 % of a
     * 1080 px screen is 216 px.
     */
    @Override
    protected View createContainerView(ViewGroup group) {
        Context context = ActivityContextHelper.getContextOrApp(BaseApplication.getMainActivity());
        RoomLoadLayout layout = new RoomLoadLayout(context);
        int slidePercent = 20;
        int configPercent = LiveSettingManager.getIntConfig("live_left_slide_percent", 20);
        if (configPercent >= 20) {
            slidePercent = configPercent;
        }
        if (slidePercent > 100) {
            slidePercent = 100;
        }
        int minDrawerMargin = (int) (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
                * (slidePercent / 100.0F));
        logDebug("getIntConfig " + slidePercent + " setMinDrawerMargin " + minDrawerMargin);
        layout.setMinDrawerMargin(minDrawerMargin);
        layout.setHorizonSlideListener(this);
        layout.setSlideInterceptor(this);
        loadLayout = layout;
        OpenRoomAnimationManager.getSharedInstance().bindContainer(loadLayout, null);
        return loadLayout;
    }

    // 连麦或排麦中禁止上下滑；排麦时先确认离开麦序再切换
    public boolean handleScrollBeyondEdge(boolean isScrollUp) {
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        if (roomFragment == null) {
            return false;
        }
        // While slide-enabled, any vertical move freezes the pager and is consumed.
        if (roomFragment.isSlideEnabled()) {
            viewPager.setNoScroll(true);
            return true;
        }
        // In the audio-allowed state the move is consumed as well; with a room core, the jump
        // helper either leaves the mic and moves (next when scrolling up) or re-enables scrolling.
        if (currentRoomFragment.isAudioAllowed()) {
            viewPager.setNoScroll(true);
            if (currentRoomFragment.getRoomCore() != null) {
                RoomCoreJumpHelper.switchRoom(() -> switchAfterMicWaiting(isScrollUp), () -> enableViewPagerScroll(),
                        true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDetailLoaded(ILiveRoomDetail roomDetail) {
        if (roomDetail != null && currentLiveRecord != null && canUpdateUi()) {
            if (!isDetailMatchCurrentRoom(roomDetail)) {
                logDebug("onDetailRequestSuccess,but is not currentRoomRecordDetail ");
                ToastUtil.showDebug("onDetailRequestSuccess,but is not currentRoomRecordDetail");
                return;
            }
            if (isScrollNext) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("viewpager测试：", "postScrollAction");
                postScrollAction();
                isScrollNext = false;
                LiveCommonUtils2.LiveLog.logInfoWithTag("viewpager测试：", "isScrollNext = false;");
            }
            logInfo("房间详情获取成功 " + currentLiveRecord + ",detail " + roomDetail);
            if (!noScrollFlag) {
                viewPager.setNoScroll(false);
            }
            logAutoScroll("mCurrentLiveRecord " + currentLiveRecord);
            autoGoToNextRoom((BaseRoomDetail) roomDetail);
            currentRoomDetail = roomDetail;
        }
    }

    public boolean isCurrentRoomPlaying() {
        BaseRoomFragment<?> roomFragment = currentRoomFragment;
        // True only while the fragment reports its recommended live view as visible.
        return roomFragment != null && roomFragment.isRecommendLiveVisible();
    }

    /**
     * ArrayMap whose put reports a failure as a debug crash and returns null instead of throwing.
     */
    protected static class SafeArrayMap<K, V> extends ArrayMap<K, V> {
        @Override
        @Nullable
        public V put(K key, V value) {
            try {
                return super.put(key, value);
            } catch (Exception e1) {
                LiveCommonUtils2.throwDebugCrash("" + e1);
                if (Logger.isDebug) {
                    ToastUtil.showDebug("ArrayMap put error 了");
                }
                return null;
            }
        }
    }

    /**
     * Forwards list events to the host through a weak reference; an event arriving after the host
     * is collected is dropped. An exhausted feed is treated as a list change.
     */
    public static class WeakFragmentCallback implements ScrollDataManager.ScrollDataListener {
        WeakReference<ScrollSupportFragment> fragmentRef;

        public WeakFragmentCallback(WeakReference<ScrollSupportFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void onPositionSelected(int position) {
            Reference<ScrollSupportFragment> reference = fragmentRef;
            if (reference != null && reference.get() != null) {
                fragmentRef.get().onPositionSelected(position);
            }
        }

        @Override
        public void onFeedActivated() {
            Reference<ScrollSupportFragment> reference = fragmentRef;
            if (reference != null && reference.get() != null) {
                fragmentRef.get().onFeedActivated();
            }
        }

        @Override
        public void onFeedExhausted() {
            Reference<ScrollSupportFragment> reference = fragmentRef;
            if (reference != null && reference.get() != null) {
                fragmentRef.get().onPoolChanged();
            }
        }
    }

    /**
     * A cached room fragment with its type key and root view; the view is filled in by the
     * view-created callback and reused when the same fragment switches room in place.
     */
    public static class TypeFragmentRecord {
        private BaseRoomFragment<?> fragment;
        private String type;
        private View fragmentView;
        public int roomBizType;

        static String getType(TypeFragmentRecord record) {
            return record.type;
        }

        static BaseRoomFragment getFragment(TypeFragmentRecord record) {
            return record.fragment;
        }

        static View getFragmentView(TypeFragmentRecord record) {
            return record.fragmentView;
        }

        static void setType(TypeFragmentRecord record, String type) {
            record.type = type;
        }

        static void setFragment(TypeFragmentRecord record, BaseRoomFragment fragment) {
            record.fragment = fragment;
        }

        static void setFragmentView(TypeFragmentRecord record, View fragmentView) {
            record.fragmentView = fragmentView;
        }

        @Override
        @NonNull
        public String toString() {
            return "TypeFragmentRecord{mFragment=" + fragment + ", type=" + type + ", mFragmentView=" + fragmentView + "}";
        }
    }

    // 关播保活房间延迟后自动滑到下一个房间
    private class AutoScrollTask implements Runnable {
        /**
         * Set by keepStopRoomThenScroll or a drag so that an already posted task does nothing when
         * it runs.
         */
        private boolean cancelled;
        ILiveRoomDetail detail;

        public AutoScrollTask(ILiveRoomDetail detail) {
            this.detail = detail;
        }

        @Override
        public void run() {
            if (!cancelled && ScrollSupportFragment.this.canUpdateUi()) {
                ScrollSupportFragment.this.logDebug("autoGoToNextRoomMeetSomeCondition AutoScrollToNextRoomTask run ");
                ScrollSupportFragment host = ScrollSupportFragment.this;
                // The page may finish only when the ended room is not the entry room; no toast is
                // shown, since the delayed-scroll toast came first.
                host.goNextRoomWithToast(host.initRoomId != detail.getRoomId(), false);
            }
        }
    }
}
