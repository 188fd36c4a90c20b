/*
 * Runs a three-digit on-screen countdown inside a live detail component and reports its progress
 * to whichever CountdownCallback component is registered. startCountdown posts to the UI thread,
 * and playOneSecondAnimation shows one digit per second and calls itself for the next one. After
 * the last digit, fadeOutCountdown removes the countdown view and posts a step that calls
 * onConnect. The finished flag and the countdownView field are shared by these steps; once the
 * view is removed the field is null, and later animation calls return at once.
 */
package live.countdown;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import live.event.EventBusHelper;

import app.ui.util.ViewUtils;

import com.obratec.ting.android.host.manager.HandlerManager;

import java.util.Locale;

import app.live.ids2.LiveViewIds;

import app.listview.CountDownHelper;

import live.person.detail.PersonLiveDetailComponent;

public class LiveCountdownFragment extends PersonLiveDetailComponent implements CountdownState {

    /**
     * Set to true when the last digit's animation ends, before the fade-out completes; nothing in
     * this class resets it.
     */
    private boolean finished;

    /**
     * Null until onViewCreated, and null again after the fade-out removes it from its parent; both
     * animation methods return early when it is null.
     */
    protected ViewGroup countdownView;
    protected TextView countdownText;

    /**
     * Shows remaining, animates it for one second and then recurses with remaining minus one.
     * Trace for 3: it shows 3, then 2, then 1. onCountdownNearEnd fires when the 2 ends, just
     * after the 1 has started. When the 1 ends, the view fades out and onCountdownFinished fires.
     */
    private void playOneSecondAnimation(int remaining) {
        AnimatorSet animatorSet;
        ObjectAnimator alphaAnimator;
        CountDownHelper.TraceLogger.log(getClass().getSimpleName() + " playOneSecondAni " + remaining);

        if (countdownView == null) {
            return;
        }
        animatorSet = new AnimatorSet();
        countdownText.setText(String.format(Locale.getDefault(), "%d", remaining));
        countdownView.setVisibility(View.VISIBLE);

        remaining--;
        final int finalRemaining = remaining;
        // Ten keyframes over 1000 ms give about 111 ms per step. The digit fades in over the first
        // 222 ms, holds full opacity until about 778 ms, then fades out by 1000 ms.
        alphaAnimator = ObjectAnimator.ofFloat(countdownText, "alpha", 0.0f, 0.5f, 1f, 1f, 1f, 1f, 1f, 1f, 0.5f, 0.0f);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the component can no longer touch its UI, the next digit and every callback
                // are skipped, so the countdown simply stops here.
                if (!canUpdateUi()) {
                    return;
                }
                // Stops the scale animators of this same set before the next digit starts a fresh
                // set.
                animatorSet.cancel();
                if (finalRemaining > 0) {
                    playOneSecondAnimation(finalRemaining);
                } else {
                    fadeOutCountdown();
                    finished = true;
                    if (getComponentOrNull(CountdownCallback.class) == null) {
                        return;
                    }
                    getComponentOrNull(CountdownCallback.class).onCountdownFinished();
                }
                if (finalRemaining == 1 && getComponentOrNull(CountdownCallback.class) != null) {
                    getComponentOrNull(CountdownCallback.class).onCountdownNearEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimator.setDuration(1000L);

        // Scale stays at 1 until about 778 ms and then shrinks to 0.2, in step with the alpha
        // fade-out, so the digit shrinks as it disappears.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(countdownText, "scaleX", 1.0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.6f, 0.2f);
        scaleXAnimator.setDuration(1000L);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(countdownText, "scaleY", 1.0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.6f, 0.2f);
        scaleYAnimator.setDuration(1000L);

        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    private void fadeOutCountdown() {
        if (countdownView == null) {
            return;
        }
        // Fades the whole container, not just the digit, over one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(countdownView, "alpha", 1.0f, 0.0f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canUpdateUi()) {
                    countdownView.setVisibility(View.GONE);
                    countdownView.clearAnimation();
                    ViewGroup parent = (ViewGroup) countdownView.getParent();
                    // The field is cleared only when the view had a parent; a view without a
                    // parent stays referenced but hidden.
                    if (parent != null) {
                        parent.removeView(countdownView);
                        countdownView = null;
                    }
                    // The onConnect notification is posted through EventBusHelper rather than
                    // called directly, and only when the UI can still be updated.
                    EventBusHelper.getInstance().post(() -> notifyFadeOutDone(), "HostShareDialog", true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(1000L);
        animator.start();
    }

    private void notifyFadeOutDone() {
        if (getComponentOrNull(CountdownCallback.class) == null) {
            return;
        }
        getComponentOrNull(CountdownCallback.class).onConnect();
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        countdownView = (ViewGroup) findViewById(
                getContainerId());
        countdownText = (TextView) findViewById(
                LiveViewIds.live_countdownNumTv);
    }

    @Override
    public void startCountdown() {
        // Views and animators must be touched on the UI thread, so the first step is posted there.
        // Starting at 3 gives three digits, about four seconds in total including the one-second
        // fade-out.
        HandlerManager.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                playOneSecondAnimation(3);
            }
        });
    }

    @Override
    public void resetView() {
        super.resetView();
        // Hides the countdown on reset; the finished flag keeps its value.
        ViewUtils.setVisibilityAll(View.GONE, countdownView);
    }
}
