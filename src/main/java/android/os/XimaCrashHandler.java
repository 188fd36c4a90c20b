/*
 * Keeps the app running after selected crashes and reports the rest. init() posts a runnable to
 * the main looper that runs a nested Looper.loop() inside try/catch. An exception escaping a
 * main-thread message lands there and is checked by filterUiException; if it is swallowed, the
 * runnable reposts itself to resume looping. initNotUiCrashHandler() installs the singleton as the
 * default uncaught handler, so other uncaught exceptions pass through filterException and, when
 * not swallowed, are reported, counted for patch rollback by onFastCrashProtect and handed to the
 * previous handler. Both filters share lazily built bundle class-name tables and a config-center
 * filter string.
 */
package android.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Keep;

import logging.ErrorLogger;

import com.obratec.ting.android.framework.ApplicationLike;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.BundleClassNotFoundException;
import com.obratec.ting.android.framework.CrashHandlerProxy;
import com.obratec.ting.android.framework.SafeStartManager;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.CrashLogUploader;
import com.obratec.ting.android.host.manager.bundleframework.BundleManager.BundleInfoManager;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BitmapLoader;
import app.util3.TingDataStore;
import app.util3.AppForegroundUtil;

import app.stats2.DensityUtils;
import app.stats2.DeviceInfo;
import app.stats2.FileUtil2;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.crash.CrashResultHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
@Keep
public class XimaCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Fully qualified name matched as a substring of a UI stack trace; a RuntimeException whose
     * trace contains it is swallowed only while the app is in the foreground.
     */
    private static final String PLUGIN_CLASS_NOT_FOUND_E = "com.obratec.ting.android.framework.BundleClassNotFoundException";
    /**
     * Set true by the looper runnable right before its nested Looper.loop() starts, and never
     * reset in this class; volatile so threads calling isRun() see the write made on the main
     * thread.
     */
    public volatile static boolean sIsRun;
    private static final String TAG = "CrashHandler";
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Shared formatter for the timestamp suffix of log file names; the pattern yields an
     * underscore-led year, month, day, hour, minute and second, so file names change once per
     * second.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss");
    /**
     * Reflected ActivityClientRecord.activity field, resolved on the first getTopActivity call
     * together with mActivitiesField and mStoppedField, and reused afterwards.
     */
    private static Field mActivityField;
    /**
     * Reflected ActivityThread.mActivities field; getTopActivity treats its being null as the sign
     * that all three reflected fields still need resolving.
     */
    private static Field mActivitiesField;
    /**
     * Context given to init(); uncaughtException, filterUiException and getMetaData dereference
     * it, so init must run before any of them.
     */
    private Context mContext;
    //UI线程的Handler，用于再次捕获UI上发生的异常（Looper loop中捕获的异常）
    private Handler mUiHandler;

    /**
     * Static cache of this package's ApplicationInfo, filled on the first getMetaData call and
     * shared by all later lookups.
     */
    private static ApplicationInfo mApplicationInfo;

    /**
     * Config-center keys for the filter substring: the first is read when the version name ends in
     * ".3", the second otherwise.
     */
    private static final String FILTER_STRING = "filterString";
    private static final String FILTER_STRING_NEW = "filterStringNew";

    /**
     * Number of quick crashes under one loaded patch version at which onFastCrashProtect wipes the
     * patch state; with 3, the third counted crash triggers the wipe.
     */
    public static final int MAX_CRASH_COUNT = 3;
    /**
     * Window of 10,000 ms after application start; only crashes inside it are counted toward
     * MAX_CRASH_COUNT.
     */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    /**
     * Return codes read from the patch result intent; LOAD_ERROR is also the default when the
     * extra is missing, so an intent without the extra counts as a failed load.
     */
    private static final int LOAD_OK = 0;
    private static final int LOAD_ERROR = -1;
    /**
     * Intent extra keys on the patch load result: the loaded patch version string and the numeric
     * return code.
     */
    private static final String INTENT_LOAD_PATCH_VERSION = "intent_load_patch_version";
    private static final String INTENT_RETURN_CODE = "intent_return_code";
    //patch 错误信息，当INTENT_RETURN_CODE != 0,需要读取
    private static final String INTENT_ERROR_INFO = "intent_return_exception";

    /**
     * Nested-loop runnable built in init; after each swallowed exception it reposts this same
     * instance.
     */
    private Runnable mLooperRunnable;


    /**
     * Returns the one instance, created when SingletonHolder is first loaded.
     */
    public static XimaCrashHandler getInstance() {
        return XimaCrashHandler.SingletonHolder.instance;
    }


    /**
     * Stores the context, builds the nested-loop runnable and posts it ahead of every pending
     * main-thread message; nothing is caught until the main looper dispatches that message.
     */
    public void init(Context ctx) {
        mContext = ctx;
        mUiHandler = new Handler(Looper.getMainLooper());
        mLooperRunnable = new Runnable() {
            @Override
            public void run() {
                // Looper.loop() is entered from inside a message, so every later main-thread
                // message is dispatched by this call, and an exception escaping a handler unwinds
                // to the catch below instead of out of the outer loop.
                try {
                    sIsRun = true;
                    Looper.loop();
                } catch (Throwable e) {
                    // Full trace text, used both for the report and for the substring rules in
                    // filterUiException and checkIsBundleActivity.
                    String s = Log.getStackTraceString(e);
                    // Every exception escaping the nested loop is reported here before the
                    // decision to swallow or rethrow.
                    XDCSCollectUtil.statErrorToXDCS("crash_handle", "crashHandle: " + e.getMessage() + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + s);
                    // Debug builds rethrow without filtering, so the crash stays visible.
                    if (SchemeConfig.debugMode) {
                        throw e;
                    }

                    if (filterUiException(e, s)) {
                        // Bundle name whose declared activity class name appears in the trace, or
                        // null when none matches.
                        String bundleActivity = XimaCrashHandler.checkIsBundleActivity(s);
                        // A reflective bundle install is tried only for a RuntimeException whose
                        // trace mentions ClassNotFoundException for a known bundle activity, while
                        // the app is in the foreground; isEmpty also rejects an empty bundle name.
                        if (e instanceof RuntimeException && s.contains("java.lang.ClassNotFoundException") && bundleActivity != null && !TextUtils.isEmpty(bundleActivity) && AppForegroundUtil.isAppForeground(mContext)) {
                            XimaCrashHandler.this.tryToInstallBundle(bundleActivity);
                        }

                        ErrorLogger.logError(TAG, TAG, e);
                        // The exception unwound the earlier loop() call, so the runnable is
                        // reposted at the front of the queue to restart the nested loop before any
                        // other pending message.
                        mUiHandler.postAtFrontOfQueue(mLooperRunnable);
                    } else {
                        // Not swallowed: the rethrow leaves this message, the outer looper's
                        // dispatch fails, and the exception reaches the uncaught handler.
                        throw e;
                    }
                }
            }
        };
        // Starts the first nested loop.
        mUiHandler.postAtFrontOfQueue(mLooperRunnable);
    }

    /**
     * Remembers the previous default handler so unfiltered crashes can still be delegated to it,
     * then installs this instance; CrashHandlerProxy is switched off only after this one is in
     * place.
     */
    public void initNotUiCrashHandler() {
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        CrashHandlerProxy.getInstance().setDisabled(true);
    }

    public boolean isRun() {
        // Reads the static flag through the instance; true once the nested main loop has started.
        return this.sIsRun;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Entered for every exception no one caught, including ones rethrown from the nested main
        // loop; the trace string is built once and passed to the filter.
        String stackTrace = Log.getStackTraceString(ex);
        // A swallowed exception is only logged; returning here lets the failing thread end without
        // the process being handed to the default handler.
        if (filterException(ex, thread, stackTrace)) {
            ErrorLogger.logError(TAG, TAG, ex);
            return;
        }
        // Order of reporting: upload, crash-result callback, patch rollback accounting, then crash
        // counting, all finished before control passes to the default handler or exit.
        CrashLogUploader.uploadCrashLog(ex, TAG);
        CrashResultHandler.getInstance().onCrash(0, ex.toString(), ex.getMessage(), stackTrace, "crashhandler");
        XimaCrashHandler.onFastCrashProtect();
        SafeStartManager.getInstance().recordCrashTimes(mContext);

        // Local log files are written only in debug builds, and only when a thread is known,
        // because writeLog reads its id.
        if (thread != null && SchemeConfig.debugMode) {
            writeLog(mContext, thread, ex);
        }

        // With no previous handler the process exits with status 0.
        if (mDefaultHandler != null) {
            //调用系统默认处理器处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            System.exit(0);
        }
    }


    /**
     * Returns the field made accessible, or null after logging when the class itself declares no
     * such field; superclasses are not searched.
     */
    public static Field getDeclaredField(Class<?> cls, String fieldName) {
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField;
        } catch (NoSuchFieldException e) {
            String message = "getDeclaredField: " + fieldName;
            Log.e(TAG, message, e);
        }
        return null;
    }


    private static boolean mIgnore = false;

    /**
     * Finds a visible activity by reading ActivityThread's private activity records through
     * reflection. It returns the first record, in the map's iteration order, whose activity is not
     * finishing, not destroyed and not stopped, or null when none qualifies.
     */
    public static Activity getTopActivity() {
        // After any reflective failure this flag stays set for the rest of the process, so every
        // later call returns null at once.
        if (mIgnore) {
            return null;
        }
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // Fields are resolved only once; getDeclaredField returns null for a missing field,
            // and using that null later trips the catch below.
            if (mActivitiesField == null) {
                mActivitiesField = getDeclaredField(activityThreadClass, "mActivities");
                //记录，防止再次反射
                Class activityClientRecordClass = Class.forName("android.app.ActivityThread$ActivityClientRecord");
                mActivityField = getDeclaredField(activityClientRecordClass, "activity");
                mStoppedField = getDeclaredField(activityClientRecordClass, "stopped");
            }

            // currentActivityThread is static, so it is invoked with a null receiver.
            Method currentActivityInfoMethod = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityInfo = currentActivityInfoMethod.invoke(null);
            Map map = (Map) mActivitiesField.get(currentActivityInfo);
            for (Object activityClientRecord : map.values()) {
                Activity activity = (Activity) mActivityField.get(activityClientRecord);
                // The record's stopped flag is unboxed from the reflected field; all three
                // conditions must hold for the activity to be returned.
                if (!activity.isFinishing() && !activity.isDestroyed() && !((boolean) mStoppedField.get(activityClientRecord))) {
                    return activity;
                }
            }
        } catch (Exception e) {
            //防止出现异常就不在走了
            mIgnore = true;
        }
        return null;
    }


    /**
     * True when any bundle service class name occurs as a substring of the trace. The tables are
     * built on first use; if initBundle left both null, the next call tries to build them again.
     */
    private static boolean checkBundleService(String stackTrace) {
        if (stackTrace == null)
            return false;

        if (bundleActivities == null && bundleServices == null) {
            initBundle();
        }

        if (bundleServices != null) {
            for (String bundleService : bundleServices) {
                if (stackTrace.contains(bundleService))
                    return true;
            }
        }
        return false;
    }

    /**
     * Scans each bundle's activity class names and returns the map key of the first one found in
     * the trace. Example: with {"live": ["a.LiveActivity"]}, a trace mentioning a.LiveActivity
     * yields "live"; entries with a null list are skipped.
     */
    private static String checkIsBundleActivity(String stackTrace) {
        if (stackTrace == null)
            return null;

        if (bundleActivities == null && bundleServices == null) {
            initBundle();
        }

        if (bundleActivities != null) {
            for (Map.Entry<String, List<String>> entry : bundleActivities.entrySet()) {
                List<String> value = entry.getValue();
                if (value == null) {
                    continue;
                }
                for (String name : value) {
                    if (stackTrace.contains(name)) {
                        return entry.getKey();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Lazily built tables: service class names from all non-built-in bundles, and each bundle's
     * name mapped to its activity class names.
     */
    private static List<String> bundleServices = null;
    private static Map<String, List<String>> bundleActivities = null;

    /**
     * Reads Configure's static bundleList reflectively. For each entry whose isBuildIn() returns
     * false, it looks up comma-separated class names in manifest meta-data keyed by bundleName
     * plus "_application_activity" or "_application_service". Example: bundle "live" with activity
     * meta-data "a.X,a.Y" maps to ["a.X", "a.Y"].
     */
    private static void initBundle() {
        try {
            //获取基础包的明
            String BASE_APPLICATON_PACHAGE = Configure.BASE_APPLICATON_PACHAGE;
            //获取所有bundlelist到bundleList
            Field bundleList = Configure.class.getDeclaredField("bundleList");
            // bundleList is a static field, so it is read with a null instance; a null list leaves
            // both tables null.
            List list = (List) bundleList.get(null);
            if (list != null) {
                // Both tables are assigned before the loop, so a failure part-way through leaves
                // them partly filled but non-null, and no later call rebuilds them.
                bundleServices = new ArrayList<>(20);
                bundleActivities = new HashMap<>(20);
                for (Object bundleInfo : list) {
                    // isBuildIn and bundleName are looked up on each element's runtime class, so
                    // the list's element type need not be known at compile time.
                    Method method = bundleInfo.getClass().getDeclaredMethod("isBuildIn");
                    boolean result = (Boolean) method.invoke(bundleInfo);
                    if (!result) {
                        Field field = bundleInfo.getClass().getDeclaredField("bundleName");
                        String fieldResult = (String) field.get(bundleInfo);
                        String bundleActivityName = fieldResult + "_application_activity";
                        String bundleServiceName = fieldResult + "_application_service";
                        // The meta-data lookup goes through the singleton and needs the context
                        // set by init().
                        String bundleActivity = XimaCrashHandler.getInstance().getMetaData(bundleActivityName);
                        if (bundleActivity != null) {
                            // Activity names are kept per bundle so a match can name the bundle to
                            // install; a missing meta-data key returns null and adds nothing.
                            bundleActivities.put(fieldResult, Arrays.asList(bundleActivity.split(",")));
                        }

                        String bundleService = XimaCrashHandler.getInstance().getMetaData(bundleServiceName);

                        if (bundleService != null) {
                            // Service names from all bundles go into one flat list, since callers
                            // only need a yes or no match.
                            bundleServices.addAll(Arrays.asList(bundleService.split(",")));

                        }
                    }
                }
            }

        } catch (NoSuchFieldException e) {
            // Every reflective failure is printed and swallowed, so callers just see fewer or no
            // matches.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides for an uncaught exception whether to swallow it (true) or let it crash (false).
     * Debug builds never swallow, and exceptions on the main thread (id 1) are never swallowed
     * here. For other threads, the catch-all window can swallow everything; otherwise the rules
     * need a non-null message and a non-empty trace, are checked in order, the first match wins,
     * and the last fallback is the config-center substring.
     */
    public static boolean filterException(Throwable throwable, Thread thread, String s) {
        if (SchemeConfig.debugMode) {
            return false;
        }

        //临时直接拦截所有异常
        if ((thread == null || !isRunInMainThread(thread)) && isCatchAllException()) {
            return true;
        }

        // A null message skips every rule below, so such exceptions are not swallowed by this
        // method.
        if (!isRunInMainThread(thread) && throwable != null && throwable.getMessage() != null && throwable.getStackTrace() != null) {
            // Top stack frame; an exception with an empty stack trace returns false before any
            // rule is tried.
            String frist = null;
            if (throwable.getStackTrace() != null && throwable.getStackTrace().length > 0) {
                frist = throwable.getStackTrace()[0].toString();
            }

            if (frist == null) {
                return false;
            }

            // Callers may pass an empty trace, so it is rebuilt from the throwable; text that is
            // still empty means no rule can match.
            if (TextUtils.isEmpty(s)) {
                s = Log.getStackTraceString(throwable);
            }
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            // Only exceptions that reach the rule chain are reported here, and they are reported
            // before matching.
            XDCSCollectUtil.statErrorToXDCS("crash_handle", "crashHandle: " + throwable.getMessage() + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + s);

            // Each rule pairs an exception type with a substring of the trace, the message or the
            // thread name; for example, a TimeoutException whose trace contains the finalizer
            // daemon's doFinalize frame is swallowed.
            if (throwable instanceof TimeoutException && s.contains("java.lang.Daemons$FinalizerDaemon.doFinalize")) {
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "com.umeng.commonsdk.stateless")) {
                return true;
            } else if (throwable instanceof TimeoutException && s.contains(
                    "com.android.internal.os.BinderInternal$GcWatcher.finalize()")) {
                return true;
            } else if (throwable instanceof IllegalMonitorStateException && s
                    .contains(
                            "java.util.concurrent.locks.AbstractQueuedSynchronizer$ConditionObject.signal")) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof NullPointerException && throwable.getMessage()
                    .contains("ssl_session == null")) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof NullPointerException && (throwable.getMessage()
                    .contains(
                            "com.lishu.net.LishuNet") || s
                    .contains("com.lishu.net.LishuNet"))) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof NullPointerException && (throwable.getMessage()
                    .contains(
                            "jp.tkgktyk.flyingandroid.FlyingAndroid") || s
                    .contains("jp.tkgktyk.flyingandroid.FlyingAndroid"))) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof NullPointerException && (s
                    .contains(
                            "de.robv.android.xposed.XposedBridge") || throwable.getMessage()
                    .contains(
                            "de.robv.android.xposed.XposedBridge"))) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (s.contains(
                    "com.android.webview.chromium.WebViewContentsClientAdapter.showDefaultJsDialog") || s.contains(
                    "android.webkit.JsDialogHelper.showDialog")) {
                Logger.e("CrashHandle拦截", s);
                if (SchemeConfig.debugMode) {
                    return false;
                }
                return true;
            } else if (throwable instanceof SQLiteFullException && thread.getName() != null && thread.getName().contains(
                    "WorkManagerTaskExecutor-thread")) {
                // These rules look at the thread name rather than the trace, so any
                // SQLiteFullException on a thread whose name contains that text is swallowed.
                return true;
            } else if (throwable instanceof IllegalStateException && thread.getName() != null && thread.getName().contains(
                    "WorkManagerTaskExecutor-thread")) {
                return true;
            } else if (throwable instanceof IllegalStateException && s.contains(
                    "androidx.work.impl.utils.ForceStopRunnable.run") && s.contains(
                    "android.database.sqlite.SQLiteClosable.acquireReference")) {
                return true;

            } else if (throwable instanceof SQLiteDiskIOException && thread.getName() != null && thread.getName().contains(
                    "WorkManagerTaskExecutor-thread")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IllegalStateException && Log.getStackTraceString(throwable).contains(
                    "android.arch.persistence.room") && Log.getStackTraceString(
                    throwable).contains("androidx.work.impl.utils.ForceStopRunnable")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof RuntimeException && Log.getStackTraceString(throwable).contains(
                    "Package not found: com.android.webview") && Log.getStackTraceString(
                    throwable).contains("android.webkit.WebViewDelegate.getPackageId")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IncompatibleClassChangeError && s.contains("com" +
                    ".bun.miitmdid.supplier")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof SQLiteDatabaseLockedException && s.contains(
                    "android.webkit.WebViewDatabaseClassic.initDatabase")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof ClassNotFoundException && s.contains(
                    "com.tencent.common.plugin.QBPluginDBHelper")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof ClassNotFoundException && s.contains(
                    "com.obratec.ting.android.car.applink.AppLinkService")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "android.animation.ValueAnimator.startAnimation")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof UnsatisfiedLinkError && s.contains(
                    "com.obratec.ting.android.framework.manager.GifHelper")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof NoClassDefFoundError && s.contains(
                    "org/chromium/android_webview/AwContents")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof WindowManager.BadTokenException) {
                // BadTokenException is swallowed whatever its trace holds.
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof AssertionError && s.contains(
                    "com.airbnb.lottie.LottieAnimationView")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("android.database.sqlite.SQLiteConnection")) {
                //屏蔽掉所有数据库连接相关异常
                return true;
            } else if (s.contains("com.tencent.tbs.core") || s.contains(
                    "com.tencent.smtt.webkit") || s.contains("com.tencent.tbs.common")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("com.qq.e.comm.plugin")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof PackageManager.NameNotFoundException && s.contains(
                    "com.bytedance.sdk.openadsdk.core.widget.webview.SSWebView")) {
                return true;
            } else if (throwable instanceof RuntimeException && s.contains(
                    "com.google.android.exoplayer2.WifiLockManager")) {
                return true;
            } else if (throwable instanceof IllegalArgumentException && s.contains(
                    "org.apache.http.impl.client.AbstractHttpClient.determineTarget")) {
                return true;
            } else if (throwable instanceof DeadSystemException && s.contains(
                    "com.google.android.exoplayer2.WifiLockManager")) {
                return true;
            } else if (s.contains("org.teleal.cling")) {
                // Any trace mentioning this package is swallowed, whatever the exception type.
                return true;
            } else if (throwable instanceof BundleClassNotFoundException) {
                // plugin出现ClassNotFoundException异常
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof ClassNotFoundException && (checkIsBundleActivity(s) != null || checkBundleService(s))) {
                // A plain ClassNotFoundException is swallowed when its trace names a class
                // declared by a bundle, matched by activity or by service name.
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof RuntimeException && s.contains(
                    "java.lang.ClassNotFoundException") && (checkIsBundleActivity(s) != null
                    || checkBundleService(s))) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else {


                try {
                    //针对新版本临时增加的拦截策略
                    String versionName;
                    boolean isFlag = false;
                    // The version name is read only when an application context exists; otherwise
                    // isFlag stays false and the second key is used. Example: "6.5.3" selects
                    // filterString, and "6.5.2" selects filterStringNew.
                    if (BaseApplication.getMyApplicationContext() != null) {
                        versionName = BaseDeviceUtil.getVersionName(BaseApplication
                                .getMyApplicationContext());
                        isFlag = versionName.endsWith(".3");
                    }
                    // A single configured substring, not a list; the trace must contain it whole
                    // to be swallowed.
                    String content = ConfigCenterImpl.getInstance().getString("android", isFlag ?
                            FILTER_STRING : FILTER_STRING_NEW);
                    if (!TextUtils.isEmpty(content)) {
                        Logger.i("cf_test", "filterString__" + content);
                        if (s.contains(content)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Failures in the config or version lookup fall through to not swallowing.
                    e.printStackTrace();
                }

                return false;
            }

        } else {
            return false;
        }

    }

    /**
     * A thread counts as main only when its id is 1; its name and looper are not checked.
     */
    private static boolean isRunInMainThread(Thread thread) {
        if (thread.getId() == 1) {
            return true;
        }
        return false;
    }


    /**
     * ui线程捕获异常
     */
    private boolean filterUiException(Throwable throwable, String s) {
        // Decides for an exception escaping the nested main loop whether to swallow it and keep
        // looping (true) or rethrow it (false). Unlike filterException there is no thread check,
        // and ConcurrentModificationException is swallowed even without a message. The fallback
        // reads the version name from mContext, so init must have run.
        if (SchemeConfig.debugMode) {
            return false;
        }
        //临时直接拦截所有异常
        if (isCatchAllException()) {
            return true;
        }

        // Checked before the message test, so this exception is swallowed even when its message is
        // null or empty.
        if (throwable instanceof ConcurrentModificationException) {
            return true;
        }

        // An empty message or an empty trace means no rule matches and the exception is rethrown.
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }

            if (throwable instanceof IllegalStateException && s.contains(
                    "androidx.recyclerview.widget.RecyclerView$State.assertLayoutStep")) {
                return true;
            } else if (throwable instanceof ArrayIndexOutOfBoundsException && s.contains(
                    "androidx.recyclerview.widget.StaggeredGridLayoutManager")) {
                return true;
            } else if (throwable instanceof RuntimeException && s.contains(
                    "Canvas: trying to use a recycled bitmap")) {
                return true;
            } else if (throwable instanceof Resources.NotFoundException && s.contains(
                    "com.bytedance.sdk.openadsdk")) {
                return true;

            } else if (throwable instanceof IllegalStateException && s.contains(
                    "Unable to create layer for FadingEdgeRefreshLoadMoreListView")) {
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "void android.view.ViewTreeObserver$OnDrawListener.onDraw()")) {
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "Attempt to invoke virtual method 'int java.lang.Integer.intValue()' on a null object reference")) {
                return true;
            } else if (throwable instanceof IllegalStateException && s.contains(
                    "android.os.MessageQueue.removeSyncBarrier")) {
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "ViewTreeObserver.dispatchOnDraw")) {
                return true;
            } else if (throwable.getMessage().contains(
                    "int android.view.View.mViewFlags'")) {
                return true;
            } else if (s.contains("android.animation.AnimatorSet.sortNodes")) {
                return true;
            } else if (s.contains("can't deliver broadcast")) {
                return true;

            } else if (throwable instanceof IllegalArgumentException && s.contains(
                    "android.view.MotionEvent.getX")) {
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "com.tencent.mtt.video.internal.resource")) {
                return true;
            } else if (throwable instanceof IllegalArgumentException && (s.contains(
                    "radius must be > 0") || s
                    .contains("android.graphics.RadialGradient.<init>"))) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof ArrayIndexOutOfBoundsException && s.contains(
                    "vivo.app.nightmode.NightModeUtils.getColorOfNinePatch")
            ) {
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (s.contains(
                    "com.android.webview.chromium.WebViewContentsClientAdapter.showDefaultJsDialog") || s.contains(
                    "android.webkit.JsDialogHelper.showDialog")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "android.os.Message.toString") && s.contains(
                    "Attempt to invoke virtual method 'java.lang.Class java.lang.Object.getClass()' on a null object reference")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof NullPointerException && s.contains(
                    "android.support.v4.app.FragmentManagerImpl.makeInactive") && s.contains(
                    "void android.util.SparseArray.put")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof IllegalArgumentException && s.contains(
                    "bitmap size exceeds 32bits") && s.contains(
                    "android.graphics.Bitmap.nativeCreate")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                Logger.e("CrashHandle拦截", s);
                return true;
            } else if (throwable instanceof RuntimeException && s.contains(
                    "Package not found: com.google.android.webview") && s.contains(
                    "android.webkit.WebViewDelegate.getPackageId")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IllegalArgumentException && s.contains(
                    "timeInMillis must be between the values of getMinDate() and getMaxDate()") && s.contains(
                    "android.widget.CalendarViewLegacyDelegate.goTo")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof SecurityException && s.contains(
                    "Unable to start service") && s.contains(
                    "act=ACTION_CONSTRAINTS_CHANGED cmp=com.obratec.ting.android/androidx.work.impl.background.systemalarm.SystemAlarmService")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof WindowManager.BadTokenException) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IllegalArgumentException && s
                    .contains(
                            "firework_container_id")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof AssertionError && s.contains(
                    "com.airbnb.lottie.LottieAnimationView")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IllegalArgumentException && (s
                    .contains(
                            "Unable to create layer for FeedApplication") || s.contains(
                    "Unable to create layer for ImageShownUtil"))) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof ClassCastException && s.contains(
                    "android.view.ViewGroup$LayoutParams cannot be cast to")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof ClassNotFoundException && s.contains(
                    "com.alibaba.security.biometrics.face.auth.FaceLivenessActivity")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof NullPointerException && (s
                    .contains(
                            "android.animation.PropertyValuesHolder.setupSetterAndGetter"))) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IllegalStateException && (s.contains(
                    "Unable to create layer for FeedApplication") || s.contains(
                    "Unable to create layer for ImageShownUtil"))) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof NullPointerException && (s
                    .contains(
                            "com.obratec.ting.android.main.playModule.view"))) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("com.tencent.tbs.core") || s.contains(
                    "com.tencent.smtt.webkit") || s.contains("com.tencent.tbs.common")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains(
                    "androidx.work.impl.background.systemalarm.RescheduleReceiver")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains(
                    "com.obratec.ting.android.car.applink.AppLinkService")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains(
                    "int android.view.View.mPrivateFlags")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("Package not found: com.android.webview")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("com.qq.e.comm.plugin")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("android.telephony.TelephonyManager$1.lambda")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (s.contains("Using WebView from more than one process at once with the same data directory")) {
                return true;
            } else if (throwable instanceof IllegalStateException && s.contains("com.qq.e.comm.plugin")) {
                return true;
            } else if (throwable instanceof ClassNotFoundException && s.contains("android.media.MediaDataSource")) {
                return true;
            } else if (throwable instanceof IllegalStateException && s.contains("returned input Bitmap but recycled it")) {
                return true;
            } else if (throwable instanceof IllegalArgumentException && s
                    .contains("com.tencent.conneiss")) {
                return true;
            } else if (throwable instanceof RuntimeException && s.contains(
                    "com.google.android.exoplayer2.WifiLockManager")) {
                return true;
            } else if (throwable instanceof RuntimeException
                    && Log.getStackTraceString(throwable).contains(
                    PLUGIN_CLASS_NOT_FOUND_E) && AppForegroundUtil
                    .isAppForeground(mContext)) {
                // The plugin class-not-found rule applies only in the foreground; in the
                // background the same exception falls through to the later rules.
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof IllegalArgumentException && s
                    .contains("com.oppo.media.OppoMediaPlayer.setSurface")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            } else if (throwable instanceof DeadSystemException && s.contains(
                    "com.google.android.exoplayer2.WifiLockManager")) {
                ErrorLogger.logError(TAG, TAG, throwable);
                return true;
            }

            // 插件中的类找不到时，跳过以下规则
            if (!(throwable instanceof ClassNotFoundException) || checkIsBundleActivity(s) == null
                    && !checkBundleService(s)) {
                if (throwable instanceof IllegalStateException && s.contains("Toast") && s.contains("has already been added to the window manager")) {
                    ErrorLogger.logError(TAG, TAG, throwable);
                    return true;
                } else if (throwable instanceof RuntimeException && s.contains(
                        "Failed to load WebView provider: No WebView installed")) {
                    ErrorLogger.logError(TAG, TAG, throwable);
                    return true;
                } else if (throwable instanceof IllegalStateException && s
                        .contains(
                                "com.google.android.exoplayer2.util.Assertions.checkState")) {
                    ErrorLogger.logError(TAG, TAG, throwable);
                    return true;
                } else if (throwable instanceof SecurityException && (s.contains(
                        "INTERACT_ACROSS_USERS") || s.contains("run as user -1"))) {
                    //调用ActivityManagerNative.bindIsolatedService方法需要INTERACT_ACROSS_USERS_FULL权限
                    ErrorLogger.logError(TAG, TAG, throwable);
                    return true;
                }
            }

            //针对新版本临时增加的拦截策略
            String filterContent = "";
            // Same substring rule as in filterException, but here the version name comes from
            // mContext; any exception during the lookup leaves the exception unswallowed.
            try {
                filterContent = ConfigCenterImpl.getInstance().getString("android", BaseDeviceUtil
                        .getVersionName(mContext).endsWith(".3") ? FILTER_STRING : FILTER_STRING_NEW);
                if (!TextUtils.isEmpty(filterContent)) {
                    Logger.i("cf_test", "filterString__" + filterContent);
                    if (s.contains(filterContent)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Decides whether every exception should be swallowed. An empty version name means yes, and a
     * version not ending in ".3" means no. For ".3" versions it returns true while under 24 h
     * (86,400,000 ms) have passed since the stored trigger time. Once that has elapsed, the call
     * stores now and returns false, starting a new window; with nothing stored, the default 0
     * makes the first call do the same.
     */
    private static boolean isCatchAllException() {
        String versionName = BaseDeviceUtil.getVersionName(BaseApplication.getMyApplicationContext());
        if (TextUtils.isEmpty(versionName)) {
            return true;
        }
        if (!versionName.endsWith(".3")) {
            return false;
        }

        long exceptionTime = TingDataStore
                .getInstance(BaseApplication.getMyApplicationContext())
                .getLongWithDefault("exception_trigger_time", 0);
        long now = System.currentTimeMillis();
        //超过天数
        boolean isTimeOut = now - exceptionTime >= 1000 * 60 * 60 * 24;
        if (isTimeOut) {
            TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                    .putLong("exception_trigger_time", now);
        }
        return !isTimeOut;
    }

    /**
     * Reflected ActivityClientRecord.stopped field, resolved in getTopActivity along with the
     * other two.
     */
    private static Field mStoppedField;
    /**
     * Rolls back hot-patch state when the process keeps crashing right after start. It acts only
     * when the patch loaded with code 0 and the crash comes within 10 s of application start. It
     * then increments a per-version counter in SharedPreferences; at MAX_CRASH_COUNT it clears all
     * counters and deletes the patch and bundle directories.
     */
    public static void onFastCrashProtect() {
        ApplicationLike applicationLike = BaseApplication.sInstance;
        // An application that is not yet set up means nothing can be counted, so the method
        // returns.
        if (applicationLike == null || applicationLike.getApplication() == null) { //防止低概率异常出现
            return;
        }

        Intent loadPatchResultIntent = applicationLike.loadPatchResultIntent;
        // A missing intent or extra reads as LOAD_ERROR and returns without counting.
        if (loadPatchResultIntent == null || loadPatchResultIntent
                .getIntExtra(INTENT_RETURN_CODE, LOAD_ERROR) != LOAD_OK) {
            //热更新未更新,do nothing
            return;
        }

        Logger.i(TAG, "load patch ok");

        long startElapsedTime = applicationLike.getApplicationStartElapsedTime();
        // Elapsed realtime keeps the window unaffected by wall-clock changes; crashes after 10 s
        // leave the counter unchanged.
        if (SystemClock.elapsedRealtime() - startElapsedTime < QUICK_CRASH_ELAPSE) {//10s内crash

            String version = loadPatchResultIntent.getStringExtra(INTENT_LOAD_PATCH_VERSION);
            // Counts are keyed by the version string, so an empty version cannot be tracked.
            if (TextUtils.isEmpty(version)) {
                return;
            }

            Logger.i(TAG, "load patch version " + version);
            // MODE_MULTI_PROCESS is combined in so Android reloads the file if another process
            // changed it.
            SharedPreferences preferences = applicationLike
                    .getApplication()
                    .getSharedPreferences("host_patch_file", Context
                            .MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // Example: a stored count of 2 becomes 3, reaches MAX_CRASH_COUNT and triggers the
            // wipe; a stored 0 becomes 1 and is written back.
            int count = preferences.getInt(version, 0);
            count += 1;

            if (count >= MAX_CRASH_COUNT) {
                Logger.i(TAG, "load patch crash reach max count ");
                //达到上限,清除patch
                preferences.edit().clear().commit();

                // Each directory is deleted in its own try, so a failure on one does not stop the
                // others; getDir creates a missing directory, so exists() is normally true.
                try {
                    File dir = applicationLike.getApplication()
                            .getDir("bundle_download", Context.MODE_PRIVATE);
                    if (dir.exists()) {
                        FileUtil2.deleteRecursive(dir);
                    }
                    Logger.i(TAG, "delete bundle_download dir");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    File dir = applicationLike.getApplication()
                            .getDir("dex", Context.MODE_PRIVATE);
                    if (dir.exists()) {
                        FileUtil2.deleteRecursive(dir);
                    }
                    Logger.i(TAG, "delete dex dir");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    File dir = applicationLike.getApplication()
                            .getDir("outdex", Context.MODE_PRIVATE);
                    if (dir.exists()) {
                        FileUtil2.deleteRecursive(dir);
                    }
                    Logger.i(TAG, "delete outdex dir");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    File dir = applicationLike.getApplication()
                            .getDir("bundle_dir", Context.MODE_PRIVATE);
                    if (dir.exists()) {
                        FileUtil2.deleteRecursive(dir);
                    }
                    Logger.i(TAG, "delete bundle_dir dir");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else {
                // commit() writes synchronously, so the new count is on disk before
                // uncaughtException hands the process to the default handler.
                preferences.edit().putInt(version, count).commit();
            }
        }
    }

    /**
     * Installs a bundle by name through reflection on BundleInfoManager's getInstance and
     * syncInstallBundleByName; any failure is printed and ignored. It is called on the main thread
     * from the looper runnable.
     */
    private void tryToInstallBundle(String bundleName) {
        try {
            Class cls = BundleInfoManager.class;
            Method method = cls.getDeclaredMethod("getInstance");
            Object target = method.invoke(null);
            Method syncInstallBundleByName = cls.getDeclaredMethod("syncInstallBundleByName", String.class);
            syncInstallBundleByName.invoke(target, bundleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static File getLogFilePath(Context context) {

        // Returns null when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        // Name: phone model, underscore, version name, then the timestamp, whose pattern begins
        // with its own underscore, then ".log", all under files/error in the directory from
        // BitmapLoader.
        String path = BitmapLoader.getFilesDirPath(context) + "/files/error/" + DeviceInfo.getPhoneModel() + "_" + DeviceInfo.getVersionName(context) +  simpleDateFormat.format(new Date()) + ".log";
        File f = new File(path);
        File parent = f.getParentFile();
        // Missing parent directories are created so the FileWriter can open the file.
        if (!parent.exists()) {
            parent.mkdirs();
        }

        return f;
    }

    /**
     * Appends device info, date, thread id, message and stack trace, followed by a dashed
     * separator. A null path from getLogFilePath makes the FileWriter constructor throw, which the
     * catch absorbs, so nothing is written; any other write error is ignored the same way.
     */
    public static void writeLog(Context context, Thread thread, Throwable ex) {
        File f = getLogFilePath(context);
        String s = String.format("CustomUncaughtExceptionHandler.uncaughtException: " +
                        "Thread %d Message %s",
                thread.getId(), ex.getMessage());
        PrintWriter printWriter = null;
        try {
            // Opened in append mode, so crashes within the same second add to one file.
            printWriter = new PrintWriter(new FileWriter(f, true));
            printWriter.print(String.format("%s\r\n\r\n%s\r\n\r\nThread: %d\r\n\r\n" +
                            "Message:\r\n\r\n%s\r\n\r\nStack Trace:\r\n\r\n%s",
                    DensityUtils.getDeviceInfo(context), new Date(),
                    thread.getId(), ex.getMessage(), Log.getStackTraceString(ex)));
            printWriter.print("\n\n---------------------------------------------------------------------------" +
                    "\n\n");
        } catch (Throwable e) {
            // 写日志失败时忽略
        } finally {
            // Closing flushes the buffered text; without it the entry could be lost.
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    /**
     * Reads a string value from manifest meta-data. The ApplicationInfo is fetched once and cached
     * statically. It returns null when the key is absent, when the value is not a string, or when
     * the package lookup fails.
     */
    private String getMetaData(String key) {
        try {
            if (mApplicationInfo == null) {
                this.mApplicationInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(), 128);
            }

            return this.mApplicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Private, so the holder's instance is the only one.
     */
    private XimaCrashHandler() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen only once.
     */
    private static class SingletonHolder {
        public static XimaCrashHandler instance = new XimaCrashHandler();
    }

}
