/*
 * Holds one host's parameter rules and chooses the set for a URI from its path. The JSON "*" entry
 * gives the host-wide default. Every other key names a first path segment: an object under it maps
 * substrings of the path to parameter sets, and an array becomes that segment's "*" set. Lookups
 * fall back from the matching substring to the segment's "*" set and then to the host default.
 */
package net.garvevia;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class HostRule {

    String host;
    Set<String> allowedParams;
    Map<String,Map<String,Set<String>>> paramRules;

    public HostRule(String host, Set<String> allowedParams, Map<String, Map<String, Set<String>>> paramRules) {
        this.host = host;
        this.allowedParams = allowedParams;
        this.paramRules = paramRules;
    }


    public static HostRule parse(String host,JSONObject object){
        if(object == null) return null;
        Set<String> allowedParams = null;
        if(object.has("*")){
            // remove() takes "*" out of the caller's JSONObject, so the key loop below never
            // treats it as a segment and the passed object is changed.
            Object value = object.remove("*");
            if(value instanceof JSONArray){
                allowedParams = parseArray((JSONArray) value);
            }else if(value instanceof JSONObject){
                allowedParams = parseObject((JSONObject) value);
            }
        }
        Iterator<String> iterator = object.keys();
        // Null when no keys are left besides "*". The loop then has nothing to iterate, so rule is
        // never dereferenced.
        Map<String,Map<String, Set<String>>> rule = object.length() > 0 ? new HashMap<>() : null;

        while (iterator.hasNext()){
            String key = iterator.next();
            Object value = object.opt(key);

            if(value == null) {
                continue;
            }
            if(value instanceof JSONObject ){
                JSONObject jsonObject = ((JSONObject) value);
                Iterator<String>  valutIt = jsonObject.keys();
                // One inner map holds every item under this key.
                Map<String, Set<String>> items = new HashMap<>();
                while (valutIt.hasNext()) {
                    String item = valutIt.next();
                    if(item==null) continue;
                    // A value that is neither an array nor an object is stored as null, and a path
                    // that matches it also returns null.
                    items.put(item, parseValues(jsonObject.opt(item)));
                }
                rule.put(key, items);
            }else if( value instanceof JSONArray){
                Map<String, Set<String>> items = new HashMap<>();
                items.put("*",parseValues(value));
                rule.put(key,items);
            }

        }
        return new HostRule(host,allowedParams,rule);
    }

    private static Set<String> parseValues(Object value) {
        if(value instanceof JSONObject){
            return  parseObject((JSONObject) value);
        }else if( value instanceof JSONArray){
            return  parseArray((JSONArray) value);
        }
        return null;
    }

    private static Set<String> parseArray(JSONArray jsonArray) {
        if(jsonArray==null|| jsonArray.length()==0)return null;
        Set<String> set = new HashSet<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            set.add(jsonArray.optString(i));
        }
        return set;
    }

    /**
     * Collects the object's values, not its keys. An empty or null input gives null, just as in
     * parseArray.
     */
    private static Set<String> parseObject(JSONObject jsonArray) {
        if(jsonArray==null|| jsonArray.length()==0)return null;
        Set<String> set = new HashSet<>(jsonArray.length());
        Iterator<String> it = jsonArray.keys();
        while (it.hasNext()){
            String key = it.next();
            set.add(jsonArray.optString(key));
        }
        return set;
    }

    private String firstSegment(String text){
        // Paths start with "/", which is skipped so that split[0] is the first segment.
        String[] split = (text.startsWith("/") ? text.substring(1) : text).split("/");
        // "/shop/item/1" gives "shop". The path "/" becomes an empty string whose split is [""],
        // so it gives "".
        return  (split.length > 0)?split[0]:text;
    }

    Set<String> getParams(Uri uri){
        String path = uri.getPath();
        if(TextUtils.isEmpty(path)){
            return allowedParams;
        }

        String first = firstSegment(path);
        Map<String, Set<String>> items = paramRules != null ? paramRules.get(first):null;
        // No rules for this segment fall back to the host-wide set.
        if(items == null || items.size() == 0)return allowedParams;
        Set<String> all = items.get("*");
        if(items.size() == 1 && all!=null){
            return  all;
        }
        for (Map.Entry<String, Set<String>> item : items.entrySet()) {
            // HashMap iteration order is unspecified, so when several keys occur in the path, any
            // of them may be returned. Matching is a plain substring test on the whole path, so
            // "/shop/detail" matches the key "detail".
            if(path.contains(item.getKey())){
                return item.getValue();
            }
        }
        return all!=null?all:allowedParams;
    }
}
