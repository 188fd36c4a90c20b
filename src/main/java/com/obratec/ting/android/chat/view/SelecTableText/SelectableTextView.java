/*
 * A TextView with long-press text selection. A long click highlights the whole text with a
 * background span and a foreground span. It shows two round drag handles, each in its own
 * PopupWindow, below the selection ends, and shows a supplied action popup above the selection
 * start. Dragging a handle turns the touch point into a character offset and re-highlights; if one
 * handle crosses the other's anchor, the two handles swap sides. A tap, a scroll while no finger
 * is down, or detaching from the window removes the spans and dismisses every popup.
 * setPopupWindow must be called before a long click, or startSelection does nothing.
 */
package com.obratec.ting.android.chat.view.SelecTableText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources6.HostColorIds;
import app.stats2.DensityUtils;
import app.ui.popup.ActionPopupWindow;
import app.util2.HtmlTextUtils;

public class SelectableTextView extends TextView {
    private Context context;
    private int selectionBackgroundColor, selectionTextColor, handleColor;
    /**
     * Handle diameter in pixels; each CursorHandle's radius is half of this value.
     */
    private int handleSize;

    /**
     * One shared instance that updateHighlight rewrites and getSelectionInfo returns.
     */
    private SelectionInfo selectionInfo = new SelectionInfo();
    private Spannable spannable;
    /**
     * Only one span of each kind exists, so calling setSpan again moves it instead of stacking
     * highlights.
     */
    private ForegroundColorSpan foregroundSpan;
    private BackgroundColorSpan backgroundSpan;

    private CursorHandle startHandle, endHandle;
    private SelectionPopup popup;
    private ShowWindowListener showWindowListener;

    /**
     * Value in dp that init converts into handleSize; it does not set the font size.
     */
    private float textSize = 24;

    /**
     * True from a long click or handle touch until the finger lifts, so the scroll listener leaves
     * the selection alone while the user is still pressing.
     */
    private boolean touching = false;
    private boolean handlesHidden = true;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        // If dp2px returns 48 here, every handle gets radius 24 and is drawn 48 by 48.
        handleSize = DensityUtils.dp2px(context, textSize);
        handleColor = context.getResources().getColor(HostColorIds.chat_blue_34b5e6);
        selectionBackgroundColor = context.getResources().getColor(HostColorIds.chat_gray_c8c8c8);
        selectionTextColor = context.getResources().getColor(HostColorIds.chat_black_111111_323232);
        // Re-setting the text as SPANNABLE makes getText() a Spannable, which startSelection needs
        // before it can add highlight spans.
        setText(getText(), BufferType.SPANNABLE);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (showWindowListener != null) {
                    showWindowListener.onHide();
                }



                startSelection();
                // Returning true consumes the long press, so the click listener, which would clear
                // the new selection, does not also fire.
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHighlight();
                dismissAll();
            }
        });
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding keeps one registration when the view is attached again
                // after init has already added the listener.
                getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Handles are nulled here and rebuilt on the next long click.
                release();
            }
        });

        // Created inside the constructor, so the field is set before any attach callback can read
        // it.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // 当 ScrollView 滚动时,防止手指长按滚动时触发。
                if (!touching) {
                    dismissAll();
                    clearHighlight();
                }
            }
        };
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);


        // Holds no PopupWindow yet; one must be supplied through setPopupWindow.
        popup = new SelectionPopup();

    }

    ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Keeps start and end but sets text to null, so getSelectionInfo shows the selection as
     * cleared.
     */
    private void clearHighlight() {
        selectionInfo.text = null;
        if (spannable != null && backgroundSpan != null) {
            spannable.removeSpan(backgroundSpan);
            backgroundSpan = null;
        }
        if (spannable != null && foregroundSpan != null) {
            spannable.removeSpan(foregroundSpan);
            foregroundSpan = null;
        }
    }

    private void startSelection() {
        // Without a supplied action popup, a long press selects nothing.
        if (popup == null || popup.getPopup() == null) {
            return;
        }
         dismissAll();
        clearHighlight();

        handlesHidden = false;
        // Stays true until ACTION_UP or ACTION_CANCEL reaches onTouchEvent, so a scroll during the
        // long press does not undo the selection.
        touching = true;
        // Handles are created once and reused; only release drops them.
        if (startHandle == null) {
            startHandle = new CursorHandle(true);
        }
        if (endHandle == null) {
            endHandle = new CursorHandle(false);
        }
        int end = getText().length();
        // spannable is replaced only when the current text is Spannable.
        if (getText() instanceof Spannable) {
            spannable = (Spannable) getText();
        }
        // With empty text the handles exist but nothing is highlighted or shown.
        if (spannable != null && getText().length() > 0) {
            updateHighlight(0, end);
            positionHandle(startHandle);
            positionHandle(endHandle);
            popup.show();
        }
    }

    /**
     * Passing -1 for s or e keeps that bound; afterwards start is never greater than end. For
     * example, with start 5, updateHighlight(-1, 2) first gives 5..2, then swaps it to 2..5, and
     * text becomes the characters from 2 to 5.
     */
    private void updateHighlight(int s, int e) {
        // -1 keeps the current bound
        if (s != -1) {
            selectionInfo.start = s;
        }
        if (e != -1) {
            selectionInfo.end = e;
        }
        int start = selectionInfo.start;
        int end = selectionInfo.end;
        //处理一下顺序
        if (start > end) {
            selectionInfo.start = end;
            selectionInfo.end = start;
        }

        //生成一个styleSpan
        if (spannable != null) {
            //在背景颜色不存在时赋值一个新的
            if (backgroundSpan == null) {
                backgroundSpan = new BackgroundColorSpan(selectionBackgroundColor);
            }
            if (foregroundSpan == null) {
                foregroundSpan = new ForegroundColorSpan(selectionTextColor);
            }
            selectionInfo.text = spannable.subSequence(selectionInfo.start, selectionInfo.end).toString();
            // The bounds come from selectionInfo after the swap; the locals start and end may be
            // in reversed order.
            spannable.setSpan(backgroundSpan, selectionInfo.start, selectionInfo.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannable.setSpan(foregroundSpan, selectionInfo.start, selectionInfo.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Needs a non-null Layout, which exists once the view has been laid out. The left handle is
     * placed at the start offset and the right at the end, both at the bottom of that offset's
     * line in layout coordinates.
     */
    private void positionHandle(CursorHandle handle) {
        Layout layout = getLayout();
        int offset = handle.isLeft ? selectionInfo.start : selectionInfo.end;
        handle.show((int) layout.getPrimaryHorizontal(offset), layout.getLineBottom(layout.getLineForOffset(offset)));
    }

    //对外暴露的方法
    public SelectionInfo getSelectionInfo() {
        if (selectionInfo == null) {
            return new SelectionInfo();
        }
        return selectionInfo;
    }

    public void release() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        clearHighlight();
        dismissAll();
        startHandle = null;
        endHandle = null;
    }

    /**
     * Dismisses only the popups; spans and selectionInfo stay unchanged.
     */
    public void hideSelection() {
        if (popup != null) {
            popup.dismiss();
        }
        if (startHandle != null) {
            startHandle.dismiss();
        }
        if (endHandle != null) {
            endHandle.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up and cancel are handled here; after them a scroll dismisses the selection
        // again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A drag handle drawn inside its own PopupWindow and placed in window coordinates relative to
     * the outer text view.
     */
    private class CursorHandle extends View {
        private Paint paint;
        private PopupWindow popup;
        /**
         * The window is wider and taller than the drawn shape: with radius 24 and margin 25, the
         * popup is 98 wide (48 + 50) and 60 high (48 + 25 / 2, which integer division makes 12).
         */
        private int radius = handleSize / 2, width = radius * 2, height = radius * 2, margin = 25;

        private int[] location = new int[2];
        /**
         * anchorStart and anchorEnd are the selection bounds saved at ACTION_DOWN; dragTo compares
         * against them to detect a handle crossing the other one.
         */
        private int touchOffsetX, touchOffsetY, anchorStart, anchorEnd;
        /**
         * Can flip during a drag through toggleSide, so startHandle is not always the left one.
         */
        private boolean isLeft;

        public CursorHandle(boolean isLeft) {
            super(context);
            this.isLeft = isLeft;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //handle 颜色
            paint.setColor(handleColor);
            popup = new PopupWindow(this);
            // With clipping off, a handle near the screen edge can reach past the window bounds.
            popup.setClippingEnabled(false);
            popup.setWidth(width + margin * 2);
            popup.setHeight(height + margin / 2);
            invalidate();
        }

        /**
         * Redraws because onDraw's shape depends on isLeft.
         */
        private void toggleSide() {
            isLeft = !isLeft;
            invalidate();
        }

        /**
         * Moves the already shown window; the -1 sizes keep its current width and height. The left
         * handle shifts left by its width so it sits left of the start offset.
         */
        private void updatePosition() {
            SelectableTextView.this.getLocationInWindow(location);
            Layout layout = getLayout();
            if (isLeft) {
                popup.update((int) layout.getPrimaryHorizontal(selectionInfo.start) - width + getOffsetX(),
                        layout.getLineBottom(layout.getLineForOffset(selectionInfo.start)) + getOffsetY(), -1, -1);
            } else {
                popup.update((int) layout.getPrimaryHorizontal(selectionInfo.end) + getOffsetX(),
                        layout.getLineBottom(layout.getLineForOffset(selectionInfo.end)) + getOffsetY(), -1, -1);
            }
        }

        public void dismiss() {
            popup.dismiss();
        }

        public int getOffsetX() {
            // Converts a layout x to a window x: the view's window position plus left padding,
            // minus the margin that lies around the drawn circle.
            return location[0] - margin + SelectableTextView.this.getPaddingLeft();
        }

        public int getOffsetY() {
            return location[1] + SelectableTextView.this.getPaddingTop();
        }

        /**
         * x and y are layout coordinates of the offset; location is refreshed first because
         * getOffsetX and getOffsetY read it.
         */
        public void show(int x, int y) {
            SelectableTextView.this.getLocationInWindow(location);
            int leftShift = isLeft ? width : 0;
            popup.showAtLocation(SelectableTextView.this, Gravity.NO_GRAVITY,
                    x - leftShift + getOffsetX(),
                    y + getOffsetY());
        }

        /**
         * Asks HtmlTextUtils.getOffsetAtPoint for the offset at the point, passing the current
         * one. When the offset does not change, it returns early and nothing is redrawn.
         */
        public void dragTo(int x, int y) {
            SelectableTextView.this.getLocationInWindow(location);
            int offset = isLeft ? selectionInfo.start : selectionInfo.end;
            y -= location[1];

            int newOffset = HtmlTextUtils.getOffsetAtPoint(SelectableTextView.this, x, y, offset);
            if (newOffset == offset) {
                return;
            }
            clearHighlight();
            if (isLeft) {
                // Left handle dragged past the fixed end: with anchors 3..8 and newOffset 10, the
                // former right handle becomes left, this one becomes right, and the selection
                // becomes 8..10. selectHandle runs before the toggles because it looks a handle up
                // by its current side.
                if (newOffset > anchorEnd) {
                    CursorHandle redundantHandle = selectHandle(false);
                    toggleSide();
                    redundantHandle.toggleSide();
                    anchorStart = anchorEnd;
                    updateHighlight(anchorStart, newOffset);
                    redundantHandle.updatePosition();
                } else {
                    updateHighlight(newOffset, -1);
                }
                updatePosition();
            } else {
                // Mirror case: with anchors 3..8 and newOffset 1, the sides swap and the selection
                // becomes 1..3.
                if (newOffset < anchorStart) {
                    CursorHandle redundantHandle = selectHandle(true);
                    redundantHandle.toggleSide();
                    toggleSide();
                    anchorEnd = anchorStart;
                    updateHighlight(newOffset, anchorEnd);

                    redundantHandle.updatePosition();
                } else {
                    // anchorStart is passed instead of -1 so the start returns to its ACTION_DOWN
                    // value after an earlier crossing in the same drag.
                    updateHighlight(anchorStart, newOffset);
                }
                updatePosition();
            }

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle's top touches the popup's top edge. The rectangle fills the quarter next
            // to the selection point, the top-right for a left handle and the top-left for a right
            // handle, so the shape points up at the offset.
            canvas.drawCircle(radius + margin, radius, radius, paint);
            if (isLeft) {
                canvas.drawRect(margin + radius, 0, margin + radius * 2, radius, paint);
            } else {
                canvas.drawRect(margin, 0, margin + radius, radius, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    anchorStart = selectionInfo.start;
                    anchorEnd = selectionInfo.end;
                    touchOffsetX = (int) event.getX() - SelectableTextView.this.getPaddingLeft();
                    touchOffsetY = (int) event.getY() - SelectableTextView.this.getPaddingTop();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touching = true;
                    //隐藏popup
                    SelectableTextView.this.popup.dismiss();
                    //计算出移动坐标点
                    int x = (int) event.getRawX() - SelectableTextView.this.getPaddingLeft();
                    int y = (int) event.getRawY() - SelectableTextView.this.getPaddingTop();
                    // Raw screen coordinates are reduced by padding, handle size and the view's x;
                    // dragTo then subtracts the view's window y.
                    dragTo(x - width - SelectableTextView.this.getPaddingLeft() - (int) SelectableTextView.this.getX(),
                            y - height - SelectableTextView.this.getPaddingTop());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touching = false;
                    SelectableTextView.this.popup.show();
                    break;
            }
            // Always consuming the event keeps the whole gesture on this handle.
            return true;
        }
    }

    /**
     * Looks a handle up by its current side, because the drag swap can leave startHandle on the
     * right.
     */
    private CursorHandle selectHandle(boolean isLeft) {
        if (startHandle.isLeft == isLeft) {
            return startHandle;
        } else {
            return endHandle;
        }
    }

    private void dismissAll() {
        handlesHidden = true;
        if (startHandle != null) {
            startHandle.dismiss();
        }
        if (endHandle != null) {
            endHandle.dismiss();
        }
        if (popup != null) {
            popup.dismiss();
        }
    }


    /**
     * Wraps the supplied action PopupWindow and keeps its measured size for placement above the
     * selection start.
     */
    private class SelectionPopup {
        private PopupWindow popup;
        private int[] location = new int[2];
        private int width, height;

        public SelectionPopup() {

        }

        public void dismiss() {
            if (popup != null && isShowing()) {
                popup.dismiss();
            }
        }

        public PopupWindow getPopup() {
            return popup;
        }

        public boolean isShowing() {
            if (popup == null) {
                return false;
            }
            return popup.isShowing();
        }

        public void setPopupWindow2(PopupWindow popupView) {
            this.popup = popupView;
            //寻找值
            if (this.popup.getContentView() != null) {
                // Measuring with UNSPECIFIED gives the content's natural size before it is shown,
                // which show uses for clamping.
                popupView.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                width = popupView.getContentView().getMeasuredWidth();
                height = popupView.getContentView().getMeasuredHeight();
            } else {
                // Without a content view, width keeps its earlier value and the height falls back
                // to 65dp.
                height = DensityUtils.dp2px(context, 65);
            }
        }

        public void show() {
            if (popup == null) {
                return;
            }
            if (showWindowListener != null) {
                showWindowListener.onShow();
            }

            getLocationInWindow(location);

            Layout layout = getLayout();
            //start
            int startPrimaryHorizontal = (int) layout.getPrimaryHorizontal(selectionInfo.start) + location[0];
            //line
            int lineForOffset = layout.getLineForOffset(selectionInfo.start);
            //top
            int lineTop = layout.getLineTop(lineForOffset);
            // Places the popup near the top of the start line. For example, with line top 100,
            // window y 300, popup height 120, and 20dp equal to 40px, raw is 100 + 300 - 120 - 16
            // + 40 = 304.
            int raw = lineTop + location[1] - height - 16 + DensityUtils.dp2px(context, 20);
            // Offscreen or zero positions are pulled back to 16 pixels from the edge.
            if (startPrimaryHorizontal <= 0) {
                startPrimaryHorizontal = 16;
            }
            if (raw < 0) {
                raw = 16;
            }


            int left = startPrimaryHorizontal;
            // keep the popup inside the screen width
            if (width + left > DensityUtils.getScreenWidth(context)) {
                // For example, with a 1080px screen, a 400px popup and left 800, left becomes 1080
                // - 400 - 16 = 664.
                left = DensityUtils.getScreenWidth(context) - width - 16;
            }

            popup.setElevation(8);
            popup.showAtLocation(SelectableTextView.this, Gravity.NO_GRAVITY,
                    left,
                    raw
            );

        }
    }

    public void clearSelection() {
        popup.dismiss();
        clearHighlight();
        dismissAll();
    }

    /**
     * If the new window is already showing, the current selection and every popup are dismissed.
     */
    public void setPopupWindow(ActionPopupWindow popupView) {
        if (popup != null) {
            popup.setPopupWindow2(popupView);
            if (popup.isShowing()) {
                dismissAll();
                clearHighlight();
                popup.dismiss();
            }
        }
    }

    public void setSelectListener(SelectListener listener) {
    }

    public void setShowWindowListener(ShowWindowListener showWindowListener) {
        this.showWindowListener = showWindowListener;
    }

    /**
     * onHide runs when a long press starts a selection, and onShow runs each time the action popup
     * is about to appear.
     */
    public interface ShowWindowListener {
        void onShow();

        void onHide();
    }
}
