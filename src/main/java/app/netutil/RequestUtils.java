/*
 * Builds pieces of HTTP requests: a sorted query string from a parameter map, URL-encoding of a
 * "q" or "tag_name" value, and a user-agent string. The user agent combines the app's version
 * name, the device model and the SDK level. It and the trimmed version are kept in static fields,
 * computed on first use and reused after that.
 */
package app.netutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestUtils {
    private static String userAgent;

    private static String appVersion;

    /**
     * 将map转换成url
     */
    public static String buildQuery(Map<String, String> map) {
        if(map == null){
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // 对query参数进行排序
        Map<String, String> sortedMap = new TreeMap<String, String>();
        sortedMap.putAll(map);

        // 拼接时，不包括最后一个&字符
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            String value = entry.getValue();
            // Entries with a null value are left out of the string and removed from the caller's
            // map. Values are appended without encoding.
            if (null != value) {
                sb.append(entry.getKey()).append("=").append(value).append("&");
            } else if (null != entry.getKey()) {
                map.remove(entry.getKey());
            }
        }
        // The trailing & is cut only when at least one pair was appended.
        if (!map.isEmpty() && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static Map<String,String> encodeQueryValues(Map<String, String> map){
        Set<Map.Entry<String,String>> entrySet = map.entrySet();
        for(Map.Entry<String,String> entry : entrySet){
            String key = entry.getKey();
            String encodeValue = null;
            // Only the first "q" or "tag_name" key met in iteration order is encoded, because the
            // loop breaks after it. Replacing that key's value leaves the map's structure
            // unchanged, and if encoding fails the value becomes null.
            if(key.equals("q") || key.equals("tag_name")){
                String value = entry.getValue();
                try {
                    encodeValue = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                map.put(key,encodeValue);
                break;
            }
        }
        return map;
    }
    public static String getUserAgent(Context context) {
        // The string is built once and cached. With version "1.2.3", model "Pixel 5" and SDK 30
        // the result is "ting_1.2.3(Pixel+5,Android30)", because URLEncoder writes a space as +.
        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder builder = new StringBuilder();
            builder.append("ting_");
            builder.append(getAppVersion(context));
            builder.append("(");
            try {
                builder.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
            builder.append(",");
            builder.append("Android");
            builder.append(Build.VERSION.SDK_INT);
            builder.append(")");
            userAgent = builder.toString();
        }
        return userAgent;

    }

    private static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(appVersion)) {
            try {
                // If the package lookup fails, appVersion stays null, so the next call tries the
                // lookup again.
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (!TextUtils.isEmpty(appVersion)) {
                    // keep only the first three version parts
                    String[] split = appVersion.split("\\.");
                    if (split != null && split.length > 3) {
                        StringBuilder builder = null;
                        for (int i = 0; i < 3; i++) {
                            if (builder == null) {
                                builder = new StringBuilder();
                                builder.append(split[i]);
                            } else {
                                builder.append(".");
                                builder.append(split[i]);

                            }
                        }
                        if (builder != null) {
                            appVersion = builder.toString();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return appVersion;
    }
}
