/*
 * Base class for the PK panel states that draw inside a PkTvView. show inflates the subclass
 * layout into the tv view at alpha 0 and then calls initViews. setData stores the data and passes
 * it to bindData. animateIn fades the view in after a delay and then calls onEntered; animateOut
 * fades it out and then calls release. show must run before either animation, since both act on
 * rootView. Once release runs, the released flag stops all later animations and release calls.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.calravio.view.pk.PkTvView;

public abstract class BasePkState<T> implements PkState<T> {
    /**
     * Holds the subclass's simple name and prefixes every log line, so the logs show which state
     * wrote them.
     */
    private String tag;
    private PkStateParams params;
    /**
     * Created on the first enter animation and reused on later ones; release cancels it only if it
     * is still running.
     */
    private AnimatorSet animatorSet;

    protected View rootView;
    /**
     * Set only by release and never cleared, so a released state cannot be animated or released
     * again.
     */
    protected boolean released;
    private T data;

    public BasePkState(@NonNull PkStateParams params) {
        this.params = params;
        tag = getClass().getSimpleName();
    }

    @Override
    @CallSuper
    public void show() {
        // Passing the tv view as parent with attachToRoot false makes the layout params come from
        // that parent. The view is then added explicitly at alpha 0 and stays invisible until
        // animateIn.
        rootView = getInflater().inflate(getLayoutId(), getTvView(), false);
        rootView.setAlpha(0);
        getTvView().addView(rootView);
        initViews();
    }

    /**
     * Subclasses in this package return the layout resource that show inflates.
     */
    abstract int getLayoutId();

    /**
     * Hook for subclasses, run by show once the layout is inflated: finds the state's views.
     */
    public void initViews() {

    }

    @Override
    public void setData(T t) {
        // The data is stored before bindData runs, so getData already returns the new value inside
        // bindData.
        data = t;
        bindData(t);
    }

    public T getData() {
        return data;
    }

    /**
     * Hook for subclasses, run by setData with the state's new data.
     */
    public void bindData(T data) {

    }

    @Override
    public void animateIn() {
        log("enter, isReleased: " + released);
        // A state released by animateOut or by a direct release call skips the fade, because
        // rootView may already be queued for removal.
        if (released) {
            return;
        }

        startEnterAnimation();
    }

    protected void startEnterAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEntered();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                log("enter, onAnimationStart ");
                ViewUtils.showViews(rootView);
            }
        });

        // The set is created lazily here, so release has nothing to cancel if no enter animation
        // ever started.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        // 播一个
        animatorSet.play(objectAnimator).after(300);
        // With after(300), the 500 ms fade starts 300 ms after start, so onEntered runs about 800
        // ms after animateIn.
        animatorSet.start();
    }

    /**
     * Hook that runs when the fade-in ends; it is empty by default.
     */
    protected void onEntered() {

    }

    @Override
    public void animateOut() {
        log("esc, isReleased: " + released);
        if (released) {
            return;
        }

        // The 300 ms fade runs outside animatorSet, so release does not cancel it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                log("esc, onAnimationEnd");
                // Release runs only after the view has fully faded, so the view is never removed
                // while it is still visible.
                release();

            }
        });
        objectAnimator.start();
    }

    public void log(String str) {
        LiveCommonUtils2.logPk(tag + " " + str);
    }

    public static void logGlobal(String str) {
        // Static, so it has no per-state tag; computeCountdown uses it.
        LiveCommonUtils2.logPk(" " + str);
    }


    @Override
    @CallSuper
    public void release() {
        log("release, isReleased: " + released);
        if (released) {
            return;
        }

        if (rootView != null && rootView.getParent() != null) {
            // The removal is posted to the view's queue rather than done at once. This lets it run
            // after the current callback, such as the onAnimationEnd in animateOut that calls
            // release.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            });
        }

        // Cancels a fade-in that is still pending or playing, so onEntered does not fire on a
        // released state.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        released = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof BasePkState) {


        }
        return false;
    }

    PkPanelView getPanelView() {
        return params.panelView;
    }

    LayoutInflater getInflater() {
        return params.inflater;
    }

    PkTvView getTvView() {
        return params.tvView;
    }

    public <V extends View> V findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * Returns the application context of the params context or of the top activity that
     * FriendsModeHelper finds. Returns null when neither is found.
     */
    Context getAppContext() {
        Context context = FriendsModeHelper.getContextOrTopActivity(params.context);
        if (context != null) {
            return context.getApplicationContext();
        }
        return null;
    }

    Context getContext() {
        return params.context;
    }

    FragmentActivity getActivity() {
        return params.activity;
    }

    boolean isEnabled() {
        return params.enabled;
    }

    /**
     * A null calibration gives 0. Missing startTime, totalTime or timestamp fields become 0
     * through longOrZero, and TimeUtil then computes the remaining seconds from the three values.
     */
    public static long computeCountdown(CommonPkPropPanelNotify.TimeCalibration2 timeCalibration) {
        if (timeCalibration == null) {
            return 0;
        }
        long startTime = FriendsModeHelper.longOrZero(timeCalibration.startTime);
        long totalTime = FriendsModeHelper.longOrZero(timeCalibration.totalTime);
        long timestamp = FriendsModeHelper.longOrZero(timeCalibration.timestamp);
        long countdown = TimeUtil.getCountDownTimeSecond(totalTime, timestamp, startTime);

        logGlobal("countdown: " + startTime + ", " + totalTime + ", " + timestamp + ",,, " + countdown);
        return countdown;
    }
}
