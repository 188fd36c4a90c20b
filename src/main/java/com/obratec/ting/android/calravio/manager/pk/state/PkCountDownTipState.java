/*
 * Shows a countdown tip panel. bindData fills the title, an extra tip and a seconds countdown from
 * a PkCountdownInfo, then restarts a LiveTimer task. Each timer tick rewrites the countdown text.
 * When the count reaches zero or below, the panel sync timer starts. A callback set through
 * setCountDownCallback before binding replaces the default tick handler.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.widget.TextView;

import androidx.annotation.NonNull;

import state.StateListener;
import app.resources4.LiveViewIds;
import live.pk.PrileTecHelper;
import timer.LiveTimer;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.data.model.pk.PkCountdownInfo;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import java.util.Locale;

public class PkCountDownTipState extends BasePkState {
    public final String TAG = "PkStateCountDownTip";

    protected TextView titleTv;
    protected TextView additionTv;
    protected TextView countDownTv;
    protected StateListener<Long> mCountDownCallback;
    protected LiveTimer.CountDownTask mCountDownTimer;

    public PkCountDownTipState(@NonNull PkState.PkStateParams params) {
        super(params);
    }

    @Override
    public void bindData(Object data) {
        // Null and any other type are ignored, which leaves the current countdown running.
        if (!(data instanceof PkCountdownInfo)) {
            return;
        }
        // The default tick handler is installed only when no callback was set earlier, so a
        // caller's callback wins.
        if (mCountDownCallback == null) {
            setCountDownCallback(new StateListener<Long>() {
                @Override
                public void onStateChanged(Long countDown) {
                    // A null tick is read as 0, so it counts as the end and starts the panel sync
                    // timer.
                    long leftTime = FriendsModeHelper.longOrZero(countDown);
                    ViewUtils.setTextSafely(countDownTv, String.format(Locale.CHINA, "即将开启 %ds", leftTime));
                    if (leftTime <= 0) {
                        PrileTecHelper.getInstance().startPanelSyncTimer();
                    }
                }
            });
        }
        PkCountdownInfo countdownInfo = (PkCountdownInfo) data;
        String additionTip = countdownInfo.additionContent;
        // The start value comes from computeCountdown applied to the calibration time, and the
        // same value is shown immediately.
        long countDownTime = computeCountdown(countdownInfo.timeCalibration);

        ViewUtils.setTextSafely(titleTv, countdownInfo.title);
        ViewUtils.setTextSafely(countDownTv, String.format(Locale.CHINA, "即将开启 %ds", countDownTime));
        ViewUtils.setTextSafely(additionTv, additionTip);
        startCountDown(countDownTime);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleTv = (TextView) findView(LiveViewIds.live_tv_title);
        countDownTv = (TextView) findView(LiveViewIds.live_count_down_tv);
        additionTv = (TextView) findView(LiveViewIds.live_second_tip_tv);
    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_count_down_tip;
    }

    /**
     * The timer takes the callback when startCountDown runs, so a later call affects only the next
     * countdown.
     */
    public PkCountDownTipState setCountDownCallback(StateListener<Long> callback) {
        mCountDownCallback = callback;
        return this;
    }

    public void stopCountDown() {
        if (mCountDownTimer != null && mCountDownTimer.isRunning()) {
            mCountDownTimer.cancel();
        }
    }

    protected void startCountDown(long time) {
        // Any running countdown is cancelled first, so binding again never leaves two timers
        // ticking.
        stopCountDown();
        (mCountDownTimer = new LiveTimer.CountDownTask()).setCallback(mCountDownCallback).setTime(time);
        mCountDownTimer.start();
    }

    @Override
    public void release() {
        super.release();
        // Cancels the countdown so no further ticks update the views or start the sync timer.
        stopCountDown();
    }
}
