/*
 * An empty final holder class with no members.
 */
package com.obratec.ting.android.host;

public final class ColorRes2 {
}
