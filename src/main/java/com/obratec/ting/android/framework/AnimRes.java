/*
 * Holds a table of named integer identifiers for animations, one public static field each, grouped
 * by name prefix. Callers read a field to get the identifier for that animation name; nothing in
 * the class computes or checks these values.
 */
package com.obratec.ting.android.framework;

/**
 * The fields are static but not final, so they are not compile-time constants: other classes read
 * the current value at run time instead of inlining it, and any code may overwrite one.
 */
public final class AnimRes {
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000c;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000d;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01000e;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01000f;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010010;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010011;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010012;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010013;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010014;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010015;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010016;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010017;
    /**
     * The values are not consecutive: after 0x7f010017 the next is 0x7f010025, so no identifier
     * should be derived from another by adding an offset.
     */
    public static int fragment_fast_out_extra_slow_in = 0x7f010025;
    public static int framework_push_down_out = 0x7f010026;
    public static int framework_push_up_in = 0x7f010027;
    public static int framework_sb_accelerate_cubic = 0x7f010028;
    public static int framework_sb_bottom_in = 0x7f010029;
    public static int framework_sb_bottom_out = 0x7f01002a;
    public static int framework_sb_decelerate_cubic = 0x7f01002b;
    public static int framework_sb_top_in = 0x7f01002c;
    public static int framework_sb_top_out = 0x7f01002d;
    public static int framework_slide_in_right = 0x7f01002e;
    public static int framework_slide_out_right = 0x7f01002f;
    /**
     * Another jump follows, to 0x7f010086, and 0x7f010088 is skipped between the last two entries.
     */
    public static int slide_in_from_bottom = 0x7f010086;
    public static int slide_in_from_top = 0x7f010087;
    public static int slide_out_to_bottom = 0x7f010089;
    public static int slide_out_to_top = 0x7f01008a;
}
