/*
 * Draws a PK score bar whose left share, set by progress, is filled pink and the rest blue. The
 * fill is clipped to a pill shape and layered with a darker lower band, a shadow overlay, a border
 * and a row of tiled slice bitmaps, under an animated flame image that sits on the boundary.
 * onSizeChanged fixes progressRect, from which the shaders, the flame margin and every path in
 * dispatchDraw are derived. setProgress clamps the new share and animates progress toward it, and
 * each frame moves the flame and redraws. The flame drawable is loaded from a raw resource on
 * attach and on each setProgress until one arrives.
 */
package com.obratec.ting.android.live.biz.roompk.pkpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.support.rastermill.FrameSequenceDrawable;

import app.image.gif.GifLoader;
import app.ids.DrawableResources;
import app.ids.LiveViewIds;
import app.ids.RawRes;
import app.stats2.DensityUtils;

import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.xmutil.Logger;

public class RoomPkProgressBar extends FrameLayout {

    /**
     * Both stops here and in BLUE_GRADIENT_COLORS are equal, so each side fills with one flat
     * colour.
     */
    public static final int[] PINK_GRADIENT_COLORS = new int[]{
            Color.parseColor("#FF2278"),
            Color.parseColor("#FF2278")
    };

    public static final int[] BLUE_GRADIENT_COLORS = new int[]{
            Color.parseColor("#00Aff1"),
            Color.parseColor("#00Aff1")
    };

    /**
     * Fades from transparent to a faint black across the bar's diagonal and is drawn over the
     * whole pill as a shadow.
     */
    public static final int[] SHADOW_GRADIENT_COLORS = new int[]{
            Color.parseColor("#00FFFFFF"),
            Color.parseColor("#33000000")
    };

    /**
     * Matches the 4dp horizontal inset that onSizeChanged gives progressRect, so the slices and
     * the flame margin start at the bar's left edge.
     */
    private final int horizontalPadding = DensityUtils.dp2px(getContext(), 4.0f);

    private Path clipPath;
    private Path leftProgressPath;
    private Path rightPath;
    private Path highlightPath;
    private Path extraPath;

    private Paint strokePaint;
    private Paint overlayPaint;
    private Paint leftPaint;
    private Paint rightPaint;
    private Paint highlightPaint;

    private Rect bounds;
    private RectF progressRect;
    private Path basePath;
    private ProgressTag progressState;

    /**
     * Tile image repeated across the bar in dispatchDraw; initViews decodes it once.
     */
    protected Bitmap sliceBitmap;
    protected Paint borderPaint;
    protected RectF drawRect = new RectF();
    protected Rect srcRect = new Rect();
    protected Rect dstRect = new Rect();

    // 火焰前的进度
    private float progress = 0.5f;

    // 动画目标进度
    private float targetProgress = 0f;
    private ImageView flameView;
    private ValueAnimator progressAnimator;
    /**
     * Non-null once the flame has loaded; setDynamicWebpForImageView uses it to skip further
     * loads.
     */
    protected Drawable flameDrawable;

    public RoomPkProgressBar(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RoomPkProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RoomPkProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The inflated layout must contain the flame ImageView, which then draws as a child on top
        // of the bar graphics.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        flameView = findViewById(LiveViewIds.live_iv_flame);
        initPaints(context);
        progressState = defaultState;
        sliceBitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.live_biz_room_pk_progress_slice);
    }

    private void initPaints(Context context) {
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.WINDING);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(context, 1f));

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);

        leftProgressPath = new Path();
        leftProgressPath.setFillType(Path.FillType.WINDING);
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setStyle(Paint.Style.FILL);

        rightPath = new Path();
        rightPath.setFillType(Path.FillType.WINDING);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setStyle(Paint.Style.FILL);

        highlightPath = new Path();
        highlightPath.setFillType(Path.FillType.WINDING);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.parseColor("#30000000"));
        highlightPaint.setStyle(Paint.Style.FILL);

        extraPath = new Path();
        extraPath.setFillType(Path.FillType.WINDING);

        bounds = new Rect();
        progressRect = new RectF();
        basePath = new Path();
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The border stroke is 8 raw pixels at any density, unlike the dp-based sizes elsewhere.
        borderPaint.setStrokeWidth(8);
    }

    /**
     * A null drawable is ignored, so flameDrawable stays null and the next load attempt retries.
     */
    private void setFlameDrawable(FrameSequenceDrawable drawable) {
        if (drawable != null) {
            flameView.setImageDrawable(drawable);
            flameDrawable = drawable;
        }
    }

    private void loadFlame() {
        setDynamicWebpForImageView(getContext());
    }

    /**
     * Boundary x in pixels: with progressRect left 12, width 300 and progress 0.5 it is 162.
     */
    private float getCurrentProgress() {
        return progressRect.left + progressRect.width() * progress;
    }

    private float getRoundCorner() {
        // Half the height, which turns the rounded rectangle into a pill with semicircular ends.
        return progressRect == null ? 0 : progressRect.height() / 2.0f;
    }

    private void reloadFlame() {
        loadFlame();
    }

    /**
     * Needs progressRect already sized, so it is called only from onSizeChanged; the left and
     * right gradients are anchored at the progress value at that moment.
     */
    private void updateShaders() {
        leftPaint.setShader(new LinearGradient(progressRect.left, progressRect.centerY(),
                progressRect.left + progressRect.width() * progress, progressRect.centerY(),
                PINK_GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
        rightPaint.setShader(new LinearGradient(progressRect.left + progressRect.width(), progressRect.centerY(),
                progressRect.left + progressRect.width() * progress, progressRect.centerY(),
                BLUE_GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
        strokePaint.setShader(new LinearGradient(progressRect.left, progressRect.centerY(),
                progressRect.left + progressRect.width(), progressRect.centerY(),
                new int[]{0, Color.WHITE, 0}, null, Shader.TileMode.CLAMP));
        overlayPaint.setShader(new LinearGradient(progressRect.left, progressRect.top, progressRect.right, progressRect.bottom,
                SHADOW_GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        drawRect.top = progressRect.top;
        drawRect.left = progressRect.left;
        drawRect.right = progressRect.right;
        drawRect.bottom = progressRect.bottom;
        // The border radius uses the full view height, while the fill clip below uses half of
        // progressRect's height.
        canvas.drawRoundRect(drawRect, getHeight() / 2f, getHeight() / 2f, borderPaint);
        int parentWidth = (int) progressRect.width();

        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = sliceBitmap.getWidth();
        srcRect.bottom = sliceBitmap.getHeight();

        // Each slice is scaled to the bar height, keeping the bitmap's aspect ratio. A 20×40
        // bitmap in a 30px bar gives 15px slices, and a 300px bar then holds 20 of them; any
        // leftover narrower than one slice stays untiled.
        int sliceWidth = (int) (drawRect.height() * (sliceBitmap.getWidth() * 1.0f / sliceBitmap.getHeight()));
        int sliceCount = (int) (parentWidth * 1.0f / sliceWidth);


        clipPath.rewind();
        float roundCorner = getRoundCorner();
        clipPath.addRoundRect(progressRect, roundCorner, roundCorner, Path.Direction.CW);
        float currentProgress = getCurrentProgress();
        // A non-positive boundary snaps to the left edge, and one beyond the right edge snaps to
        // it.
        if (currentProgress <= 0) {
            currentProgress = progressRect.left;
        } else if (currentProgress >= progressRect.right) {
            currentProgress = progressRect.right;
        }


        // The left and right paths are plain rectangles meeting at the boundary; intersecting them
        // with clipPath below rounds their outer ends.
        leftProgressPath.rewind();
        leftProgressPath.moveTo(progressRect.left, progressRect.top);
        leftProgressPath.lineTo(currentProgress, progressRect.top);
        leftProgressPath.lineTo(currentProgress, progressRect.bottom);
        leftProgressPath.lineTo(progressRect.left, progressRect.bottom);
        leftProgressPath.close();

        rightPath.rewind();
        rightPath.moveTo(currentProgress, progressRect.top);
        rightPath.lineTo(progressRect.right, progressRect.top);
        rightPath.lineTo(progressRect.right, progressRect.bottom);
        rightPath.lineTo(currentProgress, progressRect.bottom);
        rightPath.close();

        highlightPath.rewind();
        // Covers the lower two fifths of the bar, from 3/5 of its height down, for the darker
        // band.
        highlightPath.moveTo(progressRect.left, progressRect.top + progressRect.height() * 3 / 5f);
        highlightPath.lineTo(progressRect.right, progressRect.top + progressRect.height() * 3 / 5f);
        highlightPath.lineTo(progressRect.right, progressRect.bottom);
        highlightPath.lineTo(progressRect.left, progressRect.bottom);
        highlightPath.close();

        // Draw order sets the layering: the two fills, then the dark band, the shadow over the
        // whole pill and the slices, and finally the child views, including the flame, on top.
        leftProgressPath.op(clipPath, Path.Op.INTERSECT);
        canvas.drawPath(leftProgressPath, leftPaint);
        rightPath.op(clipPath, Path.Op.INTERSECT);
        canvas.drawPath(rightPath, rightPaint);

        highlightPath.op(clipPath, Path.Op.INTERSECT);
        canvas.drawPath(highlightPath, highlightPaint);

        canvas.drawPath(clipPath, overlayPaint);

        for (int j = 0; j < sliceCount; j++) {
            dstRect.top = (int) drawRect.top;
            dstRect.bottom = (int) drawRect.bottom;
            dstRect.left = horizontalPadding + j * sliceWidth;
            dstRect.right = horizontalPadding + (j + 1) * sliceWidth;
            canvas.drawBitmap(sliceBitmap, srcRect, dstRect, null);
        }

        canvas.restore();

        super.dispatchDraw(canvas);
        Logger.i("PkProgressBar", "dispatchDraw");
    }

    protected int getLayoutId() {
        return R.layout.live_biz_room_pk_progress_bar;
    }

    protected void updateFlamePosition() {
        // 居中的语义
        LayoutParams flameLayoutParams = (LayoutParams) flameView.getLayoutParams();
        // With padding 12, progress 0.5, bar width 300 and a 40px-wide flame, the margin is
        // 12+150-20 = 142. The change takes effect on the next layout, which the animation
        // requests every frame.
        flameLayoutParams.leftMargin =
                (int) (horizontalPadding + progress * progressRect.width() - flameView.getMeasuredWidth() / 2.0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the flame load as soon as the view is attached; setProgress also retries it.
        loadFlame();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.i("PkProgressBar", "onLayout");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // 容器高度上下占比各 1/6
            float progressHeight = h * 2 / 3f;
            // For h = 60 the bar is 40 high, with 10 above and 10 below.
            float padding = (h - progressHeight) * 0.5f;

            int dp4 = DensityUtils.dp2px(getContext(), 4.0f);
            progressRect.set(dp4, padding, w - dp4, padding + progressHeight);

            // Shaders and the flame margin both depend on progressRect, so they are recomputed
            // only after it is set.
            updateShaders();
            updateFlamePosition();
        }

        Logger.i("PkProgressBar", "onSizeChanged");
    }


    /**
     * Assigned to progressState in initViews; instance field initialisers run before the
     * constructor body, so it is already set by then.
     */
    private final ProgressTag defaultState = new ProgressTag() {
    };

    public interface ProgressTag {
    }


    /**
     * 设置动态WebP资源到指定ImageView
     *
     * @param context 上下文
     */
    public void setDynamicWebpForImageView(Context context) {
        // 检查上下文和目标View是否有效
        if (flameView == null || context == null) {
            return;
        }
        if (context.getResources() == null) {
            return;
        }
        // Once a drawable has arrived, later calls return here; until the loader's callback sets
        // flameDrawable, each call starts another load.
        if (flameDrawable != null) {
            return;
        }
        GifLoader.loadGifFromResource(context.getResources(),
                RawRes.live_room_pk_progress,
                drawable -> setFlameDrawable(drawable));
    }

    /**
     * Retries the flame load first, then clamps the share and animates toward it; nothing is drawn
     * directly here.
     */
    public void setProgress(float progress) {
        reloadFlame();
        float from = progress;
        Logger.d("PkProgressBar", "zsx-setProgress: " + from + " / " + this.progress);
        float minPadding = 0.03f;
        // Before measurement the margin is a fixed 3%; afterwards it is 6dp of the bar width. For
        // example, 18px on a 300px bar gives 0.06, so 0.02 becomes 0.06 and 0.99 becomes 0.94.
        if (getMeasuredWidth() > 0) {
            minPadding = 1f * DensityUtils.dp2px(getContext(), 6.0f) / progressRect.width();
        }
        if (from <= minPadding) {
            from = minPadding;
        }
        if (from >= (1 - minPadding)) {
            from = 1 - minPadding;
        }
        targetProgress = from;
        // Differences of 0.001 or less are ignored, and any running animation is left untouched.
        if (Math.abs(targetProgress - this.progress) > 0.001f) {
            if (progressAnimator == null) {
                progressAnimator = ValueAnimator.ofFloat(this.progress, targetProgress);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        RoomPkProgressBar.this.progress = (float) animation.getAnimatedValue();
                        Logger.i("PkProgressBar", "setProgress, onAnimationUpdate mCurrentProgress = " + RoomPkProgressBar.this.progress);
                        updateFlamePosition();
                        // requestLayout applies the new flame margin and invalidate repaints the
                        // fills at the new boundary.
                        requestLayout();
                        invalidate();
                    }
                });
            } else {
                // A running animation is cancelled and restarted from the current animated
                // progress, so rapid updates continue from where the bar is rather than jumping.
                progressAnimator.cancel();
                progressAnimator.setFloatValues(this.progress, targetProgress);
            }
            progressAnimator.start();
            Logger.i("PkProgressBar", "setProgress, newProgress = " + targetProgress);
        }
    }
}
