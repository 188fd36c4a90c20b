/*
 * Builds and starts view animations: property animators for alpha and vertical translation, a
 * view-animation rotation loaded from a resource, and a three-stage shake. The rotate entry points
 * all funnel into startRotateAnimationWithInterpolator, and each shorter overload fills in
 * defaults: a duration of 0, a linear interpolator and no listener. The shake chains its stages
 * through end listeners: a delayed zoom-in, then a repeated rotation wobble, then a zoom back to
 * normal size. A caller's AnimatorEventListener gets start only from the first stage, end only
 * from the last, and cancel from any stage.
 */
package uihelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.obratec.ting.android.host.AnimRes;

public class AnimationHelper {
    public static final ObjectAnimator alphaAnimator(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }

    public static final ObjectAnimator translationYAnimator(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "translationY", values);
    }
    
    /**
     * 是否动画进行中
     */
    public static boolean isAnimating(View view) {
        // Only a view animation attached through startAnimation counts here; property animators
        // such as the shake or fade are not attached to the view and are not detected.
        if (view != null) {
            Animation animation = view.getAnimation();
            return (null != animation && animation.hasStarted() && !animation.hasEnded());
        }
        return false;
    }
    
    /**
     * 旋转控件
     */
    public static void startRotateAnimation(Context context, final View view) {
        // A duration of 0 keeps the duration defined in the animation resource, because
        // setDuration only runs for positive values.
        startRotateAnimationWithListener(context, view, 0, null);
    }
    
    public static void startRotateAnimationWithListener(Context context, final View view, int duration, Animation.AnimationListener listener) {
        startRotateAnimationWithInterpolator(context, view, duration, listener, new LinearInterpolator());
    }
    
    public static void startRotateAnimationWithInterpolator(Context context, final View view, int duration, Animation.AnimationListener listener, Interpolator interpolator) {
        if (view != null) {
            try {
                // If loading the resource or starting the animation throws, the stack trace is
                // printed and the view is left unanimated.
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, AnimRes.host_loading_rotate);
                rotateAnimation.setInterpolator(interpolator);
                if (duration > 0) {
                    rotateAnimation.setDuration(duration);
                }
                rotateAnimation.setAnimationListener(listener);
                view.startAnimation(rotateAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Unlike alphaAnimator, this starts the animator immediately. A listener added to the returned
     * instance afterwards misses onAnimationStart.
     */
    public static final ObjectAnimator fadeAlphaAndStart(View view, long duration, float... values) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", values);
        alphaAnim.setDuration(duration);
        alphaAnim.start();
        return alphaAnim;
    }
    
    public static void startShakeAnimation(View view, int repeationCount) {
        startShakeAnimationWithListener(view, repeationCount, null);
    }
    
    public static void startShakeAnimationWithListener(View view, int repeationCount, final AnimatorEventListener listener) {
        // Final stage: scales back from 1.2 to 1 on both axes, undoing the zoom-in done by
        // nextAnimatorSet.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2f, 1f});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2f, 1f});
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(xAnimator, yAnimator);
        // Only this last stage forwards onAnimationEnd, so the caller sees a single end after the
        // whole sequence has finished.
        if (listener != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(final Animator animation) {
                    super.onAnimationCancel(animation);
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    listener.onAnimationEnd(animation);
                }
            });
        }

        // Middle stage: a -22.5° to 22.5° and back wobble, 600 ms per cycle. repeationCount adds
        // cycles after the first, so a value of 2 gives three wobbles lasting 1.8 s in total.
        final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0, -22.5f, 22.5f, 0});
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(repeationCount);
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // Chains to the final stage. Animator.cancel also triggers onAnimationEnd, so
                // cancelling the wobble still runs the zoom back to normal size.
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                super.onAnimationCancel(animation);
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }
        });
        rotationAnimator.setDuration(600);

        final ObjectAnimator zoomInXanimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.2f});
        final Animator zoomInYanimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.2f});

        // Only the Y animator carries the chaining listener. Both scale animators run together in
        // nextAnimatorSet with the same duration, so its end marks the end of the zoom-in.
        zoomInYanimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                rotationAnimator.start();
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                super.onAnimationCancel(animation);
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }
        });

        // First stage: after a 1300 ms delay, zooms from 1.0 to 1.2 over 300 ms, and the set-level
        // duration overrides the children's. With repeationCount 0 the whole shake lasts 1300 +
        // 300 + 600 + 300 = 2500 ms.
        final AnimatorSet nextAnimatorSet = new AnimatorSet();
        nextAnimatorSet.setDuration(300);
        nextAnimatorSet.setStartDelay(1300);
        nextAnimatorSet.playTogether(zoomInXanimator, zoomInYanimator);
        if (listener != null) {
            nextAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(final Animator animation) {
                    super.onAnimationCancel(animation);
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationStart(final Animator animation) {
                    // The caller's onAnimationStart comes only from this first stage.
                    super.onAnimationStart(animation);
                    listener.onAnimationStart(animation);
                }

            });
        }
        nextAnimatorSet.start();
    }
    
    /**
     * clearAnimation only stops view animations such as the rotation; ObjectAnimators from the
     * shake or fade keep running.
     */
    public static void cancelAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
    
    /**
     * Callbacks for startShakeAnimationWithListener. All three must be implemented, and
     * onAnimationCancel may arrive from any stage of the chain.
     */
    public interface AnimatorEventListener {
        void onAnimationStart(final Animator animation);
        void onAnimationEnd(final Animator animation);
        void onAnimationCancel(final Animator animation);
    }
    
}
