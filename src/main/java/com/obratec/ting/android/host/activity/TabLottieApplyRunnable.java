/*
 * Runs on the main thread to put a built tab Lottie drawable on its button. It tags the button as
 * loaded, hands the drawable to MainActivity when the button is the home tab, and sets it as the
 * button's top compound drawable. The listener's flags then choose its starting state.
 */
package com.obratec.ting.android.host.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.view.ManagedLottieDrawable;

class TabLottieApplyRunnable implements Runnable {
        final TabLottieRunnable tabRunnable;
        final ManagedLottieDrawable drawable;

        TabLottieApplyRunnable(TabLottieRunnable tabRunnable, ManagedLottieDrawable drawable) {
            this.tabRunnable = tabRunnable;
            this.drawable = drawable;
        }

        @Override
        public void run() {
            tabRunnable.loadListener.button.setTag(HostResourceIds.host_load_success, Boolean.TRUE);
            if (MainActivity.fix130WebViewBug()) {
                tabRunnable.loadListener.button.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            if (tabRunnable.loadListener.button == MainActivity.accessRbHomePage(tabRunnable.loadListener.activity)) {
                MainActivity.accessSetBottomHomePageTabDrawable(tabRunnable.loadListener.activity, drawable);
            }
            // While the home tab serves as a refresh button it keeps its current icon; the
            // drawable is only handed over above.
            if (tabRunnable.loadListener.button == MainActivity.accessRbHomePage(tabRunnable.loadListener.activity) && MainActivity.accessHasSetHomePageTabAsRefreshBtn(tabRunnable.loadListener.activity)) {
                return;
            }
            tabRunnable.loadListener.button.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
            // playAnimation takes precedence; otherwise showFull or a checked button jumps to
            // progress 1.0, the last frame, and an unchecked button keeps its initial progress.
            if (tabRunnable.loadListener.playAnimation) {
                drawable.playAnimation();
            } else if (tabRunnable.loadListener.showFull) {
                drawable.setProgress(1.0f);
            } else if (tabRunnable.loadListener.button.isChecked()) {
                drawable.setProgress(1.0f);
            }
        }
    }
