/*
 * Drives the PK prop panel: each notification given to handleNotify refreshes two horizontal
 * buff/prop lists, one for the own side and one for the matched side, then picks a state object
 * for the current prop phase. createStateInfo maps the notification's propStatus to a kind, a
 * payload and a BasePkState. handleNotify feeds new data to the current state when the kind
 * repeats; otherwise it animates the old state out and shows the new one. Buff and prop details
 * come from a PkBuffAndPropInfo catalogue, fetched on init and again whenever a lookup finds it
 * missing, at most once per two seconds. The fragment and panel view must be set before
 * notifications arrive, since state args and list views are drawn from them.
 */
package com.obratec.ting.android.calravio.view.pk;

import PK.Draberex.PropStatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.FrameLayoutEx;
import com.obratec.ting.android.calravio.adapter.pk.BuffAdapter;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffInfo;
import com.obratec.ting.android.calravio.data.model.pk.PkCountdownInfo;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.manager.pk.state.BasePkState;
import com.obratec.ting.android.calravio.manager.pk.state.PkCollectEggState;
import com.obratec.ting.android.calravio.manager.pk.state.PkCountDownTipState;
import com.obratec.ting.android.calravio.manager.pk.state.PkKillNowState;
import com.obratec.ting.android.calravio.manager.pk.state.PkProPlayIntroState;
import com.obratec.ting.android.calravio.manager.pk.state.PkReportState;
import com.obratec.ting.android.calravio.manager.pk.state.PkState;
import com.obratec.ting.android.calravio.manager.pk.state.PkStateCollectGift;
import com.obratec.ting.android.calravio.manager.pk.state.PkStateCollectGiftResult;
import com.obratec.ting.android.calravio.manager.pk.state.PkStateInfo;
import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;
import app.config3.SchemeConfig;
import stats.ErrorReporter;

import java.util.LinkedList;
import java.util.List;

public class PkTvView extends FrameLayoutEx {

    /**
     * Only stored and returned here; nothing in this view reads it.
     */
    private long anchorUid;

    private BaseFragment2 fragment;

    private PkPanelView panelView;
    private LayoutInflater inflater;

    private RecyclerView buffPropListView;
    private RecyclerView matchedBuffPropListView;
    private BuffAdapter buffAdapter;
    private BuffAdapter matchedBuffAdapter;

    /**
     * Kind of the state now shown. It starts at -1 so the first notification always builds a new
     * state instead of reusing one.
     */
    private int lastStateType = -1;

    /**
     * Set to -1 by reset.
     */
    private int pkResult;

    private long pkId;

    private PkState pkState;

    /**
     * Own score minus the opponent's, from updateLeadScore; it is negative when behind.
     */
    private long leadScore;

    /**
     * True while a catalogue request is in flight, so overlapping calls do not start a second
     * request.
     */
    private boolean requesting;
    /**
     * Wall-clock time of the last request attempt in milliseconds, used for the two-second
     * throttle.
     */
    private long lastRequestTime;
    /**
     * 生效的buff和道具信息
     */
    private PkBuffAndPropInfo buffAndPropInfo;

    /**
     * Passed to every state as its enabled flag through buildStateArgs.
     */
    private boolean audience;

    /**
     * Static, so it is shared by every instance; isPkEnabled also requires debug mode.
     */
    private static boolean pkEnabled;

    private PkPanelView.PkPanelListener onPkTvClickListener;
    /**
     * Own-side prop entries are kept only when their homeRoomId equals this value.
     */
    private long homeRoomId;
    private String pkRevengeText;

    public PkTvView(Context context) {
        super(context);
        init(context);
    }

    public PkTvView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkTvView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Without a catalogue the buff is dropped, not queued: a fetch is started and the entry only
     * appears on a later notification once the catalogue is loaded. A null buffId is looked up as
     * 0, and ids missing from the catalogue are skipped.
     */
    private void addBuffInfoById(List<PkBuffInfo> buffInfoList, Integer buffId) {
        if (buffAndPropInfo == null) {
            //获取生效的buff
            requestBuffAndPropInfo();
        } else {
            PkBuffInfo buffInfo = buffAndPropInfo.getBuffInfoById(FriendsModeHelper.intOrZero(buffId));
            if (buffInfo != null) {
                buffInfoList.add(buffInfo);
            }
        }
    }

    /**
     * Looks up the prop in the catalogue and writes the notification's timeLimited and
     * timeCalibration onto the returned PkBuffInfo before adding it. A missing catalogue triggers
     * a fetch and the prop is skipped for this round.
     */
    private void addPropInfo(List<PkBuffInfo> buffInfoList, CommonPkPropPanelNotify.PropUsed2 propUsed) {
        if (propUsed == null) {
            return;
        }
        if (buffAndPropInfo == null) {
            requestBuffAndPropInfo();
        } else {
            PkBuffInfo propInfo = buffAndPropInfo.getPropInfoById(propUsed.propId);
            if (propInfo != null) {
                propInfo.isTimeLimit = propUsed.timeLimited;
                propInfo.timeCalibration = propUsed.timeCalibration;
                buffInfoList.add(propInfo);
            }
        }
    }

    /**
     * Bundles context, activity, panel view, this view, inflater and the audience flag for a state
     * constructor; getActivity dereferences fragment, so setFragment must have been called first.
     */
    private PkState.PkStateParams buildStateArgs() {
        PkState.PkStateParams args = new PkState.PkStateParams.PkStateParamsBuilder()
                .setContext(getContext())
                .setActivity(getActivity())
                .setPanelView(panelView)
                .setTvView(this)
                .setInflater(inflater)
                .setEnabled(audience)
                .build();
        return args;
    }

    /**
     * Works in two passes. The first picks the payload and builds args for known statuses. The
     * second picks the state class from the possibly rewritten kind. For example, EGG_RESULT
     * becomes EGG_COLLECT with eggResult as data, so it yields a PkCollectEggState. Hint statuses
     * wrap their hint in PkCountdownInfo, and PROP_EXPLAIN carries no data. An unknown status
     * returns its raw kind with null data and a null host.
     */
    @NonNull
    public PkStateInfo createStateInfo(@NonNull CommonPkPropPanelNotify info) {
        Object value = info;
        int kind = FriendsModeHelper.intOrZero(info.propStatus);

        PkState.PkStateParams args = null;
        if (kind == PropStatus.PROP_STATUS_PROP_EXPLAIN.getValue()) {
            args = buildStateArgs();
            value = null;
        } else if (kind == PropStatus.PROP_STATUS_TASK_COLLECT_HINT.getValue()) {
            args = buildStateArgs();
            value = PkCountdownInfo.create(info.taskCollectHint);
        } else if (kind == PropStatus.PROP_STATUS_EGG_COLLECT_HINT.getValue()) {
            args = buildStateArgs();
            value = PkCountdownInfo.create(info.eggCollectHint);
        } else if (kind == PropStatus.PROP_STATUS_TASK_COLLECT.getValue()) {
            args = buildStateArgs();
        } else if (kind == PropStatus.PROP_STATUS_TASK_RESULT.getValue()) {
            args = buildStateArgs();
            value = info.taskResult;
        } else if (kind == PropStatus.PROP_STATUS_EGG_COLLECT.getValue()) {
            args = buildStateArgs();
        } else if (kind == PropStatus.PROP_STATUS_EGG_RESULT.getValue()) {
            args = buildStateArgs();
            kind = PropStatus.PROP_STATUS_EGG_COLLECT.getValue();
            value = info.eggResult;
        } else if (kind == PropStatus.PROP_STATUS_KILL_HINT.getValue()) {
            args = buildStateArgs();
            value = PkCountdownInfo.create(info.killHint);
        } else if (kind == PropStatus.PROP_STATUS_KILL.getValue()) {
            args = buildStateArgs();
            value = info.kill;
        } else if (kind == PropStatus.PROP_STATUS_KILL_FAIL.getValue()) {
            args = buildStateArgs();
            // Copies the notification's top-level timeCalibration into killFail before passing it
            // on; this changes the incoming notification object itself.
            info.killFail.timeCalibration = info.timeCalibration;
            value = info.killFail;
        } else if (kind == PropStatus.PROP_STATUS_PK_REPORT.getValue()) {
            args = buildStateArgs();
            value = info.pkReport;
        } else {
            value = null;
        }

        // 结果阶段的kind已被改为收集阶段，沿用同一个state
        BasePkState host = null;
        // TASK_RESULT keeps its own kind and gets PkStateCollectGiftResult, so unlike the egg
        // phases it replaces the collect state instead of reusing it. Three hint kinds share
        // PkCountDownTipState, and KILL and KILL_FAIL share PkKillNowState.
        if (kind == PropStatus.PROP_STATUS_PROP_EXPLAIN.getValue()) {
            host = new PkProPlayIntroState(args);
        } else if (kind == PropStatus.PROP_STATUS_TASK_COLLECT_HINT.getValue()) {
            host = new PkCountDownTipState(args);
        } else if (kind == PropStatus.PROP_STATUS_EGG_COLLECT_HINT.getValue()) {
            host = new PkCountDownTipState(args);
        } else if (kind == PropStatus.PROP_STATUS_TASK_COLLECT.getValue()) {
            host = new PkStateCollectGift(args);
        } else if (kind == PropStatus.PROP_STATUS_TASK_RESULT.getValue()) {
            host = new PkStateCollectGiftResult(args);
        } else if (kind == PropStatus.PROP_STATUS_EGG_COLLECT.getValue()) {
            host = new PkCollectEggState(args);
        } else if (kind == PropStatus.PROP_STATUS_KILL_HINT.getValue()) {
            host = new PkCountDownTipState(args);
        } else if (kind == PropStatus.PROP_STATUS_KILL.getValue()) {
            host = new PkKillNowState(args);
        } else if (kind == PropStatus.PROP_STATUS_KILL_FAIL.getValue()) {
            host = new PkKillNowState(args);
        } else if (kind == PropStatus.PROP_STATUS_PK_REPORT.getValue()) {
            host = new PkReportState(args, onPkTvClickListener);
        }

        return new PkStateInfo(kind, value, host);
    }

    /**
     * Returns null while the fragment has no activity.
     */
    private FragmentActivity getActivity() {
        return fragment.getActivity() != null ? fragment.getActivity() : null;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    /**
     * Caches the panel's recycler on first success; it stays null until a panel with that view is
     * set. The cached view is kept even after detaching clears panelView.
     */
    public RecyclerView getBuffPropListView() {
        if (buffPropListView == null) {
            if (panelView != null && panelView.buffRecyclerView != null) {
                buffPropListView = panelView.buffRecyclerView;
            }
        }
        return buffPropListView;
    }

    /**
     * Gift id of the first collect task in the latest notification, or 0 when there is none.
     */
    public long getCollectGiftId() {
        return collectGiftId;
    }

    public long getLeadScore() {
        return leadScore;
    }

    /**
     * Same lazy caching as getBuffPropListView, for the matched side's recycler.
     */
    public RecyclerView getMatchedBuffPropListView() {
        if (matchedBuffPropListView == null) {
            if (panelView != null && panelView.matchedBuffRecyclerView != null) {
                matchedBuffPropListView = panelView.matchedBuffRecyclerView;
            }
        }
        return matchedBuffPropListView;
    }

    public long getPkId() {
        return pkId;
    }

    public int getPkResult() {
        return pkResult;
    }

    /**
     * True only when both the debug-mode flag and the static pkEnabled flag are set.
     */
    public static boolean isPkEnabled() {
        return SchemeConfig.debugMode && pkEnabled;
    }

    /**
     * Starts the catalogue fetch at construction, so lookups in the first notification are likely
     * to find it loaded.
     */
    public void init(Context context) {
        inflater = LayoutInflater.from(context);
        requestBuffAndPropInfo();
    }

    /**
     * Compares the raw propStatus of the last notification, not the mapped kind.
     */
    public boolean isCollectGiftState() {
        return propStatus == PropStatus.PROP_STATUS_TASK_COLLECT.getValue();
    }

    /**
     * lastStateType is left as is, but because pkState becomes null, the next handleNotify builds
     * a fresh state anyway.
     */
    public void reset() {
        if (pkState != null) {
            pkState.release();
            pkState = null;
        }
        setPkResult(-1);

        leadScore = 0;
    }

    public PkTvView setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
        return this;
    }

    public PkTvView setHomeRoomId(long homeRoomId) {
        this.homeRoomId = homeRoomId;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the current state when the view leaves the window; dropping panelView stops
        // states built later from getting the old panel.
        reset();
        panelView = null;
    }

    public PkTvView setPkId(long pkId) {
        this.pkId = pkId;
        return this;
    }

    public PkTvView setPanelView(PkPanelView panelView) {
        this.panelView = panelView;
        return this;
    }

    public PkTvView setPkResult(int pkResult) {
        this.pkResult = pkResult;
        LiveCommonUtils2.logPk("jdoe-debug-pk  setPkResult: " + pkResult);
        return this;
    }

    /**
     * 更新当前的领先分
     */
    public void updateLeadScore(long num1, long num2) {
        leadScore = num1 - num2;
        if (pkState != null && pkState instanceof PkKillNowState) {
            ((PkKillNowState) pkState).updateLeadScore(leadScore);
        }
    }

    /**
     * Revenge-round text of the video rank panel (PKVideoRankView -> PkRankContributeView); kept
     * for the states shown here, null when the round is no revenge.
     */
    public void setPkRevengeText(String text) {
        pkRevengeText = text;
        LiveCommonUtils2.logPk("setPkRevengeText: " + text);
    }

    public String getPkRevengeText() {
        return pkRevengeText;
    }

    public void setAudience(boolean isAudience) {
        audience = isAudience;
    }

    public void setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    public void setOnPkTvClickListener(PkPanelView.PkPanelListener onPkTvClickListener) {
        this.onPkTvClickListener = onPkTvClickListener;
    }

    private PkProgressBar progressBar;

    /**
     * Icons are applied only when a catalogue response arrives, so a bar set after the last
     * successful fetch gets no icons until the next one.
     */
    public void setPbPkProgressBar(PkProgressBar pbPkProgressBar) {
        this.progressBar = pbPkProgressBar;
    }

    /**
     * 设置pk总状态
     */
    public void setPkStatus(int pkStatus) {
        // Only status 200 has an effect here: it hides both buff lists. Every other value leaves
        // them unchanged.
        if (pkStatus == 200) {
            ViewUtils.hideViews(
                    getBuffPropListView(),
                    getMatchedBuffPropListView()
            );
        }
    }

    /*********************************
     * PK事件分发
     */
    private long collectGiftId;
    /**
     * Raw propStatus of the latest notification, read by isCollectGiftState.
     */
    private int propStatus;

    /**
     * 处理PK道具面板通知
     */
    public void handleNotify(CommonPkPropPanelNotify data) {
        if (data == null) {
            return;
        }

        /**
         * 设置supporters和matched supporters列表，buff与prop共用一个列表
         *
         */
        // buff suppporters
        showBuffPropInfo(data);
        showMatchedBuffPropInfo(data);

        // 若入场的state发生变化，则更新state
        PkStateInfo stateInfo = createStateInfo(data);

        propStatus = data.propStatus;

        Logger.d("PkTvView", "当前处于 " + this.propStatus + "阶段");

        // 设置采集任务ID
        collectGiftId = data.taskCollect != null
                && !CommonUtils.isCollectionEmpty(data.taskCollect.collectTaskList)
                && data.taskCollect.collectTaskList.get(0) != null ? data.taskCollect.collectTaskList.get(0).giftId : 0;

        int kind = FriendsModeHelper.intOrZero(stateInfo.kind);
        // Same kind as the shown state: only its data is replaced, with no animation. This is how
        // an egg result updates the running egg-collect state.
        if (pkState != null && lastStateType != -1 && lastStateType == kind) {
            pkState.setData(stateInfo.data);
            return;
        }

        if (pkState != null) {
            // The old state is animated out and then overwritten below; it is not released here.
            pkState.animateOut();
        }

        PkState host = stateInfo.host;
        // The host is null for unknown statuses, so pkState becomes null while lastStateType still
        // records the kind.
        if (host != null) {
            host.show();
            host.animateIn();
            host.setData(stateInfo.data);
        }

        pkState = host;
        lastStateType = kind;
    }

    /**
     * 请求生效的buff和道具信息
     */

    private void requestBuffAndPropInfo() {
        // Example: attempts at t = 0 and t = 1500 ms drop the second one; an attempt at t = 2500
        // ms proceeds. The time is stamped before the requesting check, so a blocked attempt also
        // restarts the window.
        if (System.currentTimeMillis() - lastRequestTime < 2000) {
            return;
        }

        lastRequestTime = System.currentTimeMillis();
        if (requesting) {
            return;
        }

        requesting = true;

        CommonRequestForLive.getPkBuffedAndPropInfo(LiveCommonUtils2.createNoCacheParams(), new ResultCallback<PkBuffAndPropInfo>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable PkBuffAndPropInfo infoNullable) {
                // Cleared on both paths so later lookups can fetch again. A null response keeps
                // the previous catalogue.
                requesting = false;
                if (infoNullable != null) {
                    buffAndPropInfo = infoNullable;
                    // setIcons PkProgressBar
                    if (progressBar != null) {
                        // Progress bar icons come from the same catalogue response, so they change
                        // only when it loads.
                        progressBar.setProgressLeftIcon(buffAndPropInfo.getProgressIconModel().leftIcon);
                        progressBar.setProgressRightIcon(buffAndPropInfo.getProgressIconModel().rightIcon);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                requesting = false;
                // On failure the catalogue stays as it was, and the next missing lookup retries
                // once the throttle window has passed.
                ErrorReporter.report("getPkBuffedAndPropInfo:" + message);
            }
        });
    }

    /**
     * Own side: buffs are added first, then props whose homeRoomId matches this room. A missing
     * prop room id counts as 0, so it matches only when homeRoomId is also 0.
     */
    private void showBuffPropInfo(CommonPkPropPanelNotify data) {
        if (data == null) return;
        LiveCommonUtils2.logPk("showBuffPropInfo, " + data.buffList + "\n" + data.propUsedList);
        List<CommonPkPropPanelNotify.Buff2> buffList = data.buffList;
        List<CommonPkPropPanelNotify.PropUsed2> propUsedList = data.propUsedList;

        boolean isBuffListEmpty = CommonUtils.isCollectionEmpty(buffList);
        boolean isPropUsedListEmpty = CommonUtils.isCollectionEmpty(propUsedList);
        // With both lists empty, the adapter is cleared and the list hidden, so stale entries from
        // an earlier phase disappear.
        if (isBuffListEmpty && isPropUsedListEmpty) {
            // 置空buff和道具列表
            if (buffAdapter != null) {
                buffAdapter.setData(null);
            }
            ViewUtils.hideViews(
                    getBuffPropListView()
            );
            return;
        }

        // Shown before the entries are resolved, so it can show empty if the catalogue is not
        // loaded yet.
        ViewUtils.showViews(getBuffPropListView());

        List<PkBuffInfo> buffInfoList = new LinkedList<>();
        if (!isBuffListEmpty) {
            for (CommonPkPropPanelNotify.Buff2 buffDto : buffList) {
                addBuffInfoById(buffInfoList, buffDto.buffId);
            }
        }
        if (!isPropUsedListEmpty) {
            for (CommonPkPropPanelNotify.PropUsed2 propUsed : propUsedList) {
                long propHomeRoomId = IdUtils.toLongOrZero(propUsed.homeRoomId);
                Logger.i("PkTvView", "propUsed.homeRoomId = " + propHomeRoomId);
                if (propHomeRoomId == homeRoomId) {
                    addPropInfo(buffInfoList, propUsed);
                }
            }
        }
        LiveCommonUtils2.logPk("buffInfoList: " + buffInfoList);
        RecyclerView buffListView = getBuffPropListView();
        if (buffListView == null) {
            ErrorReporter.report("buffListView == null");
            return;
        }
        // The first non-empty update sets a horizontal layout manager and a new adapter; later
        // updates only replace the adapter data.
        if (buffAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            buffListView.setLayoutManager(manager);

            buffAdapter = new BuffAdapter(buffInfoList, getContext());
            buffListView.setAdapter(buffAdapter);

        } else {
            buffAdapter.setData(buffInfoList);
        }
    }

    /**
     * Matched side, using the visitor lists: props come first and then buffs, the reverse of the
     * own side. Props are not filtered by room; their room id is only logged.
     */
    private void showMatchedBuffPropInfo(CommonPkPropPanelNotify data) {
        if (data == null) return;
        LiveCommonUtils2.logPk("showMatchedBuffPropInfo, " + data.visitorBuffList
                + "\n" + data.visitorPropUsedList);
        List<CommonPkPropPanelNotify.Buff2> buffList = data.visitorBuffList;
        List<CommonPkPropPanelNotify.PropUsed2> propUsedList = data.visitorPropUsedList;


        boolean isBuffListEmpty = CommonUtils.isCollectionEmpty(buffList);
        boolean isPropUsedListEmpty = CommonUtils.isCollectionEmpty(propUsedList);
        // Both visitor lists empty: clears and hides the matched list, the same as on the own
        // side.
        if (isBuffListEmpty && isPropUsedListEmpty) {
            if (matchedBuffAdapter != null) {
                matchedBuffAdapter.setData(null);
            }
            ViewUtils.hideViews(
                    getMatchedBuffPropListView()
            );
            return;
        }

        ViewUtils.showViews(getMatchedBuffPropListView());

        List<PkBuffInfo> buffInfoList = new LinkedList<>();
        if (!isPropUsedListEmpty) {
            for (CommonPkPropPanelNotify.PropUsed2 propUsed : propUsedList) {
                long propHomeRoomId = IdUtils.toLongOrZero(propUsed.homeRoomId);
                Logger.i("PkTvView", "propUsed.homeRoomId = " + propHomeRoomId);
                addPropInfo(buffInfoList, propUsed);
            }
        }

        if (!isBuffListEmpty) {
            for (CommonPkPropPanelNotify.Buff2 buffDto : buffList) {
                addBuffInfoById(buffInfoList, buffDto.buffId);
            }
        }

        LiveCommonUtils2.logPk("buffInfoList: " + buffInfoList);
        RecyclerView buffListView = getMatchedBuffPropListView();
        if (buffListView == null) {
            ErrorReporter.report("buffListView == null");
            return;
        }
        // The adapter is created once with a horizontal layout manager, as in showBuffPropInfo;
        // after that only its data is replaced.
        if (matchedBuffAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            buffListView.setLayoutManager(manager);

            matchedBuffAdapter = new BuffAdapter(buffInfoList, getContext());
            buffListView.setAdapter(matchedBuffAdapter);

        } else {
            matchedBuffAdapter.setData(buffInfoList);
        }
    }
}
