package status;

/**
 * IM 连接状态。
 */
public enum ConnStatus {
    IM_IDLE,
    NO_NETWORK,
    CONNECTING,
    CONN_WAIT_JOIN,
    TESTING,
    CONNECTED,
    DISCONNECTED,
    KICK_OUT,
    TOKEN_INCORRECT
}
