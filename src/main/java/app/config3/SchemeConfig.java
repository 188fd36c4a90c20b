package app.config3;

/**
 * Process-wide mutable scheme settings; the defaults are the declared initial values.
 */
public class SchemeConfig {
    public static boolean defaultEnabled = true;
    public static boolean debugMode = false;
    /** True when bundles ship as separate files to download and install; this build links them in. */
    public static boolean bundleMode = false;
    public static String schemeUrl = "iting://open";
    /** When on, a fragment of this app opened outside a BaseFragmentActivity2 shows an error page (a debug check). */
    public static boolean checkHostActivity = false;
}
