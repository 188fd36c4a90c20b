/*
 * Detects the device's vendor ROM from system properties and the build brand. System properties
 * are read through reflection on the hidden android.os.SystemProperties.get(name, default), and a
 * ROM counts as present when its marker property is non-empty. Most checks store the answer in a
 * static boolean paired with a checked flag, so the lookup runs once per process.
 */
package com.obratec.ting.android.framework.manager;

import android.os.Build;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Method;

public class RomDetector {

    private static boolean miuiChecked = false;
    private static boolean isMiui = false;
    private static boolean oppoChecked = false;
    private static boolean isOppo = false;
    private static boolean vivoChecked = false;
    private static boolean isVivo = false;
    private static boolean emuiChecked = false;
    private static boolean isEmui = false;
    private static boolean flymeChecked = false;
    private static boolean isFlyme = false;
    private static boolean onePlusChecked = false;
    private static boolean isOnePlus = false;
    private static boolean oppoRomChecked = false;
    private static boolean isOppoRom = false;


    /**
     * Returns defaultValue after logging when the class or method cannot be found or the call
     * throws; callers pass an empty default, so a failure reads as not detected.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(null, propName, defaultValue));
        } catch (Exception e) {
            Logger.e(e);
        }
        return value;
    }

    /**
     * ro.build.display.id is matched case-insensitively against flyme, so a value such as Flyme OS
     * sets the flag, while an empty or missing value clears it.
     */
    public static boolean isFlyme() {
        if (flymeChecked) {
            return isFlyme;
        }
        String name = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(name)) {
            isFlyme = false;
        } else if (name.contains("Flyme") || name.toLowerCase().contains("flyme")) {
            isFlyme = true;
        } else {
            isFlyme = false;
        }
        flymeChecked = true;
        return isFlyme;
    }


    /**
     * Only the presence of ro.build.version.emui matters; its value is not parsed.
     */
    public static boolean isEmui() {
        if (emuiChecked) {
            return isEmui;
        }
        String name = getSystemProperty("ro.build.version.emui", "");
        if (TextUtils.isEmpty(name)) {
            isEmui = false;
        } else {
            isEmui = true;
        }
        emuiChecked = true;

        return isEmui;
    }

    /**
     * Tries ro.miui.ui.version.code, then ro.miui.ui.version.name, then ro.miui.internal.storage,
     * and stops at the first non-empty one; any of the three marks the device as MIUI.
     */
    public static boolean isMiui() {
        if (miuiChecked) {
            return isMiui;
        }
        try {
            String name = getSystemProperty("ro.miui.ui.version.code", "");
            if (!TextUtils.isEmpty(name)) {
                isMiui = true;
            } else {
                name = getSystemProperty("ro.miui.ui.version.name", "");
                if (!TextUtils.isEmpty(name)) {
                    isMiui = true;
                } else {
                    name = getSystemProperty("ro.miui.internal.storage", "");
                    isMiui = !TextUtils.isEmpty(name);
                }
            }
        } catch (Exception e) {
            isMiui = false;
        }

        return isMiui;
    }

    /**
     * Compares Build.BRAND ignoring case, so ONEPLUS or OnePlus both match; an empty brand leaves
     * the result false but still marks it as checked.
     */
    public static boolean isOnePlus() {
        if (onePlusChecked) {
            return isOnePlus;
        }
        String name = Build.BRAND;
        if (!TextUtils.isEmpty(name)) {
            isOnePlus = name.equalsIgnoreCase("onePlus");
        }
        onePlusChecked = true;
        return isOnePlus;
    }

    /**
     * Brand-based like isOnePlus, whereas isOppoRom looks for the ro.build.version.opporom
     * property instead.
     */
    public static boolean isOppo() {
        if (oppoChecked) {
            return isOppo;
        }
        String name = Build.BRAND;
        if (!TextUtils.isEmpty(name)) {
            isOppo = name.equalsIgnoreCase("OPPO");
        }
        oppoChecked = true;
        return isOppo;
    }

    public static boolean isOppoRom() {
        if (oppoRomChecked) {
            return isOppoRom;
        }
        String name = getSystemProperty("ro.build.version.opporom", "");
        if (TextUtils.isEmpty(name)) {
            isOppoRom = false;
        } else {
            isOppoRom = true;
        }
        oppoRomChecked = true;
        return isOppoRom;
    }

    /**
     * Keyed on ro.vivo.os.version being present.
     */
    public static boolean isVivo() {
        if (vivoChecked) {
            return isVivo;
        }
        String name = getSystemProperty("ro.vivo.os.version", "");
        if (TextUtils.isEmpty(name)) {
            isVivo = false;
        } else {
            isVivo = true;
        }
        vivoChecked = true;
        return isVivo;
    }
}
