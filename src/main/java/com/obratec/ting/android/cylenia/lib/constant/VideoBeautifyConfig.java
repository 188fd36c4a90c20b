/*
 * Float ranges and defaults for three beauty settings: polish factor 0 to 16 and polish step 1 to
 * 16, both defaulting to 4; whiten 0 to 1, default 0.5; sharpen 0 to 2, default 0.2.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public class VideoBeautifyConfig {


    public static final float MAX_POLISH_FACTOR = 16.f;
    public static final float MIN_POLISH_FACTOR = 0.f;
    public static final float DEFAULT_POLISH_FACTOR = 4.f;
    /**
     * The step range starts at 1, not 0 as the factor ranges do.
     */
    public static final float MAX_POLISH_STEP = 16.0f;
    public static final float MIN_POLISH_STEP = 1.0f;
    public static final float DEFAULT_POLISH_STEP = 4.0f;

    // 美白调整参数
    public static final float MAX_WHITEN_FACTOR = 1.f;
    public static final float MIN_WHITEN_FACTOR = 0.f;
    public static final float DEFAULT_WHITEN_FACTOR = 0.5f;

    // 锐化
    public static final float MAX_SHARP_FACTOR = 2.0f;
    public static final float MIN_SHARP_FACTOR = 0.f;
    public static final float DEFAULT_SHARP_FACTOR = 0.2f;

}
