package message.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message as the server sends it: its sequence number, type, send time and JSON entity.
 */
public class MessageBase {
    public long serverSeq;
    public String messageType;
    public long timestamp;
    public JSONObject entity;

    public MessageBase() {
    }

    public MessageBase(long serverSeq, String messageType, long timestamp, JSONObject entity) {
        this.serverSeq = serverSeq;
        this.messageType = messageType;
        this.timestamp = timestamp;
        this.entity = entity;
    }

    /**
     * The entity string is parsed as a JSON object; a string that is not one leaves the entity
     * null.
     */
    public MessageBase(long serverSeq, String messageType, long timestamp, String entity) {
        this(serverSeq, messageType, timestamp, parse(entity));
    }

    private static JSONObject parse(String entity) {
        if (entity == null || entity.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(entity);
        } catch (JSONException e) {
            return null;
        }
    }
}
