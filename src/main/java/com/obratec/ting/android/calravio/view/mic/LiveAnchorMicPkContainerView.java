/*
 * The anchor-side container for a multi-host mic PK. It shows a connection timer, a PK countdown,
 * the two-side score bar and contributor panel, and delegates multi-host tiles to a
 * MicPkLayoutManager. initViews looks up the views, and bindFragment creates the manager and
 * routes its click and mute events to the inherited callback; every manager-backed method returns
 * quietly until bindFragment has run. Sync results start a count-up that advances once per second
 * on a background runnable and refreshes its views on the main thread. Panel updates with status 3
 * or 4 stop that count-up and start a CountDownTimer in the same time text view. Score updates
 * with exactly two entries put the current user first and feed the bar and panel, while lists of
 * more than two hosts go to the manager.
 */
package com.obratec.ting.android.calravio.view.mic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import login.UserInfoManager;

import app.async.TaskScheduler;

import com.opensource.svgaplayer.SVGAImageView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.calravio.view.pk.PkContributeView;
import com.obratec.ting.android.calravio.view.pk.video.PkVideoProgressBar;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.live.mode.RoomModeManager;

import app.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.livestream.LiveClientManager;

import app.resources4.LiveViewIds;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonMicPkScores;
import live.pk.entity.CommonPkAnchorInfo;

import app.quatatix.pk.MicPkLayoutManager;

import live.tracking.LiveRoomTracker;

import live.setting.LiveSettingManager;

import app.log2.Log2;

import app.live.layout.LayoutUtils;

public class LiveAnchorMicPkContainerView extends LiveBaseMicPkContainerView {
    /**
     * Its width is set to half the screen width in initViews.
     */
    private LinearLayout micPkTipsLayout;
    /**
     * The connection counter, taken from a sync result and increased by one each second; the
     * runnable advances it only while it is not negative.
     */
    private long micTime;
    /**
     * The runnable posts itself again after 1000 ms, so it keeps going until removeBackground
     * drops it in showPkTimer, handlePkPanelState or resetView.
     */
    private final Runnable micTimeRunnable = new Runnable() {
        @Override // java.lang.Runnable
        @SuppressLint({"SetTextI18n"})
        public void run() {
            if (LiveAnchorMicPkContainerView.this.micTime >= 0) {
                LiveAnchorMicPkContainerView.this.micTime++;
                // The counter changes on the background thread, but the text views are updated
                // only on the main thread.
                TaskScheduler.postMain(() -> refreshTimeViews());
                TaskScheduler.postBackgroundDelayed(LiveAnchorMicPkContainerView.this.micTimeRunnable, 1000L);
                Log2.info("LiveAnchorMicPkContainerView", "micTimeRunnable:" + TimeUtil.formatMs(LiveAnchorMicPkContainerView.this.micTime));
            }
        }

        private void refreshTimeViews() {
            LiveAnchorMicPkContainerView.this.pkDownTimeTv.setText(TimeUtil.formatMs(LiveAnchorMicPkContainerView.this.micTime));
            LiveAnchorMicPkContainerView.this.pkStatusTv.setText("连线中 ");
            LiveAnchorMicPkContainerView.this.pkStatusTv.setVisibility(View.VISIBLE);
        }
    };
    private MicPkLayoutManager micPkPresenter;
    private TextView pkDownTimeTv;
    private LinearLayout pkDownTimeLayout;
    private ImageView pkIv;
    private TextView pkStatusTv;


    public LiveAnchorMicPkContainerView(Context context) {
        super(context);
    }

    private void showPkTimer(GroupOnlineUserListSyncResult groupOnlineUserListSyncResult) {
        // The timer shows only when mode 8 is active and mode 9 is not; otherwise nothing changes.
        if (!RoomModeManager.isMode8Active() || RoomModeManager.isMode9Active()) {
            return;
        }
        // Cancelling the PK countdown first stops two timers from writing pkDownTimeTv at once.
        cancelCountDown();
        this.pkDownTimeLayout.setVisibility(View.VISIBLE);
        this.pkIv.setVisibility(View.GONE);
        // Integer division truncates. For example, a difference of 125,500,000 gives 125.
        this.micTime = (groupOnlineUserListSyncResult.timestamp - groupOnlineUserListSyncResult.startTime) / 1000000;
        // Removing before posting keeps repeated syncs from running two chains that would each add
        // 1 per second.
        TaskScheduler.removeBackground(this.micTimeRunnable);
        TaskScheduler.postBackground(this.micTimeRunnable);
    }

    private void showPkViews() {
        // Fresh layout params are applied on every call before the views are made visible.
        this.progressBar.setLayoutParams(LayoutUtils.getTabLayoutParams());
        this.contributeView.setLayoutParams(LayoutUtils.getHeaderLayoutParams());
        this.progressBar.setVisibility(View.VISIBLE);
        this.contributeView.setVisibility(View.VISIBLE);
    }

    private void updatePkViewVisibility(boolean hasLastPk) {
        if (RoomModeManager.isMode8Active() && !RoomModeManager.isMode9Active()) {
            MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
            if (micPkLayoutManager != null) {
                // 0 and 8 are View.VISIBLE and View.GONE. Outside the mode 8 without mode 9 case,
                // the control is always hidden.
                micPkLayoutManager.setPreTvVisible(hasLastPk ? 0 : 8);
                return;
            }
            return;
        }
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager != null) {
            micPkLayoutManager.setPreTvVisible(8);
        }
    }

    private void startPkCountDown(long seconds, int pkStatus) {
        if (3 == pkStatus) {
            // Duration is the remaining seconds plus 300 ms. For example, seconds = 10 gives
            // 10,300 ms with one-second ticks. Status 3 hides the status text and shows the
            // formatted remaining time.
            this.countDownTimer = new CountDownTimer(300L + seconds * 1000, 1000L) {
                @Override // android.os.CountDownTimer
                public void onFinish() {
                    LiveAnchorMicPkContainerView.this.cancelCountDown();
                }

                @Override // android.os.CountDownTimer
                public void onTick(long millisUntilFinished) {
                    LiveAnchorMicPkContainerView.this.pkStatusTv.setVisibility(View.GONE);
                    LiveAnchorMicPkContainerView.this.pkDownTimeTv.setText(TimeUtil.formatMs(millisUntilFinished / 1000));
                }
            };
        } else if (4 == pkStatus) {
            // Status 4 shows its own status text and the bare seconds with an "s" suffix.
            this.countDownTimer = new CountDownTimer(300L + seconds * 1000, 1000L) {
                @Override  // android.os.CountDownTimer
                public void onFinish() {
                    LiveAnchorMicPkContainerView.this.cancelCountDown();
                }

                @Override  // android.os.CountDownTimer
                @SuppressLint({"SetTextI18n"})
                public void onTick(long millisUntilFinished) {
                    LiveAnchorMicPkContainerView.this.pkStatusTv.setText("PK结束");
                    LiveAnchorMicPkContainerView.this.pkStatusTv.setVisibility(View.VISIBLE);
                    LiveAnchorMicPkContainerView.this.pkDownTimeTv.setText((millisUntilFinished / 1000) + "s");
                }
            };
        }
        this.countDownTimer.start();
    }

    private void handlePkPanelState(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp) {
        // TimeUtil works out the remaining seconds from the total time, the server timestamp and
        // the start time in the response.
        long countDownTimeSecond = TimeUtil.getCountDownTimeSecond(commonMicPkPanelSyncRsp.totalTime, commonMicPkPanelSyncRsp.timestamp, commonMicPkPanelSyncRsp.startTime);
        // The count-up is stopped because the countdown now owns pkDownTimeTv.
        TaskScheduler.removeBackground(this.micTimeRunnable);
        this.pkDownTimeLayout.setVisibility(View.VISIBLE);
        cancelCountDown();
        startPkCountDown(countDownTimeSecond, commonMicPkPanelSyncRsp.pkStatus);
    }

    private void updateContributeView(List<CommonMicPkScores> list) {
        // Exactly two entries are required; index 0 is taken as this side and index 1 as the
        // opponent.
        if (this.contributeView == null || list.size() != 2) {
            return;
        }
        this.myUid = list.get(0).mUid;
        this.opponentUid = list.get(1).mUid;
        this.contributeView.updateScores(list.get(0).getScoreInfos(), list.get(1).getScoreInfos(), list.get(0).getScoreInfo(), list.get(1).getScoreInfo());
    }

    private void updatePkScore(CommonMicPkPanelScore commonMicPkPanelScore, int pkStatus){
        if (commonMicPkPanelScore == null) {
            return;
        }
        if (commonMicPkPanelScore.getMicPkScores().size() == 2) {
            showPkViews();
            ArrayList scores = new ArrayList();
            // Puts the current user's entry first. If entry 0 is not theirs, entry 1 is placed
            // first even when it does not match either.
            if (UserInfoManager.getUid2() == commonMicPkPanelScore.getMicPkScores().get(0).mUid) {
                scores.add(commonMicPkPanelScore.getMicPkScores().get(0));
                scores.add(commonMicPkPanelScore.getMicPkScores().get(1));
            } else {
                scores.add(commonMicPkPanelScore.getMicPkScores().get(1));
                scores.add(commonMicPkPanelScore.getMicPkScores().get(0));
            }
            updateContributeView(scores);
            updatePkProgress(scores, pkStatus);
            return;
        }
        // With any count other than two, the two-side bar and panel are hidden.
        this.progressBar.setVisibility(View.GONE);
        this.contributeView.setVisibility(View.GONE);
    }

    @SuppressLint({"SetTextI18n"})
    private void updatePkProgress(List<CommonMicPkScores> list, int pkStatus) {
        if (list.size() == 2) {
            // The animation flag comes from the settings on each update.
            this.progressBar.setScores(list.get(0).getScore(), list.get(1).getScore(), LiveSettingManager.isPkAnimationEnabled(), pkStatus);
        }
    }

    private void setPkViewVisible(int visibility) {
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager == null) {
            return;
        }
        micPkLayoutManager.setPkViewVisible(visibility);
    }

    @Override
    protected void onMicCountChanged(int count) {
        if (count == 2) {
            // A width of -1 is MATCH_PARENT, and the height is the screen width times a ratio: the
            // small ratio for two mics and the large one for more. A count of 0 or 1 leaves the
            // layout unchanged.
            this.startSvgaView.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * LiveClientManager.getInstance().getSmallRatio())));
        } else if (count > 2) {
            this.startSvgaView.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * LiveClientManager.getInstance().getLargeRatio())));
        }
    }

    @Override
    public void onPkReset() {
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager == null) {
            return;
        }
        micPkLayoutManager.recycleViews();
    }

    @Override
    protected void initViews() {
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.live_layout_host_mic_play_area_2, this, true);
        this.micPkTipsLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_host_preview_tips);
        ViewGroup.LayoutParams layoutParams = this.micPkTipsLayout.getLayoutParams();
        // The tips area is half the screen wide and as tall as the screen width times the large
        // ratio.
        layoutParams.width = DensityUtils.getScreenWidth(getContext()) / 2;
        layoutParams.height = (int) (DensityUtils.getScreenWidth(getContext()) * LiveClientManager.getInstance().getLargeRatio());
        this.micPkTipsLayout.setLayoutParams(layoutParams);
        this.startSvgaView = (SVGAImageView) findViewById(LiveViewIds.live_pk_start_svga);
        this.pkDownTimeTv = (TextView) findViewById(LiveViewIds.pk_down_time_tv);
        this.pkStatusTv = (TextView) findViewById(LiveViewIds.live_pk_status);
        this.pkDownTimeLayout = (LinearLayout) findViewById(LiveViewIds.pk_down_time_layout);
        this.pkIv = (ImageView) findViewById(LiveViewIds.live_pk_iv);
        this.progressBar = (PkVideoProgressBar) findViewById(LiveViewIds.live_pk_progress);
        this.contributeView = (PkContributeView) findViewById(LiveViewIds.live_view_pk_contribute);
        FontUtils.setTypefaceFromAsset(this.pkDownTimeTv, "LiveNumber-Bold.ttf");
        // The panel's H5 callback is the contributeCallback field this class inherits.
        this.contributeView.setIPkContributeH5Interface(this.contributeCallback);
    }

    @Override
    public void bindFragment(BaseFragment2 fragment, boolean isAnchor, long hostUid, LiveBaseMicPkContainerView.PkViewCallback micPkCallback) {
        super.bindFragment(fragment, isAnchor, hostUid, micPkCallback);
        // A new manager is created on each bind, replacing any earlier one.
        this.micPkPresenter = new MicPkLayoutManager();
        this.micPkPresenter.setFragment(fragment, isAnchor, new JoinMicPkView.MicPkListener() {
            @Override
            public void onMuteToggle(long uid, String name, boolean isMute) {
                // With no callback, the mute toggle is ignored.
                if (LiveAnchorMicPkContainerView.this.callback == null) {
                    return;
                }
                LiveAnchorMicPkContainerView.this.callback.muteGroupAnchor(uid, name, isMute, new ISendCallback() {
                    @Override
                    public void onSendSuccess() {
                    }

                    @Override
                    public void onSendError(int code, String reason) {
                        // On failure the server's reason is shown as a toast; success does
                        // nothing.
                        ToastUtil.showToast(reason);
                    }
                });
            }

            @Override
            public void onPkScoreClick(long uid) {
                LiveAnchorMicPkContainerView.this.openPkRankingList(uid);
            }

            @Override
            public void onMicClick(long uid, long roomId) {
                if (LiveAnchorMicPkContainerView.this.callback == null) {
                    return;
                }
                // The same uid fills both uid arguments.
                LiveAnchorMicPkContainerView.this.callback.onPkTarget(uid, true, roomId, uid);
                LiveRoomTracker.reportProfileClick(uid);
            }

            @Override
            public void onPreTvClick() {
                LiveAnchorMicPkContainerView.this.openPkRecordPage();
                LiveRoomTracker.reportFollowClick(LiveAnchorMicPkContainerView.this.hostUid);
            }
        });
        // attach runs after setFragment so the listener is in place before the manager takes the
        // tips layout.
        this.micPkPresenter.attach(this, this.micPkTipsLayout, null);
    }

    @Override
    public void onPkStart() {
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager == null) {
            return;
        }
        micPkLayoutManager.release();
    }

    @Override
    public void onSyncResultWithFlag(GroupOnlineUserListSyncResult groupOnlineUserListSyncResult, boolean visible){
        super.onSyncResultWithFlag(groupOnlineUserListSyncResult, visible);
        // Visibility follows the flag, but the timer, pkId and record entry are updated either
        // way.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        showPkTimer(groupOnlineUserListSyncResult);
        this.pkId = groupOnlineUserListSyncResult.pkId;
        updatePkViewVisibility(groupOnlineUserListSyncResult.existLastPk);
    }

    @Override
    public void onPkScoreUpdate(CommonMicPkPanelScore commonMicPkPanelScore, int pkStatus) {
        super.onPkScoreUpdate(commonMicPkPanelScore, pkStatus);
        LiveCommonUtils2.LiveLog.logInfoWithTag("lihua--micpk", "主播端--onMicPkPanelScore：" + commonMicPkPanelScore);
        updatePkScore(commonMicPkPanelScore, pkStatus);
        // With more than two hosts, each score is copied into a CommonPkAnchorInfo for the
        // manager; the rank goes into the pkStatus field.
        if (commonMicPkPanelScore.getMicPkScores().size() > 2) {
            ArrayList anchorInfos = new ArrayList();
            Iterator<CommonMicPkScores> it = commonMicPkPanelScore.getMicPkScores().iterator();
            while (it.hasNext()) {
                CommonMicPkScores scores = it.next();
                CommonPkAnchorInfo commonPkAnchorInfo = new CommonPkAnchorInfo();
                commonPkAnchorInfo.mUid = scores.mUid;
                commonPkAnchorInfo.score = scores.getScore();
                commonPkAnchorInfo.pkStatus = scores.getRank();
                anchorInfos.add(commonPkAnchorInfo);
            }
            updateMicList(anchorInfos);
        }
    }

    @Override
    public void onPkPanelUpdate(CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp, int i, CommonMicPkPanelScore commonMicPkPanelScore) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("lihua--micpk", "主播端--onMicPkPanelSyncRspResult：" + commonMicPkPanelSyncRsp);
        // Statuses 3 and 4 both restart the countdown and refresh the host list. Any other status
        // tears the PK UI down, yet pkSessionId is still updated below.
        switch (commonMicPkPanelSyncRsp.pkStatus) {
            case 3:
                handlePkPanelState(commonMicPkPanelSyncRsp);
                this.pkIv.setVisibility(View.VISIBLE);
                List<CommonPkAnchorInfo> list = commonMicPkPanelSyncRsp.anchorInfos;
                if (list != null) {
                    if (list.size() == 2) {
                        showPkViews();
                    }
                    // The start animation gets the host count and the extra int argument; it is
                    // skipped when the list is null.
                    playStartAnimation(commonMicPkPanelSyncRsp.anchorInfos.size(), i);
                }
                // updateMicList ignores a null list or one of two or fewer hosts, so only
                // multi-host PKs reach the manager.
                updateMicList(commonMicPkPanelSyncRsp.anchorInfos);
                List<CommonPkAnchorInfo> list2 = commonMicPkPanelSyncRsp.anchorInfos;
                if (list2 != null && list2.size() > 2) {
                    // 0 is View.VISIBLE, so the manager's PK views are shown only for more than
                    // two hosts.
                    setPkViewVisible(0);
                }
                updatePkViewVisibility(false);
                break;
            case 4:
                this.pkIv.setVisibility(View.GONE);
                List<CommonPkAnchorInfo> anchorInfos = commonMicPkPanelSyncRsp.anchorInfos;
                if (anchorInfos != null && anchorInfos.size() == 2) {
                    showPkViews();
                }
                handlePkPanelState(commonMicPkPanelSyncRsp);
                updateMicList(commonMicPkPanelSyncRsp.anchorInfos);
                List<CommonPkAnchorInfo> list3 = commonMicPkPanelSyncRsp.anchorInfos;
                if (list3 != null && list3.size() > 2) {
                    setPkViewVisible(0);
                }
                // Only status 4 applies the score object passed with the panel update.
                updatePkScore(commonMicPkPanelScore, commonMicPkPanelSyncRsp.pkStatus);
                updatePkViewVisibility(false);
                break;
            default:
                releasePkUi();
                break;
        }
        this.pkSessionId = commonMicPkPanelSyncRsp.pkId;
    }

    @Override
    public void releasePkUi() {
        cancelCountDown();
        // The count-up runnable is not stopped here; resetView does that.
        ViewUtils.setVisibilityAll(View.GONE, this.contributeView, this.progressBar);
        this.progressBar.clearFlameTag();
        // 8 is View.GONE.
        setPkViewVisible(8);
    }

    @Override
    public void resetView() {
        stopStartAnimation();
        // Only the count-up runnable is stopped; a running CountDownTimer is cancelled by
        // releasePkUi instead.
        this.pkDownTimeLayout.setVisibility(View.GONE);
        TaskScheduler.removeBackground(this.micTimeRunnable);
    }

    @Override
    public void onPkEnd(){
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager == null) {
            return;
        }
        micPkLayoutManager.resumeViews();
    }

    @Override
    public void setupMicService(int userCount, List<JoinHostMicUserInfo> users, IXmMicService micService, boolean isVideoMode, Context context) {
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager == null) {
            return;
        }
        micPkLayoutManager.updateMicPk(userCount, users, micService, isVideoMode, context);
    }

    @Override
    public void updateAnchorProgress(long uid, double score) {
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager == null) {
            return;
        }
        micPkLayoutManager.updateScores(uid, score);
    }

    @Override
    public void updateMicList(List<CommonPkAnchorInfo> list) {
        // Two or fewer hosts are shown by the two-side bar and panel, not by the manager.
        if (list == null || list.size() <= 2) {
            return;
        }
        MicPkLayoutManager micPkLayoutManager = this.micPkPresenter;
        if (micPkLayoutManager != null) {
            micPkLayoutManager.bindHostInfos(list);
        }
    }
}
