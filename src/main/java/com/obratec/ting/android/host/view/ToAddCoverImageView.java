/*
 * A rounded image view that turns 48, 58 and 32 dp into pixel sizes at construction and lets
 * callers force the view to a square of a given pixel size.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obratec.ting.android.framework.view.image.RoundImageView;

import app.stats2.DensityUtils;

public class ToAddCoverImageView extends RoundImageView {
    private int defaultSize;
    private int largeSize;
    private int smallSize;
    private Context context;

    public ToAddCoverImageView(Context context) {
        super(context);
        initDimens(context);
    }

    public ToAddCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public ToAddCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

    /**
     * Every constructor calls this, so the three sizes always match the current display density;
     * at density 2.0, for example, 48 dp comes to about 96 px.
     */
    private void initDimens(Context context) {
        this.context = context;
        defaultSize = DensityUtils.dp2px(this.context, 48.0f);
        largeSize =DensityUtils.dp2px(this.context, 58.0f);
        smallSize = DensityUtils.dp2px(this.context, 32.0f);
    }

    /**
     * The size is in pixels. getLayoutParams() is null until the view has a parent or has been
     * given params, so calling this earlier throws NullPointerException.
     */
    public void setSize(int size) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        setLayoutParams(layoutParams);
    }
}
