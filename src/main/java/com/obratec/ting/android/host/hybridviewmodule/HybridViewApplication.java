/*
 * Sets up the hybrid web-view module inside the host app. It keeps the context it is given, builds
 * the user-agent app id, and wires HybridAPI and the JS SDK manager to their providers, loggers,
 * statistics service and config. It also reacts to remote config updates. attachBaseContext has to
 * run before initApp, onCreate, hasPermission or applySdPermission, because all of them
 * dereference the stored context. onCreate subscribes this object to config updates and exitApp
 * unsubscribes it. The same object is registered as the login checker and as the hybrid config.
 */
package com.obratec.ting.android.host.hybridviewmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import login.UserInfoManager;

import com.obratec.prerequest.PreRequestGlobals;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.hybrid.ComponentRefresher;
import com.obratec.ting.android.host.hybrid.StatisticsReporter;
import com.obratec.ting.android.host.hybrid.provider.XmInitProviderOrActions;
import com.obratec.ting.android.host.hybrid.providerSdk.XmInitSdkProviderOrActions;
import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.HybridViewActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridConfig;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.JsBridge;
import com.obratec.ting.android.hybridview.JsSdkManager;
import com.obratec.ting.android.hybridview.LoginChecker;
import com.obratec.ting.android.hybridview.Logger2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.ResponseCallback;
import com.obratec.ting.android.hybridview.YaScriptInjector;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

import app.abtest.ConfigCenterImpl;
import app.calrelix.HybridLogger;
import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.calrelix.CalreLixUploader;
import app.jsbridge3.HybridFragmentLifecycle;
import app.jsbridge3.JsSdkAuthorizer;
import app.jsbridge3.StatisticsPoster;
import app.permissions.PermissionMaps;
import app.router.BundleRouter;

import java.util.HashMap;
import java.util.Map;

import statistics.StatisticsService;

import org.json.JSONObject;

public class HybridViewApplication implements IApplication<HybridViewActionRouter>, LoginChecker, HybridConfig, IConfigureCenter.UpdateCallback {

    /**
     * Set only by attachBaseContext and null until then.
     */
    private Context context;

    /**
     * Lock that guards the lazy creation of the shared statistics service.
     */
    private static final Object object = new Object();
    /**
     * Static, so statistics() returns one service for every instance. It stays null until onCreate
     * calls initStatisticsService.
     */
    private static StatisticsService myStatisticsService;

    public boolean hasPermission(String permission) {
        // 0 is the value of PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    /**
     * Reads one boolean from a JSON object that remote config stores as a string. For example,
     * config {"delayDestroy":true} with key "delayDestroy" gives true. An empty config, an empty
     * key, malformed JSON, or a missing or non-boolean value all give defVal.
     */
    private boolean getFixUnResponseConfigData(String key, boolean defVal) {
        String json = ConfigCenterImpl.getInstance().getStringOrDefault("android", "item_hybrid_fix_unresponse_bug_new", "");
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key))
            return defVal;

        try {
            JSONObject jo = new JSONObject(json);
            return jo.optBoolean(key, defVal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defVal;
    }

    /**
     * If every permission in the ALL group is already granted, the callback gets true and null.
     * Otherwise, when the top activity can take permission requests, the main bundle's function
     * action is asked to request read permissions, with a string resource to show on denial. In
     * the remaining case, or if the request throws (the exception is printed and swallowed), the
     * callback is not called here.
     */
    public void applySdPermission(final ResponseCallback callback) {

        final Activity activity = BaseApplication.getTopActivity();

        // 先判断是否有相关权限
        if (PermissionMaps.isGranted(context, PermissionMaps.PermissionGroup.ALL)) {
            callback.onResult(true, null);
        } else if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                HashMap<String, Integer> permission = PermissionMaps.buildReadPermissionRequestMap(PermissionMaps.PermissionGroup.ALL
                        , R.string.host_deny_perm_read_sdcard);
                ((MainActionRouter) BundleRouter.getActionRouter("main")).getMainFunctionAction().checkPermission(
                        activity, (IMainFunctionAction.PermissionRequest2) activity, permission,
                        new IMainFunctionAction.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                throw null;
                            }

                            @Override
                            public void onDenied(Map<String, Integer> map) {
                                NativeResponse.fail(-1L, "获取读取文件权限失败");
                                throw null;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        this.context = context;
    }

    @Override
    public void exitApp() {
        HybridAPI.resume();
        StatisticsPoster.getInstance().flushPending(false);
        ConfigCenterImpl.getInstance().removeUpdateListener(this);
    }

    @Override
    public void initApp() {
        // The debug flags are set before the app id is built.
        initDebugSettings();
        String sysVersion = "/" + DeviceUtil.getVersion(this.context);
        String env;
        if (HybridEnv.isOnlineEnvironment()) {
            env = "/android_1";
        } else {
            env = "/android_4";
        }
        // For example, if getVersion returns "9.1" in the online environment, the id is
        // "iting(main)/9.1/android_1 xmly(main)/9.1/android_1".
        String ua = "iting(main)" + sysVersion + env;
        ua += " xmly(main)" + sysVersion + env;
        HybridEnv.setAppId(ua);
    }

    @Override
    public boolean isLogin() {
        return UserInfoManager.isLoggedIn();
    }

    /**
     * 实例化传进来的Action
     *
     * @return HybridViewActionRouter
     */
    @NonNull
    @Override
    public Class<HybridViewActionRouter> onCreateAction() {
        return HybridViewActionRouter.class;
    }

    @Override
    public void onCreate(HybridViewActionRouter action) {
        // A failure to register the actions is swallowed and the rest of setup goes on. The keys
        // must match the ones callers look up.
        try {
            action.addHybridViewAction("fragment_action", new MainFragmentActionImpl());
            action.addHybridViewAction("funtion_action", new HybridFunctionActionImpl());
        } catch (Exception e) {
        }
        HybridEnv.setHybridEnabled(true);
        YaScriptInjector.useCachedScript = true;
        // The hybrid environment gets the real application from MainApplication rather than the
        // context passed to attachBaseContext.
        HybridEnv.setApplication(MainApplication.getInstance().realApplication);
        // The default of 0 leaves the uploader's log file off; a nonzero value both turns it on
        // and serves as its level mask.
        int xdcsLogFlag = ConfigCenterImpl.getInstance().getIntOrDefault("sys", "item_hybrid_xdcs_file_keep_log_flag", 0);
        if (xdcsLogFlag != 0) {
            CalreLixUploader.getInstance().initLogFile(context);
            CalreLixUploader.getInstance().setLevelMask(xdcsLogFlag);
        }

        // File logging for the hybrid and JS SDK loggers is on in debug mode or whenever that flag
        // is nonzero.
        if ((SchemeConfig.debugMode) || xdcsLogFlag != 0) {
            HybridLogger.initFileLog(context);
            Logger2.fileLogEnabled = true;
            LoggerFileKeeper keeper = new LoggerFileKeeper("hybrid", "jssdk");
            Logger2.setFileKeeper(keeper);
        }
        // The upload mask defaults to 1 when config has no value.
        int uploadLogFlag = ConfigCenterImpl.getInstance().getIntOrDefault("sys", "item_hybrid_xdcs_upload_log_flag", 1);
        CalreLixUploader.getInstance().setImmediateMask(uploadLogFlag);

        // The statistics service is created before HybridAPI.init and before any listener is
        // registered.
        initStatisticsService(context);
        HybridAPI.init((Application) context.getApplicationContext(), XmInitProviderOrActions.class);
        // The JS SDK ("oxm") calls: their providers, the authorizer that checks a page's config,
        // and the plugin that tells the page's fragment of attach and detach.
        JsSdkManager.getInstance().init(context.getApplicationContext(), XmInitSdkProviderOrActions.class, new JsSdkAuthorizer());
        JsSdkManager.getInstance().setHandler(new HybridFragmentLifecycle());
        // Pre-requests are enabled only in debug mode, and their logTag is set to the app's files
        // directory path.
        PreRequestGlobals.enabled = SchemeConfig.debugMode;
        PreRequestGlobals.logTag = this.context.getFilesDir().getAbsolutePath();
        HybridAPI.setComponentLoader(ComponentRefresher.getInstance(this.context));
        HybridAPI.setLoginChecker(this);
        HybridAPI.addListener(new StatisticsReporter());
        HybridAPI.setConfig(this);
        HybridEnv.setXdcsReporter((location, errMsg) ->
                XDCSCollectUtil.statErrorToXDCS(location, errMsg));
        // The chained assignment gives both switches the same config value, which defaults to
        // false. onUpdateSuccess repeats this so an update takes effect while the app runs.
        JsBridge.allowNonSdkCalls = YaScriptInjector.enabled = ConfigCenterImpl
                .getInstance().getBoolOrDefault("sys", "switch_old_ya_js_inject", false);

        // Subscribing comes last, after everything onUpdateSuccess touches has been set up;
        // exitApp undoes it.
        ConfigCenterImpl.getInstance().addUpdateListener(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static StatisticsService statistics() {
        return myStatisticsService;
    }

    @Override
    public void onUpdateSuccess() {
        // Both flags default to false. Each HybridEnv setter is fed the key shown beside it, and
        // these two are set only on a config update, never in onCreate.
        HybridEnv.setTestMode(getFixUnResponseConfigData("delayDestroy", false));
        HybridEnv.setPreloadEnabled(getFixUnResponseConfigData("terminalWhileUnResponse", false));
        JsBridge.allowNonSdkCalls = YaScriptInjector.enabled = ConfigCenterImpl
                .getInstance().getBoolOrDefault("sys", "switch_old_ya_js_inject", false);
    }

    @Override
    public void onRequestError() {

    }

    private void initDebugSettings() {
        // Debug behaviour is on if either scheme debug mode or logger debug is on.
        boolean debug = SchemeConfig.debugMode || Logger.isDebug;
        if (debug) {
            HybridEnv.setZipCacheEnabled(true);
            HybridLogger.debugEnabled = true;
            HybridEnv.setDebugEnvStatus(new HybridEnv.HostApplicationDebugEnvStatus() {
                @Override
                public boolean isOnline() {
                    // The environment counts as online only when configVersion equals 1.
                    return ConfigDefaults.configVersion == 1;
                }
            });
        } else {
            HybridEnv.setZipCacheEnabled(false);
            HybridLogger.debugEnabled = false;
        }
    }

    /**
     * Double-checked lazy creation. The first call builds the service from the application context
     * and the collect host with "api/v1/realtime" appended; later calls ignore their context and
     * return that same instance.
     */
    private static StatisticsService initStatisticsService(Context context) {
        if (myStatisticsService == null) {
            synchronized (object) {
                if (myStatisticsService == null) {
                    String uploadXDCSUrl = ServerUrlConfig.getInstanse().getXDCSCollectAddressHost() + "api/v1/realtime";
                    myStatisticsService = new StatisticsService(context.getApplicationContext(), uploadXDCSUrl);
                }
            }
        }
        return myStatisticsService;
    }
}
