/*
 * Extends a Lottie animation view with a listener, added in every constructor, that logs start and
 * repeat events when debug mode is on and cancels the animation at a repeat once the view is
 * detached, not shown, or force-stopped. It also offers helpers that tint every layer with one
 * color, and swallows exceptions thrown while setting the layer type.
 */
package com.obratec.ting.android.host.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.framework.view.LottieAnimationViewCompat;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;

public class XmLottieAnimationView extends LottieAnimationViewCompat {

    private final static String TAG = "XmLottieAnimationView";
    /**
     * Read once when the class loads, so later changes to the debug flag are not seen.
     */
    private static boolean debugEnabled = SchemeConfig.debugMode;
    private boolean forceStop = false;

    public XmLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFailureListener();
    }

    public XmLottieAnimationView(Context context) {
        super(context);
        setupFailureListener();
    }

    private void setupFailureListener() {
        addAnimatorListener(new LottieAnimatorListener());
    }

    public XmLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFailureListener();
    }

    private void logAnimationEvent(String msg) {
        if (debugEnabled) {
            String resourceName = null;
            try {
                // getResourceName throws when the id is not a resource id, such as for a view
                // without an id; the name then stays null in the log.
                resourceName = getResources().getResourceName(getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String animationName = getAnimationName();
            Logger.i(TAG, msg + " id: " + resourceName + ", animationName: " + animationName);
        }
    }

    private class LottieAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            logAnimationEvent("onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Checked only at repeats, so an animation that does not loop plays to its end even
            // when hidden, and setForceStop takes effect at the next repeat.
            stopIfHidden();
            logAnimationEvent("onAnimationRepeat");
        }
    }

    private void stopIfHidden() {
        if (!ViewCompat.isAttachedToWindow(this) || !this.isShown() || forceStop) {
            // 如果隐藏了，则停止播放
            cancelAnimation();
        }
    }

    private String getAnimationName() {
        String ret = null;
        try {
            // Reads the field named animationName by reflection; any exception leaves the result
            // null.
            ret = (String) ReflectUtil.getFieldValue(this, "animationName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }

    public void setForegroundColor(@ColorInt int color) {
        final SimpleColorFilter filter = new SimpleColorFilter(color);
        // The key path ** matches every layer, so one color filter covers the whole animation.
        addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
    }

    public void setForegroundColorRes(@ColorRes int colorRes) {
        ColorStateList colors = AppCompatResources.getColorStateList(getContext(), colorRes);
        // Only the default color of the state list is used; colors for other states are ignored.
        int color = colors.getDefaultColor();
        setForegroundColor(color);
    }

    /**
     * 捕获设置layerType时可能抛出的异常
     */
    @Override
    public void setLayerType(int layerType, @Nullable Paint paint) {
        try {
            super.setLayerType(layerType, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
