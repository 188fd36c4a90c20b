/*
 * Receives a quick-login pre-verification result on success, or an error code and message.
 */
package login;

import com.obratec.ting.android.basequicklogin.PreVerifyResult;

public interface PreVerifyCallback {

    void onSuccess(PreVerifyResult result);

    void onError(int errorCode, String errorMsg);
}
