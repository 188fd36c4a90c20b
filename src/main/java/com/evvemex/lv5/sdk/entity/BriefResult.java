/*
 * Immutable pair of a float and an int count, both fixed in the constructor and read only through
 * getters.
 */
package com.evvemex.lv5.sdk.entity;

public class BriefResult {
    private float zero_peak;
    private int peak_count;

    public BriefResult(float zero_peak, int peak_count) {
        this.zero_peak = zero_peak;
        this.peak_count = peak_count;
    }

    public int getPeak_count() {
        return peak_count;
    }

    public float getZero_peak() {
        return zero_peak;
    }

}
