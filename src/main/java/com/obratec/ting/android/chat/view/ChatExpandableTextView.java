/*
 * LinearLayout that shows a text child cut to maxCollapsedLines, with a toggle child that opens
 * the text to full height and back through a height and alpha animation. setText marks the view
 * for a fresh measure. onMeasure then measures the text with no line limit, and if it runs past
 * the limit, it records the full text height, cuts the lines, shows the toggle and records the cut
 * height. onClick animates between those heights. State per position is written into the
 * SparseBooleanArray given to bindContent, so list rows can restore it. Children are found by id
 * in onFinishInflate, so the view must be inflated with those children present.
 */
package com.obratec.ting.android.chat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources6.ChatStyleables;

import app.resources6.ViewIds;

public class ChatExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    protected TextView contentTextView;
    protected View toggleView;
    private ExpandIndicator indicator;

    private int maxCollapsedLines;
    private int expandedHeight;
    /**
     * The full, uncut text height including compound padding. It is set in onMeasure only when the
     * text exceeds the line limit.
     */
    private int collapsedOffset;
    /**
     * Height of everything in this layout except the text view. It is found after layout and
     * subtracted from each animated height to get the text's max height.
     */
    private int nonTextHeight;
    private int animDuration;

    private float animAlphaStart;

    /**
     * When true, the text is cut to maxCollapsedLines and the toggle shows expandText. When false,
     * the full text is shown.
     */
    private boolean isExpanded = true;
    private boolean needsMeasure;
    private boolean expandOnTextClick;

    /**
     * Set for the length of the toggle animation, so that children get no touches while the height
     * is changing.
     */
    private boolean interceptTouch;

    private SparseBooleanArray positionStates;
    private int position;

    @IdRes
    private int expandableTextId = ViewIds.chat_expandable_text;
    @IdRes
    private int expandCollapseId = ViewIds.chat_expand_collapse;

    public ChatExpandableTextView(Context context) {
        this(context, null);
    }

    public ChatExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(VERSION_CODES.HONEYCOMB)
    public ChatExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private static boolean isPostHoneycomb() {
        return true;
    }

    private static void applyViewAlphaSafe(View view, float alphaValue) {
        applyViewAlpha(view, alphaValue);
    }

    @TargetApi(VERSION_CODES.HONEYCOMB)
    private static void applyViewAlpha(View view, float alphaValue) {
        if (isPostHoneycomb()) {
            view.setAlpha(alphaValue);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(alphaValue, alphaValue);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            view.startAnimation(alpha);
        }
    }

    private void findViews() {
        contentTextView = this.findViewById(expandableTextId);
        toggleView = this.findViewById(expandCollapseId);
        indicator.bindView(toggleView);
        indicator.setExpanded(isExpanded);
        toggleView.setOnClickListener(this);
    }

    /**
     * Requires a laid-out TextView, because getLayout returns null before the first measure. It
     * returns the top of the line after the last line, which is the height of every line, plus the
     * compound padding.
     */
    private static int getTextHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        return layout.getLineTop(textView.getLineCount()) +
                textView.getCompoundPaddingTop() +
                textView.getCompoundPaddingBottom();
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, ChatStyleables.ChatExpandableTextView);
        maxCollapsedLines = a.getInt(ChatStyleables.ChatExpandableTextView_maxCollapsedLines, MAX_COLLAPSED_LINES);
        animDuration = a.getInt(ChatStyleables.ChatExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        animAlphaStart = a.getFloat(ChatStyleables.ChatExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
        expandableTextId = a.getResourceId(ChatStyleables.ChatExpandableTextView_expandableTextId, ViewIds.chat_expandable_text);
        expandCollapseId = a.getResourceId(ChatStyleables.ChatExpandableTextView_expandCollapseToggleId, ViewIds.chat_expand_collapse);
        expandOnTextClick = a.getBoolean(ChatStyleables.ChatExpandableTextView_expandToggleOnTextClick, true);
        indicator = createIndicator(getContext(), a);
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // The view stays hidden until setText receives non-empty text.
        setVisibility(View.GONE);
    }

    private static ExpandIndicator createIndicator(@NonNull Context context, TypedArray a) {
        // Only the text indicator type (1) is supported
        int type = a.getInt(ChatStyleables.ChatExpandableTextView_expandToggleType, 1);
        // Only type 1 is accepted, and any other type fails while the view is being constructed. A
        // missing indicator string makes the toggle show empty text.
        if (type == 1) {
            String expandText = a.getString(ChatStyleables.ChatExpandableTextView_expandIndicator);
            String collapseText = a.getString(ChatStyleables.ChatExpandableTextView_collapseIndicator);
            return new TextIndicator(expandText, collapseText);
        } else {
            throw new IllegalStateException("Must be of enum: ExpandableTextView_expandToggleType, one of EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }
    }

    /**
     * A selection made on the cut text opens it in full, so the selection can reach every line;
     * nothing changes when the text is already open or fits.
     */
    public void onTextSelected() {
        if (isExpanded) {
            onClick(this);
        }
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    /**
     * Returns the displayed text, or an empty string if there is no content TextView.
     */
    @Nullable
    public CharSequence getText() {
        return contentTextView == null ? "" : contentTextView.getText();
    }

    /**
     * Sets the text and hides this view when the text is empty.
     *
     * @param text string to display.
     */
    public void setText(@Nullable CharSequence text) {
        // Flags onMeasure to redo the line count. Without this flag, new text would keep the old
        // toggle and heights.
        needsMeasure = true;
        contentTextView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        // Removes any fixed height left by an earlier animation or by collapse, so the next
        // measure starts from the content.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void bindContent(@Nullable CharSequence text, @NonNull SparseBooleanArray collapseStates, int position) {
        this.positionStates = collapseStates;
        this.position = position;
        // A position not yet in the array defaults to true, which is the cut state.
        boolean isExpand = collapseStates.get(position, true);
        clearAnimation();
        isExpanded = isExpand;
        indicator.setExpanded(isExpand);
        setText(text);
    }

    public void collapse() {
        // The flag is cleared even when the text fits and the method returns early. In that case
        // the indicator and the stored state are left unchanged.
        isExpanded = false;
        if (contentTextView.getLineCount() <= maxCollapsedLines) return;
        isExpanded = false;
        indicator.setExpanded(isExpanded);

        if (positionStates != null) {
            positionStates.put(position, isExpanded);
        }
        //pre-pare the layout
        getLayoutParams().height = getHeight() + collapsedOffset - contentTextView.getHeight();
        contentTextView.setMaxHeight(getHeight() + collapsedOffset -
                contentTextView.getHeight() - nonTextHeight);
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // When the text fits, the toggle stays hidden, so clicks and onTextSelected do nothing.
        if (toggleView.getVisibility() != View.VISIBLE) return;

        isExpanded = !isExpanded;
        indicator.setExpanded(isExpanded);

        if (positionStates != null) {
            positionStates.put(position, isExpanded);
        }
        interceptTouch = true;
        Animation animation;
        if (isExpanded) {
            // expandedHeight is the cut height recorded in onMeasure. The other branch grows the
            // view by the difference between the full and current text heights, as collapse does.
            animation = new ExpandAnimation(this, getHeight(), expandedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + collapsedOffset - contentTextView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                applyViewAlphaSafe(contentTextView, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                interceptTouch = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Any running animation is cleared first, so a second click starts from the current height
        // instead of stacking transforms.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If this TextView isn't being used, don't do anything special.
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        // The toggle is hidden and the line limit lifted, so that the first measure counts every
        // line of the text.
        toggleView.setVisibility(View.GONE);
        contentTextView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text fits in collapsed mode, we are done.
        if (contentTextView.getLineCount() <= maxCollapsedLines) return;

        // The full height must be read before setMaxLines cuts the text below.
        collapsedOffset = getTextHeight(contentTextView);

        if (isExpanded) {
            contentTextView.setMaxLines(maxCollapsedLines);
        }

        toggleView.setVisibility(View.VISIBLE);

        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (isExpanded) {
            // Posted because the heights of this view and its child are only known after layout,
            // not while measuring.
            contentTextView.post(new Runnable() {
                @Override
                public void run() {
                    nonTextHeight = getHeight() - contentTextView.getHeight();
                }
            });
            expandedHeight = getMeasuredHeight();
        }
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        requestLayout();
    }

    /**
     * The listener is not stored, so calling this has no effect.
     */
    public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public interface ExpandStateListener {
    }

    interface ExpandIndicator {
        void setExpanded(boolean expanded);

        void bindView(View toggle);
    }

    static class TextIndicator implements ExpandIndicator {
        private final String expandText;
        private final String collapseText;
        private TextView textView;

        public TextIndicator(String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void setExpanded(boolean expanded) {
            textView.setText(expanded ? expandText : collapseText);
        }

        @Override
        public void bindView(View toggle) {
            textView = ((TextView) toggle);
        }
    }

    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View view, int start, int end) {
            this.view = view;
            startHeight = start;
            endHeight = end;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation of height. For example, from 200 to 600 at time 0.25 gives 300.
            // Alpha goes from animAlphaStart to 1, so 0.7 at time 0.5 gives 0.85.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentTextView.setMaxHeight(newHeight - nonTextHeight);
            // With a start alpha of exactly 1, alpha is left alone for the whole animation.
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                applyViewAlphaSafe(contentTextView,
                        animAlphaStart + (interpolatedTime * (1.0f - animAlphaStart)));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
