/*
 * Keeps only listed entries: a key outside keySet is rejected, and each JSON parameter name
 * outside that key's value set is removed.
 */
package app.filter;

import java.util.HashMap;
import java.util.HashSet;

public class BlacklistFilter extends FilterRule {
    public BlacklistFilter(HashSet<String> keySet, HashMap<String, HashSet<String>> valueMap) {
        super(keySet, valueMap);
    }

    @Override
    public boolean isKeyFiltered(String key) {
        return !keySet.contains(key);
    }

    @Override
    public boolean matchesRule(HashSet<String> values, String value) {
        return !values.contains(value);
    }
}
