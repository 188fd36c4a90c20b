package com.obratec.ting.android.host.util.common;

/**
 * The telephony identifiers read once through BinderHookHandler. "un_init" marks a value not read
 * yet (BinderHookHandler.resetCache puts it back).
 */
public class TelephonyIdCache {
    public static String deviceId = "un_init";
    public static String imei = "un_init";
    public static String subscriberId = "un_init";
}
