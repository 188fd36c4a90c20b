/*
 * On each animation frame, passes the animated float to the egg view as its grow ratio. When
 * offset is open, it also moves the camera view's offset linearly from the configured offset
 * toward zero.
 */
package com.evvemex.liveness;

import android.animation.ValueAnimator;

import com.evvemex.lv5.sdk.detect.distance.DistanceFlashFaceLivenessDetectActivity;

public class GrowRatioAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DistanceFlashFaceLivenessDetectActivity activity;

    public GrowRatioAnimListener(DistanceFlashFaceLivenessDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float growRatio = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.eggView.setGrowRatio(growRatio);
        if (this.activity.isOffsetOpen) {
            ComponentState detectConfig = this.activity.detectConfig;
            float startX = detectConfig.offsetX;
            float startY = detectConfig.offsetY;
            // At ratio 0 the offset is (offsetX, offsetY) and at 1 it is (0, 0); e.g. ratio 0.5
            // with offsetX 40 gives 20.
            this.activity.cameraView.setOffset(startX + ((0.0f - startX) * growRatio), startY + ((0.0f - startY) * growRatio));
        }
    }
}
