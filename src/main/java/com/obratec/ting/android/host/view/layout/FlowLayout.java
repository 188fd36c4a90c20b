package com.obratec.ting.android.host.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit
 * the width. setLine limits the number of lines; children past the limit are not shown.
 */
public class FlowLayout extends ViewGroup {
    private int maxLines = Integer.MAX_VALUE;
    private OnFlowListener flowListener;
    private final Config config = new Config();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLine(int lines) {
        maxLines = lines > 0 ? lines : Integer.MAX_VALUE;
        requestLayout();
    }

    /** Told while measuring when a new line starts and when a child would open a line past the limit. */
    public void setFLowListener(OnFlowListener listener) {
        flowListener = listener;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        int lines = 1;
        Line line = new Line(available);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                if (lines >= maxLines) {
                    if (flowListener != null) {
                        // The listener may add or remove children (an expand button): a new
                        // layout pass follows, so this one stops here.
                        flowListener.onLineLimitReached(i, child, line);
                    }
                    break;
                }
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
                line = new Line(available);
                if (flowListener != null && flowListener.onNewLine(lines - 1, line, i)) {
                    break;
                }
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            line.add(child, childWidth);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!full && x > getPaddingLeft() && x - getPaddingLeft() + childWidth > available) {
                if (lines >= maxLines) {
                    full = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (full) {
                // Past the line limit: the child takes no place on screen.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** How the layout flows (it always lays lines out horizontally, left to right). */
    public static class Config {
        public static final int HORIZONTAL = 0;

        public int getOrientation() {
            return HORIZONTAL;
        }
    }

    /** One line of children as measured: the views on it and the width they take. */
    public class Line {
        private final int maxWidth;
        private final List<View> views = new ArrayList<>();
        private final List<Integer> widths = new ArrayList<>();
        private int usedWidth;

        Line(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        void add(View view, int width) {
            views.add(view);
            widths.add(width);
            usedWidth += width;
        }

        public List<View> getViews() {
            return views;
        }

        /** Takes the view at index off this line (the layout's children are left as they are). */
        public void removeViewAt(int index) {
            if (index < 0 || index >= views.size()) {
                return;
            }
            views.remove(index);
            usedWidth -= widths.remove(index);
        }

        /** Whether the (measured) view fits in the width this line has left. */
        public boolean canFit(View view) {
            int width = view.getMeasuredWidth();
            ViewGroup.LayoutParams p = view.getLayoutParams();
            if (p instanceof MarginLayoutParams) {
                width += ((MarginLayoutParams) p).leftMargin + ((MarginLayoutParams) p).rightMargin;
            }
            return width <= getSpaceLeft();
        }

        public int getSpaceLeft() {
            return maxWidth - usedWidth;
        }

        public Config getConfig() {
            return config;
        }
    }

    public interface OnFlowListener {
        /** A new line (newLineIndex, from 0) starts at child index; true stops the measuring there. */
        boolean onNewLine(int newLineIndex, Line newLine, int index);

        /** The child at index would open a line past the line limit; line is the last line shown. */
        void onLineLimitReached(int index, View child, Line line);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Places the view on its line for the given orientation: lines flow horizontally, so the
         * view keeps these params and is laid out left to right.
         */
        public void setPosition(int orientation, View view) {
            if (view != null && view.getLayoutParams() != this) {
                view.setLayoutParams(this);
            }
        }
    }
}
