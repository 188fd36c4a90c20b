package loginhelper;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.login3.LoginCallback;
import wxresult.BaseTransaction;
import wxresult.ShareAppConfig;
import wxresult.TransactionManager;

/**
 * Fetches a QQ or WeChat authorisation for the signed-in account, so its profile can be synced
 * from that platform. The callback gets what the platform gave: QQ's login response (JSON text
 * with openid and access_token), or WeChat's auth code.
 */
public class LoginSyncHelper {

    /** WeChat's scope for reading the user's profile. */
    private static final String WX_SCOPE_USER_INFO = "snsapi_userinfo";
    /** QQ's scope for the same. */
    private static final String QQ_SCOPE = "get_user_info";

    private static class InstanceHolder {
        private static final LoginSyncHelper INSTANCE = new LoginSyncHelper();
    }

    public static LoginSyncHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LoginSyncHelper() {
    }

    public void syncQq(Activity activity, final LoginCallback<String> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Tencent tencent = Tencent.createInstance(ShareAppConfig.qqAppId, activity.getApplicationContext(), ShareAppConfig.qqAppKey);
        tencent.login(activity, QQ_SCOPE, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    callback.onError(-1, "QQ授权失败");
                } else {
                    callback.onSuccess(response.toString());
                }
            }

            @Override
            public void onError(UiError error) {
                if (callback != null) {
                    callback.onError(error != null ? error.errorCode : -1, error != null ? error.errorMessage : "QQ授权失败");
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onError(-1, "已取消QQ授权");
                }
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    public void syncWx(Activity activity, LoginCallback<String> callback) {
        requestWxAuth(activity, "sync", callback);
    }

    /**
     * Same as syncWx; the request's state says the authorisation is also to be bound to the
     * account, and WeChat hands the state back with the code.
     */
    public void syncWxAndBind(Activity activity, LoginCallback<String> callback) {
        requestWxAuth(activity, "sync_and_bind", callback);
    }

    private void requestWxAuth(Activity activity, String state, final LoginCallback<String> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), ShareAppConfig.weChatAppId, false);
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onError(-1, "未安装微信");
            }
            return;
        }
        // The response comes back through WeChat's entry activity, which hands it to
        // TransactionManager under this request's transaction key.
        final String transaction = "login_sync_" + System.currentTimeMillis();
        TransactionManager.getInstance().register(new BaseTransaction(transaction) {
            @Override
            public void onResp(BaseResp resp) {
                if (callback == null) {
                    return;
                }
                if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                        && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
                    callback.onSuccess(((SendAuth.Resp) resp).code);
                } else {
                    callback.onError(resp != null ? resp.errCode : -1, resp != null && !TextUtils.isEmpty(resp.errStr) ? resp.errStr : "微信授权失败");
                }
            }

            @Override
            public void onResult(boolean isOK, String errorMsg, int errCode) {
                if (callback == null) {
                    return;
                }
                if (!isOK) {
                    callback.onError(errCode, errorMsg);
                }
            }
        });
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE_USER_INFO;
        req.state = state;
        req.transaction = transaction;
        if (!api.sendReq(req)) {
            TransactionManager.getInstance().unregister(transaction);
            if (callback != null) {
                callback.onError(-1, "微信授权失败");
            }
        }
    }
}
