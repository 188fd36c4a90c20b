/*
 * Declares a final class with no members, state or behaviour.
 */
package com.obratec.ting.android.host.view.list;

public final class ViewUtils {
}
