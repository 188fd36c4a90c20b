/*
 * Starts the application in each of its processes (main, player, push and auxiliary) and decides,
 * per process, which subsystems come up and in what order. attachBaseContext fills static holders,
 * stores each process's launch time and installs early hooks. It then runs batches of setup tasks
 * through MultiAsyncTaskUtil and pulls the content providers out of the bound-application record.
 * onCreate installs those withheld providers through initProviders, registers services and
 * config-center listeners, and wires logging, push and audio-focus handling. The cold-start trace
 * path combines a 5-second timeout with a server check, and a volatile flag stops later reports
 * once one has gone out. installFinish saves a per-version digest of classes2.dex, and needWait
 * compares against that saved value.
 */
package com.obratec.ting.android.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.os.XimaCrashHandler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.CrashHandlerProxy;
import com.obratec.ting.android.framework.manager.RomDetector;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.manager.bundleframework.BundleManager.BundleInfoManager;
import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.host.manager.bundleframework.HostApplication;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.request.ConfigCenterSigner;
import com.obratec.ting.android.host.manager.request.XdcsPostManager;
import com.obratec.ting.android.pay.basepay.ThirdPayManager;
import com.obratec.ting.android.host.model.KeepAliveDataModel;
import com.obratec.ting.android.host.refresh.XMHeaderLayout;
import com.obratec.ting.android.host.refresh.XmFooterLayout;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.host.util.common.PackageManagerHooker;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.host.util.common.audiomanager.AudioManagerHook;
import com.obratec.ting.android.host.util.common.hook.BluetoothHookInstaller;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.util.constant.ThirdSdkInitializer;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.IChannelProvider;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.PadAdaptUtil;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.app.XmAppHelper;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;
import com.obratec.ting.android.xmutil.logkeep.LogConfig;
import com.obratec.ting.android.xmutil.logkeep.LogKeeper;
import com.obratec.ting.android.xmutil.logkeep.LogType;

import channel.BalanceListener;

import app.lifecycle3.AppThreadManager;
import app.util3.AppForegroundUtil;
import app.util3.BuzRegistry;
import app.util3.PlayUrlDecryptor;
import app.util3.PrivacyPolicyChecker;
import constants.ConfigGroups;
import app.util3.ProviderHolder;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

import app.abtest.ConfigCenterImpl;
import app.error.ConfigException;
import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.core.JumpAttributionManager;
import app.diagnostics.LogUploadManager;
import app.lifecycle2.AutoSizeManager;
import app.listen.ListenTimePlayer;
import app.live.callback.ContextTextCallback;
import app.logging3.HttpLogger;
import app.logging3.LogListener;
import app.network.AppHolder;
import app.network.DnsAspect;
import app.network.LoggingInterceptor;
import app.network.NetworkConfig;
import app.notification.AppConfig2;
import app.playback2.PlayExceptionCollector;
import app.player4.StartServiceTimeoutMonitor;
import app.push2.PushNotifyManager;
import app.push4.PushConfig;
import app.push4.XmPushManager;
import app.router.BundleRouter;
import app.routing.ServiceRouter;
import app.service.ServiceHolder;
import app.startup.StartUpCallbackImpl;
import app.startup.StartUpHelper;
import app.startup.StartUpManager;
import app.startup2.ApplicationManager;
import app.stats2.AppStatusDispatcher;
import app.stats2.DensityUtils;
import app.storage2.MmkvUtil;
import app.support2.AbUrls;
import app.support2.AppVersionManager;
import app.support2.ClipboardHelper;
import app.support2.DeviceTokenHistory;
import app.support2.EncryptProxy;
import app.support2.MultiAsyncTaskUtil;
import app.support2.OaidHelper;
import app.support2.VividSupportUtil;
import app.support2.X5WebViewInitializer;
import app.lanvira.keymanlog.KeyManLogUploader;

import bundle.manager.BundleProviderFilter;
import bundle.manager.PatchLibraryLoader;

import login.UserInfoManager;

import adsdk.GdtActionManager;
import adsdk.OceanEngineManager;

import app.log8.PlayStateLogger;

import freeflow.FreeFlowHelper;

import av.DebugFlags;
import logging.LogFileHelper;

import reflection.ActivityThreadReflector;
import reflection.BoundApplicationReflector;

import netrequest.RequestProviderRegistry;
import callback.ResultCallback;

import player.PlayerManager;

import upload.config.UploadUrlBuilder;

import earlyinit.EarlyInitializer;

import postinit.PostCreateInitializer;

import app.activity2.ActivityStateHelper;

import lifecycle.ProcessGuard;

import eventtrack.EventInitializer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/**
 * Serves as both the Android Application and BaseApplication.sInstance. realApplication may be a
 * separate Application passed in through setRealApplication; if none was passed, attachBaseContext
 * makes this object the real application. The AppStatusDispatcher.Listener callbacks take effect
 * once onCreate registers this object with addAppStatusListener.
 */
public class MainApplication extends BaseApplication implements
        AppStatusDispatcher.Listener {
    private final static String TAG = "MainApplication";

    /**
     * Preference key for the classes2.dex digest. installFinish writes it into a SharedPreferences
     * file named after the installed versionName, and needWait reads it back. The stored value can
     * be a SHA-256 digest despite the key name, because get2thDexSHA1 tries SHA-256 first.
     */
    private final static String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";

    /**
     * Assigned in attachBaseContext and in setRealApplication, so getInstance returns null before
     * either has run. It is volatile so the worker threads used during startup see the assignment.
     */
    private static volatile MainApplication singleton;
    /**
     * Providers taken out of the bound-application record by initBundleFramework and kept here
     * until initProviders filters and installs them. It stays null when
     * SchemeConfig.defaultEnabled is off.
     */
    private List<ProviderInfo> mBoundApplication_provider;
    /**
     * Assigned only in loadAttachBaseContextTask, which skips auxiliary processes, so it is null
     * there and before that task runs. onCreateInMainThread checks for null; exitApp and initApp
     * call it directly.
     */
    public ApplicationManager applicationManager;
    /**
     * Lifecycle target that receives attachBaseContext from loadAttachBaseContextTask, onCreate
     * from initProviders, and initApp and exitApp from the methods of the same names.
     */
    private final HostApplication hostApplication = new HostApplication();
    /**
     * Wall-clock milliseconds taken at the very start of attachBaseContext. It is stored as this
     * process's launch time, subtracted from the current time for the start-time logs, and
     * compared with the push process's start time to detect a launch caused by push.
     */
    public static long sApplication_start_time;
    /**
     * Set once a cold-start trace has been handled so the timeout and the server callback do not
     * both report. It is volatile because the UI-thread timeout and the request callback read and
     * write it from different threads.
     */
    private volatile boolean coldStartUpTraceUploaded = false;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new XMHeaderLayout(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new XmFooterLayout(context);
        });
        // The initializer runs for every SmartRefreshLayout and gives each one a header start
        // inset of 5.0. Because all three creators are registered in the static initializer, they
        // are in place before any refresh layout can be built.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setHeaderInsetStart(5.0f);
        });
    }

    /**
     * 必要任务完成 检测 拉活
     */
    private void checkUploadColdStartUpTrace() {
        Logger.d("zimotag", "MainApplication checkUploadColdStartUpTrace: ");
        // Races a 5-second timeout against the server check. Whichever of the timeout (fromType
        // 1), the error path (2) or the tracking-needed path (3) reaches handleColdStartUpTrace
        // first sends the report, and the flag turns the later calls into no-ops.
        XmAppHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("zimotag", "MainApplication checkUploadColdStartUpTrace runOnUiThreadDelayed");
                handleColdStartUpTrace(true, "超时上报", 1);
            }
        }, 5000);

        // A null model counts as "tracking needed": it takes the else branch below and skips the
        // process-kill block.
        CommonRequestM.checkCanUploadColdStartUpTrace(new ResultCallback<KeepAliveDataModel>() {
            @Override
            public void onSuccess(@Nullable KeepAliveDataModel model) {

                Logger.d("zimotag", "MainApplication checkUploadColdStartUpTrace onSuccess " + model);
                // When the server says no tracking is needed, the flag is raised before the label
                // trace is sent, so the pending timeout returns without reporting. The boolean
                // stored here is read by the push process in onCreate, where true forces the push
                // config timeout to 0.
                if (model != null && !model.isNeedTrackData()) {
                    coldStartUpTraceUploaded = true;
                    coldStartUpTrace("成功不上报");
                    TingDataStore.getInstance(CommonUtils.getAppContext())
                            .putBoolean("key_getui_guard_no_dau_qm", true);
                    Logger.d("zimotag", "MainApplication checkUploadColdStartUpTrace isNeedTrackData = false");
                } else {
                    // false is stored here so a push process that starts later falls back to the
                    // configured guard sleep time.
                    handleColdStartUpTrace(false, "成功上报", 3);
                    TingDataStore.getInstance(CommonUtils.getAppContext())
                            .putBoolean("key_getui_guard_no_dau_qm", false);
                }

                // When the server says keep-alive is not needed, a worker thread waits 1 s. It
                // then calls killOtherProcesses five times, 500 ms apart, which takes about 2.5 s,
                // and once more after that. Finally it kills the current process and calls
                // System.exit, so the process ends roughly 3.5 s after the response.
                if (model != null && !model.isNeedKeepLive()) {
                    Logger.i("zimotag", "kill process");
                    Executors.newFixedThreadPool(1).execute(() -> {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "kill all process, keepLive false 1");
                        for (int i = 0; i < 5; i++) {
                            BundleUtil.killOtherProcesses(BaseApplication.getMyApplicationContext());
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i(TAG, "kill all process, keepLive false 2");
                        BundleUtil.killOtherProcesses(BaseApplication.getMyApplicationContext());
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.d("zimotag", "MainApplication checkUploadColdStartUpTrace onError, code: " + code
                        + ", message: " + message);
                handleColdStartUpTrace(false, "失败上报", 2);
            }
        });
    }

    /**
     * Sends a single trace whose only variable field is the type label. It does not check or set
     * coldStartUpTraceUploaded, so each caller does its own de-duplication.
     */
    private void coldStartUpTrace(String type) {
        Logger.d(TAG, "MainApplication coldStartUpTrace: " + type);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(52793)
                .setServiceId("others")
                .put("type", type)
                .createTrace();
    }

    /**
     * Opens the installed APK as a JarFile and looks up the per-entry manifest attributes for
     * classes2.dex. It returns SHA-256-Digest, or SHA1-Digest when that is empty. Any exception
     * gives null, including a missing manifest or entry, where attrs is null. The jar is closed in
     * finally on every path.
     */
    private String get2thDexSHA1(Context context) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(context.getApplicationInfo().sourceDir);
            Attributes attrs = jarFile.getManifest().getEntries().get("classes2.dex");
            String str = attrs.getValue("SHA-256-Digest");
            if (TextUtils.isEmpty(str)) {
                str = attrs.getValue("SHA1-Digest");
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null until attachBaseContext or setRealApplication has run.
     */
    public static MainApplication getInstance() {
        return singleton;
    }

    /**
     * The first caller sets the flag and sends two records: the startup trace carrying fromType,
     * then the label trace carrying type. Any later call from the timeout or the request callback
     * returns at the first check.
     */
    private void handleColdStartUpTrace(boolean isCheckTimeOut, String type, int fromType) {
        if (coldStartUpTraceUploaded) {
            return;
        }
        coldStartUpTraceUploaded = true;
        Logger.d("zimotag", "MainApplication handleColdStartUpTrace: " + type);
        Log.d("xmly", "cold start by push");
        ZalviDorManager.getInstance().sendStartUpTrace(true, fromType);
        coldStartUpTrace(type);
    }

    private void hookTelAndInitRemoteLog(Context baseContext, Application application) {
        // Auxiliary processes skip this. Elsewhere it initializes the host-side AppConfig2, which
        // is written fully qualified because app.notification.AppConfig2 is the imported one. It
        // also reads the screen width early; the return value is discarded here.
        if (!AppForegroundUtil.isAuxProcess(application)) {
            com.obratec.ting.android.host.util.constant.AppConfig2.initialize(application);
            BaseDeviceUtil.getScreenWidth(application);
        }
    }


    private void initAutoSize() {
        // A stored MMKV kill switch turns off auto-size completely. Returning here also means the
        // config listener at the end of the method is never registered.
        if (MmkvUtil.getDefaultStore()
                .getBoolean("key_forbid_auto_size", false)) {
            return;
        }

        // The launch-time decision uses the value persisted by the listener below on an earlier
        // run, defaulting to true. A config change therefore only takes effect on the next start,
        // except for the resource-hook flag.
        boolean isUseAutoSize = TingDataStore.getInstance(realApplication)
                .getBooleanWithDefault(
                        "key_use_auto_size_20231221", true);
        if (!PadAdaptUtil.isPad(realApplication)
                && isUseAutoSize) {
            Logger.d("AndroidAutoSize", "autosSize status open");

            float density = realApplication
                    .getResources().getDisplayMetrics().density;

            // The largest allowed width is 450 dp converted to pixels, e.g. density 3.0 gives
            // 1350. If density is 0 the result is 0 and the method returns before registering the
            // listener.
            int maxDp = (int) (450 * density);
            if (maxDp <= 0) {
                return;
            }

            // Layouts scale against a 375x667 design size based on width, with rotation not
            // supported, using the device size and the cap computed above.
            AutoSizeManager.getInstance()
                    .setDebug(Logger.isDebug)
                    .setUseDeviceSize(true)
                    .setDesignWidth(375)
                    .setDesignHeight(667)
                    .setSupportRotation(false)
                    .setBaseOnWidth(true)
                    .setMaxDp(maxDp)
                    .init(
                            realApplication,
                            true,
                            null,
                            AbUrls.getAutoSizeUrl());
        } else {
            Logger.d("AndroidAutoSize", "autosSize status close");
        }

        // On each config change the three auto-size values are copied into local stores, with
        // false as the config default, unlike the true default used at launch. Only the
        // resource-hook flag is also applied at once through setHookResources.
        ConfigCenterImpl.getInstance()
                .addChangeListener(
                        changed -> {
                            boolean isUseAutoSize2 =
                                    ConfigCenterImpl.getInstance()
                                            .getBoolOrDefault(
                                                    "android",
                                                    "key_use_auto_size_20231221",
                                                    false);

                            TingDataStore.getInstance(realApplication)
                                    .putBoolean("key_use_auto_size_20231221", isUseAutoSize2);

                            boolean isUseCloseAutoSizePin =
                                    ConfigCenterImpl.getInstance()
                                            .getBoolOrDefault(
                                                    "android",
                                                    "key_close_auto_size_play_bar_new",
                                                    false);
                            TingDataStore.getInstance(realApplication)
                                    .putBoolean(
                                            "key_close_auto_size_play_bar_new",
                                            isUseCloseAutoSizePin);

                            boolean isUserHookResources =
                                    ConfigCenterImpl.getInstance()
                                            .getBoolOrDefault(
                                                    "android",
                                                    "key_auto_size_hook_resources",
                                                    false);
                            MmkvUtil.getDefaultStore().putBoolean("key_auto_size_hook_resources", isUserHookResources);
                            AutoSizeManager.getInstance().setHookResources(isUserHookResources);
                        });
    }


    /**
     * 日志和首选项初始化
     */
    private void initLoggerAndPreferences() {
        // 是否开启logger
        BuzRegistry buzRegistry = BuzRegistry.getInstance(realApplication);
        // Three local switches drive this method. The player logger flag is read further down.
        boolean isOpenLog = buzRegistry.getDefaultBuz().getBooleanWithDefault(
                "key_open_logger", false);
        //保存打印日志到文件
        boolean isOpenLogToFile = TingDataStore.getInstance(realApplication).getBooleanWithDefault(
                "key_open_log_to_file", false);
        //网络日志打印到文件中
        boolean isOpenLogToNetMonitorFile = TingDataStore.getInstance(realApplication).getBooleanWithDefault(
                "key_open_log_to_netmonitor_file", false);


        // Logging to file is on if the stored switch is on or SchemeConfig.debugMode is set.
        // Logger.isDebug below follows the same pattern with key_open_logger.
        if (isOpenLogToFile) {
            Logger.sLogToFileOpen = true;
        } else if (SchemeConfig.debugMode) {
            Logger.sLogToFileOpen = true;
        } else {
            // 是否开启保存日志到文件
            Logger.sLogToFileOpen = false;
        }

        if (isOpenLog) {
            Logger.isDebug = true;
        } else if (SchemeConfig.debugMode) {
            Logger.isDebug = true;
        } else {
            //是否开启高级日志，参考日志等级
            Logger.isDebug = false;
        }
        Logger.sLogEnvInfo = TingDataStore.getInstance(realApplication)
                .getBooleanWithDefault("item_open_env_log_to_file", false);

        // Strategy 1 is used when the key has never been stored.
        int strategy = TingDataStore.getInstance(realApplication).getIntWithDefault(
                "key_log_to_file_strategy", 1);

        // 默认值 10M
        int maxBuffer = 1024 * 1024 * 10;
        // Both branches make the same Logger.init call; only maxBuffer differs. It is 2 MiB
        // (2,097,152 bytes) when fast upload is enabled on a tablet, and 10 MiB (10,485,760 bytes)
        // otherwise.
        if (LogUploadManager.isUploadFastEnabled() && DensityUtils.isTablet()) {
            // slice 大小 2M
            maxBuffer = 1024 * 1024 * 2;
            Logger.init(realApplication, strategy, maxBuffer);
        } else {
            Logger.init(realApplication,
                    strategy, maxBuffer);
        }
        Log.i("xmly", "openLog: " + isOpenLogToFile + ", strategy: " + strategy + ", isD: " + SchemeConfig.debugMode + ",env="+Logger.sLogEnvInfo);
        // getExternalFilesDir returns null when external storage is unavailable; the cache folder
        // is then passed as null. The max file length is 5 with fast upload enabled and 20
        // without.
        File file = realApplication.getExternalFilesDir("errorLog");
        LogConfig config = new LogConfig.Builder()
                .setMaxFileLength(LogUploadManager.isUploadFastEnabled() ? 5 : 20)
                .setCacheFolder(file == null ? null : file.getAbsolutePath())
                .build();
        LogKeeper.getInstance().init(realApplication, config);

        // Network-monitor logging to file follows its own switch or debug mode, independent of the
        // general file logging set above.
        LogKeeper.setEnable(isOpenLogToNetMonitorFile || SchemeConfig.debugMode);

        // The chained assignment gives both player flags the same value, which defaults to
        // debugMode when the key is absent.
        DebugFlags.playerLoggerEnabled = DebugFlags.playerLoggerDebug = buzRegistry
                .getDefaultBuz().getBooleanWithDefault("key_open_player_logger", SchemeConfig.debugMode);
        // Calls install and currentActivityThread so the reflectors are set up early;
        // initBundleFramework and initProviders use them later. Failures are swallowed and printed
        // only in debug mode.
        if (SchemeConfig.defaultEnabled) {
            try {
                BoundApplicationReflector.install();
                ActivityThreadReflector.currentActivityThread();
            } catch (Throwable e) {
                if (SchemeConfig.debugMode) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initProviders() {
        // Puts the withheld providers back: it filters the list, writes it into the
        // bound-application record, then invokes installProviders on the ActivityThread with
        // realApplication. Nothing is installed when the list is null or empty.
        try {
            Object mainThreadObj = ActivityThreadReflector.currentActivityThread();
            if (mBoundApplication_provider != null && mBoundApplication_provider.size() > 0) {
                BundleProviderFilter.filterProviders(mBoundApplication_provider);
                Object bindApplicationObj = BoundApplicationReflector.boundApplication.get(mainThreadObj);
                BoundApplicationReflector.providers.set(bindApplicationObj, mBoundApplication_provider);
                BoundApplicationReflector.installProviders.invoke(mainThreadObj, realApplication, mBoundApplication_provider);
            }
        } catch (Exception e) {
            // In debug mode any failure is rethrown wrapped in its cause, which may be null,
            // except a cause whose text mentions com.mob.MobProvider. In release the cause text is
            // reported to XDCS, and a failure with no cause passes silently.
            if (SchemeConfig.debugMode) {
                if (e.getCause() != null && e.getCause().toString().contains("com.mob.MobProvider")) {
                    //忽略
                } else {
                    throw new RuntimeException(e.getCause());
                }
            } else if (e.getCause() != null && !TextUtils.isEmpty(e.getCause().toString())) {
                XDCSCollectUtil.statErrorToXDCS("initProviders", e.getCause().toString());
            }
        }
        // Runs whether or not the provider install succeeded, unless the debug rethrow above ends
        // the method first.
        hostApplication.onCreate(null);

    }

    /**
     * 用户信息初始化
     */
    private void initUserInfo() {
        // The analytics profile sign-in, keyed by device id, happens only after privacy consent.
        // UserInfoManager is instantiated either way.
        boolean agreedPrivacy = PrivacyPolicyChecker.isPrivacyPolicyAgreed(realApplication);
        if (agreedPrivacy) {
            MobclickAgent.onProfileSignIn(DeviceUtil.getDeviceId2(realApplication));
        }
        UserInfoManager.getInstance(realApplication);
    }

    /**
     * 初始化 日志Xlog、第三方sdk
     *
     * @param isMainProcess 是不是主进程
     */
    private void initXlogDauAndThirdSdk(boolean isMainProcess) {
        // Order here: launch-interval check, third-party SDK init, then StartUpManager in the main
        // process (reporting activity created) or in the player process (reporting service
        // created). Other processes get neither StartUpManager call.
        onCreateInitXlogAndDau(isMainProcess);

        //初始化第三方sdk
        ThirdSdkInitializer.initThirdSdk(realApplication);

        if (isMainProcess) {
            StartUpManager.getInstance()
                    .init(realApplication, new StartUpCallbackImpl());

            StartUpManager.getInstance().reportActivityCreated();
        } else if (AppForegroundUtil.isPlayerProcess(realApplication)) {
            StartUpManager.getInstance()
                    .init(realApplication, new StartUpCallbackImpl());

            StartUpManager.getInstance().reportServiceCreated();
        }
    }

    /**
     * 是否使用ExoPlayer
     */
    private boolean isUseExo() {
        Context context = BaseApplication.getMyApplicationContext();
        boolean tempUseExo = TingDataStore.getInstance(context).getBooleanWithDefault("use_exo_player_from_net", true);
        boolean actualUseExo = TingDataStore.getInstance(context).contains("use_exo_player") ?
                TingDataStore.getInstance(context).getBooleanWithDefault("use_exo_player", true) : tempUseExo;
        // ExoPlayer is used if the stored flag says so, if player debug logging is on, or if the
        // error log folder cannot be written. When "use_exo_player" is absent, the network value decides, and that defaults
        // to true.
        return actualUseExo || LogFileHelper.isDebugEnabled() || !LogFileHelper.isLogWritable();
    }

    /**
     * 异步加载so和手机的等级
     */
    private static void loadAndPhoneGradeEncryptLib(Application application) {
        // EncryptUtil receives a loader callback, so each native library name it asks for is
        // loaded through PatchLibraryLoader.loadLibrary. The TingDataStore call at the end only
        // creates the store early; its result is discarded.
        EncryptUtil.getInstance(application)
                .initWithLoader(application, new ContextTextCallback() {
                    @Override
                    public void onText(Context context, String text) {
                        PatchLibraryLoader.loadLibrary(text);
                    }

                });
        TingDataStore.getInstance(application);
    }


    private void loadAttachBaseContextTask(Context baseContext) {
        // Runs outside auxiliary processes only. It is the sole place applicationManager is
        // assigned, and it sets BundleInfoManager's context before that manager is built and
        // hostApplication is attached.
        if (!AppForegroundUtil.isAuxProcess(realApplication)) {
            BundleInfoManager.getInstance().setContext(realApplication);
            applicationManager = new ApplicationManager(this);
            hostApplication.attachBaseContext(realApplication);
            AppVersionManager.checkVersionChange();

            StartUpHelper.init();
        }
    }


    /**
     * 基本的信息初始化
     */
    private static void loadBasePhoneInfo(Application application) {
        // XmAppHelper is initialized first with the debug flag. The isMainProcess result is
        // discarded here. Network type is queried only after privacy consent.
        XmAppHelper.init(application, SchemeConfig.debugMode);
        ProcessUtil.isMainProcess(application);

        if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(application)) {
            NetworkType.getNetWorkType(application);
        }
    }

    private boolean needWait(Context context) {
        // Returns true when the package info or versionName cannot be read. Otherwise it compares
        // the current digest with the one stored by installFinish for this versionName. For
        // example, a fresh install has a stored value of "" against a real digest, so it returns
        // true; once installFinish has stored the same digest, it returns false.
        boolean needWait = false;
        String dex2SHA1 = get2thDexSHA1(context);
        PackageInfo packageInfo = PackageInfoUtil.getInstalledPackageInfo(context, 0);
        if (packageInfo == null) {
            return true;
        }
        String versionName = packageInfo.versionName;
        if (TextUtils.isEmpty(versionName)) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(versionName, MODE_MULTI_PROCESS);
        String lastDex2SHA1 = sp.getString(KEY_DEX2_SHA1, "");
        needWait = !TextFormatUtil.isEqualStrings(dex2SHA1, lastDex2SHA1);
        return needWait;
    }


    /**
     * 需要在主线程中处理的请停在此方法中
     */
    private void onCreateInMainThread(boolean isMainProcess) {
        // Auxiliary processes have no applicationManager, so startApplication is skipped there.
        if (applicationManager != null) {
            applicationManager.startApplication();
        }
        if (isMainProcess) {
            // The free-flow state is set only after consent and only when the service resolves.
            // ProcessGuard watches activity lifecycles in the main process only.
            boolean agree = PrivacyPolicyChecker.isPrivacyPolicyAgreed(realApplication);
            if (agree) {
                IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
                if (freeFlowService != null) {
                    freeFlowService.setFlowState(true, 0);
                }
            }

            final boolean defaultEnable = SchemeConfig.defaultEnabled;
            realApplication.registerActivityLifecycleCallbacks(new ProcessGuard());

            // Picasso 2.5.2 has one decoder and no switch for it; the setting is read and logged.
            boolean useNewDecoder = ConfigCenterImpl.getInstance().getBoolOrDefault(
                    "android", "picassoUseNewLoad", true);

            Logger.log("MainApplication : useNewDecoder " + useNewDecoder);
        } else {
            // Non-main processes start PlayStateLogger unless the config center turns
            // is_write_log_cache off; it defaults to on.
            if (ConfigCenterImpl.getInstance().getBoolOrDefault(
                    "android", "is_write_log_cache", true)) {
                PlayStateLogger.getInstance().init(this.realApplication);
            }
        }
    }

    /**
     * 应用级别的子线程任务
     */
    private void onCreateInWorkThread(boolean isMainProcess) {

        // Reads the process role and the valid-setting check once; the logger and HTTP listeners
        // created below capture these values.
        boolean isPlayProcess = AppForegroundUtil.isPlayerProcess(realApplication);
        boolean hasSetting = CommonUtils.hasValidSetting(realApplication);

        if (isMainProcess) {
            // The config center starts here and fetches every settings group once; the listeners
            // registered below and on start apply what it brings.
            ConfigCenterImpl.getInstance().initialize(realApplication, new ConfigCenterSigner(realApplication));
            // A ConfigException from the group fetch is printed and startup continues; the
            // listeners pick up values when an update succeeds.
            try {
                ConfigCenterImpl.getInstance().updateGroups(realApplication, ConfigGroups.ALL);
            } catch (ConfigException e) {
                e.printStackTrace();
            }
            // 自适应项目初始化
            initAutoSize();

            // 注册上传错误文件
            LogUploadManager.getInstance().register();
        }
        // In the main and player processes the host verifier is enabled from config once now and
        // again after every successful config update. In debug mode it is never touched.
        if (isMainProcess || isPlayProcess) {
            if (!SchemeConfig.debugMode) {
                boolean ifHostVerify = ConfigCenterImpl.getInstance().getBoolOrDefault(
                        "android", "ifHostVerifier", false);
                NetworkConfig.getHostVerifier().setEnabled(ifHostVerify);
            }
            ConfigCenterImpl.getInstance().addUpdateListener(
                    new IConfigureCenter.UpdateCallback() {
                        @Override
                        public void onRequestError() {

                        }

                        @Override
                        public void onUpdateSuccess() {
                            boolean ifHostVerify = ConfigCenterImpl.getInstance().getBoolOrDefault(
                                    "android", "ifHostVerifier", false);
                            Logger.i("update ifHostVerifier", " value = "+ifHostVerify);
                            if (!SchemeConfig.debugMode) {
                                NetworkConfig.getHostVerifier().setEnabled(ifHostVerify);
                            }
                        }
                    });
        }

        // Inside this branch debugMode is true, so defaultEnvparam is always 1. The stored
        // key_request_environment then selects the server, falling back to 1.
        if (SchemeConfig.debugMode && !hasSetting) {
            int defaultEnvparam = !SchemeConfig.debugMode && CommonConstants.debugEnabled ? 4 : 1;
            int dEnv = TingDataHelper.getInstance(realApplication).getIntWithDefault("key_request_environment", defaultEnvparam);
            ServerUrlConfig.getInstanse().switchOnline(dEnv);
        }


        boolean agreedPrivacy = PrivacyPolicyChecker.isPrivacyPolicyAgreed(realApplication);

        // Without privacy consent, neither the logger interceptor nor network monitoring is set
        // up.
        if (agreedPrivacy) {
            Logger.setLoggerInterceptor(new LoggerKeeper() {
                @Override
                public File getLogZipFile() throws FileNotFoundException {
                    return null;
                }

                @Override
                public boolean delLogZipFile() {
                    return false;
                }

                // Forwards every log line to uploader instance 0, switching uploads on when
                // running in the player process. It always returns false.
                @Override
                public boolean logToSd(String log) throws Throwable {
                    KeyManLogUploader c = KeyManLogUploader.getInstance(0);
                    if (isPlayProcess) {
                        KeyManLogUploader.setUploadEnabled(true);
                    }
                    if (c != null) {
                        c.logMessage(log);
                    }
                    return false;
                }
            });

            setNetMonitorConfig();
        }

        // Full body-level HTTP logging is set in every process, regardless of consent.
        LoggingInterceptor.setLevel(LoggingInterceptor.LogLevel2.BODY);

        // allowFullBody is true only for two feed URLs and false for a null URL. onMessage writes
        // each message to the network-monitor log and passes it to uploader instance 1.
        HttpLogger.listener = new LogListener() {
            @Override
            public boolean allowFullBody(String url) {
                return url != null && (url.contains("discovery-feed/v4/mix") || url.contains("discovery-feed//v1/scene/listen/refresh"));
            }

            @Override
            public void onMessage(String url, String log) {
                LogKeeper.log(LogType.NET_MONITOR, log);
                KeyManLogUploader c = KeyManLogUploader.getInstance(1);
                if (isPlayProcess) {
                    KeyManLogUploader.setUploadEnabled(true);
                }
                if (c != null) {
                    c.logNetMessage(url, log);
                }
                if (SchemeConfig.debugMode) {
                    Logger.i("NET_MONITOR", log);
                }
            }
        };

        RequestProviderRegistry.register(CommonRequestM.getPlayerRequestProvider());

        if (isMainProcess) {
            PlayerManager.getInstance(realApplication).setPreloadEnabled(true);

            // Gives 1 unless both debugMode and CommonConstants.debugEnabled are true, in which
            // case it gives 4. For example, a release build gets 1, and a debug build with
            // debugEnabled gets 4. The stored key_request_environment then overrides either value.
            int environment = !SchemeConfig.debugMode || !CommonConstants.debugEnabled ? 1 : 4;
            environment = TingDataHelper.getInstance(realApplication)
                    .getIntWithDefault("key_request_environment", environment);
            // The chained assignment gives the upload URL builder and the config defaults the same
            // environment.
            UploadUrlBuilder.environment = ConfigDefaults.configVersion = environment;

            try {
                // Requests the "main" and "live" bundles with callbacks that do nothing. Any
                // Throwable from either request is swallowed so startup continues.
                BundleRouter.getActionByCallback("main", new BundleRouter.InstallCallback() {
                    @Override
                    public void onInstallSuccess(BundleModel bundleModel) {
                    }

                    @Override
                    public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                    }
                });
                BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
                    @Override
                    public void onInstallSuccess(BundleModel bundleModel) {
                    }

                    @Override
                    public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                    }
                });
            } catch (Throwable e) {
            }
            // The X5 WebView default is initialized only after consent; OAID is requested below
            // regardless.
            if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(realApplication)) {
                X5WebViewInitializer.initX5Default(realApplication);
            }

            removeKey();

            OaidHelper.requestOaid(realApplication, true);
        } else {
            if (isPlayProcess) {
                // The player process reads a stored flag and passes it to
                // RemoteExceptionHack.install before attaching the listen-time player and caching
                // the APK channel.
                boolean closeStackCollect = MmkvUtil.getDefaultStore().
                        getBoolean("item_stop_servic_bugly_report", false);
                RemoteExceptionHack.install(closeStackCollect);

                Logger.i("MainApplication", "player process onCreate invoked");

                ListenTimePlayer.getInstance().attachPlayer(realApplication);

                AppConfig2.channelInApk = BaseDeviceUtil.getChannelInApk(realApplication);
            }
        }
    }

    /**
     * 初始化xlog和埋点相关
     */
    private void onCreateInitXlogAndDau(boolean isMainProcess) {
        // Only the main and player processes check this. The interval is the player launch time
        // minus the main launch time, both stored by attachBaseContext. Example: main at 20,000
        // and player at 12,000 gives -8,000, which is inside (-15000, 0), so a duration tag is
        // built. A player launch after the main one gives a positive value and nothing is built.
        boolean isPlayerProcess = AppForegroundUtil.isPlayerProcess(realApplication);
        if (isMainProcess || isPlayerProcess) {
            long playerProcessStartTime = TingDataStore.getInstance(realApplication).getLong(
                    "key_last_app_player_launch_time_for_trace");
            long mainProcessStartTime = TingDataStore.getInstance(realApplication).getLong(
                    "key_last_app_main_launch_time_for_trace");
            long playerMainStartInterval = playerProcessStartTime - mainProcessStartTime;
            if (playerMainStartInterval < 0 && playerMainStartInterval > -15000) {
                JSONObject pbTag = new JSONObject();
                try {
                    pbTag.put("duration", playerMainStartInterval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 需要及时删除无用的key
     */
    private void removeKey() {
        // Each main-process start clears these five MMKV keys.
        MmkvUtil.getDefaultStore().remove("key_last_search_word_when_open_app");
        MmkvUtil.getDefaultStore().remove("key_recent_search_bar_word_exposure_record");
        MmkvUtil.getDefaultStore().remove("key_recent_recommend_search_word_exposure_record");
        MmkvUtil.getDefaultStore().remove("key_is_using_voice_wake_function");
        MmkvUtil.getDefaultStore().remove("key_is_using_tws_peripherals");
    }


    /**
     * 设置网络监控配置
     */
    private void setNetMonitorConfig() {
        // Called only after privacy consent, from onCreateInWorkThread.
        boolean isMainProcess = AppForegroundUtil.isMainProcess(realApplication);
        boolean isPlayerProcess = AppForegroundUtil.isPlayerProcess(realApplication);
        LogKeeper.log(LogType.NET_MONITOR, "Okhttp NetMonitor open=" + true);
        if (SchemeConfig.debugMode) {
            Logger.i("NET_MONITOR", "Okhttp NetMonitor open=" + true);
        }

        // True only in debug mode when the system property debug.xmly.urlconnectionHook is "1";
        // the lookup default is "-1".
        final boolean urlConnectionHookopen = SchemeConfig.debugMode
                && "1".equals(CommonUtils.getSystemProperty("debug.xmly.urlconnectionHook", "-1"));
        if (urlConnectionHookopen) {
            urlConnectionHook(urlConnectionHookopen);
        }
        // The main and player processes copy three config switches into MMKV on every successful
        // update. Other processes only read the stored URL-connection switch, so they see whatever
        // value the main or player process last saved.
        if (isMainProcess || isPlayerProcess) {
            ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
                @Override
                public void onRequestError() {

                }

                @Override
                public void onUpdateSuccess() {
                    boolean hook = ConfigCenterImpl.getInstance().getBoolOrDefault(
                            "android", "key_hook_socket_for_connect", false);
                    MmkvUtil.getDefaultStore()
                            .putBoolean("key_hook_socket_for_connect", hook);

                    boolean hookUrlConnection = ConfigCenterImpl.getInstance().getBoolOrDefault(
                            "android", "key_hook_http_url_connection", false);
                    MmkvUtil.getDefaultStore()
                            .putBoolean("key_hook_http_url_connection", hookUrlConnection);
                    if (hookUrlConnection || urlConnectionHookopen) {
                        urlConnectionHook(true);
                    } else {
                        if (SchemeConfig.debugMode) {
                            Logger.i("NET_MONITOR", "urlConnectionHook open1=" + false);
                        }
                        LogKeeper.log(LogType.NET_MONITOR, "urlConnectionHook open1=" + false);
                    }
                    boolean netHook = ConfigCenterImpl.getInstance().getBoolOrDefault(
                            "android", "key_apm_net_capture_log", false);
                    MmkvUtil.getDefaultStore().putBoolean("key_apm_net_capture_log", netHook);
                }
            });
        } else {
            if (MmkvUtil.getDefaultStore().getBoolean("key_hook_http_url_connection", false) ||
                    urlConnectionHookopen
            ) {
                urlConnectionHook(true);
            } else {
                if (SchemeConfig.debugMode) {
                    Logger.i("NET_MONITOR", "urlConnectionHook open2=" + false);
                }
                LogKeeper.log(LogType.NET_MONITOR, "urlConnectionHook open2=" + false);
            }
        }
    }

    /**
     * 测试数据统计gap数据
     */
    private void statNewInstallForTestTraceGap() {
        // Without a valid setting, no trace is sent. Otherwise the two startUp traces go out back
        // to back.
        if (!CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext())) {
            return;
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(39969)
                .setServiceId("startUp")
                .createTrace();
        new ZalviDorManager.TraceBuilder()
                .setMetaId(39968)
                .setServiceId("startUp")
                .createTrace();
    }

    private void switchToExoPlayerIfNeeded() {
        // Only when ExoPlayer is not already chosen and the stored play quality is 3 does it write
        // use_exo_player true, so isUseExo returns true from then on. The quality defaults to 1,
        // which leaves things unchanged.
        if (!isUseExo()) {
            int trackPlayQuality = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                    .getIntOrDefault("track_play_quality_level", 1);
            if (trackPlayQuality == 3) {
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("use_exo_player", true);
            }
        }
    }

    private void urlConnectionHook(boolean hook) {
        // Logs the hook state and the two debug system properties. openStackCollect becomes the
        // text "true" when debug.xmly.urlconnectionStackOpen is "1", and "false" otherwise.
        if (SchemeConfig.debugMode) {
            Logger.i("NET_MONITOR", "urlConnectionHook open=" + hook);
        }
        LogKeeper.log(LogType.NET_MONITOR, "urlConnectionHook open=" + hook);

        String openStackCollect = "1".equals(CommonUtils.getSystemProperty(
                "debug.xmly.urlconnectionStackOpen", "-1")) + "";

        String filterKey = CommonUtils.getSystemProperty(
                "debug.xmly.urlconnectionFilterKey", "");

        Logger.i("NET_MONITOR", "openUrlConnectionStackTrace=" + openStackCollect + ",filterKey=" + filterKey);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Set before super.attachBaseContext, so code reached from the base class can already find
        // this instance.
        singleton = this;
        BaseApplication.sInstance = this;
        Log.i(TAG, "attachBaseContext");
        // Taken first so the launch times and elapsed-time logs include everything that follows.
        sApplication_start_time = System.currentTimeMillis();

        //生命周期的回调
        super.attachBaseContext(base);
        // A realApplication passed earlier through setRealApplication is kept; otherwise this
        // object becomes the real application.
        if (realApplication == null) {
            realApplication = this;
        }

        BaseApplication.mAppInstance = realApplication;

        // Debug only, main process: ServiceHolder is released, then enabled when the new-device
        // flag or privacy consent is set. The manual switch forces it on even without consent. The
        // Bluetooth hook is also installed only in debug mode.
        if (SchemeConfig.debugMode) {
            if (AppForegroundUtil.isMainProcess(realApplication)) {
                ServiceHolder.getInstance(realApplication).release();
                boolean agreeDefault = TingDataHelper.getInstance(CommonUtils.getAppContext()).getBoolean("key_is_new_device_set");
                boolean agree = (agreeDefault || PrivacyPolicyChecker.isPrivacyPolicyAgreed(realApplication));

                ServiceHolder.getInstance(realApplication).setEnabled(agree);

                boolean testDebugAgree = TingDataStore.getInstance(
                        BaseApplication.getMyApplicationContext()).getBoolean("key_manual_switch_disagree_policy");
                if (testDebugAgree) {
                    ServiceHolder.getInstance(realApplication).setEnabled(true);
                }
            }
            BluetoothHookInstaller.installHook();
        }


        boolean isMainProcess = AppForegroundUtil.isMainProcess(realApplication);
        boolean isPlayerProcess = AppForegroundUtil.isPlayerProcess(realApplication);

        // 记录主进程和播放主进程的完整启动时间
        if (isMainProcess) {
            TingDataStore.getInstance(realApplication).putLong("key_last_app_main_launch_time_for_trace", sApplication_start_time);
        } else if (isPlayerProcess) {
            TingDataStore.getInstance(realApplication).putLong("key_last_app_player_launch_time_for_trace", sApplication_start_time);
        }
        // The push process records its start time only when the named process is not running. The
        // main process's onCreate task treats a main start within 10 s of this time as a launch
        // caused by push.
        if (AppForegroundUtil.isPushProcess(realApplication)) {
            boolean isMainProcessRunning = AppForegroundUtil.isProcessRunning(realApplication, "com.obratec.live");
            if (!isMainProcessRunning) {
                TingDataStore.getInstance(realApplication).putLong("key_app_launch_time_for_push_process",
                        sApplication_start_time);
            }
            if (SchemeConfig.debugMode) {
                Log.d("zimotag", "MainApplication onCreate push process start time " + sApplication_start_time
                        + ", isMainProcessRunning: " + isMainProcessRunning);
            }
        }

        PackageManagerHooker.installHook(base);
        StartServiceTimeoutMonitor.startMonitor(realApplication);
        // Preset to 1 before the channel provider is installed.
        com.obratec.ting.android.xmutil.BaseDeviceUtil.sTotalGetAndroidIdTimes = 1;   // 预读 android Id 次数
        com.obratec.ting.android.xmutil.BaseDeviceUtil.setChannelProvider(new ChannelInApkProvider(realApplication));

        CrashHandlerProxy.getInstance().init(realApplication);
        EarlyInitializer.init(realApplication);

        // From API 28, WebView requires a separate data directory for each process that uses it,
        // and the suffix must be set before the process first uses WebView. The one device model
        // checked on API 27 gets the same call through reflection, because the method is not in
        // that SDK level.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WebView.setDataDirectorySuffix(AppForegroundUtil.getDataSuffix(realApplication));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (Build.VERSION.SDK_INT == 27 && RomDetector.isOppo()) {

            if ("PBAM00".equals(Build.MODEL)) {
                try {
                    Log.d("cf_test", "WebView setDataDirectorySuffix____before——————" + Build.MODEL);
                    Object[] objects = new Object[]{AppForegroundUtil.getDataSuffix(realApplication)};
                    Class cls = Class.forName("android.webkit.WebView");
                    Method method = cls.getMethod("setDataDirectorySuffix", String.class);
                    method.invoke(null, objects);
                    Log.d("cf_test", "WebView setDataDirectorySuffix____after");

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Static application references for the networking classes, set before any of the
        // concurrent tasks below start.
        NetworkConfig.application = realApplication;
        DnsAspect.context = realApplication;
        AppHolder.application = realApplication;

        // IPv4-only and IP-block switches are read from local storage and both default to off.
        boolean v4Net = TingDataStore.getInstance(
                CommonUtils.getAppContext()).getBooleanWithDefault("key_use_ipv4_only", false);
        Log.d(TAG, "v4=" + v4Net);
        DnsAspect.setIpv6BlockEnabled(v4Net);

        boolean blockIplist = TingDataStore.getInstance(
                CommonUtils.getAppContext()).getBooleanWithDefault("key_block_ip_list", false);
        Log.d(TAG, "blockIp=" + blockIplist);
        DnsAspect.setIpBlockEnabled(blockIplist);

        // Play URLs are decrypted through PlayUrlDecryptor with the requested quality.
        ProviderHolder.provider = new ProviderHolder.Provider() {
            @Override
            public String getString(String originalUrl, int quality) {
                return PlayUrlDecryptor.decryptPlayUrl(originalUrl, quality);
            }
        };

        EventInitializer.init(this.realApplication);

        Runnable mainProcessLoggerTask = new Runnable() {
            @Override
            public void run() {
                initLoggerAndPreferences();
            }
        };

        // attachBaseContext 部分中，并发运行
        MultiAsyncTaskUtil.runTasksConcurrently(
                "MainApplication_attachBaseContext2",
                new Runnable() {
                    @Override
                    public void run() {
                        loadBasePhoneInfo(realApplication);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        loadAndPhoneGradeEncryptLib(realApplication);
                    }
                },
                mainProcessLoggerTask
        );

        Runnable hookTelAndInitLogTask = new Runnable() {
            @Override
            public void run() {
                hookTelAndInitRemoteLog(base, realApplication);
            }
        };
        Runnable loadAttachTask = new Runnable() {
            @Override
            public void run() {
                loadAttachBaseContextTask(base);
            }
        };
        Runnable loadEncryptTask = new Runnable() {
            @Override
            public void run() {
                // Both Java-side identifier switches default to true. User info is set up after
                // them within this same task.
                EncryptUtil.getInstance(realApplication).setUseJavaDeviceToken(
                        TingDataStore.getInstance(realApplication)
                                .getBooleanWithDefault("item_use_java_device_token", true)
                );
                EncryptUtil.getInstance(realApplication).setUseJavaAndroidId(
                        TingDataStore.getInstance(realApplication)
                                .getBooleanWithDefault("item_use_java_android_id", true)
                );
                EncryptProxy.loadLowerCaseTypes();


                initUserInfo();
            }
        };
        // Called directly in attachBaseContext, which Android runs before it installs content
        // providers and calls onCreate. Clearing the list here means the framework installs none,
        // and initProviders installs them later.
        initBundleFramework();
        // Second batch: the AppConfig2 setup, the encrypt settings with user info, and the bundle
        // and application-manager attach run as one named group.
        MultiAsyncTaskUtil.runTasksConcurrently("MainApplication_attachBaseContext1", hookTelAndInitLogTask, loadEncryptTask, loadAttachTask);

        if (SchemeConfig.debugMode) {
            if (AppForegroundUtil.isMainProcess(realApplication)) {
                Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - sApplication_start_time) + " , type = MainApplication attachBaseContext end");
            }
        }

        // Runs after both batches, so a quality-3 setting switches the player choice before the
        // player is created.
        switchToExoPlayerIfNeeded();

        Log.i(TAG, "attachBaseContext initRFix start");
        Log.i(TAG, "attachBaseContext initRFix end");
    }

    @Override
    protected void exitApp() {
        // applicationManager is closed before hostApplication; both are called directly.
        applicationManager.closeApp();
        hostApplication.exitApp();
    }

    @Override
    public void initApp() {
        // Same order for initialization: applicationManager first, then hostApplication.
        applicationManager.doInitApp();
        hostApplication.initApp();
    }

    @SuppressLint("StaticFieldLeak")
    public void initBundleFramework() {
        // Runs only when SchemeConfig.defaultEnabled is set. It keeps the provider list and nulls
        // the field in the record only when the list is non-empty. Any reflection failure is
        // rethrown as a RuntimeException, unwrapping InvocationTargetException to its target, so
        // startup stops.
        if (SchemeConfig.defaultEnabled) {
            try {
                Object mainThreadObj = ActivityThreadReflector.currentActivityThread();
                Object boundApplicationObj = BoundApplicationReflector.boundApplication.get(mainThreadObj);
                mBoundApplication_provider = BoundApplicationReflector.providers.get(boundApplicationObj);
                if (mBoundApplication_provider != null && mBoundApplication_provider.size() > 0) {
                    BoundApplicationReflector.providers.set(boundApplicationObj, null);
                }
            } catch (Exception e) {
                if (e instanceof InvocationTargetException) {
                    Throwable targetException = ((InvocationTargetException) e).getTargetException();
                    throw new RuntimeException(targetException);
                }
                throw new RuntimeException(e);
            }
        }
    }

    public void installFinish(Context context) {
        // Does nothing when the package info or versionName is missing. Otherwise it saves the
        // current digest, possibly null, under KEY_DEX2_SHA1 asynchronously through apply.
        PackageInfo packageInfo = PackageInfoUtil.getInstalledPackageInfo(context, 0);
        if (packageInfo == null) {
            return;
        }
        String versionName = packageInfo.versionName;
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        context
                .getSharedPreferences(versionName, MODE_MULTI_PROCESS)
                .edit()
                .putString(KEY_DEX2_SHA1, get2thDexSHA1(context))
                .apply();
    }

    @Override
    public void onAppGoToBackground(Activity activity) {
        // Clears the clipboard helper cache each time the app goes to the background; foreground
        // does nothing.
        ClipboardHelper.clearCache();
    }

    @Override
    public void onAppGoToForeground(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {

        // Process roles are read from realApplication before super.onCreate and reused by every
        // task below.
        boolean isMainProcess = AppForegroundUtil.isMainProcess(realApplication);
        boolean isPlayerProcess = AppForegroundUtil.isPlayerProcess(realApplication);
        boolean isPushProcess = AppForegroundUtil.isPushProcess(realApplication);

        super.onCreate();
        AppThreadManager.init(realApplication);
        addAppStatusListener(this);

        boolean hasAgreePrivacy = PrivacyPolicyChecker.isPrivacyPolicyAgreed(realApplication);
        if (isMainProcess) {
            // Shifts the launch times: the previous current time becomes the last time, then the
            // current time is replaced. Example: a stored current value of 5000 becomes
            // key_last_app_launch_time, and now is stored as current. On first launch the last
            // time is 0.
            long lastCreateTime = TingDataStore.getInstance(realApplication)
                    .getLongWithDefault("key_current_app_launch_time", 0);
            TingDataStore.getInstance(realApplication).putLong(
                    "key_last_app_launch_time", lastCreateTime);

            TingDataStore.getInstance(realApplication)
                    .putLong("key_current_app_launch_time", System.currentTimeMillis());

        }
        if (isPushProcess) {
            PushConfig config = new PushConfig();
            // The push timeout is 0 when the no-DAU flag written by checkUploadColdStartUpTrace is
            // true; otherwise it is the stored guard sleep time, which defaults to 0.
            int getuiGuardSleepTimeMills = TingDataStore.getInstance(CommonUtils.getAppContext())
                    .getIntWithDefault("item_getui_guard_sleep_timemills", 0);
            boolean getuiGuardNoDau = TingDataStore.getInstance(CommonUtils.getAppContext())
                    .getBooleanWithDefault("key_getui_guard_no_dau_qm", false);
            int sleepTimeMills = getuiGuardNoDau ? 0 : getuiGuardSleepTimeMills;
            config.timeoutMillis = sleepTimeMills;
            XmPushManager.getInstance().setConfig(realApplication, config);

            boolean isPipeOpen = PushNotifyManager.isPipeOpen(realApplication);
            boolean isOpenPlayeProcess = TingDataStore.getInstance(CommonUtils.getAppContext())
                    .getBooleanWithDefault("item_push_guard_open_player_process", true);

            // With the pipe open, every process-work query is answered Boolean.TRUE straight away.
            if (isPipeOpen) {
                XmPushManager.getInstance().setProcessWorkListener(onResultListener -> onResultListener.onResult(Boolean.TRUE));
            }

            // Each guard event runs at top priority and requests OAID unless the MMKV switch
            // closes it. Consent is the value captured when onCreate ran.
            XmPushManager.getInstance().setGuardListener(onPush -> {
                MultiAsyncTaskUtil.runWithMaxPriority(() -> {
                    Logger.d("PushService", "onGuardSuccess---");
                    boolean closePush = MmkvUtil.getDefaultStore().
                            getBoolean("key_close_push_guard_player", false);
                    if (!closePush) {
                        if (hasAgreePrivacy) OaidHelper.requestOaid(realApplication, true);
                    }
                });
            });
        }
        if (isMainProcess) {
            Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - sApplication_start_time) + " , type = MainApplication onCreate start");
        }
        // Installed after the push setup and before the service routes are registered.
        XimaCrashHandler.getInstance().init(realApplication);

        // The router context is set before the two service bindings are registered.
        ServiceRouter.getInstance().setContext(realApplication);
        ServiceRouter.getInstance().registerService(IXdcsPost.class, XdcsPostManager.class);
        ServiceRouter.getInstance().registerService(IThirdPayManager.class, ThirdPayManager.class);


        Runnable globalProvidersTask = new Runnable() {
            @Override
            public void run() {
                initProviders();
            }
        };
        // Main process only. The first-launch flag defaults to true and is not written in this
        // method. For example, a push start of 100,000 and a main start of 105,000 differ by
        // 5,000, which is at most 10,000, so the start counts as push-caused; a stored 0 differs
        // by far more and counts as false.
        Runnable mainProcessCreateTask = new Runnable() {
            @Override
            public void run() {
                if (isMainProcess) {
                    boolean isFirstLaunchMainThread = TingDataStore.getInstance(realApplication)
                            .getBooleanWithDefault("upload_cold_startup_trace", true);
                    boolean isStartByPushProcess = false;
                    if (isFirstLaunchMainThread) {
                        if (isMainProcess) {
                            long pushProcessStartTime = TingDataStore.getInstance(realApplication)
                                    .getLongWithDefault("key_app_launch_time_for_push_process", 0L);
                            isStartByPushProcess = Math.abs(sApplication_start_time - pushProcessStartTime) > 10000 ? false : true;
                            Logger.d("zimotag", "MainApplication onCreate: main process startedByPushProcess: "
                                    + isStartByPushProcess + ", sApplication_start_time: " + sApplication_start_time
                                    + ", pushProcessStartTime: " + pushProcessStartTime);
                        }

                        // The server check and timeout run only for push-caused starts on a device
                        // without a valid setting.
                        if (isStartByPushProcess && !CommonUtils.hasValidSetting(realApplication)) {
                            checkUploadColdStartUpTrace();
                        }

                        if (!isStartByPushProcess) {
                            Log.d("xmly", "cold start 1");
                        }
                        ApplicationManager.initTrace(realApplication, isStartByPushProcess);
                    } else {
                        Log.d("xmly", "cold start 2");
                        ApplicationManager.initTrace(realApplication, false);
                    }

                    statNewInstallForTestTraceGap();

                    //上报device_token 更新
                    DeviceTokenHistory.reportDeviceTokenChange(realApplication);
                }
            }
        };


        // Debug builds run the task synchronously on this thread; release builds post it to a work
        // thread.
        if (SchemeConfig.debugMode) {
            mainProcessCreateTask.run();
        } else {
            XmAppHelper.runOnWorkThread(mainProcessCreateTask);
        }

        // Third-party SDK init and provider installation run as one group. The work-thread and
        // main-thread setups follow as another group before event tracking starts.
        MultiAsyncTaskUtil.runTasksConcurrently("MainApplication_onCreate1", new Runnable() {
            @Override
            public void run() {
                initXlogDauAndThirdSdk(isMainProcess);
            }
        }, globalProvidersTask);

        MultiAsyncTaskUtil.runTasksConcurrently("MainApplication_onCreate",
                new Runnable() {
                    @Override
                    public void run() {
                        onCreateInWorkThread(isMainProcess);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        onCreateInMainThread(isMainProcess);
                    }
                }
        );

        //埋点开启
        EventInitializer.start();

        if (isMainProcess) {
            Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - sApplication_start_time) + " , type = MainApplication onCreate finish");
        }
        //记录application初始化结束时间点
        StartServiceTimeoutMonitor.writeStageRecord("application_oncreate_finish", realApplication);

        // Runs after the application_oncreate_finish stage record has been written.
        PostCreateInitializer.init();

        if (isMainProcess) {
            JumpAttributionManager.onApplicationCreate();
        }
        // Any long-launch text in UserInfoManager is sent as a trace and to XDCS, then cleared so
        // it is reported only once.
        if (!TextUtils.isEmpty(UserInfoManager.longLaunchLog)) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(56037)
                    .setServiceId("others")
                    .put("description", UserInfoManager.longLaunchLog)
                    .createTrace();
            XDCSCollectUtil.statErrorToXDCS("UserInfoLongLauch", UserInfoManager.longLaunchLog);
            UserInfoManager.longLaunchLog = null;
        }

        // Audio-focus requests record an elapsedRealtime timestamp: the main process stores it in
        // PlayerManager, and the player process stores it in XmPlayerService only while that
        // service exists.
        if (isMainProcess || isPlayerProcess) {
            AudioManagerHook.installHook(realApplication);
            AudioManagerHook.setFocusCallback(new AudioManagerHook.AudioFocusCallback() {
                @Override
                public void onAudioFocusRequested() {
                    if (AppForegroundUtil.isMainProcess(BaseApplication.getMyApplicationContext())) {
                        PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).setLastFocusTime(SystemClock.elapsedRealtime());
                    } else if (AppForegroundUtil.isPlayerProcess(BaseApplication.getMyApplicationContext())) {
                        XmPlayerService xmPlayerService = XmPlayerService.getPlayerService();
                        if (xmPlayerService != null) {
                            xmPlayerService.setLastFocusTime(SystemClock.elapsedRealtime(), true);
                        }
                    }
                }

                @Override
                public void onAudioFocusAbandoned() {

                }
            });
        }
        if(isPlayerProcess) {
            // 收集播放异常
            PlayExceptionCollector.registerUploadProps();
        }

        // The vivid-support check runs only on tablets, in the main or player process.
        if ((isMainProcess || isPlayerProcess) && DensityUtils.isTablet()) {
            VividSupportUtil.isSupportVivid();
        }
        // Main process only: the two ad SDKs start, the final start-time log is written, and the
        // activity state tracker is registered.
        if (isMainProcess) {
            GdtActionManager.initGdt();
            OceanEngineManager.initOceanEngine();
            Logger.logToSd(
                    "MainApplication_app_start_time = "
                            + (System.currentTimeMillis() - sApplication_start_time)
                            + " , type = MainApplication onCreate real finish");

            ActivityStateHelper.registerTracker(realApplication);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Sets the singleton and sInstance and stores the given Application. If it runs before
     * attachBaseContext, that later call keeps this value instead of substituting this object.
     */
    public void setRealApplication(Application realApplication) {
        singleton = this;
        BaseApplication.sInstance = this;
        this.realApplication = realApplication;
        Log.i(TAG, "setRealApplication application " + this.realApplication);
    }

    /**
     * Supplies the APK channel to BaseDeviceUtil and caches it in URL-encoded UTF-8 form, e.g. "a
     * b" becomes "a+b". A null or empty cache, including after a failed read, triggers a fresh
     * read on the next call.
     */
    static class ChannelInApkProvider implements IChannelProvider {
        private Context context;
        private String cachedChannel;

        public ChannelInApkProvider(Context context) {
            this.context = context;
        }

        @Override
        public String getChannelInApk() {
            if (TextUtils.isEmpty(cachedChannel)) {
                cachedChannel = null;
                try {
                    cachedChannel = BalanceListener.getChannelInApk(context);
                    if (cachedChannel != null) {
                        cachedChannel = URLEncoder.encode(cachedChannel, "UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return cachedChannel;
        }
    }
}
