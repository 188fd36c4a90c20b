/*
 * Builds a JSONObject of user and device identifiers read from ApmConfig.userInfo, plus a network
 * access value. The object stays empty when no user info is set.
 */
package apm;

import android.content.Context;

import com.bytedance.apm.common.utility.NetworkUtils;

import org.json.JSONObject;

import config.ApmConfig;
import user.UserInfo;

public class AppInfoProvider extends BaseInfoProvider {
    public final Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public JSONObject getCommonParams() {
        JSONObject jSONObject = new JSONObject();

        try {
            UserInfo userInfo = ApmConfig.userInfo;
            if (userInfo == null) {
                return jSONObject;
            }

            jSONObject.put("user_unique_id", userInfo.getUserUniqueId());
            jSONObject.put("ab_sdk_version", ApmConfig.userInfo.getAbSdkVersion());
            jSONObject.put("ssid", ApmConfig.userInfo.getSsid());
            jSONObject.put("user_id", ApmConfig.userInfo.getUserId());
            jSONObject.put("device_id", ApmConfig.userInfo.getDid());
        } catch (Exception ignored) {
            // Any failure while copying the identifiers returns the partly filled object and skips
            // the access field.
            return jSONObject;
        }

        try {
            // The network type is read from ApmConfig.context, not from the context field. A
            // failure here is only logged, and the identifiers are still returned.
            jSONObject.put("access", NetworkUtils.getNetworkAccessType(NetworkUtils.getNetworkTypeFast(ApmConfig.context)));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return jSONObject;
    }
}
