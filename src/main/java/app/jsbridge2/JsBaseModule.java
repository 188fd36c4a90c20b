/*
 * Base for the JavaScript bridge modules. It holds the context, the web host and an activity, and
 * gives subclasses two ways back to the page: a callback by id through the host's bridge, or a
 * direct call of a named nativeCall function through loadUrl. It also offers JSON-building,
 * UI-thread and delayed-post helpers and toast reporting. Each of these does nothing when the host
 * or activity it needs is absent.
 */
package app.jsbridge2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.jsbridge.host.WebFragmentHost;
import app.stats2.ToastUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js接口基本模块
 */
public abstract class JsBaseModule {

    protected final Context context;
    protected final WebFragmentHost host;
    /**
     * Taken once at construction from the host's activity, or from the top activity when there is
     * no host; it is not refreshed later.
     */
    protected Activity activity;

    public JsBaseModule(Context context, WebFragmentHost host) {

        this.context = context;
        this.host = host;

        this.activity = host != null ? host.getActivity() : BaseApplication.getTopActivity();
    }

    /**
     * json方式回调js的函数
     */
    public void invokeJsFunction(final String arg, final String functionName) {

        if (TextUtils.isEmpty(functionName)) {
            return;//无需回调
        }

        if (host == null || host.getWebView() == null) {
            return;
        }

        // The call is posted to the WebView's handler so loadUrl runs on its thread. Host and view
        // are checked again inside the Runnable because they may be gone by then.
        host.getWebView().post(new Runnable() {
            @Override
            public void run() {
                // For function "done" and argument "ok" this builds
                // javascript:nativeCall['done']('ok').
                String js_intent = "javascript:nativeCall[" + toJsStringLiteral(functionName) + "]("
                        + toJsStringLiteral(arg) + ")";
                Logger.d("JSBaseModule", js_intent);

                if (host != null && host.getWebView() != null) {
                    host.getWebView().loadUrl(js_intent);
                }


            }
        });

    }

    private static String toJsStringLiteral(String value) {
        String decoded = Uri.decode(String.valueOf(value));
        StringBuilder sb = new StringBuilder(decoded.length() + 2).append('\'');
        for (int i = 0; i < decoded.length(); i++) {
            char c = decoded.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * 执行js中callbackId的回调
     */
    public void doJsCallback(String arg, String callbackId) {
        Logger.d("JSBaseModule", "doJsCallback IN");
        // An empty id means the page asked for no reply; without a host the call is dropped too.
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }

        if (host != null) {
            host.getJsBridge().doJsCallback(arg, callbackId);
        }
        Logger.d("JSBaseModule", "doJsCallback OUT");

    }

    /**
     * Builds a two-key JSON object and URL-encodes its text. Equal keys leave only the second
     * value, and an encoding failure returns an empty string.
     */
    public String buildEncodedJson(String key1, String value1, String key2, String value2) {

        String result = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(key1, value1);
            jsonObj.put(key2, value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            result = URLEncoder.encode(jsonObj.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    protected void runOnUiThread2(Runnable action) {

        // Dropped silently when there is no host activity.
        if (host != null && host.getActivity() != null) {
            host.getActivity().runOnUiThread(action);
        }

    }

    protected void runDelayed(Runnable action, long delayMillis) {

        // Posted on the decor view, so nothing runs without a host activity and window.
        if (host != null && host.getActivity() != null && host.getActivity().getWindow() != null) {
            host.getActivity().getWindow().getDecorView().postDelayed(action, delayMillis);
        }

    }

    public void reportEvent(String event) {

        // Both report methods only show the text as a toast, and only when it is non-empty and an
        // activity was found at construction.
        if (!TextUtils.isEmpty(event) && activity != null) {
            ToastUtil.showToast(event);
        }

    }

    public void reportStatus(String status) {

        if (!TextUtils.isEmpty(status) && activity != null) {
            ToastUtil.showToast(status);
        }

    }

}
