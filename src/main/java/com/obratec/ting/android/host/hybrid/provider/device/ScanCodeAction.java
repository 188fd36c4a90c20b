/*
 * Opens the QR code scan page from the hybrid view and relays the scan result to the page. The
 * view must be attached to a HybridFragment. The scan fragment is taken from the "main" action
 * router and passed in the intent extras. When the started page returns, its NativeResponse is
 * forwarded unchanged through the JS callback.
 */
package com.obratec.ting.android.host.hybrid.provider.device;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.router.BundleRouter;

import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 二维码扫描
 */
public class ScanCodeAction extends BaseAction {

    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);

        // 跳转到二维码扫描界面
        Fragment fragment = webView.getAttachFragment();
        // Without a HybridFragment there is no page to start the scan from, so the page gets a
        // fail response.
        if (fragment != null && fragment instanceof HybridFragment) {
            HybridFragment hybridFragment = ((HybridFragment) fragment);
            Intent intent = new Intent();
            try {
                // The router lookup and the cast to MainActionRouter can throw; the catch below
                // logs "router error" and sends no response.
                intent.putExtra("_fragment",
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().getQrCodeScanFragment());
                // _fragment_name tags the started page as qrcode.
                intent.putExtra("_fragment_name", "qrcode");
                // The result arrives later through this callback. Its NativeResponse is passed on
                // as is, and the method returns 0.
                hybridFragment.startPageForResult2(intent, new HybridView2.ResultCallback() {
                    @Override
                    public int callback(NativeResponse nativeResponse) {
                        callback.respond(nativeResponse);
                        return 0;
                    }
                });
            } catch (Exception e) {
                Log.e("ScanCode", "router error");
            }
        } else {
            callback.respond(NativeResponse.fail());
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
