/*
 * Shows a coupon view in three animated steps: it slides in from the right, shakes, and then rests
 * on screen until it is hidden again, when it slides back out. An int state drives each step; 0 is
 * the slide-in, which the field comment does not list. show() sets state 0 and starts an animator.
 * A single listener runs hideIfAllowed when an animator ends or is cancelled, and that method
 * reads the current state to pick the next step: slide-in leads to the shake, the shake leads to
 * resting state 1, and slide-out leads to GONE. inflateInto must run before show(), because
 * couponView is only assigned there.
 */
package live.coupon;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import app.live.ids.LiveViewIds;

import app.stats2.ClickDebouncer;

import app.stats2.DensityUtils;

import com.obratec.ting.android.live.video.R;

import callback.ResultCallback;

public class CouponShowController {


    /**
     * Gate that the host can close to stop UI work. The two paths read a missing guard
     * differently: hideRunnable treats null as allowed, while hideIfAllowed treats null as
     * blocked, so without a guard the slide-in never chains into the shake.
     */
    public interface UiGuard {
        boolean canUpdateMyUi();
    }

    private Context context;

    //1:消失，2，晃动 ，3隐藏
    private int state = 3;

    private View couponView;
    private ObjectAnimator slideInAnimator ;//进入屏幕
    private ObjectAnimator shakeAnimator ;//晃动
    private ObjectAnimator slideOutAnimator ;//向右远去
    /**
     * One listener is shared by all three animators, so it cannot tell which one finished;
     * hideIfAllowed relies on state to decide what comes next.
     */
    private Animator.AnimatorListener   animatorListener;
    private int slideDistance;

    private ResultCallback<Boolean> callback;
    private UiGuard uiGuard;

    public CouponShowController(Context context) {
        this.context = context;
    }


    /**
     * Clearing the container first keeps a single coupon view inside it. With attachToRoot true,
     * inflate returns the container itself, which is why the lookup searches result rather than
     * the inflated layout root.
     */
    public void inflateInto(@NonNull ViewGroup container) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View result = inflater.inflate(R.layout.ixbevex_view_coupon_show, container, true);
        couponView = result.findViewById(LiveViewIds.live_coupon_show);
    }

    /**
     * Only acts in resting state 1: the queued hideRunnable is dropped and the slide-out starts.
     * State 0 or 2 is left alone, so an animation that is still running finishes its own sequence.
     */
    public void cancelPendingHide() {
        if (couponView == null || state == 3) {
            return;
        }

        if (state == 1) {
            couponView.removeCallbacks(hideRunnable);
            hideCoupon();
        }
    }

    public  void setCallback(ResultCallback callback){
        this.callback = callback;
    }

    public void setUiGuard(UiGuard uiGuard) {
        this.uiGuard = uiGuard;
    }

    /**
     * Starts the shake from whatever state is current, unless a guard is set and refuses UI
     * updates.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (uiGuard != null && !uiGuard.canUpdateMyUi()) {
                return;
            }
            startShake();
        }
    };

    /**
     * Returns the animator for the current state, or null for state 1, which has no animation.
     * Each animator is built on first use and cached, so it stays bound to the couponView that
     * existed at that time.
     */
    private ObjectAnimator createAnimator() {
        ObjectAnimator animator = null;
        if(animatorListener == null) {
            animatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideIfAllowed();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    hideIfAllowed();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
        }
        // The 40dp travel distance is resolved once. It is computed again only if the earlier
        // result was zero or negative.
        if(slideDistance<=0){
            slideDistance = DensityUtils.dpToPx(context,40f);
        }
        switch (state) {
            case 0:
                if (slideInAnimator == null) {
                    slideInAnimator = ObjectAnimator.ofFloat(couponView, "translationX", slideDistance, 0f);
                    slideInAnimator.setDuration(500);
                    slideInAnimator.addListener(animatorListener);
                }
                animator = slideInAnimator;
                break;
            case 2:
                if (shakeAnimator == null) {
                    // 创建多个 PropertyValuesHolder 同时作用于缩放和旋转
                    PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat(
                            "rotation",
                            0f, 5f, -5f, 10f, -10f, 5f, -5f, 0f,
                            0f, 0f, 0f, 0f, 0f, 0f  // 后面的0用于停留
                    );

                    PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(
                            "scaleX",
                            1f, 1.03f, 1.06f, 1.10f,1.10f, 1.06f, 1.03f, 1f,
                            1f, 1f, 1f, 1f, 1f, 1f
                    );

                    PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(
                            "scaleY",
                            1f, 1.03f, 1.06f, 1.10f,1.10f, 1.06f, 1.03f, 1f,
                            1f, 1f, 1f, 1f, 1f, 1f
                    );

                    shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(couponView,
                            rotationHolder, scaleXHolder, scaleYHolder
                    );
                    // The 14 keyframes are evenly spaced over 1000ms, which gives 13 gaps of about
                    // 77ms each. Motion ends at keyframe 7, about 538ms in, and the trailing rest
                    // values hold still for the remaining 462ms.
                    shakeAnimator.setDuration(1000);
                    // A repeat count of 2 plays the shake three times, 3000ms in all. The end
                    // callback fires once, after the last play.
                    shakeAnimator.setRepeatCount(2);
                    shakeAnimator.setInterpolator(new LinearInterpolator());
                    shakeAnimator.addListener(animatorListener);
                }

                animator = shakeAnimator;
                break;
            case 3:
                if (slideOutAnimator == null) {
                    // Mirrors the slide-in: the view moves from its resting position out to
                    // slideDistance on the right.
                    slideOutAnimator = ObjectAnimator.ofFloat(couponView, "translationX",  0f, slideDistance);
                    slideOutAnimator.setDuration(500);
                    slideOutAnimator.addListener(animatorListener);
                }
                animator = slideOutAnimator;
                break;
        }
        return animator;
    }

    /**
     * show() calls this while state is still 3, so the view is first set to GONE and becomes
     * VISIBLE only after the slide-in starts. Each call replaces the click listener, and a click
     * reaches the callback only when the debouncer accepts it.
     */
    private void bindClick() {
        couponView.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if(callback!=null) {
                        callback.onSuccess(true);
                    }
                }
            }
        });
    }

    private void showCoupon() {
        state = 0;
        playAnimator();
    }

    private void hideCoupon() {
        state = 3;
        playAnimator();
    }


    private void hideIfAllowed() {
        // The next step of the sequence runs only when a guard exists and allows UI updates.
        if (uiGuard == null || !uiGuard.canUpdateMyUi()) {
            return;
        }
        switch (state){
            case 0:
                startShake();
                break;
            case 2:
                // After the shake the view rests, visible, in state 1. Only cancelPendingHide
                // moves it on from here.
                state = 1;
                break;
            case 3:
                if(couponView != null){
                    // The view is hidden only after the slide-out finishes or is cancelled, so the
                    // exit animation stays visible while it runs.
                    couponView.setVisibility(View.GONE);
                }
        }
    }


    private void startShake() {
        state = 2;
        playAnimator();
    }

    private void playAnimator(){
        ObjectAnimator animator = createAnimator();
        if(animator!=null){
            animator.start();
        }
    }

    /**
     * Returns false and does nothing unless the coupon is fully hidden, so repeated calls during
     * the sequence do not restart it.
     */
    public boolean show() {
        if(state != 3){
            return false;
        }
        bindClick();
        showCoupon();
        couponView.setVisibility(View.VISIBLE);
        return true;
    }


}
