/*
 * Sends an identify-code check through CommonRequestM.VerifyIdentifyCode and turns the result into
 * VerifyCallback calls. A response of exactly "0" leads to onSuccess5 after a 500 ms pause. Any
 * other response, and the error codes that can be retried, send the same params again; code -2
 * ends with onFailure.
 */
package app.support2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import callback.ResultCallback;
import app.stats2.ToastUtil;

import java.util.Map;

public class IdentifyCodeVerifier {

    /**
     * Called without a null check in every branch, so a non-null callback is required.
     */
    private VerifyCallback callback;

    public IdentifyCodeVerifier(VerifyCallback callback) {
        this.callback = callback;
    }

    public interface VerifyCallback {
        void onSuccess5();
        void onWarning(int errCode, String errMsg);
        void onFailure(int errCode, String errMsg);
    }

    public void verifyCode(final Map<String, String> params) {
        CommonRequestM.VerifyIdentifyCode(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String object) {
                // An empty response, or any response other than "0", sends the request again with
                // the same params. Nothing limits how many times this repeats.
                if (TextUtils.isEmpty(object) || !"0".equals(object)) {
                    verifyCode(params);
                } else {
                    try {
                        // Blocks the thread that delivers this callback for 500 ms before
                        // reporting success.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    callback.onSuccess5();
                }
            }

            @Override
            public void onError(int code, String message) {
                // onWarning fires for every error code, before the code is sorted below.
                callback.onWarning(code, message);
                String errMsg = "";
                // Codes 1, 2, 3 and -1 set a message, which then causes a toast and a resend. Code
                // -2 shows the raw message and calls onFailure without resending. Any other code
                // shows no toast and does not retry.
                switch (code) {
                    case 1:
                    case 2:
                        errMsg = message + "，请重新输入！";
                        break;
                    case 3:
                        errMsg = "您的验证码已过期，请重新输入！";
                        break;
                    case -1:
                        errMsg = message;
                        break;
                    case -2:
                        ToastUtil.showFailToast(message);
                        callback.onFailure(code, message);
                        break;
                }

                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.showFailToast(errMsg);
                    verifyCode(params);
                }
            }
        });
    }
}
