/*
 * A concrete MessageBase with no extra fields. Its constructors pass the server sequence, type,
 * timestamp and entity to the base class, with the entity given as either a JSONObject or a
 * String.
 */
package message.model;

import org.json.JSONObject;

public class SimpleMessage extends MessageBase {

    public SimpleMessage() {
        super();
    }

    public SimpleMessage(long serverSeq, String messageType, long timestamp, JSONObject entity) {
        super(serverSeq, messageType, timestamp, entity);
    }

    public SimpleMessage(long serverSeq, String messageType, long timestamp, String entity) {
        super(serverSeq, messageType, timestamp, entity);
    }
}
