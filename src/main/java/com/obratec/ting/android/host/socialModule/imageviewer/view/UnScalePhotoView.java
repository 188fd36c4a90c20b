/*
 * A plain AppCompatImageView exposed as a ScalableView that does not zoom: its scale reads as 1,
 * its medium and maximum scales as 0, and each zoom setter does nothing.
 * ImageItemView.setPhotoViewParams recognises this type and skips its long-image scaling.
 */
package com.obratec.ting.android.host.socialModule.imageviewer.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import photoview.ScalableView;

public class UnScalePhotoView extends AppCompatImageView implements ScalableView {
    public UnScalePhotoView(Context context) {
        super(context);
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public float getMediumScale() {
        return 0;
    }

    @Override
    public void setMaximumScale(float scale) {
        //UnScalePhotoView 不需要实现最大值设置
    }

    public float getMaximumScale() {
        return 0;
    }
    @Override
    public void setMediumScale(float scale) {
        //UnScalePhotoView 不需要实现中间值设置
    }

    public void setMinimumScale(float scale) {
        //UnScalePhotoView 不需要实现最小值值设置
    }

    @Override
    public void setNeedToFitScreen(boolean fitScreen) {
        //UnScalePhotoView 不需要实现长图恢复或放大居中模式
    }

    public void setZoomable(boolean zoomable) {
        //UnScalePhotoView 不需要实现 Zoomable
    }

    @Override
    public ImageView getView() {
        // The view itself is the ImageView that callers add to their layout and load into.
        return this;
    }
}
