/*
 * Stacks two centered ImageViews and cross-fades between them from a percentage.
 * setCrossFadePercentage clamps fadePercent to 0..100 and derives the alphas: the upper layer gets
 * fadePercent/100 of 255, and the lower layer and its optional background get the rest. Drawables
 * come from XML attributes resolved by name through StyleableUtils, or from the setters. Each
 * drawable is mutated so alpha changes stay on this view's copy.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class CrossFadeIcon extends FrameLayout {
	protected Drawable lowLayerIcon;
	protected Drawable highLayerIcon;
	protected Drawable lowLayerBackground;
	protected ImageView lowLayerView;
	protected ImageView highLayerView;
	/**
	 * Kept within 0 to 100 when set through setCrossFadePercentage; setmFadePercent stores the
	 * value as given.
	 */
	protected int fadePercent = 0;

	public CrossFadeIcon(Context context) {
		super(context);
		init(context, null);
	}

	public CrossFadeIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CrossFadeIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Adding the low layer first puts the high layer on top, since FrameLayout draws its children
	 * in order.
	 */
	private void init(Context context, AttributeSet attrs) {
		lowLayerView = new ImageView(context);
		lowLayerView.setScaleType(ScaleType.CENTER_INSIDE);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		lowLayerView.setLayoutParams(lp);
		addView(lowLayerView);

		highLayerView = new ImageView(context);
		highLayerView.setScaleType(ScaleType.CENTER_INSIDE);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		highLayerView.setLayoutParams(lp);
		addView(highLayerView);
		highLayerView.setVisibility(View.GONE);

		// Attributes are read only outside the layout editor; -1 from getResourceId marks an
		// attribute that was not set.
		if (attrs != null && !isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					StyleableUtils.getStyleableArray(getContext(), "CrossFadeIcon"));
			int lowLayer = a
					.getResourceId(StyleableUtils.getStyleableId(getContext(), "CrossFadeIcon_lowLayerIcon"), -1);
			int highLayer = a
					.getResourceId(StyleableUtils.getStyleableId(getContext(),"CrossFadeIcon_highLayerIcon"), -1);

			int lowLayerBg = a
					.getResourceId(StyleableUtils.getStyleableId(getContext(),"CrossFadeIcon_lowLayerBackground"), -1);

			if (lowLayer != -1) {
				Drawable drawable = context.getResources().getDrawable(lowLayer);
				lowLayerIcon = drawable.mutate();
				lowLayerIcon.setAlpha(255);
				lowLayerView.setImageDrawable(lowLayerIcon);
			}
			if (highLayer != -1) {
				Drawable drawable = context.getResources()
						.getDrawable(highLayer);
				highLayerIcon = drawable.mutate();
				// The high icon starts fully transparent, and this call also makes the high view
				// visible.
				setHighLayerAlpha(0);
				highLayerView.setImageDrawable(highLayerIcon);
			}
			if (lowLayerBg != -1) {
				Drawable drawable = context.getResources().getDrawable(
						lowLayerBg);
				lowLayerBackground = drawable.mutate();
				lowLayerBackground.setAlpha(255);
				lowLayerView.setBackgroundDrawable(lowLayerBackground);
			}
			a.recycle();
		}
	}

	private void updateHighLayerAlpha() {
		this.setHighLayerAlpha(this.getHighLayerAlpha());
	}

	private int getHighLayerAlpha() {
		// For example, fadePercent 40 gives (int)(0.4 * 255) = 102; the clamp keeps values stored
		// through setmFadePercent inside 0..255.
		int alpha = (int) (fadePercent / 100f * 255f);
		return Math.max(0, Math.min(alpha, 255));
	}

	/**
	 * Requires highLayerIcon to be set; every call shows the high view, even at alpha 0.
	 */
	protected void setHighLayerAlpha(int alpha) {
		highLayerView.setVisibility(View.VISIBLE);
		highLayerIcon.setAlpha(alpha);
		highLayerView.setImageDrawable(highLayerIcon);
		highLayerView.invalidate();
		lowLayerView.invalidate();
	}

	protected int getLowLayerAlpha() {
		return 255 - getHighLayerAlpha();
	}

	public void setCrossFadePercentage(int percent) {
		this.fadePercent = Math.max(0, Math.min(percent, 100));

		// Continuing the example, percent 40 gives a low alpha of 153, and the high layer then
		// gets 255 - 153 = 102.
		int alpha = getLowLayerAlpha();

		if (lowLayerIcon != null) {
			lowLayerIcon.setAlpha(alpha);
			lowLayerView.setImageDrawable(lowLayerIcon);
			lowLayerView.invalidate();
		}

		if(lowLayerBackground != null){
			lowLayerBackground.setAlpha(alpha);
			lowLayerView.setBackgroundDrawable(lowLayerBackground);
		}
		
		if (highLayerIcon != null) {
			setHighLayerAlpha(255 - alpha);
		}
	}

	/**
	 * Applies the current fadePercent to the new icon right away.
	 */
	public void setHighLayerIconResId(int resId) {
		highLayerIcon = getContext().getResources().getDrawable(resId).mutate();
		updateHighLayerAlpha();
	}

	/**
	 * The background starts fully opaque regardless of fadePercent, until the next
	 * setCrossFadePercentage call.
	 */
	public void setLowLayerIconBackground(int resId) {
		lowLayerBackground = getContext().getResources().getDrawable(resId)
				.mutate();
		lowLayerBackground.setAlpha(255);
		lowLayerView.setBackgroundDrawable(lowLayerBackground);
	}

	public void setLowLayerIconResId(int resId) {
		lowLayerIcon = getContext().getResources().getDrawable(resId).mutate();
		lowLayerIcon.setAlpha(this.getLowLayerAlpha());
		lowLayerView.setImageDrawable(lowLayerIcon);
		lowLayerView.invalidate();
	}
	/**
	 * Does not redraw; the value takes effect when setHighLayerIconResId or setLowLayerIconResId
	 * next reads it.
	 */
	public void setmFadePercent(int mFadePercent) {
		this.fadePercent = mFadePercent;
	}
}
