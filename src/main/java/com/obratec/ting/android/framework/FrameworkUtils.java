/*
 * Declares an empty final class with no fields or methods.
 */
package com.obratec.ting.android.framework;

public final class FrameworkUtils {
}
