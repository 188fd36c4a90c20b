package live.privatechat;

/** Outcome of a 1v1 invite sent from the private chat page: success, or the server's message. */
public class PrivateChatInviteResult {
    private final boolean success;
    private final long inviteId;
    private final String message;

    public PrivateChatInviteResult(boolean success, long inviteId, String message) {
        this.success = success;
        this.inviteId = inviteId;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getInviteId() {
        return inviteId;
    }

    public String getMessage() {
        return message;
    }
}
