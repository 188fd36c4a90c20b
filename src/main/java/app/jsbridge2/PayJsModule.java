/*
 * Handles payment calls from the web page. appPay2 and the two auto-renew methods pass order data
 * to the host's PayActionHelper and turn its PayResult into a callback. startPay first asks the
 * server for a difference value through fetchPayInfo, then shows a payment dialog built from the
 * decoded order and registers a pay listener. It also prepares a result handler that dismisses
 * that dialog, shows a success or failure dialog and reports to the page. Dialogs are kept in
 * fields, so a held payment dialog blocks a second startPay and each result dialog is built once.
 */
package app.jsbridge2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import callback.ResultCallback;
import logging.ErrorLogger;
import app.jsbridge.host.PayFragmentAdapter;
import app.jsbridge.host.WebFragmentHost;
import app.pay2.PayResult;
import app.router.BundleRouter;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.manager.pay.PayListenerRegistry;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.routeservice.service.pay.PayAction;
import com.obratec.ting.android.xmutil.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供支付相关接口
 */
public class PayJsModule extends JsBaseModule {

    //支付
    private BaseDialogFragment h5PayDialog;
    /**
     * Built on first use and then reused, as is failDialog.
     */
    private BaseDialogFragment successDialog;
    private BaseDialogFragment failDialog;
    /**
     * Created when the first payment dialog is shown, and added to PayListenerRegistry each time a
     * payment dialog is shown.
     */
    private PayListenerRegistry.ListenerMarker payListener;

    public PayJsModule(Context context, WebFragmentHost host) {
        super(context, host);
    }

    /**
     * 获取支持的支付方式列表
     */
    public String getSupportPayType() {

        // The helper's string is returned to the page unchanged and also logged.
        String supportPayType = PayActionHelper.getSupportPayType(activity);
        Logger.log("getSupportPayType=" + supportPayType);
        return supportPayType;
    }

    public void closeWithoutResult() {
        closeActivity(null);
    }

    public void closeWithResult(String encoded) {
        closeActivity(encoded);
    }

    /**
     * Runs on the UI thread. Inside MainActivity it acts as a back press, and any other activity
     * is finished; without an activity nothing happens.
     */
    private void closeActivity(String encodedResult) {

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof MainActivity) {
                        activity.onBackPressed();
                    } else {
                        activity.finish();
                    }
                }
            });
        }

    }


    //<editor-fold desc="弹窗显示">
    /**
     * 显示失败弹窗
     */
    private void showFailDialog() {

        // Built once through the "main" action router; if building throws, the exception is only
        // printed.
        if (failDialog == null) {
            try {
                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                failDialog = mainActionRouter
                        .getFragmentAction().newPayResultSimpleDialog(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The added and visible checks keep the same fragment from being shown twice, which would
        // make the fragment manager throw.
        if (!failDialog.isAdded() && !failDialog.isVisible()) {
            failDialog.show(host.getChildFragmentManager(), failDialog.tag);
        }

    }

    /**
     * 显示成功弹窗
     */
    private void showSuccessDialog() {

        if (successDialog == null) {
            try {
                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                successDialog = mainActionRouter
                        .getFragmentAction().newPayResultSimpleDialog(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same guard as the failure dialog, on the host's child fragment manager.
        if (!successDialog.isAdded() && !successDialog.isVisible()) {
            successDialog.show(host.getChildFragmentManager(), successDialog.tag);
        }


    }

    //</editor-fold desc="弹窗显示">

    //<editor-fold desc="支付请求">
    public interface PayResultStub {
    }

    /**
     * An instance of this marker type is put in the map under "callback" and picked out again by
     * instanceof in startPay.
     */
    public interface PayDialogStub {
    }

    /**
     * 请求支付信息
     */
    public static void fetchPayInfo(final Context context, final String msg, final ResultCallback<Map<String, Object>>
            mapResultCallback,
                                    final ResultCallback<JSONObject> payResultHandled) {

        // The difference request is sent with an empty parameter map; the order is parsed only
        // inside its success path.
        CommonRequestM.getDifference(new HashMap<String, String>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String differenceStr) {
                // A missing difference counts as 0. A non-numeric one makes Double.valueOf throw
                // NumberFormatException, which nothing here catches.
                double difference = 0;
                if (!TextUtils.isEmpty(differenceStr)) {
                    difference = Double.valueOf(differenceStr);
                }

                if (!TextUtils.isEmpty(msg)) {
                    try {
                        // msg is URL-encoded JSON whose "body" field is itself URL-encoded JSON,
                        // so two decodes are needed to reach orderDesc. A malformed layer is
                        // printed and no result is produced.
                        JSONObject encodedJson = new JSONObject(URLDecoder.decode(msg, "UTF-8"));
                        JSONObject signObj = new JSONObject(URLDecoder.decode(encodedJson.optString("body"), "utf-8"));
                        String body = signObj.optString("orderDesc");
                        // optDouble yields NaN for a missing or non-numeric total, and only a
                        // positive total goes on. For total_amount 9.9 and difference "3.5", the
                        // map holds price 9.9, difference 3.5 and the orderDesc text as info.
                        double totalAmount = encodedJson.optDouble("total_amount");
                        if (!Double.isNaN(totalAmount) && totalAmount > 0) {

                            PayDialogStub payCallback = new PayDialogStub() {
                            };

                            // Price and difference are boxed as Double, the type startPay checks
                            // for when it reads them back.
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("callback", payCallback);
                            resultMap.put("info", body);
                            resultMap.put("price", totalAmount);
                            resultMap.put("difference", difference);
                            if (mapResultCallback != null) {
                                mapResultCallback.onSuccess(resultMap);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * 调起App支付，结果回调给js
     */
    public void appPay2(final String callbackId, String encodedPayInfo) {

        try {

            // The pay info is URL-decoded before use. The result callback sends ret 0 with a
            // success message for retCode 0; otherwise it sends ret -1 with the result's errorMsg,
            // or a generic failure text when there is no message or no result.
            host.getPayActionHelper().appPay(
                    URLDecoder.decode(
                            encodedPayInfo, "utf-8"),
                    new PayAction.PayResultCallback() {
                        @Override
                        public void onPayResult(PayResult result) {

                            int ret = -1;
                            String msg = "支付异常";

                            if (result != null) {
                                if (result.retCode == 0) {
                                    ret = 0;
                                    msg = "支付成功";
                                } else if (!TextUtils.isEmpty(result.errorMsg)) {
                                    msg = result.errorMsg;
                                }
                            }

                            JSONObject resultObj = new JSONObject();
                            try {
                                resultObj.put("ret", ret);
                                resultObj.put("msg", msg);
                                // Unlike the startPay replies, this JSON is sent without URL
                                // encoding.
                                doJsCallback(resultObj.toString(), callbackId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

            // evaluateJs is called right after the payment is started, before any result arrives.
            host.evaluateJs(callbackId);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 签约自动续费 支付宝
     */
    public void autoRenewAlipay2(final String callbackId, final String encodedPayInfo) {

        // Only a negative retCode is reported: it is logged, and the raw errorMsg is sent as the
        // callback argument. Other results send nothing.
        host.getPayActionHelper().autoRenewAlipay(true, encodedPayInfo, new PayAction.PayResultCallback() {
            @Override
            public void onPayResult(PayResult result) {
                if (result != null && result.retCode < 0) {//签约失败，向h5回调原因

                    ErrorLogger.logError("JSPayModule", "JSPayModule", new Exception("签约自动续费(支付宝)ERROR：" +
                            result.errorMsg));

                    doJsCallback(result.errorMsg, callbackId);
                }
            }
        });

    }

    /**
     * 签约自动续费 微信
     */
    public void autoRenewWechat2(final String callbackId, final String encodedPayInfo) {

        // Same handling as the other auto-renew method, with its own log text.
        host.getPayActionHelper().autoRenewWechat(true, encodedPayInfo, new PayAction.PayResultCallback() {
            @Override
            public void onPayResult(PayResult result) {
                if (result != null && result.retCode < 0) {//签约失败，向h5回调原因

                    ErrorLogger.logError("JSPayModule", "JSPayModule", new Exception("签约自动续费(微信)ERROR：" +
                            result.errorMsg));

                    doJsCallback(result.errorMsg, callbackId);
                }
            }
        });

    }

    /**
     * 客户端获取并显示支付信息 h5只需要调用该方法，等待回调即可，所有展示均由客户端维护。
     */
    @SuppressLint("RestrictedApi")
    public void startPay(final String callbackId, final String payOrigin) {

        // A payment dialog already held by the fragment manager makes calls while it is shown do
        // nothing.
        if (h5PayDialog != null && host.getFragmentManager().getFragments().contains(h5PayDialog)) {
            return;
        }

        ResultCallback<Map<String, Object>> mapResultCallback = new ResultCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> objectMap) {

                // Each map value is checked by type with a fallback: no callback, empty info, and
                // 0 for price or difference.
                Object cb = objectMap.get("callback");
                PayDialogStub payCallback = cb != null && cb instanceof PayDialogStub ? (PayDialogStub) cb :
                        null;
                Object infoSource = objectMap.get("info");
                String body = infoSource != null && infoSource instanceof String ? (String) infoSource : "";
                Object priceSource = objectMap.get("price");
                double totalAmount = priceSource != null && priceSource instanceof Double ? (double) priceSource : 0;
                Object differenceSource = objectMap.get("difference");
                double difference = differenceSource != null && differenceSource instanceof Double ? (double)
                        differenceSource : 0;
                //<editor-fold desc="创建弹窗">
                if (h5PayDialog != null && !h5PayDialog.isVisible()) {
                    // A held dialog that is no longer visible is cleared and dropped before a new
                    // one is built.
                    h5PayDialog.clear();
                    h5PayDialog = null;
                }

                try {
                    MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");

                    // The dialog comes from the "main" action router; any failure in building or
                    // showing it is only printed.
                    h5PayDialog = mainActionRouter
                            .getFragmentAction()
                            .newH5PayDialog(body, totalAmount, difference, payCallback);

                    h5PayDialog.show(host.getFragmentManager(), h5PayDialog.tag);

                    if (payListener == null) {
                        payListener = new PayFragmentAdapter(host.getFragment());
                    }
                    // The listener object is created once but registered again on every dialog
                    // shown.
                    PayListenerRegistry.getInstance().addListener(payListener);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //</editor-fold desc="创建弹窗">

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                //获取账户余额异常
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("ret", -1);
                    resultObj.put("msg", "获取账户余额异常");
                    // The reply is URL-encoded twice, and the host's title serves as the callback
                    // id, as in the result replies below.
                    doJsCallback(URLEncoder.encode(URLEncoder.encode(resultObj.toString(), "UTF-8"), "UTF-8"), host
                            .getTitle());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

        };

        ResultCallback<JSONObject> resultCallback = new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {

                //<editor-fold desc="反馈支付结果">
                h5PayDialog.dismissAllowingStateLoss();
                // ret stays -1 for a null result. optInt gives 0 when "ret" is absent, so a
                // non-null object without it takes the success branch.
                int ret = -1;
                if (object != null) {
                    ret = object.optInt("ret");
                    String msg = object.optString("msg");
                    if (ret == 0) {
                        host.getPayCallback();

                        showSuccessDialog();
                    } else {
                        showFailDialog();
                    }
                } else {
                    showFailDialog();
                    ret = -1;
                }


                try {
                    // A null result becomes an object with ret -1 and the generic failure message.
                    // Any non-zero ret with an empty msg gets that message too, so a failure reply
                    // always carries a message.
                    if (object == null) {
                        object = new JSONObject();
                        object.put("ret", -1);
                        object.put("msg", "支付异常");
                    }

                    if (ret != 0 && TextUtils.isEmpty(object.optString("msg"))) {
                        object.put("msg", "支付异常");
                    }

                    // Encoded twice, like the balance error reply above.
                    doJsCallback(
                            URLEncoder.encode(URLEncoder.encode(object.toString(), "UTF-8"), "UTF-8")
                            , host.getTitle());

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //</editor-fold desc="反馈支付结果">
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // On error the dialog is closed and the failure dialog shown. The message falls
                // back to a server-error text, and this reply is encoded only once.
                h5PayDialog.dismissAllowingStateLoss();
                showFailDialog();
                try {
                    JSONObject errObj = new JSONObject();
                    errObj.put("msg", TextUtils.isEmpty(errorMsg) ? "服务端异常" : errorMsg);
                    errObj.put("ret", -1);

                    doJsCallback(URLEncoder.encode(errObj.toString(), "UTF-8"), host.getTitle());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // evaluateJs runs with the callbackId before the difference request is sent, so it does
        // not wait for the dialog.
        host.evaluateJs(callbackId);
        fetchPayInfo(context, payOrigin, mapResultCallback, resultCallback);

    }

    //</editor-fold desc="支付请求">

}
