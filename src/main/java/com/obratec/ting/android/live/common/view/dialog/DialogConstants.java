/*
 * Declares an empty final class with no members.
 */
package com.obratec.ting.android.live.common.view.dialog;

public final class DialogConstants {

}
