/*
 * Lets a web page open the native QR-code scanner and get back what was scanned. When the page
 * sits in a HybridFragment, the scanner fragment comes from the "main" action router. It is packed
 * into an Intent and started for a result. The result callback then answers the page with the data
 * under "result", or with a cancel failure when no data came back. Pages hosted anywhere else get
 * a plain failure at once.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.router.BundleRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 view, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback,
                         Component component, String traceId) {
        // The base doAction runs before any of this action's own work or responses.
        super.doAction(view, jsonObject, responseCallback, component,
                traceId);
        Fragment fragment = view.getAttachFragment();
        // The instanceof test already rejects null, so only a HybridFragment host gets past this
        // check.
        if (fragment != null && fragment instanceof HybridFragment) {
            HybridFragment hybridFragment = (HybridFragment) fragment;
            Intent intent = new Intent();
            try {
                // A failed lookup or a wrong router type throws here and is caught by the catch
                // below, which only logs.
                MainActionRouter qrcode =
                        (MainActionRouter) BundleRouter.getActionRouter("main");
                // The scanner fragment instance and the name "qrcode" travel as Intent extras into
                // startPageForResult2.
                intent.putExtra("_fragment", qrcode.getFragmentAction().getQrCodeScanFragment());
                intent.putExtra("_fragment_name", "qrcode");

                hybridFragment.startPageForResult2(intent, new HybridView2.ResultCallback() {
                    @Override
                    public int callback(NativeResponse nativeResponse) {
                        // Non-null data is sent back as {"result": data}; null is answered as a
                        // cancelled request with code -1.
                        if (nativeResponse.getData() != null) {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("result", nativeResponse.getData());
                                responseCallback.respond(NativeResponse.success(json));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            responseCallback.respond(NativeResponse.fail(-1, "request has been canceled"));
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                Log.e("ScanCode", "router error");
            }
        } else {
            // Without a HybridFragment host there is no page to start the scanner from, so the
            // call fails with the default failure.
            responseCallback.respond(NativeResponse.fail());
        }

    }
}
