/*
 * Dispatches one request object to httpGet, httpPost or httpPut according to its type field,
 * leaving url, header and data for those methods to read.
 */
package com.obratec.ting.android.host.hybrid.provider.http;

import com.obratec.ting.android.host.hybrid.provider.http.old.OldBaseHttpAction;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 统一的网络请求动作，根据 {@code type}（GET/POST/PUT）发起对应的 HTTP 请求，其它类型不做处理。
 *
 * <p>典型调用参数：
 * <pre>{
 *     "action": "request",
 *     "type": "GET",
 *     "url": "https://...",
 *     "data": {...}
 * }</pre>
 *
 * <p>实际执行委托给 {@link OldBaseHttpAction} 中已有的 {@code httpGet/httpPost/httpPut} 实现。
 */
public class RequestAction extends OldBaseHttpAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String pageId) {
        super.doAction(hybridView, data, callback, component, pageId);
        // A missing type defaults to GET. The match is case-sensitive, so "post" or any other
        // value falls to default and this method sends no reply.
        String type = data.optString("type", "GET");
        switch (type) {
            case "POST":
                httpPost(hybridView, data, callback, component, pageId);
                break;
            case "PUT":
                httpPut(hybridView, data, callback, component, pageId);
                break;
            case "GET":
                httpGet(hybridView, data, callback, component, pageId);
                break;
            default:
                break;
        }
    }
}
