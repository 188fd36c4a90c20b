/*
 * Builds a ManagedLottieDrawable from a loaded composition off the main thread, then posts
 * TabLottieApplyRunnable to the main thread to put it on the tab button.
 */
package com.obratec.ting.android.host.activity;

import com.airbnb.lottie.LottieComposition;
import com.obratec.ting.android.host.view.ManagedLottieDrawable;

import app.async.TaskScheduler;

class TabLottieRunnable implements Runnable {
        final LottieTabLoadListener loadListener;
        final LottieComposition composition;

        TabLottieRunnable(LottieTabLoadListener loadListener, LottieComposition composition) {
            this.loadListener = loadListener;
            this.composition = composition;
        }

        @Override
        public void run() {
            ManagedLottieDrawable drawable = new ManagedLottieDrawable();
            drawable.setComposition(composition);
            // Draws the composition at one third of its native size.
            drawable.setScale(0.33333334f);
            TaskScheduler.postMain(new TabLottieApplyRunnable(this, drawable));
        }
    }
