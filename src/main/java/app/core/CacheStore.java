/*
 * Holds in-memory values in a process-wide singleton, with separate String-keyed maps for
 * booleans, ints, longs and objects. Each map is created on its first put. The getters return
 * false or 0 when the map or key is absent, so callers cannot tell a missing key from a stored
 * default.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CacheStore {

    private static class InstanseHolder {
        static CacheStore instance = new CacheStore();
    }

    private Map<String, Boolean> boolFlags;

    private Map<String, Integer> intValues;

    private Map<String, Long> longValues;

    /**
     * Values are wrapped in WeakReference, so the garbage collector can reclaim a stored object
     * once nothing else references it.
     */
    private Map<String, WeakReference> refValues;

    public static CacheStore getInstance() {
        return InstanseHolder.instance;
    }

    public boolean getBoolean(String key) {
        if (boolFlags == null) {
            return false;
        }
        Boolean val = boolFlags.get(key);
        // Unboxes the stored value; for example, getBoolean("k") is false both before any
        // putBoolean and after putBoolean("k", false).
        return val != null ? val : false;
    }

    public long getLong(String key) {
        if (longValues == null) {
            return 0;
        }
        Long val = longValues.get(key);
        return val != null ? val : 0L;
    }

    public void putBoolean(String key, boolean value) {
        if (boolFlags == null) {
            boolFlags = new HashMap<>();
        }
        boolFlags.put(key, value);
    }

    public void putInt(String key, int value) {
        if (intValues == null) {
            intValues = new HashMap<>();
        }
        intValues.put(key, value);
    }

    public void putLong(String key, long value) {
        if (longValues == null) {
            longValues = new HashMap<>();
        }
        longValues.put(key, value);
    }

    public void putObject(String key, Object value) {
        if (refValues == null) {
            refValues = new HashMap<>();

        }
        // A null value is stored as a null entry rather than a WeakReference wrapping null.
        if (value == null) {
            refValues.put(key, null);
        } else {
            WeakReference<Object> of = new WeakReference<>(value);
            refValues.put(key, of);
        }
    }

    private CacheStore() {

    }
}
