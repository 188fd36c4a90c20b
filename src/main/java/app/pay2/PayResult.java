/*
 * Plain holder for a payment outcome: the return code, error message and payment type, with a
 * readable toString.
 */
package app.pay2;

/**
 * 支付结果的返回值
 */
public class PayResult {
    public int retCode;
    public String errorMsg;
    public String payType;

    @Override
    public String toString() {
        return "PayResult{" +
                "retCode=" + retCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
