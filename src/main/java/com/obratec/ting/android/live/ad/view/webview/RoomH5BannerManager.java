package com.obratec.ting.android.live.ad.view.webview;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the web views of a room's H5 banners while their banner views are off screen, so a banner
 * that comes back gets its page without loading it again. At most MAX_CACHED pages are kept; the
 * oldest one is destroyed to make room.
 */
public class RoomH5BannerManager {
    private static final int MAX_CACHED = 3;
    /**
     * Cached web views by the url they show, oldest first.
     */
    private static final LinkedHashMap<String, LiveCommonWebView> cache = new LinkedHashMap<>();

    /**
     * The cached web view showing this url (taken out of the cache), else a new one.
     */
    public static LiveCommonWebView obtainWebView(Context context, String url) {
        synchronized (cache) {
            LiveCommonWebView cached = TextUtils.isEmpty(url) ? null : cache.remove(url);
            if (cached != null) {
                return cached;
            }
        }
        return new LiveCommonWebView();
    }

    /**
     * Keeps a banner's web view after its view left the window.
     */
    public void cacheWebView(@Nullable LiveCommonWebView webView) {
        if (webView == null || TextUtils.isEmpty(webView.mCurrentUrl)) {
            return;
        }
        synchronized (cache) {
            LiveCommonWebView old = cache.put(webView.mCurrentUrl, webView);
            if (old != null && old != webView) {
                old.destroy2();
            }
            Iterator<Map.Entry<String, LiveCommonWebView>> iterator = cache.entrySet().iterator();
            while (cache.size() > MAX_CACHED && iterator.hasNext()) {
                LiveCommonWebView oldest = iterator.next().getValue();
                iterator.remove();
                oldest.destroy2();
            }
        }
    }

    /**
     * A banner took its web view back (or destroys it): it leaves the cache.
     */
    public void removeFromCache(@Nullable LiveCommonWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (cache) {
            cache.values().remove(webView);
        }
    }
}
