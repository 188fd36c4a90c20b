/*
 * Runs Alipay payments through the Alipay SDK's PayTask and turns the outcome into a PayResult for
 * both a tracker and the caller's callback. executePay starts the task and records the start of
 * the payment. The blocking payV2 call runs on the thread-pool executor, and onPostExecute, which
 * runs on the main thread, maps the result status to a return code. A null request fails
 * immediately with code -1, but only when a callback is present.
 */
package pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obratec.ting.android.pay.alipay.AliPayRequest;
import com.obratec.ting.android.routeservice.service.pay.PayAction;

import app.pay2.PayResult;
import pay.tracker.PayActionTracker;
import tracker.PayChannel;

import java.util.Map;

public class AliPayProvider implements PayAction<AliPayRequest> {
    /**
     * PayTask is built from this activity on the background thread, so the activity must stay
     * valid until the payment returns.
     */
    private Activity activity;
    /**
     * One tracker per provider, tied to the Alipay channel; each payment reports startPay and then
     * endPay through it.
     */
    private PayActionTracker reporter = new PayActionTracker(PayChannel.ALIPAY);

    public AliPayProvider(Activity activity) {
        this.activity = activity;
    }

    private void runPayTask(String payInfo, final PayResultCallback callback) {
        new AsyncTask<String, Void, AliPayResult>() {
            @Override
            protected AliPayResult doInBackground(String... orderInfos) {
                PayTask task = new PayTask(activity);
                Map<String, String> result = task.payV2(orderInfos[0], true);
                // Only the parsing of the result map is covered; a parse failure becomes a result
                // that carries the exception instead of a status.
                try {
                    return new AliPayResult(result);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return new AliPayResult(ex);
                }
            }

            @Override
            protected void onPostExecute(AliPayResult result) {
                String showMsg;
                int retCode;
                PayResult payResult;

                // Exception path: code -1, and the exception's message or a fixed text is used as
                // errorMsg.
                if (result == null || result.getException() != null) {
                    retCode = -1;
                    showMsg = result != null && result.getException() != null ?
                            result.getException().getMessage() :
                            "cause exception when create AliPayResult";
                    payResult = new PayResult();
                    payResult.retCode = retCode;
                    payResult.errorMsg = showMsg;
                    payResult.payType = "Alipay";
                } else {
                    // Statuses other than the three matched below keep -1; "9000" gives 0, "6001"
                    // gives -2 and "8000" gives -4.
                    retCode = -1;
                    result.getResult();
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        retCode = 0;
                    } else if (TextUtils.equals(result.getResultStatus(), "6001")) {
                        retCode = -2;
                    } else if (TextUtils.equals(result.getResultStatus(), "8000")) {
                        retCode = -4;
                    }

                    payResult = new PayResult();
                    payResult.retCode = retCode;
                    payResult.errorMsg = result.getResultMessage();
                    payResult.payType = "Alipay";
                }

                // The tracker sees the result before the callback does.
                if (reporter != null) {
                    reporter.endPay(payResult);
                }
                if (callback != null) {
                    callback.onPayResult(payResult);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfo);
    }

    @Override
    public void executePay(AliPayRequest aliRequest, final PayResultCallback callback) {
        if (aliRequest != null) {
            // When executePay is called on the main thread, onPostExecute cannot run before this
            // method returns, so startPay is recorded before endPay.
            runPayTask(aliRequest.getPayInfo(), callback);
            if (reporter != null) {
                reporter.startPay();
            }

        } else if (callback != null) {
            PayResult result = new PayResult();
            result.retCode = -1;
            result.errorMsg = "支付宝支付IPayRequest必须是AliPayRequest";
            callback.onPayResult(result);
            if (reporter != null) {
                reporter.endPay(result);
            }
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
