/*
 * Holds named integer identifiers as public static fields; they are not final, so any code in the
 * program can reassign them at runtime.
 */
package com.obratec.ting.android.framework;

public final class IntegerValues {
    public static int abc_config_activityDefaultDur = 2131361792;
    public static int abc_config_activityShortDur = 2131361793;
    public static int cancel_button_image_alpha = 2131361796;
    public static int config_tooltipAnimTime = 2131361797;
    public static int default_circle_indicator_orientation = 2131361798;
    public static int status_bar_notification_info_maxnum = 2131361864;
}
