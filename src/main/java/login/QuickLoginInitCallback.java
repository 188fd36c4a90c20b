/*
 * Handles the quick-login pre-verification result by updating LoginUtil's shared flags and
 * forwarding to the caller's LoginCallback. A first failure triggers one rerun of the one-key
 * login with the listener's saved arguments; a later one is reported to error stats and to the
 * callback.
 */
package login;

import com.obratec.ting.android.basequicklogin.PreVerifyResult;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.xmutil.Logger;

class QuickLoginInitCallback implements PreVerifyCallback {
    final LoginBundleInstallListener installListener;

    QuickLoginInitCallback(LoginBundleInstallListener listener) {
        this.installListener = listener;
    }

    @Override
    public void onSuccess(PreVerifyResult result) {
        // Flags are set before onVerified, so the callback already sees a ready SDK and the stored
        // result.
        LoginUtil.setSdkReady(true);
        LoginUtil.setCanInit(true);
        LoginUtil.setPreVerifyResult(result);
        Logger.log("initOneKeyLoginSDK success");
        LoginUtil.LoginCallback loginCallback = installListener.callback;
        if (loginCallback != null) {
            loginCallback.onVerified(result);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LoginUtil.setSdkReady(false);
        if (!LoginUtil.isMobTechAvailable()) {
            // retry once with the other SDK
            LoginUtil.setLoggingIn(false);
            LoginUtil.setMobTechAvailable(true);
            LoginUtil.oneKeyLoginWithCallback(installListener.context, installListener.force, installListener.ignoreLogged, installListener.callback);
        } else {
            LoginUtil.setCanInit(true);
            XDCSCollectUtil.statErrorToXDCS("OneKeyLoginInitError", "isMobTech=false;code=" + errorCode + ";message=" + errorMsg);
            LoginUtil.LoginCallback callback = installListener.callback;
            if (callback != null) {
                callback.onVerifyFailed(errorCode, errorMsg);
            }
        }
        Logger.log("initOneKeyLoginSDK fail  code=" + errorCode + "   message1=" + errorMsg);
    }
}
