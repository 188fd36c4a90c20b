package util;

/**
 * Sets up the JVM's HTTP settings for component downloads once: connections are not kept alive,
 * so each download opens a fresh connection.
 */
public class DownloadEnv {
    private static volatile boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        System.setProperty("http.keepAlive", "false");
        initialized = true;
    }
}
