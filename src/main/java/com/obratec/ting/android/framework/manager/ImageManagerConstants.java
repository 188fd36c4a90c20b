/*
 * Declares an empty final class with no members.
 */
package com.obratec.ting.android.framework.manager;

public final class ImageManagerConstants {
}
