/*
 * Scales a linear interpolation by two, so an input of 0.5 yields 1.0 and the end yields 2.
 */
package com.obratec.ting.android.host.view.dialog;

import android.view.animation.LinearInterpolator;

/**
 * 2倍速插值器
 */
public class DoubleRateInterpolator extends LinearInterpolator {

    @Override
    public float getInterpolation(float input) {
        float lineValue = super.getInterpolation(input) * 2;
        return lineValue;
    }
}
