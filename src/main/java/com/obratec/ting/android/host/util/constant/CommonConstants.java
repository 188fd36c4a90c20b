/*
 * Shared static flags and key strings. testEnabled and debugEnabled are mutable, and AppConfig2
 * reads them when choosing initial values and the debug push environment.
 */
package com.obratec.ting.android.host.util.constant;

import app.config3.ConfigDefaults;

@SuppressWarnings("ALL")
public class CommonConstants extends ConfigDefaults {
    public static boolean testEnabled = false;
    public static boolean debugEnabled = false;

    public static String exitAppKey = "exit_app";

    public static String classNameKey = "fra_className";
    public static String bundleKey = "fra_bundle";

    public static class ModeFlags {
        public static int firstMode;
        public static int secondMode;
    }
}
