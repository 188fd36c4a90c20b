/*
 * Lottie load listener for one bottom tab button. On a result it hands the composition to
 * TabLottieRunnable on a background thread, and its fields are read later by
 * TabLottieApplyRunnable on the main thread.
 */
package com.obratec.ting.android.host.activity;

import android.widget.RadioButton;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;

class LottieTabLoadListener implements LottieListener<LottieComposition> {
        final MainActivity activity;
        final RadioButton button;
        final boolean playAnimation;
        final boolean showFull;

        LottieTabLoadListener(MainActivity activity, RadioButton button, boolean playAnimation, boolean showFull) {
            this.activity = activity;
            this.button = button;
            this.playAnimation = playAnimation;
            this.showFull = showFull;
        }

        @Override
        public void onResult(LottieComposition composition) {
            Logger.i("MAINACTIVITY", "loadBottomTabResource homepage lottie loaded");
            // The composition is dropped unless MainActivity confirms that the button's current
            // resource matches its bottom-icon Lottie tag.
            if (MainActivity.dispatchIsBottomTabCurResourceOf(activity, button, MainActivity.accessGetBottomIconLottieTag(activity))) {
                BackgroundExecutor.execute(new TabLottieRunnable(this, composition));
            }
    }
    }
