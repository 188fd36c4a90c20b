/*
 * Static helpers for views, plus a process-wide record of whether a dialog is showing. Dialog
 * state lives in static fields: notifyDialogState sets the shown flag through setHaveDialogShow
 * and then tells registered listeners. haveDialogShowing goes through checkDialogShowing, which
 * consults the flags before scanning the activity's fragments and their child fragments for a
 * DialogFragment. The remaining methods are independent of that state and of each other. They
 * expand a view's touch area, read an image's Exif rotation, fetch first children, set one side of
 * padding, swap a ViewPager's scroller by reflection and change visibility only when it differs.
 */
package com.obratec.ting.android.framework.util;

import android.content.Context;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.opensdk.model.dialog.DialogModel;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.config3.SchemeConfig;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewUtil {

    /**
     * Returned by isTopVisible; starts false.
     */
    private static boolean sIsTopVisible = false;
    /**
     * Kept in registration order; addDialogListener keeps out null and duplicate entries, and
     * notifyDialogState calls listeners in this order.
     */
    private final static List<DialogStateListener> sDialogListeners = new ArrayList<>();
    /**
     * Set through setHaveDialogShow; while true, hasOtherDialog reports a dialog without looking
     * at any fragments.
     */
    private static boolean sHaveDialogShow;
    /**
     * Checked first by hasOtherDialog, so while true every dialog check answers true; also exposed
     * through isDialogBlocking.
     */
    private static boolean sDialogBlocking = false;

    public static void addDialogListener(DialogStateListener dialogListener) {
        // contains compares with equals, so an equal listener registered twice is stored once.
        if (!sDialogListeners.contains(dialogListener) && dialogListener != null) {
            sDialogListeners.add(dialogListener);
        }
    }

    /**
     * 是否拦截当前弹窗
     */
    public static boolean interceptDialog(DialogModel model) {
        // Always false, so checkDialogShowing's answer comes from hasOtherDialog alone.
        return false;
    }

    /**
     * 设置控件的触摸区域
     */
    public static void expandTouchArea(final Context context, final View targetView, final int left, final int top, final int right, final int bottom) {
        // Deferred with post so the hit rect is read later on the view's message queue rather than
        // at call time, when the view may not be laid out yet.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                // With a null context nothing is changed, because dp values cannot be converted.
                if (context != null) {
                    Rect bounds = new Rect();
                    targetView.getHitRect(bounds);
                    // Each side moves outward by its dp value converted to pixels: top and left
                    // shrink, bottom and right grow. For example, if dp2px yields 20 for top, a
                    // hit rect top of 100 becomes 80.
                    bounds.top -= DensityUtils.dp2px(context, top);
                    bounds.bottom += DensityUtils.dp2px(context, bottom);
                    bounds.right += DensityUtils.dp2px(context, right);
                    bounds.left -= DensityUtils.dp2px(context, left);
                    // The parent dispatches touches, so it holds the delegate; a View keeps one
                    // TouchDelegate, and setting this one replaces any earlier one.
                    TouchDelegate touchDelegate = new TouchDelegate(bounds, targetView);
                    // isInstance is false both for a null parent and for a ViewParent that is not
                    // a View, and in those cases the delegate is dropped.
                    if (View.class.isInstance(targetView.getParent())) {
                        ((View) targetView.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            }
        });
    }

    /**
     * 发送空消息
     */
    public static void sendEmptyMessage2(Looper looper) {
        // The Handler has no callback, so the what=0 message is only delivered on the given looper
        // and its default handleMessage does nothing with it.
        Handler handler = new Handler(looper);
        handler.sendEmptyMessage(0);
    }

    /**
     * 获取Exif修正的图片角度
     */
    public static int getExifRotation(String path) {
        // Only the three rotate tags map to degrees (ROTATE_90 gives 90); normal, flipped or
        // missing orientation and any IOException give 0.
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null for a null view, a non-ViewGroup, or an empty group, since getChildAt(0) is
     * null when there are no children.
     */
    public static View getFirstChild(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View firstChild = group.getChildAt(0);
            if (firstChild != null) {
                return firstChild;
            }
        }
        return null;
    }

    /**
     * Applies the getFirstChild rule twice: null if either level is missing or the first child is
     * not a ViewGroup.
     */
    public static View getFirstGrandChild(View view) {
        if (view == null) {
            return null;
        }
        View firstChild = getFirstChild(view);
        if (firstChild == null) {
            return null;
        }
        if (firstChild instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) firstChild;
            View firstChildChild = group.getChildAt(0);
            if (firstChildChild != null) {
                return firstChildChild;
            }
        }
        return null;
    }

    public static boolean haveDialogShowing(FragmentActivity activity) {
        // With no dialog to exclude, any DialogFragment found counts as showing.
        return checkDialogShowing(activity, null, null);
    }

    /**
     * Checks in a fixed order: the blocking flag, the shown flag, then the activity's top-level
     * fragments, then one level of child fragments. A null or finishing activity yields false
     * unless a flag is set.
     */
    private static boolean hasOtherDialog(FragmentActivity activity, DialogFragment dialogFragment) {
        if (sDialogBlocking) {
            return true;
        }
        if (sHaveDialogShow) {
            return true;
        }
        if (activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // An empty top-level list returns false at once, so no child fragments are examined.
            if (fragments == null || fragments.isEmpty()) {
                return false;
            }
            // Any top-level DialogFragment other than the excluded one counts, whether or not it
            // is added.
            for (Fragment fragment : fragments) {
                if (fragment instanceof DialogFragment) {
                    if (fragment != dialogFragment) {
                        return true;
                    }
                }
            }
            // Only fragments that are added are searched, and only their direct children; deeper
            // nesting is not scanned.
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    if (fragmentManager == null) {
                        continue;
                    }
                    List<Fragment> subFragments = fragmentManager.getFragments();
                    if (subFragments == null || subFragments.isEmpty()) {
                        continue;
                    }
                    for (Fragment subFragment : subFragments) {
                        if (subFragment instanceof DialogFragment && subFragment != dialogFragment) {
                            Logger.i("ViewUtil", "showing dialog is " + subFragment.getClass().getName());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean checkDialogShowing(FragmentActivity activity, DialogFragment thisDialog,
                                             DialogModel pageName) {
        String dialogLogName = thisDialog == null ? "null" : thisDialog.getClass().getName();
        Logger.d("ViewUtil", "haveDialogIsShowingAndExcludeSelf pageName=" + pageName + ", dialogFragment=" + dialogLogName);
        // In debug mode a throwaway Throwable captures the caller's stack purely for the trace
        // log.
        if (SchemeConfig.debugMode) {
            Logger.d("ViewUtilTrace", "haveDialogIsShowingAndExcludeSelf pageName=" + pageName + ", dialogFragment=" + thisDialog
                    + ",trace=" + Log.getStackTraceString(new Throwable()));
        }
        // A fragment or flag hit returns early, so interceptDialog runs only when no other dialog
        // was found.
        boolean otherDialogIsShow = hasOtherDialog(activity, thisDialog);
        if (otherDialogIsShow) {
            Logger.d("ViewUtil", "haveDialogIsShowingAndExcludeSelf otherDialogIsShow=" + otherDialogIsShow);
            return true;
        }
        boolean interceptDialog = interceptDialog(pageName);
        Logger.d("ViewUtil", "haveDialogIsShowingAndExcludeSelf interceptDialog=" + interceptDialog);
        return interceptDialog;
    }

    public static boolean isDialogBlocking() {
        return sDialogBlocking;
    }

    public static boolean isTopVisible() {
        return sIsTopVisible;
    }

    /**
     * 1 sets left, 2 top, 3 right, 4 bottom, keeping the other three sides; any other value or a
     * null view changes nothing. For example, (view, 16, 2) makes the top padding 16.
     */
    public static void setPaddingByOrientation(View view, int padding, @PaddingOrientation int paddingOrientation) {
        if (view == null) {
            return;
        }
        switch (paddingOrientation) {
            case 1:
                view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                break;
            case 2:
                view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
                break;
            case 3:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
                break;
            case 4:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
                break;
        }
    }

    public static void removeDialogListener(DialogStateListener dialogListener) {
        if (dialogListener != null) {
            // ArrayList.remove drops the first equal entry; an unregistered listener leaves the
            // list unchanged.
            sDialogListeners.remove(dialogListener);
        }
    }

    public static void notifyDialogState(boolean showing) {
        // The flag is set before callbacks run, so a listener that checks dialog state already
        // sees the new value.
        setHaveDialogShow(showing);
        // Listeners run against a copy, so one that adds or removes listeners during its callback
        // doesn't disturb this loop.
        ArrayList<DialogStateListener> dialogStateListeners = new ArrayList<>(sDialogListeners);
        Iterator<DialogStateListener> listenerIterator = dialogStateListeners.iterator();
        while (listenerIterator.hasNext()) {
            DialogStateListener dialogStateListener = listenerIterator.next();
            if (dialogStateListener != null) {
                boolean handle = dialogStateListener.onDialogStateChanged(showing);
                // A true return ends notification, so listeners later in the list don't see this
                // change.
                if (handle) {
                    listenerIterator.remove();
                    break;
                }
            }
        }
    }

    public static void setHaveDialogShow(boolean hasShow) {
        sHaveDialogShow = hasShow;
        // Debug builds log a stack trace with every change to trace who toggled the flag.
        if (SchemeConfig.debugMode) {
            Logger.log("ViewUtil : setHaveDialogShow  hasShow=" + hasShow + "    " + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * 动态修改viewpager的默认滚动速度
     */
    public static void setViewPagerScroller(ViewPager viewpager, Scroller scroller) {
        // Reflection targets ViewPager's private mScroller field; any failure, such as a missing
        // field or a wrong type, is printed and ignored, leaving the pager unchanged.
        try {
            Field myField = ViewPager.class.getDeclaredField("mScroller");
            myField.setAccessible(true);
            myField.set(viewpager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        // A null view is ignored, and an equal visibility skips the setVisibility call entirely.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * SOURCE retention discards the annotation at compile time; it only marks the orientation
     * parameter for tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaddingOrientation {
    }

    /**
     * Return true from onDialogStateChanged to stop listeners after this one from being called for
     * the same change.
     */
    public interface DialogStateListener {
        boolean onDialogStateChanged(boolean show);
    }
}
