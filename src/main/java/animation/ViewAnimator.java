/*
 * Animates one view's position and size between the start and end values in a BaseStore, fading a
 * drawable in or out over the same fraction. buildAnimator creates and starts a 0-to-1
 * ValueAnimator whose update listener interpolates x, y, width and height each frame and writes
 * the size into the layout params captured at construction. animate passes the caller's callback
 * straight through. createAnimator wraps it so that, when fullScreen is set, the view is snapped
 * to the origin at a fixed size before the caller hears of the end.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

import java.lang.ref.WeakReference;

public class ViewAnimator {
    private WeakReference<Drawable> drawableRef;
    private Drawable drawable;
    private final WeakReference<View> viewRef;
    /**
     * Values of zero or less fall back to 200 ms when the animator is built.
     */
    public int duration;
    private boolean fullScreen;
    /**
     * The view's params object read once in the constructor; frames and the full-screen reset
     * mutate it in place and reapply it, so a params object set on the view later is replaced by
     * this one.
     */
    private final ViewGroup.LayoutParams originalLayoutParams;

    public ViewAnimator(View view) {
        viewRef = new WeakReference<>(view);
        originalLayoutParams = view.getLayoutParams();
    }

    public void performExit(DialogBase dialog) {
        // Always throws a NullPointerException.
        throw null;
    }

    public BaseStore performEnterAnim() {

        Logger.d("xm_log", "performEnterAnim " + this);
        View view = viewRef.get();
        Context context = view.getContext();
        if (drawableRef != null && drawableRef.get() != null) {
            Drawable drawable = drawableRef.get();
        }

        int width = view.getWidth();
        int height = view.getHeight();
        float screenWidth = DensityUtils.getScreenWidth(context);
        float screenHeight = DensityUtils.getScreenHeight(context);
        // Always throws a NullPointerException.
        throw null;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Starts the animator before returning it, so both animate and createAnimator hand back an
     * animator that is already running.
     */
    private ValueAnimator buildAnimator(BaseStore params, AnimationCallback callback) {

        // The view is read from the weak reference once, here, and every frame of this animator
        // uses that instance.
        final View view = viewRef.get();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1f);
        animator.setDuration(this.duration <= 0 ? 200 : duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // One evaluator per animator, reused on every frame.
            FloatEvaluator evaluator = new FloatEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();

                Logger.d("xm_log", "onAnimationUpdate f" + f);
                // Linear interpolation: with startX 0, endX 100 and f 0.25, x is 25.
                float x = evaluator.evaluate(f, params.startX, params.endX);
                float y = evaluator.evaluate(f, params.startY, params.endY);
                float width = evaluator.evaluate(f, params.startWidth, params.endWidth);
                float height = evaluator.evaluate(f, params.startHeight, params.endHeight);
                view.setX(x);
                view.setY(y);
                // The cast truncates, so an interpolated width of 99.9 becomes 99 pixels.
                originalLayoutParams.width = (int) width;
                originalLayoutParams.height = (int) height;
                view.setLayoutParams(originalLayoutParams);

                // With f 0.5, fadeOut gives (int) 127.5 = 127 and fade-in also gives 127; at f 1
                // fadeOut reaches 0 and fade-in reaches 255.
                float alpha = params.fadeOut ? (int) ((1.0f - f) * 255) : (int) (f * 255);
                // Uses the strongly held field, not drawableRef; with no drawable set, only
                // position and size animate.
                if (drawable != null) {
                    drawable.setAlpha((int) alpha);
                }
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Both references point to the same drawable; the strong field keeps it reachable for the
     * update listener.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.drawableRef = new WeakReference<>(drawable);
    }

    /**
     * 创建属性动画
     *
     * @return ValueAnimator
     */
    public ValueAnimator createAnimator(BaseStore params,AnimationCallback callback) {
        View view = viewRef.get();
        Context context = view.getContext();
        // A view not yet laid out reports 0, so the screen size stands in for the size used by the
        // full-screen reset.
        final float width = view.getWidth() != 0 ? view.getWidth() : DensityUtils.getScreenWidth(context);
        final float height = view.getHeight() != 0 ? view.getHeight() : DensityUtils.getScreenHeight(context);

        return buildAnimator(params, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                // With fullScreen set, the view is restored to fit-center scaling at the origin
                // with the size captured above before the caller's callback runs.
                if (fullScreen) {
                    if (view instanceof ImageView) {
                        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    view.setX(0);
                    view.setY(0);
                    originalLayoutParams.width = (int) width;
                    originalLayoutParams.height = (int) height;
                    view.setLayoutParams(originalLayoutParams);
                    onFinish(null);
                }
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart() {

            }
        });
    }

    /**
     * No full-screen handling; the callback receives both start and end directly.
     */
    public ValueAnimator animate(BaseStore params, AnimationCallback callback) {
        return buildAnimator(params, callback);
    }

    private void onFinish(DialogBase dialog) {

        //nothing
    }


}
