/*
 * Implements DisplaySizeImpl by passing each call straight to the Display method of the same name.
 */
package com.obratec.ting.android.framework.view.snackbar;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.view.Display;

@TargetApi(17)
class DisplaySizeImplApi17 extends DisplaySizeHelper.DisplaySizeImpl {
	@Override
	void getRealSize(Display display, Point outSize) {
		display.getRealSize(outSize);
	}

	@Override
	void getSize(Display display, Point outSize) {
		display.getSize(outSize);
	}

}
