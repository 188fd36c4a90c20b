// Stand-in for the Umeng analytics SDK configuration class (com.umeng.commonsdk.UMConfigure),
// which no public registry serves. Only the members the app calls; nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void enableImeiCollection(boolean enabled) {
    }

    public static void enableImsiCollection(boolean enabled) {
    }

    public static void enableIccidCollection(boolean enabled) {
    }

    public static void enableWiFiMacCollection(boolean enabled) {
    }

    /** The SDK's device id; none exists before init, and this stand-in never makes one. */
    public static String getUMIDString(Context context) {
        return null;
    }
}
