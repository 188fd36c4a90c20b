/*
 * Runs the base action step first, then passes the request object to httpPost. There the
 * Content-Type header decides between a JSON string body and a form body built from data.
 */
package com.obratec.ting.android.host.hybrid.provider.http;

import com.obratec.ting.android.host.hybrid.provider.http.old.OldBaseHttpAction;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 处理以 {@code action: "post"} 发起的请求，交给 httpPost 执行。
 */
public class PostAction extends OldBaseHttpAction {
    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String pageId) {
        super.doAction(hybridView, data, callback, component, pageId);
        httpPost(hybridView, data, callback, component, pageId);
    }
}
