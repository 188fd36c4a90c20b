package cache;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set that remembers the most recently added entries only (GiftPanelLoader's recent gift order
 * ids): once it holds more than maxSize entries, the trimCount oldest ones are dropped.
 */
public class LruStringSet<T> {
    private final int maxSize;
    private final int trimCount;
    private final LinkedHashSet<T> entries = new LinkedHashSet<>();

    public LruStringSet(int maxSize, int trimCount) {
        this.maxSize = maxSize;
        this.trimCount = trimCount;
    }

    public synchronized boolean contains(T value) {
        return entries.contains(value);
    }

    public synchronized void add(T value) {
        // Re-adding moves the entry to the newest end.
        entries.remove(value);
        entries.add(value);
        if (entries.size() > maxSize) {
            Iterator<T> it = entries.iterator();
            for (int i = 0; i < trimCount && it.hasNext(); i++) {
                it.next();
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
    }
}
