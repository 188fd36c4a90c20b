/*
 * Lazily created singleton play-list store backed by the play_list_mmkv file.
 */
package app.util3;

import android.content.Context;

public class PlayListStore extends TingDataStore {
    private static Context appContext2;

    /**
     * The holder class defers building the instance until getInstance10 first touches it, after
     * appContext2 has been set.
     */
    private static class Holder {
        static final PlayListStore instance =
                new PlayListStore(PlayListStore.getAppContext(), "play_list_mmkv"); // 播放列表
    }

    static Context getAppContext() {
        return appContext2;
    }

    protected PlayListStore(Context appContext, String prefsName) {
        super(appContext, prefsName);
    }

    @Override
    protected TingDataHelper createFallbackStore(Context context) {
        return new TingDataHelper(context, "ting_play_private_data",
                Context.MODE_PRIVATE);
    }

    /**
     * Only the first non-null context is kept; if the first call passes null, the instance is
     * built with a null context.
     */
    public static PlayListStore getInstance10(Context context) {
        if (appContext2 == null && context != null) {
            appContext2 = context.getApplicationContext();
        }
        return Holder.instance;
    }
}
