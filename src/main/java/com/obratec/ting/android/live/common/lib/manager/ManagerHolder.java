/*
 * Declares an empty final class with no fields or methods.
 */
package com.obratec.ting.android.live.common.lib.manager;

public final class ManagerHolder {
}
