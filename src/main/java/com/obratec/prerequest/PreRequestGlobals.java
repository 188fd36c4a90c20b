/*
 * Holds a global enabled flag, false by default, and a log tag.
 */
package com.obratec.prerequest;

public class PreRequestGlobals {
    public static boolean enabled = false;

    public static String logTag;
}
