/*
 * Text view that counts up from zero to a target number with a ValueAnimator running from 0 to 1.
 * Attaching to a window installs the animator listeners and, when autoStart is set, starts a run.
 * Detaching cancels the run and removes the listeners. The target comes from setValue, or from
 * parsing the current text. Each frame writes prefix, grouped number and suffix, throttled to one
 * update per 50 ms of play time, and the end callback writes the exact final value. startCount
 * counts runs started, and setValue uses it to force the first value to animate. XML attributes
 * set autoStart, prefix, suffix, duration and an optional horizontal gradient drawn with the text.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.resources2.AttrStyleables;

import java.text.DecimalFormat;

/**
 * 计数的TextView
 */
public class CounterTextView extends AppCompatTextView {
    /**
     * End value of the current run; setProgress multiplies it by the animated fraction.
     */
    protected long targetValue = 0;
    /**
     * -1 means no value was given through setValue; readTargetValue then falls back to the
     * displayed text.
     */
    protected long requestedValue = -1L;
    private boolean attached;
    protected boolean autoStart = true;
    /**
     * Index of the last 50 ms bucket that updated the text; the initial -1 makes the first frame
     * always update.
     */
    protected int lastStep = -1;

    /**
     * 累计期间开始次数
     */
    protected int startCount;

    /*Animator*/
    protected long duration = 2500;
    /**
     * Its duration and listeners are applied in setupAnimator on each attach, not here.
     */
    protected ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    protected StringBuilder textBuilder = new StringBuilder();
    /**
     * Groups digits in threes: 1234567 becomes "1,234,567", with the separator taken from the
     * default locale.
     */
    protected DecimalFormat formatter = new DecimalFormat(",###");

    /**
     * prefix
     */
    protected String prefix;
    protected String suffix;
    private final int startColor;
    private final int endColor;
    private final boolean gradientEnabled;
    private LinearGradient gradient;
    private final Rect textBounds = new Rect();

    // 第一次是否运行过
    private boolean firstRunPending = true;

    /**
     * Outside listener; setupAnimator forwards every animator event to it when it is not null.
     */
    Animator.AnimatorListener listener;

    /**
     * Used through post when the view is not yet attached, so the run starts once the posted
     * runnable executes.
     */
    private void startAnimator() {
        animator.start();
    }

    /**
     * Play time 120 ms gives step 2; a later frame at 140 ms is still step 2 and is skipped, and
     * the text changes again at 150 ms.
     */
    private void onAnimatorFrame(ValueAnimator animation) {
        int nextStep = (int) (animation.getCurrentPlayTime() / 50);
        if (nextStep != lastStep) {
            setProgress(animation.getAnimatedFraction());
            lastStep = nextStep;
        }
    }

    /**
     * A positive requestedValue wins. Otherwise the current text is parsed as a plain long: "1200"
     * works, while "1,200" or prefixed text throws, is caught, and leaves the target at the
     * requested value, so nothing is counted.
     */
    protected void readTargetValue() {
        targetValue = requestedValue;

        if (targetValue <= 0) {
            CharSequence text = getText();
            if (!TextUtils.isEmpty(text)) {
                try {
                    targetValue = Long.parseLong(text.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (targetValue <= 0) {
                Logger.i("Live", "value ==0 ,return");
            }
        }
    }

    /**
     * requestedValue is stored in both branches, so a later restartAnimation animates to it. The
     * direct-text path writes only the grouped number, without prefix or suffix, and leaves
     * targetValue unchanged.
     */
    public void setValue(long value, boolean immediate) {
        requestedValue = value;

        // True only while firstRunPending holds and no run has started yet, so the first value set
        // always animates.
        boolean force = firstRunPending && startCount == 0;

        if (immediate || force) {
            restartAnimation();
        } else {
            //直接设置文本
            setText(formatter.format(value));
        }
    }

    // 启动动画
    public void restartAnimation() {
        // The target must be read before any cancel, because cancelling fires the end callback,
        // and that callback writes the full value of targetValue.
        readTargetValue();

        if (animator.isRunning()) {
            animator.cancel();
        }

        // While detached, the start is posted instead; posted runnables on a detached view wait
        // until it is attached.
        if (attached) {
            animator.start();
        } else {
            post(this::startAnimator);
        }
    }

    /**
     * setupAnimator runs on every attach because onDetachedFromWindow removes the listeners it
     * adds.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupAnimator();
        attached = true;
        if (autoStart) {
            restartAnimation();
        }
    }

    /**
     * Cancel comes before the listeners are removed, so the outside listener still receives the
     * cancel and end callbacks.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (animator.isRunning()) {
            animator.cancel();
        }

        animator.removeAllListeners();

        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * The gradient is built once, from the width at the first draw with gradientEnabled, and
     * installed after super.onDraw has drawn, so it first shows on the next draw. Later width
     * changes do not rebuild it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (gradientEnabled) {
            int width = getMeasuredWidth();
            Paint textPaint = getPaint();
            textPaint.setTextAlign(Paint.Align.LEFT);
            String text = getText().toString();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            if (gradient == null) {
                gradient = new LinearGradient(0.0F, 0.0F, width, 0.0F,
                        new int[]{startColor, endColor}, null,
                        Shader.TileMode.REPEAT);
                textPaint.setShader(gradient);
            }

        }
    }


    public CounterTextView(Context context) {
        this(context, null);
    }


    /**
     * Both colors default to opaque black and the gradient is off by default. The duration
     * attribute is a string parsed as milliseconds, and an empty or unparsable value keeps 2500.
     * The vertical-center gravity set here overrides any gravity from XML.
     */
    public CounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                AttrStyleables.CounterTextView);
        autoStart = array.getBoolean(AttrStyleables.CounterTextView_autoStart, autoStart);
        prefix = array.getString(AttrStyleables.CounterTextView_prefix);
        suffix = array.getString(AttrStyleables.CounterTextView_suffix);
        startColor = array.getColor(AttrStyleables.CounterTextView_live_counter_start_color, 0xff000000);
        endColor = array.getColor(AttrStyleables.CounterTextView_live_counter_end_color, 0xff000000);
        gradientEnabled = array.getBoolean(AttrStyleables.CounterTextView_enable_gradient, false);

        String dura = array.getString(AttrStyleables.CounterTextView_counter_duration);

        if (!TextUtils.isEmpty(dura)) {
            try {
                duration = Long.parseLong(dura);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        array.recycle();

        setGravity(android.view.Gravity.CENTER_VERTICAL);

        applyTypeface();
    }

    /**
     * Protected so subclasses can swap in another typeface; the default loads a font from assets
     * by name.
     */
    protected void applyTypeface() {
        //增加字体文件
        FontUtils.setTypefaceFromAsset(this,"XmlyNumberV1.0-Medium");
    }


    /**
     * Applied to the animator at once; setupAnimator reapplies the field on each attach.
     */
    public void setDuration(long dura) {
        duration = dura;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next setProgress; the text already shown is not rebuilt.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 生成具体的文本内容
     *
     * @param progress [0 - 1]
     */
    protected void setProgress(float progress) {

        // Target 12345 at progress 0.5 gives 6172.5, cast to 6172 and shown as "6,172" between
        // prefix and suffix. When target × progress is at most 1, which covers progress 0 and any
        // target ≤ 0, the text is left as it was.
        textBuilder.setLength(0);
        if (!TextUtils.isEmpty(prefix)) {
            textBuilder.append(prefix);
        }

        if (targetValue * progress > 1f) {
            textBuilder.append(formatter.format((int) (targetValue * progress)));
            if (!TextUtils.isEmpty(suffix)) {
                textBuilder.append(suffix);
            }
            setText(textBuilder.toString());
        }
    }

    /**
     * startCount rises on each start. The end callback writes the exact target, because the 50 ms
     * throttle can skip the last frame.
     */
    protected void setupAnimator() {
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> onAnimatorFrame(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ++startCount;
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setProgress(1f);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
    }
}
