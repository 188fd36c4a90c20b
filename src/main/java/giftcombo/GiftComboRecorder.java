package giftcombo;

import androidx.annotation.Nullable;

import app.gift.show.GiftShowTask;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the combo count of the gifts shown in the room that ask to be recorded (needRecord), per
 * sender and gift, so a later combo continues the count.
 */
public final class GiftComboRecorder {

    private static volatile GiftComboRecorder instance;

    private final Map<String, Long> comboCounts = new HashMap<>();
    @Nullable
    private GiftPanelLoader<?> giftLoader;

    private GiftComboRecorder() {
    }

    public static GiftComboRecorder getInstance() {
        if (instance == null) {
            synchronized (GiftComboRecorder.class) {
                if (instance == null) {
                    instance = new GiftComboRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Records the task's hit count (at least one) under its sender and gift; the loader is the
     * gift list the task's gift comes from.
     */
    public synchronized void record(GiftShowTask task, @Nullable GiftPanelLoader<?> loader) {
        if (task == null) {
            return;
        }
        giftLoader = loader;
        String key = task.senderUid + "_" + task.giftId;
        long count = Math.max(1, task.hitCount);
        Long last = comboCounts.get(key);
        comboCounts.put(key, last == null ? count : Math.max(last, count));
    }
}
