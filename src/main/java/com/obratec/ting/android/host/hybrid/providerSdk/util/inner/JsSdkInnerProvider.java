/*
 * Maps four call names from the inner JS SDK to the action classes that handle them.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import com.obratec.ting.android.host.fragment.web.prerequest.PreRequestAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkInnerProvider extends BaseJsSdkProvider {

    /**
     * These names are the strings pages call, so renaming one breaks every page that uses the old
     * name.
     */
    public JsSdkInnerProvider() {
        // 预请求
        addAction("prerequest", PreRequestAction.class);
        // 隐藏Hybrid
        addAction("hideWebView", HideWebViewAction.class);
        // 获取xmRequestId
        addAction("getXmRequestId", GetXmRequestIdAction.class);
        // 获取播放状态
        addAction("getPlayStatus", GetXmPlayerStatusAction.class);
    }
}
