/*
 * Animator listener that sets a LoadingCoverView's state to END once the animation it listens to
 * finishes. It runs the adapter's default end handling first.
 */
package com.evvemex.liveness;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evvemex.lv5.sdk.view.LoadingCoverView;

public class CoverAnimatorListener extends AnimatorListenerAdapter {

    public final LoadingCoverView view;

    public CoverAnimatorListener(final LoadingCoverView loadingCoverView){
        this.view = loadingCoverView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.state = LoadingCoverView.AnimationState.END;
    }
}
