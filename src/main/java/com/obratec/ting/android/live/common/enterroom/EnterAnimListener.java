/*
 * Drives the text half of a LiveEnterAnimView entry effect: it follows the slide AnimatorSet's
 * start, end and cancel, sets the view's finished flag and puts the description label back to
 * rest. onAnimEnd is sent from here only if the video half has already set stopped; otherwise the
 * video callback sends it later, when it sees finished.
 */
package com.obratec.ting.android.live.common.enterroom;

import android.animation.Animator;
import android.view.View;

import com.obratec.ting.android.xmutil.Logger;

class EnterAnimListener implements Animator.AnimatorListener {

    /**
     * Set when the set starts and used only for the duration logged at the end.
     */
    long startTime;
    final LiveEnterAnimView owner;

    EnterAnimListener(LiveEnterAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        LiveEnterAnimView.setFinished(owner, false);
        startTime = System.currentTimeMillis();
        if (!LiveEnterAnimView.isFallback(owner)) {
            LiveEnterAnimView.getDescView(owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LiveEnterAnimView.getDescView(owner).setVisibility(View.INVISIBLE);
        LiveEnterAnimView.getDescView(owner).setTranslationX(0);
        LiveEnterAnimView.getDescView(owner).setAlpha(1f);

        LiveEnterAnimView.setFinished(owner,true);
        // onAnimEnd goes out only once both flags are set. An end here while the video still plays
        // is left for the video callback to report.
        if (LiveEnterAnimView.getCallback(owner) != null && LiveEnterAnimView.isStopped(owner)) {
            LiveEnterAnimView.getCallback(owner).onAnimEnd();
        }
        LiveEnterAnimView.setChangeAnimatorSet(owner, null);
        Logger.i(LiveEnterAnimView.getLogTag(), "entryAnimTime" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        LiveEnterAnimView.getDescView(owner).setVisibility(View.INVISIBLE);
        LiveEnterAnimView.getDescView(owner).setTranslationX(0);
        LiveEnterAnimView.getDescView(owner).setAlpha(1f);

        // A cancel, as from stopAnim or release, finishes the same way as a normal end, except
        // that no timing is logged.
        LiveEnterAnimView.setFinished(owner,true);
        if (LiveEnterAnimView.getCallback(owner) != null && LiveEnterAnimView.isStopped(owner)) {
            LiveEnterAnimView.getCallback(owner).onAnimEnd();
        }
        LiveEnterAnimView.setChangeAnimatorSet(owner, null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
