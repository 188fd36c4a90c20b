/*
 * Declares an empty final class with no members of its own.
 */
package com.obratec.ting.android.live.common.lib.utils;

public final class UnusedUtils {
}
