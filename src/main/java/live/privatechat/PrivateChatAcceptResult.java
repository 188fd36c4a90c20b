package live.privatechat;

/** Outcome of answering a 1v1 invite card: the room it opened, or the server's message. */
public class PrivateChatAcceptResult {
    private final boolean success;
    private final long roomId;
    private final long recordId;
    private final String message;

    public PrivateChatAcceptResult(boolean success, long roomId, long recordId, String message) {
        this.success = success;
        this.roomId = roomId;
        this.recordId = recordId;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getMessage() {
        return message;
    }
}
