/*
 * A Lottie animation view that reports load failures: each constructor installs a failure
 * listener, and that listener sends the error message, the view's resource id name and its current
 * animation name to XDCSCollectUtil.statErrorToXDCS. The animation name is read by reflection from
 * a field of the parent class. Exceptions thrown while drawing are logged and swallowed, so they
 * do not propagate out of draw.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.xmutil.Logger;

public class LottieAnimationViewCompat extends LottieAnimationView {

    public LottieAnimationViewCompat(Context context) {
        super(context);
        init();
        setupFailureListener();
    }

    public LottieAnimationViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setupFailureListener();
    }

    public LottieAnimationViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setupFailureListener();
    }

    private void init() {
    }

    private void setupFailureListener() {
        setFailureListener(new FailureListener());
    }

    private class FailureListener implements LottieListener<Throwable> {

        @Override
        public void onResult(Throwable throwable) {
            // The report is 'Throwable:___' plus the message plus '_____' plus the id and
            // animation text; a throwable without a message contributes the literal text null.
            XDCSCollectUtil.statErrorToXDCS("XmFailureListener", "Throwable:___" + throwable.getMessage() + "_____" + describeCompat(LottieAnimationViewCompat.this));
        }
    }

    static String describeCompat(LottieAnimationViewCompat animationViewCompat) {
        return animationViewCompat.getPrintInfo();
    }

    private String getAnimationName() {
        String animationName = null;
        try {
            // Reads the parent class's animationName field by reflection; any failure, including a
            // value that is not a String, is caught and leaves the result null.
            Object object = ReflectUtil.getFieldValue(this, "animationName");
            animationName = (String) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animationName;
    }

    private String getPrintInfo() {
        String resName = null;
        try {
            // getResourceName throws when the view has no id or the id is not a resource, so the
            // name stays null and prints as null.
            resName = getResources().getResourceName(getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "__ id: " + resName + ", ___animationName: " + getAnimationName();
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
