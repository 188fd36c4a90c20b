/*
 * Supplies the cookie-verify mode read from the remote config center. While the static initialized
 * flag is false, each getMode() call registers another update listener and then returns the
 * current mode, which is 1 unless a listener has already set it. On a successful update, the
 * listener marks the config initialized and parses the "url_cookie_verify_mode" JSON. It keeps the
 * configured mode only when the JSON version equals the app's four-part version name or is "*";
 * otherwise it sets the mode to 0. The mode and the flag are static, so the state is shared no
 * matter which instance reads it.
 */
package app.core;

import android.text.TextUtils;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;

import app.abtest.ConfigCenterImpl;

import org.json.JSONObject;

/**
 * Cookie验证配置
 */
public class CookieVerifyConfig {
    /**
     * 配置是否生效
     */
    private static boolean initialized = false;

    /**
     * Cookie校验模式，默认为1，版本不匹配时为0
     */
    private static int mode = 1;

    private volatile static CookieVerifyConfig instance = null;

    private CookieVerifyConfig() {

    }

    public static CookieVerifyConfig getInstance() {
        if (instance == null) {
            synchronized (CookieVerifyConfig.class) {
                if (instance == null) {
                    instance = new CookieVerifyConfig();
                }
            }
        }
        return instance;
    }

    private void fetchConfig() {
        ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
            @Override
            public void onRequestError() {

            }

            @Override
            public void onUpdateSuccess() {
                // The flag is set before parsing, so an empty or unparsable setting still stops
                // further fetches and leaves mode at its last value.
                CookieVerifyConfig.setInitialized(true);
                String settingJsonStr = ConfigCenterImpl.getInstance().getJsonOrDefault("android",
                        "url_cookie_verify_mode", ""
                );
                if (!TextUtils.isEmpty(settingJsonStr)) {
                    try {
                        JSONObject settingJsonObj = new JSONObject(settingJsonStr);
                        String version = "";
                        if (settingJsonObj.has("version")) {
                            version = settingJsonObj.optString("version");
                        }
                        // A missing "mode" key defaults to 1; for example, {"version":"*"} results
                        // in mode 1.
                        int mode = 1;
                        if (settingJsonObj.has("mode")) {
                            mode = settingJsonObj.optInt("mode");
                        }
                        //判断版本号
                        String versionName = CommonRequestM.getInstanse().getVersionNameFour();
                        // A missing or empty version fails this test. For example, {"mode":2}
                        // without a version sets mode 0, while {"version":"*","mode":2} sets mode
                        // 2.
                        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(versionName)
                                && (versionName.equals(version) || version.equals("*"))) {
                            setMode(mode);
                        } else {
                            setMode(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    static void setInitialized(boolean initialized) {
        CookieVerifyConfig.initialized = initialized;
    }

    static void setMode(int val) {
        mode = val;
    }

    public int getMode() {
        // Fetching is triggered lazily by reads, so until the first successful update the returned
        // value is whatever is currently stored.
        if (!initialized) {
            fetchConfig();
        }
        return mode;
    }

}
