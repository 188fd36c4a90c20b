/*
 * Declares the final class PushUtil, which has no members.
 */
package com.obratec.ting.android.host.manager.apppush;

public final class PushUtil {
}
