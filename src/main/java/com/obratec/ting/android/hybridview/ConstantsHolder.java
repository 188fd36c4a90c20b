/*
 * A final class that declares no fields or methods.
 */
package com.obratec.ting.android.hybridview;

public final class ConstantsHolder {
}
