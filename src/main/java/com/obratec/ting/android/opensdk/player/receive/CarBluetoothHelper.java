/*
 * Declares an empty final class with no members; nothing in it runs.
 */
package com.obratec.ting.android.opensdk.player.receive;

public final class CarBluetoothHelper {
}
