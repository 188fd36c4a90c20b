/*
 * Outcome of a pre-request: a code, a message and a response body, linked to the PreRequest it
 * answers so the manager can find that request's recorded state.
 */
package com.obratec.prerequest;

public class PreRequestResult {
    /**
     * 0表示成功，失败时为http code或-1
     */
    int code;
    /**
     * 错误消息，如果成功，则为http message
     */
    String msg;
    /**
     * 结果，如果失败则可能为null
     */
    String data;

    PreRequest request;

    public PreRequestResult(int code, String msg, String data, PreRequest request) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.request = request;
    }

    public PreRequestResult(int code, String msg, PreRequest request) {
        this(code, msg, null, request);
    }

    public String getData() {
        return data;
    }
}
