/*
 * Slides a join banner for a newly entered user across the screen and reports progress through a
 * ChatCallback. showEnter checks the message, picks one of two content layouts, fills in the
 * nickname and description, and hands the content to NobleEnterShower. The slide-in then starts
 * either from that helper's completion runnable or at once, depending on a setting. The slide-in
 * runs from the right screen edge to a small offset over 3000 ms; when it ends or is cancelled it
 * posts the slide-out, which runs to minus the screen width over 1500 ms, then clears the entering
 * flag, stops the SVGA view and calls onLoading. Detaching from the window cancels everything and
 * hides the view.
 */
package com.obratec.ting.android.live.common.enterroom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

import java.util.Locale;

import app.chat.callback2.ChatCallback;

import app.resources2.ViewIds;

import live.setting.LiveSettingManager;

import noble.NobleEnterShower;

/**
 * 一个用来展示贵族进场动画的自定义View
 */
public class NobleEnterRoomView extends LinearLayout {

    private View enterRootView;
    private View enterContentView;
    private SVGAView svgaView;
    private TextView enterTextView;
    private TextView descTextView;

    private View smallContentView;
    private TextView smallTextView;

    private Context appContext;

    /**
     * Picks which text view gets the nickname when the slide-in starts: true selects the small
     * content row, matching what setNobleEnterSize made visible.
     */
    private boolean largeSize;

    @Nullable
    private String nickname;
    /**
     * Read once at inflate time; the banner waits off-screen at this translation before sliding in
     * and leaves at its negative.
     */
    private int screenWidth;
    /**
     * Tracks window attachment so that startEnterAnim does nothing for a detached view.
     */
    private boolean attached;
    /**
     * Resting translationX of the banner, 3 dp from the left, where the slide-in stops and the
     * slide-out begins.
     */
    private int offsetPx;
    /**
     * Holds only the most recently started set, which is the one cancelAnimation cancels.
     */
    private AnimatorSet animatorSet;
    private final int longDuration = 3000;
    private final int shortDuration = 1500;
    /**
     * 回调
     */
    private ChatCallback enterAnimCallback;


    public NobleEnterRoomView(Context context) {
        this(context, null);
    }

    public NobleEnterRoomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleEnterRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        initViews();
    }

    /**
     * 进场动画进行中时为 true，避免重复开始
     */
    private boolean entering;


    /**
     * Posting this instead of calling animateOut inside the animator listener starts the slide-out
     * on a later message-loop turn.
     */
    private final Runnable hideRunnable = this::animateOut;

    private void postHideRunnable() {
        // Removing first keeps at most one slide-out pending, since onAnimationCancel and
        // onAnimationEnd can both post for the same run.
        removeCallbacks(hideRunnable);
        post(hideRunnable);
    }

    private void initViews() {
        LayoutInflater.from(appContext).inflate(R.layout.live_common_view_noble_enter_room, this, true);
        screenWidth = DensityUtils.getScreenWidth(appContext);
        offsetPx = DensityUtils.dp2px(appContext, 3.0F);
        enterRootView = findViewById(ViewIds.live_rl_enter_room_view);
        enterContentView = findViewById(ViewIds.live_rl_enter_content);
        svgaView = findViewById(ViewIds.live_noble_enter_iv);
        enterTextView = findViewById(ViewIds.live_noble_enter_tv);
        descTextView = findViewById(ViewIds.live_noble_tv_enter_desc);

        smallContentView = findViewById(ViewIds.live_rl_enter_content_small);
        smallTextView = findViewById(ViewIds.live_noble_enter_tv_small);

        // Parks the banner one screen width to the right, off-screen, until the first slide-in.
        setTranslationX(screenWidth);
    }

    /**
     * @param start   动画开始位置
     * @param end     动画结束位置
     * @param longAnim 是否是向左进来的动画
     */
    private void animateTranslation(final int start, final int end, final boolean longAnim) {
        //图片和透明度的动画
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationX", start, end);
        // Long runs are the 3000 ms slide-in and short runs the 1500 ms slide-out.
        translationAnimator.setDuration(longAnim ? longDuration : shortDuration);
        translationAnimator.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide-in still schedules the slide-out; cancelAnimation removes
                    // that posted runnable again right after its cancel call.
                    if (longAnim) {
                        postHideRunnable();
                    } else {
                        // For the slide-out, a cancel counts as finishing: the flag clears so a
                        // new entry can start, the SVGA stops, and onLoading is reported.
                        entering = false;
                        svgaView.stopAnimation();
                        if (enterAnimCallback != null) {
                            enterAnimCallback.onLoading();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (longAnim) {
                        postHideRunnable();
                    } else if (entering) {
                        entering = false;
                        svgaView.stopAnimation();
                        if (enterAnimCallback != null) {
                            enterAnimCallback.onLoading();
                        }
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (longAnim) {//动画开始时才显示内容
                        // When largeSize is true, setNobleEnterSize made the small row visible, so
                        // the nickname goes to smallTextView.
                        if (largeSize) {
                            smallTextView.setText(nickname);
                        } else {
                            enterTextView.setText(nickname);
                        }
                        // onSuccess fires as the slide-in begins, not when it finishes.
                        if (enterAnimCallback != null) {
                            enterAnimCallback.onSuccess();
                        }
                    }

                }
            });

        float[] alpha;
        if (longAnim) {
            // The SVGA view fades in from transparent during the slide-in. The constant 1-to-1
            // values for the slide-out keep it opaque, and they also reset alpha if a slide-in was
            // cut short.
            alpha = new float[]{0f, 0.3f, 1f};
        } else {
            alpha = new float[]{1f, 1f};
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(svgaView, "alpha", alpha);
        alphaAnim.setDuration(longAnim ? longDuration : shortDuration);
        animatorSet = new AnimatorSet();
        // Both animators share one duration, and the interpolator set on the AnimatorSet applies
        // to both children.
        animatorSet.playTogether(translationAnimator, alphaAnim);

        if (longAnim) {
            // The path runs (0,0) to (0.2,0.9) to (1,1), so 90% of the travel and alpha progress
            // happens in the first 20% of the time: about 600 ms of the 3000 ms, followed by a
            // slow 2400 ms settle.
            Path path = new Path();
            path.lineTo(0.2f, 0.9f);
            path.lineTo(1f, 1f);
            animatorSet.setInterpolator(PathInterpolatorCompat.create(path));
        } else {
            animatorSet.setInterpolator(new DecelerateInterpolator());
        }
        animatorSet.start();
    }

    private void startEnterAnim() {
        // 是否正在动画中
        if (entering) {
            return;
        }

        // view是否已从窗口移除
        if (!attached) {
            return;
        }
        entering = true;

        // Moves from one screen width right of the origin to offsetPx; for example, with a 1080 px
        // screen and offsetPx 9, translationX goes from 1080 to 9.
        animateTranslation(screenWidth, offsetPx, true);
    }

    private void animateOut() {
        // Moves from the rest offset to one full screen width past the left edge, out of view.
        animateTranslation(offsetPx, -screenWidth, false);
    }

    /**
     * 设置贵族进场通知的大小
     *
     * @param large true：显示小号内容布局，否则显示普通内容布局
     */
    private void setNobleEnterSize(boolean large) {
        largeSize = large;
        if (large) {
            // The large layout is a 250×40 dp root, and the other branch uses 234×74 dp.
            int width = DensityUtils.dp2px(appContext, 250.0F);
            int height = DensityUtils.dp2px(appContext, 40.0F);
            // Edits the existing layout params in place, then reassigns them so the view is laid
            // out at the new size.
            ViewGroup.LayoutParams layoutParams = enterRootView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            enterRootView.setLayoutParams(layoutParams);
            ViewUtils.showViews(smallContentView);
            ViewUtils.hideViews(enterContentView);
        } else {
            int width = DensityUtils.dp2px(appContext, 234.0F);
            int height = DensityUtils.dp2px(appContext, 74.0F);
            ViewGroup.LayoutParams layoutParams = enterRootView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            enterRootView.setLayoutParams(layoutParams);
            ViewUtils.showViews(enterContentView);
            ViewUtils.hideViews(smallContentView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Cancelling on detach stops the SVGA, clears entering and drops any pending slide-out;
        // GONE keeps the banner hidden until the next valid showEnter makes it visible.
        cancelAnimation();
        setVisibility(GONE);
    }

    public void showEnter(CommonChatUserJoinMessage message, boolean large) {
        // A missing message or user info hides the view and reports onError without starting any
        // animation.
        if (message == null || message.mUserInfo == null) {
            setVisibility(GONE);
            if (enterAnimCallback != null) {
                enterAnimCallback.onError();
            }
            return;
        }
        setNobleEnterSize(large);
        setVisibility(VISIBLE);
        // Stored for the slide-in's onAnimationStart to display, and also set as the SVGA view's
        // tag.
        nickname = message.mUserInfo.mNickname;
        svgaView.setTag(nickname);
        // Fallback order for the description: the message's own content, then a welcome line built
        // from mName, then a fixed generic welcome.
        if (!TextUtils.isEmpty(message.mContent)) {
            descTextView.setText(message.mContent);
        } else if (!TextUtils.isEmpty(message.mName)) {
            descTextView.setText(String.format(Locale.CHINA, "欢迎%s进入直播间", message.mName));
        } else {
            descTextView.setText("欢迎贵族进入直播间");
        }

        // With the async setting (true is passed as the default), the slide-in waits for
        // NobleEnterShower to run the callback; otherwise it starts right after show returns, and
        // the runnable does nothing.
        boolean async = LiveSettingManager.getBooleanConfig("live_noble_enter_async", true);
        if (async) {
            Logger.d("EnterRoomViewHelper", "showNobel async ");
            NobleEnterShower.getInstance().show(appContext, message, svgaView, descTextView, large, new Runnable() {
                @Override
                public void run() {
                    startEnterAnim();
                }
            });
        } else {
            Logger.d("EnterRoomViewHelper", "showNobel sync ");
            NobleEnterShower.getInstance().show(appContext, message, svgaView, descTextView, large, new Runnable() {
                @Override
                public void run() {

                }
            });
            startEnterAnim();
        }

    }

    public void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        svgaView.stopAnimation();
        entering = false;

        // Must come after the cancel above, because a cancelled slide-in posts the slide-out from
        // its listener and this removes it again.
        removeCallbacks(hideRunnable);
    }


    /**
     * 设置动画状态回调
     */
    public void setEnterAnimCallback(@NonNull ChatCallback callback) {
        this.enterAnimCallback = callback;
    }

}
