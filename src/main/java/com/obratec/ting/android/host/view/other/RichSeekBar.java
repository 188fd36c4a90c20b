/*
 * A seek bar that draws its own thumb from an inflated layout with a time label and handles drags
 * of that thumb itself. Progress lives in progressValue: getProgress returns it, a drag sets it
 * from the thumb's pixel position, and setProgress is ignored while dragging. onMeasure fixes the
 * sizes that map progress to thumbPosition, and onDraw paints key points, thumb and end dots. One
 * TrackingListener gets start, change and stop events from both the thumb drag and SeekBar's own
 * tracking.
 */
package com.obratec.ting.android.host.view.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.HostStyleables;

import app.stats2.DensityUtils;

import java.util.List;

public class RichSeekBar extends ForbidableSeekBar {
    /**
     * Paints for the end dots of the track and for key-point circles, coloured from styled
     * attributes.
     */
    private final Paint leftPaint, rightPaint, keyPointPaint;
    /**
     * Inflated once and never attached to a parent, so this class measures, lays out and draws it
     * by hand.
     */
    private final View thumbView;
    private int viewWidth;
    private int viewHeight;

    private long touchDownTime;
    /**
     * Left of the thumb in pixels from the track start, kept within 0..viewWidth - thumbWidth by
     * updateThumbPosition and the drag clamp.
     */
    private float thumbPosition;
    private int thumbWidth;
    private int thumbHeight;
    private final TextView timeText;

    private TrackingListener seekListener;
    private boolean dragging;
    private float lastTouchX;
    /**
     * Last drawn thumb left including the thumb offset; ACTION_DOWN hit-tests against it.
     */
    private float thumbX;
    private float thumbY;
    private int mode = 0;

    /**
     * Keyed by each point's value, so a point with an existing value replaces the old one.
     */
    private final LongSparseArray<KeyPoint> keyPoints = new LongSparseArray<KeyPoint>();
    /**
     * Returned by getProgress; during a drag it runs ahead of SeekBar's own progress until release
     * passes it to setProgress.
     */
    private int progressValue;

    /**
     * When false, each progress update re-measures the thumb so a label whose width changes gets a
     * matching thumb size.
     */
    private boolean fixWidth = true;//是否固定宽度
    private int keyPointRadius;
    private final Context context;

    public RichSeekBar(Context context) {
        this(context, null);
    }

    public RichSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Forwards SeekBar's own tracking events, such as touches outside the thumb, to
        // seekListener and moves the custom thumb on each change. The public overload below takes
        // a TrackingListener and only sets seekListener, leaving this wrapper in place.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekListener != null) {
                    seekListener.onProgressChanged(seekBar, progress, fromUser);
                }

                onProgressUpdate(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Under a press-delaying ancestor, onTouchEvent already reported the start on
                // ACTION_DOWN, so it is not reported again here.
                if (!isParentDelayingPress()) {
                    if (seekListener != null) {
                        seekListener.onStartTrackingTouch(seekBar);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 用父类的进度重新同步
                setProgress(RichSeekBar.super.getProgress());
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(seekBar);
                }
            }
        });


        final TypedArray a = context.obtainStyledAttributes(
                attrs, HostStyleables.RichSeekBar, defStyle, 0);
        final int leftPointColor = a.getColor(
                HostStyleables.RichSeekBar_leftPointColor, Color.WHITE);
        final int rightPointColor = a
                .getColor(HostStyleables.RichSeekBar_rightPointColor,
                        Color.argb(0x24, 255, 255, 255));
        final int keyPointColor = a.getColor(
                HostStyleables.RichSeekBar_keyPointColor, Color.BLACK);
        // Falls back to 2 when the attribute is absent, then goes through dip2px.
        keyPointRadius = DensityUtils.dip2px(context, a.getDimension(
                HostStyleables.RichSeekBar_keyPointRadius, 2));

        //拖动锚点
        final int thumbLayout = a.getResourceId(HostStyleables.RichSeekBar_thumbLayout, R.layout.host_layout_seek_bar_thumb);
        final LayoutInflater inflater = LayoutInflater.from(context);
        thumbView = inflater.inflate(thumbLayout, null);
        thumbView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeText = thumbView.findViewById(HostResourceIds.main_tv_time);
        // Each constructor loads the label typeface from the app's assets.
        Typeface typeFace = Typeface.createFromAsset(context.getResources()
                .getAssets(), "fonts/SyNumberV1.0-Regular.otf");
        timeText.setTypeface(typeFace);

        a.recycle();

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setColor(leftPointColor);
        leftPaint.setStrokeWidth(3);
        leftPaint.setStyle(Paint.Style.FILL);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setColor(rightPointColor);
        rightPaint.setStrokeWidth(3);
        rightPaint.setStyle(Paint.Style.FILL);

        keyPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyPointPaint.setColor(keyPointColor);
        keyPointPaint.setStyle(Paint.Style.FILL);
    }

    private float getThumbPosition() {
        return thumbPosition;
    }

    /**
     * Walks up the ViewGroup ancestors and returns true at the first one with
     * shouldDelayChildPressedState; it returns false if none has it or there is no parent.
     */
    private boolean isParentDelayingPress() {
        ViewParent parent = getParent();
        while (parent != null && parent instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) parent;
            if (group.shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public int getMode() {
        return mode;
    }

    private void setDrag(boolean drag) {
        this.dragging = drag;
    }

    /**
     * Maps progress to the thumb's left edge; e.g. viewWidth 500, thumbWidth 100, max 100 and
     * progress 25 give 400 * 0.25 = 100 px, and before measuring the result is 0.
     */
    private void updateThumbPosition(int progress) {
        thumbPosition = (viewWidth - thumbWidth) * (progress * 1.0f / getMax());
    }

    @Override
    public synchronized int getProgress() {
        return progressValue;
    }

    public TextView getSeekBarTime() {
        return timeText;
    }

    /**
     * Thumb left in view coordinates including SeekBar's thumb offset; MultiColorSeekBar uses it
     * to keep its bands clear of the thumb.
     */
    public float getThumbPositionAddOffset() {
        return getThumbPosition() + getThumbOffset();
    }

    /**
     * Runs 250 ms later and re-measures the thumb at its natural size, refreshing viewWidth,
     * viewHeight, thumbWidth and thumbHeight.
     */
    public void relayoutThumb() {
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (thumbView != null) {
                    thumbView.measure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    viewWidth = getMeasuredWidth();
                    viewHeight = getMeasuredHeight();
                    thumbWidth = thumbView.getMeasuredWidth();
                    thumbHeight = thumbView.getMeasuredHeight();
                    thumbView.layout(0, 0, viewWidth, viewHeight);
                }
            }
        }, 250);
    }

    /**
     * The wrapper calls this on each progress change; during a drag the thumb stays under the
     * finger and the update is not applied to it.
     */
    public void onProgressUpdate(int progress) {
        if (!dragging) {
            updateThumbPosition(progress);
            if (!fixWidth) {
                //关闭固定模式后,每次画进度之前重新画thumb
                relayoutThumb();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (keyPoints.size() != 0) {
            for (int i = 0; i < keyPoints.size(); i++) {
                final KeyPoint point = keyPoints.valueAt(i);
                if (point != null) {
                    canvas.drawCircle(point.pixelX, viewHeight / 2, keyPointRadius, keyPointPaint);
                }
            }
        }

        if (thumbView != null && thumbView.getVisibility() == View.VISIBLE) {
            final int save = canvas.save();
            // A negative position is recomputed from progress and then clamped to 0 before
            // drawing.
            if (thumbPosition < 0) {
                updateThumbPosition(getProgress());
                if (thumbPosition < 0) {
                    thumbPosition = 0;
                }
            }
            thumbX = getThumbPositionAddOffset();
            // Centres the thumb within the padded height; integer division drops an odd pixel.
            thumbY = getPaddingTop() + (viewHeight - getPaddingTop() - getPaddingBottom() - thumbHeight) / 2;
            canvas.translate(thumbX, thumbY);
            thumbView.draw(canvas);
            canvas.restoreToCount(save);
        }

        // Dots of radius 4 px mark the track's start at x 0 and its end at viewWidth.
        canvas.drawCircle(0, getPaddingTop() + viewHeight / 2, 4, leftPaint);
        canvas.drawCircle(viewWidth, getPaddingTop() + viewHeight / 2, 4, rightPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (thumbView != null) {
            // The detached thumb gets no layout from a parent, so it takes this view's bounds
            // here.
            thumbView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (thumbView != null) {
            // UNSPECIFIED specs give the thumb its natural size, and thumbWidth then fixes the
            // drag range viewWidth - thumbWidth.
            thumbView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            thumbWidth = thumbView.getMeasuredWidth();
            thumbHeight = thumbView.getMeasuredHeight();
        }
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With seeking off, every touch is consumed and nothing moves.
        if (!isCanSeek()) {
            return true;
        }

        // Reports the start at once under a press-delaying ancestor, matching the skip in the
        // wrapper's onStartTrackingTouch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isParentDelayingPress()) {
            if (seekListener != null) {
                seekListener.onStartTrackingTouch(this);
            }
        }

        final float x = event.getX();

        // Hit area of the thumb from its last drawn position; the test below is strict, so a touch
        // exactly on an edge misses.
        final float thumbLeft = thumbX;
        final float thumbRight = thumbX + thumbWidth;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                if (dragging) {
                    float offset = x - lastTouchX;
                    thumbPosition = thumbPosition + offset;

                    // Clamps the thumb position to the range that updateThumbPosition maps to
                    // progress 0..max.
                    if (thumbPosition < 0) {
                        thumbPosition = 0;
                    } else if (thumbPosition > viewWidth - thumbWidth) {
                        thumbPosition = viewWidth - thumbWidth;
                    }

                    // Turns the clamped position back into progress; e.g. max 100, range 400 px
                    // and position 200 give 50. The listener is called directly with fromUser true
                    // because SeekBar's own progress is left alone during the drag.
                    int newProgress = (int) ((getMax() * thumbPosition) / (viewWidth - thumbWidth));
                    progressValue = newProgress;

                    if (seekListener != null) {
                        seekListener.onProgressChanged(this, newProgress, true);
                    }

                    lastTouchX = x;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (seekListener != null) {
                        seekListener.onStopTrackingTouch(this);
                    }
                    // setDrag(false) comes first, so the guard in setProgress lets the dragged
                    // value through to SeekBar's own progress.
                    setDrag(false);
                    setProgress(progressValue);
                    if (getParent() != null) {
                        // Lets ancestors intercept again now that the drag which locked them out
                        // has ended.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Only a down strictly inside the thumb starts the custom drag; any other down
                // falls through to SeekBar's own tracking, which reports through the wrapper.
                if (x < thumbRight && x > thumbLeft) {
                    setDrag(true);
                    if (seekListener != null) {
                        seekListener.onStartTrackingTouch(this);
                    }
                    lastTouchX = x;
                    touchDownTime = SystemClock.elapsedRealtime();

                    if (getParent() != null) {
                        // Keeps scrolling parents from taking the following move events.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
        }

        // Goes to ForbidableSeekBar, which blocks parent interception and then hands the event to
        // SeekBar.
        return super.onTouchEvent(event);
    }

    @Override
	public synchronized void setProgress(int progress) {
        // Outside updates are dropped during a drag so the finger alone sets thumb and
        // progressValue; release calls this again after dragging is cleared.
        if (dragging) {
            return;
        }
        progressValue = progress;
        super.setProgress(progress);
    }

    /**
     * 设置关键点.
     *
     * @param keyPoints 关键点集合
     */
    public void setKeyPoints(List<KeyPoint> keyPoints) {
        // pixelX uses viewWidth at call time, so every point lands at 0 if the view is not yet
        // measured; earlier points are kept.
        for (KeyPoint point : keyPoints) {
            point.pixelX = (int) (viewWidth * point.fraction);
            this.keyPoints.put(point.value, point);
        }
        this.postInvalidate();
    }

    public void setOnThumbDragListener(ThumbDragListener dragListener) {

    }

    /**
     * 设置拖动监听.
     *
     * @param listener 监听器
     */
    public void setOnSeekBarChangeListener(TrackingListener listener) {
        this.seekListener = listener;
    }

    public void setFixWidth(boolean fixWidth) {
        this.fixWidth = fixWidth;
    }

    public interface ThumbDragListener {

    }

    /**
     * 拖动监听.
     */
    public interface TrackingListener {
        /**
         * 當停止拖动.
         */
        void onStopTrackingTouch(SeekBar seekBar);

        /**
         * 当开始拖动.
         */
        void onStartTrackingTouch(SeekBar seekBar);

        /**
         * 当拖动中.
         */
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * 关键点.
     */
    public static class KeyPoint {

        /**
         * 在控件中总长度分数比例.
         */
        public float fraction;

        /**
         * 拖动进度值.
         */
        public long value;

        /**
         * 在控件中的横坐标.
         */
        public int pixelX;
    }

}
