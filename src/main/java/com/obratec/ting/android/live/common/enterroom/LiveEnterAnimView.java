/*
 * Plays a user entry effect made of two parts: an MP4 video in a view created for each task, and a
 * text line that slides in from the right, stays, then slides out to the left while fading. While
 * attached to a window, the view registers with AnimPlayQueueManager as the view for
 * PlayEnterAnimTask. playAnim accepts such tasks only in that state and reports start, end or
 * error through the callback passed with each task. The video side (WeakAnimCallback) sets stopped
 * and the text side (EnterAnimListener) sets finished; onAnimEnd is sent by whichever side finds
 * the other flag already set. When the task has no usable animation size, no video is added and
 * only the text timeline runs, with the label hidden.
 */
package com.obratec.ting.android.live.common.enterroom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.anim.mp4.Mp4GiftView;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask;
import com.obratec.ting.android.live.common.lib.manager.anim.play.PlayEnterAnimTask;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;

import app.resources2.ColorResources;
import app.resources2.ViewIds;

import animplay.AnimPlayCallback;
import animplay.EnterAnimView;

import java.lang.ref.WeakReference;

import lifecycle.LifecycleListener;

@SuppressLint("ViewConstructor")
public class LiveEnterAnimView extends FrameLayout implements EnterAnimView {

    private static final String TAG = "LiveEnterAnimView";

    private RelativeLayout cardContainer;
    private TextView descView;
    /**
     * finished means the text timeline is done; stopped means the video side is done or absent;
     * useFallback means there is no video, so the label is not shown when the text timeline
     * starts.
     */
    private boolean finished,stopped,
            useFallback;

    /**
     * Created anew for each task and removed in removeGiftView, which leaves it null until the
     * next task.
     */
    private Mp4GiftView giftView;

    /**
     * The running text timeline. EnterAnimListener clears it on end or cancel, and stopAnim and
     * release clear it too.
     */
    private AnimatorSet changeAnimatorSet;

    private LiveTemplateModel.TemplateDetail.EnterAnimation enterAnim;
    private boolean attached;
    private final boolean isVideoRoom;
    private AnimPlayCallback callback;
    private final int animType;

    public LiveEnterAnimView(@NonNull Context context,
                             int animType,
                             boolean isVideoRoom) {
        super(context);
        this.animType = animType;
        this.isVideoRoom = isVideoRoom;
        initViews();
    }

    /**
     * Video-player callback that holds the view weakly, so this callback does not itself keep the
     * view alive. Every event is ignored once the view has been collected.
     */
    private static class WeakAnimCallback implements LifecycleListener {
        private final WeakReference<LiveEnterAnimView> ref;

        public WeakAnimCallback(WeakReference<LiveEnterAnimView> ref) {
            this.ref = ref;
        }

        @Override
        public void onCreate() {
            if (ref != null && ref.get() != null) {
                ref.get().giftView.setAlpha(1f);
                if (getCallback(ref.get()) != null) {
                    getCallback(ref.get()).onAnimStart();
                }
            }
        }

        @Override
        public void onStart() {
            if (ref != null && ref.get() != null) {
                // Clears stopped so that the end of the text timeline waits for this video's
                // onStop.
                setStopped(ref.get(),false);
                ref.get().giftView.setAlpha(1f);
                if (getCallback(ref.get()) != null) {
                    getCallback(ref.get()).onAnimStart();
                }
            }
        }

        @Override
        public void onStop() {
            if (ref != null && ref.get() != null) {
                // Removes the video view first, then sets stopped. onAnimEnd goes out here only if
                // the text timeline has already finished; otherwise EnterAnimListener sends it.
                resetAfterStop(ref.get());
                setStopped(ref.get(), true);
                if (getCallback(ref.get()) != null && isFinished(ref.get())) {
                    getCallback(ref.get()).onAnimEnd();
                }
            }
        }

        @Override
        public void onError(int errorCode, Object errorObj) {
            if (ref != null && ref.get() != null) {
                resetAfterStop(ref.get());
                setStopped(ref.get(), true);
                // An error also sets fallback, so a text timeline that starts after this keeps the
                // label hidden.
                setFallback(ref.get(),true);
                if (getCallback(ref.get()) != null && isFinished(ref.get())) {
                    getCallback(ref.get()).onAnimEnd();
                }
            }
        }

        @Override
        public void onDestroy() {

        }
    }


    /**
     * Appends the text and spans only the appended range, from the old length to the new one.
     * Empty or null text leaves the builder untouched. For example, appending "car" to "Tom rides
     * " spans characters 10 to 13.
     */
    private static SpannableStringBuilder appendStyledText(SpannableStringBuilder builder,
                                                           String text, Object span, int flags) {
        if (TextUtils.isEmpty(text)) {
            return builder;
        }

        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), flags);
        return builder;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_common_view_enter_anim2, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        descView = findViewById(ViewIds.live_common_tv_desc);
        cardContainer = findViewById(ViewIds.live_rl_enter_card);


    }

    private void startEnterAnimation() {

        // These defaults apply only when enterAnim is null: 1000 ms in, 2000 ms stay, 1000 ms out.
        int enterTime = 1000, stayTime = 2000, exitTime = 1000;
        if (enterAnim != null) {
            enterTime = enterAnim.enterTime;
            stayTime = enterAnim.stayTime;
            exitTime = enterAnim.outTime;
            float screenRate = enterAnim.screenRate;
        }

        // slide in from the right, stay, then slide out to the left while fading
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(descView, "translationX", screenWidth, 0);
        animator1.setDuration(enterTime);
        animator1.setInterpolator(new DecelerateInterpolator());

        // Shift binds more loosely than minus, so the exit distance is the width plus half of
        // (screen minus width). With a 1080 px screen and a 600 px label that is 600 + 240 = 840,
        // so the label moves to -840; a label centred on screen would end with its right edge at
        // the screen's left edge.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(descView, "translationX", 0,
                -descView.getWidth() - (screenWidth - descView.getWidth() >> 1));
        animator2.setDuration(exitTime);
        animator2.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(descView, "alpha", 1, 0);
        animator3.setDuration(exitTime);

        changeAnimatorSet = new AnimatorSet();
        changeAnimatorSet.addListener(new EnterAnimListener(this));

        try {
            // The exit pair starts only after both animator1 and a delay of enterTime + stayTime,
            // both counted from the set's start. With the defaults that is max(1000, 3000) = 3000
            // ms, so the whole timeline lasts 4000 ms.
            changeAnimatorSet
                    .play(animator2)
                    .with(animator3)
                    .after(enterTime + stayTime)
                    .after(animator1);
            changeAnimatorSet.start();
        } catch (Exception e) {
            // A failed start counts as finished. The error is sent only if the video side has
            // already stopped.
            finished = true;
            if (callback != null && stopped) {
                callback.onAnimError("mAnimatorSet Exception:" + e.getMessage());
            }
        }
    }

    private void setEnterDesc(PlayEnterAnimTask task) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String nickname = task.nickname;
        // Names longer than 7 characters are cut to 7 plus an ellipsis, so "abcdefghij" becomes
        // "abcdefg...".
        if (nickname.length() > 7) {
            nickname = nickname.substring(0, 7) + "...";
        }
        appendStyledText(spannableStringBuilder, nickname, new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), ColorResources.livecomm_color_ffffff)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String spaceStr1 = "乘坐", spaceStr2 = "进来了";
        // animatedContent supplies the two connecting phrases as comma-separated values. With
        // fewer than two parts the defaults stay, and parts after the second are ignored, so
        // "a,b,c" gives a and b.
        if (!TextUtils.isEmpty(task.animatedContent)) {
            String[] split = task.animatedContent.split(",");
            if (split.length >= 2) {
                spaceStr1 = split[0];
                spaceStr2 = split[1];
            }
        }
        // The text reads nickname, phrase one, car name, phrase two, separated by single spaces;
        // only the nickname and the car name get a colour span.
        spannableStringBuilder.append(" ").append(spaceStr1).append(" ");
        String carName = !TextUtils.isEmpty(task.carName) ? task.carName : "座驾";
        appendStyledText(
                spannableStringBuilder, carName, new ForegroundColorSpan(ContextCompat.getColor(getContext()
                        , ColorResources.livecomm_color_ffffff)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ").append(spaceStr2);
        descView.setText(spannableStringBuilder);
    }

    private void removeGiftView() {
        // Does nothing when there is no video view, so stopAnim, release, detach and the stop
        // callbacks can all call it.
        if (giftView == null) {
            return;
        }
        if (cardContainer != null) {
            cardContainer.removeView(giftView);
        }
        giftView = null;
    }

    /**
     * These package-level accessors let EnterAnimListener and the static WeakAnimCallback read and
     * set this view's private state.
     */
    static AnimPlayCallback getCallback(LiveEnterAnimView view) {
        return view.callback;
    }

    static boolean isFinished(LiveEnterAnimView view) {
        return view.finished;
    }

    static boolean isStopped(LiveEnterAnimView view) {
        return view.stopped;
    }

    static boolean isFallback(LiveEnterAnimView view) {
        return view.useFallback;
    }

    static Mp4GiftView getGiftView(LiveEnterAnimView view) {
        return view.giftView;
    }

    static TextView getDescView(LiveEnterAnimView view) {
        return view.descView;
    }

    static void setChangeAnimatorSet(LiveEnterAnimView view, AnimatorSet set) {
        view.changeAnimatorSet = set;
    }

    static void setFinished(LiveEnterAnimView view, boolean finished) {
        view.finished = finished;
    }

    static void setStopped(LiveEnterAnimView view, boolean stopped) {
        view.stopped = stopped;
    }

    static void setFallback(LiveEnterAnimView view, boolean isFallback) {
        view.useFallback = isFallback;
    }

    static void resetAfterStop(LiveEnterAnimView view) {
        view.removeGiftView();
    }

    static String getLogTag() {
        return TAG;
    }

    private void playEnterTask(PlayEnterAnimTask task) {
        // Both flags are reset before any early return, so a rejected task leaves the view marked
        // as neither finished nor stopped.
        finished = false;
        stopped = false;

        if (task == null || cardContainer == null) {
            if (callback != null) {
                callback.onAnimError("start() task: " + task
                        + ",mRlEnterCardContainer: " + cardContainer);
            }
            return;
        }

        // Any video view left from a previous task is dropped before a new one is built.
        removeGiftView();

        giftView = new Mp4GiftView(getContext(), null);
        giftView.setId(ViewIds.live_id_enter_anim);
        setEnterDesc(task);

        enterAnim = task.enterAnimation;
        // Missing animation settings, or a width or height that is not positive, means no video.
        // stopped and fallback are set up front and the label stays hidden, so the text timeline
        // runs unseen and its end alone reports onAnimEnd.
        if (enterAnim == null || enterAnim.animWidth <= 0 || enterAnim.animHeight <= 0) {
            stopped = true;
            useFallback = true;
            descView.setVisibility(INVISIBLE);
            postStartAnimation();
            return;
        }
        descView.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams animLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        animLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        giftView.setScaleType(10);
        giftView.setLayoutParams(animLp);
        int size = ScreenUtil.getScreenWidth(BaseApplication.getOptActivity());
        int animSize = DensityUtils.dp2px(getContext(), enterAnim.animWidth);
        LiveCommonUtils2.LiveLog.logInfo(getClass().getSimpleName() + " AnimSize " + animSize);
        // The video view is square, sized from animWidth alone and capped at the screen width. For
        // example, 400 dp at density 3 is 1200 px, which on a 1080 px screen becomes 1080 x 1080.
        giftView.getLayoutParams().width = Math.min(animSize, size);
        giftView.getLayoutParams().height = Math.min(animSize, size);

        cardContainer.addView(giftView);
        useFallback = false;
        giftView.setAnimationCallback(new WeakAnimCallback(new WeakReference<>(this)));
        // If loading throws, stopped and fallback are set so that the end of the text timeline
        // reports onAnimEnd. The text timeline is started in either case.
        try {
            giftView.loadAndPlay(task);
        } catch (final Exception e) {
            stopped = true;
            useFallback = true;
            if (callback != null && finished) {
                callback.onAnimError("playPath exception:" + e.getMessage());
            }
        }
        postStartAnimation();
    }

    /**
     * The animators are built inside this posted task, so descView.getWidth() for the exit
     * distance is read at that point, not when the text was set.
     */
    private void postStartAnimation() {
        descView.post(() -> {
            startEnterAnimation();
        });
    }


    @Override
    public void stopAnim() {
        // Cancelling the set runs EnterAnimListener.onAnimationCancel, which resets the label and
        // sends onAnimEnd if stopped is already true.
        removeGiftView();
        if (changeAnimatorSet != null) {
            changeAnimatorSet.cancel();
            changeAnimatorSet = null;
        }
    }

    @Override
    public void showErrorMessage(IPlayAnimTask task) {
        Logger.i(TAG,"showErrorMessage, task = " + task);
    }

    @Override
    public void playAnim(IPlayAnimTask task, AnimPlayCallback callback) {
        this.callback = callback;

        // In a video room, animType 2 is refused with an error before any other check.
        if (isVideoRoom) {
            if (animType == 2) {
                if (callback != null) {
                    callback.onAnimError("视频直播进场座驾");
                }
                return;
            }
        }

        // Tasks play only while the view is attached to a window. Otherwise the error text says
        // which condition failed.
        if (task instanceof PlayEnterAnimTask && attached) {
            playEnterTask((PlayEnterAnimTask) task);
        } else {
            if (callback != null) {
                if (task != null) {
                    callback.onAnimError("task isn't PlayEnterAnimTask: " + task.getClass());
                } else {
                    callback.onAnimError("task is null, mIsAttachedToWindow: " + attached);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this view as the player for PlayEnterAnimTask; detach unregisters it by the
        // same class.
        AnimPlayQueueManager.getInstance().registerTaskView(PlayEnterAnimTask.class, this);
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;

        // Detach removes the video view, but a running text timeline is not cancelled here.
        removeGiftView();

        AnimPlayQueueManager.getInstance().unregisterTaskView(PlayEnterAnimTask.class);
    }

    @Override
    public void release() {
        removeGiftView();
        if (changeAnimatorSet != null) {
            changeAnimatorSet.cancel();
            changeAnimatorSet = null;
        }
    }
}
