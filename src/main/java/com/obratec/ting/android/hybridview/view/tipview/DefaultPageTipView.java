/*
 * Hosts a page's tip states in a FrameLayout that starts hidden, switching among a loading
 * indicator, an error view and a ComponentTipView. Each child is created by its ensure method the
 * first time its state is shown, and hideOthers then hides every other visible child so one state
 * shows at a time. Each show method makes this view visible and records a code in status. The
 * error view's type is fixed when it is first created, based on a stored flag and on whether that
 * first error code is -2.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obratec.ting.android.hybridview.ColorResources;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.view.LoadingIndicator;
import com.obratec.ting.android.hybridview.view.LottieLoadingView;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

import app.calrelix.HybridLogger;

import pagetip.ErrorTipView;
import pagetip.PageTipView;
import pagetip.TipViewListener;

import app.storage2.MmkvUtil;

import hybridutil.DisplayUtil;

public class DefaultPageTipView extends FrameLayout implements PageTipView {
    private static final String TAG = DefaultPageTipView.class.getSimpleName();
    private boolean darkMode;
    private ErrorTipView errorView;
    private LoadingIndicator loadingView;
    private ComponentTipView compTipView;
    /**
     * Last state shown: 0 at creation, 200 loading, 400 error, 500 progress, 600 action button,
     * 700 component loading, and 300 after hide.
     */
    private int status;

    public DefaultPageTipView(Context context) {
        this(context, false);
    }

    public DefaultPageTipView(Context context, boolean dark) {
        super(context);
        darkMode = dark;
        // Picked once here; setDarkMode later affects only children created after it, not this
        // background.
        setBackgroundResource(darkMode ? ColorResources.component_background_dark : ColorResources.component_background);
        status = 0;
        this.setVisibility(GONE);
    }

    /**
     * A null target returns without hiding anything. Only children that are currently VISIBLE
     * become GONE, and the target's own visibility is left to its show call.
     */
    private void hideOthers(View notHide) {
        if (notHide == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != notHide && v.getVisibility() == VISIBLE) {
                v.setVisibility(GONE);
            }
        }
    }

    /**
     * Adds the component tip view once, centered with an 18dp top margin.
     */
    private void ensureCompTipView() {
        if (compTipView == null) {
            compTipView = new ComponentTipView(this.getContext(), darkMode);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DisplayUtil.dp2px(getContext(), 18), 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            addView(compTipView, layoutParams);
        }
    }

    /**
     * Does anything only while no error view exists, so the first call picks the type for the life
     * of this view. The flag being on, or a non-network error, gives DefaultTipErrorView;
     * otherwise the detail view is used. For example, a first error of -2 with the flag off gives
     * the detail view, and a later error 500 still uses it.
     */
    private void ensureErrorView(boolean isNetError) {
        if (errorView == null) {
            if (useDetailErrorView() || !isNetError) {
                errorView = new DefaultTipErrorView(this.getContext(), darkMode);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                addView(errorView.getView(), layoutParams);
                return;
            }

            errorView = new DefaultTipDetailErrorView(this.getContext(), darkMode);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Uses the screen height. On a 2000px screen the detail view sits 400px down and is
            // centered horizontally; a height that is not positive falls back to plain centering.
            int screeW = BaseDeviceUtil.getScreenHeight(getContext());
            if (screeW > 0) {
                layoutParams.topMargin = (int) (screeW * 0.2);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.CENTER;
            }
            addView(errorView.getView(), layoutParams);
        }
    }

    private void ensureLoadingView() {
        if (loadingView == null) {
            loadingView = new LottieLoadingView(this.getContext(), darkMode);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(loadingView.getView(), layoutParams);
        }
    }

    /**
     * Reads the key from the default MMKV store and gets false when it is unset.
     */
    private boolean useDetailErrorView() {
        return MmkvUtil.getDefaultStore().getBoolean("key_use_tip_error_webview_view", false);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setTipViewListener(TipViewListener tipViewListener) {

    }

    @Override
    public void showLoading() {
        ensureLoadingView();
        hideOthers(loadingView.getView());
        loadingView.show();
        status = 200;
        this.setVisibility(VISIBLE);
    }

    @Override
    public void showError(final int errorCode, String errorMsg, View.OnClickListener okListener, View.OnClickListener backListener) {
        // An errorCode of -2 is what ensureErrorView treats as a network error.
        ensureErrorView(errorCode == -2);
        if (errorView != null) hideOthers(errorView.getView());
        if (errorView != null) errorView.showError(errorCode, errorMsg, okListener, backListener);
        this.setVisibility(VISIBLE);
        status = 400;
    }

    @Override
    public void hide() {
        // Returns early when the view is already GONE, so status keeps its previous value instead
        // of becoming 300.
        if (this.getVisibility() == GONE) return;
        HybridLogger.debug(TAG, "hide");
        this.setVisibility(GONE);
        status = 300;
    }

    @Override
    public void showCompLoading(String tip) {
        HybridLogger.debug(TAG, "showCompLoading");
        ensureCompTipView();
        hideOthers(compTipView);
        compTipView.showLoading(tip);
        status = 700;
        this.setVisibility(VISIBLE);
    }

    @Override
    public boolean setLoadingIndicator(LoadingIndicator loadingIndicator) {
        if (loadingIndicator == null || loadingIndicator.getView() == null) {
            return false;
        }
        if (loadingView != null && loadingView.getView() != null && loadingView.getView().getParent() != null) {
            ((ViewGroup) loadingView.getView().getParent()).removeView(loadingView.getView());
        }
        loadingView = loadingIndicator;
        View view = loadingIndicator.getView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(view, 0, layoutParams);
        return true;
    }

    @Override
    public void showProgress(int percent, long size) {
        ensureCompTipView();
        hideOthers(compTipView);
        // updateProgress also stops the component view's loading animation.
        compTipView.updateProgress(percent, size);
        status = 500;
        this.setVisibility(VISIBLE);
    }

    @Override
    public void showActionButton(Component component, CompPage page, OnClickListener clickListener) {
        ensureCompTipView();
        hideOthers(compTipView);
        compTipView.showActionButton(component, page, clickListener);
        status = 600;
        this.setVisibility(VISIBLE);
    }

    public void setDarkMode(boolean dark) {
        darkMode = dark;
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingView != null) {
                            loadingView.hide();
                        }
                    }
                });
            } else if (loadingView != null) {
                loadingView.hide();
            }
        }
    }
}
