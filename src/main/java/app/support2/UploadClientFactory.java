/*
 * Supplies the shared UploadManager with an upload configuration. The upload host and the timeout
 * and retry settings are read from the config center. The OkHttp client is derived from the app's
 * shared client. The configuration is built once and cached in a static field, and it is rebuilt
 * when the manager's current client lacks an HttpDnsInterceptor. The cached configuration is
 * pushed to the manager whenever the manager holds a different or incomplete one.
 */
package app.support2;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;
import app.configcenter.ConfigException2;
import app.context.UploadManager;
import app.uploadconfig.UploadConfig;
import app.uploadimpl.DefaultUploadAdapter;
import app.uploadimpl.DefaultUploadListener;
import app.network.AppConfig2;
import app.network.HttpDnsInterceptor;
import okhttp3.OkHttpClient;

public class UploadClientFactory {
    /**
     * Cached across calls, so config-center values are read again but applied only when the
     * configuration is rebuilt.
     */
    private static UploadConfig uploadClient;

    private static OkHttpClient createHttpClient() {
        OkHttpClient base = null;
        try {
            base = AppConfig2.getInstance().getOkHttpClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the shared client is missing or throws, null is passed to the builder as the HTTP
        // client.
        if (base == null) {
            return null;
        }
        try {
            // Retries are left to the upload config's retryCount.
            return base.newBuilder()
                    .retryOnConnectionFailure(false)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the derived client fails, the shared client is used as it is.
            return base;
        }
    }

    public static UploadManager getUploadManager(Context context) {
        String host = "";
        try {
            // A config exception leaves the host as an empty string.
            host = ConfigCenterImpl.getInstance().getString("sys", "cpUploadDomain");
        } catch (ConfigException2 e) {
            e.printStackTrace();
        }

        // Defaults of 60 and 3 apply when "cupload_config" is empty or malformed, or lacks
        // "timeout" or "retryCnt".
        int timeout = 60;
        int retry = 3;
        try {
            String configStr = ConfigCenterImpl.getInstance().getString("sys", "cupload_config");
            if (!TextUtils.isEmpty(configStr)) {
                JSONObject jsonObject = new JSONObject(configStr);
                timeout = jsonObject.optInt("timeout", 60);
                retry = jsonObject.optInt("retryCnt", 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UploadManager uploadManager = UploadManager.getInstance(context);
        UploadConfig config = UploadManager.getConfig();
        // Build once, and rebuild when the current client lacks the HTTP DNS interceptor
        if (uploadClient == null
                || (config != null
                && config.httpClient != null
                && config.httpClient.interceptors().stream().noneMatch(HttpDnsInterceptor.class::isInstance))) {
            uploadClient = new UploadConfig.Builder()
                    .requestProvider(CommonRequestM.getInstanse())
                    .httpClient(createHttpClient())
                    .uploadHost(host)
                    .adapter(new DefaultUploadAdapter())
                    .listener(new DefaultUploadListener())
                    .timeout(timeout)
                    .retryCount(retry)
                    .build();
        }
        UploadConfig newConfig = uploadClient;
        // When config is null the first test is already true, so the field reads after it are
        // never reached on a null config.
        if (newConfig != config
                || config.requestProvider == null
                || config.httpClient == null
                || config.adapter == null
                || config.listener == null) {
            uploadManager.setConfig(newConfig);
        }
        return uploadManager;
    }
}
