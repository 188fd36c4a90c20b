/*
 * Final class with no members, holding no state or behavior.
 */
package com.obratec.ting.android.liveimbase.mic.utils;

public final class MicUtilsMarker {
}
