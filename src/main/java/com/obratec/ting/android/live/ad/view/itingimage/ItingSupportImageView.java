/*
 * Extends the rounded image view with two loaders that hand the image request to the shared
 * ImageManager for this view's context.
 */
package com.obratec.ting.android.live.ad.view.itingimage;

import android.content.Context;
import android.util.AttributeSet;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;

/**
 * 效果同 {@link RoundImageView}，并提供通过 {@link ImageManager} 加载图片的方法
 */
public class ItingSupportImageView extends RoundImageView {

    public ItingSupportImageView(Context context) {
        super(context);
    }

    public ItingSupportImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Uses the default display path, with defaultImage as the placeholder and no completion
     * callback.
     */
    public void loadImage(String uri, int defaultImage) {
        ImageManager.getInstance(getContext()).displayImageDefault(this, uri, defaultImage);
    }

    public void loadImageWithListener(
            final String uri,
            final int defaultImage,
            final ImageManager.DisplayListener displayListener) {
        // Fits the image to the view and reports completion through displayListener. ImageH5View
        // relies on this callback to run its visible listener.
        ImageManager.getInstance(getContext()).displayImageFitView(this, uri, defaultImage, displayListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
