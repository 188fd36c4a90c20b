/*
 * Shows a floating shopping notice that slides in from the right screen edge, pauses, then slides
 * out to the left and disappears. setContent fills the text, icon and colors from a message and
 * starts the enter animation. When the enter ends, a delayed runnable on the main handler calls
 * hide, and the end of hide sets the view GONE. The animating and attachedToWindow flags gate
 * enter. The optional callback gets onSuccess when an animation starts, onLoading when the exit
 * finishes or an animation is cancelled, and onError when the message has no text.
 */
package com.obratec.ting.android.live.common.enterroom.view;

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

import androidx.annotation.NonNull;

import app.chat.callback2.ChatCallback;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;

import uihelper.GradientDrawableFactory;

import java.util.List;

import app.async.TaskScheduler;

public class GoShoppingFloatView extends RelativeLayout {

    private static String logTag = "GoShoppingFloatView";
    private Context context;
    private LinearLayout containerLayout;
    private TextView contentText;
    private ImageView iconView;

    /**
     * Durations in milliseconds: enter and exit each drive both the slide and the fade, and
     * hideDelay is the pause between the end of enter and the start of hide.
     */
    private int exitDuration = 1500;
    private int enterDuration = 1500;
    private int hideDelay = 1000;

    /**
     * Lazily filled pixel values where zero means not yet computed, so they are recomputed until a
     * positive value comes back.
     */
    private int cachedScreenWidth, cachedFloatX;
    /**
     * Set true only when an animation actually starts, and cleared on cancel, on exit end or by
     * reset. It stays true through the pause, so enter is refused while a notice is on screen.
     */
    private boolean animating;
    /**
     * Starts true so enter works before the first attach callback arrives.
     */
    private boolean attachedToWindow = true;
    private ChatCallback enterAnimCallback;
    private ObjectAnimator floatAnimator;

    public GoShoppingFloatView(Context context) {
        super(context);
        this.initView(context);
    }

    public GoShoppingFloatView(Context context, AttributeSet set) {
        super(context, set);
        this.initView(context);
    }

    public GoShoppingFloatView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        this.initView(context);
    }


    public void setContent(CommonGoShoppingMessage data) {
        // A message without text is not shown, and the callback gets onError so the caller can
        // move on.
        if (data == null || TextUtils.isEmpty(data.msg)) {
            setVisibility(GONE);
            if (enterAnimCallback != null) {
                enterAnimCallback.onError();
            }
            return;
        }
        this.updateView(data);
        setVisibility(VISIBLE);
        this.enter();
    }

    public void enter() {
        // A refused enter only shows a toast and fires no callback, so the caller is not told.
        if (animating || !attachedToWindow) {
            ToastUtil.showToast("enter failed, isAnimating: " + this.animating
                    + ", attachToWindow: " + this.attachedToWindow);
            return;
        }
        // Slides from the right screen edge to 16dp from the left, e.g. from 1080 to 48 px on a
        // 1080 px wide screen at density 3.
        this.animateTranslation(this.getScreenWidth(), this.getFloatX(), true);
    }

    public void hide() {
        // Leaves to the left by the full screen width, e.g. from 48 to -1080 px, so the view ends
        // entirely off screen.
        this.animateTranslation(this.getFloatX(), -this.getScreenWidth(), false);
    }

    public void reset() {
        // Cancelling an enter runs the listener's cancel and end callbacks, and the end callback
        // posts hideRunnable. Removing callbacks afterwards drops that pending hide, so this order
        // matters.
        if (this.floatAnimator != null) {
            this.floatAnimator.cancel();
        }
        this.animating = false;
        TaskScheduler.mainHandler().removeCallbacks(this.hideRunnable);
    }

    private int getFloatX() {
        if (cachedFloatX <= 0) {
            cachedFloatX = DensityUtils.dipToPx(context, 16);
        }
        return cachedFloatX;
    }

    private int getScreenWidth() {
        // Without a context it returns 0 and tries again on later calls.
        if (cachedScreenWidth <= 0 && context != null) {
            cachedScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return cachedScreenWidth;
    }

    private void initView(Context context0) {
        this.context = context0;
        LayoutInflater.from(context0).inflate(R.layout.live_common_layout_go_shopping,
                this);
        containerLayout = (LinearLayout) findViewById(ViewIds.live_go_shopping_ll);
        contentText = (TextView) findViewById(ViewIds.live_go_shopping_tv);
        iconView = (ImageView) findViewById(ViewIds.live_go_shopping_iv);
    }

    private void animateTranslation(int fromX, int toX, boolean isEnter) {
        LiveCommonUtils2.LiveLog.logInfo("GoShoppingFloatView animation, startX: "
                + fromX + ", endX: " + toX);
        // Kept in a field so reset can cancel it; each call replaces the previous reference.
        this.floatAnimator = ObjectAnimator.ofFloat(this, "translationX", fromX, toX);
        this.floatAnimator.setDuration(isEnter ? (long) this.enterDuration
                : (long) this.exitDuration);
        this.floatAnimator.addListener(new Animator.AnimatorListener() {
            // A cancel is followed by end, so this flag keeps a cancelled exit from reporting
            // onLoading a second time.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                GoShoppingFloatView.this.animating = false;
                if (GoShoppingFloatView.this.enterAnimCallback != null) {
                    GoShoppingFloatView.this.enterAnimCallback.onLoading();
                }
            }

            public void onAnimationEnd(Animator animation) {
                // After entering, the view stays in place for hideDelay before hide runs.
                if (isEnter) {
                    GoShoppingFloatView.this.scheduleHide();
                } else {
                    GoShoppingFloatView.this.animating = false;
                    GoShoppingFloatView.this.setVisibility(GONE);

                    if (!cancelled && GoShoppingFloatView.this.enterAnimCallback != null) {
                        GoShoppingFloatView.this.enterAnimCallback.onLoading();
                    }
                }
            }

            public void onAnimationRepeat(Animator animation) {

            }

            public void onAnimationStart(Animator animation) {
                GoShoppingFloatView.this.animating = true;
                if (GoShoppingFloatView.this.enterAnimCallback != null) {
                    GoShoppingFloatView.this.enterAnimCallback.onSuccess();
                }
            }
        });
        int ifEnter = isEnter ? 1 : 0;
        if (ifEnter != 0) {
            this.floatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            this.floatAnimator.setInterpolator(new DecelerateInterpolator());
        }
        // Keyframes are spread evenly over the duration. On a 1500 ms enter the view stays
        // transparent until 500 ms, reaches 0.3 at 1000 ms and is opaque at 1500 ms. The exit only
        // fades to 0.3 because the view is set GONE at its end.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha",
                isEnter ? new float[]{0.0F, 0.0F, 0.3F, 1.0F} : new float[]{1.0F, 0.3F});
        alphaAnimator.setDuration(ifEnter != 0 ? (long) this.enterDuration
                : (long) this.exitDuration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(this.floatAnimator, alphaAnimator);
        animatorSet.start();
    }

    private void scheduleHide() {
        LiveCommonUtils2.LiveLog.logInfo("GoShoppingFloatView floating, isAnimating : "
                + this.animating);
        // Removing first keeps at most one pending hide.
        TaskScheduler.mainHandler().removeCallbacks(this.hideRunnable);
        TaskScheduler.mainHandler().postDelayed(this.hideRunnable, hideDelay);
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            GoShoppingFloatView.this.hide();
        }
    };

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
    }

    public void setEnterAnimCallback(@NonNull ChatCallback chatCallback) {
        this.enterAnimCallback = chatCallback;
    }

    private void updateView(CommonGoShoppingMessage commonMessage) {
        contentText.setText(commonMessage.msg);
        // text and background colors are only applied when an icon is present
        if (!TextUtils.isEmpty(commonMessage.getIconPath())) {
            ImageManager.getInstance(getContext()).displayImageDefault(this.iconView, commonMessage.getIconPath(),
                    DrawableIds.live_shop_car_default);
            // A malformed color string is only logged, and the text keeps whatever color it had
            // before.
            if (!TextUtils.isEmpty(commonMessage.getMsgColor())) {
                try {
                    contentText.setTextColor(Color.parseColor(commonMessage.getMsgColor()));
                } catch (Exception e) {
                    LiveCommonUtils2.LiveLog.logInfoWithTag(logTag,
                            e.getMessage());
                }
            }

            List<String> colorList = commonMessage.getBgColor();
            if (colorList != null && colorList.size() > 0) {
                // Every entry must parse: one bad entry aborts the gradient and the container
                // keeps its previous background.
                int[] result = new int[colorList.size()];
                try {
                    for (int i = 0; i < colorList.size(); i++) {
                        result[i] = Color.parseColor(colorList.get(i));
                    }

                    // 16dp corners, with the parsed colors as gradient stops in list order.
                    GradientDrawable drawable = new GradientDrawableFactory.GradientDrawableBuilder()
                            .setCornerRadius(DensityUtils.dipToPx(context, 16))
                            .setColors(result)
                            .build();
                    containerLayout.setBackground(drawable);
                } catch (Exception e) {

                    LiveCommonUtils2.LiveLog.logInfoWithTag(logTag, "updateUI  " +
                            e.getMessage());
                }
            }
        }
    }
}
