package im.state;

/**
 * 长链连接状态, 由 ConnectionStateMapper 从 core 的状态码得到。
 * Each state carries the code and message that the chat service reports for it (the codes of
 * status.ConnStatus).
 */
public enum ConnectionState {
    IM_IDLE(-2, "IM Service Not Start."),
    CONNECTING(1, "Connecting"),
    CONNECTED(0, "Connect Success."),
    DISCONNECTED(2, "Disconnected"),
    NO_NETWORK(-1, "Network is unavailable."),
    KICK_OUT(3, "Login on the other device, and be kicked offline."),
    TOKEN_INCORRECT(4, "Token incorrect."),
    CONN_USER_BLOCKED(5, "User is blocked.");

    private final int code;
    private final String message;

    ConnectionState(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
