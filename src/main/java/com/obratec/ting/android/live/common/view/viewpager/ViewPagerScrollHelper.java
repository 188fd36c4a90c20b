/*
 * Forces a ViewPager to re-apply its current page without animation by calling ViewPager's private
 * scrollToItem method through reflection. The Method is looked up once and cached in a static
 * field shared by all callers. Reflection failures are printed and shown as a toast rather than
 * thrown.
 */
package com.obratec.ting.android.live.common.view.viewpager;

import androidx.viewpager.widget.ViewPager;

import app.stats2.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ViewPager fake scroll
 */
public class ViewPagerScrollHelper {

    /**
     * Cached handle to ViewPager's private scrollToItem(int, boolean, int, boolean); it stays null
     * while the lookup keeps failing.
     */
    private static Method scrollToItemMethod;

    public static void scrollToCurrentItem(ViewPager viewPager) {

        // If the lookup fails, the field stays null, so the next call tries the lookup again.
        if (scrollToItemMethod == null) {
            try {
                scrollToItemMethod = ViewPager.class.getDeclaredMethod("scrollToItem",
                        new Class[]{
                                int.class, boolean.class, int.class, boolean.class
                        });
                // The method is private, so access checks must be turned off before invoke can
                // succeed.
                scrollToItemMethod.setAccessible(true);
            }
            catch (NoSuchMethodException e) {
                ToastUtil.showToast(e + "");
                e.printStackTrace();
            }
        }

        // A null pager, or a method that could not be found, makes the call do nothing.
        if (viewPager != null && scrollToItemMethod != null) {
            try {
                // Passes the current item, false for smooth scroll, 0 for the int argument and
                // false for the last flag, so the pager jumps straight to the page it is already
                // on.
                scrollToItemMethod.invoke(viewPager, viewPager.getCurrentItem(), false, 0, false);
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
                ToastUtil.showToast(e + "");
            }
            catch (InvocationTargetException ie) {
                ie.printStackTrace();
                ToastUtil.showToast(ie + "");
            }
        }
    }
}
