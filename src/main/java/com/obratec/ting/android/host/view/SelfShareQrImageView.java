/*
 * An ImageView that forces FIT_XY scaling from every constructor, so the image always stretches to
 * fill the view's bounds exactly, whatever its aspect ratio.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class SelfShareQrImageView extends ImageView{
    public SelfShareQrImageView(Context context) {
        super(context);
        initView();
    }

    public SelfShareQrImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelfShareQrImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setScaleType(ScaleType.FIT_XY);
    }
}
