/*
 * Declares a final class with no members, fields or methods at all.
 */
package com.obratec.ting.android.host.util.common;

public final class CommonConstants {
}
