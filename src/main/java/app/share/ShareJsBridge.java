/*
 * Tells a WebView page that a share succeeded by running a javascript: URL that dispatches a DOM
 * event named xm.share.success, whose data holds the source and channel strings.
 */
package app.share;

import com.tencent.smtt.sdk.WebView;

import app.web.JsBridge;

public class ShareJsBridge {

    public static void sendShareSuccess(WebView webView, String source, String channelName) {
        StringBuilder script = new StringBuilder();
        script.append("javascript:");
        // The wrapping function catches any script error, so the page is not disturbed if the
        // event cannot be created.
        script.append("(function(data) {try {var event = document.createEvent(\"Event\");event.initEvent(\"xm.share.success\");event.data = data;document.dispatchEvent(event);} catch (e) {}})({source:\"");
        script.append(escapeJs(source));
        script.append("\"");
        script.append(",channel:\"" + escapeJs(channelName) + "\"");
        script.append("});");
        JsBridge.evaluate(webView, script.toString());
    }

    // 转义后放入 JS 字符串字面量，null 仍输出为 "null"
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added later for quotes and newlines
        // are not doubled again; for example, a"b becomes a\"b.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

}
