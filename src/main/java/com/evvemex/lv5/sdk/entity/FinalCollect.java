/*
 * Holds six values fixed by the constructor: a float, two ints, two float averages and a byte
 * array, all exposed only through getters. Nothing here computes the averages from the other
 * fields.
 */
package com.evvemex.lv5.sdk.entity;

public class FinalCollect {

    private float zero_peak;
    private int peak_count;
    private int total_frames;
    private float average_peak_count;
    private float average_zero_peak;
    /**
     * Stored as the caller's array reference, and getCompressed_data returns that same array, so a
     * change made through either side shows up in the other.
     */
    private byte[] compressed_data;

    public FinalCollect(float zero_peak, int peak_count, int total_frames, float average_peak_count, float average_zero_peak, byte[] compressed_data) {
        this.zero_peak = zero_peak;
        this.peak_count = peak_count;
        this.total_frames = total_frames;
        this.average_peak_count = average_peak_count;
        this.average_zero_peak = average_zero_peak;
        this.compressed_data = compressed_data;
    }

    public float getAverage_peak_count() {
        return average_peak_count;
    }

    public float getAverage_zero_peak() {
        return average_zero_peak;
    }

    public byte[] getCompressed_data() {
        return compressed_data;
    }

    public int getPeak_count() {
        return peak_count;
    }

    public int getTotal_frames() {
        return total_frames;
    }

    public float getZero_peak() {
        return zero_peak;
    }
}
