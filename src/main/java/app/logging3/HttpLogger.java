/*
 * Formats a map of HTTP log fields into tab-indented, JSON-like text and hands it to one static
 * LogListener. logMessage does nothing when disabled, when the tag is empty, or when the listener
 * or map is null, and toJsonString caps oversized response bodies unless the listener allows them
 * in full.
 */
package app.logging3;

import android.text.TextUtils;

import java.util.Map;

public class HttpLogger {

    /**
     * Volatile together with the double-checked lock in getInstance, so only one instance is
     * created and it is seen fully built by every thread.
     */
    private static volatile HttpLogger instance;
    public static LogListener listener;
    private boolean disabled = false;


    private String toJsonString(Map<String, String> map, String location) {
        StringBuilder json = new StringBuilder();
        json.append("{\n");
        int i = 0;
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (i > 0) {
                    json.append(",\n");
                }

                final String entryKey = entry.getKey();
                final String entryValue = entry.getValue();

                // Only a "response-body" value longer than 40000 characters is capped; a
                // 50000-character body becomes its first 40000 characters plus " (over 40k,
                // filter)".
                if (!TextUtils.isEmpty(entryKey) && !TextUtils.isEmpty(entryValue) && ("response-body".equals(entryKey)) && entryValue.length() > 40000) {

                    // Read once into a local, so the static field changing between the null check
                    // and the call cannot cause a null call.
                    LogListener currentListener = listener;
                    if (currentListener != null && currentListener.allowFullBody(location)) {
                        json.append("\t\"").append(entryKey).append("\" : \"").append(entryValue).append("\"");
                    } else {
                        json.append("\t\"").append(entryKey).append("\" : \"").append(entryValue.substring(0, 40000) + " (over 40k, filter)").append("\"");
                    }
                } else {
                    //普通log打印
                    json.append("\t\"").append(entryKey).append("\" : \"").append(entryValue).append("\"");
                }
                i++;
            }
        }

        json.append("\n}\n");
        return json.toString();
    }

    public static HttpLogger getInstance() {
        if (instance == null) {
            synchronized (HttpLogger.class) {
                if (instance == null) {
                    instance = new HttpLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 收集日志
     */
    public void logMessage(String tag, Map<String, String> dataMap, String location, String method) {
        if (disabled) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        LogListener currentListener = listener;
        if (currentListener != null && dataMap != null) {
            // The method argument is what allowFullBody receives, while location goes to
            // onMessage.
            String message = toJsonString(dataMap, method);
            currentListener.onMessage(location, message);
        }
    }
}
