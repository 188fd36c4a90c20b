package metrics;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import zenraren.ThrowableRecord;

public abstract class MetricStore<T extends ThrowableRecord> implements AppStateListener {
    public ConcurrentHashMap<Integer, T> entries = new ConcurrentHashMap<>();
    public String name;
    public boolean foreground;
    public long lastFlushTime;

    public MetricStore(String name) {
        this.name = name;
        this.foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    public void flushEntries(long start, long curr) {
        // A threadId of 0 or less counts as still open. Records whose threadId falls before their
        // own timestamp or before start are removed. Records starting after curr are kept for a
        // later flush. Processed records stay in the map.
        Iterator<Map.Entry<Integer, T>> iter = entries.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, T> entry = iter.next();
            T record = entry.getValue();
            if (0 < record.threadId && record.threadId < record.timestamp) {
                iter.remove();
            } else if (0 < record.threadId && record.threadId < start) {
                iter.remove();
            } else if (curr < record.timestamp) {
                continue;
            } else {
                processEntry(record, start, curr);
            }
        }
    }

    public abstract void processEntry(T record, long start, long curr);

    @Override
    public void onTick() {
        long now = System.currentTimeMillis();
        // lastFlushTime advances once at least 600000 ms have passed since it was last set, and a
        // flush runs at that point if the map is non-empty. The first tick, with lastFlushTime at 0,
        // flushes any entries present.
        if ((now - lastFlushTime) >= 600000) {
            if (entries.size() != 0) {
                flushEntries(lastFlushTime, now);
            }
            lastFlushTime = now;
        }
    }
}
