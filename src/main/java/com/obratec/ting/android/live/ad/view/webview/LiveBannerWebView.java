package com.obratec.ting.android.live.ad.view.webview;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of a room's H5 banner (LiveCommonWebView). It remembers whether it may be used again
 * for another banner: a web view whose render process died is marked not reusable.
 */
public class LiveBannerWebView extends WebView {
    private boolean canReuse = true;

    public LiveBannerWebView(Context context) {
        super(context);
    }

    public void setCanReuse(boolean canReuse) {
        this.canReuse = canReuse;
    }

    public boolean isCanReuse() {
        return canReuse;
    }

    /**
     * Loads the url; without reload, a url the view already shows is left as it is.
     */
    public void startLoadUrl(String url, boolean reload) {
        if (!reload && TextUtils.equals(url, getUrl())) {
            return;
        }
        loadUrl(url);
    }
}
