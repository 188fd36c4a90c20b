/*
 * Hooks WebView URL loading to flag pages loaded over plain http. install sets traceUrl as the
 * global load-URL interceptor, so it runs for later loads. Each URL is logged. A plain-http URL
 * that matches no excluded substring is then logged as an error and, outside debug mode, sent both
 * as a trace and as an event record.
 */
package app.startup2

import android.text.TextUtils
import android.webkit.WebView
import app.chat.bridge.XdcsLogger
import app.config3.SchemeConfig
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.webview.WebViewLoadUrlListener
import java.util.Locale

object NonHttpsUrlTracer {

    /**
     * Substrings checked against the lowercased URL; any match skips reporting, e.g. a URL
     * containing ".png" or "jpg".
     */
    private val EXCLUDE = arrayOf(
        ".js",
        ".css",
        ".ttf",
        ".png",
        "jpg",
        "jpeg",
        "webp",
        ".mp3",
        ".awebp",
        ".svg",
        ".json",
        ".ico",
        ".gif",
        "imagev2",
        "gdt",
        "pp.myapp.com",
        "fdfs.jkdcdn.com"
    )

    @JvmStatic
    fun install() {
        WebViewLoadUrlListener.sWebViewLoadUrlInterceptor = WebViewLoadUrlListener.IWebViewLoadUrlInterceptor { view, url -> traceUrl(view, url) }
    }

    private fun traceUrl(webView: WebView?, url: String?) {
        Logger.i("H5NonHttpsUrlTraceUtil", "WebView 加载 url：_____$url")
        if (TextUtils.isEmpty(url)) return
        if (url!!.startsWith("http") && !url.startsWith("https")) {
            for (filter in EXCLUDE) {
                if (url.lowercase(Locale.ROOT).contains(filter)) {
                    return
                }
            }
            Logger.e("H5NonHttpsUrlTraceUtil", "WebView 加载非法 url：_____$url")
            // In debug mode the error log above is the only report.
            if (SchemeConfig.debugMode) {
                return
            }
            ZalviDorManager.TraceBuilder()
                .setMetaId(51441)
                .setServiceId("others")
                .put("url", "$url")
                .createTrace()
            XdcsLogger.recordEvent("H5NonHttpsUrlTraceUtil", "url：_____$url")
        }
    }
}
