/*
 * Builds a cookie whitelist rule set by asking the resolvers in order for the named config and
 * parsing the first non-empty content. It returns null when there are no resolvers, no content or
 * a parse failure.
 */
package net.garvevia;

import android.text.TextUtils;

import java.util.List;

/**
 * 用来创建一个白名单的cookie规则
 */
class CookieWhitelistFactory {

    public static CookieRuleSet createWhitelist(String name, List<LocalUriResolver> sources) {
        if (sources == null || sources.isEmpty()) {
            return null;
        }
        String content = null;
        // A resolver that claims the name but returns empty content does not end the loop; the
        // next resolver is still tried.
        for (LocalUriResolver loader : sources) {
            if (loader.isLocal(name)) {
                content = loader.resolve(name);
                if (!TextUtils.isEmpty(content)) {
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        String finalContent = content;
        // Lowercasing here matches the lowercased keys that RemoveUselessCookieStrategy compares
        // when the same flag is on.
        if (CookieHookManager.getInstance().isEnabled()) {
            finalContent = content.toLowerCase();
        }

        try {
            return CookieRuleSet.parse(finalContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
