/*
 * Holds a static enable flag; setEnabled also copies it into Logger2's logcat switch.
 */
package com.obratec.ting.android.hybridview;

public class LogSwitch {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        LogSwitch.enabled = enabled;
        Logger2.logcatEnabled = enabled;
    }
}
