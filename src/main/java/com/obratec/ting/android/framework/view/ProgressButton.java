/*
 * An image button whose drawable is made fully transparent and marked invisible during
 * construction; every constructor chains into the three-argument one.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ProgressButton extends ImageButton{
	private Drawable buttonDrawable;

	public ProgressButton(Context context) {
		this(context, null);
	}

	public ProgressButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// getDrawable returns null when no image is set, so the button needs a drawable source for
		// the lines below to run.
		buttonDrawable = getDrawable();
		buttonDrawable.setAlpha(0);
		buttonDrawable.setVisible(false, true);
	}
}
