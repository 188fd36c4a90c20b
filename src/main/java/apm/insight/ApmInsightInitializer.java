/*
 * Runnable that configures and starts the log agent for the APM app id, then watches for the
 * device id. It copies aid, token and channel from the init config, adds the device id from the
 * dynamic params when present, and points registration and upload at custom endpoints when
 * ApmConfig.productPath is set. Logging goes through a printer that writes only in debug mode.
 * After init, a DeviceRegisterCallback is attached to the agent instance looked up by the same
 * aid.
 */
package apm.insight;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;

import applog.LogAgent;
import applog.LogInitConfig;
import applog.LogPrinter;
import applog.LogUriConfig;
import monitor.ApmConfig;
import app.monitor.config.HttpsScheme;

public class ApmInsightInitializer implements Runnable {
    public final ApmInsightInitConfig config;
    public final ApmInsight insight;
    public final IDynamicParams params;
    public final Context context;

    public ApmInsightInitializer(ApmInsight insight, ApmInsightInitConfig config, IDynamicParams params, Context context) {
        this.insight = insight;
        this.config = config;
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        // aid also serves later as the key for finding the agent instance that receives the
        // observer.
        LogInitConfig logConfig = new LogInitConfig(config.getAid(), config.getToken(), config.getChannel());

        // 1. 基础信息
        if (params != null && !TextUtils.isEmpty(params.getDid())) {
            logConfig.setDid(params.getDid());
        }

        // 2. 自定义上报地址
        if (!TextUtils.isEmpty(ApmConfig.productPath)) {
            // Both URIs are scheme plus productPath plus a fixed path, one for device registration
            // and one, the only send URI, for session upload; with an empty productPath no URI
            // config is set.
            LogUriConfig uriConfig = new LogUriConfig.Builder()
                    .setRegisterUri(HttpsScheme.scheme + ApmConfig.productPath + "/apm/device_register")
                    .setSendUris(new String[]{HttpsScheme.scheme + ApmConfig.productPath + "/monitor/collect/c/session"})
                    .build();
            logConfig.setUriConfig(uriConfig);
        }

        // 3. 设置日志打印器
        logConfig.setLogPrinter(new LogPrinter() {
            @Override
            public void log(String s, Throwable throwable) {
                // isDebug is read on every log call rather than once at setup.
                if (config.isDebug()) {
                    Log.i("AppLog", s, throwable);
                }
            }
        });

        // 初始化
        LogAgent.init(context, logConfig);

        // 4. 注册设备状态监听
        String aid = config.getAid();
        // Same aid as the config, so the observer attaches to the agent instance that init set up.
        LogAgent.getInstance(aid)
                .addObserver(new DeviceRegisterCallback(insight, aid));
    }
}
