package apm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of the chat-room link in the APM log: its message name and request id (together
 * the record's key), when it started, and the fields logged for it (request and response text).
 */
public class ApmRecord {

    public final String messageName;
    public final long requestId;
    public final long startTime;
    final Map<String, String> fields = new LinkedHashMap<>();

    public ApmRecord(String messageName, long requestId) {
        this.messageName = messageName;
        this.requestId = requestId;
        this.startTime = System.currentTimeMillis();
    }

    /** The key the request and its response share: message name followed by request id. */
    public String getKey() {
        return messageName + requestId;
    }
}
