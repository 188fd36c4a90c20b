/*
 * Lazily creates one shared configuration object for the player, backed by the private
 * "xmplayer_config" preferences file. The first construction opens that file and, if it holds a
 * breakpoint-resume flag, copies the flag into TingDataStore and deletes it from the file. The
 * object then answers whether the media-session background view is shown.
 */
package app.player.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import app.util3.TingDataStore;

public class PlayerConfig {

    /**
     * Zero-length array that serves only as the monitor for creating the instance.
     */
    private static byte[] LOCK = new byte[0];

    private static PlayerConfig instance;
    private SharedPreferences preferences;

    private Context appContext;

    private PlayerConfig(Context context) {
        // Keeps the application context, since the shared instance outlives any one Activity.
        this.appContext = context.getApplicationContext();
        // Must run in the constructor because it also assigns preferences, which
        // isMediaSessionBgViewShown reads.
        migrateLegacyConfig();
    }

    @TargetApi(9)
    private void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static PlayerConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                // A thread that waited on the lock finds the instance already built here and does
                // not create a second one.
                if (instance == null) {
                    instance = new PlayerConfig(context);
                }
            }
        }
        return instance;
    }

    // Moves the breakpoint-resume flag from the legacy preferences into the data store
    private void migrateLegacyConfig() {
        preferences = appContext.getSharedPreferences("xmplayer_config", Context.MODE_PRIVATE);

        if (preferences.contains("KEY_BREAKPOINT_RESUME")) {
            final TingDataStore store = TingDataStore.getInstance(appContext);
            final boolean isResume = preferences.getBoolean("KEY_BREAKPOINT_RESUME", true);
            // Copies the flag before deleting it, so the value exists in one of the two stores at
            // every step.
            store.putBoolean("KEY_BREAKPOINT_RESUME", isResume);
            // Once the key is gone, later migrations find nothing to move.
            applyEditor(preferences.edit().remove("KEY_BREAKPOINT_RESUME"));
        }
    }

    public boolean isMediaSessionBgViewShown() {
        // Returns true when the key has never been written.
        return preferences.getBoolean("OPENSDK_KEY_MEDIA_SESSION_BG_VIEW_SHOW", true);
    }
}
