/*
 * Feeds each frame of the show-back countdown into the component's circular progress bar.
 */
package app.live.showback;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShowBackComponent component;
    ProgressUpdateListener(ShowBackComponent component) {
        this.component = component;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Subtracts 100 from the animated value, so the 1 to 99 countdown range arrives as -99 up
        // to -1.
        component.getProgressBar().setMProgress((float) animation.getAnimatedValue() - 100);
    }
}
