/*
 * isAbTestEnabled is true in debug mode while the shared liveFragment is valid, or whenever
 * ListScrollState reports idle.
 */
package com.obratec.ting.android.live.common.lib.utils;

import app.config3.SchemeConfig;
import scroll.ListScrollState;

public class LiveUtils {

	public static Validatable liveFragment;

	public static boolean isAbTestEnabled() {
		if (SchemeConfig.debugMode) {
			if (liveFragment != null && liveFragment.isValid()) {
				return true;
			}
		}
		if (ListScrollState.isIdle()) {
			return true;
		}
		return false;
	}

}
