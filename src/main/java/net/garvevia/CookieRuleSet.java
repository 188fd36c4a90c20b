/*
 * Parses a JSON object keyed by host into HostRule entries and looks up the cookie parameters that
 * apply to a URL by its exact host. For example, {"shop.example.com": {"*": ["a"]}} yields one
 * rule whose parameter set is {"a"}.
 */
package net.garvevia;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class CookieRuleSet {

    Map<String,HostRule> rules;

    public CookieRuleSet(Map<String, HostRule> rules) {
        this.rules = rules;
    }

    public static CookieRuleSet parse(String rule) throws Exception{
        Map<String,HostRule> hostRuleMap = new HashMap<>();
        JSONObject object = new JSONObject(rule);
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()){
            String host = iterator.next();
            // Hosts whose value is not a JSON object are skipped without error.
            JSONObject hostRule = object.optJSONObject(host);
            if(hostRule == null){
                continue;
            }
            HostRule hostRc = HostRule.parse(host,hostRule);
            if(hostRc != null){
                hostRuleMap.put(host,hostRc);
            }
        }
        return new CookieRuleSet(hostRuleMap);
    }


    /**
     * Returns null when the host has no rule. Otherwise it returns whatever the host rule picks
     * for the path, which may also be null.
     */
    public Set<String> lookupParams(String url){
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        HostRule rule = rules.get(host);
        if(rule == null){
            return null;
        }
        return rule.getParams(uri);
    }
}
