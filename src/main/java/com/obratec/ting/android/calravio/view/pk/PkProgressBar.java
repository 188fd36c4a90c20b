/*
 * Draws a two-sided score bar for a PK match and places a flame image at the point where the sides
 * meet. setScores formats both scores, turns them into the host's share clamped to [0.24, 0.76]
 * and hands it to setProgress. setProgress first picks the flame image through updateFlameState,
 * then animates progressRatio with one reused ValueAnimator. Each frame requests layout and a
 * redraw, so onLayout re-places the flame and dispatchDraw repaints the bar under the child views.
 * progressRect and the gradient shaders are set only in onSizeChanged, and the last scores seen
 * are kept to tell which side scored.
 */
package com.obratec.ting.android.calravio.view.pk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.icons.model.PkGradeInfoList;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.host.view.FlashView;
import com.obratec.ting.android.xmutil.Logger;

import app.guard.MedalManager;

import app.live.res.DrawableIds;

import app.live.res.LiveResources;

import app.live.debug.DebugManager;

import app.resources4.ColorResources;

import app.resources4.LiveViewIds;

import app.stats2.DensityUtils;

import live.ui.drawable.RoundedDrawableUtils;

import live.pk.entity.CommonPkPanelSyncRsp;

import java.text.DecimalFormat;

/**
 * Width matches the parent and height comes from a dimension resource; the bar is inset
 * horizontally by getPadding and vertically by getMargin.
 */
public class PkProgressBar extends FrameLayout {

    private static final String TAG = "PkProgressBar";
    public static final int flashRedRes = DrawableIds.live_img_pk_flash_red;
    public static final int flashBlueRes = DrawableIds.live_img_pk_flash_blue;

    /**
     * Left fill gradient, drawn from the bar's left edge towards the split point.
     */
    public static final int[] brandGradientColors = new int[] {
            RoundedDrawableUtils.getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_start),
            RoundedDrawableUtils.getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_end)
    };

    /**
     * Right fill gradient, drawn from the bar's right edge back towards the split point, so each
     * side's first color sits at its own outer end.
     */
    public static final int[] blueGradientColors = new int[] {
            Color.parseColor("#2FC3F1"),
            Color.parseColor("#6EEDE2")
    };

    /**
     * Colors of the overlay painted over the whole rounded bar, running diagonally from its
     * top-left to its bottom-right corner.
     */
    public static final int[] transparentGradientColors = new int[] {
            Color.parseColor("#00FFFFFF"),
            Color.parseColor("#33000000")
    };

    /** 圆角矩形的内边距 */
    private int defaultPadding;
    /** 火苗贴边的间距 */
    private int edgeInset;
    /** 火苗在裁剪区域内的内边距（将真正的 绘制区域 trim 一下） */
    private int flameInset;

    /**
     * Bar bounds, set in onSizeChanged; until the first resize the rect is empty, so
     * getRoundCorner and getCurrentProgress both return 0.
     */
    private RectF progressRect;
    /** 进度，范围 [0, 1] */
    private float progressRatio = 0.5f;
    /** 路径 */
    private Path roundRectPath;
    /**
     * Rebuilt on every draw as a rectangle from the bar's left edge to the split point, then
     * intersected with roundRectPath; rightPath does the same for the other side.
     */
    private Path leftPath;
    private Path rightPath;
    /** 左右两侧的画笔 */
    private Paint leftPaint, rightPaint;
    /** 进度条光晕 */
    private Paint shadowPaint;
    /** 内部边框画笔 */
    private Paint strokePaint;
    /**
     * Laid out by hand in layoutFlame, which overrides the position FrameLayout gave it in
     * super.onLayout.
     */
    private ImageView flameView;
    /** 火苗的绘制区域 */
    private Rect flameRect;
    /**
     * Click target for flameClickListener; its image is the home anchor's grade icon.
     */
    private ImageView userRankView;
    private ImageView matchRankView;
    /**
     * True while the light image is shown; the flame is then centred exactly on the split point
     * instead of being shifted by flameOffset.
     */
    private boolean isProgressLight;
    /**
     * Which side scored last: true shifts the flame left by flameOffset and picks the right-hand
     * icon or webp, false does the opposite.
     */
    private boolean isHostScoreUpdate;
    /**
     * Created on the first ratio change and reused; a later change cancels it and restarts from
     * the current progressRatio.
     */
    private ValueAnimator progressAnimator;
    private int flameOffset;
    private OnFlameClickListener flameClickListener;
    /* 经验值内容 */
    private TextView hostCharmView;
    private TextView matchedCharmView;
    /**
     * Groups thousands with the locale's separator, e.g. 1234567 becomes "1,234,567" in an English
     * locale.
     */
    private DecimalFormat scoreFormat = new DecimalFormat(",###");

    private TextView hostActionView;
    private TextView matchActionView;

    /**
     * -1 means no score has been seen yet, which makes updateFlameState show the light flame on
     * the first update.
     */
    private long lastHostScore = -1;
    private long lastMatchScore = -1;

    /**
     * Remote icons shown on the flame when a side scores; both must be non-empty for either to be
     * used.
     */
    private String leftIcon;
    private String rightIcon;

    public PkProgressBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PkProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout before any findViewById, then converts dp sizes and creates the paints
     * and paths, so everything onSizeChanged, onLayout and dispatchDraw touch exists before the
     * first measure.
     */
    private void initView(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutId(), this, true);

        defaultPadding = DensityUtils.dp2px(getContext(), 8);
        edgeInset = DensityUtils.dp2px(getContext(), 4);
        flameInset = DensityUtils.dp2px(getContext(), 6);

        // 初始化LayoutParams
        setLayoutParams(context);

        FlashView flashRedView = findViewById(LiveViewIds.live_iv_pk_flash_left);
        flashRedView.setImageResource(flashRedRes);
        FlashView flashBlueView = findViewById(LiveViewIds.live_iv_pk_flash_right);
        flashBlueView.setFlashImage(true, flashBlueRes);

        flameView = findViewById(LiveViewIds.live_iv_flame);
        hostCharmView = findViewById(LiveViewIds.live_pk_host_charm);
        matchedCharmView = findViewById(LiveViewIds.live_pk_matched_charm);
        userRankView = findViewById(LiveViewIds.user_rank_iv);
        matchRankView = findViewById(LiveViewIds.match_rank_iv);

        hostActionView = findViewById(LiveViewIds.live_pk_host_charm_action);
        matchActionView = findViewById(LiveViewIds.live_pk_match_charm_action);

        initPaints(context);

        // Horizontal shift of the flame away from the split point while a score animation plays;
        // see updateFlameRect.
        flameOffset = DensityUtils.dp2px(getContext(), 10);

        FontUtils.setTypefaceFromAsset(hostCharmView, "LiveNumber-Bold.ttf");
        FontUtils.setTypefaceFromAsset(matchedCharmView, "LiveNumber-Bold.ttf");

        // Clicks on the rank icon, not on the flame, reach flameClickListener.
        userRankView.setOnClickListener(this::onUserRankClick);
    }

    /**
     * Subclasses can override this to inflate another layout; it must still contain every view id
     * looked up in initView, or the calls on those views there will fail.
     */
    protected int getLayoutId() {
        return R.layout.calravio_view_room_pk_progress_bar;
    }

    /**
     * 初始化相关 Paint
     */
    private void initPaints(Context context) {
        // 圆角矩形路径
        roundRectPath = new Path();
        roundRectPath.setFillType(Path.FillType.WINDING);

        // 边框画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(context, 1));

        // 光晕画笔
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        // 左边的 Path 范围
        leftPath = new Path();
        leftPath.setFillType(Path.FillType.WINDING);
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setStyle(Paint.Style.FILL);

        // 右边的 Path 范围
        rightPath = new Path();
        rightPath.setFillType(Path.FillType.WINDING);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setStyle(Paint.Style.FILL);

        // 火苗的绘制区域
        Path flamePath = new Path();
        flamePath.setFillType(Path.FillType.WINDING);
        flameRect = new Rect();

        // 主进度条的范围，实际上 [0, 1] 线性映射
        progressRect = new RectF();
    }

    /**
     * Overload taking a Context: builds MATCH_PARENT width with a fixed height from the
     * live_pk_progress_height dimension and applies it through the View setter.
     */
    protected void setLayoutParams(Context context) {
        FrameLayout.LayoutParams params = generateDefaultLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = (int) context.getResources().getDimension(LiveResources.live_pk_progress_height);
        setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the children first; layoutFlame then moves the flame, so it follows
        // progressRatio on every layout pass, including those requested by the animator.
        super.onLayout(changed, left, top, right, bottom);
        layoutFlame();
        Logger.i(TAG, "onLayout");
    }

    private void layoutFlame() {
        updateFlameRect();
        flameView.layout(flameRect.left, flameRect.top, flameRect.right, flameRect.bottom);
    }

    /** 圆角半径为进度条高度的一半 */
    public float getRoundCorner() {
        // E.g. a 20-px-tall bar gets 10-px corners, which makes both ends semicircles.
        return progressRect == null ? 0 : progressRect.height() / 2;
    }

    protected int getPadding() {
        // Falls back to defaultPadding while cachedPadding is zero or negative; nothing else in
        // this class assigns cachedPadding.
        if (cachedPadding <= 0) {
            cachedPadding = defaultPadding;
        }
        return cachedPadding;
    }

    private int cachedPadding;

    /** 进度条上下的边距 */
    private int getMargin() {
        // Half of 42 dp, i.e. 21 dp above and below the bar, so the bar's height is the view
        // height minus 42 dp.
        return DensityUtils.dp2px(getContext(), 42) / 2;
    }

    private float getCurrentProgress() {
        // Maps the ratio linearly onto the bar: with left 8, width 384 and ratio 0.75 the split
        // point is 8 + 288 = 296.
        return progressRect.left + progressRect.width() * progressRatio;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so the bar and shaders keep their last bounds.
        if (w > 0 && h > 0) {
            int top = getMargin();
            int left = getPadding();
            int right = getMeasuredWidth() - getPadding();
            int bottom = getMeasuredHeight() - getMargin();
            Logger.d(TAG, "progress-onSizeChanged: " + left + ", " + top + ", " + right + ", " +
                    bottom + ", " + getMeasuredHeight());
            progressRect.set(
                    left, top,
                    right, bottom
            );

            // The flame position and the shaders both depend on progressRect, so both are
            // refreshed after it changes.
            updateFlameRect();

            // Shader end points use progressRatio as it is now, so they stay at these resize-time
            // values until the next size change, even while the ratio animates.
            updateGradients();
        }

        Logger.i(TAG, "onSizeChanged");
    }

    /** 根据当前进度计算火苗的布局区域，贴边时不超出进度条 */
    private void updateFlameRect() {
        // Uses the flame's measured size, so a measure pass must have run; before that width and
        // height are 0.
        int flameWidth = flameView.getMeasuredWidth();
        int flameHeight = flameView.getMeasuredHeight();

        float tempLeft;
        if (isProgressLight) {
            tempLeft = getCurrentProgress() - flameWidth / 2f;
        } else {
            // Shifts away from the side that scored: a host score moves the flame left by
            // flameOffset, the other side moves it right.
            tempLeft = getCurrentProgress() - flameWidth / 2f + (isHostScoreUpdate ? -flameOffset : flameOffset);
        }

        float tempRight = tempLeft + flameWidth;

        // The left edge is compared with 0, the view's own edge; in that case the flame starts
        // edgeInset inside the bar's left end.
        if (tempLeft <= 0) {
            // 贴左边
            flameRect.left = (int) progressRect.left + edgeInset;
            flameRect.right = flameRect.left + flameWidth;
            Logger.d(TAG, "处理左边");

        } else if (tempRight >= progressRect.right) {
            // 贴右边
            flameRect.left = (int) (progressRect.right - flameWidth);
            flameRect.right = getMeasuredWidth() - edgeInset;
            Logger.d(TAG, "处理右边");

        } else {
            // The middle case trims flameInset from both sides, e.g. a 40-px flame with a 6-px
            // inset is laid out 28 px wide.
            flameRect.left = (int) tempLeft + flameInset;
            flameRect.right = (int) tempRight - flameInset;
        }

        // Centred vertically in the whole view, not in progressRect.
        flameRect.top = getMeasuredHeight() / 2 - flameHeight / 2;
        flameRect.bottom = flameRect.top + flameHeight;

        Logger.d(TAG, "flameWidth = " + flameWidth + ", flameHeight = " + flameHeight + ", tempLeft = " + tempLeft + ", tempRight = " + tempRight);
        Logger.d(TAG, "mIvFlameRect.left = " + flameRect.left + ", mIvFlameRect.right = " + flameRect.right);
    }

    private void updateGradients() {
        // The left fill ends at the split point; CLAMP keeps its end color for any pixels beyond
        // that point.
        leftPaint.setShader(new LinearGradient(
                progressRect.left,
                progressRect.centerY(),
                progressRect.left + progressRect.width() * progressRatio,
                progressRect.centerY(),
                brandGradientColors,
                null,
                Shader.TileMode.CLAMP
        ));

        rightPaint.setShader(new LinearGradient(
                progressRect.left + progressRect.width(),
                progressRect.centerY(),
                progressRect.left + progressRect.width() * progressRatio,
                progressRect.centerY(),
                blueGradientColors,
                null,
                Shader.TileMode.CLAMP
        ));

        strokePaint.setShader(new LinearGradient(
                progressRect.left,
                progressRect.centerY(),
                progressRect.left + progressRect.width(),
                progressRect.centerY(),
                new int[]{
                        Color.TRANSPARENT,
                        Color.WHITE,
                        Color.TRANSPARENT,

                },
                null,
                Shader.TileMode.CLAMP
        ));

        // Diagonal overlay across the bar's bounding box, painted over both fills in dispatchDraw.
        shadowPaint.setShader(new LinearGradient(
                progressRect.left,
                progressRect.top,
                progressRect.right,
                progressRect.bottom,
                transparentGradientColors,
                null,
                Shader.TileMode.CLAMP
        ));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn before super.dispatchDraw, so every child view appears on top of it;
        // save and restore bracket the bar drawing.
        canvas.save();

        // 1. 构建圆角矩形路径
        roundRectPath.rewind();

        float roundCorner = getRoundCorner();
        // Rebuilt each frame because progressRect may have changed since the last draw.
        roundRectPath.addRoundRect(progressRect, roundCorner, roundCorner, Path.Direction.CW);

//        2.  将原本的背景拆分为 左右两侧的渐变

        float currentProgressPointer = getCurrentProgress();

        // Keeps a sliver of each side visible at the extremes: a pointer at or below 0 becomes
        // left + edgeInset, one at or past the right end becomes right - edgeInset.
        if (currentProgressPointer <= 0) {
            // 指定左侧占用特定宽度，及时百分比没有进度
            currentProgressPointer = progressRect.left + edgeInset;
        } else if (currentProgressPointer >= progressRect.right) {
            // 右侧同理
            currentProgressPointer = progressRect.right - edgeInset;
        }

        // 左侧的 Path
        leftPath.rewind();
        leftPath.moveTo(progressRect.left, progressRect.top);
        leftPath.lineTo(currentProgressPointer, progressRect.top);
        leftPath.lineTo(currentProgressPointer, progressRect.bottom);
        leftPath.lineTo(progressRect.left, progressRect.bottom);
        leftPath.close();

        // 右侧的 Path
        rightPath.rewind();
        rightPath.moveTo(currentProgressPointer, progressRect.top);
        rightPath.lineTo(progressRect.right, progressRect.top);
        rightPath.lineTo(progressRect.right, progressRect.bottom);
        rightPath.lineTo(currentProgressPointer, progressRect.bottom);
        rightPath.close();

        // Intersecting with the rounded rectangle gives each side the rounded end of the bar while
        // the split stays a straight vertical line.
        leftPath.op(roundRectPath, Path.Op.INTERSECT);
        canvas.drawPath(leftPath, leftPaint);

        rightPath.op(roundRectPath, Path.Op.INTERSECT);
        canvas.drawPath(rightPath, rightPaint);

        // 绘制光晕
        canvas.drawPath(roundRectPath, shadowPaint);

        canvas.restore();

        // Children, including the flame and the score text, are drawn over the bar.
        super.dispatchDraw(canvas);
        Logger.i(TAG, "dispatchDraw");
    }

    public void hideActionViews() {
        // Hides both action labels at once.
        ViewUtils.hideViews(hostActionView, matchActionView);
    }

    /**
     * 根据主播与用户实时更新数值
     */
    public void setScores(long hostScore, long userScore, boolean needAnim, int pkStauts) {

        ViewUtils.setTextSafely(hostCharmView, scoreFormat.format(hostScore));
        ViewUtils.setTextSafely(matchedCharmView, scoreFormat.format(userScore));

        float ratio;
        // The long sum is converted to float, so very large scores lose precision, and a negative
        // total is treated like zero.
        float total = hostScore + userScore;
        if (total <= 0) {
            ratio = 0.5f;
        } else {
            // E.g. 300 vs 100 gives 300 / 400 = 0.75; 900 vs 100 gives 0.9, which the next check
            // lowers to 0.76; 0 vs 0 gives 0.5.
            ratio = hostScore * 1.0f / total;
        }
        // 计算主进度条的进度值
        if (ratio <= 0.24f) {
            ratio = 0.24f;
        }
        // The clamp to [0.24, 0.76] keeps roughly a quarter of the bar on each side whatever the
        // scores.
        if (ratio >= 0.76f) ratio = 0.76f;
        // pkStauts is passed on unchanged as setProgress's pkStatus.
        setProgress(hostScore, userScore, ratio, needAnim, pkStauts);
    }

    /** 根据比分情况更新火苗的动画及其他状态 */
    private void updateFlameState(long hostScore, long matchScore, boolean needAnim, int pkStatus) {
        // Branches are tried in order and the first match wins: no points, status 4, status 200,
        // first update, then a changed score with animation.
        if (hostScore == 0 && matchScore == 0) {
            // 双方均无得分
            showLightFlame();

        } else if (pkStatus == 4) {
            // PK 结束的时候, 根据比分展示胜负或平局
            isProgressLight = false;
            // The final flame shifts left by flameOffset, as for a host score.
            isHostScoreUpdate = true;
            if (needAnim) {

                // Re-placed before the image changes because isProgressLight was just cleared,
                // which adds the offset to the position.
                layoutFlame();

                if (hostScore > matchScore) {
                    ViewUtils.setWebpForImage(getContext(), flameView, "webp/live_img_progress_success.webp");
                } else if (hostScore < matchScore) {
                    ViewUtils.setWebpForImage(getContext(), flameView, "webp/live_img_progress_fail.webp");
                } else {
                    // 平局
                    showLightFlame();
                }
            } else {
                // 不需要动画时显示光效
                showLightFlame();
            }
        } else if (pkStatus == 200) {
            // Status 200 shows the light flame whatever the scores.
            showLightFlame();

        } else if (lastHostScore == -1 && lastMatchScore == -1) {
            // 首次更新分数, 显示光效
            showLightFlame();

        } else if ((hostScore != lastHostScore || matchScore != lastMatchScore) && needAnim) {
            // PK 正在进行中且需要播动画
            if (hostScore != lastHostScore) {
                // 主播加分
                isHostScoreUpdate = true;
            } else {
                // 用户加分
                isHostScoreUpdate = false;
            }
            Logger.d(TAG, "isHostScoreUpdate = " + isHostScoreUpdate);
            isProgressLight = false;
            lastHostScore = hostScore;
            lastMatchScore = matchScore;

            layoutFlame();

            // Remote icons are used only when both are set; a host score shows the right icon and
            // a match score the left one.
            if (!TextUtils.isEmpty(getRightIcon()) && !TextUtils.isEmpty(getLeftIcon())) {
                String scoreChArmIcon = isHostScoreUpdate ? getRightIcon() : getLeftIcon();

                String defaultIcon = "";
                // With the debug key checked, the empty default forces the local webp fallback
                // below.
                scoreChArmIcon = DebugManager.isKeyChecked("使用默认分数变化icon", "大图优化") ? defaultIcon : scoreChArmIcon;

                if (TextUtils.isEmpty(scoreChArmIcon)) {
                    loadFlameImage();
                    // The early returns in this branch skip the update at the end; the stored
                    // scores were already updated above.
                    return;
                }

                // Static images go through the plain display call; animated URLs use the listener,
                // so a load that reports a null bitmap falls back to the local webp.
                if (!ImageManager.isAnimatedImageUrl(scoreChArmIcon)) {
                    ImageManager.getInstance(getContext()).displayImageDefault(flameView, scoreChArmIcon, -1);
                    return;
                }
                ImageManager.getInstance(getContext()).displayImageFitViewFlag(flameView, scoreChArmIcon, -1, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        if (bitmap == null) {
                            loadFlameImage();
                        }
                    }
                }, true);
                return;

            } else {
                loadFlameImage();
            }
        }

        // Reached when no branch returns early; a score change with needAnim false changes no
        // image and only records the new scores here.
        lastHostScore = hostScore;
        lastMatchScore = matchScore;
    }

    /**
     * Picks the local animation by side: a host score plays the right webp, a match score the left
     * one.
     */
    private void loadFlameImage() {
        String webp = isHostScoreUpdate ? "webp/live_img_progress_right.webp" : "webp/live_img_progress_left.webp";
        ViewUtils.setWebpForImage(getContext(), flameView, webp);
    }

    /**
     * Sets light mode before layoutFlame so the flame is centred on the split point with no
     * offset, then swaps in the static light drawable.
     */
    private void showLightFlame() {
        isProgressLight = true;
        layoutFlame();
        flameView.setImageResource(DrawableIds.live_ic_pk_progress_light);
    }

    /**
     * 根据比分更新火苗状态，并以动画更新进度
     *
     * @param hostScore  主播得分
     * @param matchScore 用户得分
     * @param newRatio   新进度，范围 [0, 1]
     * @param needAnim   是否需要播放火苗动画
     * @param pkStatus   PK 状态
     */
    public void setProgress(long hostScore, long matchScore, @FloatRange(from = 0, to = 1) float newRatio, boolean needAnim, int pkStatus) {
        // 1. 绘制火苗
        updateFlameState(hostScore, matchScore, needAnim, pkStatus);

        Logger.d(TAG, "xyz-setProgress: " + newRatio + " / " + progressRatio);

        // Changes of 0.001 or less are ignored, so repeated identical scores neither restart nor
        // cancel a running animation; the flame state above is updated regardless.
        if (Math.abs(newRatio - progressRatio) > 0.001f) {

            // 2. 绘制 ProgressBar
            if (progressAnimator == null) {
                // Starts from the ratio currently on screen, which may be mid-animation.
                progressAnimator = ValueAnimator.ofFloat(progressRatio, newRatio);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 触发向上的重新布局（或者局部重绘）
                        progressRatio = (float) animation.getAnimatedValue();
                        Logger.i(TAG, "setProgress, onAnimationUpdate mCurrentProgress = " + progressRatio);
                        // requestLayout is needed because the flame is positioned in onLayout;
                        // invalidate alone would only redraw the bar.
                        PkProgressBar.this.requestLayout();
                        invalidate();
                    }
                });
            } else {
                progressAnimator.cancel();
                // Cancel leaves progressRatio at its last animated value, so the next run
                // continues from there instead of jumping.
                progressAnimator.setFloatValues(progressRatio, newRatio);
            }
            progressAnimator.start();

            Logger.i(TAG, "setProgress, newProgress = " + newRatio);
        }
    }

    public void clearFlameTag() {
        if (flameView != null) {
            flameView.setTag(null);
        }
    }

    public interface OnFlameClickListener {
        void onFlameClick();
    }

    /**
     * The listener is invoked from userRankView clicks; passing null turns the callback off.
     */
    public void setPrileTecProgressBarListener(OnFlameClickListener listener) {
        flameClickListener = listener;
    }

    private void onUserRankClick(View v) {
        if (flameClickListener != null) {
            flameClickListener.onFlameClick();
        }
    }

    public ImageView getUserRankIV() {
        return userRankView;
    }

    /**
     * Missing anchor info counts as rank 0. The home icon is always shown, with a default
     * placeholder, while the visitor icon is hidden at rank 0.
     */
    public void setRankInfo(CommonPkPanelSyncRsp last) {
        int homeAnchorRank = last.homeAnchorInfo == null ? 0 : last.homeAnchorInfo.rank;
        int visitorRank = last.visitorAnchorInfo == null ? 0 : last.visitorAnchorInfo.rank;

        ViewUtils.showViews(userRankView);

        ImageManager.getInstance(getContext()).displayImageDefault(userRankView, getGradeIcon(homeAnchorRank), DrawableIds.live_ic_pk_video_rank_default);
        if (visitorRank==0){
            ViewUtils.hideViews(matchRankView);
        }else {
            ViewUtils.showViews(matchRankView);
            ImageManager.getInstance(getContext()).displayImageDefault(matchRankView, getGradeIcon(visitorRank), DrawableIds.live_ic_pk_video_rank_default);
        }

    }

    /**
     * Returns an empty string when MedalManager has no grade info for the rank.
     */
    private String getGradeIcon(int rank) {
        MedalManager manager = MedalManager.getInstance();
        PkGradeInfoList.PkGradeInfo info = manager.getPkGradeInfo(rank);
        return info != null ? info.getIcon() : "";
    }

    public void setHostActionContent(String host_content) {
        ViewUtils.setTextSafely(hostActionView, host_content);
    }

    public void setMatchActionContent(String match_content) {
        ViewUtils.setTextSafely(matchActionView, match_content);
    }

    /**
     * Only stored here; it is read the next time a score changes with animation in
     * updateFlameState.
     */
    public void setProgressLeftIcon(String leftIcon) {

        this.leftIcon = leftIcon;
    }

    public void setProgressRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }
}
