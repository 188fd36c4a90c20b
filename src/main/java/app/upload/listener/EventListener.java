package app.upload.listener;

import java.util.Map;

/**
 * Where the uploader sends its events and error reports, and whose user id it puts on them.
 */
public interface EventListener {
    void onEvent(String type, String subType, Map<String, Object> primaryProperties);

    void onReport(Map<String, Object> map);

    long getUid();
}
