/*
 * Holds no constants; the class has only a public no-argument constructor.
 */
package com.obratec.ting.android.host.view;

public final class ViewConstants {

	public ViewConstants() {
	}

}
