/*
 * Holds one process-wide registry that lazily creates and reuses one DataStore per business name,
 * building each with the context given on the first getInstance call; contexts passed on later
 * calls are ignored.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BuzRegistry {
    private Context context;
    private static BuzRegistry instance;
    private Map<String, DataStore> buzMap = new ConcurrentHashMap<>();

    private BuzRegistry(Context ctx) {
        this.context = ctx;
    }

    public static BuzRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (BuzRegistry.class) {
                if (instance == null) {
                    instance = new BuzRegistry(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two callers asking for the same new name cannot create two stores; a null or
     * empty name maps to "start_common_buz", which getDefaultBuz relies on.
     */
    public synchronized DataStore getBuz(String buz) {
        if (TextUtils.isEmpty(buz)) {
            buz = "start_common_buz";
        }
        DataStore store = buzMap.get(buz);

        if (store == null) {
            store = new DataStore(context, buz);
            buzMap.put(buz, store);
        }
        return store;
    }

    public DataStore getDefaultBuz() {
        return getBuz("");
    }

}
