/*
 * An empty final class with no fields or methods.
 */
package com.obratec.ting.android.live.common.lib.entity;

public final class LiveEntityUtils {
}
