/*
 * Exposes methods to page JavaScript through the WebView JavascriptInterface annotation.
 * onWebGlTestResult stores the page's WebGL test result with X5WebViewInitializer. saveTempData
 * URL-decodes its argument as UTF-8 and parses it as JSON; a decode or parse failure is logged and
 * null args are passed on. It reads the view's last loaded URL at call time, then posts a
 * "util"/"saveTempData" command to the hybrid JsBridge on the activity's UI thread. Nothing is
 * dispatched when the view or its activity context is null, and any throwable from handling is
 * caught and printed.
 */
package jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import java.net.URLDecoder;

import org.json.JSONObject;

import app.support2.X5WebViewInitializer;

/**
 * <p>
 * H5和客户端间的桥梁
 */
public class JsBridge {

    private HybridView2 hybridView;

    public JsBridge(HybridView2 hybridView) {
        this.hybridView = hybridView;
    }

    @android.webkit.JavascriptInterface
    public void onWebGlTestResult(boolean isWebGlSupport) {
        X5WebViewInitializer.setWebGlSupported(isWebGlSupport);
    }

    /**
     * 在主线程把saveTempData调用交给JsBridge处理
     * @param argsInJson 参数列表
     * @param funcNameInJs js方法名
     */
    @JavascriptInterface
    public void saveTempData(String argsInJson, final String funcNameInJs) {
        if (hybridView == null) {
            return;
        }
        JSONObject parsedArgs;
        try {
            String params = URLDecoder.decode(argsInJson, "utf-8");
            parsedArgs = new JSONObject(params);
        } catch (Exception ex) {
            Log.w(HybridView.TAG, "read args fail, params: " + argsInJson, ex);
            parsedArgs = null;
        }

        final String url = hybridView.getWebViewLastLoadUrl();
        if (hybridView.getComp() != null && url != null) {
            url.startsWith("file://");
        }

        if (hybridView.getActivityContext() != null) {
            final JSONObject args = parsedArgs;
            hybridView.getActivityContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final JsCmdArgs jsCmdArgs = new JsCmdArgs("util", "saveTempData", funcNameInJs, args);
                    try {
                        com.obratec.ting.android.hybridview.JsBridge.getInstance().handleJsCall(hybridView, url, jsCmdArgs);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

        }
    }
}
