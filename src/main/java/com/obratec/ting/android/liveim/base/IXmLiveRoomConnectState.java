/*
 * Integer codes and display messages for room connection states. XmLiveConnectManager maps
 * ImStatus values onto pairs of these codes and messages before reporting status to listeners.
 */
package com.obratec.ting.android.liveim.base;

/**
 * The codes skip 3, so they are not contiguous. XmLiveConnectManager's table covers only codes 0,
 * 1, 2, 4, 5, 6 and 7; codes 8 and 9 and their messages are not in it.
 */
public interface IXmLiveRoomConnectState {
    /**
     * idle
     */
    public static final int STATE_IDLE = 0;
    /**
     * 连接中
     */
    public static final int STATE_CONNECTING = 1;
    /**
     * 已连接
     */
    public static final int STATE_CONNECTED = 2;
    /**
     * 断开连接
     */
    public static final int STATE_DISCONNECT = 4;
    /**
     * 踢出
     */
    public static final int STATE_KICK_OUT = 5;
    /**
     * 无网络
     */
    public static final int STATE_NO_NETWORK = 6;
    /**
     * token错误
     */
    public static final int STATE_TOKEN_WRONG = 7;
    /**
     * 被冻结
     */
    public static final int STATE_USER_BLOCKED = 8;
    /**
     * 等待进房
     */
    public static final int STATE_WAIT_JOIN = 9;
    /**
     * 未登录
     */
    public static final String STATE_IDLE_MSG = "未登录";
    /**
     * 连接中
     */
    public static final String STATE_CONNECTING_MSG = "登录中";
    /**
     * 已连接
     */
    public static final String STATE_CONNECTED_MSG = "已连接";
    /**
     * 断开连接
     */
    public static final String STATE_DISCONNECT_MSG = "已断开";
    /**
     * 被踢出
     */
    public static final String STATE_KICK_OUT_MSG = "账号在其它设备登录";
    /**
     * 无网络
     */
    public static final String STATE_NO_NETWORK_MSG = "无网络连接";
    /**
     * 登录令牌错误
     */
    public static final String STATE_TOKEN_WRONG_MSG = "登录token错误";
    /**
     * 用户被冻结
     */
    public static final String STATE_USER_BLOCKED_MSG = "用户被冻结";
    /**
     * 业务鉴权中
     */
    public static final String STATE_WAIT_JOIN_MSG = "业务鉴权中";
}
