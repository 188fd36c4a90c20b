/*
 * Trims a Cookie header string down to the keys that the whitelist allows for the request URL. The
 * whitelist is built once, on first use, from the named config through an asset resolver, and then
 * cached. filter splits on ';', keeps whitelisted pairs and rebuilds the string. It returns the
 * input unchanged when the URL has no whitelist entries or any part lacks '='.
 */
package net.garvevia;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

/**
 * 移除不在白名单中的cookie项，白名单通过 CookieWhitelistFactory#createWhitelist 创建
 */
class RemoveUselessCookieStrategy implements CookieFilter {

    private List<LocalUriResolver> sources;

    private String configName;

    private CookieRuleSet whitelist;

    /**
     * Set once a build has been attempted, so a config that is missing or fails to parse is not
     * retried.
     */
    private boolean loaded = false;

    public RemoveUselessCookieStrategy(String configName, Context context) {
        this.configName = configName;
        sources = new ArrayList<>();
        sources.add(new AssetUriLoader(context));
    }

    /**
     * filter passes the full URL here, and the rule set looks up keys for that string; the result
     * is null when no whitelist could be built.
     */
    private Set<String> loadWhitelist(String host) {

        if (whitelist != null) {
            return whitelist.lookupParams(host);
        }

        if (!loaded) {
            // The lock is on the class, so all instances share it. The inner null check keeps a
            // second caller from rebuilding after the first one finished.
            synchronized (RemoveUselessCookieStrategy.class) {
                if (this.whitelist == null) {
                    try {
                        this.whitelist = CookieWhitelistFactory.createWhitelist(configName, sources);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set even when createWhitelist returned null or threw, which ends later
                    // attempts.
                    loaded = true;
                }
            }
        }

        return whitelist != null ? whitelist.lookupParams(host) : null;
    }

    @Override
    public String filter(String url, String originCookie, Request requestTimeStamp) {

        if (TextUtils.isEmpty(originCookie) || TextUtils.isEmpty(url)) {
            // Null or empty input gives null rather than the original string.
            return null;
        }

        String cookies[] = originCookie.split(";");
        // split drops trailing empty strings, so an input such as ";;" gives length 0 and is
        // returned as it is.
        if (cookies.length == 0) {
            return originCookie;
        }

        Set<String> keySet = loadWhitelist(url);
        if (keySet == null || keySet.isEmpty()) {
            return originCookie;
        }

        StringBuilder optimizedCookie = new StringBuilder();
        for (String c : cookies) {
            int index = c.indexOf("=");
            // One segment without '=' stops filtering for the whole header; for example "a=1;
            // ;b=2" is returned unchanged.
            if (index == -1) {
                CookieHookManager.getInstance().logDebug("OptimizeRemoveUselessCookieStrategy", "url:" + url + " not contains =");
                return originCookie;
            }
            String key = c.substring(0, index);
            // value keeps the '=', so for " sid=abc " key is " sid" and value is "=abc ", and the
            // output gets " sid=abc;".
            String value = c.substring(index);
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value)) {
                CookieHookManager.getInstance().logDebug("OptimizeRemoveUselessCookieStrategy", "url:" + url + " key value is empty");
                return originCookie;
            }

            // the whitelist is matched against the trimmed key, the original key is kept in the output
            String matchKey = key.trim();

            if (CookieHookManager.getInstance().isEnabled()) {
                // Matches the lowercased config content that the factory parses when the same flag
                // is on.
                matchKey = matchKey.toLowerCase();
            }

            if (keySet.contains(matchKey)) {
                optimizedCookie.append(key).append(value.trim()).append(";");
            } else if (CookieHookManager.getInstance().isVerbose()) {
                CookieHookManager.getInstance().logDebug("OptimizeRemoveUselessCookieStrategy", "url:" + url + ",useless key:" + key);
            }
        }

        // Every kept pair ends with ';'; if no key matched, the result is an empty string, not the
        // original.
        return optimizedCookie.toString();
    }

}
