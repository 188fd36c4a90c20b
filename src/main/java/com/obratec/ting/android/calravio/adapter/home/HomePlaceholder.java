/*
 * Declares an empty final class that has no declared members or behavior.
 */
package com.obratec.ting.android.calravio.adapter.home;

public final class HomePlaceholder {
}
