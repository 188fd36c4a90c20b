/*
 * Draws a small badge over a TextView's content, either a plain dot or a count in a circle or
 * pill, placed just right of and above the centered text or bitmap background. showRedDot or
 * showRedDot(int) saves the current margins and padding and requests a redraw. onDraw then calls
 * drawRedDot or drawHint, which compute the badge rect into dotBounds and reuse it until
 * hideRedDot empties it or redDotForceUpdateRect is set. When the badge would stick out past the
 * right edge of a wrap_content view, its margins shrink and its padding widens to make room, and
 * hideRedDot puts the saved values back.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

public class RedDotTextView extends TextView {

    /**
     * Shape drawn as the badge. setRedDot replaces it with a new instance carrying the color and
     * stroke, and drawHint switches it between oval and rounded rectangle.
     */
    private GradientDrawable dotDrawable = new GradientDrawable();
    /**
     * Cached badge rect in view coordinates, scroll included. It is also used as a scratch rect
     * for text measurement before the final set, and an empty rect makes the next draw recompute
     * it.
     */
    private Rect dotBounds = new Rect();
    /**
     * Side of the plain dot: the size passed to setRedDot plus the stroke width.
     */
    private int dotSize;
    private int dotDiameter;
    private boolean redDotShown;
    /**
     * When true, every draw recomputes the badge rect instead of reusing the cached one.
     */
    public boolean redDotForceUpdateRect;
    private int topMargin;
    private int leftMargin;
    /**
     * Count to show. Zero or below means no count badge, -1 is the cleared state, and values above
     * 99 show defaultHint instead of digits.
     */
    private int hintNum = -1;
    /**
     * Margins and padding saved by showRedDot, with -1 meaning nothing saved; hideRedDot restores
     * them and resets them to -1.
     */
    private int originalLeftMargin = -1, originalRightMargin = -1;
    private int originalPaddingLeft = -1, originalPaddingRight = -1;
    private int strokeWidth;
    private int redDotHintPadding;
    private int redDotHintLeftRightPadding;
    private Paint hintPaint;
    /**
     * Text drawn in place of counts above 99.
     */
    private String defaultHint = "...";
    /**
     * A hint equal to this text is sized as a two-digit number, and its baseline is put at the
     * badge's vertical middle.
     */
    private String numPointText = "...";

    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns o typed as T when it is a non-null instance of clz, otherwise null, so callers test
     * for MarginLayoutParams with one null check.
     */
    private <T> T cast(Object o, Class<?> clz)
    {
        return !(o == null || !clz.isInstance(o)) ? (T) o : null;
    }

    /**
     * Draws the plain dot, sized from the wider and taller of the bitmap background's intrinsic
     * size and the first text line, then caches the rect.
     */
    private void drawRedDot(Canvas canvas) {
        Drawable bg = getBackground();
        if(redDotForceUpdateRect || dotBounds.isEmpty()){
            // Only a BitmapDrawable background counts toward the content size; any other
            // background contributes zero.
            if (bg != null && !(bg instanceof BitmapDrawable))
                bg = null;
            int w1 = bg != null ? bg.getIntrinsicWidth() : 0;
            int h1 = bg != null ? bg.getIntrinsicHeight() : 0;
            int w2 = 0, h2 = 0;
            CharSequence s = getText();
            // Prefers the laid-out text size; before a layout exists, it measures the raw text
            // with the view's paint, writing into dotBounds as scratch.
            if (getLayout() != null) {
                w2 = (int) getLayout().getLineWidth(0);
                h2 = getLayout().getHeight();
            } else if (!TextUtils.isEmpty(s)) {
                getPaint().getTextBounds(s.toString(), 0, s.length(), dotBounds);
                w2 = dotBounds.width();
                h2 = dotBounds.height();
            }
            int w = Math.max(w1, w2);
            int h = Math.max(h1, h2);
            // The dot's left edge sits at the right edge of the centered content plus leftMargin,
            // and its bottom at the content's top plus topMargin. Example: width 200, height 40,
            // content 60x20, dotSize 10, margins 0 give x = 100+30 = 130 and y = 20-10-10 = 0.
            int x = (int) Math.floor(getWidth() / 2f + w / 2f + leftMargin);
            int y = (int) Math.floor(getHeight() / 2f - h / 2f - dotSize + topMargin);
            // If the dot would start above the view, it falls back to ending at the vertical
            // middle, clamped to zero.
            if (y < 0) {
                y = (int) Math.floor(getHeight() / 2.0 - dotSize);
                if (y <= 0)
                    y = 0;
            }
            dotBounds.set(x, y, x + dotSize, y + dotSize);
            // The dot overflows the right edge by del pixels. For a wrap_content view, both
            // margins shrink by del only when both saved margins exceed it, and both paddings grow
            // by del from the saved values, which requests a new layout; otherwise the dot is
            // pinned to the right edge.
            if (x + dotSize > getWidth()) {
                int del = x + dotSize - getWidth();
                if (getLayoutParams() != null && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    ViewGroup.MarginLayoutParams params = cast(getLayoutParams(), ViewGroup.MarginLayoutParams.class);
                    if (params != null && originalLeftMargin > del && originalRightMargin > del) {
                        params.leftMargin = originalLeftMargin - del;
                        params.rightMargin = originalRightMargin - del;
                    }
                    setPadding(originalPaddingLeft + del, getPaddingTop(), originalPaddingRight + del, getPaddingBottom());
                } else
                    dotBounds.set(getWidth() - dotSize, y, getWidth(), y + dotSize);
            }
            // The canvas in onDraw is translated by the scroll offset, so adding it keeps the
            // badge in the visible area when the text scrolls.
            dotBounds.left += getScrollX();
            dotBounds.right += getScrollX();
            dotBounds.top += getScrollY();
            dotBounds.bottom += getScrollY();
        }
        dotDrawable.setBounds(dotBounds);
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.draw(canvas);
    }

    /**
     * Draws a count badge: a circle for one character, otherwise a pill as wide as the text plus
     * horizontal padding. Position and overflow handling follow drawRedDot, with the badge height
     * in place of dotSize.
     */
    private void drawHint(Canvas canvas, String hint) {
        // Nothing is drawn for an empty hint, or before setRedDotHintPaint has created the paint.
        if (TextUtils.isEmpty(hint) || hintPaint == null)
            return;
        if(redDotForceUpdateRect || dotBounds.isEmpty()){
            Drawable bg = getBackground();
            if (bg != null && !(bg instanceof BitmapDrawable))
                bg = null;
            int w1 = bg != null ? bg.getIntrinsicWidth() : 0;
            int h1 = bg != null ? bg.getIntrinsicHeight() : 0;
            int w2 = 0, h2 = 0;
            CharSequence s = getText();
            if (getLayout() != null) {
                w2 = (int) getLayout().getLineWidth(0);
                h2 = getLayout().getHeight();
            } else if (!TextUtils.isEmpty(s)) {
                getPaint().getTextBounds(s.toString(), 0, s.length(), dotBounds);
                w2 = dotBounds.width();
                h2 = dotBounds.height();
            }
            int w = Math.max(w1, w2);
            int h = Math.max(h1, h2);
            // Overwrites dotBounds with the hint's text bounds; the final rect is set further
            // down.
            measureHint(hint, dotBounds);
            int hintWidth = dotBounds.right - dotBounds.left;
            int hintHeight = dotBounds.bottom - dotBounds.top;
            int redDotHeight;
            int redDotWidth;
            if (hint.length() == 1) {
                //单个数字
                redDotWidth = redDotHeight = hintHeight + redDotHintPadding * 2;
                dotDrawable.setShape(GradientDrawable.OVAL);
            } else {
                //多个字符
                redDotWidth = hintWidth + (redDotHintLeftRightPadding > 0 ? redDotHintLeftRightPadding : redDotHintPadding) * 2;
                redDotHeight = hintHeight + redDotHintPadding * 2;
                dotDrawable.setShape(GradientDrawable.RECTANGLE);
                dotDrawable.setCornerRadius(redDotHeight / 2f);
            }
            int x = (int) Math.floor(getWidth() / 2f + w / 2f + leftMargin);
            int y = (int) Math.floor(getHeight() / 2f - h / 2f - redDotHeight + topMargin);
            if (y < 0) {
                y = (int) Math.floor(getHeight() / 2.0 - redDotHeight);
                if (y <= 0)
                    y = 0;
            }
            dotBounds.set(x, y, x + redDotWidth, y + redDotHeight);
            if (x + redDotWidth > getWidth()) {
                int del = x + redDotWidth - getWidth();
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    ViewGroup.MarginLayoutParams layoutParams = cast(params, ViewGroup.MarginLayoutParams.class);
                    if (layoutParams != null && originalLeftMargin > del && originalRightMargin > del) {
                        layoutParams.leftMargin = originalLeftMargin - del;
                        layoutParams.rightMargin = originalRightMargin - del;
                    }
                    // Saves the current padding when nothing was saved yet, so the widening below
                    // starts from real values instead of -1.
                    if (originalPaddingLeft < 0 || originalPaddingRight < 0) {
                        originalPaddingLeft = getPaddingLeft();
                        originalPaddingRight = getPaddingRight();
                    }
                    setPadding(originalPaddingLeft + del, getPaddingTop(), originalPaddingRight + del, getPaddingBottom());
                } else
                    dotBounds.set(getWidth() - redDotWidth, y, getWidth(), y + redDotHeight);
            }
            dotBounds.left += getScrollX();
            dotBounds.right += getScrollX();
            dotBounds.top += getScrollY();
            dotBounds.bottom += getScrollY();
        }
        dotDrawable.setBounds(dotBounds);
        dotDrawable.draw(canvas);
        // The numPointText hint takes the rect's vertical midpoint as its baseline; every other
        // hint is centered by its font metrics below.
        if(hint.equals(numPointText)){
            hintPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(hint, dotBounds.left + (dotBounds.right - dotBounds.left) / 2.0f, dotBounds.bottom - (dotBounds.bottom - dotBounds.top) / 2.0f, hintPaint);
        }else {
            //文字垂直居中
            hintPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fmi = hintPaint.getFontMetricsInt();
            // With rect top 0 and bottom 16, and font top -12 and bottom 3, the baseline is (16 +
            // 12 - 3) / 2 = 12 by integer division.
            int firstBaseline = (dotBounds.bottom + dotBounds.top - fmi.bottom - fmi.top) / 2;
            canvas.drawText(hint, dotBounds.centerX(), firstBaseline, hintPaint);
        }
    }

    /**
     * Fills bound with the hint's text bounds under hintPaint. For numPointText it measures
     * (length - 1) * 10 instead, so the default "..." is sized like "20", the same as a two-digit
     * count. bound is left as is while hintPaint is null.
     */
    private void measureHint(String hint, Rect bound) {
        if (hintPaint == null)
            return;
        if(hint.equals(numPointText)){
            String s = String.valueOf((numPointText.length() - 1) * 10);
            hintPaint.getTextBounds(s, 0, s.length(), bound);
        }else {
            hintPaint.getTextBounds(hint, 0, hint.length(), bound);
        }
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRedDotHintPadding() {
        return redDotHintPadding;
    }

    public int getTopMargin() {
        return topMargin;
    }

    /**
     * Returns at once when neither the dot nor a positive count is showing. Otherwise it clears
     * both, restores any saved margins and padding, and empties dotBounds so the next badge is
     * recomputed.
     */
    public void hideRedDot() {
        if (!redDotShown && hintNum <= 0)
            return;
        redDotShown = false;
        hintNum = -1;
        ViewGroup.MarginLayoutParams params = cast(getLayoutParams(), ViewGroup.MarginLayoutParams.class);
        if (originalLeftMargin >= 0 && originalRightMargin >= 0 && params != null) {
            params.leftMargin = originalLeftMargin;
            params.rightMargin = originalRightMargin;
            originalLeftMargin = originalRightMargin = -1;
        }
        if (originalPaddingLeft >= 0 && originalPaddingRight >= 0) {
            setPadding(originalPaddingLeft, getPaddingTop(), originalPaddingRight, getPaddingBottom());
            originalPaddingLeft = originalPaddingRight = -1;
        }
        dotBounds.top = dotBounds.bottom = dotBounds.left = dotBounds.right = 0;
        postInvalidate();
    }

    public boolean isShowRedDot() {
        return redDotShown;
    }

    /**
     * Draws the text first so the badge lies on top. The plain dot wins over a count, and counts
     * above 99 show defaultHint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redDotShown) {
            drawRedDot(canvas);
        } else if (hintNum > 0) {
            if (hintNum > 99) {
                drawHint(canvas, defaultHint);
            }else
                drawHint(canvas, String.valueOf(hintNum));
        }
        // Logs the view width on every draw.
        Logger.d("RedDotTextView","getWidth:"+getWidth());
    }

    public void setDefaultRedDotHint(String defaultHint) {
        this.defaultHint = defaultHint;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * Also changes which hint is measured as a number and drawn with a midpoint baseline.
     */
    public void setNumPoint(String numPoint) {
        numPointText = numPoint;
    }

    /**
     * The radius argument becomes the drawable's width and height and, plus strokeWidth, dotSize.
     * A new drawable replaces the old one.
     */
    public void setRedDot(int radius, @ColorInt int color, int strokeWidth, @ColorInt int strokeColor) {
        dotDiameter = radius;
        this.strokeWidth = strokeWidth;
        dotSize = dotDiameter + strokeWidth;
        dotDrawable = new GradientDrawable();
        dotDrawable.setSize(radius, radius);
        dotDrawable.setColor(color);
        dotDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void setRedDotHintLeftRightPadding(int padding) {
        redDotHintLeftRightPadding = padding;
    }

    public void setRedDotHintPadding(int padding) {
        redDotHintPadding = padding;
    }

    /**
     * Must be called before a count can be drawn, since drawHint and measureHint do nothing while
     * hintPaint is null. Bold uses the sans-serif-light family in bold style.
     */
    public void setRedDotHintPaint(int size, @ColorInt int color, boolean isBold) {
        hintPaint = new Paint();
        hintPaint.setTextSize(size);
        hintPaint.setColor(color);
        if (isBold)
            hintPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        hintPaint.setAntiAlias(true);
    }

    /**
     * Sets the count only, without saving layout values or requesting a redraw.
     */
    public void setRetDotHintNum(int number) {
        hintNum = number;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Saves the margins when the layout params are MarginLayoutParams, and the padding in every
     * case, so drawRedDot can widen them and hideRedDot can restore them.
     */
    public void showRedDot() {
        redDotShown = true;
        ViewGroup.MarginLayoutParams params = cast(getLayoutParams(), ViewGroup.MarginLayoutParams.class);
        if (params != null) {
            originalLeftMargin = params.leftMargin;
            originalRightMargin = params.rightMargin;
        }
        originalPaddingLeft = getPaddingLeft();
        originalPaddingRight = getPaddingRight();
        // postInvalidate schedules the redraw and may be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * Sets only the count, not redDotShown. It saves the same margins and padding that hideRedDot
     * restores, and hideRedDot also acts while the count is positive.
     */
    public void showRedDot(int num) {
        hintNum = num;
        ViewGroup.MarginLayoutParams params = cast(getLayoutParams(), ViewGroup.MarginLayoutParams.class);
        if (params != null) {
            originalLeftMargin = params.leftMargin;
            originalRightMargin = params.rightMargin;
        }
        originalPaddingLeft = getPaddingLeft();
        originalPaddingRight = getPaddingRight();
        postInvalidate();
    }
}
