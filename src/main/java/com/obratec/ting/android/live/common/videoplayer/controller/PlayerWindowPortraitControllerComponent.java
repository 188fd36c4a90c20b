/*
 * Provides a minimal windowed portrait controller. It inflates its own layout through the base
 * component, hides the loading layout once the base views are set up, and serves itself as the
 * layout root.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.live.common.R;

public class PlayerWindowPortraitControllerComponent extends BaseControllerComponent implements PlayerControllerView, View.OnClickListener {
    /**
     * The chained constructors all end in the three-argument base constructor, passing null
     * attributes and style 0 when they are omitted.
     */
    public PlayerWindowPortraitControllerComponent(Context context) {
        this(context, null);
    }

    public PlayerWindowPortraitControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerWindowPortraitControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_window;
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        loadingLayout.setVisibility(GONE);
    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }
}
