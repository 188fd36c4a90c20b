package com.obratec.ting.android.hybridview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import componentjs.ComponentInjector;

import java.net.URLDecoder;
import java.util.Set;

public class JsSdkWebViewClient extends WebViewClient {

    private HybridHost mIJsSdkContainer;

    public JsSdkWebViewClient(HybridHost container) {
        mIJsSdkContainer = container;
    }

    /**
     * Returns true for iting URLs whose host is sync.xmly.ubt or sync.xmly.xlog even when no data
     * is present, so those URLs are always swallowed; any other scheme or host returns false. Data
     * for the ubt host is passed through as given, while xlog data is URL-decoded as UTF-8 before
     * reporting.
     */
    public static boolean handleStatisticsScheme(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        if ("iting".equals(uri.getScheme())) {
            String hosts = uri.getHost();
            if (TextUtils.equals(hosts, "sync.xmly.ubt")) {
                String data = uri.getQueryParameter("data");
                String pageKey = uri.getQueryParameter("__pageKey");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        ZalviDorManager.TraceBuilder.setH5TackInfo(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(pageKey)) {
                    ZalviDorManager.getInstance().setUbtPageSource(pageKey);
                }
                return true;
            } else if (TextUtils.equals(hosts, "sync.xmly.xlog")) {
                String data = uri.getQueryParameter("data");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        ZalviDorManager.getInstance().reportTraceInfo(URLDecoder.decode(data, "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 本地文件、组件页、非apk的http页面或about:blank开始加载时重置生命周期监听
        if (url.startsWith("file://") ||
                url.contains("//component.xm") ||
                (url.startsWith("http") && !url.endsWith(".apk")) ||
                url.startsWith("about:blank")) {
            Set<ILifeCycleListener> listeners = mIJsSdkContainer.getLifeCycleListeners();
            if (listeners != null) {
                // A single try wraps the loop, so an exception from one listener skips the
                // remaining listeners for this page start.
                try {
                    for (ILifeCycleListener listener : listeners) {
                        listener.reset(mIJsSdkContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.equals("iting://inject.component.oxm", url)) {
            ComponentInjector.inject(view);
            return true;
        }
        return handleStatisticsScheme(url);
    }

}
