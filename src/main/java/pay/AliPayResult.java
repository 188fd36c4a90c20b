package pay;

import java.util.Map;

/**
 * The outcome of one Alipay payV2 call: the SDK's map holds "resultStatus" (9000 paid, 8000
 * processing, 6001 cancelled, others failed), "result" and "memo" (the message for the user).
 * Made from an exception instead when the map could not be read.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;
    private Exception exception;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public AliPayResult(Exception exception) {
        this.exception = exception;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultMessage() {
        return memo;
    }

    public Exception getException() {
        return exception;
    }
}
