/*
 * Final class that declares no members at all.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

public final class PanelHelper {
}
