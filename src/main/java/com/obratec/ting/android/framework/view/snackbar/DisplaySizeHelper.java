/*
 * Static entry points that answer display-size queries by delegating to one shared
 * DisplaySizeImpl, always the API 17 implementation. getScreenWidth builds on getRealSize to scale
 * the default display's full width by a ratio.
 */
package com.obratec.ting.android.framework.view.snackbar;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * Utility for querying display dimensions.
 */
class DisplaySizeHelper {
    /**
     * Created once at class load and shared by every static call.
     */
    private static final DisplaySizeImpl impl =  new DisplaySizeImplApi17();


    /**
     * @see {@link android.view.Display#getRealSize(android.graphics.Point)}.
     */
    public static void getRealSize(Display display, Point outSize) {
        impl.getRealSize(display, outSize);
    }

    public static void getSize(Display display, Point outSize) {
        impl.getSize(display, outSize);
    }

    /**
     * The result is cast to int, so it truncates: a real width of 1080 with ratio 0.75f gives 810.
     * A null ratio throws when it is unboxed.
     */
    public static int getScreenWidth(Activity activity, Float ratio) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        getRealSize(display, outPoint);
        return (int) (outPoint.x * ratio);
    }

    static abstract class DisplaySizeImpl {
        abstract void getRealSize(Display display, Point outSize);
        abstract void getSize(Display display, Point outSize);
    }
}
