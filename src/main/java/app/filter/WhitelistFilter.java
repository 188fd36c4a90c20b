/*
 * Rejects any key found in keySet and removes each JSON parameter name found in that key's value
 * set, the reverse of BlacklistFilter's tests.
 */
package app.filter;

import java.util.HashMap;
import java.util.HashSet;

public class WhitelistFilter extends FilterRule {
    public WhitelistFilter(HashSet<String> keySet, HashMap<String, HashSet<String>> valueMap) {
        super(keySet, valueMap);
    }

    @Override
    public boolean isKeyFiltered(String key) {
        return keySet.contains(key);
    }

    @Override
    public boolean matchesRule(HashSet<String> values, String value) {
        return values.contains(value);
    }
}
