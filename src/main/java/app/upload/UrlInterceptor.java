/*
 * Answers UrlFilter.intercept, where true means the URL is intercepted, by looking up the URL's
 * host in the allowed-paths map.
 */
package app.upload;

import android.net.Uri;
import android.text.TextUtils;

import net.garvevia.UrlFilter;

import java.util.List;
import java.util.Map;

/**
 * 按域名及路径过滤url：域名对应的路径列表包含"*"或该路径时不拦截，其余情况拦截.
 */
public class UrlInterceptor implements UrlFilter {

    Map<String, List<String>> allowedPaths;

    public UrlInterceptor(Map<String, List<String>> allowedPaths) {
        this.allowedPaths = allowedPaths;
    }

    @Override
    public boolean intercept(String url) {
        try {
            if (allowedPaths == null || TextUtils.isEmpty(url)) {
                return true;
            }

            Uri uri = Uri.parse(url);
            List<String> paths = allowedPaths.get(uri.getHost());
            if (paths == null || paths.isEmpty()) {
                return true;
            }

            if (paths.contains("*")) {
                return false;
            }

            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return true;
            }

            // Matching is exact on Uri.getPath, which leaves out the query. For a host mapped to
            // ["/a"], path "/a" passes but "/a/" is intercepted.
            return !paths.contains(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so parse failures are intercepted as well.
        return true;
    }

}
