/*
 * Shows shopping chat messages one at a time as a pill that slides in from the right screen edge,
 * pauses, then slides off to the left while fading. setContent queues each message that has text,
 * and showNextMessage binds the head of the queue, makes the view visible and calls enter. When
 * the entrance ends, hideRunnable is posted on the main handler after showDelay. That runnable
 * calls exit, and the end of the exit hides the view and pulls the next queued message, so the
 * queue drains as a chain of callbacks. The animating and attachedToWindow flags gate each new
 * entrance.
 */
package com.obratec.ting.android.calravio.view.goods;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;

import app.async.TaskScheduler;

import uihelper.GradientDrawableFactory;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 逛街消息浮层
 */
public class GoShoppingFloatView extends RelativeLayout {

    /**
     * Log tag used when a message's colours fail to parse.
     */
    private static String TAG = "GoShoppingFloatView";

    private Context context;

    private TextView messageTv;
    private ImageView iconIv;
    private LinearLayout container;

    /**
     * Cached by getScreenWidth; zero means it has not been read yet.
     */
    private int screenWidth;
    /**
     * 入场动画时长
     */
    private int enterDuration = 1500;

    /**
     * Exit length in milliseconds, used for both the slide and the fade.
     */
    private int exitDuration = 1500;

    /**
     * Milliseconds the pill stays parked at floatX between the end of the entrance and the start
     * of the exit.
     */
    private int showDelay = 1000;
    /**
     * 停留时的 X 坐标
     */
    private int floatX;

    /**
     * Starts true, so enter is allowed until the first detach; the attach and detach callbacks
     * keep it current.
     */
    private boolean attachedToWindow = true;
    /**
     * Stays true from the start of an entrance through the pause and the exit. Only the end of an
     * exit or a cancel clears it, so enter refuses to run while a message is on screen.
     */
    private boolean animating;
    /**
     * 待显示的消息队列
     */
    private volatile Queue<CommonGoShoppingMessage> messageQueue;

    /**
     * Posted by scheduleHide after an entrance finishes; starts the exit slide.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            exit();
        }
    };

    private ObjectAnimator floatAnimator;


    /**
     * Animates translationX from start to end and alpha together, with the same duration for both.
     * When animated is true this is an entrance, from the right edge to floatX with a fade-in.
     * When false it is an exit, from floatX to minus 1.3 widths with a fade-out.
     */
    private void animateFloat(final int start, int end, final boolean animated) {
        LiveCommonUtils2.LiveLog.logInfo("GoShoppingFloatView animation, startX: " + start + ", endX: " + end);
        floatAnimator = ObjectAnimator.ofFloat(this, "translationX", start, end);
        floatAnimator.setDuration(animated ? enterDuration : exitDuration);

        floatAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An entrance hands off to the timed hide, and animating stays true so nothing
                // else can enter during the pause.
                if (animated) {
                    scheduleHide();
                } else {
                    // Only the end of an exit releases the flag, hides the view and chains to the
                    // next queued message.
                    animating = false;
                    GoShoppingFloatView.this.setVisibility(GONE);
                    showNextMessage();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel only clears the flag; it neither hides the view nor pulls the next
                // message.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        floatAnimator.setInterpolator(animated ? new AccelerateDecelerateInterpolator() : new DecelerateInterpolator());


        // Entrance keyframes are spread evenly over the duration: alpha stays 0 for the first
        // third, reaches 0.3 at two thirds and 1 at the end. The exit fades from 1 only to 0.3,
        // and setting the view to GONE afterwards removes it.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", animated ? new float[]{0
                , 0, 0.3f, 1f} : new float[]{1f, 0.3f});
        alphaAnimator.setDuration(animated ? enterDuration : exitDuration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(floatAnimator, alphaAnimator);
        animatorSet.start();
    }

    private void scheduleHide() {
        LiveCommonUtils2.LiveLog.logInfo("GoShoppingFloatView floating, isAnimating : " + animating);
        // Removing first leaves at most one pending hide, so a repeated call restarts the
        // showDelay countdown instead of queuing a second exit.
        TaskScheduler.mainHandler().removeCallbacks(hideRunnable);
        TaskScheduler.mainHandler().postDelayed(hideRunnable, showDelay);
    }

    private int getFloatX() {
        // Lazily sets the parked X to 16dp and caches it; a value of zero or less is recomputed on
        // the next call.
        if (this.floatX <= 0) {
            this.floatX = DensityUtils.dp2px(context, 16.0F);
        }
        return this.floatX;
    }

    private int getScreenWidth() {
        // Reads the display width once; with a null context it returns 0 and tries again on the
        // next call.
        if (screenWidth <= 0 && context != null) {
            this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public GoShoppingFloatView(Context context) {
        super(context);
        initView(context);
    }

    public GoShoppingFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoShoppingFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and finds the three children that bindMessage uses; every
     * constructor runs it.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.calravio_layout_go_shopping, this);

        container = findViewById(LiveViewIds.live_go_shopping_ll);
        messageTv = findViewById(LiveViewIds.live_go_shopping_tv);
        iconIv = findViewById(LiveViewIds.live_go_shopping_iv);

    }

    /**
     * 显示下一条消息
     */
    private void showNextMessage() {
        // The message is removed only after it has been bound and made visible; enter then starts
        // its slide.
        if (messageQueue.size() > 0) {
            final CommonGoShoppingMessage message = messageQueue.peek();
            if (message != null) {
                bindMessage(message);
                this.setVisibility(VISIBLE);
                messageQueue.remove();
                enter();
            }
        }
    }

    /**
     * 绑定消息
     */
    private void bindMessage(CommonGoShoppingMessage message) {
        // The text is always set, but the icon, text colour and background below are applied only
        // when the icon path is non-empty. Otherwise the previous message's icon and colours
        // remain.
        messageTv.setText(message.msg);
        if (!TextUtils.isEmpty(message.getIconPath())) {
            ImageManager.getInstance(getContext()).displayImageDefault(iconIv, message.getIconPath(),
                    DrawableIds.calravio_shop_car_default);
            if (!TextUtils.isEmpty(message.getMsgColor())) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // the error is logged and the old colour is kept.
                try {
                    messageTv.setTextColor(Color.parseColor(message.getMsgColor()));
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, e.getMessage());
                }
            }

            final List<String> backGroundList = message.getBgColor();
            if (backGroundList != null && backGroundList.size() > 0) {
                final int[] backGroundColor = new int[backGroundList.size()];
                // One bad entry aborts the loop, so the background changes only if every colour
                // parses. For example, two valid strings give a two-colour gradient with 16dp
                // corners.
                try {
                    for (int i = 0; i < backGroundList.size(); i++) {
                        backGroundColor[i] = Color.parseColor(backGroundList.get(i));
                    }

                    final GradientDrawable gradientDrawable = new GradientDrawableFactory.GradientDrawableBuilder()
                            .setCornerRadius(DensityUtils.dp2px(context, 16.0F))
                            .setColors(backGroundColor)
                            .build();
                    container.setBackground(gradientDrawable);
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "updateUI  " + e.getMessage());
                }
            }
        }
    }

    public void enter() {
        // Refused while another message is animating or after the view has detached; instead, a
        // toast shows both flags.
        if (!animating && attachedToWindow) {
            animateFloat(getScreenWidth(), getFloatX(), true);
        } else {
            ToastUtil.showToast("enter failed, isAnimating: " + animating + ", attachToWindow: " + attachedToWindow);
        }
    }

    public void exit() {
        // Ends at minus 1.3 times the current width; for example, a 200px wide view slides from
        // floatX to a translationX of -260.
        animateFloat(getFloatX(), (int) (getWidth() * -1.3), false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops every pending message so none is shown later.
        attachedToWindow = false;
        if (messageQueue != null) {
            messageQueue.clear();
        }
    }

    public void setContent(CommonGoShoppingMessage goShoppingMessage) {

        // Null messages and messages with empty text are dropped.
        if (goShoppingMessage != null && !TextUtils.isEmpty(goShoppingMessage.msg)) {
            if (messageQueue == null) {
                messageQueue = new LinkedList<>();
            }
            // A message arriving at an empty queue is shown at once only when nothing is
            // animating. Otherwise it waits for the exit-end callback to pull it.
            if (messageQueue.size() <= 0) {
                messageQueue.add(goShoppingMessage);
                if (!animating) {
                    showNextMessage();
                }
            } else {
                messageQueue.add(goShoppingMessage);
            }
        }
    }

}
