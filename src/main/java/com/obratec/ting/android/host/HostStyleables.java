package com.obratec.ting.android.host;

/**
 * Styleable tables of the host views: each array and its index constants stand for the matching
 * R.styleable entries, which aapt makes from the declare-styleable resources.
 */
public final class HostStyleables {
    public static final int[] EmotionSelector = R.styleable.EmotionSelector;
    public static final int EmotionSelector_max_char = R.styleable.EmotionSelector_max_char;
    public static final int EmotionSelector_max_line = R.styleable.EmotionSelector_max_line;
    public static final int EmotionSelector_show_emotion_bar = R.styleable.EmotionSelector_show_emotion_bar;
    public static final int EmotionSelector_show_input = R.styleable.EmotionSelector_show_input;
    public static final int[] RichSeekBar = R.styleable.RichSeekBar;
    public static final int RichSeekBar_keyPointColor = R.styleable.RichSeekBar_keyPointColor;
    public static final int RichSeekBar_keyPointRadius = R.styleable.RichSeekBar_keyPointRadius;
    public static final int RichSeekBar_leftPointColor = R.styleable.RichSeekBar_leftPointColor;
    public static final int RichSeekBar_rightPointColor = R.styleable.RichSeekBar_rightPointColor;
    public static final int RichSeekBar_thumbLayout = R.styleable.RichSeekBar_thumbLayout;
}
