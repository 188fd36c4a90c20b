package app.monitor.config;

/**
 * Exposes one public, non-final suffix string that any code may reassign.
 */
public class ApmSuffix {

    public static String suffix = ".apm";
}
