/*
 * Debug tool that wraps the click listeners of every view in an activity's window, so a click or
 * long click also shows the view's class, its original listener class and the top fragment. The
 * three inspect methods go through showIfEnabled, which acts only in debug mode when the
 * debug.xima.findview property is "1", "2" or "3". scheduleAttach then posts attachListeners 500
 * ms later on the main thread and cancels any earlier pending post. proxyChildClickListeners walks
 * the view tree and reads each listener by reflection. Mode "3" uses long clicks and a dialog;
 * modes "1" and "2" keep normal clicks and show a short or long toast.
 */
package app.support2;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.toast.ToastManager2;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 点击View查看信息的工具
 */
public class ViewClickInspector {

    // 防止两次调用拦截
    private static long lastClickTime;
    /**
     * Keeps the last posted attach task so the next scheduleAttach can remove it from the main
     * queue before posting its own.
     */
    private static SoftReference<Runnable> clickRunnable;

    /**
     * Static state shared by all wrapped views; it is stamped after each info display and compared
     * on the next click.
     */
    static void setLastClickTime(long lastClickTime) {
        ViewClickInspector.lastClickTime = lastClickTime;
    }

    static long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * For a dialog or fragment, appends that object's class name. Otherwise, it appends the
     * current top fragment only when the top activity is a MainActivity. If neither applies,
     * nothing is appended.
     */
    private static void appendTopFragment(StringBuilder textBuilder, Object contextObject) {
        if (contextObject != null) {
            // 在Dialog或Fragment中调用
            textBuilder.append("\n\nTopFragment:\n");
            textBuilder.append(contextObject.getClass().getCanonicalName());
        } else {
            // 在Activity上调用
            Activity topActivity = BaseApplication.getTopActivity();
            if (topActivity instanceof MainActivity) {
                Fragment topFragment = ((MainActivity) topActivity).getCurrentTopFragment();
                if (topFragment != null) {
                    textBuilder.append("\n\nTopFragment:\n");
                    textBuilder.append(topFragment.getClass().getCanonicalName());
                }
            }
        }
    }

    public static void inspectActivity(Activity activity) {
        showIfEnabled(activity, null);
    }

    /**
     * The top activity's window is the one scanned; the dialog is passed only so the report names
     * it as the top fragment.
     */
    public static void inspectDialog(BaseDialogFragment dialogFragment) {
        showIfEnabled(BaseApplication.getTopActivity(), dialogFragment);
    }

    public static void inspectFragment(Fragment fragment) {
        showIfEnabled(BaseApplication.getTopActivity(), fragment);
    }

    private static void showIfEnabled(Activity activity, Object contextObject) {
        if (SchemeConfig.debugMode) {
            boolean isDebug = isDebugEnabled();
            String findViewMode = getFindViewMode();
            // isDebugEnabled always returns false, so the property value alone decides.
            if ("1".equals(findViewMode) || "2".equals(findViewMode) || "3".equals(findViewMode) || isDebug) {
                scheduleAttach(activity, contextObject);
            }
        }
    }

    private static boolean isDebugEnabled() {
        return false;
    }

    private static String getFindViewMode() {
        // The default "-1" matches none of the modes, which leaves the tool off.
        return CommonUtils.getSystemPropertyIfDebug("debug.xima.findview", "-1");
    }

    /**
     * Returns the first class name containing "whsh" among the view and at most two of its
     * ancestors. If none contains it, the view's own class name is returned; a null view returns
     * null.
     */
    private static String getViewClassName(View clickedView) {
        if(clickedView == null) {
            return null;
        }
        String className = clickedView.getClass().getCanonicalName();
        if (className != null && className.contains("whsh")) {
            return className;
        }
        ViewParent viewParent = clickedView.getParent();
        int count = 2;
        while (viewParent != null && count > 0) {
            String parentName = viewParent.getClass().getCanonicalName();
            if (parentName != null && parentName.contains("whsh")) {
                return parentName;
            } else {
                viewParent = viewParent.getParent();
                -- count;
            }
        }
        return className;
    }


    private static final Map<View, Object> listenerInfoCache = new HashMap<>();

    /**
     * Starts the tree walk from the window's decor view. It does nothing for a null activity, and
     * shows a toast when the window is null.
     */
    public static void attachListeners(final Activity activity, final Object contextObject) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                ToastManager2.showToast("布局定位开启失败，window is null");
                return;
            }
            View topView = window.getDecorView();
            if (topView instanceof ViewGroup) {
                proxyChildClickListeners(activity, contextObject,(ViewGroup) topView);
            }
        }
    }

    /**
     * Rapid repeat calls leave only the latest pending task in the queue, so one attach runs, with
     * the latest arguments.
     */
    public static void scheduleAttach(final Activity activity, final Object contextObject) {
        if (clickRunnable != null && clickRunnable.get() != null) {
            TaskScheduler.removeMain(clickRunnable.get());
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                attachListeners(activity, contextObject);
            }
        };
        clickRunnable = new SoftReference<>(runnable);
        TaskScheduler.postMainDelayed(runnable, 500);
    }

    /**
     * Visits children depth first, and recurses into every child ViewGroup whether or not its own
     * wrapping worked. For each view that has a click listener, it reads the hidden
     * View.mListenerInfo.mOnClickListener fields by reflection. Any failure there is logged, and
     * the walk goes on.
     */
    public static void proxyChildClickListeners(final Activity activity, Object contextObject, ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i ++) {
            View childAt = viewGroup.getChildAt(i);
            Log.d("findview", "setProxyClickListenerForChildView: " + childAt.getClass().getCanonicalName());
            if (childAt.hasOnClickListeners()) {
                try {
                    Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                    listenerInfoField.setAccessible(true);
                    Object listenerInfo = listenerInfoField.get(childAt);
                    Field clickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                    clickListenerField.setAccessible(true);
                    final View.OnClickListener listener = (View.OnClickListener) clickListenerField.get(listenerInfo);
                    if (listener != null) {
                        final String listenerName = listener.getClass().getCanonicalName();
                        Log.d("findview", "get onclick listener : " + listenerName + ", " + childAt.getContentDescription());
                        // Long-click mode keeps the original click listener and replaces any
                        // existing long-click listener with the info display.
                        if (isLongClickMode()) {
                            final Object finalContextObject = contextObject;
                            childAt.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    showViewInfo(activity, finalContextObject, v, listenerName);
                                    return true;
                                }
                            });
                        } else {
                            final Object finalContextObject1 = contextObject;
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The original listener runs first, so the app's own click
                                    // behaviour is kept, and the info appears after it.
                                    listener.onClick(v);
                                    // When a later attach wraps an existing wrapper, the inner
                                    // wrapper shows the info and stamps the time. The outer one
                                    // then sees less than 100 ms and returns, so the info appears
                                    // once.
                                    if (System.currentTimeMillis() - getLastClickTime() < 100) {
                                        return;
                                    }
                                    setLastClickTime(System.currentTimeMillis());
                                    showViewInfo(activity, finalContextObject1, v, listenerName);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Log.d("findview", "get onclick listener failed: " + e.getMessage());
                }
            }
            if (childAt instanceof ViewGroup) {
                proxyChildClickListeners(activity, contextObject, (ViewGroup) childAt);
            }
        }
    }

    private static boolean isLongClickMode() {
        String findViewMode = getFindViewMode();
        return "3".equals(findViewMode) || isDebugEnabled();
    }

    /**
     * In mode "3", shows the text in an AlertDialog on the given activity, or on the top activity
     * when none is given. In modes "1" and "2", it uses a toast: short for "1", long otherwise.
     */
    public static void showViewInfo(Activity activity, Object contextObject, View v, String onClickListenerName) {
        String className = getViewClassName(v);
        StringBuilder textBuilder = new StringBuilder("View:\n" + className);
        if (onClickListenerName != null ) {
            textBuilder.append("\n\nClickListener:\n");
            textBuilder.append(onClickListenerName);
        }
        appendTopFragment(textBuilder, contextObject);

        String findViewMode = getFindViewMode();
        if (isLongClickMode()) {
            if (activity == null) {
                activity = BaseApplication.getTopActivity();
            }
            new AlertDialog.Builder(activity)
                    .setMessage(textBuilder)
                    .show();
        } else {
            Toast.makeText(activity, textBuilder, "1".equals(findViewMode) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG)
                    .show();
        }
    }
}
