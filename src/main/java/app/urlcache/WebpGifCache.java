/*
 * Maps original image URLs to replacement URLs, but only for URLs whose text contains "webp" or
 * "gif". Once the map grows past 100 entries, the oldest insertion is evicted.
 */
package app.urlcache;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.network.HttpDnsInterceptor;

public class WebpGifCache implements HttpDnsInterceptor.ErrorListener {
    private static final int MAX_CACHE_SIZE = 100;

    private LinkedHashMap<String, String> urlCache = new LinkedHashMap<String, String>() {

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // The map keeps insertion order, so the eldest entry is the first one put. Reads do
            // not refresh it. The 101st distinct URL evicts the first.
            if (size() > MAX_CACHE_SIZE) {
                return true;
            }
            return super.removeEldestEntry(eldest);
        }
    };

    /**
     * 获得缓存的Url
     */
    public String getCachedUrl(String originUrl) {
        return urlCache.get(originUrl);
    }

    /**
     * 缓存Webp或Gif Url
     */
    public void cacheUrl(String originUrl, String newUrl) {
        if (!TextUtils.isEmpty(originUrl)
                && (originUrl.contains("webp") || originUrl.contains("gif"))) {
            try {
                // Putting an existing key replaces its value but keeps the key's original place in
                // the eviction order.
                urlCache.put(originUrl, newUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
