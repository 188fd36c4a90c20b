/*
 * One pre-request: its URL, method (GET by default), query params, regexp and the consumer
 * callback, plus a cancel flag checked before the network call.
 */
package com.obratec.prerequest;

import java.util.Map;

public class PreRequest {
    String url;
    String method = "get";
    Map<String, String> params;
    String regexp;
    ResultCallback callback;
    // 标识请求是否取消
    boolean canceled;

    public PreRequest(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }
}
