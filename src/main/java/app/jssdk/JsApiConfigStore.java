/*
 * Keeps, for each hybrid host, the appKey and JS API list text approved for each page url, plus a
 * timestamped log of config operations, and decides from them whether a page may call a given API.
 * putConfig fills a host's url map and logs CONFIG_SUCCESS; resetConfig empties that map but keeps
 * the host key; removeConfig drops both the map and the log. isApiAllowed reads the stored list
 * text and matches whole entries in it. Because configs has weak keys, a host's url map can vanish
 * once the host is otherwise unreachable, while optRecords holds its hosts strongly until
 * removeConfig.
 */
package app.jssdk;

import android.text.TextUtils;
import android.util.Pair;

import com.obratec.ting.android.hybridview.HybridHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JsApiConfigStore {

    /**
     * Per host, a list of "NAME at <millis>" strings; hosts stay referenced here until
     * removeConfig removes them.
     */
    private Map<HybridHost, List<String>> optRecords = new HashMap();
    // Per host: url -> (appKey, jsApiList)
    private WeakHashMap<HybridHost, Map<String, Pair<String, String>>> configs;

    private JsApiConfigStore() {
        this.configs = new WeakHashMap();
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs once.
     */
    private static class ConfigStoreHolder {
        private static JsApiConfigStore instance = new JsApiConfigStore();
    }

    public static JsApiConfigStore getInstance() {
        return ConfigStoreHolder.instance;
    }

    /**
     * Creates the host's list on its first record, then appends, e.g. "CONFIG_RESET at " followed
     * by the current millis.
     */
    private void addOptRecord(HybridHost hybridHost, String optRecord) {
        List<String> recordList;
        Map<HybridHost, List<String>> map = this.optRecords;
        if (map.get(hybridHost) == null) {
            recordList = new ArrayList();
            this.optRecords.put(hybridHost, recordList);
        } else {
            recordList = map.get(hybridHost);
        }
        recordList.add(optRecord + " at " + System.currentTimeMillis());
    }

    /**
     * The host keeps its (now empty) url map, so hasConfigs stays true while hasConfig is false
     * for every url; the record is logged even if the host had no config.
     */
    public void resetConfig(HybridHost hybridHost, boolean isAgain) {
        String record;
        Map map;
        if (this.configs.containsKey(hybridHost) && (map = (Map) this.configs.get(hybridHost)) != null) {
            map.clear();
        }
        if (isAgain) {
            record = "CONFIG_AGAIN";
        } else {
            record = "CONFIG_RESET";
        }
        addOptRecord(hybridHost, record);
    }

    public boolean hasConfig(HybridHost hybridHost, String url) {
        if (!TextUtils.isEmpty(url)) {
            Map map = (Map) this.configs.get(hybridHost);
            if (map == null || ((Pair) map.get(url)) == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Keys are concatenated with no separator in HashMap order, so urls "a" and "b" give "ab" or
     * "ba"; "noUrl" covers both a missing and an empty map.
     */
    public String getUrlList(HybridHost hybridHost) {
        Map<HybridHost, Map<String, Pair<String, String>>> map = this.configs;
        Map<String, Pair<String, String>> urlConfigs = map.get(hybridHost);
        StringBuilder sb = new StringBuilder();
        if (urlConfigs != null && urlConfigs.keySet().size() > 0) {
            for (String key : urlConfigs.keySet()) {
                sb.append(key);
            }
        } else {
            sb.append("noUrl");
        }
        return sb.toString();
    }

    public String getOptRecords(HybridHost hybridHost) {
        List<String> recordList;
        Map<HybridHost, List<String>> map = this.optRecords;
        if (map != null && (recordList = map.get(hybridHost)) != null && recordList.size() > 0) {
            return TextUtils.join(",", recordList);
        }
        return "noOptRecord";
    }

    /**
     * Returns the stored appKey, or "" when the url is empty, the host or url has no entry, or the
     * appKey is null.
     */
    public String getFirstValue(HybridHost hybridHost, String url) {
        Map map;
        Pair pair;
        if (!TextUtils.isEmpty(url) && (map = (Map) this.configs.get(hybridHost)) != null && (pair = (Pair) map.get(url)) != null) {
            Object first = pair.first;
            if (first != null) {
                return (String) first;
            }
        }
        return "";
    }

    /**
     * True for any stored map, including one emptied by resetConfig.
     */
    public boolean hasConfigs(HybridHost hybridHost) {
        if (this.configs.get(hybridHost) != null) {
            return true;
        }
        return false;
    }

    public void removeConfig(HybridHost hybridHost) {
        if (this.configs.containsKey(hybridHost)) {
            Map map = (Map) this.configs.remove(hybridHost);
            if (map != null) {
                map.clear();
            }
        }
        this.optRecords.remove(hybridHost);
    }

    /**
     * A null host or empty url is ignored with no log entry; the same url again overwrites its
     * pair, and the put back into configs is what stores a newly created map.
     */
    public void putConfig(HybridHost hybridHost, String url, String appKey, String jsApiList) {
        if (hybridHost != null && !TextUtils.isEmpty(url)) {
            Map<String, Pair<String, String>> map = (Map) this.configs.get(hybridHost);
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(url, Pair.create(appKey, jsApiList));
            this.configs.put(hybridHost, map);
            addOptRecord(hybridHost, "CONFIG_SUCCESS");
        }
    }

    public boolean isApiAllowed(HybridHost hybridHost, String url, String apiGroup, String apiName) {
        // The "common" group passes for any host and url, even with no stored config.
        if ("common".equals(apiGroup)) {
            return true;
        }
        if (!TextUtils.isEmpty(url)) {
            Map<String, Pair<String, String>> map = this.configs.get(hybridHost);
            if (map != null) {
                Pair<String, String> pair = map.get(url);
                if (pair != null && pair.second != null) {
                    // Allowed when the stored jsApiList text contains "group.name" as a whole entry,
                    // for example "media.play".
                    return containsEntry(pair.second, apiGroup + "." + apiName);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Accepts an occurrence only when neither neighbouring character is an entry character. For
     * list "media.playAll,media.play" and entry "media.play": the hit at 0 is followed by 'A' and
     * rejected; the next hit at 14 follows ',' and ends the text, so true.
     */
    private static boolean containsEntry(String list, String entry) {
        int from = 0;
        int idx;
        while ((idx = list.indexOf(entry, from)) >= 0) {
            int end = idx + entry.length();
            if ((idx == 0 || !isEntryChar(list.charAt(idx - 1)))
                    && (end == list.length() || !isEntryChar(list.charAt(end)))) {
                return true;
            }
            // Advancing by one, not past the match, still finds overlapping occurrences.
            from = idx + 1;
        }
        return false;
    }

    /**
     * Any other character (comma, space, quote, bracket) separates entries, so list text written
     * as a JSON array also matches.
     */
    private static boolean isEntryChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-' || c == '$';
    }
}
