/*
 * Runs as a Kotlin function callback that takes an animator and has the component's gift red-point
 * listener show its repeat-gift state, doing nothing when there is no listener.
 */
package live.audience.bottombar;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

class AnimationEndListener implements Function1<Animator, Unit> {

    final BottomBarComponent component;

    AnimationEndListener(BottomBarComponent component) {
        this.component = component;
    }

    @Override
    public Unit invoke(Animator animator) {
        if (BottomBarComponent.getGiftRedPointListener(component) != null) {
            // The flag is set before showRepeatGift is called, so that call already sees
            // showRepeat as true.
            BottomBarComponent.getGiftRedPointListener(component).showRepeat = true;
            BottomBarComponent.getGiftRedPointListener(component).showRepeatGift();
        }
        return null;
    }
}
