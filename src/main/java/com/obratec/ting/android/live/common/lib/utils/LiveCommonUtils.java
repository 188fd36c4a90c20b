package com.obratec.ting.android.live.common.lib.utils;

/**
 * Static holder only; it has no members.
 */
public final class LiveCommonUtils {
}
