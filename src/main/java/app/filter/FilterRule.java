/*
 * Decides whether an event key passes, using the subclass hooks isKeyFiltered and matchesRule over
 * a shared key set and per-key value sets. filterParams returns false for an empty key or for a
 * key the hook rejects, and returns true in every other case. When the key has a non-empty value
 * set, it parses queryParams as JSON and removes each parameter name that matchesRule picks.
 */
package app.filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FilterRule {
    public HashSet<String> keySet;
    public HashMap<String, HashSet<String>> valueMap;

    public FilterRule(HashSet<String> keySet, HashMap<String, HashSet<String>> valueMap) {
        this.keySet = keySet;
        this.valueMap = valueMap;
    }

    public abstract boolean isKeyFiltered(String key);

    public abstract boolean matchesRule(HashSet<String> values, String value);

    public final boolean filterParams(String key, String queryParams) {
        if (TextUtils.isEmpty(key)) return false;
        // A null or empty key set lets every non-empty key through without calling either hook.
        if (keySet == null || keySet.size() <= 0) return true;

        if (isKeyFiltered(key)) return false;
        if (TextUtils.isEmpty(queryParams)) return true;

        JSONObject params = null;
        try {
            params = new JSONObject(queryParams);
        } catch(JSONException je) {}

        if (params != null && this.valueMap != null && this.valueMap.size() > 0) {
            if(valueMap.containsKey(key)) {
                HashSet<String> valueSet = valueMap.get(key);

                if (valueSet != null && valueSet.size() > 0) {
                    Iterator iterator = params.keys();

                    while(iterator.hasNext()) {
                        String filterKey = (String)iterator.next();
                        if (matchesRule(valueSet, filterKey)) {
                            try {
                                // Removes the name through the keys iterator; any throwable from
                                // the removal is swallowed, so the loop goes on.
                                iterator.remove();
                            } catch(Throwable e) {}
                        }
                    }
                }
            }
        }
        return true;
    }
}
