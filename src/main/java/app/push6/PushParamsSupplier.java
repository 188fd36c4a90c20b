/*
 * Supplies the push SDK with the host app's request headers and with the common parameters it
 * signs requests with. Headers come from the shared request helper, and the builder is returned
 * unchanged if that helper throws. The parameter map is rebuilt on each call from the channel,
 * login uid and token, device kind, Android id, version and package name, and any missing value is
 * left out.
 */
package app.push6;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.xmpushservice.IPushParamsSupplier;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

public class PushParamsSupplier implements IPushParamsSupplier {
    private Context context;

    public PushParamsSupplier(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public Request.Builder addCommonHeader(Request.Builder requestBuilder, String sign) {
        try {
            CommonRequestM requstInstance = CommonRequestM.getInstanse();
            return requstInstance.addHeader(requestBuilder, null, sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBuilder;
    }

    @Override
    @NonNull
    public Map<String, String> getSignatureCommonParams() {
        // ConcurrentHashMap rejects null keys and values, so each value is null-checked before
        // put. An exception part-way through returns whatever was added up to that point.
        Map<String, String> appendParams = new ConcurrentHashMap<>();
        try {
            String channel = BaseDeviceUtil.getChannelInApk(context);
            if (!TextUtils.isEmpty(channel)) {
                appendParams.put("channel", channel);
            }
            if (UserInfoManager.isLoggedIn()) {
                LoginInfoModelNew loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
                if (loginInfo != null) {
                    long uid = loginInfo.getUid();
                    String token = loginInfo.getToken();
                    // uid is added whenever login info exists, and token only when it is non-null.
                    appendParams.put("uid", String.valueOf(uid));
                    if (token != null) {
                        appendParams.put("token", token);
                    }
                }
            }
            // testEnabled switches the device value from android to androidpad.
            String device = CommonConstants.testEnabled ? "androidpad" : "android";
            appendParams.put("device", device);
            String cacheKey = BaseDeviceUtil.getAndroidId(context);
            if (cacheKey != null) {
                appendParams.put("deviceId", cacheKey);
            } else {
                Logger.d("PushStatParamSuppiler", "getAndroidId return null, skip deviceId");
            }
            String version = DeviceUtil.getVersion(context);
            if (version != null) {
                appendParams.put("version", version);
            } else {
                Logger.d("PushStatParamSuppiler", "getVersion return null, skip version");
            }
            String impl = context.getPackageName();
            if (impl != null) {
                appendParams.put("impl", impl);
            }
        } catch (Exception throwable) {
            Logger.d("PushStatParamSuppiler", "getSignatureCommonParams exception: " + throwable.getMessage());
        }
        return appendParams;
    }
}
