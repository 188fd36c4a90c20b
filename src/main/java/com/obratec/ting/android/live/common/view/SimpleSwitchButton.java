/*
 * A hand-drawn toggle: a rounded track filled with a colour that animates between the unchecked
 * and checked colours, and a thumb that slides according to progress and carries centred white
 * text. A debounced click or setCheck flips checked and starts a 100 ms colour ValueAnimator. Its
 * update listener derives progress and the current colour, and its end listener sets up the next
 * run's endpoints. XML attributes supply the colours, text, thumb size, margin and initial state.
 * Measurement uses 40x26 dp unless an exact size is given.
 */
package com.obratec.ting.android.live.common.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.resources2.AttrStyleables;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

public class SimpleSwitchButton extends View implements View.OnClickListener {
    /**
     * Default size in pixels, used whenever the measure spec is not EXACTLY.
     */
    private final int defaultWidth = DensityUtils.dp2px(getContext(), 40f);
    private final int defaultHeight = DensityUtils.dp2px(getContext(), 26f);
    protected int currentColor;
    protected ValueAnimator animator;//动画
    protected Paint paint = new Paint();
    protected boolean checked;//是否选中
    /**
     * 0 puts the thumb at the left (unchecked) and 1 puts it at the far right (checked).
     */
    protected float progress = 0;//进度  值为 0-1
    RectF trackRect = new RectF();
    private String text;
    /**
     * 选中状态下的颜色
     */
    private int checkColor;
    /**
     * 未选中状态下的颜色
     */
    private int uncheckColor;
    private int thumbColor;
    private float textSize;
    /**
     * 滑块宽度
     */
    private int thumbWidth;
    /**
     * 滑块外边距
     */
    private int thumbMargin;
    protected OnCheckChangeListener checkChangeListener;

    public SimpleSwitchButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SimpleSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SimpleSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.SimpleSwitchButton);
        }
        // Colour defaults carry a full alpha byte, so without attributes they draw opaque.
        checkColor = getColorOrDefault(typedArray, AttrStyleables.SimpleSwitchButton_liveent_simple_switch_check_color, 0xFFDDDDDD);
        uncheckColor = getColorOrDefault(typedArray, AttrStyleables.SimpleSwitchButton_liveent_simple_switch_uncheck_color, 0xFF000000);
        thumbColor = getColorOrDefault(typedArray, AttrStyleables.SimpleSwitchButton_liveent_simple_switch_thumb_color, 0xFF525252);
        text = getStringOrDefault(typedArray, AttrStyleables.SimpleSwitchButton_liveent_simple_switch_check_text, "");
        currentColor = uncheckColor;
        // A thumb width of 0 makes onDraw use half the view width instead.
        thumbWidth = getDimensionOrDefault(typedArray, AttrStyleables.SimpleSwitchButton_liveent_simple_switch_thumb_width, 0);
        thumbMargin = getDimensionOrDefault(typedArray, AttrStyleables.SimpleSwitchButton_liveent_simple_switch_thumb_margin, 0);
        // Without attributes the switch starts unchecked.
        checked = typedArray != null && typedArray.getBoolean(AttrStyleables.SimpleSwitchButton_liveent_simple_switch_check, false);
        if (checked) {
            progress = 1;
            currentColor = checkColor;
        }
        // The default of 11 goes through dpToPx, which works in SP units.
        textSize = typedArray != null
                ? typedArray.getDimensionPixelSize(AttrStyleables.SimpleSwitchButton_liveent_simple_switch_check_text_size, dpToPx(11))
                : dpToPx(11);
        if (typedArray != null) {
            typedArray.recycle();
        }

        // The animator runs from the initial state's colour to the other; after each run
        // onAnimationEnd reverses the endpoints so the next run goes the other way.
        animator = checked
                ? ValueAnimator.ofObject(new ArgbEvaluator(), checkColor, uncheckColor)
                : ValueAnimator.ofObject(new ArgbEvaluator(), uncheckColor, checkColor);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: halfway through a run both branches give 0.5. When unchecking, a
                // fraction of 0.25 gives progress 0.75, so the thumb moves back toward the left.
                if (checked) {
                    progress = animation.getAnimatedFraction();
                } else {
                    progress = 1 - animation.getAnimatedFraction();
                }
                currentColor = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The endpoints are chosen from checked as it stands when the run ends, so the
                // next run starts from the colour just reached.
                if (checked) {
                    animator.setObjectValues(checkColor, uncheckColor);
                } else {
                    animator.setObjectValues(uncheckColor, checkColor);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        setOnClickListener(this);
        // Every toggle animation lasts 100 ms.
        animator.setDuration(100);
    }

    /**
     * Each helper returns the default when there are no attributes. getStringOrDefault also falls
     * back when the attribute is unset and the string comes back null.
     */
    private static int getColorOrDefault(
            TypedArray typedArray,
            int attrId,
            int color
    ) {
        if (typedArray == null) {
            return color;
        } else {
            return typedArray.getColor(attrId, color);
        }
    }

    private static int getDimensionOrDefault(
            TypedArray typedArray,
            int attrId,
            int defaultValue
    ) {
        if (typedArray == null) {
            return defaultValue;
        } else {
            return typedArray.getDimensionPixelOffset(attrId, defaultValue);
        }
    }

    private static String getStringOrDefault(
            TypedArray typedArray,
            int attrId,
            String str
    ) {
        if (typedArray == null) {
            return str;
        } else {
            String value = typedArray.getString(attrId);
            return value != null ? value : str;
        }
    }

    static int dpToPx(int dp) {
        // Uses SP units and the system display metrics, so the result follows the system font
        // scale. For example, 11 at density 3 with font scale 1 gives 33.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, Resources.getSystem().getDisplayMetrics());
    }


    protected void startAnimation() {
        animator.start();
    }


    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // Debounced clicks are dropped. Clicks during an animation are ignored, so each run
        // finishes before the next toggle. The listener is called as the animation starts, not
        // when it ends.
        if (!ClickDebouncer.getInstance().onClick(v))
            return;
        if (!animator.isRunning()) {
            checked = !checked;
            startAnimation();
            if (checkChangeListener != null) checkChangeListener.onCheckChanged(checked, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer invalidates a detached view.
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // r is the width, w is half the height (the corner radius), t is the thumb width and c is
        // how far the thumb travels. Example: width 120, height 78, thumbWidth 0, margin 6 gives t
        // = 60 and c = 48; at progress 0.5 the thumb's left edge is 30.
        float r = getMeasuredWidth();
        float w = getMeasuredHeight() / 2.0f;
        float t = thumbWidth > 0 ? thumbWidth : r / 2f;
        float c = r - t - thumbMargin * 2;
        //绘制轨迹
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(r / 4f);
        trackRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(trackRect, w, w, paint);
        //绘制滑块文字
        float left = c * progress + thumbMargin;
        paint.setColor(thumbColor);
        paint.setAntiAlias(true);
        // The thumb rectangle uses the same width t that the travel assumed.
        trackRect.set(left, thumbMargin, left + t, getHeight() * 1.0f - thumbMargin);
        canvas.drawRoundRect(trackRect, getHeight() / 2f, getHeight() / 2f, paint);
        paint.measureText(text);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts half the height by the average of the font's top and bottom offsets to centre the
        // text vertically.
        int baseline = (int) (w - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // With Align.CENTER, the text's x is the middle of the thumb.
        canvas.drawText(text, left + t / 2.0f, baseline, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED are replaced with exact defaults, so wrap_content always
        // measures 40x26 dp. An exact size is passed through unchanged.
        super.onMeasure(widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST ?
                        MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY) :
                        widthMeasureSpec,
                heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST ?
                        MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY) :
                        heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redraws at the new size, since onDraw derives every shape from the current dimensions.
        postInvalidate();
    }


    public void setCheck(boolean check) {
        // Setting the current state does nothing. Unlike a click, setCheck never notifies the
        // OnCheckChangeListener, and the animation start is posted to the view's message queue.
        if (this.checked == check) {
            return;
        }
        this.checked = check;
        if (animator.isRunning()) {
            animator.cancel();
        }
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        });
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked, SimpleSwitchButton buttonView);
    }

}
