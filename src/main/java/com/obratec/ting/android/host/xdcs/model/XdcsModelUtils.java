/*
 * A final class that declares no members, so it cannot be subclassed.
 */
package com.obratec.ting.android.host.xdcs.model;

public final class XdcsModelUtils {
}
