package devicemeta;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

/**
 * The device facts that the hybrid pages ask for (screen size in px, pixel ratio, brand, model,
 * OS and app version, device id), read from the application context.
 */
public final class DeviceMetrics {

    private DeviceMetrics() {
    }

    private static Context context() {
        return BaseApplication.getMyApplicationContext();
    }

    public static int screenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    /** Physical pixels per density-independent pixel, e.g. 3.0 on an xxhdpi screen. */
    public static float pixelRatio() {
        DisplayMetrics display = context().getResources().getDisplayMetrics();
        return display.density;
    }

    public static String brand() {
        return Build.BRAND;
    }

    public static String model() {
        return Build.MODEL;
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String appVersion() {
        return BaseDeviceUtil.getVersion(context());
    }

    public static String uuid() {
        return BaseDeviceUtil.getDeviceId(context());
    }
}
