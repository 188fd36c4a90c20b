/*
 * Empty final class that holds no constants and cannot be subclassed.
 */
package com.obratec.ting.android.live.hall.data;

public final class EntDataConstants {
}
