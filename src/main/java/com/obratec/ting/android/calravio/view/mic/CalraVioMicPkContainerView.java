/*
 * Drives the audience-side mic PK overlay, turning group sync results, PK panel sync responses and
 * score pushes into timers, visibility changes and score views. A group sync result starts an
 * elapsed mic timer. The timer ticks once per second on a background task and posts its text
 * updates to the main thread. A panel sync response with status 3 or 4 replaces that timer with a
 * countdown and shows the PK views. Score pushes are reordered so the host's entry comes first,
 * then feed the charm labels, the contribution view and the progress bar. lastPkState carries the
 * previous panel status between calls, gating the start animation and choosing the progress bar
 * mode, and releasePkUi resets it together with the session id.
 */
package com.obratec.ting.android.calravio.view.mic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.live.position.AVPlayBizConfig;

import broadcast.LocalBroadcastHelper;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import app.stats2.DensityUtils;

import app.ui.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources4.LiveViewIds;

import live.setting.LiveSettingManager;

import app.log2.Log2;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonMicPkScores;
import live.pk.entity.CommonPkAnchorInfo;

import app.live.mode.RoomModeManager;

import app.async.TaskScheduler;

import live.tracking.LiveRoomTracker;

/**
 * 描述：观众端连接麦pk视图容器
 */
public class CalraVioMicPkContainerView extends LiveBaseMicPkContainerView {
    private final String TAG = "QuataTixPkContainerView";
    /**
     * The ",###" pattern groups thousands, so 1234567 becomes "1,234,567"; both charm labels use
     * it.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat(",###");
    private TextView pkTimeView;
    private TextView pkStatusView;
    private ImageView pkIconView;
    private TextView hostCharmView;
    private TextView matchedCharmView;
    private LiveAnchorMicPkInfoView micInfoView;//麦时里的pk信息
    private LinearLayout pkDownTimeLayout;//倒计时容器View
    /**
     * Panel status from the previous onPkSyncRspResult call, and 0 after releasePkUi; it is read
     * before being overwritten so the start animation only plays when the status changes to 3.
     */
    private int lastPkState;
    /**
     * Elapsed mic time shown while no PK countdown runs; the runnable only ticks while this is
     * zero or more.
     */
    private long micTimeSeconds;//麦耗时；单位秒

    public CalraVioMicPkContainerView(Context context) {
        super(context);
    }

    /**
     * 刷新pk及个人信息
     *
     * @param result sync returns
     */
    private void updateFromSync(GroupOnlineUserListSyncResult result) {
        // A sync result switches the timer row to elapsed mic time only when mode 8 is on and mode
        // 9 is off; otherwise the running countdown and PK icon are left as they are.
        if (RoomModeManager.isMode8Active() && !RoomModeManager.isMode9Active()) {
            cancelCountDown();
            pkIconView.setVisibility(View.GONE);
            // The timestamp difference is treated as microseconds, so a difference of 90,000,000
            // becomes 90 seconds.
            micTimeSeconds =
                    TimeUnit.MICROSECONDS.toSeconds(result.timestamp - result.startTime);
            // Removing any queued run before posting keeps a single self-rescheduling chain;
            // without it each sync would add another chain and the counter would advance several
            // times per second.
            TaskScheduler.removeBackground(this.micTimeRunnable);
            TaskScheduler.postBackground(this.micTimeRunnable);
        }
    }

    /**
     * Self-rescheduling background task: each run adds one second, posts the text update to the
     * main thread and queues itself again 1000 ms later, until it is removed in updateDownPkTime
     * or resetView.
     */
    private final Runnable micTimeRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // A negative value, where the start time is after the timestamp, ends the chain
            // because nothing is posted again.
            if (micTimeSeconds >= 0) {
                ++micTimeSeconds;
                AVPlayBizConfig.INSTANCE.logWithModule(
                        "micTimeRunnable:" + micTimeSeconds, TAG);
                TaskScheduler.postMain(this::updateTimeViews);
                TaskScheduler.postBackgroundDelayed(this, 1000L);
                Log2.info(TAG, "micTimeRunnable:" + TimeUtil.formatMs(micTimeSeconds));
            }
        }

        // Runs on the main thread; it overwrites whatever countdown text was shown with the
        // elapsed time and a connected label.
        private void updateTimeViews() {
            pkTimeView.setText(TimeUtil.formatMs(micTimeSeconds));
            pkStatusView.setText("连线中 ");
            pkStatusView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void initViews() {
        // Called from the base constructor before this class's field initializers run, so any
        // field assigned here must have no initializer, or the initializer would overwrite the
        // view reference afterwards.
        LayoutInflater.from(getContext())
                .inflate(R.layout.liveaudi_layout_audience_mic, this, true);
        pkDownTimeLayout = findViewById(LiveViewIds.pk_down_time_layout);
        startSvgaView = findViewById(LiveViewIds.live_pk_start_svga);
        pkTimeView = findViewById(LiveViewIds.live_pk_time);
        pkStatusView = findViewById(LiveViewIds.live_pk_status);
        pkIconView = findViewById(LiveViewIds.live_pk_iv);
        progressBar = findViewById(LiveViewIds.live_pk_progress);
        contributeView = findViewById(LiveViewIds.live_view_pk_contribute);
        hostCharmView = findViewById(LiveViewIds.live_pk_host_charm);
        matchedCharmView = findViewById(LiveViewIds.live_pk_matched_charm);
        // contributeCallback is a base-class field and is already initialized when this runs, so
        // the view receives a real callback.
        contributeView.setAudience(true);
        contributeView.setIPkContributeH5Interface(contributeCallback);
        FontUtils.setTypefaceFromAsset(pkTimeView, "LiveNumber-Bold.ttf");
        // Tapping the contribution icon sends a local broadcast asking for the gift dialog;
        // nothing is sent when there is no context.
        if (contributeView.getPkContributeIv() != null) {
            contributeView.getPkContributeIv().setOnClickListener(this::onGiftClick);
        }
        micInfoView = findViewById(LiveViewIds.live_video_mic_info_view);
    }

    private void onGiftClick(View v) {
        Intent intent = new Intent("com.obratec.ting.android.live.giftDialog");
        if (getContext() != null) {
            LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
        }
    }


    /**
     * Stores the host uid and callback in the base class, then wires micInfoView clicks: score
     * taps open the ranking list, avatar taps go to the callback, and the previous-PK text opens
     * the PK record page.
     */
    @Override
    public void bindFragment(BaseFragment2 fragment, boolean isAnchor, long hostUid, PkViewCallback callback) {
        super.bindFragment(fragment, isAnchor, hostUid, callback);
        micInfoView.attachFragment(fragment, isAnchor, new JoinMicPkView.MicPkListener() {
            @Override
            public void onMuteToggle(long uid, @NonNull String nickname, boolean isMyUid) {

            }

            @Override
            public void onPkScoreClick(long userId) {
                openPkRankingList(userId);
            }

            @Override
            public void onMicClick(long userId, long matchUid) {
                // The callback is read at click time, so one bound later still applies; with none
                // bound the click does nothing and is not reported.
                PkViewCallback viewCallback = CalraVioMicPkContainerView.this.callback;
                if (viewCallback == null) {
                    return;
                }
                // Clicking the host passes join=false with zeros; any other anchor passes
                // join=true, with the matched uid in the score slot and the clicked uid as the
                // operator.
                if (CalraVioMicPkContainerView.this.hostUid == userId) {
                    viewCallback.onPkTarget(userId, false, 0, 0);
                } else {
                    viewCallback.onPkTarget(userId, true, matchUid, userId);
                }
                LiveRoomTracker.reportProfileClick(userId);
            }

            @Override
            public void onPreTvClick() {
                openPkRecordPage();
                LiveRoomTracker.reportFollowClick(CalraVioMicPkContainerView.this.hostUid);
            }
        });
    }

    @Override
    public boolean isPkInfoShowing() {
        // Visible mic info counts as showing, unlike the base default of false.
        return ViewUtils.isVisible(micInfoView);
    }

    /**
     * Timer handling runs first, then pkId is stored for openPkRecordPage, then the previous-PK
     * link follows existLastPk.
     */
    @Override
    public void onSyncResult(GroupOnlineUserListSyncResult result) {
        updateFromSync(result);
        this.pkId = result.pkId;
        updatePreTvVisible(result.existLastPk);
    }

    /**
     * The previous-PK text is shown only when mode 8 is on, mode 9 is off and the caller asks for
     * it; every other case hides it.
     */
    private void updatePreTvVisible(boolean isVisible) {
        if (RoomModeManager.isMode8Active() && !RoomModeManager.isMode9Active()) {
            micInfoView.setPreTvVisible(isVisible ? View.VISIBLE : View.GONE);
        } else {
            micInfoView.setPreTvVisible(View.GONE);
        }
    }

    /**
     * Null info is ignored. Each score becomes an anchor entry, with its rank stored as pkStatus,
     * for the mic info view; then the score views are updated using the last panel status as the
     * progress bar mode.
     */
    @Override
    public void onPkScoreResult(CommonMicPkPanelScore info) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("jdoe--micpk", "观众端--onMicPkPanelScoreResult：" + info);
        if (info != null) {
            List<CommonPkAnchorInfo> list = new ArrayList<>();
            for (CommonMicPkScores score : info.getMicPkScores()) {
                CommonPkAnchorInfo anchor = new CommonPkAnchorInfo();
                anchor.mUid = score.mUid;
                anchor.score = score.getScore();
                anchor.pkStatus = score.getRank();
                list.add(anchor);
            }
            micInfoView.updateScores(list);
            updatePkScoreList(lastPkState, info);
        }
    }

    /**
     * 处理pk面板同步结果，显示pk和倒计时
     */
    @Override
    public void onPkSyncRspResult(CommonMicPkPanelSyncRsp mMicPkPanelSyncRsp, CommonMicPkPanelScore panelScore) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("jdoe--micpk", "观众端--onMicPkPanelSyncRspResult：" + mMicPkPanelSyncRsp);
        AVPlayBizConfig.INSTANCE.logWithModule("onMicPkPanelSyncRspResult()" + mMicPkPanelSyncRsp, TAG);
        // Statuses 3 and 4 both restart the countdown and show the PK views when exactly two
        // anchors take part; any other status tears the PK UI down.
        switch (mMicPkPanelSyncRsp.pkStatus) {
            // Status 3 shows the PK icon and contribution icon, plays the start animation (skipped
            // when the previous status was also 3) and hides the previous-PK link.
            case 3:
                updateDownPkTime(mMicPkPanelSyncRsp);
                pkIconView.setVisibility(View.VISIBLE);
                if (mMicPkPanelSyncRsp.anchorInfos != null) {
                    if (mMicPkPanelSyncRsp.anchorInfos.size() == 2) {
                        showPkViews();
                    }
                    // This runs for any non-null anchor list, even one with a single anchor;
                    // lastPkState still holds the previous status here because it is updated after
                    // the switch.
                    playStartAnimation(mMicPkPanelSyncRsp.anchorInfos.size(), lastPkState);
                }
                if (mMicPkPanelSyncRsp.anchorInfos != null) {
                    micInfoView.updateScores(mMicPkPanelSyncRsp.anchorInfos);
                }
                if (contributeView.getPkContributeIv() != null) {
                    contributeView.getPkContributeIv().setVisibility(View.VISIBLE);
                }
                updatePreTvVisible(false);
                break;
            // Status 4, marked as PK end in the countdown code, hides the PK and contribution
            // icons and refreshes the score views with this status as the progress bar mode.
            case 4:
                updateDownPkTime(mMicPkPanelSyncRsp);
                pkIconView.setVisibility(View.GONE);
                if (mMicPkPanelSyncRsp.anchorInfos != null && mMicPkPanelSyncRsp.anchorInfos.size() == 2) {
                    showPkViews();
                }
                if (mMicPkPanelSyncRsp.anchorInfos != null) {
                    micInfoView.updateScores(mMicPkPanelSyncRsp.anchorInfos);
                }
                if (contributeView.getPkContributeIv() != null) {
                    contributeView.getPkContributeIv().setVisibility(View.GONE);
                }
                updatePkScoreList(mMicPkPanelSyncRsp.pkStatus, panelScore);
                updatePreTvVisible(false);
                break;
            default:
                releasePkUi();
                break;
        }
        // Both fields are set after the switch so the calls above compare against the previous
        // state; pkSessionId goes into ranking list URLs.
        pkSessionId = mMicPkPanelSyncRsp.pkId;
        lastPkState = mMicPkPanelSyncRsp.pkStatus;
    }

    /**
     * Shows the progress bar, both charm labels and the contribution view; each caller decides
     * when two anchors justify it.
     */
    private void showPkViews() {
        progressBar.setVisibility(View.VISIBLE);
        hostCharmView.setVisibility(View.VISIBLE);
        matchedCharmView.setVisibility(View.VISIBLE);
        contributeView.setVisibility(View.VISIBLE);
    }

    /**
     * Resetting lastPkState to 0 lets the next status 3 replay the start animation, and a ranking
     * list opened afterwards carries session id 0.
     */
    @Override
    public void releasePkUi() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("jdoe--micpk", "releaseMicPkUIAndHideView");
        if (progressBar != null) {
            progressBar.clearFlameTag();
        }
        ViewUtils.setVisibilityAll(View.GONE, progressBar, contributeView, hostCharmView,
                matchedCharmView);
        if (contributeView != null && contributeView.getPkContributeIv() != null) {
            contributeView.getPkContributeIv().setVisibility(View.GONE);
        }
        if (micInfoView != null) {
            micInfoView.setPreTvVisible(View.GONE);
            micInfoView.setPkInfoVisible(View.GONE);
            micInfoView.setClipTopViewVisible(View.GONE);
        }
        cancelCountDown();
        stopStartAnimation();
        lastPkState = 0;
        pkSessionId = 0;
    }


    /**
     * Hides the countdown row, clears and hides the mic info view, and stops the elapsed mic timer
     * chain.
     */
    @Override
    public void resetView() {
        if (pkDownTimeLayout != null) {
            pkDownTimeLayout.setVisibility(GONE);
        }
        if (micInfoView != null) {
            micInfoView.reset();
            micInfoView.setVisibility(GONE);
            micInfoView.setClipTopViewVisible(View.GONE);
        }
        TaskScheduler.removeBackground(this.micTimeRunnable);
    }


    /**
     * Passes the online anchors to micInfoView and makes it visible, which is the state
     * isPkInfoShowing reports.
     */
    @Override
    public void showAnchors(List<Anchor> onlineAnchors, long hostUid, int micType) {
        micInfoView.updateOnlineAnchors(onlineAnchors, hostUid, micType);
        micInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPkDownTimeVisible(int visibility) {
        if (pkDownTimeLayout == null) {
            return;
        }
        pkDownTimeLayout.setVisibility(visibility);
    }

    /**
     * 根据主播id更新主播的音量
     *
     * @param userId 主播Id
     * @param volume 主播音量值
     */
    @Override
    public void updateAnchorProgress(long userId, double volume) {
        if (micInfoView != null) {
            micInfoView.setAnchorVolume(userId, volume);
        }
    }

    /**
     * 刷新主播列表信息
     *
     * @param micList anchor infos
     */
    @Override
    public void updateMicList(List<CommonPkAnchorInfo> micList) {
        if (micInfoView != null) {
            micInfoView.updateScores(micList);
        }
    }

    /**
     * 更新双方魅力值和贡献榜
     *
     * @param info 双方得分，第一个为本方
     */
    private void updateScoreView(List<CommonMicPkScores> info) {
        // Nothing changes unless the list holds exactly two entries, so the previous text stays in
        // place otherwise.
        if (contributeView == null) {
            return;
        }
        if (info.size() == 2) {
            // Both uids are stored for contributeCallback, so taps on the left and right
            // contribution sides open the ranking list for the matching anchor.
            myUid = info.get(0).mUid;
            opponentUid = info.get(1).mUid;
            hostCharmView.setText("我方 " + decimalFormat.format(info.get(0).getScore()));
            matchedCharmView.setText(decimalFormat.format(info.get(1).getScore()) + " 对方");
            contributeView.updateScores(info.get(0).getScoreInfos(), info.get(1).getScoreInfos(),
                    info.get(0).getScoreInfo(), info.get(1).getScoreInfo());
        }
    }


    /**
     * Sizes the overlay to the video area: the mic info and start animation get the reported
     * height, the progress bar sits 22 dp above its bottom edge and the contribution view 22 dp
     * below it. For example, a height of 600 px at density 2 gives 44 px, so the margins are 556
     * and 644.
     */
    @Override
    public void updateVideoPlayViewInfo(LiveViewPositionInfo info) {
        super.updateVideoPlayViewInfo(info);
        Log2.info(TAG, "updateVideoPlayViewInfo: " + info);
        if (info != null) {
            int offset = info.getHeight();
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, offset);
            if (micInfoView != null) {
                micInfoView.setLayoutParams(layoutParams);
            }
            if (startSvgaView != null) {
                startSvgaView.setLayoutParams(layoutParams);
            }
            // The margins are edited in place on the existing params, which requires both views to
            // be direct RelativeLayout children in the inflated layout.
            if (progressBar != null) {
                ((RelativeLayout.LayoutParams) progressBar.getLayoutParams()).topMargin =
                        offset - DensityUtils.dp2px(getContext(), 22f);
            }
            if (contributeView != null) {
                ((RelativeLayout.LayoutParams) contributeView.getLayoutParams()).topMargin =
                        offset + DensityUtils.dp2px(getContext(), 22f);
            }
        }
    }


    /**
     * Null info is ignored. With exactly two scores the views are shown and fed in host-first
     * order; any other count hides them.
     */
    private void updatePkScoreList(int pkStatus, CommonMicPkPanelScore info) {
        if (info == null) {
            return;
        }
        if (info.getMicPkScores().size() == 2) {
            showPkViews();
            List<CommonMicPkScores> list = new ArrayList<>();
            //保证得分顺序，第一个永远是自己的，第二个为pk对方的
            if (info.getMicPkScores().get(0).mUid == hostUid) {
                list.add(info.getMicPkScores().get(0));
                list.add(info.getMicPkScores().get(1));
            } else {
                list.add(info.getMicPkScores().get(1));
                list.add(info.getMicPkScores().get(0));
            }
            updateScoreView(list);
            updateProgressBarScores(list, pkStatus);
        } else {
            progressBar.setVisibility(View.GONE);
            hostCharmView.setVisibility(View.GONE);
            matchedCharmView.setVisibility(View.GONE);
            contributeView.setVisibility(View.GONE);
        }
    }

    /**
     * mode is the panel status passed through, and whether the bar animates follows the PK
     * animation setting.
     */
    private void updateProgressBarScores(List<CommonMicPkScores> scores, int mode) {
        if (scores.size() == 2) {
            progressBar.setScores(scores.get(0).getScore(), scores.get(1).getScore(),
                    LiveSettingManager.isPkAnimationEnabled(), mode);
        }
    }

    /**
     * 观众端&主持端 更新PK时间
     *
     * @param mMicPkPanelSyncRsp pk链接中时发送
     */
    private void updateDownPkTime(CommonMicPkPanelSyncRsp mMicPkPanelSyncRsp) {
        AVPlayBizConfig.INSTANCE.logInfo("updateDownPkTime:" + mMicPkPanelSyncRsp.totalTime);
        TaskScheduler.removeBackground(this.micTimeRunnable);
        long leftTime = TimeUtil.getCountDownTimeSecond(mMicPkPanelSyncRsp.totalTime,
                mMicPkPanelSyncRsp.timestamp, mMicPkPanelSyncRsp.startTime);
        cancelCountDown();
        startPkCountDown(leftTime, mMicPkPanelSyncRsp.pkStatus);
    }

    private void startPkCountDown(long leftTime, int pkStatus) {
        if (3 == pkStatus) {
            // The extra 300 ms keeps the first tick's whole-second value from dropping by one:
            // with 10 s left the timer runs 10300 ms, and 10300 / 1000 shows 10.
            countDownTimer = new CountDownTimer(leftTime * 1000 + 300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // While status 3 counts down, the status label is hidden and only the
                    // formatted remaining time is shown.
                    pkStatusView.setVisibility(View.GONE);
                    pkTimeView.setText(TimeUtil.formatMs(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    cancelCountDown();
                }
            };

        } else if (4 == pkStatus) {//pk结束
            countDownTimer = new CountDownTimer(leftTime * 1000 + 300, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Status 4 shows the remaining seconds as a plain number followed by "s", so
                    // 5300 ms shows "5s".
                    pkStatusView.setText("PK结束");
                    pkStatusView.setVisibility(View.VISIBLE);
                    pkTimeView.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    cancelCountDown();
                }
            };
        }
        countDownTimer.start();
    }

}
