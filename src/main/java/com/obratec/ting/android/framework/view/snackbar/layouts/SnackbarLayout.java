/*
 * A LinearLayout that lowers the size carried in each incoming measure spec to a configurable
 * maximum before normal LinearLayout measuring runs. Each setter stores a new limit and requests a
 * layout so that the limit takes effect.
 */
package com.obratec.ting.android.framework.view.snackbar.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * LinearLayout whose measured size is capped at a maximum width and height.
 */
public class SnackbarLayout extends LinearLayout {

	/**
	 * Integer.MAX_VALUE means no cap, because no spec size can exceed it.
	 */
	private int maxWidth = Integer.MAX_VALUE;
	private int maxHeight = Integer.MAX_VALUE;

	public SnackbarLayout(@NonNull Context context) {
		super(context);
	}

	public SnackbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SnackbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// Only the size is replaced and the mode is kept. A spec of EXACTLY 1080 with maxWidth 600
		// becomes EXACTLY 600, and a spec already at or under the cap passes through unchanged.
		if (maxWidth < measuredWidth) {
			int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
		}
		final int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		if (maxHeight < measuredHeight) {
			int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * A layout request is needed because the limit is read only in onMeasure.
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		requestLayout();
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
		requestLayout();
	}
}
