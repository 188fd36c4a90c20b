package com.obratec.ting.android.host;

/**
 * Holds no fields; string ids are kept elsewhere.
 */
public final class StringRes2 {
}
