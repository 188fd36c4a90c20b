/*
 * Gives the host's dimension resource ids as constants, each field holding the R.dimen id of the
 * same name.
 */
package com.obratec.ting.android.host;

/**
 * Dimension ids of the host views: each field stands for the matching R.dimen entry.
 */
public final class DimenRes2 {
    /**
     * These hold resource ids, not sizes; pass them to Resources.getDimensionPixelSize or a
     * similar call to get pixels.
     */
    public static final int host_bottom_bar_height = R.dimen.host_bottom_bar_height;
    public static final int host_emotion_indicator_dot_height = R.dimen.host_emotion_indicator_dot_height;
    public static final int host_emotion_more_panel_height = R.dimen.host_emotion_more_panel_height;
    public static final int host_emotion_pager_height = R.dimen.host_emotion_pager_height;
    public static final int host_emotion_pkg_tab_height = R.dimen.host_emotion_pkg_tab_height;
    public static final int host_emotion_selector_input_height = R.dimen.host_emotion_selector_input_height;
    public static final int host_keyboard_split_line = R.dimen.host_keyboard_split_line;
    public static final int host_title_bar_height = R.dimen.host_title_bar_height;
}
