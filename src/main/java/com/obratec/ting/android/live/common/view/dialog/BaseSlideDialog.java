/*
 * Dialog that places the subclass content inside a VerticalSlideRelativeLayout and closes itself
 * when that layout calls onSlideClose. initViews runs from the base onCreate. It finds the slide
 * layout in a fixed base layout, sets a 40dp intercept height, registers this dialog as the slide
 * listener, applies any stored background and adds the createContentView result. onSlideClose
 * resets the scroll, hides the decor view and dismisses the dialog; onStart shows the decor view
 * again before the base onStart runs. setScrollView links a ListView, OnEdgeListenerScrollView or
 * RecyclerView to the slide layout.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.view.OnEdgeListenerScrollView;
import com.obratec.ting.android.host.view.layout.VerticalSlideRelativeLayout;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;
import app.chat.message.ListScrollListener;
import app.chat.message.RecyclerScrollListener;
import app.config3.SchemeConfig;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

public abstract class BaseSlideDialog extends BaseLiveDialog implements VerticalSlideRelativeLayout.OnSlideListener {

    protected VerticalSlideRelativeLayout slideLayout;

    private Drawable background;

    private int backgroundRes;

    public BaseSlideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_dialog_vertical_slide_base;
    }

    /**
     * An override must call super, because slideLayout is only assigned here.
     */
    @CallSuper
    @Override
    protected void initViews() {
        slideLayout = findViewById(ViewIds.live_vertical_slide);
        // Called after slideLayout is assigned; earlier calls to setTopHeight are dropped because
        // slideLayout is still null.
        setTopHeight(DensityUtils.dp2px(getContext(), 40.0F));
        slideLayout.setSlideListen(this);
        // If both fields are set, background is applied last and replaces the resource background.
        if (backgroundRes > 0) {
            slideLayout.setBackgroundResource(backgroundRes);
        }
        if (background != null) {
            slideLayout.setBackground(background);
        }
        View contentView = createContentView();
        slideLayout.addView(contentView);

    }

    @Override
    protected void onStart() {
        // The decor view is hidden in onSlideClose, so it has to be made visible again on each
        // restart before loading begins.
        ViewUtils.showViews(getDecorView2());
        super.onStart();
    }

    @Override
    public void onSlideClose() {
        if (slideLayout != null) {
            // Resets the drag offset so the next show starts with the content in its normal
            // position.
            slideLayout.setScrollY(0);
        }

        ViewUtils.hideViews(getDecorView2());
        // The isShowing check avoids dismissing a dialog that is already gone.
        if (isShowing()) dismiss();
    }

    /**
     * <pre>
     * 返回这个dialog的 decorView.
     * </pre>
     *
     * @return 当前 dialog 的decor view
     */
    private View getDecorView2() {
        return getWindow() != null ? getWindow().getDecorView() : null;
    }

    /**
     * <pre>
     * 对于 {@link VerticalSlideRelativeLayout} 绑定滚动控件
     * <p>
     * {@link ListView}  {@link OnEdgeListenerScrollView}  {@link RecyclerView}.
     * </pre>
     *
     * @param scrollerView 滚动视图
     */
    public void setScrollView(View scrollerView) {
        bindScrollListener(scrollerView);
    }

    public void setTopHeight(int topHeight) {
        // A negative height throws only in debug mode; otherwise it is passed on to the layout
        // unchanged.
        if (topHeight < 0 && SchemeConfig.debugMode) {
            throw new IllegalArgumentException("topHeight 不能小于 0!");
        }

        // Before initViews the value is discarded, because slideLayout is still null.
        if (slideLayout != null) {
            slideLayout.setInterceptHeight(topHeight);
        }
    }

    private void bindScrollListener(View scrollerView) {
        if (scrollerView == null) {
            Logger.e(new NullPointerException("scrollerView must be nonnull"));
            return;
        }

        // The slide layout becomes the callback for each of the three scroller types; any other
        // view type is ignored without a log.
        if (scrollerView instanceof ListView) {
            ListView listView = ((ListView) scrollerView);
            ListScrollListener listener = new ListScrollListener(listView);
            listView.setOnScrollListener(listener);
            listener.setCallback(slideLayout);
        } else if (scrollerView instanceof OnEdgeListenerScrollView) {
            ((OnEdgeListenerScrollView) scrollerView).setOnEdgeListener(slideLayout);
        } else if (scrollerView instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) scrollerView);
            RecyclerScrollListener listener = new RecyclerScrollListener(recyclerView);
            recyclerView.addOnScrollListener(listener);
            listener.setCallback(slideLayout);
        }
    }

    protected abstract View createContentView();
}
