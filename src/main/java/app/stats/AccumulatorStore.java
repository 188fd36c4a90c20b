package app.stats;

import java.util.concurrent.ConcurrentHashMap;

// Per-key accumulated weights that AccumulateTask adds to.
public class AccumulatorStore {
    public final ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<>();

    // The accumulated weight of one key and how many weights were added to it.
    public static class Entry {
        public final String key;
        public float weight;
        public int count;

        public Entry(String key, float weight) {
            this.key = key;
            this.weight = weight;
            this.count = 1;
        }
    }
}
