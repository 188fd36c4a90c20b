package com.obratec.ting.android.framework;

/**
 * Styleable tables of the framework views: each array and its index constants stand for the
 * matching R.styleable entries, which aapt makes from the declare-styleable resources.
 */
public final class FrameworkResIds {
    public static final int[] FlexibleRoundImageView = R.styleable.FlexibleRoundImageView;
    public static final int FlexibleRoundImageView_flexible_round_border_color = R.styleable.FlexibleRoundImageView_flexible_round_border_color;
    public static final int FlexibleRoundImageView_flexible_round_border_width = R.styleable.FlexibleRoundImageView_flexible_round_border_width;
    public static final int FlexibleRoundImageView_flexible_round_corner = R.styleable.FlexibleRoundImageView_flexible_round_corner;
    public static final int FlexibleRoundImageView_flexible_round_corner_radius = R.styleable.FlexibleRoundImageView_flexible_round_corner_radius;
    public static final int FlexibleRoundImageView_is_square = R.styleable.FlexibleRoundImageView_is_square;
    public static final int FlexibleRoundImageView_keep_scale_by_height = R.styleable.FlexibleRoundImageView_keep_scale_by_height;
    public static final int FlexibleRoundImageView_ratio = R.styleable.FlexibleRoundImageView_ratio;
}
