/*
 * Runs the live home list: it loads pages of room records per category into the shared recordList
 * and keeps a group of top cards above them in a fixed order. Record loads from loadData, auto
 * refresh, pull-to-refresh, load-more and channel switches go through loadRecordList;
 * HomeRecordCallback clears its single-flight flag and AnimationReadyCallback calls updateListUI.
 * Follow status, connection card and player control load separately, and the first two call
 * updateHomeHolders when they return. A web channel replaces the list tail with one web holder
 * until reloadChannelList and refreshLayoutPadding restore it. Login, broadcast and visibility
 * hooks set pending flags that run once the page shows.
 */
package com.obratec.ting.android.calravio.fragment.homepage;

import RM.DrameRo.SystemMsg;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.chat.message.LoginCallback;

import uihelper.AnimationHelper;

import app.async.TaskScheduler;

import broadcast.LocalBroadcastHelper;

import app.chat.convert.ChatMessageConverter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.apppush.PrivatePushDebugFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.ConfigChangeListener;
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager;
import com.obratec.ting.android.live.common.lib.utils.LiveAppChecker;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardEntryData;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;
import com.obratec.ting.android.live.host.fragment.debug.DebugItem;
import com.obratec.ting.android.live.host.fragment.debug.LiveDebugFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatSystemMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage;
import com.obratec.ting.android.calravio.adapter.home.HomeChannelHolder9160;
import com.obratec.ting.android.calravio.adapter.home.HomeRefreshListView;
import com.obratec.ting.android.calravio.adapter.home.TouchEventListener;
import com.obratec.ting.android.calravio.adapter.home.web.WebTabRegistry;
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttention;
import com.obratec.ting.android.calravio.data.model.anchor.LiveAnchorTodoListModel;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.data.model.home.LiveChannel;
import com.obratec.ting.android.calravio.data.model.home.LiveHomeBannerTabs;
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;

import app.core.ListenerRegistry;

import app.drabevan.debug.DebugHandler;

import app.live.debug.DebugManager;

import app.live.player3.PlayerControl;
import app.live.player3.RefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import app.liveurl.LiveUrls;

import login.LoginUtil;
import login.UserInfoManager;

import app.navigation.LiveUrlUtils;

import app.playback.LivePlayHelper;

import player.PlayerManager;

import app.net.callback2.RequestCallback;

import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;

import app.live.room.RoomCore;
import app.live.room.RoomCoreManager;

import app.room.listener.RoomCoreImDispatcher;

import app.router.BundleRouter;

import callback.ResultCallback;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.mediapath.DrabeVanViewUtil;

public class LiveHomePageFragment extends LiveHomePageUiFragment implements LoginCallback,
        AbsUserTrackFragment.AutoRefreshCallback, AnchorFollowManage.FollowChangeListener,
        ConfigChangeListener, RefreshListener {

    /**
     * Sent as the sign request parameter: onChannelSelected and onAutoRefresh set it to 2 for a
     * fresh first page, and onLoadMore sets it to 1 before asking for the next page.
     */
    protected int loadType = 2;

    /**
     * Auto-refresh timer. Leaving the page (pause or hidden hint) marks the refresh time and
     * coming back checks it; both are skipped while the web-channel flag set by
     * showH5ChannelInList is on.
     */
    private AbsUserTrackFragment.AutoRefreshTimer userTrackHelper;
    /**
     * Last list rendered by AnimationReadyCallback; reloadChannelList renders it again when the
     * list leaves a web channel.
     */
    private LiveAudioInfoHolderList homeList;
    /**
     * Set in onPause when another managed fragment is current or the top activity is not
     * MainActivity; onMyResume clears it.
     */
    private boolean hiddenByPage;

    /**
     * Category id that was current before the last onChannelSelected; reloadChannelList renders
     * homeList under this id.
     */
    private int previousChannelId;
    /**
     * Player control built by initHomeDataLoader, and only outside a view pager. Visibility hooks
     * resume or pause it, a touch on the list hides it, and its showing and loading state decides
     * where the mine entry sits.
     */
    private PlayerControl homeDataLoader;

    /**
     * References to top holders that also sit inside recordList, with item types 4, 8, 7 and 3;
     * updateHomeHolders finds, reorders or removes them, and null means that card is absent.
     */
    LiveAudioInfoHolderList.LiveRecordHolder followHolder, connectionHolder, bannerHolder, channelHolder;
    /**
     * Latest connection card from loadConnectionCard, null after an error; updateHomeHolders shows
     * the card only when it is flagged to show and has users.
     */
    private Home1v1CardEntryData connectionCardData;
    /**
     * Channel stored at the end of onChannelSelected; resetChannelState clears it.
     */
    private LiveChannel currentChannel;
    /**
     * Set by sortChangeReceiver. onFragmentVisibleChange reloads the follow module and clears it
     * once the page is visible and the user is logged in.
     */
    private boolean pendingFollowRefresh;
    /**
     * Floating mine entry, created and removed by updateMineEnterView according to the
     * anchor-entrance channel.
     */
    private LiveHomeMineEnterView mineEnterView;
    private boolean hasCreated;
    /**
     * Set in loadData; HomeRecordCallback logs the time elapsed since then when a response
     * arrives.
     */
    private long loadStartTime = 0L;
    /**
     * Bottom padding of the inner list, saved by showH5ChannelInList before it zeroes that padding
     * and written back by refreshLayoutPadding. A value of 0 means nothing has been saved, and the
     * save happens only while it is 0.
     */
    private int savedFooterPadding = 0;

    /**
     * 刷新关注
     */
    private final BroadcastReceiver followRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!canUpdateUi()) {
                return;
            }
            // Acts only for a logged-in user and this exact action; registerFollowReceiver in
            // onCreate and unregisterFollowReceiver in onDestroy bound the receiver's lifetime.
            if (UserInfoManager.isLoggedIn()
                    && "com.obratec.ting.android.action.REFRESH_HOME_FOLLOW_MODULE".equals(intent.getAction())) {
                loadFollowModule();
            }
        }
    };

    private void registerFollowReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obratec.ting.android.action.REFRESH_HOME_FOLLOW_MODULE");
        LocalBroadcastHelper.getInstance(mContext)
                .registerReceiver(followRefreshReceiver, filter);
    }

    private void unregisterFollowReceiver() {
        LocalBroadcastHelper.getInstance(mContext).unregisterReceiver(followRefreshReceiver);
    }


    /**
     * Stays true until updateChannelSelection runs once without finding a mine channel.
     * onAutoRefresh and a page-1 render of category 10000 outside a view pager set it again, so
     * hideLoadingAndRefresh runs after the next channel update.
     */
    private boolean firstChannelLoad = true;

    /**
     * Package-level accessors used by HomeRecordCallback and AnimationReadyCallback, which are
     * separate classes and cannot read these private fields.
     */
    static long getLoadStartTime(LiveHomePageFragment fragment) {
        return fragment.loadStartTime;
    }

    static boolean isLoadReported(LiveHomePageFragment fragment) {
        return fragment.hasReportedLoad;
    }

    static void setLoadReported(LiveHomePageFragment fragment, boolean reported) {
        fragment.hasReportedLoad = reported;
    }

    static void setHomeList(LiveHomePageFragment fragment, LiveAudioInfoHolderList list) {
        fragment.homeList = list;
    }

    static void loadHomePopAfterLoad(LiveHomePageFragment fragment) {
        fragment.loadHomePop();
    }


    /**
     * Returns the page to the default category id 10000 with tab name 推荐. It unselects and drops
     * the channel list, clears currentChannel and flags a channel rebuild. If the web-channel flag
     * is on, refreshLayoutPadding first restores the list padding and footer.
     */
    private void resetChannelState() {
        if (recordList.liveChannels != null) {
            for (LiveChannel channel : recordList.liveChannels) {
                channel.setSelect(false);
            }
        }
        recordList.liveChannels = null;
        mCurrentLiveType = 10000;
        mTabName = "推荐";
        currentChannel = null;
        recordList.newChannelUpdateFromRefresh = true;
        if (isDialogShown()) {
            refreshLayoutPadding();
        }
        setDialogShown(false);
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModel) {
        // The actual reload waits until the page is visible, through mIsRefreshPending in
        // onFragmentVisibleChange.
        resetChannelState();
        //登录状态变化后，页面可见时刷新首页
        mIsRefreshPending = true;
        // Only the loaded path also asks for a new channel update; onLoginInfoUpdated does not.
        recordList.shouldUpdateNewChannel = true;

    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModel) {
        resetChannelState();
        //登录状态变化后，页面可见时刷新首页
        mIsRefreshPending = true;
    }

    /**
     * Builds a SystemMsg from the type and content, converts it, and returns the parsed payload
     * only when it is a CommonChatNewUserImMessage. A null message or any other payload is logged,
     * shown as a toast and yields null.
     */
    private CommonChatNewUserImMessage parseNewUserMessage(String content, int type) {
        CommonChatSystemMessage message = ChatMessageConverter.convertSystem(
                new SystemMsg(Long.valueOf(0L), Integer.valueOf(type), content));
        Object parsedData;
        if (message == null) {
            parsedData = null;
        } else {
            parsedData = message.mParsedData;
        }
        Logger.d("NewUserImMsgDebug", "parse sysMsgType=" + type
                + " mType=" + (message == null ? null : Integer.valueOf(message.mType))
                + " parsedData=" + parsedData);
        if (!(parsedData instanceof CommonChatNewUserImMessage)) {
            String error = "解析失败，mParsedData = " + parsedData;
            Logger.e("NewUserImMsgDebug", error);
            ToastUtil.showToast(error);
            return null;
        }
        return (CommonChatNewUserImMessage) parsedData;
    }

    /**
     * Debug path: a parsed message is passed to the IM dispatcher of the current room core.
     */
    private void pushNewUserMessage(String content, int type) {
        CommonChatNewUserImMessage message = parseNewUserMessage(content, type);
        if (message == null) {
            return;
        }
        RoomCore roomCore = RoomCoreManager.getInstance().getCurrentCore();
        RoomCoreImDispatcher componentHost;
        if (roomCore == null) {
            componentHost = null;
        } else {
            componentHost = roomCore.getImDispatcher();
        }
        // instanceof is also false for null, so with no current room only the toast is shown.
        if (!(componentHost instanceof RoomCoreImDispatcher)) {
            ToastUtil.showToast("当前不在直播间，无法验证内push展示");
            return;
        }
        componentHost.onNewUserIm(message);
        ToastUtil.showToast("已下发新用户私信提醒消息");
    }

    /**
     * Reports OK only when records exist, so an empty list keeps the page state already shown.
     */
    private void notifyLoadCompleted() {
        if (!isRecordEmpty()) {
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        }
    }


    /**
     * Floating image button that fades out while the list scrolls and fades back in after
     * scrolling stops. Only one alpha animator is kept at a time; clearAnimator detaches and drops
     * it when it ends or is cancelled, so the next fade can start. A click opens the LiveChannel
     * that updateMineEnterView stored under the framework_view_holder_data tag.
     */
    private static class LiveHomeMineEnterView extends AppCompatImageView
            implements View.OnClickListener, Animator.AnimatorListener,
            ValueAnimator.AnimatorUpdateListener {
        private ObjectAnimator animator;
        /**
         * Target visibility, not the current alpha; it starts true to match a view at full alpha.
         */
        private boolean visibleState = true;

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            setOnClickListener(this);
            Logger.d("live_home_mine_enter_view", "onAttachedToWindow");
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            Logger.d("live_home_mine_enter_view", "onDetachedFromWindow");
        }

        public LiveHomeMineEnterView(Context context) {
            super(context);
        }

        public LiveHomeMineEnterView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Acts only when the target state changes. Any pending show is removed first; hiding runs
         * at once and showing is posted 300 ms later. For example, IDLE posts a show, and a
         * TOUCH_SCROLL 100 ms later removes that post and runs the hide straight away.
         */
        protected void animateByScroll(int scrollState) {
            //滚动停止的时候展示
            boolean toVisible = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            if (visibleState == toVisible) {
                Logger.d("live_home_mine_enter_view", "animationMineEnterView 1");
                return;
            }
            Logger.d("live_home_mine_enter_view", "animationMineEnterView 2 " + toVisible);

            TaskScheduler.removeMain(showHideRunnable);
            visibleState = toVisible;
            if (visibleState) {
                TaskScheduler.postMainDelayed(showHideRunnable, 300L);
            } else {
                showHideRunnable.run();
            }
        }

        protected Runnable showHideRunnable = new Runnable() {
            @Override
            public void run() {
                // While a fade is running, this run returns without starting another one.
                if (animator != null) {
                    Logger.d("live_home_mine_enter_view", "objectAnimator not null " + visibleState);
                    return;
                }
                if (visibleState) {
                    if (getAlpha() >= 1.F) {
                        //已完全显示，不需要动画
                        return;
                    }
                    animator = AnimationHelper.alphaAnimator(LiveHomeMineEnterView.this, 0.F, 1.F);
                    Logger.d("live_home_mine_enter_view", " 停止滑动，开始显示动画  ");
                } else {
                    // Already fully transparent, so there is nothing to fade.
                    if (getAlpha() <= 0.F) {
                        return;
                    }
                    animator = AnimationHelper.alphaAnimator(LiveHomeMineEnterView.this, 1.F, 0.F);

                    Logger.d("live_home_mine_enter_view", " 开始滑动，开始隐藏动画  ");
                }
                animator.addListener(LiveHomeMineEnterView.this);
                animator.addUpdateListener(LiveHomeMineEnterView.this);
                animator.start();

                Logger.d("live_home_mine_enter_view", " run " + "animator stat " + visibleState);
            }
        };

        /**
         * Detaches this view from the animator and forgets it; called both on end and on cancel.
         */
        protected void clearAnimator() {
            if (animator != null) {
                animator.removeListener(this);
                animator.removeUpdateListener(this);
            }
            animator = null;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Logger.d("live_home_mine_enter_view", "onAnimationEnd ");
            clearAnimator();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Logger.d("live_home_mine_enter_view", "onAnimationCancel ");
            clearAnimator();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        }

        @Override
        public void onClick(View view) {
            if (getAlpha() <= 0.f) {
                // 处于动画隐藏的时候，禁止点击
                return;
            }
            new ZalviDorManager.TraceBuilder()
                    .click(55925)
                    .put("currPage", "liveAudio")
                    .createTrace();
            // Logged-out users are sent to the default login instead. Logged-in users follow the
            // stored channel's jump URL, and a missing tag does nothing.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(getContext());
            } else {
                Object tag = getTag(LiveViewIds.framework_view_holder_data);
                if (tag instanceof LiveChannel) {
                    LiveUrlUtils.routeScheme(((LiveChannel) tag).getJumpUrl());
                }
            }
        }

        @Override
        public void setTag(int key, Object tag) {
            super.setTag(key, tag);
        }

    }

    /**
     * 加载1v1连线卡片数据
     */
    private void loadConnectionCard() {
        try {
            // On success the card is stored and the top holders are rebuilt with an adapter
            // notify. On error the data is only cleared, and the holder goes away the next time
            // updateHomeHolders runs. Router exceptions are caught and printed.
            LiveRouter.getHomeAction().requestConnectionCard(new RequestCallback<Home1v1CardEntryData>() {
                @Override
                public void onSuccess(@Nullable Home1v1CardEntryData data) {
                    connectionCardData = data;
                    updateHomeHolders(false);
                }

                @Override
                public void onError(int code, String message) {
                    Logger.e("LiveHomePageFragment", code + message);
                    connectionCardData = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player control is created at most once and never inside a view pager; a creation
     * exception is swallowed and leaves it null. Every call reaches loadData on an existing
     * control, so each reloadAllData refreshes it.
     */
    private void initHomeDataLoader() {
        if (homeDataLoader == null && !mIsInViewPager) {
            try {
                homeDataLoader = LiveRouter.getHomeAction().createPlayerControl(this, false);
            } catch (Exception e) {
            }
        }
        if (homeDataLoader != null) {
            homeDataLoader.loadData();
        }
    }

    /**
     * Requests the pop only when the adapter has rows and the page is outside a view pager. It is
     * called after each render and on becoming visible or resumed, and router failures are caught.
     */
    private void loadHomePop() {
        try {
            //有数据了再弹窗
            if (adapter != null && adapter.getCount() > 0 && !mIsInViewPager) {
                Logger.i("LiveHomePageFragment", "直播首页 loadHomePop");
                LiveRouter.getHomeAction().loadPop(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The mine entry reacts only when the list can scroll. With room to scroll down, every state
     * is forwarded. At the bottom only IDLE is forwarded, so scroll attempts at the end do not
     * hide the entry, but it comes back when scrolling stops.
     */
    @Override
    public void onScrollStateChangedExtra(View view, int scrollState) {
        super.onScrollStateChangedExtra(view, scrollState);
        if (mineEnterView == null || listView == null
                || listView.getRefreshableView() == null) {
            return;
        }
        if (listView.getRefreshableView().canScrollVertically(1)
                || listView.getRefreshableView().canScrollVertically(-1)) {
            if (listView.getRefreshableView().canScrollVertically(1)
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                mineEnterView.animateByScroll(scrollState);
            }
        }
    }


    /**
     * Marks the channel whose id equals mCurrentLiveType as selected. It also takes the channel
     * flagged as anchor entrance (the last one if there are several) out of the tab list and hands
     * it to the floating mine entry. With no channel list the entry is removed. Because that
     * channel is removed, a later call on the same list finds none and leaves the entry as it is.
     */
    private void updateChannelSelection() {
        LiveChannel mine = null;
        if (recordList.liveChannels != null) {
            for (LiveChannel channel : recordList.liveChannels) {
                channel.setSelect(channel.getId() == mCurrentLiveType);
                if (channel.getAnchorEntrance()) {
                    mine = channel;
                }
            }
        } else {
            updateMineEnterView(null);
            return;
        }
        // hideLoadingAndRefresh runs whenever a mine channel is found, and otherwise only once
        // after firstChannelLoad was set.
        if (mine != null) {
            recordList.liveChannels.remove(mine);
            updateMineEnterView(mine);
            hideLoadingAndRefresh();
        } else if (firstChannelLoad) {
            hideLoadingAndRefresh();
            firstChannelLoad = false;
        }
    }

    /**
     * Rebuilds the top holders in recordList from current data. The connection (type 8), follow
     * (4), banner (7) and channel tab (3) holders are each reused if found, created when their
     * data is present, or removed when not. They are then moved into the fixed order banner,
     * connection, follow, channel tab from index 0. Called from updateListUI, it also inserts
     * banner-tab rows and skips notifyDataSetChanged, because updateListUI hands the list to the
     * adapter afterwards. At the end WebTabRegistry gets the channel tab's index.
     */
    private void updateHomeHolders(boolean fromListUpdate) {
        updateChannelSelection();
        int index = 1;
        // The card needs the show flag and a non-empty user list; otherwise an existing holder is
        // removed.
        if (connectionCardData != null && connectionCardData.getShow()
                && connectionCardData.getUserList() != null && !connectionCardData.getUserList().isEmpty()) {
            connectionHolder = findHolderByType(8);
            if (connectionHolder == null) {
                connectionHolder = new LiveAudioInfoHolderList.LiveRecordHolder(1);
                LiveRecordItemInfo itemInfo = new LiveRecordItemInfo();
                connectionHolder.connectionCard = connectionCardData;
                connectionHolder.itemViewType = 8;
                connectionHolder.insert(itemInfo);
            } else {
                LiveRecordItemInfo itemInfo = new LiveRecordItemInfo();
                connectionHolder.connectionCard = connectionCardData;
                connectionHolder.itemViewType = 8;
                connectionHolder.moveToFirst();
                connectionHolder.insert(itemInfo);
            }
        } else if (connectionHolder != null) {
            recordList.remove(connectionHolder);
            connectionHolder = null;
        }
        Logger.d("LiveHomePageFragment", "updateHomeAdapterListItemExcludeRoom add ");
        LiveHomeMyAttention myAttention = recordList.mHomeMyAttention;
        // The follow bar appears only for an attention status of 3 or more; a lower status or no
        // attention data removes it.
        if (myAttention != null && myAttention.getStatus() >= 3) {
            followHolder = findHolderByType(4);
            if (followHolder == null) {
                followHolder = new LiveAudioInfoHolderList.LiveRecordHolder(1);
                LiveRecordItemInfo itemInfo = new LiveRecordItemInfo();
                followHolder.itemViewType = 4;
                followHolder.insert(itemInfo);
            }
        } else if (followHolder != null) {
            recordList.remove(followHolder);
            followHolder = null;
        }
        if (recordList.bannerTabs != null && !recordList.bannerTabs.isEmpty()) {
            bannerHolder = findHolderByType(7);
            if (bannerHolder == null) {
                bannerHolder = new LiveAudioInfoHolderList.LiveRecordHolder(1);
                bannerHolder.itemViewType = 7;
                LiveRecordItemInfo itemInfo = new LiveRecordItemInfo();
                bannerHolder.insert(itemInfo);
            }
            // Set even on a reused holder, so it always points at the latest banner tabs.
            bannerHolder.syBannerTab = recordList.bannerTabs;
        } else if (bannerHolder != null) {
            recordList.remove(bannerHolder);
            bannerHolder = null;
        }
        if (recordList.liveChannels != null && !recordList.liveChannels.isEmpty()) {
            channelHolder = findHolderByType(3);
            if (channelHolder == null) {
                channelHolder = new LiveAudioInfoHolderList.LiveRecordHolder(1);
                channelHolder.itemViewType = 3;
                LiveRecordItemInfo itemInfo = new LiveRecordItemInfo();
                channelHolder.insert(itemInfo);
            }
        } else {
            if (channelHolder != null) {
                recordList.remove(channelHolder);
                channelHolder = null;
            }
            // Sends -1 while there is no channel tab; the call at the end of the method reports
            // the tab index again after reordering.
            WebTabRegistry.updateTabPosition(-1);
        }
        //顶部卡片依次为：焦点图、语音连线、关注条、分类tab
        if (bannerHolder != null) {
            // Each holder is removed before being added, so one already in the list is not
            // duplicated.
            recordList.remove(bannerHolder);
            recordList.add(0, bannerHolder);
            Logger.e("dev_home", "有新焦点图");
        } else {
            // index is where the next card goes: 1 after a banner, else 0. For example, a banner
            // and a follow bar without a connection card give banner 0, follow 1, channel tab 2.
            index = 0;
        }
        if (connectionHolder != null) {
            recordList.remove(connectionHolder);
            recordList.add(index, connectionHolder);
            Logger.e("dev_home", "有语音连线");
            index++;
        }
        if (followHolder != null) {
            recordList.remove(followHolder);
            recordList.add(index, followHolder);
            Logger.e("dev_home", "有关注条");
            index++;
        }
        if (channelHolder != null) {
            recordList.remove(channelHolder);
            recordList.add(index, channelHolder);
            Logger.e("dev_home", "有分类tab");
        }
        if (fromListUpdate) {
            insertBannerTabHolders();
            Logger.e("dev_home", "notifyDataSetChanged");
        } else {
            adapter.notifyDataSetChanged();
        }
        WebTabRegistry.updateTabPosition(indexOfItemType(3));
    }

    /**
     * Runs only for page 1. For category 10000 it uses the hot module's banner tabs after dropping
     * tabs with no channels. For other categories it uses only the tabs flagged globalBanner from
     * the fragment's hotModule, which updateListUI keeps from the last 10000 load. Each chosen tab
     * becomes a type-6 holder inserted according to its position.
     */
    private void insertBannerTabHolders() {
        if (mPageNum == 1) {
            LiveHomeBannerTabs bannerTabs = new LiveHomeBannerTabs();
            if (mCurrentLiveType == 10000) {
                if (recordList.hotModule != null && recordList.hotModule.bannerTabs != null) {
                    removeBannerTabsWithoutChannels(recordList);
                    bannerTabs.addAll(recordList.hotModule.bannerTabs);
                }
            } else if (hotModule != null && hotModule.bannerTabs != null) {
                //非推荐分类只展示全局焦点图
                for (LiveHomeBannerTabs.BannerTab bannerTab : hotModule.bannerTabs) {
                    if (bannerTab.globalBanner) {
                        bannerTabs.add(bannerTab);
                    }
                }
            }
            if (!bannerTabs.isEmpty()) {
                for (LiveHomeBannerTabs.BannerTab bannerTab : bannerTabs) {
                    // Indexes are looked up again for every tab because each insert can shift the
                    // holders after it.
                    int channelIndex = indexOfItemType(3);
                    int followIndex = indexOfItemType(4);
                    LiveAudioInfoHolderList.LiveRecordHolder holder = new LiveAudioInfoHolderList.LiveRecordHolder(1);
                    holder.itemViewType = 6;
                    holder.bannerTab = bannerTab;
                    int position = bannerTab.position;
                    // A position of 0 or less places the row just before the channel tab, else
                    // right after the follow bar, else at the top.
                    if (position <= 0) {
                        if (channelIndex >= 0) {
                            recordList.add(channelIndex, holder);
                            continue;
                        }
                        if (followIndex >= 0) {
                            recordList.add(followIndex + 1, holder);
                            continue;
                        }
                        recordList.add(0, holder);
                        continue;
                    }
                    //一个holder展示两条内容，按配置的位置换算成holder偏移
                    int offset = (position + 1) / 2;
                    // For example, position 3 gives offset (3+1)/2 = 2, so with the channel tab at
                    // index 2 the row goes to index 4, capped at the list size. Without a channel
                    // tab the offset counts from the first type-0 holder, and with neither the tab
                    // is skipped.
                    if (channelIndex >= 0) {
                        recordList.add(Math.min(channelIndex + offset, recordList.size()), holder);
                        continue;
                    }
                    int firstRecordIndex = indexOfItemType(0);
                    if (firstRecordIndex >= 0) {
                        recordList.add(Math.min(firstRecordIndex + offset, recordList.size()), holder);
                    }
                }
            }
        }
    }

    /**
     * Only acts while a web channel is shown. It removes the web holder (type 5) and re-renders
     * the last loaded list under the previous category id. mPageNum is set back to 1 afterwards
     * because updateListUI increments it.
     */
    protected void reloadChannelList() {
        if (!isDialogShown()) {
            return;
        }
        // Tells WebTabRegistry the web holder is going away before the type-5 holder is removed.
        WebTabRegistry.notifyHidden();
        int i = indexOfItemType(5);
        if (i >= 0) {
            recordList.remove(i);
        }
        updateListUI(homeList, previousChannelId);
        mPageNum = 1;
        // Restores the padding and footer that showH5ChannelInList changed, and clears the
        // web-channel flag.
        refreshLayoutPadding();
        hideLoadingView();
    }


    /**
     * For logged-in users only. It fetches the anchor to-do list and, while the UI can update,
     * both notifies the registry listeners and sets its enabled state from whether redPoint equals
     * 1. Errors are ignored.
     */
    public void refreshMyAttention() {
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        CommonRequestForLive.getLiveAnchorTodoList(new ResultCallback<LiveAnchorTodoListModel>() {
            @Override
            public void onSuccess(@Nullable LiveAnchorTodoListModel liveAnchorTodoListModel) {
                if (!canUpdateUi() || liveAnchorTodoListModel == null) {
                    return;
                }
                ListenerRegistry.getInstance().notifyListeners(liveAnchorTodoListModel.redPoint == 1);
                //红点
                ListenerRegistry.getInstance().setEnabled(liveAnchorTodoListModel.redPoint == 1);
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Only channels marked as H5 pages react to a click, opening their jump URL in a
     * NativeHybridFragment; mActivity is cast to MainActivity.
     */
    @Override
    public void onChannelClick(@Nullable LiveChannel liveChannel, int position) {
        if (liveChannel == null || !liveChannel.getH5Page()) {
            return;
        }
        NativeHybridFragment.startPage((MainActivity) mActivity, liveChannel.getJumpUrl(), true);
    }

    /**
     * Outside a view pager and when logged in, the follow module is fetched. Otherwise the
     * attention data is cleared and the top holders are rebuilt at once, which removes the follow
     * bar.
     */
    protected void refreshMyAttentionIfNeeded() {
        if (!mIsInViewPager && UserInfoManager.isLoggedIn()) {
            loadFollowModule();
        } else {
            recordList.isEnableAnchorAnim = true;
            recordList.mHomeMyAttention = null;
            updateHomeHolders(false);
        }

    }

    protected void loadFollowModule() {
        CommonRequestForLive.getLiveHomeMyAttention(new ResultCallback<LiveHomeMyAttention>() {
            @Override
            public void onSuccess(@Nullable LiveHomeMyAttention liveHomeMyAttention) {
                if (!canUpdateUi()) {
                    return;
                }
                // Stored even when null; updateHomeHolders then removes the follow bar.
                recordList.mHomeMyAttention = liveHomeMyAttention;
                updateHomeHolders(false);
            }

            @Override
            public void onError(int i, String s) {
                // An error keeps the old attention data and only sets isEnableAnchorAnim.
                recordList.isEnableAnchorAnim = true;

            }

        });
    }

    /**
     * After the base class builds topChannelHolder, this fragment is set as its home page and as
     * its channel listener.
     */
    @Override
    protected void updateTopCategoryTab(boolean reload) {
        super.updateTopCategoryTab(reload);

        if (topChannelHolder != null) {
            topChannelHolder.setHomePage(this);
            topChannelHolder.setChannelListener(this);
        }
    }

    /**
     * mIsRefreshing acts as a single-flight guard: while one request is pending, further calls are
     * ignored. Every HomeRecordCallback path resets it, and AnimationReadyCallback resets it again
     * before rendering.
     */
    public void loadRecordList(final int requestType, String requestTabName, final boolean isRefresh) {
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        // categoryType comes from mCurrentLiveType, not requestType; every caller in this class
        // passes mCurrentLiveType, so the two agree.
        final Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("pageSize", 20 + "");
        params.put("pageId", mPageNum + "");
        params.put("categoryType", String.valueOf(mCurrentLiveType));
        params.put("sign", loadType + "");
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        recordList.currentPersonHolder = null;
        if (!recordList.isEmpty()) {
            // Scans from the end down to index 1 (index 0 is never checked) for the last type-0
            // holder, which a load-more can fill before new holders are started.
            for (int i = recordList.size() - 1; i > 0; i--) {
                LiveAudioInfoHolderList.LiveRecordHolder holder = recordList.get(i);
                //查找最后一个普通卡片holder
                if (holder.itemViewType == 0) {
                    recordList.currentPersonHolder = recordList.get(i);
                    break;
                }
            }
        }
        // Appending is requested only for load-more when that holder still has room; appendIndex
        // comes from findCurrentPersonIndex.
        boolean append = isRefresh && recordList.currentPersonHolder != null
                && !recordList.currentPersonHolder.isFull();
        int appendIndex = findCurrentPersonIndex(isRefresh, 0);

        CommonRequestForLive.getLiveHomeRecordList(requestType, requestTabName, getCurrentSign(),
                append, appendIndex, params, new HomeRecordCallback(this, requestType, isRefresh));
    }

    /**
     * For a load-more with a current person holder, returns the indexOfList of its first item when
     * the holder has room, or of its second item when it is full. In every other case it returns
     * the given default, which the only caller passes as 0. For example, a full holder whose
     * second item has indexOfList 19 yields 19.
     */
    private int findCurrentPersonIndex(boolean isRefresh, int result) {
        if (isRefresh && recordList.currentPersonHolder != null) {
            if (!recordList.currentPersonHolder.isFull()) {
                LiveRecordItemInfo[] infoItems = recordList.currentPersonHolder.getInfoItems();
                if (infoItems != null && infoItems.length > 0 && infoItems[0] != null) {
                    result = infoItems[0].indexOfList;
                }
            } else {
                LiveRecordItemInfo[] liveRecordItemInfo = recordList.currentPersonHolder.getInfoItems();
                if (liveRecordItemInfo != null && liveRecordItemInfo[1] != null) {
                    result = liveRecordItemInfo[1].indexOfList;
                }
            }
        }
        return result;
    }

    @Override
    public void onListViewScrolled(AbsListView view, int scrollState, int firstVisibleItem, int visibleItemCount) {
        super.onListViewScrolled(view, scrollState, firstVisibleItem, visibleItemCount);
    }

    /**
     * Keeps the holders from index 0 through the channel tab and replaces the rest with one web
     * holder from WebTabRegistry. It then turns off load-more and zeroes the bottom padding of the
     * refresh view, and of the inner ListView if not yet saved. It parks the footer in footerView,
     * sets the web-channel flag and shows the loading view. refreshLayoutPadding undoes these
     * changes. Without a channel tab nothing happens.
     */
    protected void showH5ChannelInList(LiveChannel channel, boolean immediately) {

        int h5TabHolder = indexOfItemType(3);
        if (h5TabHolder < 0) {
            return;
        }
        WebTabRegistry.notifyHidden();
        ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> temp = new ArrayList<>();
        for (int i = 0; i <= h5TabHolder; i++) {
            LiveAudioInfoHolderList.LiveRecordHolder holder = recordList.get(i);
            temp.add(holder);
        }
        recordList.clear();
        recordList.addAll(temp);
        recordList.add(WebTabRegistry.createRecordHolder(channel));
        adapter.notifyDataSetChanged();
        if (immediately) {
            // Every call in this class passes false, so scrolling is left to onChannelSelected.
            scrollToChannelHolder();
        }
        if (listView != null) {
            listView.setHasMore(false);
            listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), 0);
        }
        WebTabRegistry.updateTabPosition(indexOfItemType(3));
        if (savedFooterPadding == 0) {
            try {
                ViewGroup parent = (ViewGroup) listView.getChildAt(0);
                View view = parent.getChildAt(0);
                if (view instanceof ListView) {
                    savedFooterPadding = view.getPaddingBottom();
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setDialogShown(true);
        // The footer is detached only when none is parked yet, so refreshLayoutPadding puts back
        // the one that was removed first.
        if (footerView == null) {
            footerView = listView.getFooterView();
            listView.removeFooterView2();
        }
        showLoadingView();
    }

    /**
     * Switches category; a null channel or an id of 0 or less is ignored. The old id goes to
     * previousChannelId, paging restarts at page 1 with loadType 2, and the adapter gets the new
     * tab name and id. If the channel tab is pinned, the list is swapped or reloaded in place, and
     * scrollToChannelAfterLoad makes the next updateListUI scroll. If the tab sits lower, the list
     * first scrolls to the recommend position. With no tab, the tab at index 0, or no list view,
     * the swap or reload happens directly.
     */
    @Override
    public void onChannelSelected(@Nullable LiveChannel liveChannel, int position, boolean fromUser) {
        //切换频道变更tab
        if (liveChannel == null || liveChannel.getId() <= 0) {
            return;
        }
        previousChannelId = mCurrentLiveType;
        mCurrentLiveType = liveChannel.getId();
        mPageNum = 1;
        loadType = 2;
        mTabName = liveChannel.getName();
        if (adapter != null) {
            adapter.setSourceInfo(mTabName, mCurrentLiveType);
        }
        // Index 0 fails the check below, so a tab at the very top takes the same direct path as a
        // missing tab.
        final int channelIndex = indexOfItemType(3);
        if (channelIndex > 0 && listView != null
                && listView.getRefreshableView() != null) {
            int[] channel = new int[2];
            WeakReference<HomeChannelHolder9160.ShareTabView> tabViewWeakReference =
                    HomeChannelHolder9160.getTabViewCache().get(hashCode());
            if (tabViewWeakReference != null && tabViewWeakReference.get() != null
                    && tabViewWeakReference.get().getArrowIconParent() != null) {
                tabViewWeakReference.get().getArrowIconParent().getLocationInWindow(channel);
            }
            int[] screen = getContentLocationOnScreen();
            // The tab counts as pinned when its arrow's y position is at or above the content's
            // top and both values are positive. For example, arrow y 180 with content top 200 is
            // pinned, while arrow y 0, left when no cached tab view exists, never is.
            if (channel[1] > 0 && screen[1] > 0 && channel[1] <= screen[1]) {
                //说明列表的分类tab已经处于悬浮状态，不必滚动到顶部，选择预处理数据
                scrollToChannelAfterLoad = true;
                if (liveChannel.getH5Page()) {
                    showH5ChannelInList(liveChannel, false);
                    return;
                }
                reloadChannelList();
                loadRecordList(mCurrentLiveType, mTabName, false);
                return;
            } else {
                if (liveChannel.getH5Page()) {
                    // The web holder swap waits for the idle task set here, which clears itself
                    // once it has run.
                    setIdleTask(() -> showH5ChannelAfterScroll(liveChannel));
                    scrollToRecommend();
                } else {
                    scrollToRecommend();
                    // Posted so scrollToRecommend starts before reloadChannelList and
                    // loadRecordList run.
                    listView.post(this::reloadCurrentChannel);
                }
            }
        } else {
            if (liveChannel.getH5Page()) {
                showH5ChannelInList(liveChannel, false);
            } else {
                reloadChannelList();
                loadRecordList(mCurrentLiveType, mTabName, false);
            }
        }
        // Not reached by the pinned-tab paths, which return early, so after those switches
        // currentChannel keeps the previous channel.
        currentChannel = liveChannel;
    }


    private void showH5ChannelAfterScroll(LiveChannel liveChannel) {
        showH5ChannelInList(liveChannel, false);
        setIdleTask(null);
    }

    private void reloadCurrentChannel() {
        reloadChannelList();
        loadRecordList(mCurrentLiveType, mTabName, false);
    }

    /** The lucky-draw wall (RefreshListener) moved: the mine entry follows its height. */
    @Override
    public void onRefresh3() {
        updateMineEnterViewVisibility();
    }

    /**
     * Places the mine entry 12 dp above the bottom. While the player control is showing and
     * loading, the entry is hidden. While it is showing and not loading, the margin grows by
     * getPosition(). Otherwise the entry is visible at 12 dp. For example, a position of 150 px
     * gives dp(12) + 150 px.
     */
    private void updateMineEnterViewVisibility() {
        if (homeDataLoader != null && homeDataLoader.isShowing()) {
            if (homeDataLoader.isLoading()) {
                //隐藏
                if (mineEnterView != null) {
                    ((RelativeLayout.LayoutParams) mineEnterView.getLayoutParams()).bottomMargin = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 12);
                    mineEnterView.setVisibility(View.INVISIBLE);
                }
            } else {
                //未隐藏，显示的时候
                int height = homeDataLoader.getPosition();
                if (mineEnterView != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mineEnterView.getLayoutParams();
                    params.bottomMargin = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 12) + height;
                    mineEnterView.setLayoutParams(params);
                    mineEnterView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (mineEnterView != null) {
                ((RelativeLayout.LayoutParams) mineEnterView.getLayoutParams()).bottomMargin = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 12);
                mineEnterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the slip-page exposure trace when the mine entry is visible and the page is really
     * visible. If the page is not visible yet, pendingSlipTrace is set and onFragmentVisibleChange
     * calls this again; with no visible entry the flag is cleared.
     */
    protected void hideLoadingAndRefresh() {
        if (!canUpdateUi()) {
            return;
        }
        if (mineEnterView != null && mineEnterView.getVisibility() == View.VISIBLE) {
            if (!isRealVisable()) {
                pendingSlipTrace = true;
                return;
            }
            pendingSlipTrace = false;
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(55926)
                    .setServiceId("slipPage")
                    .put("currPage", "liveAudio")
                    .put("isDuplicateView", "2")
                    .createTrace();
        } else {
            pendingSlipTrace = false;
        }
    }

    /**
     * Merges one loaded page into recordList and renders it. Page 1 clears the list and copies
     * page-level data, while later pages append. Page 1 also gets the top holders and a
     * category-banner holder. Then the adapter receives the list, the footer margin is sized, and
     * the page state and paging flags follow isLastPage and loadEmpty. AnimationReadyCallback
     * calls it for new data, and reloadChannelList calls it for homeList.
     */
    protected void updateListUI(LiveAudioInfoHolderList liveInfoList, int loadLiveType) {
        Logger.d("LiveHomePageFragment", "updateHomeListUI " + liveInfoList);
        // singleItemInfo fills the partly filled holder that loadRecordList picked, before the new
        // holders are appended.
        if (liveInfoList.singleItemInfo != null && recordList.currentPersonHolder != null) {
            recordList.currentPersonHolder.insert(liveInfoList.singleItemInfo);
        }
        if (1 == mPageNum) {
            autoJoinInBlock = liveInfoList.autoJoinInBlock;
            recordList.clear();
            recordList.abTestId = liveInfoList.abTestId;
            recordList.hotModule = liveInfoList.hotModule;
            recordList.isCategoryBannerRefresh = true;
            recordList.isLiveChannelRefresh = true;
            if (loadLiveType == 10000) {
                // Kept on the fragment so insertBannerTabHolders can still show global banners
                // after a switch to another category.
                this.hotModule = liveInfoList.hotModule;
                recordList.bannerTabs = liveInfoList.bannerTabs;
            }
            // The channel list is replaced only outside a view pager on category 10000; inside a
            // view pager the category banners are copied instead.
            if (!mIsInViewPager) {
                if (loadLiveType == 10000) {
                    recordList.liveChannels = liveInfoList.liveChannels;
                    firstChannelLoad = true;
                    recordList.newChannelUpdateFromRefresh = true;
                }
                recordList.shouldUpdateNewChannel = true;
            } else {
                recordList.categoryBanners = liveInfoList.categoryBanners;
            }
            recordList.mLiveChanelParts = liveInfoList.mLiveChanelParts;
        }
        recordList.addAll(liveInfoList);
        recordList.pageId = liveInfoList.pageId;
        recordList.isLastPage = liveInfoList.isLastPage;
        recordList.loadEmpty = liveInfoList.loadEmpty;
        recordList.pageSize = liveInfoList.pageSize;
        recordList.currentPersonHolder = liveInfoList.currentPersonHolder;
        adapter.setHolderList(recordList);
        showErrorPlaceholder = true;
        if (adapter != null) {
            if (mPageNum == 1) {
                //上部分卡片
                if (!mIsInViewPager) {
                    // Top holders exist only outside a view pager.
                    updateHomeHolders(true);
                }

                if (recordList.categoryBanners != null && !recordList.categoryBanners.isEmpty()) {
                    LiveAudioInfoHolderList.LiveRecordHolder holder = new LiveAudioInfoHolderList.LiveRecordHolder(1);
                    LiveRecordItemInfo itemInfo = new LiveRecordItemInfo();
                    holder.itemViewType = 1;
                    holder.insert(itemInfo);
                    // Inserted at index 0, ahead of everything already in the list.
                    recordList.add(0, holder);
                }
            } else {
                recordList.isCategoryBannerRefresh = false;
                recordList.isLiveChannelRefresh = false;
            }

            // When DensityUtils.isPad is true the adapter gets the folded layout; otherwise it
            // gets the plain holder list.
            if (DensityUtils.isPad(mContext)) {
                adapter.setFoldedRecords(recordList);
            } else {
                Logger.e("dev_home", "setList");
                adapter.setRecordHolders(recordList);
            }
            if (mPageNum == 1 && UserInfoManager.isLoggedIn()) {
                // On page 1 for a logged-in user, each holder short of 6 adds 50 dp of footer text
                // margin. For example, 4 holders give (6 - 4) * 50 = 100 dp, while 6 or more give
                // 0.
                if (recordList.size() > 6) {
                    if (listView != null) {
                        listView.setFooterTvBottomMargin(0);
                    }
                } else {
                    if (listView != null) {
                        listView.setFooterTvBottomMargin(DensityUtils.dpToPx(mContext, (6 - recordList.size()) * 50));
                    }
                }
            } else {
                if (listView != null) {
                    listView.setFooterTvBottomMargin(0);
                }
            }
            // Uses up the flag that onChannelSelected sets when the tab was pinned.
            if (scrollToChannelAfterLoad && listView != null) {
                scrollToFirstItem();
                scrollToChannelAfterLoad = false;
            }
            // The refresh time is marked only for page 1 of category 10000.
            if (loadLiveType == 10000 && mPageNum == 1) {
                adapter.markRefreshTime();
            }
        }


        emptyRoomContent = false;
        // On page 1, an empty list and an empty room result both end as NOCONTENT and return
        // early, so mPageNum is not advanced. On later pages an empty result ends paging with the
        // no-more footer.
        if (mPageNum <= 1) {
            if (isRecordEmpty()) {
                if (listView != null) {
                    listView.setHasMore(false);
                }
                showErrorPlaceholder = false;
                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                return;
            } else {
                if (recordList.loadEmpty) {
                    if (listView != null) {
                        listView.setHasMore(false);
                    }
                    emptyRoomContent = true;
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    return;
                }
                emptyRoomContent = false;
            }
        } else {
            // On a later page an empty result keeps the current page state through
            // notifyLoadCompleted and shows the no-more footer.
            if (recordList.loadEmpty) {
                showErrorPlaceholder = false;
                if (listView != null) {
                    listView.setHasMore(false);
                }
                notifyLoadCompleted();
                // This call runs outside the null check above, so it relies on listView
                // being present.
                listView.setFootViewText("没有更多内容");
                updateFooterHeight();
                return;
            }
        }

        // Passes the hot module's adStep to the track listener.
        if (getTrackListener() != null && recordList.hotModule != null) {
            getTrackListener().onTabScrolledToPosition(recordList.hotModule.adStep);
        }
        // The last page turns load-more off and shows the no-more text; otherwise load-more is
        // turned back on.
        if (recordList.isLastPage) {
            if (listView != null) {
                listView.setHasMoreNoFooterView(false);
                listView.setFootViewText("没有更多内容");
                updateFooterHeight();
            }
        } else {
            if (listView != null) {
                listView.setHasMore(true);
            }
        }

        onPageLoadingCompleted(BaseFragment.PageState2.OK);
        if (mPageNum == 1 && listView != null) {
            // Posted to the list's queue so exposure is checked after this render has finished.
            listView.post(this::recordExposureIfVisible);
        }
        // mPageNum advances only once a page has been rendered successfully; the early returns
        // above leave it unchanged.
        runPendingAutoJoin(mPageNum);
        mPageNum++;

        updateFooterHeight();

    }

    /**
     * Gives the footer text a fixed 200 dp height while the list has 6 or fewer holders, and
     * wrap-content height beyond that.
     */
    private void updateFooterHeight() {
        if (listView != null) {
            if (recordList.size() <= 6) {
                TextView footTextView = (TextView) listView.getFooterView().
                        findViewById(LiveViewIds.ui_footer_loading_tv);
                if (footTextView != null) {
                    footTextView.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 200);
                }
            } else {
                TextView footTextView = (TextView) listView.getFooterView().
                        findViewById(LiveViewIds.ui_footer_loading_tv);
                if (footTextView != null) {
                    footTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
    }


    /**
     * Returns the current fragment of MainActivity's manage fragment, or null if either is
     * missing; onPause uses it to set hiddenByPage.
     */
    private Fragment getCurrentManagedFragment() {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity != null && mainActivity.getManageFragment() != null) {
            return mainActivity.getManageFragment().getCurrentFragment();
        }
        return null;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        super.initUi(savedInstanceState);

        // A touch down on the home list hides the player control.
        if (listView instanceof HomeRefreshListView) {
            ((HomeRefreshListView) listView).setTouchListener2(new TouchEventListener() {
                @Override
                public void onTouchEvent(@Nullable MotionEvent event) {
                    if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (homeDataLoader != null) {
                            homeDataLoader.hide(true);
                        }
                    }
                }
            });
        }

        registerDebugItems();
    }

    /**
     * Restarts paging at page 1 with loadType 2 and re-arms the channel update and
     * firstChannelLoad before reloading everything. This is also the AutoRefreshCallback entry,
     * and onRefresh and onFragmentVisibleChange call it directly.
     */
    @Override
    public void onAutoRefresh() {
        mPageNum = 1;
        loadType = 2;
        recordList.newChannelUpdateFromRefresh = true;
        firstChannelLoad = true;
        reloadAllData();

    }

    @Override
    protected void loadData() {
        super.loadData();
        Logger.i("LiveHomePageFragment", "loadData, mCurrentLiveType = " + mCurrentLiveType);
        loadStartTime = System.currentTimeMillis();

        reloadAllData();
    }

    /**
     * Starts four loads: the record list (which the single-flight guard skips if one is pending),
     * the follow module, the player control and the connection card. The record, follow and
     * connection results each come back on their own and may rebuild the top holders, so these can
     * be rebuilt several times in any order.
     */
    protected void reloadAllData() {
        loadRecordList(mCurrentLiveType, mTabName, false);
        refreshMyAttentionIfNeeded();
        initHomeDataLoader();
        loadConnectionCard();
    }

    /**
     * Load-more uses loadType 1 and isRefresh true, so loadRecordList may append into the last
     * partly filled holder.
     */
    @Override
    public void onLoadMore() {
        loadType = 1;
        loadRecordList(mCurrentLiveType, mTabName, true);
    }

    /**
     * Marks the hot module's banner, and its banner tabs if present, to refresh on the next
     * render.
     */
    public void onConfigChanged(@NonNull Configuration newConfig) {
        if (recordList.hotModule != null) {
            recordList.hotModule.setNewBanner(true);
            if (recordList.hotModule.bannerTabs != null) {
                recordList.hotModule.bannerTabs.shouldRefresh = true;
            }
        }

    }

    @Override
    public void onSessionStart() {
        Logger.d("dev_test", "onLive1v1MatchStop");
    }

    @Override
    public void onSessionEnd() {
        Logger.d("dev_test", "onLive1v1MatchStart");
    }

    /**
     * Becoming visible requests the home pop, checks auto refresh when resumed and the web-channel
     * flag is off, and refreshes the red point. Becoming hidden marks the refresh time unless that
     * flag is on. LifecycleDispatcher show and the player resume need the page both visible and
     * resumed; otherwise hide and pause are sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean lastUserVisibleHint = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i("LiveHomePageFragment", "setUserVisibleHint"
                + ", mHasCreate = " + hasCreated
                + ", isResumed = " + isResumed()
                + ", isVisibleToUser = " + isVisibleToUser
                + ", lastUserVisibleHint = " + lastUserVisibleHint);
        if (isVisibleToUser) {
            loadHomePop();
            if (isResumed()) {
                if (userTrackHelper != null && !isDialogShown()) {
                    userTrackHelper.checkAutoRefresh();
                }
            }
            refreshMyAttention();
        } else if (userTrackHelper != null && !isDialogShown()) {
            userTrackHelper.markRefreshTime();
        }

        if (isVisibleToUser && isResumed()) {
            LifecycleDispatcher.getSharedInstance().notifyShow();
        } else {
            LifecycleDispatcher.getSharedInstance().notifyHide();
        }
        if (trackListener != null) {
            trackListener.onVisibleChanged(isVisibleToUser);
        }
        if (isVisibleToUser && isResumed() && homeDataLoader != null) {
            homeDataLoader.resume();
        } else if (homeDataLoader != null) {
            homeDataLoader.pause();
        }
    }

    /**
     * Any follow change reloads or clears the follow bar through refreshMyAttentionIfNeeded.
     */
    @Override
    public void onFollowChanged(long uid, boolean follow) {
        refreshMyAttentionIfNeeded();
    }

    /**
     * Passed to getLiveHomeRecordList as its sign argument.
     */
    protected String getCurrentSign() {
        return LiveUrls.sharedInstance().homepageUrl();
    }

    /**
     * Ignored while a load is pending or when there is no list view. With the web-channel flag on,
     * refreshAfterDelay ends the pull after 300 ms without reloading the records. Otherwise it
     * runs onAutoRefresh, shows the refresh indicator and resets the parent tab before the base
     * refresh.
     */
    @Override
    public void onRefresh() {
        if (!mIsRefreshing && listView != null) {
            if (isDialogShown()) {
                postOnUiThreadDelayed(this::refreshAfterDelay, 300);
                return;
            }
            onAutoRefresh();
            listView.setRefreshing(true);
            resetParentTab();
            super.onRefresh();
        }
    }


    /**
     * Ends the pull with no more pages, reloads the follow module and tells WebTabRegistry the web
     * holder is shown again.
     */
    private void refreshAfterDelay() {
        if (canUpdateUi() && listView != null) {
            listView.completeRefreshWithHasMore(false);
            refreshMyAttentionIfNeeded();
            WebTabRegistry.notifyShown();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Also the ConfigChangeListener callback of HomeScreenWidthManager (same signature).
        onConfigChanged(newConfig);
        // Clears every cached tab view, so onChannelSelected does not use one captured before the
        // configuration change.
        HomeChannelHolder9160.getTabViewCache().clear();
    }

    /**
     * Registers listeners that onDestroy removes: user info, the follow manager, the width manager
     * under a key built from mIsInViewPager, and the sort and follow-refresh receivers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate; setUserVisibleHint only logs it.
        hasCreated = true;
        super.onCreate(savedInstanceState);
        LoginUtil.initOneKeyLogin(mContext);
        userTrackHelper = new AbsUserTrackFragment.AutoRefreshTimer(this);
        UserInfoManager.getCurrentInstance().addListener(this);
        AnchorFollowManage.getInstance().addListener(this);
        HomeScreenWidthManager.INSTANCE.addListener("LiveHomePageFragment:" + mIsInViewPager, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("live_follow_sort_change");
        LocalBroadcastHelper.getInstance(mContext).registerReceiver(sortChangeReceiver, filter);
        //首帧绘制完成后预加载直播间资源
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the 5 s delay ends; if the first page has not been drawn by then,
                // this task preloads nothing.
                if (BundleRouter.getFirstPageDrawnTime() > 0L) {
                    Logger.i("LiveHomePageFragment", "preLoadRoomRes, initAfterViewDraw");
                    try {
                        LiveRouter.getLamiaAction().getPreloadAction().preLoadRoomRes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 5000L);
        registerFollowReceiver();
    }


    @Override
    protected void onPageHide() {
        super.onPageHide();
    }

    /**
     * Besides pausing the player and dispatching hide, it records whether the page is being
     * covered by another managed fragment or activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (userTrackHelper != null && !isDialogShown()) {
            userTrackHelper.markRefreshTime();
        }
        Fragment current = getCurrentManagedFragment();
        Activity top = BaseApplication.getTopActivity();
        if (current != null || !(top instanceof MainActivity)) {
            hiddenByPage = true;
        }
        LifecycleDispatcher.getSharedInstance().notifyHide();
        if (homeDataLoader != null) {
            homeDataLoader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("LiveHomePageFragment", "onResume, onResume");
    }

    /**
     * Resume path: checks auto refresh unless the web-channel flag is on, refreshes the red point
     * and the pop, then dispatches show and resumes the player control.
     */
    @Override
    public void onMyResume() {
        super.onMyResume();
        if (userTrackHelper != null && !isDialogShown()) {
            userTrackHelper.checkAutoRefresh();
        }
        if (hiddenByPage) {
            hiddenByPage = false;
        }

        refreshMyAttention();
        loadHomePop();

        LifecycleDispatcher.getSharedInstance().notifyShow();
        if (homeDataLoader != null) {
            homeDataLoader.resume();
        }
    }

    /**
     * Scrolls to the position after the web holder (type 5), using the tab's measured height as
     * the top offset. Does nothing when the list view or the web holder is missing, or when the
     * web holder is at index 0.
     */
    public void scrollToChannelHolder() {
        if (listView == null ||
                listView.getRefreshableView() == null) {
            return;
        }
        int index = indexOfItemType(5);
        if (index <= 0) {
            return;
        }
        // Looked up by this fragment's hashCode, the same key onChannelSelected uses for the tab
        // view cache.
        int refreshParentViewHeight = HomeChannelHolder9160.getTabMeasuredHeight(hashCode());
        Logger.d("LiveHomePageFragment", "getRecyclerParentHeight " + refreshParentViewHeight);
        listView.getRefreshableView().smoothScrollToPositionFromTop(index + 1, refreshParentViewHeight);
    }

    @Override
    public void onDestroy() {
        UserInfoManager.getCurrentInstance().removeListener(this);
        super.onDestroy();
        AnchorFollowManage.getInstance().removeListener(this);

        LifecycleDispatcher.getSharedInstance().notifyDestroy();
        HomeScreenWidthManager.INSTANCE.removeListener("LiveHomePageFragment:" + mIsInViewPager);
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).unregisterReceiver(sortChangeReceiver);
        unregisterFollowReceiver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SchemeConfig.debugMode) {
            LiveDebugFragment.addEntrance((ViewGroup) getView());
        }
    }

    /**
     * Set by onChannelSelected when the tab is pinned; the next updateListUI scrolls to the first
     * item and clears it.
     */
    private boolean scrollToChannelAfterLoad = false;

    /**
     * A null channel removes the entry. A channel creates it once as a 56 dp square at the bottom
     * end with 12 dp margins, added only when the root view is a RelativeLayout, and stores the
     * channel as its click tag. Skipped when the UI cannot update or LiveAppChecker reports the
     * live app.
     */
    private void updateMineEnterView(LiveChannel channel) {
        Logger.d("LiveHomePageFragment", "updateMineEnterView mine " + channel);
        if (!canUpdateUi() || LiveAppChecker.isLiveApp(getContext())) {
            return;
        }
        if (channel == null) {
            if (mineEnterView != null) {
                Logger.d("LiveHomePageFragment", "updateMineEnterView removeFromParent old ");
                DrabeVanViewUtil.removeFromParent(mineEnterView);
                mineEnterView = null;
            }
        } else {
            if (mineEnterView == null) {
                mineEnterView = new LiveHomeMineEnterView(getContext());
                mineEnterView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (getView() instanceof RelativeLayout) {
                    int size = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 56);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.rightMargin = layoutParams.bottomMargin = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 12);
                    ((RelativeLayout) getView()).addView(mineEnterView, layoutParams);
                    // The icon is loaded only when the view is created; later channels change the
                    // tag but not the image.
                    if (!TextUtils.isEmpty(channel.getIconUrl())) {
                        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                                .displayImageDefault(mineEnterView,
                                        channel.getIconUrl(),
                                        DrawableIds.calravio_home_mine_ic);
                    } else {
                        mineEnterView.setImageResource(DrawableIds.calravio_home_mine_ic);
                    }
                    Logger.d("LiveHomePageFragment", "updateMineEnterView add view  ");
                }
            }
            Logger.d("LiveHomePageFragment", "updateMineEnterView  ");
            mineEnterView.setTag(LiveViewIds.framework_view_holder_data, channel);
        }
        updateMineEnterViewVisibility();
    }

    /**
     * Footer detached by showH5ChannelInList and added back by refreshLayoutPadding, which then
     * sets it to null.
     */
    @Nullable
    private View footerView;
    /**
     * Read and written only through isLoadReported and setLoadReported; nothing in this class sets
     * it back to false.
     */
    private boolean hasReportedLoad;

    /**
     * Undoes showH5ChannelInList. It sets pull-from-start mode and 10 dp bottom padding, puts back
     * the saved inner padding, clears the web-channel flag, and adds back the parked footer if the
     * list still reports it as its footer view.
     */
    private void refreshLayoutPadding() {
        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setPadding(listView.getPaddingLeft()
                    , listView.getPaddingTop(), listView.getPaddingRight()
                    , DensityUtils.dpToPx(mContext, 10));
        }
        if (savedFooterPadding > 0) {
            try {
                View view = listView.getChildAt(0);
                if (view instanceof ListView) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), savedFooterPadding);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setDialogShown(false);
        if (footerView != null && listView != null
                && listView.getFooterView() == footerView) {
            listView.getRefreshableView().addFooterView(footerView);
            footerView = null;
        }
    }

    /**
     * Registers debug menu handlers only in debug mode; each handler returns true.
     */
    private void registerDebugItems() {
        if (!SchemeConfig.debugMode) {
            return;
        }
        DebugManager.registerEventHandler("播放或者暂停播放器", "home", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                if (PlayerManager.getInstance(mContext).isPlaying()) {
                    PlayerManager.getInstance(mContext).pause();
                } else if (LivePlayHelper.isLiveModel(PlayerManager.getInstance(mContext).getCurrentPlayableModel())) {
                    PlayerManager.getInstance(mContext).resume();
                }
                return true;
            }
        });

        DebugManager.registerEventHandler("通知调试页", "push", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                LiveHomePageFragment.this.startFragment(new PrivatePushDebugFragment());
                return true;
            }
        });
        DebugManager.registerEventHandler("模拟新用户私信提醒(124)", "push", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                // Waits 1 s before injecting the sample message.
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pushNewUserMessage("{\"uid\":1795220,\"avatar\":\"\",\"nickname\"" +
                                        ":\"测试新用户\",\"text\":\"想要玩\",\"floatSeconds\":10}",
                                124);
                    }
                }, 1000L);
                return true;
            }
        });

        DebugManager.registerEventHandler("1v1随机匹配", "home", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                LiveUrlUtils.routeScheme("sllive://open?msg_type=20005&channel=2");
                return true;
            }
        });
        DebugManager.registerEventHandler("1v1首页", "home", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                LiveUrlUtils.routeScheme("sllive://open?msg_type=20003");
                return true;
            }
        });

        DebugManager.registerEventHandler("打开自己个人页", "user", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newUserSpaceFragment(UserInfoManager.getUid2());
                    startFragment(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        DebugManager.registerEventHandler("打开自己个人页", "user", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newUserSpaceFragment(UserInfoManager.getUid2());
                    startFragment(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        DebugManager.registerEventHandler("打开互动通知页", "user", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newInteractionNoticeFragment();
                    startFragment(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        DebugManager.registerEventHandler("打开注册信息完善页", "user", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newCompleteUserInfoFragment();
                    startFragment(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        DebugManager.registerEventHandler("打开关注的人动态通知", "user", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newDynamicNoticeFragment();
                    startFragment(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        DebugManager.registerEventHandler("打开新粉丝通知页", "user", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newFansNoticeFragment();
                    startFragment(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        DebugManager.registerEventHandler("打开动态详情定位到评论回复", "dynamic", new DebugHandler() {
            @Override
            public boolean handle(@NonNull DebugItem item) {
                ILiveAppFragmentAction fragmentAction;
                try {
                    fragmentAction = (ILiveAppFragmentAction) ((LiveActionRouter)
                            BundleRouter.getActionRouter("live")).getFragmentAction();
                    BaseFragment2 f = fragmentAction.newDynamicDetailFragment(250L, 96L
                            , 104L);
                    startFragment(f);
                } catch (Exception e) {
                    throw new RuntimeException(e);

                }
                return true;
            }
        });
    }

    /**
     * Runs deferred work once the page becomes visible: a full refresh after a login change, a
     * follow reload after a sort change for a logged-in user, and a pending slip trace.
     */
    @Override
    protected void onFragmentVisibleChange(Boolean isVisable) {
        super.onFragmentVisibleChange(isVisable);
        if (isVisable && mIsRefreshPending) {
            mIsRefreshPending = false;
            // Attention data is dropped before the refresh, so the follow bar is rebuilt only from
            // freshly loaded data.
            recordList.mHomeMyAttention = null;
            onAutoRefresh();

        }
        // Without a login the flag stays set and is tried again on the next visibility change.
        if (isVisable && pendingFollowRefresh && UserInfoManager.isLoggedIn()) {
            pendingFollowRefresh = false;
            loadFollowModule();
        }
        if (isVisable && pendingSlipTrace) {
            hideLoadingAndRefresh();
        }
    }

    /**
     * Set by hideLoadingAndRefresh when the trace could not be sent because the page was not
     * visible.
     */
    private boolean pendingSlipTrace = false;

    /**
     * Removes banner tabs with no channels from recordList.hotModule.bannerTabs in place, so later
     * readers see the trimmed list. Matches are collected first and removed afterwards, because
     * removing during the for-each loop could make the iterator fail.
     */
    private void removeBannerTabsWithoutChannels(LiveAudioInfoHolderList recordList) {
        if (recordList == null || recordList.hotModule == null
                || recordList.hotModule.bannerTabs == null) {
            return;
        }
        ArrayList<LiveHomeBannerTabs.BannerTab> removed = new ArrayList<>();
        for (LiveHomeBannerTabs.BannerTab bannerTab : recordList.hotModule.bannerTabs) {
            if (bannerTab.channels == null || bannerTab.channels.isEmpty()) {
                removed.add(bannerTab);
            }
        }
        if (!removed.isEmpty()) {
            for (LiveHomeBannerTabs.BannerTab bannerTab : removed) {
                recordList.hotModule.bannerTabs.remove(bannerTab);
            }
        }
    }

    /**
     * Only sets pendingFollowRefresh; the reload waits for onFragmentVisibleChange.
     */
    private final BroadcastReceiver sortChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"live_follow_sort_change".equals(intent.getAction())) {
                return;
            }
            pendingFollowRefresh = true;
        }
    };
}
