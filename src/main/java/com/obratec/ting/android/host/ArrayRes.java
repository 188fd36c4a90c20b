/*
 * Holds integer resource identifiers for two arrays as public, non-final static fields.
 */
package com.obratec.ting.android.host;

public final class ArrayRes {
    public static int emotion_icons = 2130903040;
    public static int emotion_names = 2130903041;
}
