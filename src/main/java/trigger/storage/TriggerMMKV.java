/*
 * Lazily creates one instance that wraps two MmkvStore files, one global and one local, each built
 * with a StorageWriter whose callbacks do nothing. Each trigger key maps to a set of strings kept
 * as a JSON array string. The save methods serialize a HashSet with Gson, and the get methods
 * parse the stored text with JSONArray into a new HashSet, giving an empty set when the key is
 * missing or cannot be parsed.
 */
package trigger.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashSet;

import org.json.JSONArray;

import app.mmkv2.MmkvStore;
import app.storage.ops.StorageWriter;

public class TriggerMMKV {
    private static final String TAG = "XmMMKV_TriggerMMKV";

    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance that another
     * thread published.
     */
    private static volatile TriggerMMKV instance = null;

    private MmkvStore globalStore;
    private MmkvStore localStore;

    private TriggerMMKV(final Context context) {
        globalStore = new MmkvStore(context, "xmly_trigger_file_global", new StorageWriter() {
            @Override
            public void store(String k, Object v) { /*NO OP*/ }

            @Override
            public void update(String k, Object v) { /*NO OP*/ }
        });
        localStore = new MmkvStore(context, "xmly_trigger_file_local", new StorageWriter() {
            @Override
            public void store(String k, Object v) { /*NO OP*/ }

            @Override
            public void update(String k, Object v) { /*NO OP*/ }
        });
    }

    /**
     * Double-checked locking: once built, the fast path skips the lock; only the first caller's
     * context builds the stores, and contexts passed later are ignored.
     */
    public static TriggerMMKV getInstance(final Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (TriggerMMKV.class) {
            if (instance == null) {
                instance = new TriggerMMKV(context);
            }
            return instance;
        }
    }

    /**
     * Removes only key_save, key_delete and key_update from the global store; other global keys
     * and the whole local store are left as they are.
     */
    public void clearAll() {
        globalStore.removeKey("key_save");
        globalStore.removeKey("key_delete");
        globalStore.removeKey("key_update");
    }

    /**
     * Lists the keys of the local store only, not the global one.
     */
    public String[] getLocalKeyArray() {
        return localStore.getAllKeys();
    }

    public HashSet<String> getTriggerKeys(String key) {
        final HashSet<String> triggerSet = new HashSet<>();
        // A missing key defaults to "[]", which parses to an empty array, so the result is an
        // empty set rather than null; repeated strings collapse into one entry.
        final String keyString = globalStore.getString(key, "[]");
        try {
            final JSONArray jsonArray = new JSONArray(keyString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                triggerSet.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, "Method: getTriggerKeys. Exception Message: " + e.getMessage());
        }
        return triggerSet;
    }

    public HashSet<String> getTriggerLocalKeys(String key) {
        final HashSet<String> triggerSet = new HashSet<>();
        final String keyString = localStore.getString(key, "[]");

        // Logs the raw stored text on every lookup.
        Log.i(TAG, "key: " + key + " keyString: " + keyString);
        try {
            final JSONArray jsonArray = new JSONArray(keyString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                triggerSet.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, "Method: getTriggerLocalKeys. Exception Message: " + e.getMessage());
        }
        return triggerSet;
    }

    public void saveTriggerKeys(String key, HashSet<String> set) {
        // Gson writes the set as a JSON array of strings, e.g. {"a","b"} becomes ["a","b"] in
        // HashSet iteration order, the form the getters parse back; a null set becomes the text
        // "null", which the getters cannot parse and so return an empty set.
        String json = new Gson().toJson(set);
        globalStore.putString(key, json);
    }

    /**
     * Uses the same encoding as saveTriggerKeys but writes to the local store, which
     * getTriggerLocalKeys reads back.
     */
    public void saveTriggerLocalKeys(String key, HashSet<String> set) {
        String json = new Gson().toJson(set);
        localStore.putString(key, json);
    }

}
