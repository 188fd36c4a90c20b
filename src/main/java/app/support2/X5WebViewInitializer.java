/*
 * Decides whether web pages use the QbSdk X5 kernel or the system WebView, and initializes X5 at
 * most once per process. initX5WithCallback checks a local switch, a remote config flag, a pending
 * WebGL trial and a device list. It then either forces the system WebView or calls initX5Inner,
 * while initX5ForWebGl wraps the trial in a safe-use flag. Two integers in the secondary MMKV
 * store link the parts. key_support_web_gl is written by setWebGlSupported and read by testWebGl.
 * key_safe_use_x5 is written by initX5ForWebGl and markX5Safe. shouldInitForWebGl reads both.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsPrivacyAccess;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.storage2.MmkvUtil;
import app.util3.TingDataHelper;

import java.util.HashMap;

/**
 * WebView内核初始化与X5能力开关：负责腾讯X5内核预加载、WebGL测试上报、设备兼容性绕过策略。
 */
public class X5WebViewInitializer {

    /** 初始化结果回调 */
    public interface X5InitCallback {
        void onResult(boolean x5CoreReady);
    }

    /**
     * Set before the asynchronous kernel init finishes, so it can be true while x5CoreReady is
     * still false.
     */
    private static volatile boolean x5Initialized = false;
    private static volatile boolean x5CoreReady = false;
    /**
     * Public switch read by shouldInitForWebGl; false blocks the WebGL trial path.
     */
    public static volatile boolean webGlOpenX5Allowed = true;

    private static final String logTag = "k1";

    /** 内部访问器，供匿名回调使用。*/
    static String getLogTag() {
        return logTag;
    }

    /** 内部写入器，记录X5内核是否就绪。*/
    static void setX5Ready(boolean ready) {
        x5CoreReady = ready;
    }


    public static void makeWindowTranslucent(Activity activity) {
        activity.getWindow()
                .setFormat(PixelFormat.TRANSLUCENT); // 设置透明,避免开启硬件加速时出现黑屏闪现,为了解决某些手机上x5内核开启硬件加速时，页面闪黑的问题
    }

    /**
     * 页面1秒后仍未关闭则标记X5可安全使用
     */
    public static void markX5Safe() {
        // The top activity is captured now and checked again after the delay. With no activity or
        // window, nothing is scheduled and the flag keeps its value.
        Activity activity = BaseApplication.getTopActivity();
        final View decorView;
        if (activity != null && activity.getWindow() != null) {
            decorView = activity.getWindow().getDecorView();
        } else {
            decorView = null;
        }
        // Scheduling happens only for a flag of 0 or -1, so once 1 is written this method never
        // changes it.
        int safeUseX5 = MmkvUtil.getSecondaryStore().getInt("key_safe_use_x5", 0);
        if (decorView != null && safeUseX5 <= 0) {
            // After 1000 ms, a finishing activity writes 0 and a live one writes 1. Both pass the
            // >= 0 check in shouldInitForWebGl; only -1 blocks it.
            decorView.postDelayed(() -> {
                if (activity.isFinishing()) {
                    MmkvUtil.getSecondaryStore().putInt("key_safe_use_x5", 0);
                } else {
                    MmkvUtil.getSecondaryStore().putInt("key_safe_use_x5", 1);
                }
            }, 1000);
        }
    }



    /**
     * Up to API 31, X5 loads only on listed devices or through the WebGL path. Above it, for
     * example on API 33, checkDeviceBypass is true, so X5 loads whenever both switches allow it.
     */
    public static void initX5Default(Context context) {
        if (isAndroidVersionAtMost31()) {
            initX5WithCallback(context, false, null);
        } else {
            initX5WithCallback(context, true, null);
        }
    }

    public static void initX5WithCallback(Context context, boolean checkDeviceBypass, X5InitCallback callback) {
        Logger.d(logTag, "initX5 1");
        // A repeat call reports the stored readiness at once, which is false while the first init
        // is still pending.
        if (x5Initialized) {
            if (callback != null) {
                callback.onResult(x5CoreReady);
            }
            Logger.d(logTag, "initX5 2");
            return;
        }
        //本地开关与服务端配置控制x5内核
        if (!TingDataHelper.getInstance(context).getBooleanWithDefault("key_allow_use_x5", true)) {
            Logger.d(logTag, "initX5 3.1");
            QbSdk.forceSysWebView();
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault("android", "use_x5_webview", true)) {
            Logger.d(logTag, "initX5 3.2");
            QbSdk.forceSysWebView();
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if (shouldInitForWebGl()) {
            initX5ForWebGl(context,callback);
            return;
        }
        // With checkDeviceBypass true the device list is skipped. Otherwise only models matched by
        // needsX5Bypass get X5, and every other device is forced onto the system WebView with a
        // false result.
        boolean needBypass = checkDeviceBypass || needsX5Bypass();
        if (needBypass) {
            // 这几个机型初始化x5内核
            Logger.d(logTag, "initX5 6");
            initX5Inner(context, callback);
        } else {
            Logger.d(logTag, "initX5 5");
            QbSdk.forceSysWebView();
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }


    /**
     * Shares the class lock with initX5Inner, which it enters again on the same thread.
     */
    public static synchronized void initX5ForWebGl(Context context, X5InitCallback callback) {
        if (x5Initialized) {
            if (callback != null) {
                callback.onResult(x5CoreReady);
            }
            return;
        }
        // -1 is stored before init. If no result ever arrives, it stays, and shouldInitForWebGl
        // then refuses the WebGL path on later starts.
        MmkvUtil.getSecondaryStore().putInt("key_safe_use_x5", -1);
        initX5Inner(context, new X5InitCallback() {
            @Override
            public void onResult(boolean x5CoreReady) {
                Logger.d(logTag, "initX5ForWebGl:" + x5CoreReady);
                if (callback != null) {
                    callback.onResult(x5CoreReady);
                }
                // On success, markX5Safe chooses between 0 and 1 once the top page has lived for a
                // second.
                if (x5CoreReady) {
                    markX5Safe();
                } else {
                    //重新标记为不支持x5
                    MmkvUtil.getSecondaryStore().putInt("key_safe_use_x5", 0);
                }
            }
        });
    }

    private static synchronized void initX5Inner(Context context, X5InitCallback callback) {
        Logger.d(logTag, "initX5Inner 1: tbsSdkVersion = " + QbSdk.getTbsSdkVersion());
        if (x5Initialized) {
            if (callback != null) {
                callback.onResult(x5CoreReady);
            }
            return;
        }
        // Undoes any forceSysWebView from earlier branches so X5 can load.
        QbSdk.unForceSysWebView();
        Logger.d(logTag, "initX5Inner 2");
        // Marked before initX5Environment starts, so later callers return early instead of
        // starting a second init.
        x5Initialized = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        // Turns off the SDK's access to device ID, Android ID, IMSI, MAC address and the app list
        // before the environment is initialized.
        TbsPrivacyAccess.DeviceId.setEnabled(false);
        TbsPrivacyAccess.AndroidId.setEnabled(false);
        TbsPrivacyAccess.Imsi.setEnabled(false);
        TbsPrivacyAccess.MacAddress.setEnabled(false);
        TbsPrivacyAccess.AppList.setEnabled(false);
        try {
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    Logger.d(getLogTag(), "initX5Inner 6: onDownloadFinish code " + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    Logger.d(getLogTag(), "initX5Inner 5: onDownloadProgress progress " + i);
                }

                @Override
                public void onInstallFinish(int code) {
                    Logger.d(getLogTag(), "initX5Inner 7: onInstallFinish code = " + code);
                }
            });
            QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Logger.d(getLogTag(), "initX5Inner 4: onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean succeed) {
                    Logger.d(getLogTag(), "initX5Inner 3 onViewInitFinished: " + succeed);
                    setX5Ready(succeed);
                    if (callback != null) {
                        callback.onResult(succeed);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(logTag, Log.getStackTraceString(e));
        }
    }

    private static boolean isDevice360() {
        return Build.MODEL.equals("360 1713 A01");
    }


    /**
     * The bound is inclusive: API 31 gives true, API 32 gives false.
     */
    public static boolean isAndroidVersionAtMost31() {
        int androidVersion = Build.VERSION.SDK_INT;
        return androidVersion <= 31;
    }


    private static boolean isSpecialAndroid29Device() {
        String model = Build.MODEL;
        // Exact model match against five strings, only on API 29.
        return Build.VERSION.SDK_INT == 29 && (model.equals("MED-AL00")
                || model.equals("MOA-AL00")
                || model.equals("MED-AL20")
                || model.equals("MOA-AL20") ||
                model.equals("MED-TL00"));
    }

    private static boolean isM1852Device() {
        // Needs both the exact model and API 27.
        return Build.MODEL.equals("M1852") && Build.VERSION.SDK_INT == 27;
    }

    private static boolean needsX5Bypass() {
        return isSpecialAndroid29Device()
                || isDevice360()
                || isM1852Device()
                || isReadboyDevice();
    }

    private static boolean isReadboyDevice() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Case-sensitive substring test; a null or empty model gives false.
        return model.contains("readboy");
    }

    //存储在 SecondaryStore
    public static boolean shouldInitForWebGl() {
        int supportWebGlFlag = MmkvUtil.getSecondaryStore().getInt("key_support_web_gl", 0);
        int x5UseSafeFlag = MmkvUtil.getSecondaryStore().getInt("key_safe_use_x5", 0);
        Logger.d(logTag, "supportWebGlFlag:" + supportWebGlFlag + ",x5UseSafeFlag:" + x5UseSafeFlag
                + ",sHadInit:" + x5Initialized + ",sWebGlNotSupportOpenX5:" + webGlOpenX5Allowed
        );
        // True only when WebGL is recorded as unsupported, the safe flag is 0 or 1, no init has
        // happened, and the public switch is on. For example, -1 and 0 give true, while -1 and -1
        // give false.
        return supportWebGlFlag < 0
                && x5UseSafeFlag >= 0
                //初始化了，就不在初始化，只是测试
                && !x5Initialized
                && webGlOpenX5Allowed;
    }

    /**
     * 0 is never written here, so after any call testWebGl stops running its script.
     */
    public static void setWebGlSupported(boolean value) {
        Logger.d(logTag, "value:" + value);
        // supportWebGlFlag:-1 不支持 webgl
        // supportWebGlFlag: 1 支持 webgl
        // supportWebGlFlag:0 待测试状态
        MmkvUtil.getSecondaryStore().putInt("key_support_web_gl", value ? 1 : -1);
    }

    /**
     * 测试WebGl 是否支持
     *
     * @param webView 执行测试脚本的WebView
     */
    public static void testWebGl(WebView webView) {
        int supportWebGlFlag = MmkvUtil.getSecondaryStore().getInt("key_support_web_gl", 0);
        Logger.d(logTag, "supportWebGlFlag:" + supportWebGlFlag);
        // Runs only while the flag is 0; once a result is stored, the test is skipped.
        if (supportWebGlFlag != 0) {
            return;
        }
        long webGlTime = System.currentTimeMillis();
        String webGlTestScript = "javascript:" + getWebGlTestScript();
        if (webView != null) {
            try {
                // This callback only logs the elapsed time. The result reaches the app through
                // window.xmJsBridge.onWebGlTestResult when that bridge exists.
                webView.evaluateJavascript(webGlTestScript, value -> {
                    Logger.d(logTag, "webgl test time:" + (System.currentTimeMillis() - webGlTime));
                });
            } catch (Exception e) {
                Logger.e(logTag, Log.getStackTraceString(e));
                // If evaluateJavascript throws, the same javascript: URL is loaded instead.
                webView.loadUrl(webGlTestScript);
            }
        }
    }

    private static String getWebGlTestScript() {
        // The script tries webgl2, then webgl, then experimental-webgl, and reports true if any
        // context is created.
        return "var canvas = document.createElementNS('http://www.w3.org/1999/xhtml', 'canvas');\n" +
                "canvas.style.display = 'block';\n" +
                "function getContext(contextNames) {\n" +
                "    for (var i = 0; i < contextNames.length; i ++) {\n" +
                "        var contextName = contextNames[i];\n" +
                "        var context = canvas.getContext(contextName);\n" +
                "        if (context !== null) return context;\n" +
                "    }\n" +
                "    return null;\n" +
                "}\n" +
                "\n" +
                "var contextNames = [ 'webgl2', 'webgl', 'experimental-webgl' ];\n" +
                "var result = getContext(contextNames);"
                + "if (window.xmJsBridge) " + "{ window.xmJsBridge.onWebGlTestResult(result != null); }\n";
    }


}
