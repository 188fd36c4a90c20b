/*
 * Key names for parameters passed to pages and dialogs. The fields are public, static and not
 * final, so any code can reassign them, and every lookup uses whatever value is current at that
 * moment.
 */
package com.obratec.ting.android.host.util.constant;

@SuppressWarnings("WeakerAccess")
public class PageParamKeys {
    /**
     * These values do not match their field names letter for letter, so callers should refer to
     * the field rather than retype the string.
     */
    public static String isHandledIntentKey = "IS_HANDLED_INTENT";

    public static String bundleKey = "bundle";
    public static String positionKey = "position";
    public static String widthKey = "width";
    public static String bottomHeightPercentKey = "bottomHeightPercent";
    public static String buttonAnimKey = "buttonAnim";
    public static String heightKey = "height";
    public static String animationFromKey = "animationFrom";
    public static String cornerKey = "corner";
    public static String transparentKey = "transparent";
    public static String realTransparentKey = "realTransparent";
    public static String extraUrlKey = "extraUrl";
    public static String showCloseKey = "showClose";
    public static String noClearKey = "noClear";
    public static String landscapeModeKey = "landscapeMode";
    public static String hideGiftWindowKey = "hideGiftWindow";
    public static String restoreAfterJumpKey = "restoreAfterJump";
    public static String showOnBelowKey = "showOnBelow";
    public static String liveMessageContentKey = "KEY_LIVE_MESSAGE_CONTENT";
}
