/*
 * Draws a looping ripple effect with three image layers stacked inside this FrameLayout, and each
 * layer fades its alpha from 0.9 to 0 while scaling through WAVE_SCALES in a two-second cycle. The
 * layers form a chain: once a layer's cycle passes 40%, it starts the next layer if that layer is
 * idle, so the ripples are staggered. start() begins with the first layer. stop(), which also runs
 * on detach, cancels each layer and fades it out over one second, passing down the chain. Only the
 * first layer has a listener, and it forwards its running state to the WaveListener and to
 * isRunning().
 */
package com.obratec.ting.android.host.imchat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatSoundWaveView extends FrameLayout {

    public final String TAG = ChatSoundWaveView.class.getSimpleName();

    /**
     * Receives state changes of the first layer only.
     */
    private WaveListener waveListener;


    public void setWaveListener(WaveListener listener) {
        waveListener = listener;
    }

    public interface WaveListener {
        void onWaveStateChanged(boolean isRunning);
    }

    /**
     * Ordered chain with the head first, and every public operation starts from index 0.
     */
    private List<SoundWaveLayer> waves;

    /**
     * It is still false when the constructors call initWaves, so the layers are built with the
     * chat wave drawable.
     */
    private boolean useMyClubStyle = false;

    public ChatSoundWaveView(Context context) {
        super(context);
        initWaves();
    }

    public ChatSoundWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWaves();
    }

    public ChatSoundWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWaves();
    }

    /**
     * Scale keyframes spread evenly over the two-second cycle: 0.7 at 0 s, 0.8 at 0.4 s, 0.9 at
     * 0.8 s and 1.0 from 1.2 s, after which the scale holds at 1.0 while the alpha keeps falling.
     */
    public static final float[] WAVE_SCALES = new float[]{0.7f, 0.8f, 0.9f, 1f, 1f, 1f};

    /**
     * 初始化波
     */
    private void initWaves() {
        // The null and empty guards mean a second call does not add duplicate layers.
        if (waves == null) {
            waves = new ArrayList<>();
        }

        if (waves.size() == 0) {
            // Each layer's constructor adds its own match-parent ImageView to this view, so the
            // three overlap, and the view added later is drawn above the earlier one.
            SoundWaveLayer wave1 = new SoundWaveLayer(this, useMyClubStyle);
            SoundWaveLayer wave2 = new SoundWaveLayer(this, useMyClubStyle);
            SoundWaveLayer wave3 = new SoundWaveLayer(this, useMyClubStyle);

            // Links wave1 to wave2 and wave2 to wave3. Wave3 has no next, so the start and
            // fade-out cascades stop there.
            wave1.setNext(wave2);
            wave2.setNext(wave3);

            waves.add(wave1);
            waves.add(wave2);
            waves.add(wave3);

            // Only the head gets a listener, so the outer listener hears nothing about the second
            // and third layers.
            wave1.setListener(new WaveListener() {
                @Override
                public void onWaveStateChanged(boolean isRunning) {
                    if (waveListener != null) {
                        waveListener.onWaveStateChanged(isRunning);
                    }
                }
            });
        }
    }

    /**
     * One ripple layer that owns an ImageView and the animator set currently playing on it, and
     * links to the layer it starts and fades after itself.
     */
    private static class SoundWaveLayer {
        public final String TAG = "AnimatedImageView";
        private Context context;
        private ViewGroup parent;
        private AnimatorSet animatorSet;
        private View view;

        private SoundWaveLayer next;

        /**
         * True from startAnimation until its set is canceled or ends, and it blocks a second start
         * of the same layer.
         */
        private boolean running;

        /**
         * True while the fade-out set plays, and it stops fadeOutChain from running again on this
         * layer.
         */
        private boolean fadingOut;

        private WaveListener listener;

        /**
         * Creates the view and attaches it to the parent right away. The view starts at alpha 0
         * and scale 0.6, so it is invisible until animated.
         */
        public SoundWaveLayer(ViewGroup parent, boolean useMyClub) {
            this.parent = parent;
            this.context = parent.getContext();

            this.view = createView(useMyClub);
        }

        public void setNext(SoundWaveLayer next) {
            this.next = next;
        }

        public void setListener(WaveListener listener) {
            this.listener = listener;
        }

        private ImageView createView(boolean useMyClub) {
            ImageView view = new ImageView(context);

            int res = useMyClub
                    ? DrawableIds.host_myclub_bg_sound_wave
                    : DrawableIds.host_chat_bg_sound_wave;

            view.setImageDrawable(context.getResources().getDrawable(res));
            view.setAlpha(0f);
            view.setScaleX(0.6f);
            view.setScaleY(0.6f);

            parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        /**
         * Each cycle lasts 2000 ms and restarts from the first value. With this repeat count, one
         * run covers about 68 years, so in practice the set plays until it is canceled.
         */
        private void configureAnimator(ObjectAnimator animator) {
            if (animator == null)
                return;
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(1073741823);
            animator.setDuration(2000);
        }

        private void fadeOutChain() {
            if (fadingOut) {
                return;
            }
            fadingOut = true;

            // Cancels the looping set first, so its cancel callback clears running and reports it,
            // before animatorSet is replaced by the fade set.
            cancelAnimation();

            // The fade always starts at alpha 0.3, whatever the current alpha is, while the scale
            // goes from its current value to 0.7.
            final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 0f);
            alphaAnim.setDuration(1000);

            final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0.7f);
            scaleXAnim.setDuration(1000);

            final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 0.7f);
            scaleYAnim.setDuration(1000);

            animatorSet = new AnimatorSet();
            // Clears fadingOut when the fade ends or is canceled, so a later stop can fade this
            // layer again.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    fadingOut = false;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fadingOut = false;
                }
            });
            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
            animatorSet.start();

            // Passes the fade to the next layer, and the fadingOut check keeps a layer that is
            // already fading from restarting its fade.
            if (next != null && !next.fadingOut) {
                next.fadeOutChain();
            }
        }


        private void startAnimation() {
            Logger.d(TAG, "startAnimation, isRunning:" + running);

            // A running layer ignores repeated starts, which keeps the chain from stacking
            // animator sets on one view.
            if (running) {
                return;
            }
            running = true;

            if (listener != null) {
                listener.onWaveStateChanged(true);
            }

            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.9f, 0.0f);
            configureAnimator(alphaAnim);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Any fraction between 0.4 and 0.5 truncates to 4. For example, 0.43 becomes
                    // 4.3 and then 4, so the next layer starts about 0.8 s into the cycle, and the
                    // isRunning check makes it start only once even though this runs every frame
                    // and every cycle.
                    if (fraction > 0.4f && fraction < 0.5f) {
                        int scaleFraction = (int) (10 * fraction);
                        Logger.d(TAG, "onAnimationUpdate: " + fraction + ",scaleFraction: " + scaleFraction);
                        if (scaleFraction == 4) {
                            if (getNext() != null && !getNext().isRunning()) {
                                SoundWaveLayer.startWave(getNext());
                            }
                        }
                    }
                }
            });

            final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", WAVE_SCALES);
            configureAnimator(scaleXAnim);

            final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", WAVE_SCALES);
            configureAnimator(scaleYAnim);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
            // Both cancel and normal end reset running and report false, so stop() or a finished
            // run brings isRunning back to false.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    running = false;

                    if (listener != null) {
                        listener.onWaveStateChanged(running);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    running = false;

                    if (listener != null) {
                        listener.onWaveStateChanged(running);
                    }
                }
            });
            animatorSet.start();
        }


        /**
         * cancel reports to the set's listeners first, so running is reset. Removing the listeners
         * afterwards keeps that old set from notifying again.
         */
        private void cancelAnimation() {
            if (animatorSet != null) {
                if (animatorSet.isRunning()) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                }
            }
        }

        private SoundWaveLayer getNext() {
            return next;
        }

        private boolean isRunning() {
            return running;
        }

        /**
         * Static entry points that the outer view uses to reach the private layer methods.
         */
        private static void fadeOut(SoundWaveLayer wave) {
            wave.fadeOutChain();
        }

        private static void startWave(SoundWaveLayer wave) {
            wave.startAnimation();
        }
    }

    /**
     * Fading the head is enough, because fadeOutChain passes the fade down to every linked layer.
     */
    private void fadeOutWaves() {
        if (waves == null || waves.size() == 0) {
            return;
        }
        SoundWaveLayer.fadeOut(waves.get(0));
    }

    private void startWaves() {
        if (waves == null || waves.size() == 0) {
            return;
        }
        // Makes this view visible in case it was hidden, because the layers draw inside it.
        setVisibility(View.VISIBLE);
        SoundWaveLayer.startWave(waves.get(0));
    }

    /**
     * Reports the head's running flag. This is true from start() until the head's looping set is
     * canceled, and false for the whole fade-out.
     */
    public boolean isRunning() {
        if (waves == null || waves.size() == 0) {
            return false;
        }

        return waves.get(0).isRunning();
    }

    public void start() {
        Logger.d(TAG, "start");
        startWaves();
    }

    /**
     * Fades the layers out instead of hiding them at once, and each layer ends at alpha 0.
     */
    public void stop() {
        fadeOutWaves();
    }

    /**
     * Stops the looping animators when the view leaves the window, so they do not keep running
     * after it is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
