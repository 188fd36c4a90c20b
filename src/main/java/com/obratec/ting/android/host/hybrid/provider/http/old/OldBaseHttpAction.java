/*
 * Turns a web page's HTTP request object into an OkHttp request, sends it through the app's shared
 * client and answers the page's callback with the status and body. httpGet, httpPost and httpPut
 * collect headers and parameters, and buildRequest picks the body form. Before enqueueing,
 * sendRequest registers the request in three static maps: the callback and the RequestContext
 * keyed by Request, and the request list keyed by the owning HybridView2. The response path looks
 * up and removes those entries, replies, reports an httpsuc or httpfail statistic and untracks the
 * request. The maps are static, so every action instance shares them, and release drops a view's
 * entries so that late responses get no reply.
 */
package com.obratec.ting.android.host.hybrid.provider.http.old;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obratec.ting.android.host.hybridviewmodule.HybridViewApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction.ResponseCallback;
import com.obratec.ting.android.hybridview.provider.http.datastruct.HttpNatvieResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpCallback;
import app.network.RequestFactory;
import net.ResponseReader;

public class OldBaseHttpAction extends BaseAction {
    /**
     * Holds the callback for each in-flight request; a reply is sent only after this entry is
     * removed, so each request is answered at most once through these paths.
     */
    private static Map<Request, ResponseCallback> pendingCallbacks2 = new HashMap();
    /**
     * Requests grouped by page view, so release can find every entry that belongs to that view.
     */
    private static Map<HybridView2, List<Request>> requestsByComponent = new HashMap();
    /**
     * Context for each request, read when replying to get the url, dataType, component and page
     * id.
     */
    private static Map<Request, OldBaseHttpAction.RequestContext> requestContexts = new HashMap();

    /**
     * Returns null for a null builder. Otherwise it stores a user-agent made of the host app id
     * plus the common user agent (joined by a space, or the app id alone when that agent is empty
     * or throws) into headers. This also writes into the caller's map. It then adds every entry of
     * headers to the builder.
     */
    private Request.Builder applyUserAgent(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) {
            return null;
        } else {
            if (headers == null) {
                headers = new HashMap();
            }

            String BaseUserAgent = "";

            try {
                BaseUserAgent = CommonRequestM.getInstanse().getUserAgent();
            } catch (Exception e) {
            }

            // OkHttp's addHeader appends rather than replaces, so any existing user-agent is
            // removed first to avoid sending two.
            builder.removeHeader("user-agent");
            ((Map)headers).put("user-agent", HybridEnv.getAppId() + (TextUtils.isEmpty(BaseUserAgent) ? "" : " " + BaseUserAgent));
            Iterator iterator = ((Map)headers).entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                builder.addHeader(entry.getKey(), entry.getValue());
            }

            return builder;
        }
    }

    /**
     * A null request, which buildRequest returns on failure, is ignored. All three maps are filled
     * before enqueue so the response path can find the callback and the context.
     */
    private void sendRequest(HybridView2 hybridView, OldBaseHttpAction.RequestContext requestContext, Request request, ResponseCallback callback) {
        if (request != null) {
            pendingCallbacks2.put(request, callback);
            List<Request> requests = requestsByComponent.get(hybridView);
            if (requests == null) {
                requests = new ArrayList();
                requestsByComponent.put(hybridView, requests);
            }

            ((List) requests).add(request);
            requestContexts.put(request, requestContext);
            AppConfig2.getHttpClient().enqueue(request, new HttpCallback() {
                @Override
                public void onResponse(Response response) {
                    // contentLength is -1 when unknown; the size then falls back to the body's
                    // character count, so a 9-character body reports 9.
                    long totalBytes = response.body().contentLength();
                    ResponseReader respWraper = new ResponseReader(response);

                    try {
                        String content = respWraper.body();
                        if (totalBytes <= 0L) {
                            totalBytes = (long)content.length();
                        }

                        int statuscode = respWraper.statusCode();
                        content = content.trim();
                        OldBaseHttpAction.dispatchResponse(OldBaseHttpAction.this, request, statuscode, content, totalBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure while reading the body is dispatched with code -1 and size -1.
                        OldBaseHttpAction.dispatchResponse(OldBaseHttpAction.this, request, -1, "数据解析异常", -1L);
                    }

                }

                @Override
                public void onFailure(int statuscode, String content) {
                    // A client failure passes on its status code and text, with size -1.
                    OldBaseHttpAction.dispatchResponse(OldBaseHttpAction.this, request, statuscode, content, -1L);
                }
            });
        }
    }

    /**
     * Picks the body form by method, ignoring case. For post and put, a String becomes a JSON
     * body, other data is cast to Map and sent as a form, and null gives an empty form. For get,
     * the map becomes query parameters, or a bare URL is used when data is null. Any other method
     * leaves the builder null and returns null with no reply. An ApiException replies fail with
     * its code and message, then returns null.
     */
    private Request buildRequest(OldBaseHttpAction.RequestContext requestContext, Object data, String method, Class dataType, Map<String, String> userHeaders, ResponseCallback callback) {
        String httpurl = OldBaseHttpAction.RequestContext.getUrl(requestContext);

        try {
            Request.Builder builder = null;
            if ("post".equalsIgnoreCase(method)) {
                if (data != null && data instanceof String) {
                    builder = RequestFactory.postString(httpurl, (String)data, "application/json");
                } else if (data != null) {
                    builder = RequestFactory.postForm(httpurl, (Map)data);
                } else {
                    builder = RequestFactory.postForm(httpurl, new HashMap());
                }
            } else if ("get".equalsIgnoreCase(method)) {
                if (data != null) {
                    builder = RequestFactory.getWithParams(httpurl, (Map)data);
                } else {
                    builder = RequestFactory.simpleGet(httpurl);
                }
            } else if ("put".equalsIgnoreCase(method)) {
                if (data != null && data instanceof String) {
                    builder = RequestFactory.putString(httpurl, (String)data, "application/json");
                } else if (data != null) {
                    builder = RequestFactory.putForm(httpurl, (Map)data);
                } else {
                    builder = RequestFactory.putForm(httpurl, new HashMap());
                }
            }

            if (builder != null) {
                // Common headers are applied before the user agent, so any user-agent set there is
                // removed and replaced by applyUserAgent.
                builder = CommonRequestM.getInstanse().addHeader(builder, userHeaders);
                builder = applyUserAgent(builder, userHeaders);
                return builder.build();
            }
        } catch (ApiException e) {
            if (callback != null) {
                callback.respond(NativeResponse.fail(e.getCode(), e.getMessage()));
            }
        }

        return null;
    }

    /**
     * Shared by post and put. The request's Content-Type header decides the body: only a value
     * that contains application/json and not application/x-www-form-urlencoded sends the raw data
     * string. For example, "application/json; charset=utf-8" sends JSON, while a missing header
     * sends a form.
     */
    private void sendBodyRequest(HybridView2 hybridView, JSONObject data, ResponseCallback callback, String methodType, Component component, String pageId) {
        OldBaseHttpAction.RequestContext requestContext = new OldBaseHttpAction.RequestContext(hybridView, data, component, pageId);
        JSONObject jsonHeaders = data.optJSONObject("header");
        Map<String, String> headers = new HashMap();
        boolean json = false;
        if (jsonHeaders != null) {
            Iterator iterator = jsonHeaders.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = jsonHeaders.has(key) ? jsonHeaders.opt(key).toString() : "";
                // The header name is matched case-sensitively, so a key such as content-type is
                // still copied but does not switch the body to JSON.
                if ("Content-Type".equals(key)) {
                    if (!TextUtils.isEmpty(value) && value.contains("application/x-www-form-urlencoded")) {
                        json = false;
                    } else if (TextUtils.isEmpty(value) || !value.contains("application/json")) {
                        json = false;
                    } else {
                        json = true;
                    }
                }

                headers.put(key, value);
            }
        }

        Request httpRequest;
        if (json) {
            // optString turns a data object into its JSON text, so an object and a string both
            // reach buildRequest as a String.
            httpRequest = this.buildRequest(requestContext, data.optString("data"), methodType, (Class)null, headers, callback);
        } else {
            // Form values are flattened with optString, so {"page":2} becomes page="2"; data that
            // is not an object yields an empty form.
            Map param = new HashMap();
            JSONObject o = data.optJSONObject("data");
            if (o != null) {
                Iterator iterator = o.keys();

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    String value = o.optString(key);
                    param.put(key, value);
                }
            }

            httpRequest = this.buildRequest(requestContext, param, methodType, (Class)null, headers, callback);
        }

        this.sendRequest(hybridView, requestContext, httpRequest, callback);
    }

    /**
     * The view's list is pruned only when the request still had a context, so an already released
     * request leaves nothing to remove.
     */
    private void removeTrackedRequest(HybridView2 hybridView, Request request) {
        if (request != null && !requestContexts.isEmpty() && requestContexts.remove(request) != null) {
            List<Request> requests = requestsByComponent.get(hybridView);
            if (requests != null && !requests.isEmpty()) {
                requests.remove(request);
            }

        }
    }

    /**
     * Removes the callback first, so a request that was already answered or released gets no
     * second reply.
     */
    private void onResponse(Request request, int errorCode, String content, long contenttotalBytes) {
        if (pendingCallbacks2 != null && !pendingCallbacks2.isEmpty() && request != null) {
            ResponseCallback responseCallback = pendingCallbacks2.remove(request);
            if (responseCallback != null) {
                int state;
                String errorStringMsg;
                // A code equal to AppConfig2.errorCode gives state -1 and uses the raw content as
                // the message.
                if (errorCode == AppConfig2.errorCode) {
                    state = -1;
                    errorStringMsg = content;
                } else {
                    errorStringMsg = content;
                    state = 0;
                    String msg = "";
                    // For a JSON object body, msg is read and ret 50 is turned into code 401. A
                    // 200 reply of {"ret":50,"msg":"x"} therefore gives code 401, message x and an
                    // httpfail statistic.
                    if (!TextUtils.isEmpty(content) && content.trim().startsWith("{")) {
                        try {
                            JSONObject json = new JSONObject(content);
                            msg = json.optString("msg", "");
                            // ret 为 50 时按 401 处理
                            if (json.has("ret") && json.optInt("ret") == 50) {
                                errorCode = 401;
                            }
                        } catch (JSONException e) {
                        }
                    }

                    // The raw body is kept as the message only when the code is 400 or above and
                    // msg is empty. A 500 with {"ret":1} reports that body, while a 200 plain-text
                    // body reports an empty message.
                    if (errorCode < 400 || !TextUtils.isEmpty(msg)) {
                        errorStringMsg = msg;
                    }
                }

                OldBaseHttpAction.RequestContext context = requestContexts.get(request);
                // If the context is missing, the callback has already been removed, so no reply
                // and no statistic is sent.
                if (context != null) {
                    HttpNatvieResponse responseContent = null;
                    // A dataType of string passes the extra argument 1 to the response.
                    if ("string".equals(OldBaseHttpAction.RequestContext.getDataType(context))) {
                        responseContent = new HttpNatvieResponse(state, errorCode, errorStringMsg, content, 1);
                    } else {
                        responseContent = new HttpNatvieResponse(state, errorCode, errorStringMsg, content);
                    }

                    responseCallback.respond(responseContent);
                    Map map = new HashMap();
                    map.put("compid", OldBaseHttpAction.RequestContext.getComponent(context) == null ? "" : OldBaseHttpAction.RequestContext.getComponent(context).getCompId());
                    map.put("compv", OldBaseHttpAction.RequestContext.getComponent(context) == null ? "" : OldBaseHttpAction.RequestContext.getComponent(context).getVersion());
                    map.put("pageid", OldBaseHttpAction.RequestContext.getPageId(context));
                    map.put("url", OldBaseHttpAction.RequestContext.getUrl(context));
                    map.put("jsv", HybridAPI.getVersion());
                    // Success needs state 0 and a code below 400, and only success reports the
                    // size.
                    if (state == 0 && errorCode < 400) {
                        map.put("note", "statucode = " + errorCode);
                        map.put("size", contenttotalBytes);
                        reportStatistics("httpsuc", map);
                    } else {
                        map.put("note", errorStringMsg);
                        map.put("code", errorCode);
                        reportStatistics("httpfail", map);
                    }

                    this.removeTrackedRequest(OldBaseHttpAction.RequestContext.getHost(context), request);
                }

            }
        }
    }

    private static void reportStatistics(String key, Map<String, Object> map) {
        // 这里需要上报
        HybridViewApplication.statistics().report(key, map);
    }

    /**
     * Replies fail on the main thread with the given code and message, then untracks the request;
     * nothing happens if the callback is already gone.
     */
    public void error(final Request request, final int errorCode, final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!OldBaseHttpAction.getPendingCallbacks().isEmpty()) {
                    ResponseCallback callback = (ResponseCallback) OldBaseHttpAction.getPendingCallbacks().remove(request);
                    if (callback != null) {
                        OldBaseHttpAction.RequestContext context = (OldBaseHttpAction.RequestContext) OldBaseHttpAction.getRequestContexts().get(request);
                        callback.respond(NativeResponse.fail(errorCode, message));
                        OldBaseHttpAction.untrackRequest(OldBaseHttpAction.this, OldBaseHttpAction.RequestContext.getHost(context), request);
                    }

                }
            }
        });
    }

    /**
     * Requires a String; any other type throws ClassCastException at the cast.
     */
    public void success(Request request, Object response) {
        this.success(request, (String)response);
    }

    /**
     * Reads ret and msg from the body. ret 0, or a body that is not JSON (ret stays 0), counts as
     * success and replies with the body alone. Otherwise code, msg and body are all passed. The
     * reply runs on the main thread, as in error.
     */
    public void success(final Request request, final String response) {
        int ret = 0;
        String msg = "";
        boolean success = false;

        try {
            JSONObject json = new JSONObject(response);
            ret = json.optInt("ret", 0);
            msg = json.optString("msg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (ret == 0) {
            success = true;
        }

        final boolean finalSuccess = success;
        final int code = ret;
        final String message = msg;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!OldBaseHttpAction.getPendingCallbacks().isEmpty()) {
                    ResponseCallback callback = (ResponseCallback) OldBaseHttpAction.getPendingCallbacks().remove(request);
                    if (callback != null) {
                        OldBaseHttpAction.RequestContext context = (OldBaseHttpAction.RequestContext) OldBaseHttpAction.getRequestContexts().get(request);
                        callback.respond(finalSuccess ? ("string".equals(OldBaseHttpAction.RequestContext.getDataType(context)) ? NativeResponse.success(response, 1) : NativeResponse.success(response)) : ("string".equals(OldBaseHttpAction.RequestContext.getDataType(context)) ? new NativeResponse(code, message, response, 1) : new NativeResponse(code, message, response)));
                        OldBaseHttpAction.untrackRequest(OldBaseHttpAction.this, OldBaseHttpAction.RequestContext.getHost(context), request);
                    }

                }
            }
        });
    }

    /**
     * Static bridges that route the anonymous callbacks to the instance's private methods.
     */
    static void untrackRequest(OldBaseHttpAction action, HybridView2 HybridView2, Request request) {
        action.removeTrackedRequest(HybridView2, request);
    }

    static void dispatchResponse(OldBaseHttpAction action, Request request, int errorCode, String content, long contenttotalBytes) {
        action.onResponse(request, errorCode, content, contenttotalBytes);
    }

    /**
     * Return the live static maps rather than copies, so removals by callers change the shared
     * state.
     */
    static Map getRequestContexts() {
        return requestContexts;
    }

    static Map getPendingCallbacks() {
        return pendingCallbacks2;
    }

    /**
     * Forgets every request of the view: callbacks and contexts are dropped, so any later response
     * finds no callback and is discarded. It makes no call on the HTTP client.
     */
    protected void release(HybridView2 HybridView2) {
        List<Request> requestList = requestsByComponent.get(HybridView2);
        if (requestList != null) {
            Iterator iterator = requestList.iterator();

            while(iterator.hasNext()) {
                Request requst = (Request)iterator.next();
                pendingCallbacks2.remove(requst);
                requestContexts.remove(requst);
            }

            requestsByComponent.remove(HybridView2);
        }

    }

    /**
     * Both destroy and reset release the view's pending requests.
     */
    @Override
    public void onDestroy(HybridView2 HybridView2) {
        super.onDestroy(HybridView2);
        this.release(HybridView2);
    }

    @Override
    public void reset(HybridView2 HybridView2) {
        super.reset(HybridView2);
        this.release(HybridView2);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * Headers are copied as given, with no Content-Type handling, and the data object's values
     * become string query parameters. The parameter map is never null, so buildRequest always
     * takes the getWithParams branch.
     */
    protected void httpGet(HybridView2 hybridView, JSONObject data, ResponseCallback callback, Component component, String pageId) {
        OldBaseHttpAction.RequestContext requestContext = new OldBaseHttpAction.RequestContext(hybridView, data, component, pageId);
        JSONObject jsonHeaders = data.optJSONObject("header");
        Map<String, String> headers = new HashMap();
        Iterator iterator;
        if (jsonHeaders != null) {
            iterator = jsonHeaders.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = jsonHeaders.has(key) ? jsonHeaders.opt(key).toString() : "";
                headers.put(key, value);
            }
        }

        Map param = new HashMap();
        JSONObject o = data.optJSONObject("data");
        if (o != null) {
            iterator = o.keys();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = o.optString(key);
                param.put(key, value);
            }
        }

        Request httpRequest = this.buildRequest(requestContext, param, "get", (Class)null, headers, callback);
        this.sendRequest(hybridView, requestContext, httpRequest, callback);
    }

    protected void httpPost(HybridView2 hybridView, JSONObject data, ResponseCallback callback, Component component, String pageId) {
        this.sendBodyRequest(hybridView, data, callback, "post", component, pageId);
    }

    protected void httpPut(HybridView2 hybridView, JSONObject data, ResponseCallback callback, Component component, String pageId) {
        this.sendBodyRequest(hybridView, data, callback, "put", component, pageId);
    }

    /**
     * Snapshot of the request's url, dataType and cache taken when the request is sent; missing
     * keys become empty strings through optString.
     */
    private static class RequestContext {
        private String dataType;
        private String url;
        private String cache;
        private HybridView2 host;
        private Component component;
        private String pageId;

        RequestContext(HybridView2 HybridView2, JSONObject data, Component component, String pageId) {
            this.host = HybridView2;
            this.url = data.optString("url");
            this.dataType = data.optString("dataType");
            this.cache = data.optString("cache");
            this.component = component;
            this.pageId = pageId;
        }

        static Component getComponent(RequestContext context) {
            return context.component;
        }

        static HybridView2 getHost(RequestContext context) {
            return context.host;
        }

        static String getDataType(RequestContext context) {
            return context.dataType;
        }

        static String getPageId(RequestContext context) {
            return context.pageId;
        }

        static String getUrl(RequestContext context) {
            return context.url;
        }
    }
}
