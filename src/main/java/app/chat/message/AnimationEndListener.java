/*
 * Animation listener for code that only cares about the end; repeat and start default to no-ops.
 */
package app.chat.message;

import android.view.animation.Animation;

public interface AnimationEndListener extends Animation.AnimationListener {
    @Override
    default void onAnimationRepeat(Animation animation) {
    }

    @Override
    default void onAnimationStart(Animation animation) {
    }
}
