/*
 * Maps connection states from ConnStatus onto a fixed set of IM statuses, each with a numeric code
 * and an English description. fromState looks a ConnStatus up in byState and falls back to IM_IDLE
 * for anything unmapped, including null. byCode gives the reverse lookup from a numeric code.
 */
package app.im4;

import java.util.HashMap;

import status.ConnStatus;

public enum ImStatus {

    /**
     * 初始状态
     */
    IM_IDLE(-2, "IM Service Not Start."),

    /**
     * 网络不可用
     */
    NO_NETWORK(-1, "Network is unavailable."),

    /**
     * 已连接
     */
    CONNECTED(0, "Connect Success."),

    /**
     * 连接中
     */
    CONNECTING(1, "Connecting"),

    /**
     * 已断开连接
     */
    DISCONNECTED(2, "Disconnected"),


    /**
     * 其他设备登录，你被挤下线了
     */
    KICK_OUT(3, "Login on the other device, and be kicked offline."),

    /**
     * token 错误
     */
    TOKEN_INCORRECT(4, "Token incorrect."),

    /**
     * 用户被封号
     */
    CONN_USER_BLOCKED(5, "User blocked by server.");


    private int code;

    private String description;


    ImStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static ImStatus fromState(ConnStatus state) {
        ImStatus status = byState.get(state);
        if (status != null) {
            return status;
        }
        return IM_IDLE;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    static int codeOf(ImStatus status) {
        return status.code;
    }

    /**
     * These static maps are declared after the constants, so they are filled once every constant
     * exists and codeOf can read its code. CONN_USER_BLOCKED has no entry here, so a lookup of
     * code 5 returns null.
     */
    public static HashMap<Integer, ImStatus> byCode = new HashMap<Integer, ImStatus>() {{
        put(codeOf(IM_IDLE), IM_IDLE);
        put(codeOf(CONNECTING), CONNECTING);
        put(codeOf(CONNECTED), CONNECTED);
        put(codeOf(DISCONNECTED), DISCONNECTED);
        put(codeOf(KICK_OUT), KICK_OUT);
        put(codeOf(NO_NETWORK), NO_NETWORK);
        put(codeOf(TOKEN_INCORRECT), TOKEN_INCORRECT);
    }};

    public static HashMap<ConnStatus, ImStatus> byState = new HashMap<ConnStatus, ImStatus>() {{
        put(ConnStatus.IM_IDLE, IM_IDLE);
        put(ConnStatus.CONNECTING, CONNECTING);
        put(ConnStatus.CONNECTED, CONNECTED);
        put(ConnStatus.DISCONNECTED, DISCONNECTED);
        put(ConnStatus.KICK_OUT, KICK_OUT);
        put(ConnStatus.NO_NETWORK, NO_NETWORK);
        // The testing and waiting-to-join states are folded into CONNECTED and CONNECTING, so
        // callers never see them as separate statuses.
        put(ConnStatus.TESTING, CONNECTED);
        put(ConnStatus.CONN_WAIT_JOIN, CONNECTING);
        put(ConnStatus.TOKEN_INCORRECT, TOKEN_INCORRECT);
    }};
}
