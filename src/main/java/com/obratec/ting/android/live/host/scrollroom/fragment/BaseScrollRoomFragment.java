/*
 * Base fragment for one room page held in a scrolling room container. On attach it caches a
 * LiveRoomStateView parent as the scroll host, and many queries delegate to that host or report
 * false when it is absent. It records pager scroll state, sends open and close events for
 * getRoomId() to a RoomCallback, and resolves a RoomCore either from an explicit binding or from
 * RoomCoreManager by business id. Room-core callbacks and lifecycle methods here only log, leaving
 * real handling to subclasses.
 */
package com.obratec.ting.android.live.host.scrollroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.viewpager.PageChangeListener;
import com.obratec.ting.android.live.host.fragment.room.BaseLiveFragment;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;

import app.live.callback2.ChatRoomListener;
import app.live.room.RoomCore;
import app.live.room.RoomCoreHolder;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;
import app.live.room.RoomCoreSource;
import app.live.room.LiveRoomPlayDispatcher;
import app.stats2.ToastUtil;
import app.callback7.ReadyListener;
import scrollroom.ScrollListener;
import scrollroom.RoomCallback;

import live.room.ui.LiveRoomStateView;

public abstract class BaseScrollRoomFragment extends BaseLiveFragment implements ChatRoomListener, RoomCoreHolder, PageChangeListener {
    public boolean selected;
    /**
     * Set while the page only reloads its room detail; the scroll container then skips its
     * end-of-live handling.
     */
    public boolean isOnlyRefreshRoomDetail;
    // 0 is the idle scroll state
    protected int scrollState = 0;
    /**
     * Receives open and close events; while null, sendRoomOpen and sendRoomClose send nothing.
     */
    protected RoomCallback roomCallback;
    /**
     * While true, canUpdateUi reports false even when the base class would allow updates.
     */
    protected boolean uiBlocked;
    protected ScrollListener scrollListener;
    /**
     * Set only in onAttach(Activity) when the parent fragment is a LiveRoomStateView; otherwise it
     * stays null and host-backed methods become no-ops or return false.
     */
    protected LiveRoomStateView scrollHost;
    private RecommendLiveRecord recommendRecord;
    private boolean guideShown;
    /**
     * An explicitly bound core; when non-null it takes priority over the lookup in getRoomCore.
     */
    private RoomCoreSource roomCore;

    public boolean isScrollable() {
        return true;
    }

    public RecommendLiveRecord getRecommendRecord() {
        return recommendRecord;
    }

    public LiveRoomStateView getScrollHost() {
        return scrollHost;
    }

    public void notifyScrollHost(String simpleName, boolean isScrollIdle, boolean isPageSelected) {
        if (this.scrollHost != null) {
            this.scrollHost.onChildStateChanged(simpleName, isScrollIdle, isPageSelected);
        }
    }

    /**
     * Only a LiveScrollFragment parent is asked; no parent or any other parent type gives false.
     */
    public boolean isParentScrollable() {
        if (getParentFragment() instanceof LiveScrollFragment) {
            return ((LiveScrollFragment) getParentFragment()).canScroll();
        }
        return false;
    }

    /**
     * scrollState holds the raw value last passed to onPageScrollStateChanged, so any nonzero
     * state, e.g. 2, counts as not idle.
     */
    protected boolean isScrollIdle() {
        return scrollState == 0;
    }

    public boolean isGuideShown() {
        return guideShown;
    }

    public boolean isUiBlocked() {
        return uiBlocked;
    }

    @Override
    public void setRoomCore(@Nullable RoomCoreSource roomCore) {
        this.roomCore = roomCore;
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + " bindRoomCore " + roomCore);
    }

    /**
     * These room-core callbacks only log under room-core event labels; subclasses override them to
     * react.
     */
    @Override
    public void onReconnecting() {
        logInfo(" onRoomCoreJoinImSuccess ");
    }

    public boolean isHostPlaying() {
        return scrollHost != null && scrollHost.isPlaying();
    }

    protected void logLifecycle(String metalName) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("BaseScrollRoomFragment", getClass().getSimpleName() + ":" + metalName);
    }

    protected void sendRoomOpen() {
        if (roomCallback != null) {
            // Passes the current room id with event code 0x1; sendRoomClose uses 0x9 for the same
            // room.
            roomCallback.onRoomEvent(getRoomId(), 0x1);
        }
    }

    protected void sendRoomClose() {
        if (roomCallback != null) {
            roomCallback.onRoomEvent(getRoomId(), 0x9);
        }
    }

    public void onScrollOffset(long offset, long direction) {

    }

    public void onIxtaNoFinished() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("上下滑", "onIxtaNoAnimationFinished()");
    }

    public void clearScrollListener() {
        scrollListener = null;
    }

    protected void logInfo(String info) {
        RoomCoreLogger.logDebugNullable(getClass().getSimpleName() + ":" + info);
    }

    public boolean isHostFlagSet() {
        if (scrollHost != null) {
            return scrollHost.isFlagSet();
        }
        return false;
    }

    @Override
    public void onError2(int code, @Nullable String errMsg) {
        logWarning(" onRoomCoreJoinImError code " + code + " msg " + errMsg);
    }

    @Override
    public void onRoomChanged(int fastCalls, long newRoomId, long oldRoomId) {
        logInfo(" onRoomCoreCleanBeforeEnterNewRoom ");
    }

    public void setRecommendRecord(RecommendLiveRecord recommendRecord) {
        this.recommendRecord = recommendRecord;
    }

    public void setRoomCallback(RoomCallback roomCallback) {
        this.roomCallback = roomCallback;
    }

    /**
     * Adding hashCode separates log lines from two live instances of the same subclass, such as
     * adjacent pages.
     */
    protected void logDebugWithHash(String msg) {
        RoomCoreLogger.logDefault(getClass().getSimpleName() + ":hash:" + hashCode() + ":" + msg);
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    @Override
    public void onCoreReady(@NonNull RoomCore roomCore) {

    }

    public void setUiBlocked(boolean uiBlocked) {
        this.uiBlocked = uiBlocked;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setHostPosition(int position) {
        if (scrollHost != null) {
            scrollHost.setPosition(position);
        }
    }

    /**
     * Both conditions must hold: the base class must allow updates and this page must not be
     * blocked.
     */
    @Override
    public boolean canUpdateUi() {
        return super.canUpdateUi() && !isUiBlocked();
    }

    @Override
    protected boolean darkStatusBar() {
        return false;
    }

    /**
     * Under a ScrollSupportFragment parent the listener fires at once on the calling thread
     * instead of going through the base implementation.
     */
    @Override
    public void doAfterAnimation(ReadyListener readyListener) {
        if (getParentFragment() instanceof ScrollSupportFragment) {
            readyListener.onReady();
        } else {
            super.doAfterAnimation(readyListener);
        }
    }

    /**
     * The bound core wins; otherwise RoomCoreManager is queried on every call and the result is
     * not stored in the field, because the local variable shadows it.
     */
    @Override
    @Nullable
    public RoomCoreSource getRoomCore() {
        if (roomCore != null) {
            return roomCore;
        }

        // Fall back to the core registered for this business type
        LiveRoomPlayDispatcher roomCore = RoomCoreManager.getCoreByBizType(getBusinessId());
        // A failed lookup shows a debug toast and logs the caller's stack trace, then still
        // returns null, so callers must handle null.
        if (roomCore == null) {
            ToastUtil.showDebug(getClass().getSimpleName() + " getRoomCore()  null ");
            RoomCoreLogger.logDefault(getClass().getSimpleName() + "getRoomCore: " + Log.getStackTraceString(new Throwable()));
        }
        return roomCore;
    }

    /**
     * Warnings are written through the error-level logger.
     */
    protected void logWarning(String info) {
        RoomCoreLogger.logError(getClass().getSimpleName() + ":" + info);
    }

    @Override
    public void onJoinFailed(long roomId, int code, @Nullable String errMsg) {
        logWarning(" RoomCore onRoomCoreDetailError code " + code + " msg " + errMsg);
    }

    /**
     * Reads the host's own scroll flag, unlike isParentScrollable, which asks a LiveScrollFragment
     * parent.
     */
    public boolean isHostScrollable() {
        return getScrollHost() != null && getScrollHost().isScrollEnabled();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logLifecycle("onAttach ac");
        // Only a LiveRoomStateView parent is captured; onAttach(Context) below only logs and never
        // sets the host.
        if (getParentFragment() instanceof LiveRoomStateView) {
            this.scrollHost = (LiveRoomStateView) getParentFragment();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        logLifecycle("onMyResume");
    }

    /**
     * Used by getRoomCore to find the registered core when none is bound.
     */
    @Override
    public abstract int getBusinessId();

    /**
     * The room id sent with each open and close event.
     */
    public abstract long getRoomId();

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored without checks; isScrollIdle treats only 0 as idle.
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("onViewCreated");
    }

    @Override
    public void onRoomDetail(@Nullable BaseRoomDetail detail) {
        logInfo(" RoomCore onRoomCoreDetailSuccess");
    }

    /**
     * Empty hook; the old record is non-null while the new one may be null.
     */
    public void onRecordChanged(@NonNull RecommendLiveRecord oldRecord, @Nullable RecommendLiveRecord record) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("onAttach co");
    }
}
