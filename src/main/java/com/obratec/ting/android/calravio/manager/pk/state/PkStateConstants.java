/*
 * Declares an empty final class with no fields or methods.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

public final class PkStateConstants {
}
