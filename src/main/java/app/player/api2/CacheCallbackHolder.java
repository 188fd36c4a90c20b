/*
 * Keeps one process-wide CacheCallback in a static field; getSettings returns null until
 * setSettings runs.
 */
package app.player.api2;

public class CacheCallbackHolder {
    private static CacheCallback settings;

    /**
     * 获取当前设置提供者
     */
    public static CacheCallback getSettings() {
        return settings;
    }

    /**
     * 设置设置提供者
     */
    public static void setSettings(CacheCallback provider) {
        settings = provider;
    }
}
