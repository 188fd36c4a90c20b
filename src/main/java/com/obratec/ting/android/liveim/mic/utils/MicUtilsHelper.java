/*
 * An empty final class that declares no fields or methods.
 */
package com.obratec.ting.android.liveim.mic.utils;

public final class MicUtilsHelper {
}
