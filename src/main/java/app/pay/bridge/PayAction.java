/*
 * Bridges a payment request from a hybrid web view to the app's native payment: pay hands the
 * payment info to PayActionHelper, bound to the activity and the view's attached fragment, and
 * turns the PayResult it reports into a NativeResponse for the JS callback. Null or empty payInfo
 * returns at once, and the callback is not called.
 */
package app.pay.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.pay2.PayResult;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;

public class PayAction {
    private Activity activity;

    public PayAction(Activity activity) {
        this.activity = activity;
    }

    public void pay(String payInfo, HybridView2 hybridView, final BaseJsSdkAction.ResponseCallback callback) throws JSONException {
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }
        // The attached fragment is cast to BaseFragment; any other fragment type throws
        // ClassCastException before payment starts.
        PayActionHelper payActionHelper = new PayActionHelper(activity, (BaseFragment) hybridView.getAttachFragment());
        com.obratec.ting.android.routeservice.service.pay.PayAction.PayResultCallback payResultCallback = new com.obratec.ting.android.routeservice.service.pay.PayAction.PayResultCallback() {
            @Override
            public void onPayResult(PayResult result) {
                if (result != null) {
                    //返回码 0 表示支付成功
                    if (result.retCode == 0) {
                        // On success the response carries code 0 and the error text if there is
                        // one, otherwise a fixed success message.
                        callback.respond(new NativeResponse(result.retCode,
                                TextFormatUtil.isEmptyOrNull(result.errorMsg) ? "支付成功" : result.errorMsg));
                    } else {
                        // Any non-zero code becomes -1, so the JS side gets the error text or a
                        // fixed failure message but not the original code.
                        callback.respond(new NativeResponse(-1L,
                                TextFormatUtil.isEmptyOrNull(result.errorMsg) ? "支付失败" : result.errorMsg));
                    }
                } else {
                    callback.respond(new NativeResponse(-1L, "支付异常"));
                }
            }
        };
        payActionHelper.appPay(payInfo, payResultCallback);
    }
}
