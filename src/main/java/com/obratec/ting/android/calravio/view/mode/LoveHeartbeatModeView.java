/*
 * Inflates the heartbeat-moment panel and switches it between a start layout, a description layout
 * and a result list driven by server callbacks. Registering puts a rank callback and a banned
 * callback on ChatRoomManager, then asks LoveModeManager to sync status; member lists arrive in
 * handleHeartTimeData, and the boolean result either settles the page or starts another load. Page
 * states go out through the bound BaseFragment2, so nothing is reported until bindFragment
 * receives one. Clicks pass through a shared debouncer, and the start and publish buttons send
 * LoveModeManager requests plus a tracking event.
 */
package com.obratec.ting.android.calravio.view.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.calravio.adapter.LiveFriendsHeartMomentAdapter;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.livechat.ChatRoomManager;
import app.livechat.LoveModeManager;

import app.stats2.ClickDebouncer;

import app.resources4.LiveViewIds;

import live.audience.tracking.ResultCallback;

import app.chatroom3.MemberListRsp;

/**
 * Love heartbeat mode view.
 */
public class LoveHeartbeatModeView extends FrameLayout implements View.OnClickListener {

    /**
     * Start button; disabled while the description layout covers the start layout, and enabled
     * again by resetLayout.
     */
    private TextView startView;
    private View startLayout;
    private TextView publishResultView;
    private TextView descView;
    private View descLayout;
    private RecyclerView recyclerView;
    /**
     * Set only by bindFragment when it is given a BaseFragment2; while it is null, page-state
     * reporting does nothing.
     */
    private BaseFragment2 fragment;

    /**
     * Created on the first list result and then reused, so later results only replace its data.
     */
    private LiveFriendsHeartMomentAdapter adapter;

    public LoveHeartbeatModeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LoveHeartbeatModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoveHeartbeatModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Every constructor inflates the layout into this view and looks up the children here, so
        // the view fields are set before any public method runs.
        LayoutInflater.from(context).inflate(R.layout.calravio_layout_love_heart_beat_mode, this);
        findViews();
    }

    protected void findViews() {
        startLayout = findViewById(LiveViewIds.live_heart_moment_start_layout);
        descLayout = findViewById(LiveViewIds.live_heart_moment_desc_layout);
        findViewById(LiveViewIds.live_heart_moment_desc_esc).setOnClickListener(this);
        publishResultView = findViewById(LiveViewIds.live_publish_result);
        publishResultView.setOnClickListener(this);
        startView = findViewById(LiveViewIds.live_heart_moment_start);
        startView.setOnClickListener(this);
        descView = findViewById(LiveViewIds.live_heart_moment_desc);
        descView.setOnClickListener(this);
        recyclerView = findViewById(LiveViewIds.live_recycler_view);
        if (getParentFragment() instanceof BaseVerticalSlideContentFragment) {
            ((BaseVerticalSlideContentFragment) getParentFragment()).bindSubScrollerView(recyclerView);
        }
        ImageView imageView = findViewById(LiveViewIds.live_iv_heart);
        // Posting moves the remote image load to a later pass on the UI thread instead of running
        // it during inflation.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                String url = "https://imagev2.cdn.example/storages/3638-livehwstorageprod/D1/53/IArY95cOfYGFAAB2aAQoSi-i.webp";
                LiveRemoteResource.displayUrl(imageView, url);
            }
        });
    }


    public boolean isDescVisible() {
        return ViewUtils.areViewsVisible(this, descLayout);
    }

    /**
     * Public entry point that re-runs the network check and, when online, starts a fresh load.
     */
    public void refreshState() {
        checkNetworkAndLoad();
    }

    private void checkNetworkAndLoad() {
        // 网络链接错误
        if (!FriendsModeHelper.checkNetworkAvailable(getContext())) {
            // Offline: return to the start layout, hide the description link and show a
            // network-error page instead of loading.
            resetLayout();
            ViewUtils.hideViews(descView);
            setPageState(BaseFragment.PageState2.NETWOEKERROR);
            return;
        }
        // Restores the description link that the offline branch hides.
        ViewUtils.showViews(descView);
        // 加载数据
        setPageState(BaseFragment.PageState2.LOADING);
        // Only LOADING is set here; handleHeartTimeData and updateLoadState are the places in this
        // class that set OK.
        loadHeartbeatData();
    }

    public BaseFragment2 getParentFragment() {
        return fragment;
    }

    /**
     * Keeps the fragment only if it is a BaseFragment2, registers callbacks in either case, and
     * returns this for chaining.
     */
    public LoveHeartbeatModeView bindFragment(Fragment fragment) {
        if (fragment instanceof BaseFragment2) {
            this.fragment = (BaseFragment2) fragment;
        }
        registerCallbacks();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration runs on every attach, so callbacks cleared on detach are installed again
        // when the view comes back.
        registerCallbacks();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both callbacks are cleared so ChatRoomManager no longer holds this detached view.
        unregisterCallbacks();
    }

    private void registerCallbacks() {
        ChatRoomManager.getInstance().setRankCallback(new ResultCallback<MemberListRsp>() {
            @Override
            public void onResult(MemberListRsp result) {
                FriendsModeHelper.logPk("getHeartBeatTimeData: " + result);
                // Each member-list result is logged and then routed to the layout switch below.
                handleHeartTimeData(result);
            }
        });
        ChatRoomManager.getInstance().setBannedCallback(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                FriendsModeHelper.logPk("getStartLoveTimeResult: " + result);
                // A true result starts a new data load; any result that booleanOrFalse maps to
                // false ends loading with an OK page.
                updateLoadState(FriendsModeHelper.booleanOrFalse(result));
            }
        });
        // The sync is requested only after both callbacks are set, so its results have a receiver.
        LoveModeManager.getInstance().syncLoveTimeStatus();
    }

    /**
     * Example: true calls loadHeartbeatData without changing the page state; false sets OK and
     * returns.
     */
    private void updateLoadState(boolean start) {
        if (!start) {
            setPageState(BaseFragment.PageState2.OK);
            return;
        }
        loadHeartbeatData();
    }

    private void unregisterCallbacks() {
        ChatRoomManager.getInstance().setRankCallback(null);
        ChatRoomManager.getInstance().setBannedCallback(null);
    }

    private void loadHeartbeatData() {
        // Only sends the default sync request; page state is left to the callers.
        LoveModeManager.getInstance().startSyncLoveChooseDefault();
    }

    /**
     * Does nothing when no BaseFragment2 is bound.
     */
    private void setPageState(BaseFragment.PageState2 pageState) {
        BaseFragment2 fragment = getParentFragment();
        if (fragment != null) {
            fragment.onPageLoadingCompleted(pageState);
        }
    }

    public void handleHeartTimeData(MemberListRsp memberList) {
        // A null response, a null list or an empty list all end loading with OK and leave the
        // layouts unchanged.
        if (memberList == null || memberList.members == null || memberList.members.isEmpty()) {
            setPageState(BaseFragment.PageState2.OK);
            return;
        }
        // OK is reported before any layout change, so loading ends for every non-empty result.
        setPageState(BaseFragment.PageState2.OK);
        FriendsModeHelper.logLoveChoose("onSyncLoveTimeResult: " + memberList.hasMore + ", " + memberList.members);
        // Without hasMore the list stays hidden; the start layout and description link return
        // unless the description layout is open, so an open description is not covered.
        if (!memberList.hasMore) {
            if (!ViewUtils.isViewVisible(descLayout)) {
                ViewUtils.showViews(startLayout, descView);
            }
            return;
        }
        // With hasMore, the start layout and description link are hidden, and this view, the
        // publish button and the recycler are shown.
        showListLayout();
        // The first list result sets up a vertical LinearLayoutManager and an adapter built with
        // the context from getContextOrTopActivity.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new LiveFriendsHeartMomentAdapter(FriendsModeHelper.getContextOrTopActivity(getContext()));
            recyclerView.setAdapter(adapter);
        }
        // Each result replaces the adapter data with the latest member list.
        adapter.setData(memberList.members);
    }

    @Override
    public void onClick(View v) {
        // Null views and clicks that the debouncer rejects are dropped before any branch runs.
        if (v == null || !ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == LiveViewIds.live_heart_moment_start) {
            // reloadData returns early when offline, but the tracking event below is still
            // recorded.
            reloadData();
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33515)
                    .setServiceId("dialogClick")
                    .put("Item", "发起心动时刻")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        } else if (id == LiveViewIds.live_heart_moment_desc) {
            // Shows the description over the start layout; the start button stays disabled until
            // resetLayout enables it again.
            ViewUtils.showViews(descLayout);
            ViewUtils.hideViews(startLayout);
            ViewUtils.disableViews(startView);
        } else if (id == LiveViewIds.live_publish_result) {
            // When offline, both the publish request and its tracking event are skipped.
            if (FriendsModeHelper.checkNetworkAvailable(getContext())) {
                LoveModeManager.getInstance().requestLoveAction();
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(33516)
                        .setServiceId("dialogClick")
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            }
        } else if (id == LiveViewIds.live_heart_moment_desc_esc) {
            resetLayout();
        }
    }

    private void reloadData() {
        // Offline clicks do nothing; otherwise the page shows LOADING and acceptLoveRequest is
        // sent.
        if (!FriendsModeHelper.checkNetworkAvailable(getContext())) {
            return;
        }
        setPageState(BaseFragment.PageState2.LOADING);
        LoveModeManager.getInstance().acceptLoveRequest();
    }

    /**
     * Leaves the description state: hides the description, shows the start layout and enables the
     * start button again.
     */
    public void resetLayout() {
        ViewUtils.hideViews(descLayout);
        ViewUtils.showViews(startLayout);
        ViewUtils.enableViews(startView);
    }

    /**
     * this view is in the shown set, so the list appears even if the whole panel had been hidden.
     */
    public void showListLayout() {
        ViewUtils.hideViews(startLayout, descView);
        ViewUtils.showViews(this, publishResultView, recyclerView);
    }

}
