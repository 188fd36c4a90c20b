/*
 * Draws the lucky-gift progress bar, whose position is progress divided by
 * LuckyGiftInfoView.progressMax. It is made of a filled strip and cursor, a percentage label, a
 * flash at the cursor, and a tip badge that switches at 92% to an almost-full style with pulse and
 * glow animations. updateProgressSmoothly is the entry point: rising values animate through
 * refreshProgress frame by frame, while falling ones jump there directly. Window detach and
 * setWindowVisible(false) both set the detached flag; while it is set, drawing is a no-op but the
 * latest progress is still recorded. Cursor geometry depends on onSizeChanged having supplied the
 * view width.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.async.TaskScheduler;

import com.obratec.ting.android.host.view.layout.ShadowLayout;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;

import app.stats2.DensityUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

/**
 * 幸运礼物进度条
 */
public class LuckyGiftProgressView extends FrameLayout {
    public final String TAG = "LuckyGiftProgressView";

    public static final int PROGRESS_EMPTY_RES = DrawableIds.live_img_lucky_gift_progress_empty;//进度条背景
    public static final int PROGRESS_FULL_RES = DrawableIds.live_img_lucky_gift_progress_full;//进度条最满图
    public static final int TIP_NORMAL_BG_RES = DrawableIds.live_bg_lucky_gift_tip_normal;//普通背景
    public static final int TIP_ALMOST_FULL_BG_RES = DrawableIds.live_bg_lucky_gift_tip_almost_full;//将满背景
    public static final int TIP_NORMAL_RES = DrawableIds.live_img_lucky_gift_tip_normal;//普通文字
    public static final int TIP_PROGRESS_RES = DrawableIds.live_img_lucky_gift_progress_tips;//将满文字

    private ShadowLayout shadowLayout;
    private View backgroundView;
    private View solidView;
    private View cursorView;
    private ImageView tipImage;
    private ImageView tipTextImage;
    private TextView progressText;
    private FlashView flashView;
    private LayoutInflater layoutInflater;
    private FragmentManager fragmentManager;
    /**
     * Current displayed value, in the same units as progressMax, not a percentage.
     */
    private int progress;
    /**
     * Last cursor position that needed no clamping; the flash listener restarts the flash there.
     */
    private int cursorX;
    /**
     * 0 means not measured yet; getCursorWidth and getCursorHeight fill these lazily.
     */
    private int cursorWidth;
    private int cursorHeight;
    private int viewWidth;
    private int viewHeight;
    private boolean animating;
    /**
     * True while detached from the window or while the gift panel is hidden. refreshProgress and
     * the flash listener do nothing while it is set.
     */
    private boolean detached;
    /**
     * Combined with RoundingMode.DOWN from initViews, 0.4567 shows as 45.6%, and a value just
     * under 1 reads 99.9% rather than 100%.
     */
    private NumberFormat percentFormat = new DecimalFormat("#.#%");
    private ValueAnimator progressAnimator;
    private AnimatorSet pulseAnimator;
    private ObjectAnimator tipAlphaAnimator;
    private ValueAnimator shadowAnimator;
    /**
     * Cache so the background resource is set only when it changes.
     */
    private int currentProgressRes = PROGRESS_EMPTY_RES;
    /**
     * Both start at 0, which is no valid resource id, so the first updateTip call always runs the
     * switch.
     */
    private int currentTipBgResId;
    private int currentTipResId;

    public LuckyGiftProgressView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LuckyGiftProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LuckyGiftProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 计算进度条坐标
     */
    private int calcCursorX(double percent) {
        // The cursor's right edge sits at the fill point. With viewWidth 600, cursor width 40 and
        // percent 0.5 this gives 260; percent 0.05 gives -10 and is clamped to 0. Only unclamped
        // results are stored in cursorX.
        int currentX = (int) (viewWidth * percent - getCursorWidth());
        if (currentX < 0) {//不能超过左边界
            return 0;
        } else if (currentX > viewWidth - getCursorWidth()) {//不能超过右边界
            return viewWidth - getCursorWidth();
        }
        cursorX = currentX;
        return currentX;
    }

    private void initViews(Context context) {
        // Set before any formatting so labels round down instead of using the format's default
        // half-even rounding.
        percentFormat.setRoundingMode(RoundingMode.DOWN);
        layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.live_layout_view_lucky_gift_progress, this);
        shadowLayout = root.findViewById(ViewIds.live_lucky_gift_shadow_view);
        shadowLayout.setShadowColor(0xffffffff);
        // The glow starts off; startShadowAnimation turns it on at 92%.
        shadowLayout.setIsShadowed(false);
        shadowLayout.setShadowRadius(6);
        shadowLayout.setShadowAngle(0);
        shadowLayout.setShadowDistance(9);
        shadowLayout.setShadowEnabled(true);
        backgroundView = root.findViewById(ViewIds.live_bg_progress_background);
        cursorView = root.findViewById(ViewIds.live_iv_cursor);
        solidView = root.findViewById(ViewIds.live_bg_progress_solid);
        progressText = root.findViewById(ViewIds.live_tv_progress);
        tipImage = root.findViewById(ViewIds.live_iv_lucky_gift_tip);
        tipTextImage = root.findViewById(ViewIds.live_iv_lucky_gift_tip_text);
        flashView = root.findViewById(ViewIds.live_iv_flash);
        flashView.setWidthPx(DensityUtils.dp2px(context, 92));
        flashView.setDurationRatio(3).setDurationMax(1500).setMirrorStart(true).setHideOnFinish(false);
        flashView.setAnimatorListener(new FlashView.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After each flash cycle, the flash keeps looping only while progress is at least
                // 90% of progressMax; below that it is hidden until refreshProgress starts it
                // again. It restarts at the cursorX field, which holds the last unclamped
                // position.
                if (detached) return;
                if (progress >= LuckyGiftInfoView.progressMax * .9) {
                    updateFlashPosition(cursorX);
                } else {
                    ViewUtils.hideViews(flashView);
                }
            }
        });
        FontUtils.setTypefaceFromAsset(progressText, "XmlyNumberV1.0-Medium");
    }

    private void log(String msg) {
        LiveLog.logInfo("LuckyGiftProgressView, " + msg);
    }

    private View getAlphaTargetView() {
        return backgroundView;
    }

    private void updateFlashPosition(int cursorX) {
        int offset = 0;
        if (cursorView != null) {
            // Adding half the cursor width centres the flash on the cursor instead of on its left
            // edge.
            offset = cursorView.getWidth() / 2;
        }
        if (flashView != null) flashView.startLoading(cursorX + offset);
    }

    private void setPulseAnimating(boolean animating) {
        if (!animating) {
            if (pulseAnimator != null) pulseAnimator.cancel();
            return;
        }
        // Keeps repeated refreshes during one pulse from stacking new animator sets.
        if (pulseAnimator != null && pulseAnimator.isRunning()) return;
        // Scales the tip text between 100% and 80% without end, reversing every 400 ms.
        final ValueAnimator xAnim = ObjectAnimator.ofFloat(tipTextImage, "scaleX", 1.0f, 0.8f);
        xAnim.setRepeatCount(ValueAnimator.INFINITE);
        xAnim.setRepeatMode(ValueAnimator.REVERSE);
        final ValueAnimator yAnim = ObjectAnimator.ofFloat(tipTextImage, "scaleY", 1.0f, 0.8f);
        yAnim.setRepeatCount(ValueAnimator.INFINITE);
        yAnim.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator = new AnimatorSet();
        pulseAnimator.play(xAnim).with(yAnim);
        pulseAnimator.setDuration(400);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.start();
    }

    private void startShadowAnimation() {
        // Every refresh at or above 92% calls this, so a running glow is left alone.
        if (shadowAnimator != null && shadowAnimator.isRunning()) return;
        shadowLayout.setIsShadowed(true);
        // Drives the white glow's alpha from 0 to 255 and back, 1.3 s each way, through withAlpha.
        shadowAnimator = ValueAnimator.ofFloat(0, 1);
        shadowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                shadowLayout.setShadowColor(withAlpha(percent, 0xffffffff));
            }
        });
        shadowAnimator.setDuration(1300);
        shadowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shadowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shadowAnimator.start();
    }

    private void stopShadowAnimation() {
        if (shadowAnimator != null && shadowAnimator.isRunning()) {
            shadowAnimator.cancel();
            shadowLayout.setIsShadowed(false);
        }
    }

    /**
     * 刷新进度
     */
    private void refreshProgress() {
        // Nothing is drawn while hidden or detached; progress still holds the latest value for the
        // next refresh.
        if (detached) return;
        ViewUtils.showViews(cursorView);
        double realProgress = calcRealProgress(progress);
        // Values more than 10% past progressMax are ignored, leaving the previous drawing in
        // place. Up to 1.1 the cursor is clamped to the right edge.
        if (realProgress > 1.1) {
            return;
        }
        LiveLog.logInfo("progress: " + progress + ",realProgress: " + realProgress);
        int cursorX = calcCursorX(realProgress);
        ViewGroup.LayoutParams layoutParams = solidView.getLayoutParams();
        // The filled strip ends where the cursor's left edge begins.
        layoutParams.width = cursorX;
        solidView.setLayoutParams(layoutParams);
        progressText.setText(percentFormat.format(realProgress));
        cursorView.setX(cursorX);
        // The label's left edge goes to the middle of the filled part: cursorX 260 puts it at 130.
        progressText.setX(cursorX / 2);
        int progressResId;//进度条背景
        // With progressMax 1000 the label shows for progress 300 through 920, both ends included.
        if (progress >= (LuckyGiftInfoView.progressMax * .3) && progress <= (LuckyGiftInfoView.progressMax * .92)) {//进度30%~92%之间显示百分比
            ViewUtils.setViewsVisibleOrGone(true, progressText);
        } else {
            ViewUtils.setViewsVisibleOrGone(false, progressText);
        }
        // At 920 of 1000 and above, the tip switches to the almost-full style and the glow starts.
        // Below that, the normal tip returns and the glow stops. The flash is repositioned in both
        // cases.
        if (progress < LuckyGiftInfoView.progressMax * .92) {//92%
            progressResId = PROGRESS_EMPTY_RES;
            updateTip(TIP_NORMAL_BG_RES, TIP_NORMAL_RES);
            updateFlashPosition(cursorX);
            stopShadowAnimation();
        } else {
            progressResId = PROGRESS_EMPTY_RES;
            updateTip(TIP_ALMOST_FULL_BG_RES, TIP_PROGRESS_RES);
            updateFlashPosition(cursorX);
            startShadowAnimation();
        }
        if (currentProgressRes != progressResId) {
            backgroundView.setBackgroundResource(progressResId);
            currentProgressRes = progressResId;
        }
    }

    /**
     * 更新提示文字
     */
    void updateTip(int tipBgResId, int tipResId) {
        // Pulsing follows the tip type on every call, even when the tip itself did not change.
        setPulseAnimating(tipResId == TIP_PROGRESS_RES);
        log("updateTip , resId: " + tipResId + ", current:" + currentTipResId + ",\n bgResId:" + tipBgResId + ", current: " + currentTipBgResId);
        if (currentTipBgResId != tipBgResId || currentTipResId != tipResId) {
            currentTipBgResId = tipBgResId;
            currentTipResId = tipResId;
            //进行切换
            ViewUtils.showViews(tipImage);
            // A running switch animation is not restarted. Its update listener reads
            // currentTipResId and currentTipBgResId on each frame past halfway, so it applies the
            // newer ids itself.
            if (tipAlphaAnimator != null && tipAlphaAnimator.isRunning())
                return;
            // Fades the badge down to 20% and back over 300 ms.
            tipAlphaAnimator = ObjectAnimator.ofFloat(tipImage, "alpha", 1, 0.8f, 0.6f, 0.4f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f);
            tipAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedFraction = animation.getAnimatedFraction();
                    // Images are swapped from the midpoint, when the badge is faintest. The
                    // Integer tag records the text resource already set, so the swap runs once
                    // rather than on every later frame.
                    if (animatedFraction >= .5f) {
                        Object textTag = tipTextImage.getTag();
                        boolean updated = true;
                        if (textTag != null && textTag instanceof Integer) {
                            int textRes = (int) textTag;
                            if (textRes == currentTipResId) {
                                updated = false;
                            }
                        }
                        if (updated) {
                            tipTextImage.setImageResource(currentTipResId);
                            tipTextImage.setTag(currentTipResId);
                            tipImage.setBackgroundResource(currentTipBgResId);
                            log("updateTip  onAnimationUpdate, animatedFraction: " + animatedFraction + ", mCurrentTipResId:" + currentTipResId + ",mCurrentTipBackgroundResId: " + currentTipBgResId);
                        }
                    }
                }
            });
            tipAlphaAnimator.setDuration(300);
            tipAlphaAnimator.start();
        }
    }

    public int getCursorHeight() {
        // The measured size is 0 before layout, so the cache stays empty and is read again until a
        // real value arrives.
        if (cursorHeight == 0) cursorHeight = cursorView.getMeasuredHeight();
        return cursorHeight;
    }

    public int getCursorWidth() {
        if (cursorWidth == 0) cursorWidth = cursorView.getMeasuredWidth();
        return cursorWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Redraws on reattach only after a size is known, since calcCursorX needs viewWidth.
        if (viewWidth > 0) refreshProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before ending the animator: end() jumps to the final value and fires one last
        // update, which then stores progress without drawing.
        detached = true;
        if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.end();
        setPulseAnimating(false);
        stopShadowAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored so viewWidth keeps its last real value.
        if (w <= 0 || h <= 0) {
            return;
        }
        LiveLog.logInfo(w + ", " + getMeasuredWidth());
        viewWidth = w;
        viewHeight = h;
        // Read again here, because the child cursor has been measured by the time this view
        // receives its size.
        cursorWidth = cursorView.getMeasuredWidth();
        cursorHeight = cursorView.getMeasuredHeight();
    }

    /**
     * 计算真实的百分比
     *
     * @return 0.0~1.0
     */
    double calcRealProgress(int sourceProgress) {
        // Divides with BigDecimal to 10 digits, rounded down: 333 of 1000 gives 0.333. progressMax
        // is read from LuckyGiftInfoView on every call.
        BigDecimal numerator = new BigDecimal(sourceProgress);
        BigDecimal denominator = new BigDecimal(LuckyGiftInfoView.progressMax);
        return numerator.divide(denominator, 10, RoundingMode.DOWN).doubleValue();
    }

    /**
     * 绑定FragmentManager
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 动态更新进度
     *
     * @param target 变化后的进度
     */
    public void updateProgressSmoothly(int target) {
        LiveLog.logInfo("updateProgressSmoothly s1: " + target);
        if (detached) {
            // While hidden, the value is only recorded; it is drawn on a later refresh once the
            // view is visible.
            this.progress = target;
            return;
        }
        // A running animation is cancelled, and the new one starts from whatever value it had
        // reached.
        if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.cancel();
        // Equal or lower targets jump immediately without animating.
        if (target <= progress) {
            this.progress = target;
            refreshProgress();
            return;
        }
        progressAnimator = ValueAnimator.ofInt(progress, target);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                log("zsx-onAnimationUpdate: " + progress);
                refreshProgress();
            }
        });
        // About 30 ms per percentage point: from 200 to 500 with progressMax 1000 is 30 points,
        // giving 900 ms.
        long duration = (long) ((target - progress) * 100.0f / LuckyGiftInfoView.progressMax * 30.0f);
        LiveLog.logInfo("updateProgressSmoothly s2: " + duration);
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    /**
     * 设置window窗口是否展示（礼物面板展示）
     */
    public void setWindowVisible(boolean isWindowShown) {
        // Hiding reuses the detached flag, so while the panel is closed updates are only recorded.
        // Showing clears the flag without redrawing, leaving that to the next update.
        detached = !isWindowShown;
        if (!isWindowShown) {
            if (pulseAnimator != null) pulseAnimator.cancel();
        }
    }

    /**
     * Replaces the alpha byte of source: withAlpha(0.5f, 0xffffffff) gives alpha 127, so
     * 0x7fffffff. Percent is clamped, so values outside 0..1 give alpha 0 or 255.
     */
    public static int withAlpha(float percent, int source) {
        int alpha = (int) (255 * percent);
        alpha = Math.max(0, alpha);
        alpha = Math.min(255, alpha);
        return (alpha << 24) + (source & 0xffffff);
    }

    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                progress++;
                refreshProgress();
                if (progress < 100) {
                    TaskScheduler.postMainDelayed(tickRunnable, 100);
                }
            }
        }
    };


}
