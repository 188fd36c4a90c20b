/*
 * Each constant pairs a numeric code with an English description, returned by getCode and getDesc.
 * The negative codes mark states with no usable connection. Codes run from -2 to 7, and no
 * constant has code 5.
 */
package status;

/**
 * IM 连接状态, 带数值和说明 (数值与 app 层 ImStatus 的同名状态一致)。
 */
public enum ConnStatus {
    IM_IDLE(-2, "IM Service Not Start."),
    NO_NETWORK(-1, "Network is unavailable."),
    CONNECTED(0, "Connect Success."),
    CONNECTING(1, "Connecting"),
    DISCONNECTED(2, "Disconnected"),
    KICK_OUT(3, "Login on the other device, and be kicked offline."),
    TOKEN_INCORRECT(4, "Token incorrect."),
    CONN_WAIT_JOIN(6, "Connected, Waiting For Join."),
    TESTING(7, "Testing Connection.");

    private final int code;
    private final String desc;

    ConnStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
