/*
 * A view that draws a text Layout built elsewhere and handed in through setLayout, instead of
 * laying out the text itself. Its measured size is the layout's size plus padding. Taps on a
 * SpannableString are resolved to a character offset, so the ClickableSpan there is highlighted on
 * press and clicked on release. Until setLayout gets a layout, the view measures like a plain
 * View, draws no text and consumes every touch.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 超级轻量的显示纯文本的View
 */
public class StaticLayoutView extends View {

    @Nullable
    private CharSequence text;
    @Nullable
    private Layout layout = null;

    /**
     * Size of the last layout applied, used to skip relayouts when only the content changes; both
     * start at 0.
     */
    private int lastWidth;
    private int lastHeight;

    public StaticLayoutView(Context context) {
        super(context);
    }

    public StaticLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The layout draws from its own origin, so the canvas is shifted into the padded content
        // area and restored afterwards.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (layout != null) {
            try {
                // Exceptions thrown while drawing are caught and printed, so a failing layout does
                // not abort the whole draw pass.
                layout.draw(canvas, null, null, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layout != null) {
            // The parent's measure specs are ignored; the layout alone fixes the size.
            setMeasuredDimension(layout.getWidth() + getPaddingLeft() + getPaddingRight(), layout.getHeight() + getPaddingTop() + getPaddingBottom());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With no layout, every event is consumed and nothing happens.
        if (layout == null) return true;

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only SpannableString text is checked for spans; any other CharSequence goes straight
            // to the default handling.
            if (text instanceof SpannableString) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // The touch maps to a line, then to the character offset nearest x on that line;
                // getSpans over an empty range returns the spans covering that offset.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] spans = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);

                // A down touch selects the span's text range and an up touch fires the first
                // span's click; both consume the event. A touch on plain text clears any selection
                // and falls through.
                if (spans.length != 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this);
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection((SpannableString) text, ((SpannableString) text).getSpanStart(spans[0]), ((SpannableString) text).getSpanEnd(spans[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection((SpannableString) text);
                }

            }
        }
        return super.onTouchEvent(event);

    }

    public void setLayout(@Nullable Layout layout) {
        // A null layout is ignored and the current one stays.
        if (layout != null) {
            this.layout = layout;
            text = layout.getText();
            // requestLayout runs only when the width or height differs from the last applied
            // layout; invalidate always runs, so new content of the same size is still redrawn.
            if (this.layout.getWidth() != lastWidth || this.layout.getHeight() != lastHeight) {
                //只有大小真正改变了才requestLayout
                lastWidth = this.layout.getWidth();
                lastHeight = this.layout.getHeight();
                requestLayout();
            }
            invalidate();
        }

    }
}
