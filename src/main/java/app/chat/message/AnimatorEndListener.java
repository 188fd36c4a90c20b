/*
 * Animator listener whose repeat callback defaults to a no-op.
 */
package app.chat.message;

import android.animation.Animator;

public interface AnimatorEndListener extends Animator.AnimatorListener {
    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
