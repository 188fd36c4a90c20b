/*
 * Shows the anchor's end-of-broadcast report page. Loading fetches the stop report for liveId once
 * at a time, then waits for the enter animation, stores the report and binds the duration, data
 * views and share panel from it. The shared stopReport field stays null until that succeeds, so
 * every later action (back, save, share, audit warning, income dialog, the customer-dialog
 * broadcast) null-checks it. A local broadcast receiver is registered in initUi and unregistered
 * in onDestroyView, which also detaches view listeners and dismisses any open income dialog.
 */
package com.obratec.ting.android.calravio.fragment.finish;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.dialog.warning.LiveWarningDialog;
import com.obratec.ting.android.live.host.data.stop.LiveStopReport;
import com.obratec.ting.android.live.host.dialog.NormalDialog;
import com.obratec.ting.android.live.host.utils.ShareUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.fragment.income.DrabeVanIncomeRecordFragment;
import com.obratec.ting.android.calravio.view.ShareView;
import com.obratec.ting.android.calravio.view.offbroadcast.LiveAnchorCommonDataView;
import com.obratec.ting.android.calravio.view.offbroadcast.LiveAnchorDealDataView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import uihelper.VerticalSlideHelper;

import app.stats2.DensityUtils;
import app.resources2.ColorResources;

import app.resources4.LiveViewIds;
import app.live.ids2.DrawableIds;
import login.UserInfoManager;
import app.navigation.LiveUrlUtils;
import app.live.warning.WarningDialogManager;
import broadcast.LocalBroadcastHelper;
import callback.ResultCallback;
import app.callback7.ReadyListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 主播端，直播结束
 */
public class LiveAnchorFinishFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Tag for the Logger call in the broadcast receiver.
     */
    private final static String TAG = "LiveAnchorFinishFragment";

    /**
     * Annotation with no members and no retention, used only to mark pageSource values; bindReport
     * checks only the value 1.
     */
    public @interface PageSourceType {
    }

    private TextView descView;
    private TextView durationView;
    private LiveAnchorCommonDataView commonDataView;
    private LiveAnchorDealDataView dealDataView;
    private View shareTitleLayout;
    private ShareView shareView;
    private TextView saveRecordBtn;
    /**
     * Set only through newInstance; decides whether the audit warning appears as soon as the
     * report is bound.
     */
    @PageSourceType
    private int pageSource;
    /**
     * Sent as the "id" request parameter and passed on to share registration and the income record
     * fragment.
     */
    private long liveId;

    /**
     * Null until a load succeeds; replaced on each later successful load.
     */
    private LiveStopReport stopReport;
    /**
     * True while a report request is in flight; both callbacks clear it so a retry can request
     * again.
     */
    private boolean requesting = false;
    /**
     * Non-null exactly while the receiver is registered.
     */
    private LocalActionReceiver actionReceiver;
    /**
     * Created lazily on the first audit warning and reused afterwards.
     */
    private WarningDialogManager warningHelper;
    /**
     * Held weakly so the slide dialog is not kept alive by this page, yet can still be dismissed
     * in onDestroyView.
     */
    private WeakReference<VerticalSlideHelper.VerticalSlideHandle<DrabeVanIncomeRecordFragment>> incomeDialogRef;

    /**
     * Assigns fields directly on the new instance instead of through an arguments bundle.
     */
    public static LiveAnchorFinishFragment newInstance(long liveId, @PageSourceType int pageSource) {
        LiveAnchorFinishFragment fragment = new LiveAnchorFinishFragment();
        fragment.liveId = liveId;
        fragment.pageSource = pageSource;
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_host_finish;
    }

    @Override
    protected View getLoadingView() {
        // Passing a root to inflate attaches the progress view to this new RelativeLayout, so the
        // layout itself is returned.
        RelativeLayout layout = new RelativeLayout(getActivity());
        return LayoutInflater.from(getContext())
                .inflate(com.obratec.ting.android.live.common.R.layout.livecomm_view_progress, layout);
    }

    @Override
    protected View getNetworkErrorView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.calravio_layout_audio_play_load_fail, null);
    }

    @Override
    protected boolean darkStatusBar() {
        return false;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected String getPageLogicName() {
        return "主播端直播结束页";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The background is loaded from a remote image, with a default room drawable also
        // supplied.
        ImageView bgView = (ImageView) findViewById(LiveViewIds.live_host_finish_bg);
        LiveRemoteResource.displayUrl(bgView,
                "https://cdn.example/storages/6f5c-livehwstorageprod/E2/49/IArY95cOfYDsAAHt_AQoSi6i.webp",
                DrawableIds.live_bg_room_default);

        findViewById(LiveViewIds.live_back_btn).setOnClickListener(this);

        saveRecordBtn = (TextView) findViewById(LiveViewIds.live_finish_save_record_btn);
        saveRecordBtn.setOnClickListener(this);

        commonDataView = (LiveAnchorCommonDataView) findViewById(LiveViewIds.live_host_finish_common_data_view);
        // Rank clicks open the income slide dialog; detail clicks open the given URL as a web
        // page.
        commonDataView.setOnClickRewardRecordBtnListener(new LiveAnchorCommonDataView.OnCommonDataActionListener() {
            @Override
            public void onRankClick() {
                showIncomeDialog();
            }

            @Override
            public void onDetailClick(String toUrl) {
                // The cast assumes the application's main activity is a MainActivity.
                LiveRouterUtil.openWebPage((MainActivity) BaseApplication.getMainActivity(), toUrl, true);
            }
        });
        descView = (TextView) findViewById(LiveViewIds.live_tv_finish_desc);
        durationView = (TextView) findViewById(LiveViewIds.live_tv_finish_duration);

        dealDataView = (LiveAnchorDealDataView) findViewById(LiveViewIds.live_anchor_deal_data_view);
        shareTitleLayout = findViewById(LiveViewIds.live_host_finish_share_title_layout);
        shareView = (ShareView) findViewById(LiveViewIds.live_host_finish_share_layout);
        shareView.setActivity(getActivity());
        // Each share action sends a click trace naming the share item.
        shareView.setTraceEventListener(new ShareView.TraceEventListener() {
            @Override
            public void onShare(String shareInfo) {
                new ZalviDorManager.TraceBuilder()
                        .click(33587)
                        .put("currPage", "liveRoomAnchorEnd")
                        .put("Item", shareInfo)
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            }
        });

        // Paired with unregisterReceiver in onDestroyView; a second call is a no-op.
        registerReceiver();

        // Page-view trace sent once per view creation.
        new ZalviDorManager.TraceBuilder()
                .pageView(33583, "liveRoomAnchorEnd")
                .put("currPage", "liveRoomAnchorEnd")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }


    @Override
    protected void loadData() {
        loadReport();
    }

    private void loadReport() {
        // Drops repeat calls while a request is still pending instead of queueing them.
        if (requesting) {
            return;
        }
        requesting = true;
        // Puts the page in loading state before the request starts.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        // No-cache parameters keep the report fresh; the live id is added as a string.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("id", String.valueOf(liveId));
        CommonRequestForLive.getLiveStopReport(params,
                new ResultCallback<LiveStopReport>() {
                    @Override
                    public void onSuccess(LiveStopReport report) {
                        requesting = false;
                        // Skips scheduling work when the fragment can no longer touch its views.
                        if (!canUpdateUi()) {
                            return;
                        }
                        // Binding is deferred until the animation ends, so the check is repeated
                        // in case the fragment went away meanwhile.
                        doAfterAnimation(new ReadyListener() {
                            @Override
                            public void onReady() {
                                if (!canUpdateUi()) {
                                    return;
                                }
                                // Stored before bindReport because bindReport and every later
                                // action read the field.
                                stopReport = report;
                                bindReport();
                                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        requesting = false;
                        if (canUpdateUi()) {
                            // Shows the network error view only if the UI can still be updated;
                            // requesting is already cleared for a retry.
                            onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                        }
                    }
                });
    }

    //绑定上报数据到ui
    private void bindReport() {
        // Does nothing if no report is stored; each view is null-checked separately.
        if (stopReport != null) {
            if (durationView != null) {
                long start = stopReport.actualStartAt;
                long end = stopReport.actualStopAt;
                // A stop time of zero or less counts as still live, so now is used. Example: start
                // 1,000,000 ms, stop 0, now 4,600,000 ms gives 3,600,000 ms elapsed.
                if (end <= 0) {
                    end = System.currentTimeMillis();
                }
                long duration = end - start;
                String timeFormat = TextFormatUtil.formatElapsedTime(duration);
                durationView.setText(String.format("直播时长 %s", timeFormat));
            }
            if (commonDataView != null) {
                commonDataView.bindReport(stopReport);
            }
            if (dealDataView != null) {
                dealDataView.setData(stopReport.dealOverview);
            }
            // Fills the share panel only when the report has a positive id and a share link.
            shareReport();
            // page source 1 shows the audit warning right away
            if (pageSource == 1) {
                showAuditIfNeeded();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back button and the save-record button are handled; other clicks are ignored.
        int id = v.getId();
        if (id == LiveViewIds.live_back_btn) {
            //返回
            traceClick(33586);
            // With a customer-service push URL in the report, back opens the satisfaction dialog
            // instead of closing; without a report it closes directly.
            if (stopReport != null && !TextUtils.isEmpty(stopReport.csFlowPushUrl)) {
                showSatisfactionDialog();
            } else {
                finish();
            }
        } else if (id == LiveViewIds.live_finish_save_record_btn) {
            // Shows the audit warning if the report carries one, then sends the click trace.
            showAuditIfNeeded();
            traceClick(33585);
        }
    }

    private void showAuditIfNeeded() {
        // Audit data comes only from a loaded report, so nothing shows before loading finishes.
        if (stopReport != null && stopReport.auditOperation != null) {
            showAuditWarningDialog();
        }
    }

    private void traceClick(int itemId) {
        new ZalviDorManager.TraceBuilder()
                .click(itemId)
                .put("currPage", "liveRoomAnchorEnd")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Prefers a non-empty avatar, then a non-null cover path (which may be empty), else an empty
     * string.
     */
    private String getShareImage() {
        if (stopReport != null && !TextUtils.isEmpty(stopReport.avatar)) {
            return stopReport.avatar;
        } else if (stopReport != null && stopReport.coverPath != null) {
            return stopReport.coverPath;
        }
        return "";
    }

    private String getShareText() {
        if (stopReport != null) {
            // Java string concatenation turns a null nickname into the text "null".
            return stopReport.nickname + "的海音直播战报，快来看看吧！";
        }
        return "的海音直播战报，快来看看吧！";
    }

    private void shareReport() {
        // Without a positive report id or a share link the share panel keeps whatever it had
        // before.
        if (stopReport != null && stopReport.id > 0 && !TextUtils.isEmpty(stopReport.shareLink)) {
            long myUid = UserInfoManager.getUid2();
            // Registers the share against this page's liveId and the current user's uid.
            ShareUtils.registerTingZoneShare(getContext(), liveId, myUid);

            SimpleShareData shareData = new SimpleShareData(stopReport.shareLink, getShareImage(), getShareText(), "海音直播，听我想听");
            ShareInfo shareParams = ShareUtils.createSharePanelParams(stopReport.id, stopReport.roomId, shareData, 19);
            shareView.setShareInfo(shareParams);
        }
    }

    /**
     * Copies the report's audit fields into a chat-room warning message and shows it at once in
     * the child fragment manager under the LiveWarningDialog class name tag.
     */
    private void showAuditWarningDialog() {
        if (stopReport != null && stopReport.auditOperation != null) {
            if (warningHelper == null) {
                warningHelper = new WarningDialogManager();
            }
            CommonChatRoomAnchorVerifyWarningMessage message = new CommonChatRoomAnchorVerifyWarningMessage();
            message.type = stopReport.auditOperation.type;
            message.title = stopReport.auditOperation.title;
            message.txt = stopReport.auditOperation.text;
            message.btnTxt = stopReport.auditOperation.btnTxt;
            warningHelper.showWarningDialog(message).showNow(getChildFragmentManager(), LiveWarningDialog.class.getName());
        }
    }


    private void showSatisfactionDialog() {
        // Uses the application's current activity, not this fragment's; returns silently if there
        // is none.
        Activity activity = BaseApplication.getOptActivity();
        if (activity == null) {
            return;
        }
        NormalDialog dialog = new NormalDialog(activity);
        dialog.setTitleText(getStringSafe(R.string.liveaudi_dialog_title_satisfaction))
                .setContentText(getStringSafe(R.string.liveaudi_dialog_content_satisfaction))
                .setOkText(getStringSafe(R.string.liveaudi_dialog_ok_satisfaction))
                .setCancelText(getStringSafe(R.string.liveaudi_dialog_cancle_satisfaction))
                .setOkTextColor(Color.WHITE)
                .setOkBackground(ContextCompat.getDrawable(activity, DrawableIds.live_normal_dialog_ok_bttton_background))
                .setListener(new NormalDialog.ButtonListener() {
                    // Cancel closes the page; confirm only routes to the push URL and leaves the
                    // page open.
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        if (stopReport != null) {
                            LiveUrlUtils.routeScheme(stopReport.csFlowPushUrl);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Needs a loaded report for the anchor uid; opens the income record fragment with liveId and
     * that uid.
     */
    private void showIncomeDialog() {
        if (stopReport == null) {
            return;
        }
        VerticalSlideHelper.VerticalSlideHandle<DrabeVanIncomeRecordFragment> handle = VerticalSlideHelper.<DrabeVanIncomeRecordFragment>wrapFragment(DrabeVanIncomeRecordFragment.newInstanceWithRefresh(liveId, stopReport.uid, false))
                .setSlideOffset(DensityUtils.dpToPx(mContext, 470.0F))
                .setFullScreenDelayed(true)
                .setDraggable(false)
                .setBackgroundRes(ColorResources.live_color_161616)
                .setSlideDelayed(DensityUtils.dpToPx(mContext, 15.0F));
        handle.show(getChildFragmentManager(), "anchor-finish-live-income");
        // Each call replaces the previous reference, so only the latest dialog is dismissed on
        // view destruction.
        incomeDialogRef = new WeakReference<>(handle);
    }

    @Override
    public void onMyResume() {
        // tabIdInBugly is set before super.onMyResume runs.
        tabIdInBugly = 45492;
        super.onMyResume();
    }

    @Override
    public void onPageLoadingCompleted(BaseFragment.PageState2 pageState) {
        super.onPageLoadingCompleted(pageState);
        // Only the OK state reveals the description and common data views; loading and error
        // states leave them unchanged.
        if (pageState == BaseFragment.PageState2.OK) {
            ViewUtils.showViews(descView);
            ViewUtils.showViews(commonDataView);
        }
    }

    /**
     * Inner class so it can read stopReport and call finish on this page.
     */
    final class LocalActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the page is not resumed are dropped, not deferred.
            if (intent == null
                    || !canUpdateUi()
                    || !isResumed()) {
                return;
            }

            if ("com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG".equals(intent.getAction())) {
                // The open-dialog action needs a bundle extra holding a non-empty URL, otherwise
                // it is ignored.
                Bundle args = intent.getBundleExtra(PageParamKeys.bundleKey);
                if (args == null) {
                    return;
                }
                String url = args.getString(PageParamKeys.liveMessageContentKey);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Without a report, the dialog gets zero ids and biz type 1.
                long roomId = 0;
                long liveId = 0;
                long anchorId = 0;
                int bizType = 1;
                if (stopReport != null) {
                    roomId = stopReport.roomId;
                    liveId = stopReport.id;
                    anchorId = stopReport.uid;
                    bizType = stopReport.getRoomBizType();
                }
                Logger.i(TAG, "LocalBroadcastReceiver, onReceive, action = action_open_customer_dialog intent, url = " + url);
                // Writes the URL back into the same bundle, which is then extended with the
                // anchor, room, live and biz type values.
                args.putString(PageParamKeys.liveMessageContentKey, url);
                args.putLong("live_h5_anchor_uid", anchorId);
                args.putLong("live_h5_room_id", roomId);
                args.putLong("live_h5_live_id", liveId);
                args.putInt("live_h5_biz_type", bizType);
                try {
                    // Any existing dialog with this tag is removed first, so one customer dialog
                    // is shown at a time; exceptions are only printed.
                    FragmentManager fm = getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment prev = fm.findFragmentByTag("ProvideForH5CustomerDialogFragment");
                    if (prev != null) {
                        ft.remove(prev);
                        ft.commit();
                    }
                    ProvideForH5CustomerDialogFragment.newInstance(args).showNow(fm, "ProvideForH5CustomerDialogFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("action_close_current_page_xmlobjcjscall".equals(intent.getAction())) {
                // The close action finishes the page whatever its state after the resume checks.
                finish();
            }
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // Guard keeps a single registration even if called again.
        if (actionReceiver == null) {
            actionReceiver = new LocalActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ximalaya.ting.android.live.OPEN_CUSTOMER_DIALOG");
            filter.addAction("action_close_current_page_xmlobjcjscall");
            LocalBroadcastHelper.getInstance(mContext).registerReceiver(actionReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (actionReceiver != null) {
            LocalBroadcastHelper.getInstance(mContext).unregisterReceiver(actionReceiver);
            // Cleared so repeated calls do nothing and registerReceiver can register again.
            actionReceiver = null;
        }
    }

    /**
     * Detaches listeners, dismisses a still-live income dialog, unregisters the receiver and sends
     * the page-exit trace, all before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (shareView != null) {
            shareView.setTraceEventListener(null);
        }
        if (commonDataView != null) {
            commonDataView.setOnClickRewardRecordBtnListener(null);
        }
        if (incomeDialogRef != null && incomeDialogRef.get() != null) {
            incomeDialogRef.get().dismiss();
            incomeDialogRef = null;
        }
        unregisterReceiver();
        new ZalviDorManager.TraceBuilder()
                .pageExit2(33584)
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
        super.onDestroyView();
    }
}
