/*
 * Detects the HarmonyOS brand and platform version through reflection, caching each answer in
 * static flags so every lookup runs at most once. isHmosVersionAtLeast3 builds on getHmosVersion,
 * which reads a system property through getSystemProperty.
 */
package player.debug;

import android.text.TextUtils;
import android.util.Log;

public class HarmonyOsDetector {

    private static boolean isHarmony = false, versionOk = false, hmosChecked = false;
    private static boolean harmonyChecked = false, versionChecked = false;
    private static String hmosVersion = "";

    public static String getHmosVersion() {
        if (hmosChecked) {
            return hmosVersion;
        }
        // The checked flag is set before the lookup, so an empty or failed result is cached too
        // and later calls do not retry.
        hmosChecked = true;
        hmosVersion = getSystemProperty("hw_sc.build.platform.version", "");
        Log.i("audioapp", "hmos version: " + hmosVersion);
        return hmosVersion;
    }


    private static String getSystemProperty(String key, String def) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure or
            // an empty value yields def.
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            String value = (String) SystemProperties.getDeclaredMethod("get", String.class).invoke(SystemProperties, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return def;
    }

    public static boolean isHarmonyOs() {
        if (harmonyChecked) {
            return isHarmony;
        }
        harmonyChecked = true;
        try {
            Class BuildEx = Class.forName("com.huawei.system.BuildEx");
            // The brand is compared case-insensitively; if the class or method is missing the
            // exception is swallowed and false returned, and since harmonyChecked is already set,
            // later calls also return false.
            isHarmony =  BuildEx.getMethod("getOsBrand").invoke(BuildEx).toString()
                    .equalsIgnoreCase("Harmony");
            return isHarmony;
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isHmosVersionAtLeast3() {
        if (versionChecked) {
            return versionOk;
        }
        versionChecked = true;

        try {
            String hmosVersion = getHmosVersion();
            if (hmosVersion != null && hmosVersion.length() > 0) {
                int index = hmosVersion.indexOf(".");
                if (index >= 0) {
                    // Only the part before the first dot is parsed: 3.0.0 gives 3 and true, 2.1
                    // gives false, a version with no dot leaves versionOk false, and a non-numeric
                    // prefix throws and also ends false.
                    int mainVer = Integer.parseInt(hmosVersion.substring(0, index));
                    if (mainVer >= 3) {
                        versionOk = true;
                        return true;
                    }
                    else {
                        versionOk = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionOk;
    }



}
