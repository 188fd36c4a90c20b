/*
 * Records one payment attempt for a pay type. startPay marks it as started and logs it. endPay
 * stores the result and logs its code, pay type and message.
 */
package pay.tracker;

import com.obratec.ting.android.xmutil.Logger;

import app.pay2.PayResult;

import java.util.Map;

public class PayActionTracker {

    private int payType;
    /**
     * Set to 1 by startPay; 0 means not yet started.
     */
    private int started = 0;
    private PayResult result;

    public PayActionTracker(int payType) {
        this.payType = payType;
    }

    public void endPay(PayResult result) {
        this.result = result;
        // A null result is still stored, but nothing is logged.
        if (null == result) {
            return;
        }
        Map<String, String> properties = new androidx.collection.ArrayMap<>();
        properties.put("resultCode", String.valueOf(result.retCode));
        properties.put("payType", String.valueOf(payType));
        properties.put("msg", result.errorMsg);
        Logger.d("PayActionLog", "PayActionLog endPay: code: " + result.retCode + ", type: " + payType + ", msg: " + result.errorMsg);
    }

    public int getPayType() {
        return payType;
    }

    public void startPay() {
        started = 1;
        Logger.d("PayActionLog", "PayActionLog startPay: " + payType);
    }
}
