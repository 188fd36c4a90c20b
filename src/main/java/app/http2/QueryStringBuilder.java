package app.http2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns request parameters into the query string that RequestBuilder appends to a GET url.
 */
public class QueryStringBuilder {

    /**
     * URL-encodes (UTF-8) each key and value, keeping the map's order; a null value becomes "".
     */
    public static Map<String, String> buildParams(Map<String, String> data) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            params.put(encode(entry.getKey()), encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return params;
    }

    /**
     * Joins already encoded pairs as key=value separated by "&".
     */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
