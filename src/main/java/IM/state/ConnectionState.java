package im.state;

/**
 * 长链连接状态, 由 ConnectionStateMapper 从 core 的状态码得到。
 */
public enum ConnectionState {
    IM_IDLE,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    NO_NETWORK,
    KICK_OUT,
    TOKEN_INCORRECT,
    CONN_USER_BLOCKED
}
