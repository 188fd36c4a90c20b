/*
 * Turns touches on clickable spans into clicks and long presses. A press on a span posts a
 * long-press task to the main handler for 500 ms later. A release less than 500 ms after the press
 * calls the span's onClick and removes that task. The instance from getInstance is shared, so the
 * press time, the handled flag and the pending task are common to every view that uses it.
 */
package app.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.async.TaskScheduler;

import java.lang.ref.WeakReference;

/**
 * 支持点击与长按的富文本链接。
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {
    private long lastClickTime;
    private boolean handled;
    /**
     * Only the most recent task is kept here, so cancelLongPress removes only the latest one
     * posted.
     */
    private LongPressRunnable longPressTask;
    private static ClickableLinkMovementMethod instance;
    /**
     * Weak references let a pending post outlive the span and the view without keeping them alive,
     * and the task acts only on a UserNickSpan.
     */
    private static class LongPressRunnable implements Runnable {

        private final WeakReference<ClickableSpan> spanRef;
        private final WeakReference<View> viewRef;

        public LongPressRunnable(ClickableSpan span, View widget) {
            this.spanRef = new WeakReference<>(span);
            this.viewRef = new WeakReference<>(widget);
        }

        @Override
        public void run() {
            if (spanRef.get() instanceof UserNickSpan && viewRef.get() != null) {
                UserNickSpan span = (UserNickSpan) spanRef.get();
                span.onNicknameLongClick(viewRef.get());
            }
        }
    }
    private void scheduleLongPress(ClickableSpan span, TextView widget) {
        longPressTask = new LongPressRunnable(span, widget);
        TaskScheduler.mainHandler().postDelayed(longPressTask, 500L);
    }

    private void cancelLongPress() {
        if (longPressTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(longPressTask);
        }
    }

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    public boolean isHandled() {
        return handled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // This flag is reset on every event and set to true only when a press or release lands on
        // a span, for callers of isHandled.
        handled = false;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps the touch into layout coordinates: a touch at x 50 with 10 px of left padding
            // and no scroll becomes 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // 获取当前位置的 ClickableSpan 数组
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links != null && links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A press at 1000 ms and a release at 1300 ms gives 300 < 500, so the span is
                    // clicked; a release at 500 ms or later skips onClick.
                    if (System.currentTimeMillis() - lastClickTime < 500L) {
                        links[0].onClick(widget);
                        cancelLongPress(); // 取消长按的回调
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis();
                    scheduleLongPress(links[0], widget); // 设置长按的回调
                }
                handled = true;
                return true;
            } else {
                // A touch that lands off every span clears the selection and drops any pending
                // long press.
                Selection.removeSelection(buffer);
                cancelLongPress();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            cancelLongPress();
        }

        return false;
    }
}
