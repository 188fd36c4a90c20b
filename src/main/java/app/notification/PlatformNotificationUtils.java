/*
 * Checks the device maker and system version properties to pick a notification style number: 2
 * when useCustomNotification holds, otherwise 0 or the value passed to applyNotificationStyle. The
 * manufacturer, secondary-mini-app and notification-permission answers are computed once and kept
 * in static Boolean fields for the rest of the process. style starts from computeStyle(null), so
 * the permission check is skipped at class load. applyNotificationStyle later resets style once a
 * context is available, and isNotificationStyleOne and isNotificationStyleTwo read it back.
 */
package app.notification;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.xmutil.BuildProperties;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ManufacturUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class PlatformNotificationUtils {
    private static Boolean bXiaomi = null;
    private static Boolean bOppo = null;
    private static Boolean bVivo = null;
    private static Boolean bHuawei = null;
    private static Boolean bMotorola = null;
    private static Boolean bNio = null;
    private static Boolean bSecondaryMiniApp = null;
    private static Boolean bAreNotificationsEnabled = null;

    /**
     * With a null context, the store flag (true when unset) makes this 0 on most devices, and 2
     * when any of the five manufacturer or feature checks passes.
     */
    public static int style = computeStyle(null);

    /**
     * Any of the five checks, or a disabled notification permission while the local close flag is
     * unset, forces 2 and ignores i; otherwise style becomes i. A null context skips the
     * permission check.
     */
    public static void applyNotificationStyle(int i, Context context) {
        if (isHuawei() || isMotorola() || isNio() || isSecondaryMiniAppSupported() || isXiaomi()) {
            style = 2;
            return;
        }
        boolean closePermissionPlay = MmkvUtil.getDefaultStore().getBoolean("key_close_no_permission_player_local", false);
        if (context != null && !closePermissionPlay && !areNotificationsEnabled3(context)) {
            style = 2;
        } else if (style != i) {
            style = i;
        }
    }

    public static int computeStyle(Context context) {
        if (useCustomNotification(context)) {
            return 2;
        }
        return 0;
    }

    private static String emuiVersion;
    /**
     * Only a non-null value is cached, so a null property result is read again on the next call.
     */
    public static String getEmuiVersion() {
        if (emuiVersion != null) {
            return emuiVersion;
        }
        emuiVersion = BuildProperties.getSystemProperty("ro.build.version.emui");
        return emuiVersion;
    }

    /**
     * The order matters: the five checks return true first, then a disabled permission, then the
     * stored flag. The brand and version checks decide only when that flag is explicitly false.
     * For example, with isVivo true, notifications on, the flag false, channel and-d12 and SDK 28,
     * the result is true.
     */
    private static boolean useCustomNotification(Context context) {
        if (!isHuawei() && !isMotorola() && !isNio() && !isSecondaryMiniAppSupported() && !isXiaomi()) {
            boolean closePermissionPlay = MmkvUtil.getDefaultStore().getBoolean("key_close_no_permission_player_local", false);
            if (context != null && !closePermissionPlay && !areNotificationsEnabled3(context)) {
                return true;
            }
            boolean u = MmkvUtil.getDefaultStore().getBoolean("is_use_custom_notification", true);
            Logger.e("cf_test", "isUseCustom:____" + u);
            if (u) {
                return false;
            }
            if (isHuaweiCustomStyleSupported() || isOppoAndD8() || isMiuiCustomStyleSupported() || isVivoAndD12()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Parses the part after the first underscore as dotted numbers. A major above 11 gives true,
     * and 11 needs a minor above 0, so x_11.0.0 gives false while x_11.1 and x_12 give true. A
     * missing value, no underscore or a non-number gives false.
     */
    @NonNull
    public static Boolean isEmuiVersionAtLeast11() {
        String versionStr = getEmuiVersion();
        if (versionStr == null || "".equals(versionStr)) {
            return false;
        }
        String[] strArrays = versionStr.split("_");
        if (strArrays != null && strArrays.length >= 2) {
            String[] versions = strArrays[1].split("\\.");
            if (versions != null && versions.length >= 1) {
                try {
                    if (Integer.parseInt(versions[0]) > 11) {
                        return true;
                    }
                    if (Integer.parseInt(versions[0]) != 11) {
                        return false;
                    }
                    return Integer.parseInt(versions[1]) > 0;
                } catch (NumberFormatException e) {
                    Logger.i("NotificationStyleUtils", "NumberFormatException");
                    return false;
                }
            } else {
                Logger.i("NotificationStyleUtils", "versions.length : " + versions.length);
                return false;
            }
        } else {
            Logger.i("NotificationStyleUtils", "strArrays.length : " + strArrays.length);
            return false;
        }
    }

    /**
     * Reads the feature flag through reflection. Any thrown error, or a result that is not a
     * Boolean, gives false. The answer is not cached here; isSecondaryMiniAppSupported caches it.
     */
    public static boolean supportsSecondaryMiniApp() {
        boolean result = false;
        try {
            Class clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Object object = clazz.getMethod("getInstance").invoke(null);
            Method declaredMethod = clazz.getDeclaredMethod("hasFeature", String.class);
            Object state = declaredMethod.invoke(object, "oplus.software.support_secondary_mini_app");
            if (state instanceof Boolean) {
                result = ((Boolean) state).booleanValue();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Matches Build.MANUFACTURER without regard to case, and also accepts any value containing the
     * lowercase word; the answer is cached after the first call. isMotorola, isOppo, isVivo and
     * isXiaomi follow the same pattern.
     */
    public static boolean isHuawei() {
        Boolean huawei = bHuawei;
        if (huawei != null) {
            return huawei;
        } else {
            String val = Build.MANUFACTURER;
            bHuawei = !TextUtils.isEmpty(val) && ("huawei".equalsIgnoreCase(val) || val.toLowerCase(Locale.CHINA).contains("huawei"));
            return bHuawei;
        }
    }

    /**
     * Calls the hidden SystemProperties.get through reflection; it is static, so the receiver
     * argument is ignored. Level 27 or higher returns true. An empty or non-numeric value fails to
     * parse and, like every other failure, returns false.
     */
    public static Boolean hasHwEmuiApi27() {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            String value = (String) getMethod.invoke(systemProperties, "ro.build.hw_emui_api_level");
            int currentApiLevel = Integer.parseInt(value);
            Logger.i("NotificationStyleUtils", "currentApiLevel = " + currentApiLevel);
            return currentApiLevel >= 27;
        } catch (ClassNotFoundException e) {
            Logger.i("NotificationStyleUtils", "ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e) {
            Logger.e("NotificationStyleUtils", "NoSuchMethodException");
            return false;
        } catch (IllegalAccessException e) {
            Logger.i("NotificationStyleUtils", "NoSuchFieldException");
            return false;
        } catch (InvocationTargetException e) {
            Logger.e("NotificationStyleUtils", "InvocationTargetException");
            return false;
        } catch (Exception e) {
            Logger.e("NotificationStyleUtils", "Exception");
            return false;
        }
    }

    /**
     * A missing property defaults to 7 and an unparsable one becomes 0, so only the exact code 816
     * returns true.
     */
    public static boolean isMiuiVersion816() {
        boolean result = false;
        String miuiVer = BuildProperties.getSystemProperty("ro.miui.ui.version.code", "7");
        int miuiVerCode = 0;
        try {
            miuiVerCode = Integer.parseInt(miuiVer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (miuiVerCode == 816) {
            result = true;
        }

        return result;
    }

    public static boolean isMotorola() {
        Boolean motorola = bMotorola;
        if (motorola != null) {
            return motorola;
        }
        String manufacturer = Build.MANUFACTURER;
        String str = manufacturer;
        bMotorola = !TextUtils.isEmpty(manufacturer)
                && ("Motorola".equalsIgnoreCase(manufacturer) || str.toLowerCase(java.util.Locale.CHINA).contains("motorola"));
        return bMotorola;
    }

    /**
     * Requires isHuawei; after that, any one of the getEmuiVersion check, the API-level property
     * or SDK 28 and above is enough.
     */
    private static boolean isHuaweiCustomStyleSupported() {
        return !isHuawei() ? false : (isEmuiVersionAtLeast11() || hasHwEmuiApi27() || Build.VERSION.SDK_INT >= 28);
    }

    /**
     * Uses the same parse as isMiuiVersion816. The default 7 is below 8, so a device without the
     * property qualifies only through isMiui10. This is reached only from useCustomNotification,
     * after isXiaomi was already false.
     */
    private static boolean isMiuiCustomStyleSupported() {
        boolean result = false;
        String miuiVer = BuildProperties.getSystemProperty("ro.miui.ui.version.code", "7");
        int miuiVerCode = 0;
        try {
            miuiVerCode = Integer.parseInt(miuiVer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ManufacturUtil.isMiui10() || miuiVerCode >= 8) {
            result = true;
        }
        return result;
    }

    /**
     * Reads Build.BRAND through isOppoBrand, which is not cached, unlike the MANUFACTURER-based
     * isOppo.
     */
    private static boolean isOppoAndD8() {
        return "and-d8".equals(AppConfig2.channelInApk) && isOppoBrand();
    }

    private static boolean isVivoAndD12() {
        return "and-d12".equals(AppConfig2.channelInApk) && isVivo() && Build.VERSION.SDK_INT >= 28;
    }

    /**
     * Matches Build.BRAND exactly without regard to case, with no substring match, and caches the
     * answer after the first call.
     */
    public static boolean isNio() {
        Boolean nio = bNio;
        if (nio != null) {
            return nio;
        }
        String brand = Build.BRAND;
        bNio = !TextUtils.isEmpty(brand) && "NIO".equalsIgnoreCase(brand);
        return bNio;
    }

    public static boolean isOppoBrand() {
        String brand = Build.BRAND;
        return !TextUtils.isEmpty(brand) && brand.toLowerCase().contains("oppo");
    }

    public static boolean isOppo() {
        Boolean oppo = bOppo;
        if (oppo != null) {
            return oppo;
        }
        String manufacturer = Build.MANUFACTURER;
        String str = manufacturer;
        bOppo = !TextUtils.isEmpty(manufacturer)
                && ("oppo".equalsIgnoreCase(manufacturer) || str.toLowerCase(java.util.Locale.CHINA).contains("oppo"));
        return bOppo;
    }

    /**
     * Only a device passing isOppo is probed by reflection; every other device gets false without
     * it. Either result is cached.
     */
    public static boolean isSecondaryMiniAppSupported() {
        Boolean b = bSecondaryMiniApp;
        if (b != null) {
            return b;
        }
        boolean result;
        if (isOppo()) {
            result = supportsSecondaryMiniApp();
        } else {
            Boolean val = Boolean.FALSE;
            bSecondaryMiniApp = val;
            result = val;
        }
        bSecondaryMiniApp = result;
        return bSecondaryMiniApp;
    }

    /**
     * Caches the first answer from NotificationManagerCompat for the life of the process, so a
     * later permission change is not seen. A null context returns true and caches nothing.
     */
    public static boolean areNotificationsEnabled3(Context context) {
        Boolean areEnabled = bAreNotificationsEnabled;
        boolean result;
        if (areEnabled != null) {
            return areEnabled;
        } else if (context == null) {
            return true;
        } else {
            result = androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
            bAreNotificationsEnabled = result;
            return result;
        }
    }

    public static boolean isNotificationStyleTwo() {
        return style == 2;
    }

    public static boolean isVivo() {
        Boolean vivo = bVivo;
        if (vivo != null) {
            return vivo;
        }
        String manufacturer = Build.MANUFACTURER;
        String str = manufacturer;
        bVivo = !TextUtils.isEmpty(manufacturer)
                && ("vivo".equalsIgnoreCase(manufacturer) || str.toLowerCase(java.util.Locale.CHINA).contains("vivo"));
        return bVivo;
    }

    public static boolean isNotificationStyleOne() {
        return style == 1;
    }

    public static boolean isXiaomi() {
        Boolean xiaomi = bXiaomi;
        if (xiaomi != null) {
            return xiaomi;
        }
        String manufacturer = Build.MANUFACTURER;
        String str = manufacturer;
        bXiaomi = !TextUtils.isEmpty(manufacturer)
                && ("xiaomi".equalsIgnoreCase(manufacturer) || str.toLowerCase(java.util.Locale.CHINA).contains("xiaomi"));
        return bXiaomi;
    }
}
