package app.live.base;

/**
 * Settings a ChatMessageDispatcher is created with: the business type of the room whose messages
 * it dispatches.
 */
public class ChatRoomConfig {
    private final int bizType;

    public ChatRoomConfig(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }
}
