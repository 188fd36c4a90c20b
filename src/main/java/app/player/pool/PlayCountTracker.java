/*
 * Keeps one process-wide instance that counts how many times in a row the same URL has been passed
 * in. Only the last URL and the running count are used by the shown method.
 */
package app.player.pool;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import app.util.arraymap.ArrayMap2;

public class PlayCountTracker {
    private static PlayCountTracker instance;
    private String lastUrl;
    private Map<String, List<Long>> lagRecords = new ArrayMap2<>();
    private int repeatCount = 0;
    private int unusedCount = 0;

    private PlayCountTracker() {
    }

    public static PlayCountTracker getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (PlayCountTracker.class) {
                if (instance == null) {
                    instance = new PlayCountTracker();
                }
            }
        }
        return instance;
    }

    // Counts how many times in a row the same url was passed; null resets the count.
    public int incrementForUrl(@Nullable String url) {
        if (url == null) {
            this.repeatCount = 0;
        } else {
            String str = this.lastUrl;
            // Traced: "a", "a", "b" return 1, 2, 1. A null returns 0 and stores null as the last
            // URL, so the next non-null URL returns 1 even if it matches the URL seen before the
            // null.
            if (str != null && url.equals(str)) {
                this.repeatCount++;
            } else {
                this.repeatCount = 1;
            }
        }
        this.lastUrl = url;
        return this.repeatCount;
    }
}
