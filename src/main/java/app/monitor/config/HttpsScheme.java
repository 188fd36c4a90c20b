package app.monitor.config;

/**
 * Supplies the scheme prefix that ApmEndpoints puts in front of its host.
 */
public class HttpsScheme {

    public static String scheme = "https://";
}
