/*
 * Declares an empty final class with no fields or methods.
 */
package com.obratec.ting.android.calravio.adapter;

public final class PlaceholderAdapterTwo {
}
