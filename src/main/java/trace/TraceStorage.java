/*
 * Keeps one shared instance, created through a holder class, that owns a Gson object exposed by
 * getGson, together with a concurrent cache map and a set of names.
 */
package trace;

import com.google.gson.Gson;
import com.obratec.ting.android.zalvidor.model.PageTraceInfo;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public class TraceStorage {
    private ConcurrentHashMap<String, PageTraceInfo> cache = new ConcurrentHashMap<>();
    private Gson gson = new Gson();
    private HashSet<String> pageNames = new HashSet<>();

    public static TraceStorage getInstance() {
        return StoreHolder.instance;
    }

    public Gson getGson() {
        return this.gson;
    }

    private TraceStorage() {
    }

    private static class StoreHolder {
        private static final TraceStorage instance = new TraceStorage();
    }
}
