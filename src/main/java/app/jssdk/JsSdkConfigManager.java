/*
 * Verifies a page's request to use a set of JS APIs and, once verified, records the permission in
 * JsApiConfigStore. checkJsApi rejects urls without a host, normalises the url through the
 * handler's transform, and skips the remote check when the same url, appKey and list passed within
 * the handler's timeout. Otherwise requestAuthorization asks the configured authorizer; on ret 0
 * it stamps the check time, saves the config and reports success, and on any other ret it forwards
 * the failure. lastCheckTimes is the shared cache that links both paths.
 */
package app.jssdk;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.DataCallback;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.Logger2;
import com.obratec.ting.android.hybridview.JsSdkManager;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.model.AuthorizedResult;
import com.obratec.ting.android.hybridview.model.ConfigArgs;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSdkConfigManager {

    /**
     * Keys are url + appKey + jsApiList joined with no separator; insertion order picks what
     * markChecked evicts.
     */
    private Map<String, Long> lastCheckTimes = new LinkedHashMap();

    private void replyFail(BaseJsSdkAction.ResponseCallback callback, AuthorizedResult result) {
        callback.respond(NativeResponse.fail(result.ret, result.msg));
    }

    private void requestAuthorization(final HybridHost hybridHost, final String inputUrl, final ConfigArgs configArgs, final BaseJsSdkAction.ResponseCallback callback) {
        JsSdkManager.getInstance().getConfig().authorize(configArgs, new DataCallback<AuthorizedResult>() {
            @Override
            public void onSuccess(AuthorizedResult result) {
                // A null result sends no response to the callback.
                if (result != null) {
                    if (result.ret == 0) {
                        // The url is transformed again from inputUrl so the cache key matches the
                        // one isCheckedRecently builds; the config is saved before success is
                        // reported, so the page's next call finds it.
                        String currentUrl = JsSdkManager.getInstance().getHandler().transform(hybridHost, inputUrl);
                        JsSdkConfigManager.this.markChecked(currentUrl, configArgs.appKey, configArgs.jsApiList);
                        JsSdkConfigManager.this.saveConfig(hybridHost, currentUrl, configArgs.appKey, configArgs.jsApiList);
                        callback.respond(NativeResponse.success());
                        return;
                    }
                    JsSdkConfigManager.this.replyFail(callback, result);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger2.error("JsSdkConfigManager", "getCheckJsApiHost onError " + errCode + " " + errMsg);
                // Responds with code -1, putting the authorizer's errCode and errMsg in the reply
                // data as ret and msg.
                JSONObject reply = new JSONObject();
                try {
                    reply.put("ret", errCode);
                    reply.put("msg", errMsg);
                    callback.respond(NativeResponse.fail(-1L, " verify failed code:" + errCode + " msg : " + errMsg, reply));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private JsSdkConfigManager() {
    }

    private static class ManagerHolder {
        private static JsSdkConfigManager instance = new JsSdkConfigManager();
    }

    public static JsSdkConfigManager getInstance() {
        return ManagerHolder.instance;
    }

    /**
     * Not recent when there is no entry or when the elapsed time exceeds the handler timeout; with
     * a 60000 ms timeout, 60000 ms ago is still recent and 60001 ms is not.
     */
    private boolean isCheckedRecently(String currentUrl, String appKey, String jsApiList) {
        String key = currentUrl + appKey + jsApiList;
        Long timeMillis = this.lastCheckTimes.get(key);
        if (timeMillis == null || System.currentTimeMillis() - timeMillis.longValue() > JsSdkManager.getInstance().getHandler().getTimeoutMillis()) {
            return false;
        }
        return true;
    }

    private void markChecked(String currentUrl, String appKey, String jsApiList) {
        String key = currentUrl + appKey + jsApiList;
        // Re-putting an existing key updates its time but not its place in insertion order.
        this.lastCheckTimes.put(key, Long.valueOf(System.currentTimeMillis()));
        // Keep at most 30 entries, dropping the oldest
        if (this.lastCheckTimes.size() > 30) {
            String removeKey = (String) this.lastCheckTimes.keySet().toArray()[0];
            this.lastCheckTimes.remove(removeKey);
        }
    }

    public void checkJsApi(HybridHost hybridHost, String inputUrl, ConfigArgs configArgs, BaseJsSdkAction.ResponseCallback callback) {
        if (TextUtils.isEmpty(inputUrl)) {
            callback.respond(NativeResponse.fail(402L, "get url error " + inputUrl));
            return;
        }
        // Urls without an authority, such as "about:blank", yield no host and get the same 402
        // code.
        String urlDomain = Uri.parse(inputUrl).getHost();
        if (TextUtils.isEmpty(urlDomain)) {
            callback.respond(NativeResponse.fail(402L, "get domain error " + inputUrl));
            return;
        }
        String currentUrl = JsSdkManager.getInstance().getHandler().transform(hybridHost, inputUrl);
        // On a cache hit the config is still saved for this host, so a different host reusing a
        // recently approved url gets the permission without a remote check.
        if (isCheckedRecently(currentUrl, configArgs.appKey, configArgs.jsApiList)) {
            callback.respond(NativeResponse.success());
            saveConfig(hybridHost, currentUrl, configArgs.appKey, configArgs.jsApiList);
            return;
        }
        requestAuthorization(hybridHost, inputUrl, configArgs, callback);
    }

    public void saveConfig(HybridHost hybridHost, String url, String appKey, String jsApiList) {
        // A null host is skipped here; the store also skips an empty url.
        if (hybridHost != null) {
            JsApiConfigStore.getInstance().putConfig(hybridHost, url, appKey, jsApiList);
        }
    }
}
