/*
 * An empty final class with no fields or methods.
 */
package com.obratec.ting.android.calravio.view.dialog;

public final class DialogPlaceholderAlt {
}
