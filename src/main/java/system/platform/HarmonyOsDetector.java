/*
 * Detects whether the device runs HarmonyOS and whether its platform major version is 4 or higher,
 * reading vendor and hidden system APIs through reflection. Each result is computed on the first
 * call and cached in a static field alongside a matching flag. The flag is set before the work, so
 * a failure caches the default: false, or an empty version string. The flags are plain statics
 * without synchronization.
 */
package system.platform;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Method;

public class HarmonyOsDetector {
    private static boolean harmonyChecked = false;
    private static boolean isHarmonyOs = false;

    private static String hmosVersion = null;
    private static boolean versionLoaded = false;

    private static boolean isVersionAtLeast4 = false;
    private static boolean versionChecked = false;

    public static String getHmosVersion() {
        if (!versionLoaded) {
            versionLoaded = true;
            hmosVersion = getSystemProperty("hw_sc.build.platform.version", "");
            Logger.i("hostapp", "hmos version: " + hmosVersion);
        }
        return hmosVersion;
    }

    // Reads a system property through the hidden SystemProperties API
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.os.SystemProperties");
            // Looks up the one-argument get(String), so defaultValue is applied here instead. An
            // empty result also falls back to it.
            Method method = clazz.getDeclaredMethod("get", String.class);
            String sysProperty = (String) method.invoke(clazz, key);
            if (!TextUtils.isEmpty(sysProperty)) {
                return sysProperty;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean checkHarmonyOs() {
        if (harmonyChecked) {
            return isHarmonyOs;
        } else {
            harmonyChecked = true;
        }
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = cls.getMethod("getOsBrand");
            Object invoke = getOsBrand.invoke(cls);
            // The brand is compared case-insensitively. A missing class or method, or a null
            // result, lands in the catch and counts as false.
            isHarmonyOs = "Harmony".equalsIgnoreCase(invoke.toString());
            return isHarmonyOs;
        } catch (Throwable e) {
            isHarmonyOs = false;
            return isHarmonyOs;
        }
    }

    public static boolean isHmosVersionAtLeast4() {
        if (versionChecked) {
            return isVersionAtLeast4;
        }

        versionChecked = true;
        try {
            String hmosVersion = getHmosVersion();
            if (hmosVersion != null && hmosVersion.length() > 0) {
                int dotIndex = hmosVersion.indexOf(".");
                if (dotIndex >= 0) {
                    // Only the text before the first dot is parsed. For example, "4.0.0" gives 4
                    // and true, and "3.1" gives 3 and false. A version with no dot or a
                    // non-numeric prefix leaves the cached value false.
                    int parseInt = Integer.parseInt(hmosVersion.substring(0, dotIndex));
                    isVersionAtLeast4 = parseInt >= 4;
                    return isVersionAtLeast4;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVersionAtLeast4;
    }
}
