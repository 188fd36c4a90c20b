/*
 * Reads live-room feature switches from the config center. The lineup and amuse IM flags come from
 * the "status" field of a JSON config object and are memoized in static fields after the first
 * read that finds that field. The full-mic welcome and play-mode guide flags are looked up on
 * every call with a default of false.
 */
package app.welcome;

import app.stats2.ToastUtil;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;

public class LiveConfig {
    /**
     * Null means not yet resolved. A missing config object or a missing "status" field leaves it
     * null, so the next call queries the config center again.
     */
    private static Boolean lineupCache;
    private static Boolean amuseImCache;

    public static boolean isLineupEnabled() {
        if (lineupCache != null) {
            return lineupCache.booleanValue();
        }
        JSONObject amuseConfig = ConfigCenterImpl.getInstance().getJsonObject("live", "amuse_Lineup");
        if (amuseConfig == null) {
            return false;
        }
        boolean status = false;
        try {
            if (amuseConfig.has("status")) {
                // optBoolean yields false when the value cannot be read as a boolean, and that
                // false is cached like a real one.
                status = amuseConfig.optBoolean("status");
                lineupCache = Boolean.valueOf(status);
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showDebug(e.getMessage());
        }
        return status;
    }

    public static boolean isFullMicWelcomeEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "pgc_full_mic_welcome", false);
    }

    public static boolean isPlayModeGuideEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "pgc_play_mode_guide", false);
    }

    public static boolean isAmuseImEnabled() {
        Boolean bool = amuseImCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        JSONObject jsonObject = ConfigCenterImpl.getInstance().getJsonObject("live", "amuseIM");
        if (jsonObject == null) {
            return false;
        }
        boolean result = false;
        try {
            if (jsonObject.has("status")) {
                result = jsonObject.optBoolean("status");
                amuseImCache = Boolean.valueOf(result);
                return result;
            }
        } catch (Exception e) {
            ToastUtil.showDebug(e.getMessage());
        }
        return result;
    }
}
