/*
 * Handles the page's pay request by dispatching on its type. alipay and wxpay tag the request with
 * a pay type and hand it to a PayAction. xmpay first fetches a balance difference, parses the
 * order and shows an H5 pay dialog. The H5 dialog, the result dialogs and the registered pay
 * listener are kept per HybridView2 in a weak map of DialogHolder entries. Each entry is created
 * on first use and torn down by onDestroy or reset. Result handlers dismiss the H5 dialog, show a
 * success or failure dialog and answer the page through its callback.
 */
package com.obratec.ting.android.host.hybrid.provider.payment;

import android.content.Context;
import android.text.TextUtils;

import app.pay.bridge.PayAction;
import app.jsbridge.host.PayFragmentAdapter;
import app.jsbridge2.PayJsModule;
import app.router.BundleRouter;
import app.routing.ServiceRouter;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.pay.PayListenerRegistry;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAction extends BaseAction {

    /**
     * Per-view slot for the lazily created result dialogs, the H5 pay dialog and the pay listener
     * registered while that dialog is shown. The rest of the class reads and writes it only
     * through these static accessors.
     */
    private static class DialogHolder {
        private BaseDialogFragment successDialog;
        private BaseDialogFragment failDialog;
        private BaseDialogFragment h5PayDialog;
        private PayListenerRegistry.ListenerMarker payCallback;

        static BaseDialogFragment getH5PayDialog(DialogHolder holder) {
            return holder.h5PayDialog;
        }

        static BaseDialogFragment getSuccessDialog(DialogHolder holder) {
            return holder.successDialog;
        }

        static BaseDialogFragment getFailDialog(DialogHolder holder) {
            return holder.failDialog;
        }

        static PayListenerRegistry.ListenerMarker getPayCallback(DialogHolder holder) {
            return holder.payCallback;
        }

        static void setH5PayDialog(DialogHolder holder, BaseDialogFragment dialog) {
            holder.h5PayDialog = dialog;
        }

        static void setSuccessDialog(DialogHolder holder, BaseDialogFragment dialog) {
            holder.successDialog = dialog;
        }

        static void setFailDialog(DialogHolder holder, BaseDialogFragment dialog) {
            holder.failDialog = dialog;
        }

        static void setPayCallback(DialogHolder holder, PayListenerRegistry.ListenerMarker callback) {
            holder.payCallback = callback;
        }
    }

    private static final String TAG = "hybrid" + PaymentAction.class.getSimpleName();

    /**
     * Keys are held weakly, so a holder drops out once its HybridView2 is no longer strongly
     * reachable. dismissDialogs also removes a holder explicitly.
     */
    private WeakHashMap<HybridView2, DialogHolder> dialogHolders = new WeakHashMap<>();

    /**
     * Adds payType 1 to the caller's own JSON object, then passes its serialized form, together
     * with the view and callback, to PayAction.
     */
    public void alipay(PayAction payAction, HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback) throws JSONException {
        try {
            jsonObject.put("payType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payAction.pay(jsonObject.toString(), hybridView, callback);
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject,
                         BaseJsSdkAction.ResponseCallback callback, Component sourceComponent, String compPage) {
        super.doAction(hybridView, jsonObject, callback, sourceComponent, compPage);
        // A new PayAction, bound to the view's activity, is created on every call.
        PayAction payAction = new PayAction(hybridView.getActivityContext());
        String type = jsonObject.optString("type");
        try {
            // Each known type returns after delegating. The failure below is therefore reached
            // only for a missing or unrecognised type, such as the empty string optString gives
            // when type is absent.
            if ("alipay".equals(type)) {
                alipay(payAction, hybridView, jsonObject, callback);
                return;
            } else if ("wxpay".equals(type)) {
                wxpay(payAction, hybridView, jsonObject, callback);
                return;
            } else if ("xmpay".equals(type)) {
                xmpay(hybridView, jsonObject, callback);
                return;
            }
            callback.respond(NativeResponse.fail(-1L, "type参数错误"));
            reportPayStatus(compPage, "0");
        } catch (JSONException e) {
            callback.respond(NativeResponse.fail(-1L, "参数错误"));
            reportPayStatus(compPage, "0");
            e.printStackTrace();
        }
    }

    private void reportPayStatus(String compPage, String status) {
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * The holder is removed first, so the next call for this view starts with fresh dialogs. The
     * H5 dialog is also cleared and nulled, and the pay listener is removed from the shared
     * registry.
     */
    private void dismissDialogs(HybridView2 hybridView) {
        DialogHolder dialogHolder = dialogHolders.remove(hybridView);
        if (dialogHolder != null) {
            if (DialogHolder.getSuccessDialog(dialogHolder) != null) {
                DialogHolder.getSuccessDialog(dialogHolder).dismiss();
            }
            if (DialogHolder.getFailDialog(dialogHolder) != null) {
                DialogHolder.getFailDialog(dialogHolder).dismiss();
            }
            if (DialogHolder.getH5PayDialog(dialogHolder) != null) {
                DialogHolder.getH5PayDialog(dialogHolder).dismiss();
                DialogHolder.getH5PayDialog(dialogHolder).clear();
                DialogHolder.setH5PayDialog(dialogHolder, null);
            }
            if (DialogHolder.getPayCallback(dialogHolder) != null) {
                PayListenerRegistry.getInstance().removeListener(DialogHolder.getPayCallback(dialogHolder));
            }
        }
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        super.onDestroy(hybridView);
        // Releases this view's dialogs and pay listener after the base teardown; reset does the
        // same.
        dismissDialogs(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        dismissDialogs(hybridView);
    }

    /**
     * Get-or-create: the first call for a view inserts an empty holder, so callers never receive
     * null.
     */
    private DialogHolder getDialogHolder(HybridView2 hybridView) {
        DialogHolder holder = dialogHolders.get(hybridView);
        if (holder == null) {
            holder = new DialogHolder();
            dialogHolders.put(hybridView, holder);
        }
        return holder;
    }

    /**
     * Builds the failure dialog through the main bundle's action router on first use and reuses it
     * afterwards. It is shown in the attached fragment's child fragment manager only when it is
     * neither added nor visible, so repeated failures do not stack copies. Any exception, such as
     * a missing router or fragment, reaches the caller.
     */
    private void showFailDialog(HybridView2 hybridView) throws Exception {
        DialogHolder dialogHolder = getDialogHolder(hybridView);
        if (DialogHolder.getFailDialog(dialogHolder) == null) {
            DialogHolder.setFailDialog(dialogHolder,
                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction()
                            .newPayResultSimpleDialog(false));
        }
        if (!DialogHolder.getFailDialog(dialogHolder).isAdded() && !DialogHolder.getFailDialog(dialogHolder).isVisible()) {
            DialogHolder.getFailDialog(dialogHolder).
                    show(hybridView.getAttachFragment().getChildFragmentManager(), DialogHolder.getFailDialog(dialogHolder).tag);
        }
    }

    /**
     * Follows the same reuse and show-once rule as showFailDialog, using the success variant of
     * the result dialog.
     */
    private void showSuccessDialog(HybridView2 hybridView) throws Exception {
        DialogHolder dialogHolder = getDialogHolder(hybridView);
        if (DialogHolder.getSuccessDialog(dialogHolder) == null) {
            DialogHolder.setSuccessDialog(dialogHolder,
                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction()
                            .newPayResultSimpleDialog(true));
        }
        if (!DialogHolder.getSuccessDialog(dialogHolder).isAdded() && !DialogHolder.getSuccessDialog(dialogHolder).isVisible()) {
            DialogHolder.getSuccessDialog(dialogHolder).
                    show(hybridView.getAttachFragment().getChildFragmentManager(), DialogHolder.getSuccessDialog(dialogHolder).tag);
        }
    }

    /**
     * Adds payType 2, then asks ServiceRouter for a third-party WxPay action. If the manager or
     * the action is missing, or the action reports itself unsupported, the page gets a failure and
     * PayAction is never called.
     */
    public void wxpay(PayAction payAction, HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback) throws JSONException {
        try {
            jsonObject.put("payType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IThirdPayManager thirdPayManager =
                ServiceRouter.getInstance().getService(IThirdPayManager.class);
        com.obratec.ting.android.routeservice.service.pay.PayAction wxPayAction = thirdPayManager == null ? null :
                thirdPayManager.createPayAction(hybridView.getActivityContext(), "WxPay");
        if (wxPayAction == null || !wxPayAction.isSupported()) {
            callback.respond(NativeResponse.fail(-1L, "weixin is not install"));
        } else {
            payAction.pay(jsonObject.toString(), hybridView, callback);
        }
    }

    public void xmpay(final HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback callback) {
        final DialogHolder dialogHolder = getDialogHolder(hybridView);
        // Returns without answering the page while this view's H5 dialog is still among the
        // attached fragment's fragment manager's fragments. This stops a repeated request from
        // opening a second dialog.
        if (DialogHolder.getH5PayDialog(dialogHolder) != null &&
                hybridView.getAttachFragment() != null&&
                hybridView.getAttachFragment().getFragmentManager().getFragments().contains(DialogHolder.getH5PayDialog(dialogHolder))) {
            return;
        }
        String payData = jsonObject.optString("params");

        xmPayForQuora(hybridView.getActivityContext().getApplicationContext(),
                payData, new ResultCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        PayJsModule.PayDialogStub callback = null;
                        String info = "";
                        double price = 0;
                        double difference = 0;
                        // Each value is taken only when it has the expected type; otherwise the
                        // default above stays. xmPayForQuora stores price and difference as boxed
                        // Doubles, so they pass the instanceof checks.
                        Object tmpCallback = result.get("callback");
                        Object tmpInfo = result.get("info");
                        Object tmpPrice = result.get("price");
                        Object tmpDifference = result.get("difference");
                        if (tmpCallback != null && tmpCallback instanceof PayJsModule.PayDialogStub)
                            callback = (PayJsModule.PayDialogStub) tmpCallback;
                        if (tmpInfo != null && tmpInfo instanceof String)
                            info = (String) tmpInfo;
                        if (tmpPrice != null && tmpPrice instanceof Double) {
                            price = (double) tmpPrice;
                        }
                        if (tmpDifference != null && tmpDifference instanceof Double) {
                            difference = (double) tmpDifference;
                        }
                        // An old H5 dialog that is no longer visible is cleared and dropped. A
                        // visible one is simply replaced in the holder by the new dialog.
                        if (DialogHolder.getH5PayDialog(dialogHolder) != null && !DialogHolder.getH5PayDialog(dialogHolder).isVisible()) {
                            DialogHolder.getH5PayDialog(dialogHolder).clear();
                            DialogHolder.setH5PayDialog(dialogHolder, null);
                        }
                        try {
                            DialogHolder.setH5PayDialog(dialogHolder,
                                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction()
                                            .newH5PayDialog(info, price, difference, callback));
                            // Shown in the attached fragment's fragment manager, the same manager
                            // the duplicate check at the top inspects.
                            DialogHolder.getH5PayDialog(dialogHolder).show(hybridView.getAttachFragment().getFragmentManager(), DialogHolder.getH5PayDialog(dialogHolder).tag);
                            // The listener adapter is created once per holder and requires the
                            // attached fragment to be a BaseFragment2. A failed cast, like any
                            // other exception in this block, is only printed.
                            if (DialogHolder.getPayCallback(dialogHolder) == null) {
                                DialogHolder.setPayCallback(dialogHolder, new PayFragmentAdapter((BaseFragment2) hybridView.getAttachFragment()));
                            }
                            PayListenerRegistry.getInstance().addListener(DialogHolder.getPayCallback(dialogHolder));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ret", -1);
                            jsonObject.put("msg", "获取账户余额异常");
                            // Any balance or order-parse error reaches the page as -1 with a fixed
                            // balance-error message, and status "0" is passed to reportPayStatus.
                            callback.respond(new NativeResponse(-1L, "获取账户余额异常"));
                            reportPayStatusFor(PaymentAction.this, hybridView.getCompPage(), "0");
                        } catch (JSONException e) {
                            // Intentionally ignored
                        }
                    }
                }, new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Results are ignored once the view is detached. dismissAllowingStateLoss
                        // avoids the exception a plain dismiss throws after the fragment's state
                        // has been saved.
                        if (!hybridView.isAttached())
                            return;
                        if (DialogHolder.getH5PayDialog(dialogHolder) != null) {
                            DialogHolder.getH5PayDialog(dialogHolder).dismissAllowingStateLoss();
                        }
                        // ret starts at -1, so a null result counts as failure, while an exception
                        // from a dialog after ret is read does not change the answer. For example,
                        // {"ret":0,"msg":""} shows the success dialog and answers 0 with the
                        // default success message, and {"ret":3} answers -1 with the default error
                        // message.
                        int ret = -1;
                        String msg = "";
                        try {
                            if (result != null) {
                                ret = result.optInt("ret");
                                msg = result.optString("msg");
                                if (ret == 0) {
                                    showSuccessDialogFor(PaymentAction.this, hybridView);
                                } else {
                                    showFailDialogFor(PaymentAction.this, hybridView);
                                }
                            } else {
                                showFailDialogFor(PaymentAction.this, hybridView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ret == 0) {
                            // A literal "null" message is treated the same as an empty one.
                            if (TextUtils.isEmpty(msg) || "null".equals(msg))
                                msg = "支付成功";
                            callback.respond(new NativeResponse(0L, msg));
                            reportPayStatusFor(PaymentAction.this, hybridView.getCompPage(), "1");
                        } else {
                            if (TextUtils.isEmpty(msg) || "null".equals(msg))
                                msg = "支付异常";
                            callback.respond(new NativeResponse(-1L, msg));
                            reportPayStatusFor(PaymentAction.this, hybridView.getCompPage(), "0");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Detached views are ignored. Otherwise the H5 dialog is dismissed, the
                        // failure dialog is shown, and a server-error message is used when none is
                        // given.
                        if (!hybridView.isAttached())
                            return;
                        if (DialogHolder.getH5PayDialog(dialogHolder) != null) {
                            DialogHolder.getH5PayDialog(dialogHolder).dismissAllowingStateLoss();
                        }
                        try {
                            showFailDialogFor(PaymentAction.this, hybridView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(message))
                            message = "服务端异常";
                        callback.respond(new NativeResponse(-1L, message));
                        reportPayStatusFor(PaymentAction.this, hybridView.getCompPage(), "0");
                    }
                });
    }

    /**
     * Static bridges that let the anonymous callbacks reach the private instance methods.
     */
    static  void reportPayStatusFor(PaymentAction paymentAction, String compPage, String status) {
        paymentAction.reportPayStatus(compPage, status);
    }

    /**
     * showFailDialog declares Exception; rethrowUnchecked lets it escape unchanged, without
     * declaring or wrapping it.
     */
    static  void showFailDialogFor(PaymentAction paymentAction, HybridView2 hybridView) {
        try {
            paymentAction.showFailDialog(hybridView);
        } catch (Throwable rethrownThrowable) {
            throw rethrowUnchecked(rethrownThrowable);
        }
    }

    static  void showSuccessDialogFor(PaymentAction paymentAction, HybridView2 hybridView) {
        try {
            paymentAction.showSuccessDialog(hybridView);
        } catch (Throwable rethrownThrowable) {
            throw rethrowUnchecked(rethrownThrowable);
        }
    }

    /**
     * Fetches the balance difference, then parses param as a JSON object. Its body field holds
     * URL-encoded JSON carrying orderDesc, and its total_amount field is the price. The results
     * are handed to callback as a map keyed callback, info, price and difference.
     */
    public static void xmPayForQuora(final Context context, final String param,
                                     final ResultCallback<Map<String, Object>> callback,
                                     final ResultCallback<JSONObject> payResultCallback) {
        CommonRequestM.getDifference(new HashMap<>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // An empty response keeps difference at 0; otherwise it is parsed as a double, so
                // "12.5" gives 12.5.
                double difference = 0;

                if (!TextUtils.isEmpty(object))
                    difference = Double.valueOf(object);

                // An empty param ends the flow without calling either callback. So does a missing,
                // zero or negative total_amount below; a missing one gives NaN from optDouble.
                if (TextUtils.isEmpty(param))
                    return;

                try {
                    JSONObject jsonObject = new JSONObject(param);
                    JSONObject bodyObj = new JSONObject(URLDecoder.decode(jsonObject.optString("body"), "utf-8"));
                    String info = bodyObj.optString("orderDesc");
                    double price = jsonObject.optDouble("total_amount");
                    if (Double.isNaN(price) || price <= 0)
                        return;
                    PayJsModule.PayDialogStub payDialogStub = new PayJsModule.PayDialogStub() {
                    };
                    Map<String, Object> map = new HashMap<>();
                    map.put("callback", payDialogStub);
                    map.put("info", info);
                    map.put("price", price);
                    map.put("difference",difference);
                    if (callback != null) {
                        callback.onSuccess(map);
                    }
                } catch (JSONException e) {
                    // Malformed JSON and an unsupported encoding both map to -1, each with its own
                    // message.
                    callback.onError(-1, "参数错误");
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    callback.onError(-1, "解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed balance request is reported as -1, whatever code came back.
                callback.onError(-1, "获取用户余额异常");
            }
        });
    }

    /**
     * T is inferred as RuntimeException at each call, so the cast is unchecked and the original
     * throwable, checked or not, is thrown as it is. The return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T{
        throw (T) e;
    }
}
