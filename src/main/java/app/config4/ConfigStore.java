/*
 * A process-wide string key-value store, created lazily by getInstance with double-checked locking
 * on the volatile instance field. toJson turns its entries into a flat JSON object.
 */
package app.config4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    public static volatile ConfigStore instance;
    public ConcurrentHashMap<String, String> entries;

    public ConfigStore() {
        new CopyOnWriteArraySet<>();
        entries = new ConcurrentHashMap<>();
    }

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Copies each entry as a string property. If put throws JSONException, the loop stops and the
     * result holds only the entries added before it.
     */
    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                root.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return root;
    }

}
