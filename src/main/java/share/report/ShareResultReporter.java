/*
 * Wraps another share callback: each success or failure goes first to the wrapped callback, if
 * any, and is then reported to ShareStatsReporter as a "share"/"thirdpart" event. Its params carry
 * retCode, errorMsg and the shareType given at construction.
 */
package share.report;

import com.obratec.ting.android.shareservice.base.IShareResultCallBack;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import java.util.HashMap;
import java.util.Map;

public class ShareResultReporter implements IShareResultCallBack {
    private final String shareType;
    private final IShareResultCallBack callback;

    public ShareResultReporter(String shareType, IShareResultCallBack callback) {
        this.shareType = shareType;
        this.callback = callback;
    }

    @Override
    public void onShareFail(ShareFailMsg failMsg) {
        // The wrapped callback runs before the stats report, so an exception it throws stops the
        // report.
        if (this.callback != null) {
            this.callback.onShareFail(failMsg);
        }
        Map<String, Object> params = new HashMap();
        if (failMsg != null) {
            // Error code 2 is kept as retCode 2; any other error code becomes 1, for example error
            // code 5 gives retCode 1.
            if (failMsg.getErrorCode() == 2) {
                params.put("retCode", Integer.valueOf(2));
            } else {
                params.put("retCode", Integer.valueOf(1));
            }
            params.put("errorMsg", failMsg.getErrorMsg());
        } else {
            params.put("retCode", Integer.valueOf(1));//异常不確定錯誤碼，默認為1
            params.put("errorMsg", "");
        }
        params.put("shareType", this.shareType);
        ShareStatsReporter.getInstance().report("share", "thirdpart", params);
    }

    @Override
    public void onShareSuccess() {
        if (this.callback != null) {
            this.callback.onShareSuccess();
        }
        Map<String, Object> params = new HashMap();
        // retCode 0 marks success, beside the 1 and 2 that failures use.
        params.put("retCode", Integer.valueOf(0));
        params.put("errorMsg", "");
        params.put("shareType", this.shareType);
        ShareStatsReporter.getInstance().report("share", "thirdpart", params);
    }
}
