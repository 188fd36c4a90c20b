/*
 * IdleHorizontalScrollView subclass that adds only an item width and a showCorner flag. Its three
 * constructors pass straight to the parent.
 */
package com.obratec.ting.android.host.manager.share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;

public class ShareView extends IdleHorizontalScrollView {

    /**
     * Computed once per instance as the main activity's screen width divided by 5.3, then
     * truncated: 1080 px gives 203.
     */
    private int itemWidth = (int) (DensityUtils.getScreenWidth(BaseApplication.getMainActivity()) / 5.3f);
    private boolean showCorner;

    public void setShowCorner(boolean showCorner) {
        this.showCorner = showCorner;
    }

    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
