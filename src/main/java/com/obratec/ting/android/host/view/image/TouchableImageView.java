package com.obratec.ting.android.host.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that answers a touch: while pressed it is drawn dimmed, unless its image type
 * is 0 (no touch feedback).
 */
public class TouchableImageView extends ImageView {
    private static final float PRESSED_ALPHA = 0.5f;

    private int imageType;

    public TouchableImageView(Context context) {
        super(context);
    }

    public TouchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(imageType != 0 && isPressed() ? PRESSED_ALPHA : 1f);
    }
}
