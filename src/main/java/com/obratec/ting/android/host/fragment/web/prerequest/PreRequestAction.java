/*
 * JS bridge action that serves a page's pre-request. Given a url and a tolerated age, it asks the
 * shared pre-request manager for that url's result and sends it back through the bridge callback.
 * It also flags a hosting NativeHybridFragment as using pre-requests.
 */
package com.obratec.ting.android.host.fragment.web.prerequest;

import com.obratec.prerequest.PreLoadable;
import com.obratec.prerequest.PreRequestResult;
import com.obratec.prerequest.ResultCallback;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 请求预加载
 */
public class PreRequestAction extends BaseAction {
    /**
     * The work runs only when arguments is not null. The age comes from bearableExpires in
     * seconds, default 10, and is passed on in milliseconds, so 10 becomes 10000. The lookup runs
     * only when the web view implements PreLoadable.
     */
    @Override
    public void doAction(final HybridView2 webView, JSONObject arguments, final BaseJsSdkAction.ResponseCallback callback, Component caller, String origin) {
        super.doAction(webView, arguments, callback, caller, origin);
        if (arguments != null) {
            if (webView.getAttachFragment() instanceof NativeHybridFragment) {
                ((NativeHybridFragment) webView.getAttachFragment()).setUsePreRequest(true);
            }
            String url = arguments.optString("url");
            int expireSeconds = arguments.optInt("bearableExpires", 10);//默认10秒的过期
            //使用配置管理类获取数据
            if (webView instanceof PreLoadable){
                PreRequestManager.getInstance().getPreLoadResult((PreLoadable) webView, url, expireSeconds * 1000, new ResultCallback() {
                    @Override
                    public void onSuccess(PreRequestResult preRequestResult) {
                        if (callback != null) {
                            callback.respond(NativeResponse.success(preRequestResult.getData()));
                        }
                    }

                    @Override
                    public void onError(int status, String errorMsg) {
                        if (callback != null) {
                            callback.respond(NativeResponse.fail(status, errorMsg));
                        }
                    }
                });
            }
        }
    }
    @Override
    protected boolean needStatRunloop() {
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy(HybridView2 webView) {
        super.onDestroy(webView);
    }
}
