/*
 * Registers the page-level JS SDK actions by name. startPage and startPageWithCurrentPageKey share
 * JsSdkStartPageAction, so both names behave the same in this provider.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.page;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;
import com.obratec.ting.android.hybridview.provider.page.PostMessageAction;
import com.obratec.ting.android.hybridview.provider.page.StartPageForResultAction;

public class JsSdkPageProvider extends BaseJsSdkProvider {
    public JsSdkPageProvider() {
        addAction("onPagePause", PagePauseAction.class);
        addAction("onPageResume", PageResumeAction.class);
        // pullToRefresh turns on the native pull gesture and answers on each pull;
        // stopPullToRefresh ends a refresh that is in progress.
        addAction("pullToRefresh", PullToRefreshAction.class);
        addAction("stopPullToRefresh", StopPullToRefreshAction.class);
        addAction("startPage", JsSdkStartPageAction.class);
        addAction("startPageForResult", StartPageForResultAction.class);
        addAction("startPageWithCurrentPageKey", JsSdkStartPageAction.class);
        addAction("passMessage", PostMessageAction.class);
    }
}
