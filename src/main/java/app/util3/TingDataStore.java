/*
 * Each getter looks in its own store first and, on a miss, in a TingDataHelper fallback, copying
 * what it finds into its own store so later reads skip the fallback. Getters differ on a total
 * miss: some return -1 or null, others a caller default. One instance is built lazily with
 * double-checked locking, and the Context from the first call is the one kept. The two removal
 * methods differ on whether the fallback is cleared when the primary store also holds the key.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.encryptservice.EncryptUtil;

import java.util.Map;

/**
 * 优先从 mmkv 读取数据；mmkv 中没有时从旧的存储中读取，
 * 并把读到的数据写入 mmkv。
 */
public class TingDataStore extends DataStore {
    /**
     * volatile lets a thread reading outside the lock see a fully built instance.
     */
    private static volatile TingDataStore instance;
    @Nullable
    private TingDataHelper fallbackStore;

    protected TingDataStore(Context context, String name) {
        super(context, name);
        // Runs after super so appContext is set; a subclass override of createFallbackStore runs
        // before that subclass's own fields are initialised.
        fallbackStore = this.createFallbackStore(appContext);
    }

    public static TingDataStore getInstance(Context context) {
        if (instance == null) {
            synchronized (TingDataStore.class) {
                if (instance == null) {
                    // The Context passed on any later call is ignored.
                    instance = new TingDataStore(context, "ting_data_mmkv");
                }
            }
        }
        return instance;
    }

    public long getLong2(String name) {
        if(contains(name)){
            return getLong(name);
        }else if(fallbackStore != null && fallbackStore.contains(name)){
            // The copy written to the primary store makes the next call take the first branch.
            long ret = fallbackStore.getLong(name);
            putLong(name, ret);
            return ret;
        }
        // A key missing from both stores gives -1; getLongOrDefault lets the caller choose another
        // default.
        return -1L;
    }

    public long getLongOrDefault(String key, long defValue) {
        if (contains(key)) {
            return getLongWithDefault(key, defValue);
        } else if (fallbackStore != null && fallbackStore.contains(key)) {
            defValue = fallbackStore.getLongWithDefault(key, defValue);
            putLong(key, defValue);
        }
        return defValue;
    }

    public Map getMap2(String name) {
        if (contains(name)) {
            return getMap(name);
        } else if (fallbackStore != null && fallbackStore.contains(name)) {
            Map retMap = fallbackStore.getMap(name);
            // Null or empty maps are returned but not copied, so an empty fallback map is read
            // from the fallback on every call.
            if (retMap != null && retMap.size() > 0) {
                putMap(name, retMap);
            }
            return retMap;
        }
        return null;
    }

    public String getString2(String name) {
        // A null default makes a miss detectable, while an empty string in the primary store
        // counts as present and is returned as is.
        String ret = getStringWithDefault(name, null);
        if (ret != null) {
            return ret;
        } else if (fallbackStore != null && fallbackStore.contains(name)) {
            ret = fallbackStore.getString(name);
            // Only non-empty strings are copied over; an empty fallback value is still returned.
            if (!TextUtils.isEmpty(ret)) {
                putString(name, ret);
            }
        }
        return ret;
    }

    @Deprecated
    @Nullable
    public String getDecryptedString(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Non-empty values pass through EncryptUtil.encryptString; if that throws, the
                // stored value is returned unchanged.
                value = EncryptUtil.getInstance(appContext).encryptString(value);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Deprecated
    public void putEncryptedString(String key, @Nullable String value) {
        // Null or empty values are stored without transformation.
        if (TextUtils.isEmpty(value)) {
            putString(key, value);
        } else {
            try {
                value = EncryptUtil.getInstance(appContext).transformString(value);
                putString(key, value);
            } catch (Throwable e) {
                // On failure nothing is written, so any earlier value under the key stays in
                // place.
                e.printStackTrace();
            }
        }
    }

    public void remove3(String key) {
        // Removes from the primary store only when it holds the key, leaving any fallback copy;
        // removeEverywhere clears both.
        if (contains(key)) {
            remove(key);
        } else if (fallbackStore != null && fallbackStore.contains(key)) {
            fallbackStore.remove2(key);
        }
    }

    public boolean contains3(String name) {
        return contains(name) || (fallbackStore != null && fallbackStore.contains(name));
    }

    protected TingDataHelper createFallbackStore(Context context) {
        // Uses the appContext field set by the super constructor, not the parameter.
        return TingDataHelper.getInstance(appContext);
    }

    public boolean getBoolean2(String name) {
        return getBooleanOrDefault(name, false);
    }

    public boolean getBooleanOrDefault(String name, boolean def) {
        if (contains(name)) {
            return getBoolean(name);
        } else if (fallbackStore != null && fallbackStore.contains(name)) {
            def = fallbackStore.getBoolean(name);
            putBoolean(name, def);
        }
        return def;
    }

    public int getInt2(String name) {
        if (contains(name)) {
            return getInt(name);
        } else if (fallbackStore != null && fallbackStore.contains(name)) {
            int ret = fallbackStore.getIntWithDefault(name, -1);
            putInt(name, ret);
            return ret;
        }
        return -1;
    }

    public int getIntOrDefault(String name, int def) {
        if (contains(name)) {
            return getIntWithDefault(name, def);
        } else if (fallbackStore != null && fallbackStore.contains(name)) {
            // Example: a key found only in the fallback with value 7 returns 7 and stores 7 in the
            // primary store; a key found nowhere returns def and stores nothing.
            def = fallbackStore.getIntWithDefault(name, def);
            putInt(name, def);
        }

        return def;
    }

    public void removeEverywhere(String name) {
        if (contains(name)) {
            remove(name);
        }

        // Checked independently of the primary store, so a key held in both stores is removed from
        // both.
        if (fallbackStore != null && fallbackStore.contains(name)) {
            fallbackStore.remove2(name);
        }
    }
}
