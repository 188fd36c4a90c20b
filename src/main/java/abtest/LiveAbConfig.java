package abtest;

import app.abtest.ConfigCenterImpl;

/**
 * Switches of the live room that the config center (group "live") turns on or off.
 */
public final class LiveAbConfig {

    private LiveAbConfig() {
    }

    /**
     * When on, the audience page is closed as soon as the official live it shows ends, instead of
     * offering the recommended rooms.
     */
    public static boolean isExitOnOfficialEnd() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_exit_on_official_end", false);
    }
}
