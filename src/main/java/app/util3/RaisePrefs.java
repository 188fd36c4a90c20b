/*
 * Keeps the raise-dialog counters and play-time values in a key-value store named app_raise_mmkv,
 * shared through one lazily built instance.
 */
package app.util3;

import android.content.Context;

public class RaisePrefs extends DataStore {
    private static volatile RaisePrefs instance;

    private RaisePrefs(Context appContext, String name) {
        super(appContext, name);
    }

    public static RaisePrefs getInstance(Context context) {
        if (instance == null) {
            // Locks on TingDataStore.class, the same monitor TingDataStore.getInstance uses, so
            // first-time builds of the two classes wait on each other.
            synchronized (TingDataStore.class) {
                if (instance == null) {
                    instance = new RaisePrefs(context, "app_raise_mmkv");
                }
            }
        }
        return instance;
    }
    /**
     * Zeroes the show count, total play time and last show time and clears the other-trigger flag.
     */
    public void resetRaiseState(){
        setRaiseDialogShowTimes(0);
        putBoolean("other_trigger_touched",false);
        putLong("opensdk_key_total_play_millisec",0L);
        setLastShowPlayTime(0L);
    }
    public void setLastShowPlayTime(long playTime){
        putLong("last_show_play_time",playTime);
    }

    /**
     * 设置弹出的次数
     * @param times 弹出次数
     */
    public void setRaiseDialogShowTimes(int times) {
        putInt("raise_dialog_show_times", times);
    }
}
