/*
 * Shows the lucky-gift panel header: a progress bar plus two buttons that open web dialogs for a
 * user list and a rules page. While the panel is shown through updateState(true), a runnable asks
 * the server for progress every five seconds. Each usable reply sets the shared static progressMax
 * and pushes the new value into the LuckyGiftProgressView, which reads progressMax whenever it
 * draws. setFragmentManager must be called before the buttons can open anything; until then
 * showDialog does nothing. updateState(false) sets paused and removes the pending run, which stops
 * polling.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.liveurl.LiveRequestApi;
import app.liveurl.LiveUrls;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.web.TitleActionBottomNativeHybridDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.view.widget.RelativeLayoutEx;

import app.stats2.DensityUtils;
import app.stats2.ClickDebouncer;

import app.resources2.ViewIds;

import callback.ResultCallback;

/**
 * 幸运礼物UI
 */
public class LuckyGiftInfoView extends RelativeLayoutEx {
    public final String TAG = "LuckyGiftInfoView";
    /**
     * Total that progress values are measured against. It is static, so every instance and
     * LuckyGiftProgressView share the last value the server returned. It starts at 1 so any
     * division before the first reply has a nonzero divisor.
     */
    public static int progressMax = 1;
    /**
     * Width in pixels passed to every web dialog. initView overwrites it from the screen height,
     * so the most recently created view decides it for all.
     */
    public static int dialogWidth = 320;
    private static final String userListUrl = LiveUrls.sharedInstance().rulesListUrl();
    private static final String ruleUrl = LiveUrls.sharedInstance().rulesIndexUrl();
    private LuckyGiftProgressView progressView;
    private FragmentManager fragmentManager;
    private boolean paused;
    private boolean requesting;
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Checking paused before postDelayed ends the five-second chain once the panel is
            // hidden.
            if (paused) return;
            log("mUpdateProgressRunnable run");
            requestProgress();
            postDelayed(updateProgressRunnable, 5 * 1000);
        }
    };

    public LuckyGiftInfoView(Context context) {
        super(context);
        initView(context);
    }

    public LuckyGiftInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckyGiftInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.live_layout_lucky_gift_info, this);
        // The width is a fixed fraction of the screen height, not of its width.
        dialogWidth = (int) (DensityUtils.getScreenHeight(context) * 0.62968516F);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免点击穿透
            }
        });
        //进度条
        progressView = root.findViewById(ViewIds.live_lucky_gift_progress);
        //用户名单
        root.findViewById(ViewIds.live_iv_user_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the shared debouncer accepts the click.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    showDialog(userListUrl,"幸运名单");
                }
            }
        });
        //攻略
        root.findViewById(ViewIds.live_tv_rule).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    showDialog(ruleUrl,"幸运攻略");
                }
            }
        });
    }

    private void log(String msg) {
        LiveLog.logInfo("LuckyGiftInfoView, " + msg);
    }


    /**
     * 查询幸运礼物进度
     */
    private void requestProgress() {
        // requesting blocks overlapping calls: if a reply takes longer than five seconds, the next
        // tick skips instead of sending a second request. Both callbacks clear the flag again.
        if (requesting) return;
        requesting = true;
        LiveRequestApi.getGiftProgressPair(new ResultCallback<Pair<Integer, Integer>>() {

            @Override
            public void onSuccess(@Nullable Pair<Integer, Integer> pair) {
                requesting = false;
                // Rejects a missing reply or any value below -1. A value of -1 itself passes,
                // because further down it is mapped to full progress.
                if (pair == null || pair.first < -1 | pair.second < -1) return;

                int percent = pair.first;
                int total = pair.second;

                // -2 is passed as the default value; if percent comes back as -2 the reply is
                // dropped before progressMax changes.
                percent = IdUtils.toIntOrDefault(percent, -2);
                total = IdUtils.toIntOrDefault(total, -2);
                if (percent == -2) {
                    return;
                }
                // Set before the progress view is updated, because its percentage and thresholds
                // divide by progressMax.
                progressMax = total;
                log("requestProgress success, result: " + percent);
                // -1 means full: with total 500, percent -1 becomes 500 and the bar draws 100%.
                if (percent == -1) percent = progressMax;
                if (progressView != null) {
                    progressView.updateProgressSmoothly(percent);
                }
            }

            @Override
            public void onError(int code, String message) {
                requesting = false;
                log("requestProgress failed, " + code + ", " + message);
            }
        });
    }


    private void showDialog(String url, String title) {
        FragmentManager fm = fragmentManager;
        // Without a FragmentManager from setFragmentManager the click does nothing.
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        // A dialog already shown under the same tag is removed in the same transaction, so the two
        // buttons don't stack two dialogs.
        Fragment prev = fm.findFragmentByTag(TitleActionBottomNativeHybridDialogFragment.class.getSimpleName());
        if (prev != null) {
            ft.remove(prev);
        }
        TitleActionBottomNativeHybridDialogFragment dialog = TitleActionBottomNativeHybridDialogFragment.newInstance(url, title);
        dialog.setDialogWidth(dialogWidth);
        dialog.show(ft, TitleActionBottomNativeHybridDialogFragment.class.getSimpleName());
    }


    /**
     * 绑定fragmentManager
     */
    public LuckyGiftInfoView setFragmentManager(FragmentManager fragmentManager) {
        // Returns this so calls can be chained; the manager is forwarded to the progress view as
        // well.
        this.fragmentManager = fragmentManager;
        if (progressView != null) progressView.setFragmentManager(fragmentManager);
        return this;
    }


    /**
     * 礼物面板显隐状态变化时，设置view显隐属性与定时器启停
     *
     * @param isPanelShown 面板是否展示中
     */
    public void updateState(boolean isPanelShown) {
        log("---updateState: " + isPanelShown);
        ViewUtils.setViewsVisibleOrGone(isPanelShown, this);
        if (progressView != null) progressView.setWindowVisible(isPanelShown);

        if (isPanelShown) {
            // Removing first keeps repeated show calls from starting a second polling chain. post
            // runs the first request on the next main-loop pass instead of waiting five seconds.
            removeCallbacks(updateProgressRunnable);
            paused = false;
            post(updateProgressRunnable);
        } else {
            // No further requests are sent until the panel is shown again.
            paused = true;
            removeCallbacks(updateProgressRunnable);
        }
    }


}
