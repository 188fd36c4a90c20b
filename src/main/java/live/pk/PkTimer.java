/*
 * Drives the second-by-second PK countdowns and turns them into display text for a TimerCallback.
 * setPkStatus is the entry point: it records the status, start time and total time from a panel
 * sync, stops the running timers, then restarts the one that fits the status. While matching (1)
 * the count rises, during the PK (3) or interaction (4) phase it falls, and for 0, 2 and 200 the
 * revenge window is checked. Each timer is a Runnable that reposts itself on the main handler
 * every 1000 ms and reads the shared fields as the last setter left them.
 */
package live.pk;

import PK.Draberex.PropStatus;
import PK.Draberex.RandomPkType;

import android.text.Html;
import android.text.Spanned;

import app.async.TaskScheduler;
import app.log2.Log2;
import app.live.mode.RoomModeManager;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;
import com.obratec.ting.android.calravio.manager.pk.state.BasePkState;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import live.pk.entity.CommonPkPanelSyncRsp;

public interface PkTimer {

    void setPkStatus(CommonPkPanelSyncRsp panelSync);

    void updateStatusByProPanelStatus(CommonPkPropPanelNotify pkPropPanelNotify);

    void setPkMatchingTimeoutSecond(long timeoutSecond);

    void clear();

    void startMatching();

    void setTimerListener(TimerListener listener);

    void resetPkPredictCountDownTiming();

    void stopOffsetTiming();

    void stopMatchingTiming();

    void setPkPropStatus(int pkPropStatus);

    void startPredictCountDown(long countdown);

    void setTimerCallback(TimerCallback callback);

    interface TimerListener {

        void onMatchingTimeout();

        void onOffsetTimeEnd();
    }

    interface TimerCallback {

        void onRevengeTime(long revengeSecond);

        void onMatchingText(String text);

        void onStatusTime(String modeName, String title, String time);

        void onPredictTime(String text);
    }

    class PkTimerImpl implements PkTimer {

        /**
         * Start time and total duration in milliseconds from the last panel sync, as the division
         * by 1000 in the matching seed shows; updateStatusByProPanelStatus reuses them, so without
         * a prior setPkStatus both read as zero.
         */
        private long mStartTime;
        /**
         * Zero or negative is replaced by 180 on the first matching tick.
         */
        private long mMatchingTimeoutSecond;
        private String mTitle = "";
        /**
         * Phase code that gates the offset and matching ticks: 1 matching, 3 PK, 4 interaction;
         * clear sets it to -1.
         */
        private int mStatus;
        private int mPkPropStatus;
        private int mPropStatus;
        private int mPkType;
        private long mTotalTime;

        /**
         * The two prop statuses whose countdown comes from the panel's time calibration and whose
         * title is set to fixed task text.
         */
        private final List<Integer> mStatusList = Arrays.asList(PropStatus.PROP_STATUS_TASK_COLLECT.getValue(), PropStatus.PROP_STATUS_EGG_COLLECT.getValue());
        //状态计时（s）
        private long mOffsetSecond;
        //是否开始
        private boolean mOffsetStart;
        //是否开始匹配中计时
        private boolean mMatchingStart;
        //预测结算倒计时（s）
        private long mPredictSecond;
        //复仇倒计时（s）
        private long mPkRevengeTimerSecond;

        private TimerListener mTimerListener;
        private TimerCallback mTimerCallback;

        /**
         * Counts mOffsetSecond down once per second for status 3 or 4; any other status ends the
         * chain because nothing reposts. The value is clamped to 1 rather than 0, so the display
         * stops at 00:01 and the chain keeps running until stopOffsetTiming removes it.
         */
        private final Runnable offsetRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStatus == 3) {
                    mOffsetSecond = mOffsetSecond - 1;
                    if (mOffsetSecond <= 0) {
                        mOffsetSecond = 1;
                    }
                    showPkingTime();
                    TaskScheduler.mainHandler().postDelayed(this, 1000L);
                } else if (mStatus == 4) {
                    if (!RoomModeManager.isModeThreeSixOrThirteen()) {
                        return;
                    }

                    mOffsetSecond = mOffsetSecond - 1;
                    if (mOffsetSecond <= 0) {
                        mOffsetSecond = 1;
                    }

                    showInteractionTime();
                    // Because the value holds at 1, onOffsetTimeEnd fires on this tick and on
                    // every later tick until the timer is stopped.
                    if (mOffsetSecond == 1 && mTimerListener != null) {
                        mTimerListener.onOffsetTimeEnd();
                    }

                    TaskScheduler.mainHandler().postDelayed(this, 1000L);
                }
                Logger.i("IPkTimer", "mOffsetTimeSecond = " + mOffsetSecond);
            }
        };

        private long mMatchingSecond;

        /**
         * Counts mMatchingSecond up while mStatus is 1, drawing the text before incrementing; once
         * the status changes it stops reposting.
         */
        private Runnable matchingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStatus == 1) {
                    showMatchingText();
                    mMatchingSecond = mMatchingSecond + 1;
                    if (mMatchingTimeoutSecond <= 0) {
                        mMatchingTimeoutSecond = 180L;
                    }
                    //超过匹配超时时间两秒后通知
                    if (mMatchingSecond == mMatchingTimeoutSecond + 2) {
                        if (mMatchingTimeoutSecond != 0 && mTimerListener != null) {
                            mTimerListener.onMatchingTimeout();
                        }
                    }
                    TaskScheduler.mainHandler().postDelayed(this, 1000L);
                }
                Logger.i("IPkTimer", "runnable mMatchingOffsetTimeSecond = " + mMatchingSecond + ", status: " + mStatus);
            }
        };

        /**
         * Counts the revenge window down and reports each remaining second; reaching zero goes
         * through stopRevengeTimer, which reports 0 and ends the chain.
         */
        private final Runnable revengeRunnable = new Runnable() {
            @Override
            public void run() {
                mPkRevengeTimerSecond--;
                if (mPkRevengeTimerSecond <= 0) {
                    stopRevengeTimer();
                } else {
                    updateRevengeTiming();
                    TaskScheduler.mainHandler().postDelayed(this, 1000L);
                }
            }
        };

        /**
         * Counts the predicted settlement time down; at zero it clears itself and sends the fixed
         * 待结算 text instead of 00:00.
         */
        private final Runnable predictRunnable = new Runnable() {
            @Override
            public void run() {
                mPredictSecond--;
                if (mPredictSecond <= 0) {
                    resetPkPredictCountDownTiming();
                    if (mTimerCallback != null) {
                        mTimerCallback.onPredictTime("待结算");
                    }
                } else {
                    showPredictTiming();
                    TaskScheduler.mainHandler().postDelayed(this, 1000L);
                }
            }
        };

        /**
         * Null-safe unboxing for the Long fields of a panel sync, so a missing start, total or
         * timestamp becomes 0 instead of throwing on auto-unboxing.
         */
        private long unboxOrZero(Long value) {
            if (value == null) {
                return 0L;
            }
            return value;
        }

        private void logDebug(String message) {
            Logger.i("DebugPk", message);
        }

        private void showInteractionTime() {
            // Hours are dropped: 3725 s gives 3725 % 3600 = 125, 125 / 60 = 2 minutes and 3725 %
            // 60 = 5 seconds, shown as 02:05.
            long minute = mOffsetSecond % 3600L / 60L;
            long second = mOffsetSecond % 60L;
            updateStatusTime("", "互动时间", Html.fromHtml(String.format(Locale.CHINA, "%02d:%02d", minute, second)).toString());
        }

        private void showPkingTime() {
            long minute = mOffsetSecond % 3600L / 60L;
            long second = mOffsetSecond % 60L;
            // The empty %s argument leaves a leading space, so 125 s renders as a space followed
            // by 02:05 under the current title.
            Spanned spanned = Html.fromHtml(String.format(Locale.CHINA, "%s %02d:%02d", "", minute, second));
            Log2.info("pk业务测试-", "showPkingTime-" + mTitle + "  " + spanned.toString());
            updateStatusTime("", mTitle, spanned.toString());
        }

        private void showPredictTiming() {
            Logger.d("IPkTimer", "showPredictTiming: " + mPredictSecond);
            long minute = mPredictSecond % 3600L / 60L;
            long second = mPredictSecond % 60L;
            Spanned spanned = Html.fromHtml(String.format(Locale.CHINA, "%02d:%02d", minute, second));
            if (mTimerCallback != null) {
                mTimerCallback.onPredictTime(spanned.toString());
            }
        }

        private void updateRevengeTiming() {
            Logger.d("IPkTimer", "updateRevengeTiming: " + mPkRevengeTimerSecond);
            if (mTimerCallback != null) {
                mTimerCallback.onRevengeTime(mPkRevengeTimerSecond);
            }
        }

        private void handleRevengeInfo(CommonPkPanelSyncRsp info, int status, int mode) {
            // Revenge timing applies only when status is 200 and mode is 1, with launchStatus at
            // most 2 and a time calibration present.
            boolean statusMatched = status == 200 && mode == 1;
            CommonPkRevengeInfo revengeInfo = info.pkRevengeInfo;
            boolean revengeStatusMatched = revengeInfo != null && revengeInfo.launchStatus <= 2;
            boolean hasTime = revengeInfo != null && revengeInfo.timeCalibration != null;
            if (statusMatched && revengeStatusMatched && hasTime) {
                CommonPkPropPanelNotify.TimeCalibration2 time = revengeInfo.timeCalibration;
                // The remaining seconds come from the calibration's own total, timestamp and
                // start, not from the panel-level fields stored by setPkStatus.
                startRevengeTimer(TimeUtil.getCountDownTimeSecond(time.totalTime, time.timestamp, time.startTime));
            }
        }

        /**
         * Removing any queued revengeRunnable before posting keeps a single tick chain, since two
         * chains would subtract two seconds per second. The first value is reported immediately
         * and the next after 1000 ms; a non-positive start just stops and reports 0.
         */
        private void startRevengeTimer(long timeSecond) {
            mPkRevengeTimerSecond = timeSecond;
            if (timeSecond > 0) {
                TaskScheduler.mainHandler().removeCallbacks(revengeRunnable);
                updateRevengeTiming();
                TaskScheduler.mainHandler().postDelayed(revengeRunnable, 1000L);
                return;
            }
            stopRevengeTimer();
        }

        private void setOffsetSecond(long timeSecond) {
            mOffsetSecond = timeSecond;
        }

        /**
         * Negative counts are stored back and shown as 0.
         */
        private void showMatchingText() {
            if (mMatchingSecond < 0) {
                mMatchingSecond = 0;
            }
            if (mTimerCallback != null) {
                mTimerCallback.onMatchingText(String.format(Locale.CHINA, "正在匹配对手...%ds", mMatchingSecond));
            }
        }

        private void setTitle(String title) {
            // The qualifier PK type overrides any requested title with the fixed PK预选赛 label,
            // including the empty title used to clear it.
            if (mPkType == RandomPkType.RANDOM_PK_QUALIFIER.getValue()) {
                mTitle = "PK预选赛";
                return;
            }
            mTitle = title;
        }

        /**
         * Forwards to onStatusTime as modeName, title, time: the matching start fills only the
         * first slot, the countdowns only the last two.
         */
        private void updateStatusTime(String top, String flag, String bottom) {
            Logger.d("IPkTimer", "updateStatusTime: " + top + " " + bottom);
            if (mTimerCallback != null) {
                mTimerCallback.onStatusTime(top, flag, bottom);
            }
        }

        private boolean isCollectStatus(int status) {
            return mStatusList.contains(status);
        }

        /**
         * Reports 0 to the callback so the listener sees the window end whether it ran out or was
         * stopped early.
         */
        public void stopRevengeTimer() {
            mPkRevengeTimerSecond = 0;
            TaskScheduler.mainHandler().removeCallbacks(revengeRunnable);
            if (mTimerCallback != null) {
                mTimerCallback.onRevengeTime(mPkRevengeTimerSecond);
            }
        }

        /**
         * Ignored while already running, so a new countdown needs stopOffsetTiming first, as
         * setPkStatus does. Values of 1 or less become 1; the current time is drawn at once for
         * status 3 or 4 and the first decrement follows 1000 ms later.
         */
        public void startOffsetTimer() {
            if (mOffsetStart) {
                return;
            }
            mOffsetStart = true;
            if (mOffsetSecond <= 1) {
                mOffsetSecond = 1;
            }
            if (mStatus == 3) {
                showPkingTime();
            } else if (mStatus == 4) {
                showInteractionTime();
            }
            TaskScheduler.mainHandler().postDelayed(offsetRunnable, 1000L);
        }

        @Override
        public void setTimerListener(TimerListener listener) {
            mTimerListener = listener;
        }

        @Override
        public void startMatching() {
            // Requires mStatus to be 1, so the status must be set before this call; the started
            // flag keeps a repeated status-1 sync from posting a second tick chain.
            if (mMatchingStart || mStatus != 1) {
                return;
            }
            mMatchingStart = true;
            // At least 1, so the first text never reads 0s.
            if (mMatchingSecond <= 0) {
                mMatchingSecond = 1;
            }
            // The header shows the qualifier label or the mode name from PrileTecManager, leaving
            // the title and time slots empty while matching.
            if (mPkType == RandomPkType.RANDOM_PK_QUALIFIER.getValue()) {
                updateStatusTime("PK预选赛", "", "");
            } else {
                updateStatusTime(PrileTecManager.getPkModeName(), "", "");
            }
            showMatchingText();
            // Posted without delay, so the first tick repeats the count already drawn before its
            // first increment.
            TaskScheduler.mainHandler().post(matchingRunnable);
        }

        @Override
        public void setTimerCallback(TimerCallback callback) {
            mTimerCallback = callback;
        }

        @Override
        public void setPkStatus(CommonPkPanelSyncRsp pkInfoRsp) {
            if (pkInfoRsp == null) {
                return;
            }
            // homeRank is stored as the PK type that setTitle and startMatching compare with the
            // qualifier value.
            mPkType = pkInfoRsp.homeRank;
            int status = pkInfoRsp.pkStatus;
            int mode = pkInfoRsp.mode;
            CommonPkPropPanelNotify panel = pkInfoRsp.propPanel;
            int propStatus = panel != null ? panel.propStatus : -1;
            mStartTime = unboxOrZero(pkInfoRsp.startTime);
            mTotalTime = unboxOrZero(pkInfoRsp.totalTime);
            long timestamp = unboxOrZero(pkInfoRsp.timestamp);
            // Logged before the fields are overwritten so old and new status and prop status
            // appear side by side.
            LiveCommonUtils2.logPk("s1 setPkStatus: " + status + "/" + mStatus + ", " + propStatus + "/" + mPropStatus);
            mStatus = status;
            mPropStatus = propStatus;
            logDebug("s1 mStatus " + mTitle);
            // Statuses 0, 2 and 200 take the final branch, which stops both timers and may start
            // the revenge countdown; any other code not handled below only stops both.
            if (status != 0 && status != 2 && status != 200) {
                if (status == 1) {
                    stopOffsetTiming();
                    // The elapsed seconds seed the count only when no matching timer is active,
                    // because stopMatchingTiming resets it to 0: timestamp 1,000,045,000 and start
                    // 1,000,000,000 give 45 s.
                    if (mMatchingSecond == 0) {
                        mMatchingSecond = (timestamp - mStartTime) / 1000;
                    }
                    startMatching();
                } else if (status == 3) {
                    // Stopping must come before setOffsetSecond, because stopOffsetTiming zeroes
                    // mOffsetSecond and would erase the new countdown if called afterwards.
                    stopOffsetTiming();
                    stopMatchingTiming();
                    setOffsetSecond(TimeUtil.getCountDownTimeSecond(mTotalTime, timestamp, mStartTime));
                    // With a prop panel the countdown and title are recomputed from the panel,
                    // which then starts the timer itself.
                    if (panel == null) {
                        startOffsetTimer();
                    } else {
                        updateStatusByProPanelStatus(panel);
                    }
                } else if (status == 4) {
                    stopOffsetTiming();
                    stopMatchingTiming();
                    setOffsetSecond(TimeUtil.getCountDownTimeSecond(mTotalTime, timestamp, mStartTime));
                    startOffsetTimer();
                } else {
                    stopOffsetTiming();
                    stopMatchingTiming();
                }
            } else {
                stopOffsetTiming();
                stopMatchingTiming();
                handleRevengeInfo(pkInfoRsp, status, mode);
            }
            Logger.d("IPkTimer", "s2 setPkStatus  normal pk : " + mTitle);
        }

        @Override
        public void updateStatusByProPanelStatus(CommonPkPropPanelNotify notify) {
            if (notify == null) {
                return;
            }
            int status = notify.propStatus;
            mPropStatus = status;
            logDebug("s2 updateStatusByProPanelStatus mStatus " + mTitle + ", propStatus: " + status);
            // Collect statuses take their countdown from the panel's time calibration through
            // BasePkState.computeCountdown, plus a task title.
            if (isCollectStatus(status)) {
                long countdown = BasePkState.computeCountdown(notify.timeCalibration);
                setOffsetSecond(countdown);
                if (status == PropStatus.PROP_STATUS_TASK_COLLECT.getValue()) {
                    setTitle("礼物任务");
                } else if (status == PropStatus.PROP_STATUS_EGG_COLLECT.getValue()) {
                    setTitle("彩蛋任务");
                } else {
                    setTitle("");
                }
                logDebug("s3 updateStatusByProPanelStatus needChanged mStatus " + mTitle);
            } else {
                // Other statuses clear the title and count down from the stored start and total,
                // measured at the calibration timestamp when it is positive and at the device
                // clock otherwise; the assignment inside the condition runs only when
                // timeCalibration is non-null.
                setTitle("");
                long timestamp = 0;
                if (notify.timeCalibration == null || (timestamp = notify.timeCalibration.timestamp) <= 0) {
                    timestamp = System.currentTimeMillis();
                    Logger.d("IPkTimer", "timestamp = " + timestamp + "，mStartTime = " + mStartTime);
                }
                setOffsetSecond(TimeUtil.getCountDownTimeSecond(mTotalTime, timestamp, mStartTime));
            }
            Logger.d("IPkTimer", "s3 updateStatusByProPanelStatus  rank pk : " + mTitle + ", " + status);
            // If the offset timer is already running this returns early: the running tick picks up
            // the new mOffsetSecond, but title and time are not redrawn until that tick.
            startOffsetTimer();
        }

        @Override
        public void setPkMatchingTimeoutSecond(long timeSecond) {
            mMatchingTimeoutSecond = timeSecond;
            Logger.i("IPkTimer", "setPkMatchingTimeoutSecond mPkMatchingTimeoutSecond = " + timeSecond);
        }

        @Override
        public void clear() {
            // Status codes become -1 so no status-gated tick would repost; the revenge countdown
            // is left running until stopRevengeTimer.
            mStatus = -1;
            mPropStatus = -1;
            mPkPropStatus = -1;
            stopOffsetTiming();
            stopMatchingTiming();
            resetPkPredictCountDownTiming();
        }

        @Override
        public void resetPkPredictCountDownTiming() {
            Logger.d("IPkTimer", "resetPkPredictCountDownTiming");
            mPredictSecond = 0;
            TaskScheduler.mainHandler().removeCallbacks(predictRunnable);
        }

        @Override
        public void stopOffsetTiming() {
            // Zeroing the count and the started flag lets the next startOffsetTimer begin again;
            // the new value must be set after this call.
            mOffsetSecond = 0;
            mOffsetStart = false;
            TaskScheduler.mainHandler().removeCallbacks(offsetRunnable);
        }

        @Override
        public void stopMatchingTiming() {
            mMatchingSecond = 0;
            mMatchingStart = false;
            TaskScheduler.mainHandler().removeCallbacks(matchingRunnable);
        }

        @Override
        public void setPkPropStatus(int pkPropStatus) {
            mPkPropStatus = pkPropStatus;
        }

        @Override
        public void startPredictCountDown(long countdown) {
            // Same pattern as the revenge timer: removing first keeps one chain, the value is
            // shown at once, and a non-positive countdown just resets.
            mPredictSecond = countdown;
            if (countdown > 0) {
                TaskScheduler.mainHandler().removeCallbacks(predictRunnable);
                showPredictTiming();
                TaskScheduler.mainHandler().postDelayed(predictRunnable, 1000L);
            } else {
                resetPkPredictCountDownTiming();
            }
        }
    }

}
