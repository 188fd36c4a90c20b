/*
 * Drives the PK panel's kill phase. bindData first picks the VS artwork from the revenge flag,
 * then renders either a kill-progress payload or a kill-failed payload. A progress payload sets
 * the goal, image and countdown text by kill status and refreshes the lead score from the host
 * view. A failed payload shows the failure hint and later fades the VS layout back in. initViews
 * must run first, since every view field is looked up there and bindData dereferences vsImage
 * directly. countdownFormat is shared between updateKillState and the tick callback.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import app.live.ids2.DrawableIds;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.async.TaskScheduler;

import app.resources4.LiveViewIds;
import app.stats2.ToastUtil;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.xmutil.Logger;

import live.pk.PrileTecRevengeManager;

import state.StateListener;

import java.util.Locale;

public class PkKillNowState extends PkCountDownTipState{
    private ImageView killAnimImage;
    private View scoreLayout;
    private View vsLayout;
    private TextView killFailedText;
    private TextView countDownText;
    /**
     * Kept so startAlphaAnimation can tell whether a fade is already running and skip starting a
     * second one.
     */
    private ValueAnimator alphaAnimator;

    private ImageView vsImage;
    private TextView finishedText;
    private TextView actionText;
    private TextView goalText;

    /**
     * Format string with one %d slot for the remaining seconds; it is reassigned on each status
     * change and read on every countdown tick.
     */
    protected String countdownFormat;

    public PkKillNowState(@NonNull PkState.PkStateParams params) {
        super(params);
    }

    /**
     * Renders one kill-progress payload: goal text, status image, countdown and lead score. A null
     * payload changes nothing.
     */
    private void updateKillState(CommonPkPropPanelNotify.PropKill2 propKill) {
        if (propKill == null) {
            return;
        }
        int killStatus = propKill.killStatus;

        // The goal is shown as a slash plus the kill value, so a killValue of 500 renders "/500".
        ViewUtils.setTextSafely(goalText, "/" + propKill.killValue);

        String imgUrl;

        // Status 0 means the kill is not active: the payload's text replaces the countdown and any
        // running countdown is stopped. Status 1 uses the leading text and image, and every other
        // nonzero status falls to the lagging branch.
        if (killStatus == 0) {
            ViewUtils.setTextSafely(countDownText, propKill.killValueContent);
            stopCountDown();
            imgUrl = "webp/live_img_pk_kill_not_active.webp";
        } else {
            // Cleared first so text left from an earlier status is not visible before the first
            // tick arrives.
            ViewUtils.setTextSafely(countDownText, "");
            ViewUtils.showViews(countDownText);

            if (killStatus == 1) {
                countdownFormat = "保持%d秒可斩杀对手";
                imgUrl = "webp/live_img_pk_kill_lead.webp";
            } else {
                countdownFormat = "%d秒后被对手斩杀";
                imgUrl = "webp/live_img_pk_kill_lag.webp";
            }

            // Seconds remaining are derived from the payload's calibration time.
            long startCount = BasePkState.computeCountdown(propKill.timeCalibration);
            // The callback reads countdownFormat on each tick, so the format must be assigned
            // above before startCountDown runs.
            setCountDownCallback(new StateListener<Long>() {
                @Override
                public void onStateChanged(Long data) {
                    countDownText.setText(String.format(Locale.CHINA, countdownFormat,
                            FriendsModeHelper.longOrZero(data)));
                }
            });
            startCountDown(startCount);
        }
        ViewUtils.setWebpForImage(getContext(), killAnimImage, imgUrl);
        // The lead score is read from the host view only once data is bound, so the leading/behind
        // label matches this update.
        if (getData() != null) {
            updateLeadScore(getTvView().getLeadScore());
        }
    }

    /**
     * A negative lead shows the behind label in cyan, and zero or positive shows the leading label
     * in pink. The number is always the magnitude, so -120 and 120 both display "120". Returns
     * early if the views have not been looked up yet.
     */
    public void updateLeadScore(long leadScore) {
        if (finishedText == null) {
            return;
        }
        if (leadScore < 0) {
            ViewUtils.setTextColorSafely(finishedText, Color.parseColor("#09E7F0"));
            ViewUtils.setTextColorSafely(actionText, Color.parseColor("#09E7F0"));
            ViewUtils.setTextSafely(actionText, "落后 ");
        } else {
            ViewUtils.setTextColorSafely(finishedText, Color.parseColor("#FF4477"));
            ViewUtils.setTextColorSafely(actionText, Color.parseColor("#FF4477"));
            ViewUtils.setTextSafely(actionText, "领先 ");
        }
        ViewUtils.setTextSafely(finishedText, "" + Math.abs(leadScore));
    }

    @Override
    public void bindData(Object data) {
        // Revenge rounds get a distinct VS image, and a missing revenge record counts as a normal
        // round.
        CommonPkRevengeInfo pkRevengeInfo = PrileTecRevengeManager.getInstance().getRevengeInfo();
        if (pkRevengeInfo == null || !pkRevengeInfo.revenge) {
            vsImage.setImageResource(DrawableIds.live_img_vs);
        } else {
            vsImage.setImageResource(DrawableIds.live_pk_panel_vs_revenge);
        }
        // Progress payload: hide any failure hint and show the score row before rendering.
        if (data instanceof CommonPkPropPanelNotify.PropKill2) {
            ViewUtils.hideViews(killFailedText);
            ViewUtils.showViews(scoreLayout);
            CommonPkPropPanelNotify.PropKill2 propKill = (CommonPkPropPanelNotify.PropKill2) data;

            updateKillState(propKill);
        } else if (data instanceof CommonPkPropPanelNotify.PropKillFail2) {
            ViewUtils.hideViews(scoreLayout);
            CommonPkPropPanelNotify.PropKillFail2 killFail = (CommonPkPropPanelNotify.PropKillFail2) data;

            long startCount = BasePkState.computeCountdown(killFail.timeCalibration);
            ToastUtil.showToast("倒计时：" + startCount);
            // A long is compared with 18.5, so the failure hint appears only when at least 19
            // whole seconds remain. The VS fade then starts startCount - 18 seconds later. For
            // example, startCount 21 gives a delay of 3 s (3000 ms). With 18 or fewer seconds
            // left, the VS layout fades in at once.
            if (startCount > 18.5f) {
                ViewUtils.hideViews(vsLayout);
                ViewUtils.showViews(killFailedText);
                ToastUtil.showToast("斩杀失败");
                ViewUtils.setTextWithFallback(killFailedText, killFail.content, "未满足斩杀条件");
                long delay = (startCount - 18);
                Logger.d("PkStateCountDownTip", "showVSDelayTime: " + delay);

                // restore the VS layout once the kill-failed hint has been shown
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAlphaAnimation();
                    }
                }, delay * 1000);
            } else {
                startAlphaAnimation();
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Views are looked up here rather than in the constructor; bindData and updateLeadScore
        // depend on these fields being set.
        killFailedText = (TextView) findView(LiveViewIds.live_tv_kill_failed);
        killAnimImage = (ImageView) findView(LiveViewIds.live_iv_kill_anim);
        countDownText = (TextView) findView(LiveViewIds.live_count_down_tv);

        scoreLayout = findView(LiveViewIds.live_score_layout);

        finishedText = (TextView) findView(LiveViewIds.live_tv_finished);
        actionText = (TextView) findView(LiveViewIds.live_tv_action);

        goalText = (TextView) findView(LiveViewIds.live_tv_goal);

        vsLayout = findView(LiveViewIds.live_vs_layout);
        // The VS image is searched inside the VS layout, so that layout id must resolve or this
        // call throws.
        vsImage = (ImageView) vsLayout.findViewById(LiveViewIds.live_pk_vs);

        FontUtils.setTypefaceFromAsset(finishedText, "LiveNumber-Bold.ttf");
    }

    /**
     * Fades the VS layout from transparent to opaque. A call made while a fade is running is
     * ignored, and a finished animator is replaced with a new one.
     */
    private void startAlphaAnimation() {
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            return;
        }
        alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                vsLayout.setAlpha(alpha);
            }
        });
        alphaAnimator.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility switches when the fade starts, so the failure hint and score row
                // vanish just as the VS layout begins at alpha 0.
                ViewUtils.hideViews(killFailedText, scoreLayout);
                ViewUtils.showViews(vsLayout);
            }
        });
        alphaAnimator.start();
    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_kill_now;
    }

    @Override
    public void release() {
        super.release();
    }
}
