package com.evvemex.liveness;

/**
 * Process-wide switches of the liveness SDK. {@link #enabled} is set by FaceLivenessManager from
 * the config type (true for the private-deployment config, false for the cloud one); the others
 * stay at their defaults unless a caller sets them.
 */
public class DebugConfig {
    /** Private deployment: the native side skips the cloud public-key check (0 instead of 1). */
    public static boolean enabled = false;
    /** Packages results for a private deployment. */
    public static boolean isPrivateMode = false;
    /** Logs coordinate mapping details. */
    public static boolean debug = false;
    /** Lets the distance-flash page use a custom prompt. */
    public static boolean a = false;
    /** Shows the long status-tip view instead of the short one. */
    public static boolean b = false;
    /** Uses the large vertical layout on the action page. */
    public static boolean verticalBig = false;
    /** Uses the SDK's default prompt text on the action page. */
    public static boolean useDefaultPrompt = false;
}
