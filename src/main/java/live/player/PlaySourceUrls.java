/*
 * Adds tracking query parameters to URLs whose scheme UrlUtil accepts, and only when those
 * parameters are absent. A null or blank input returns an empty string, while an unsupported
 * scheme or a parsing exception returns the input unchanged. The checks read a trimmed copy, but
 * any appended result is built from the untrimmed original.
 */
package live.player;

import android.net.Uri;
import android.text.TextUtils;

import app.support2.UrlUtil;

public class PlaySourceUrls {
    /**
     * For example, a query of x=1 with playSource 3 and anchorId 42 becomes
     * x=1&playSource=3&anchor_id=42.
     */
    public static String ensureQueryParams(String originalUrl, int playSource, long anchorId) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        String url = originalUrl.trim();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            if (UrlUtil.isSupportedScheme(uri.getScheme())) {
                String mPlaySource = uri.getQueryParameter("playSource");
                String mAnchorId = uri.getQueryParameter("anchorId");
                if (TextUtils.isEmpty(mPlaySource)) {
                    originalUrl = Uri.parse(originalUrl).buildUpon().appendQueryParameter("playSource", String.valueOf(playSource)).build().toString();
                }
                // This checks the anchorId parameter, but when it is absent the value is appended
                // under the name anchor_id.
                if (TextUtils.isEmpty(mAnchorId)) {
                    originalUrl = Uri.parse(originalUrl).buildUpon().appendQueryParameter("anchor_id", String.valueOf(anchorId)).build().toString();
                }
            }
            return originalUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalUrl;
    }

    /**
     * Same rules as ensureQueryParams, but only playSource is checked and added.
     */
    public static String appendPlaySource(String originalUrl, int playSource) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        String url = originalUrl.trim();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            if (UrlUtil.isSupportedScheme(uri.getScheme())) {
                if (TextUtils.isEmpty(uri.getQueryParameter("playSource"))) {
                    return Uri.parse(originalUrl).buildUpon().appendQueryParameter("playSource", String.valueOf(playSource)).build().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalUrl;
    }
}
