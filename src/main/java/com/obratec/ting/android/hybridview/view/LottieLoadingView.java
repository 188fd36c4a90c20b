/*
 * Shows a looping Lottie animation as a LoadingIndicator, sized 60 by 40 dp and centered with a 25
 * dp bottom margin. The shown flag makes show and hide idempotent. onVisibilityChanged uses the
 * same flag to stop the animation while the view is not visible and restart it when it is, but
 * only between show and hide.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obratec.ting.android.hybridview.R;

import hybridutil.DisplayUtil;

public class LottieLoadingView extends FrameLayout implements LoadingIndicator {
    private LottieAnimationView animationView;
    private boolean shown;
    private boolean darkMode;

    public LottieLoadingView(Context context, boolean isDarkMode) {
        super(context);
        darkMode = isDarkMode;
        animationView = (LottieAnimationView) LayoutInflater.from(context).inflate(
                R.layout.component_lottie_loading, this, false);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the wave keeps playing until
        // cancelAnimation.
        animationView.loop(true);
        animationView.setRepeatCount(-1);
        animationView.setAnimation("lottie/wave_loading.json");
        LayoutParams lp = new LayoutParams(DisplayUtil.dp2px(getContext(), 60), DisplayUtil.dp2px(getContext(), 40));
        lp.gravity = Gravity.CENTER;
        lp.bottomMargin = DisplayUtil.dp2px(getContext(), 25);
        addView(animationView, lp);
    }

    @Override
    public void show() {
        if (shown) {
            return;
        }
        setVisibility(VISIBLE);
        animationView.playAnimation();
        shown = true;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Also fires when an ancestor's visibility changes. During construction shown is false, so
     * animationView is not touched before it exists; exceptions are printed rather than thrown.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        try {
            if (visibility != View.VISIBLE && shown) {
                animationView.cancelAnimation();
            } else if (shown) {
                animationView.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    @Override
    public void hide() {
        if (!shown) {
            return;
        }
        setVisibility(GONE);
        animationView.cancelAnimation();
        shown = false;
    }
}
