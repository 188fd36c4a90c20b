package autoscroll;

import android.text.TextUtils;

import live.setting.LiveSettingManager;

/**
 * The play sources (entries into the room) for which the entry room stays in the scroll list
 * after its live ends, from the live setting "live_keep_alive_play_sources" (comma separated).
 */
public class DelayWorkHolder {

    public static boolean hitPlaySource(int playSource) {
        String sources = LiveSettingManager.getStringConfig("live_keep_alive_play_sources", "");
        if (TextUtils.isEmpty(sources)) {
            return false;
        }
        for (String source : sources.split(",")) {
            if (source.trim().equals(String.valueOf(playSource))) {
                return true;
            }
        }
        return false;
    }
}
