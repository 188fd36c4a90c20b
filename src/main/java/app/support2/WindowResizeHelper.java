/*
 * Resizes an activity's root content view while the soft keyboard is shown, so content stays
 * within the visible window. assist or assistFullscreen builds a helper that registers itself as a
 * global layout listener on the content view. On each layout pass the helper measures the visible
 * window frame and sets the view's height. release unregisters the helper and restores the height
 * found first. Helpers live in a static map keyed by weak references to their activities, and
 * entries whose activity has been collected are pruned whenever the map is walked.
 */
package app.support2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WindowResizeHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    //可见高度比全高少于全高的这一分之一以上时认为键盘显示了
    private static final int MIN_NONE_KEY_BOARD_PERCENT = 4;

    /**
     * Content view height at the first layout pass where it is positive; fixed for the helper's
     * lifetime.
     */
    private int fullHeight;

    /**
     * Layout-params height found at construction, which may be a constant such as MATCH_PARENT
     * rather than pixels.
     */
    private int originalHeight;

    private int lastVisibleHeight;

    private View contentView;

    private FrameLayout.LayoutParams contentParams;

    private static Map<WeakReference<Activity>, WindowResizeHelper> activityHelpers = new HashMap<>();

    /**
     * 是否是无状态栏、导航栏等系统UI的全屏模式
     */
    private boolean fullscreenMode = false;

    public static void assist(@NonNull Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        WindowResizeHelper newHelper = new WindowResizeHelper(activity);

        //移除失效的窗口的Helper
        Iterator<Map.Entry<WeakReference<Activity>, WindowResizeHelper>> iterator =
                activityHelpers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<WeakReference<Activity>, WindowResizeHelper> mapItem;
            if (((mapItem = iterator.next()) != null &&
                    (weakReference = mapItem.getKey()) != null &&
                    weakReference.get() != null &&
                    mapItem.getValue() != null)) {
                // A helper already registered for this activity passes on its originalHeight, so
                // release restores the height from before any keyboard adjustment.
                if (weakReference.get() == activity) {
                    newHelper.originalHeight = mapItem.getValue().originalHeight;
                }
            } else {
                iterator.remove();
            }
        }
        // WeakReference compares by identity, so this adds a new entry rather than replacing an
        // earlier one for the same activity.
        activityHelpers.put(new WeakReference<>(activity), newHelper);
    }

    public static void assistFullscreen(@NonNull Activity activity, boolean fullscreen) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        WindowResizeHelper newHelper = new WindowResizeHelper(activity);
        newHelper.fullscreenMode = fullscreen;

        //移除失效的窗口的Helper
        Iterator<Map.Entry<WeakReference<Activity>, WindowResizeHelper>> iterator =
                activityHelpers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<WeakReference<Activity>, WindowResizeHelper> mapItem;
            if (((mapItem = iterator.next()) != null &&
                    (weakReference = mapItem.getKey()) != null &&
                    weakReference.get() != null &&
                    mapItem.getValue() != null)) {
                if (weakReference.get() == activity) {
                    newHelper.originalHeight = mapItem.getValue().originalHeight;
                }
            } else {
                iterator.remove();
            }
        }
        activityHelpers.put(new WeakReference<>(activity), newHelper);
    }

    private WindowResizeHelper(Activity activity) {
        // Requires the activity's content view to already have a child; its layout params are
        // FrameLayout ones because android.R.id.content is a FrameLayout.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        if (contentView.getViewTreeObserver() != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        originalHeight = contentParams.height;
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();

        // Acting only on a change stops a loop, since requestLayout triggers another global layout
        // with the same height. With fullHeight 2000, a visible height of 1200 hides 800, more
        // than a quarter (500), so it counts as keyboard shown and the height becomes 1200 plus
        // the status bar height. A visible height of 1900 hides 100 and counts as no keyboard.
        if (visibleHeight != lastVisibleHeight) {
            //认为是显示了键盘
            if (fullHeight - visibleHeight > (fullHeight / MIN_NONE_KEY_BOARD_PERCENT)) {
                //键盘显示了
                contentParams.height = visibleHeight + DensityUtils.getStatusBarHeight(BaseApplication.getTopActivity());
            } else {
                //键盘没显示
                if (fullscreenMode) {
                    // Fullscreen mode returns to the original layout-params height instead of the
                    // measured full height.
                    contentParams.height = originalHeight;
                } else {
                    contentParams.height = fullHeight;
                }
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private void restoreContentHeight() {
        if (contentView == null || contentView.getViewTreeObserver() == null) {
            return;
        }
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        contentParams.height = originalHeight;
        contentView.requestLayout();
    }

    public static void release(@NonNull Activity activity) {
        Iterator<Map.Entry<WeakReference<Activity>, WindowResizeHelper>> iterator =
                activityHelpers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<WeakReference<Activity>, WindowResizeHelper> mapItem;
            WeakReference<Activity> weakReference;
            if (((mapItem = iterator.next()) != null &&
                    (weakReference = mapItem.getKey()) != null &&
                    weakReference.get() != null &&
                    mapItem.getValue() != null)) {
                // Every entry for this activity is restored and removed, because the loop does not
                // stop at the first match.
                if (weakReference.get() == activity) {
                    mapItem.getValue().restoreContentHeight();
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }


    @Override
    public void onGlobalLayout() {
        // Layout passes before the view has a positive height are ignored, since the keyboard
        // threshold is a fraction of fullHeight.
        if (fullHeight <= 0) {
            fullHeight = contentView.getHeight();
        }
        if (fullHeight <= 0) {
            return;
        }
        adjustContentHeight();
    }
}
