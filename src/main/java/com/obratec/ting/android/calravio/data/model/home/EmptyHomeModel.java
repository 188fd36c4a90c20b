/*
 * Final class with no members, so instances carry no data.
 */
package com.obratec.ting.android.calravio.data.model.home;

public final class EmptyHomeModel {
}
