/*
 * Shows custom toasts one at a time. enqueue rejects empty, blocked or repeated text and adds an
 * item, then showNext takes only the newest queued item, empties the queue, marks the manager busy
 * and draws the item through showToast. A callback posted to the main looper after 1500 ms, or
 * 3000 ms for long durations, clears the busy flag and the remembered text and calls showNext
 * again, so anything queued during a display is picked up afterwards. The busy flag and the weakly
 * held current text are static state shared by these steps.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import app.stats2.DensityUtils;
import app.ui.toast.DelegatingToast;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class ToastCustomManager {

    /**
     * Pending items. showNext reads only the last entry and then empties the list, so the 200-item
     * cap in enqueue limits how much can build up between displays.
     */
    private static final List<ToastItem> queue = new CopyOnWriteArrayList<>();

    /**
     * True from the moment showNext starts a toast until its delayed callback runs; while it is
     * true, showNext returns without touching the queue.
     */
    private static boolean showing = false;

    private final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Text of the toast now on screen, held weakly. enqueue compares new text against it to drop
     * repeats, and the end-of-display callback clears it.
     */
    private static WeakReference<CharSequence> pendingText;

    @Deprecated
    public static void legacyStub() { }

    /**
     * These package-level accessors let the anonymous callback in showNext reset the shared state
     * and restart the queue.
     */
    static WeakReference getPendingText() {
        return pendingText;
    }

    static void setShowing(boolean aShowing) {
        showing = aShowing;
    }

    static void setPendingText(WeakReference textReference) {
        pendingText = textReference;
    }

    static void advance() {
        showNext();
    }

    /**
     * Matches only when a remembered text exists, has not been collected, and is equal by
     * CharSequence.equals. Any null along the way counts as no match, so the new text is accepted.
     */
    private static boolean isCurrentText(CharSequence text) {
        if (null == pendingText) {
            return false;
        }

        CharSequence cText = pendingText.get();
        if (null == cText) {
            return false;
        }

        return cText.equals(text);
    }

    public static boolean notificationsEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * Measures both the text and a fixed sample string with a Paint at the given size. If the
     * sample measures 600 px, a text of 900 px returns 600, while a text of 400 px returns 0 and
     * leaves the layout width unchanged.
     */
    private static int computeOverflowWidth(CharSequence text, float textSize) {
        Paint txtPaint = new Paint();
        txtPaint.setTextSize(textSize);
        int maxTextWidth = (int) txtPaint.measureText("声屿声屿声屿声屿声屿声屿声屿屿");
        int textLength = (int) txtPaint.measureText(text, 0, text.length());
        return textLength > maxTextWidth ? maxTextWidth : 0;
    }

    /**
     * Drops the call when the text is empty, when ViewUtil.isTopVisible() or
     * ViewUtil.isDialogBlocking() returns true, when the text equals the one being shown, or when
     * 200 items are already queued. Otherwise it queues the item, and showNext shows it at once
     * unless a toast is already up.
     */
    public static void enqueue(int gravity, CharSequence text, int duration, ToastOptions options) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ViewUtil.isTopVisible()) {
            return;
        }
        if (ViewUtil.isDialogBlocking()) {
            return;
        }
        if (isCurrentText(text)) {
            Logger.d("ToastCustomManager", "插入的数据和正在弹出的数据一致，忽略此条数据==" + text);
            return;
        }
        if (queue.size() < 200) {
            ToastItem item = new ToastItem();
            item.duration = duration;
            item.text = text;
            item.gravity = gravity;
            item.options = options;
            queue.add(item);
            Logger.d("ToastCustomManager", "插入一条Toast" + text + " 记录的格=" + queue.size());
            showNext();
        }
    }

    /**
     * Draws one toast while holding the class lock. It uses the top activity as context unless
     * that activity is finishing, falls back to the application context, and returns if both are
     * null.
     */
    private static void showToast(CharSequence text, int duration, ToastOptions options) {
        synchronized (ToastCustomManager.class) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Logger.d("ToastCustomManager", "弹出Toast---" + text);
            // LENGTH_SHORT is 0, so any positive duration, such as LENGTH_LONG (1), selects the
            // long toast.
            boolean longToast = duration > Toast.LENGTH_SHORT;

            Context showContext = null;
            Activity topActivity = BaseApplication.getTopActivity();
            if (null != topActivity && !topActivity.isFinishing()) {
                Logger.d("ToastCustomManager", "使用当前Activity---");
                showContext = topActivity;
            }
            if (null == showContext) {
                showContext = BaseApplication.getMyApplicationContext();
                Logger.d("ToastCustomManager", "使用Application---");
            }

            if (null == showContext) {
                return;
            }

            View toastView = LayoutInflater.from(showContext).inflate(R.layout.framework_toast_custom, null);
            TextView toastTv = toastView.findViewById(ViewIds.framework_tv_toast_custom);
            LinearLayout toastLl = toastView.findViewById(ViewIds.framework_ll_toast_custom);
            // 计算长度
            int otWidth = computeOverflowWidth(text, toastTv.getTextSize());
            if (otWidth > 0) {
                // 设置宽度
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toastLl.getLayoutParams();
                // Sets the container to the capped text width plus twice the 20 dp side allowance,
                // so text wider than the sample gets a fixed box width.
                layoutParams.width = otWidth + 2 * DensityUtils.dp2px(showContext, 20.0F);
                toastLl.setLayoutParams(layoutParams);
            }

            toastTv.setText(text);
            // A gravity of -1 is the ToastOptions default and keeps the layout's own text gravity.
            if (null != options && options.gravity != -1) {
                toastTv.setGravity(options.gravity);
            }
            if (null != options && null != options.clickListener) {
                toastView.setOnClickListener(options.clickListener);
            }

            // The floating path runs only when there is a top activity and either notifications
            // are disabled or a click listener is set. The toast is made touchable only when a
            // listener exists, so clicks can reach toastView.
            if (null != topActivity
                && (!notificationsEnabled(showContext)
                || (null != options && null != options.clickListener))) {
                FloatingToast toast = new FloatingToast(topActivity);
                toast.setView(toastView);
                toast.setTouchable(null != options && null != options.clickListener);
                toast.setPosition(Gravity.CENTER, 0, 0);
                toast.setDuration(duration);
                toast.show();
                Logger.d("ToastCustomManager", "通知权限==false");
            } else {
                DelegatingToast toast = DelegatingToast.makeSafeText(showContext, text, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                // 使用 customToast
                toast.setView(toastView);
                // yOffset is applied only together with options.gravity; otherwise the toast is
                // centred with no offset.
                if (null != options && options.gravity != -1) {
                    toast.setGravity(options.gravity, 0, options.yOffset);
                } else {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }

                toast.show();
                Logger.d("ToastCustomManager", "通知权限==true" + text);
            }
        }
    }

    private static void showNext() {
        if (queue.isEmpty()) {
            return;
        }

        if (showing) {
            Logger.d("ToastCustomManager", "Toast正在展示，return,==" + queue.size());
            return;
        }

        // 只展示最新的一条，其余丢弃
        ToastItem info = queue.get(queue.size() - 1);
        // A null item or empty text empties the whole queue and shows nothing, leaving showing
        // false.
        if (null == info) {
            queue.clear();
            return;
        }
        CharSequence text = info.text;
        if (TextUtils.isEmpty(text)) {
            queue.clear();
            return;
        }
        int duration = info.duration;
        // The wait before the next toast is 1500 ms for a duration of 0 or less and 3000 ms for
        // anything larger, so a duration of 1 gives 3000 ms.
        long delayTime = 1500L;
        if (duration > Toast.LENGTH_SHORT) {
            delayTime = 3000L;
        }
        // Items added while this toast is visible build up again and are handled by the next
        // showNext.
        queue.clear();

        // Set before showToast so that enqueue calls made during drawing only add to the queue.
        showing = true;
        pendingText = new WeakReference<>(text);
        Logger.d("ToastCustomManager", "开始展示Toast" + text);
        showToast(text, duration, info.options);

        // Runs on the main looper after the delay. It must clear showing before advancing, or
        // showNext would return early and the queue would stall.
        ToastCustomManager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("ToastCustomManager", "Toast展示结束结束");
                ToastCustomManager.setShowing(false);
                if (ToastCustomManager.getPendingText() != null) {
                    ToastCustomManager.getPendingText().clear();
                }
                ToastCustomManager.setPendingText(null);
                ToastCustomManager.advance();
            }
        }, delayTime);
    }
}
