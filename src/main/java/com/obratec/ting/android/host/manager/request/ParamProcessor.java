package com.obratec.ting.android.host.manager.request;

/**
 * One-shot hook on the common cookie: CommonRequestM hands it the cookie value built for a request
 * and the request url, and sends what it returns.
 */
public interface ParamProcessor {
    String process(String cookie, String url);
}
