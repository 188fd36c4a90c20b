/*
 * Maps the action names request, get, post and put to their handler classes through addAction.
 */
package com.obratec.ting.android.host.hybrid.provider.http;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class HttpProvider extends ActionProvider {
    public HttpProvider() {
        this.addAction("request", RequestAction.class);
        this.addAction("get", GetAction.class);
        this.addAction("post", PostAction.class);
        this.addAction("put", PutAction.class);
    }
}
