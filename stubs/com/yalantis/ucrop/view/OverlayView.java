/*
 * Draws nothing and ignores every look setter. On each layout the crop rectangle is reset to the
 * view's own size, whereas uCrop fits it to the target aspect ratio.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for uCrop's crop frame overlay: the frame is the whole view; the look setters are kept. */
public class OverlayView extends View {

    private final RectF cropViewRect = new RectF();

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cropViewRect.set(0, 0, getWidth(), getHeight());
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
    }

    public void setDimmedColor(int color) {
    }

    public void setCircleDimmedLayer(boolean circle) {
    }

    public void setShowCropFrame(boolean show) {
    }

    public void setCropFrameColor(int color) {
    }

    public void setCropFrameStrokeWidth(int width) {
    }

    public void setShowCropGrid(boolean show) {
    }

    public void setCropGridRowCount(int count) {
    }

    public void setCropGridColumnCount(int count) {
    }

    public void setCropGridColor(int color) {
    }

    public void setCropGridStrokeWidth(int width) {
    }
}
