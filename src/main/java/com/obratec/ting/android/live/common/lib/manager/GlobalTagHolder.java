/*
 * Holds one static, mutable string tag shared across the process.
 */
package com.obratec.ting.android.live.common.lib.manager;

public class GlobalTagHolder {
    public static String tag;

    public static void setTag(String tag) {
        GlobalTagHolder.tag = tag;
    }
}
