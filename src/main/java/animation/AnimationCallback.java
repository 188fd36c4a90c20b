/*
 * Contract for callers notified when an animation ends and when it starts.
 */
package animation;

public interface AnimationCallback {

    void onAnimationEnd();

    void onAnimationStart();
}
