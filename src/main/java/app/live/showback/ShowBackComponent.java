/*
 * Shows a card in the live room that jumps to the room recorded in BackRoomManager, for one minute
 * after that record's start time. bindBackRoomInfo reads the shared info, decides whether the card
 * applies, starts a 60-second circular countdown and schedules the card's hiding. Refresh and
 * orientation changes both reach the card through this bind. A small return label is revealed at
 * most once per calendar day and then shrunk away. Animators and runnables posted to the main
 * handler are cancelled in onDetachRoom.
 */
package app.live.showback;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager;
import com.obratec.ting.android.live.biz.mode.data.ShowBackInfo;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.host.view.CircleProgressBar;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.util3.TingDataStore;

import app.ui.util.ImageHelper;

import app.live.res.ViewIds;

import app.async.TaskScheduler;

/**
 * @功能描述 原返播按钮
 */
public class ShowBackComponent extends RoomDataComponent<BaseRoomDetail> implements ShowBackRefresher {

    private View backRoomView;
    private View returnView;
    private CircleProgressBar progressBar;
    private ShowBackInfo backRoomInfo;

    /**
     * Drives the circular progress bar; it is recreated on each successful bind and cancelled on
     * detach.
     */
    private ValueAnimator countdownAnimator;
    private ValueAnimator widthAnimator;

    /**
     * Reveals the return label and stores the current time, so the same-day check in
     * bindBackRoomInfo skips it for the rest of the day. It then collapses the label from its
     * measured width to 0 over 500 ms by rewriting its layout params on each frame.
     */
    private final Runnable showCardRunnable = new Runnable() {
        @Override
        public void run() {
            returnView.setVisibility(View.VISIBLE);
            TingDataStore.getInstance(getActivityContext()).putLong("LIVE_SHOW_BACK_LAST_TIME", System.currentTimeMillis());
            final ViewGroup.LayoutParams layoutParams = returnView.getLayoutParams();
            widthAnimator = ValueAnimator.ofInt(returnView.getWidth(), 0).setDuration(500);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentWidth = (int) animation.getAnimatedValue();
                    layoutParams.width = currentWidth;
                    returnView.setLayoutParams(layoutParams);
                }
            });
            widthAnimator.start();
        }
    };

    /**
     * Ends the card at the one-minute mark by clearing the shared info and hiding the card; this
     * is skipped when the UI can no longer be updated.
     */
    private final Runnable hideCardRunnable = new Runnable() {
        @Override
        public void run() {
            if (canUpdateUi()) {
                BackRoomManager.getInstance().clear();
                backRoomView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Package-private so ProgressUpdateListener can push countdown values into the bar.
     */
    CircleProgressBar getProgressBar() {
        return progressBar;
    }

    private void hideView() {
        if (backRoomView != null) {
            backRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * In landscape the card is hidden; in portrait the full bind runs again, so a countdown that
     * is still valid resumes at its elapsed time.
     */
    private void updateVisibility() {
        if (isLandscape()) {
            hideViewOnUiThread();
        } else {
            refresh();
        }
    }


    private void bindBackRoomInfo() {
        backRoomInfo = BackRoomManager.getInstance().getInfo();

        // Returns with nothing to do before onViewCreated has found the card, or when no info is
        // recorded.
        if (backRoomInfo == null || backRoomView == null) {
            return;
        }
        if (backRoomInfo.getRoomId() <= 0L) {
            backRoomView.setVisibility(View.GONE);
            return;
        }

        long roomId = backRoomInfo.getRoomId();

        //自己设置的返播 不显示
        if (roomId == getRoomId()) {
            backRoomView.setVisibility(View.GONE);
            return;
        }

        long startTime = backRoomInfo.getStartTime();
        //当前时间
        long currentTime = System.currentTimeMillis();
        //得到距离倒计时开始的时间
        long showTime = currentTime - startTime;

        // The card lives for 60 s from startTime, and past 58 s, or with no start time, it is
        // dropped and the shared info cleared. Example: a startTime 20 s ago gives a showTime of
        // 20000, which passes.
        if (startTime <= 0 || showTime > 58000) {
            backRoomView.setVisibility(View.GONE);
            BackRoomManager.getInstance().clear();
            return;
        }

        backRoomView.setVisibility(View.VISIBLE);

        // Exposure trace; record mode and room mode are added only when non-zero.
        ZalviDorManager.TraceBuilder traceBuilder = new ZalviDorManager.TraceBuilder();
        traceBuilder = traceBuilder
                .setMetaId(33392)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("isDuplicateView", "2")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams());
        int recordModel = BackRoomManager.getInstance().getInfo().getRecordMode();
        int bizType = BackRoomManager.getInstance().getInfo().getBizType();
        if (recordModel != 0) {
            traceBuilder.put("recordMode", recordModel + "");
        }

        if (bizType != 0) {
            traceBuilder.put("roomMode", bizType + "");
        }
        traceBuilder.createTrace();

        ImageManager.getInstance(getActivityContext())
                .displayImageDefault((ImageView) backRoomView.findViewById(ViewIds.live_last_anchor_iv),
                        backRoomInfo.getAvatar(),
                        ImageHelper.getAvatarResId(backRoomInfo.getHostId()));
        // Restores a wrap-content width, because an earlier showCardRunnable may have collapsed
        // the label to width 0.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        returnView.setLayoutParams(layoutParams);
        // Removes any pending hide so only one stays queued, then fires it 60 s after startTime.
        // With a showTime of 20000 the delay is 40000 ms.
        TaskScheduler.mainHandler().removeCallbacks(hideCardRunnable);
        TaskScheduler.mainHandler().postDelayed(hideCardRunnable, 60000 - showTime);

        // Progress runs from 1 to 99 linearly over 60 s, and jumping to showTime keeps it in step
        // with wall time. For example, a showTime of 30000 starts the bar at 1 + 98 × 0.5 = 50.
        countdownAnimator = ValueAnimator.ofFloat(1f, 99f);
        countdownAnimator.setDuration(60000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setCurrentPlayTime(showTime);
        countdownAnimator.addUpdateListener(new ProgressUpdateListener(this));
        countdownAnimator.start();

        //当天未展示过返回文案时，延迟展示一次
        long lastTime = TingDataStore.getInstance(getActivityContext()).getLong2("LIVE_SHOW_BACK_LAST_TIME");
        // Reveals the return label after 3 s at most once per calendar day, judged by the time
        // stored in showCardRunnable; on the same day the label stays hidden.
        if (!DateTimeUtil.isSameDayMillis(lastTime, System.currentTimeMillis())) {
            TaskScheduler.mainHandler().postDelayed(showCardRunnable, 3000);
        } else {
            returnView.setVisibility(View.GONE);
        }
    }

    /**
     * Binding goes through runAfterInflate, like every other view update in this class.
     */
    @Override
    public void refresh() {
        runAfterInflate(() -> bindBackRoomInfo());
    }

    public void hideViewOnUiThread() {
        runAfterInflate(() -> hideView());
    }

    /**
     * Looks up the card, return label and progress bar. The click handler reads BackRoomManager
     * again at click time, jumps when the room id is positive and otherwise hides the card,
     * logging a click trace either way.
     */
    @Override
    public void onViewCreated(@NonNull View returnView) {
        super.onViewCreated(returnView);
        backRoomView = findViewById(getBackRoomViewId());
        this.returnView = findViewById(ViewIds.live_return_tv);
        progressBar = (CircleProgressBar) findViewById(ViewIds.live_circle_progress);
        if (backRoomView != null) {
            backRoomView.setOnClickListener(v -> {
                long roomId = BackRoomManager.getInstance().getInfo().getRoomId();
                long liveId = BackRoomManager.getInstance().getInfo().getLiveId();
                int bizType = BackRoomManager.getInstance().getInfo().getBizType();
                if (roomId <= 0L) {
                    backRoomView.setVisibility(View.GONE);
                } else {
                    BackRoomManager.jumpRoom((FragmentActivity) getActivity(), roomId, liveId, bizType);
                }
                new ZalviDorManager.TraceBuilder()
                        .click(33391)
                        .put("currPage", "liveRoom")
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            });
        }
    }

    @Override
    public void onOrientationChanged2(int newOrientation, boolean toUpdateVisibility) {
        super.onOrientationChanged2(newOrientation, toUpdateVisibility);
        // Rebinding on rotation is skipped when the UI cannot be updated.
        if (!canUpdateUi()) {
            return;
        }
        runAfterInflate(() -> updateVisibility());
    }

    /**
     * Stops both animators and removes both posted runnables, so nothing touches the views or the
     * shared info after the room is detached.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator.removeAllUpdateListeners();
        }
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator.removeAllUpdateListeners();
            widthAnimator.removeAllListeners();
        }
        TaskScheduler.mainHandler().removeCallbacks(showCardRunnable);
        TaskScheduler.mainHandler().removeCallbacks(hideCardRunnable);
    }

    /**
     * The back room card is the view inflated into this component's view stub.
     */
    protected int getBackRoomViewId() {
        return getViewStubId();
    }
}
