/*
 * Decides whether a URL belongs to an internal domain. The URL's host must equal, or be a
 * subdomain of, an entry in a fixed list or in a dynamic list read from the config center. When
 * debug mode is set, a URL that starts with a localhost entry also passes. One lazily created
 * instance registers for config updates in init, loads the dynamic list there, and reloads it on
 * each successful update.
 */
package app.jsbridge.host;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.error.ConfigException2;

/**
 * 内部域名校验器
 * <p>
 * 动态名单来自配置中心 sys: hybrid_internal_domain，格式 {"domains":[...]}
 */
public class InternalDomainChecker implements IConfigureCenter.UpdateCallback {

    /**
     * Holder idiom: the JVM creates the instance when InstanceHolder is first loaded, that is on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        private static InternalDomainChecker instance = new InternalDomainChecker();

        static InternalDomainChecker get() {
            return instance;
        }
    }

    private static final List<String> localhostWhitelist = Arrays.asList("127.0.0.1");

    /**
     * 判断域名匹配的选项（内部域名校验）
     */
    private List<String> domainSuffixes = Arrays.asList("mainsite.example", "mediahost.example",
            "kidsapp.example",
            "partnerhost.example",
            "lessonhost.example");

    /**
     * CopyOnWriteArrayList lets the matchers iterate while a reload clears and refills the list
     * without ConcurrentModificationException, though a reader may see it partly filled.
     */
    private List<String> dynamicDomains = new CopyOnWriteArrayList<>();

    private InternalDomainChecker() {
    }

    public static InternalDomainChecker getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 加载动态域名名单
     */
    private void loadDomains() {
        // Clearing first makes a reload replace the list, not append to it; on a config exception
        // the list stays empty.
        if (dynamicDomains != null && dynamicDomains.size() > 0) {
            dynamicDomains.clear();
        }
        String json = null;
        try {
            json = ConfigCenterImpl.getInstance().getString("sys", "hybrid_internal_domain");
        } catch (ConfigException2 configException) {
            configException.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            Logger.d("InternalDomainCheck", "InternalDomainCheck " + json);
            try {
                JSONObject domains = new JSONObject(json);
                // getJSONArray throws when the key is missing or is not an array, and the catch
                // leaves the list empty. For example, {"domains":[" cdn.example ",""]} gives
                // [cdn.example].
                JSONArray domainArr = domains.getJSONArray("domains");
                if (domainArr != null && domainArr.length() > 0) {
                    for (int i = 0; i < domainArr.length(); i++) {
                        String d = domainArr.optString(i);
                        if (!TextUtils.isEmpty(d)) {
                            dynamicDomains.add(d.trim());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void init() {
        ConfigCenterImpl.getInstance().addUpdateListener(this);
        loadDomains();
    }

    public boolean isInternalUrl(String url) {
        // The flag falls back to false, so matchesDomainSuffix is the normal path and true selects
        // matchesDomainContains.
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "isNotUseNewInternalDomainCheck", false)) {
            return matchesDomainContains(url);
        } else {
            return matchesDomainSuffix(url);
        }
    }

    private static String extractHost(String url) {
        String value = url.trim();
        String host = Uri.parse(value).getHost();
        if (TextUtils.isEmpty(host)) {
            host = Uri.parse("http://" + value).getHost();
        }
        return TextUtils.isEmpty(host) ? null : host.toLowerCase(Locale.ROOT);
    }

    /**
     * Matches the exact domain or any subdomain at a dot boundary. With "mainsite.example", the
     * host "a.mainsite.example" matches but "xmainsite.example" does not; a null host never
     * matches.
     */
    private static boolean hostMatches(String host, String domain) {
        if (host == null || TextUtils.isEmpty(domain)) {
            return false;
        }
        String d = domain.toLowerCase(Locale.ROOT);
        return host.equals(d) || host.endsWith("." + d);
    }

    /**
     * Order of checks: fixed domains, then dynamic domains, then the localhost prefixes; the first
     * hit returns true.
     */
    public boolean matchesDomainSuffix(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        String host = extractHost(url);
        if (domainSuffixes.size() > 0) {
            for (String domain : domainSuffixes) {
                if (hostMatches(host, domain)) {
                    return true;
                }
            }
        }
        if (dynamicDomains.size() > 0) {
            for (String domain : dynamicDomains) {
                if (hostMatches(host, domain)) {
                    return true;
                }
            }
        }

        if (SchemeConfig.debugMode && localhostWhitelist != null) {
            for (int i = 0; i < localhostWhitelist.size(); i++) {
                if (url.startsWith(localhostWhitelist.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean matchesDomainContains(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        String host = extractHost(url);
        if (domainSuffixes.size() > 0) {
            for (String domain : domainSuffixes) {
                if (hostMatches(host, domain)) {
                    return true;
                }
            }
        }
        if (dynamicDomains.size() > 0) {
            for (String domain : dynamicDomains) {
                if (hostMatches(host, domain)) {
                    return true;
                }
            }
        }

        if (SchemeConfig.debugMode && localhostWhitelist != null) {
            for (int i = 0; i < localhostWhitelist.size(); i++) {
                if (url.startsWith(localhostWhitelist.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onUpdateSuccess() {
        // Re-reads the dynamic list after each successful config refresh; a request error keeps
        // the current list.
        loadDomains();
    }

    @Override
    public void onRequestError() {
    }
}
