/*
 * Static helpers used across the host app: launching activities and routing URLs, parsing query
 * strings and JSON replies, building image paths and Uris, building notifications and loading
 * dialogs, listening to the config center, finding an app-store package, and reflection tweaks to
 * framework internals. Most methods stand alone and take everything they need as arguments. The
 * shared state is the appInfo cache, which both meta-data readers use, and the bind-phone
 * preference key, which clearBindPhoneCache deletes and the two bind-info readers parse. The URL
 * openers send iting links to the main bundle's router and other links to NativeHybridFragment or
 * the system. Most failures are caught and turned into null, false or a default instead of being
 * thrown.
 */
package com.obratec.ting.android.host.util.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.DrawableRes2;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.account.LoginInfoModel;
import com.obratec.ting.android.loginservice.model.BindLoginInfoModel;
import com.obratec.ting.android.xmutil.BuildProperties;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.notification.NotificationHelper;
import app.zenderen.AppInstallUtil;
import app.progress.DelayedProgressDialog;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.storage2.MmkvUtil;
import app.support2.UrlUtil;
import app.util3.JsonParseTask;
import app.util3.PrefsStore;
import app.util3.TingDataHelper;
import callback.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用工具类
 */
public class CommonUtils {
    private static final String[] contactProjection = {"display_name", "data1"};
    private static int defaultIndex = -1;
    private static String cachedValue = null;
    /**
     * Lazily filled by getMetaData and getMetaDataWithoutQuotes with GET_META_DATA info. After one
     * successful load, both reuse it for every later call, whatever context is passed.
     */
    private static ApplicationInfo appInfo;


    /**
     * Same as startActivityWithAnim, but never plays the bottom slide animation.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        return startActivityWithAnim(context, intent, false);
    }

    /**
     * 启动一个activity，withAnim为true且context为Activity时使用底部滑入动画
     */
    public static boolean startActivityWithAnim(Context context, Intent intent, boolean withAnim) {
        // Returns true only when some activity resolves the intent and startActivity does not
        // throw. A null argument, a finishing Activity, an intent with no handler, or any
        // exception all give false.
        if (context != null && intent != null) {
            if (!(context instanceof Activity)) {
                // Without an Activity there is no task to join, so the launch needs the new-task
                // flag or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (((Activity) context).isFinishing()) {
                return false;
            }

            try {
                // Checking resolveActivity first makes an intent that has no handler return false
                // instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    // overridePendingTransition must come right after startActivity to apply to
                    // that transition. Non-Activity contexts get no animation.
                    if (context instanceof Activity && withAnim) {
                        ((Activity) context).overridePendingTransition(AnimRes.host_slide_in_bottom, AnimRes.host_slide_out_bottom);
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        } else {
            Logger.e("Warning", "Class: TooUtil.checkIntentAndStartActivity() context not null and intent not null");
            return false;
        }
    }

    /**
     * Expects only the part after "?", since a full URL's prefix becomes part of the first key.
     * Returns null for null or empty input.
     */
    public static Map<String, String> parseQueryString(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Example "a=1&b=&=x&c": a maps to "1", while b and c map to "" because split drops
        // trailing empty parts. "=x" is skipped for its empty key. In "a=1=2" only "1" is kept,
        // and a repeated key keeps its last value.
        String[] params = url.split("&");
        Map<String, String> param = new HashMap<String, String>();
        for (String tempParam : params) {
            String[] originQueryParams = tempParam.split("=");
            String key = originQueryParams.length > 0 ? originQueryParams[0] : "";
            String value = originQueryParams.length > 1 ? originQueryParams[1] : "";
            if (!TextUtils.isEmpty(key)) {
                param.put(key, value);
            }
        }
        return param;
    }

    /**
     * Uses the API level, not the release name: API 33 gives "Android33".
     */
    public static String getOsVersionName() {
        return "Android" + Build.VERSION.SDK_INT;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) by reflection. If the class
     * or method is missing, or the call fails, it logs the error and returns defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = propertiesClass.getMethod("get", new Class[]{String.class, String.class});
            return (String) getMethod.invoke((Object) null, new Object[]{key, defaultValue});
        } catch (Exception e) {
            Logger.e(e);
            return defaultValue;
        }
    }

    /**
     * 清除TextLine的缓存
     */
    public static void clearTextLineCache() {
        // Reaches the static sCached array of android.text.TextLine by reflection so the cached
        // TextLine objects can be released.
        try {
            Class textLineClass = Class.forName("android.text.TextLine");
            Field cachedField = textLineClass.getDeclaredField("sCached");
            cachedField.setAccessible(true);
            Object cached = cachedField.get(null);
            if(cached == null) {
                return;
            }
            // Each slot is set to null, so whatever the cached lines reference can be garbage
            // collected. A null array returns early, and any reflection failure is printed and
            // ignored.
            int length = Array.getLength(cached);
            int i;
            for(i = 0; i < length; ++i) {
                Array.set(cached, i, null);
            }
            return;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty name. Otherwise it returns a File under "<base>/ting/images" and
     * creates the directory and the empty file if they are absent.
     */
    public static File getImageCacheFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            File externalFilesDir = BaseApplication.getMyApplicationContext().getExternalFilesDir("");
            boolean externalWritable = externalFilesDir != null && externalFilesDir.exists() && externalFilesDir.canWrite();
            String dirPath;
            // External storage is used only when the app's external files dir exists, is writable
            // and the storage state is "mounted". Otherwise the internal files dir is the base,
            // e.g. "<filesDir>/ting/images".
            if (externalWritable) {
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    dirPath = externalFilesDir.getAbsolutePath() + "/ting/images";
                } else {
                    dirPath = BaseApplication.getMyApplicationContext().getFilesDir().getAbsolutePath() + "/ting/images";
                }
            } else {
                dirPath = BaseApplication.getMyApplicationContext().getFilesDir().getAbsolutePath() + "/ting/images";
            }

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            } else if (dir.isFile()) {
                dir.deleteOnExit();
                dir.mkdirs();
            }

            // The File is returned even when createNewFile fails, because the IOException is only
            // printed. An existing file is left untouched.
            File file = new File(dir, fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return file;
        }
    }

    /**
     * Returns null when the property is absent, given the null default, or when reading it throws.
     */
    @Nullable
    public static String getMiuiVersionName() {
        String versionName = null;
        try {
            versionName = BuildProperties.getSystemProperty("ro.miui.ui.version.name", null);
        } catch (Exception e) {

        }

        return versionName;
    }

    /**
     * 跳转到系统设置悬浮窗权限的页面
     */
    public static void openOverlayPermissionSettings(Context context) {
        // Opens the system overlay-permission page for this package through a "package:" data Uri.
        // Failures such as no handler are logged instead of thrown.
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static boolean hasSimCard(Context context) {
        if (context == null) {
            return false;
        } else {
            TelephonyManager telephonyManager = SystemServiceManager.getTelephonyManager(context);
            if (telephonyManager == null) {
                return false;
            } else {
                int simState = telephonyManager.getSimState();
                // State 0 is SIM_STATE_UNKNOWN and 1 is SIM_STATE_ABSENT, so any other state,
                // including locked or not ready, counts as having a SIM card.
                return simState != 0 && simState != 1;
            }
        }
    }

    public static <T> boolean isCollectionEmpty(Collection<T> list) {
        return list == null || list.isEmpty();
    }
    public static <T> boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }


    /**
     * Lists are equal when they are the same reference, or both non-null with equal size and first
     * contains every element of second. Order is ignored, so [a, b] equals [b, a]. A null list and
     * a non-null list compare unequal.
     */
    public static <T> boolean listsEqual(List<T> first, List<T> second) {
        if (first == second) {
            return true;
        } else if (first != null && second != null) {
            if (first.size() != second.size()) {
                return false;
            } else {
                return first.containsAll(second);
            }
        } else {
            return false;
        }
    }

    public static boolean hasValidSetting(Context context) {
        return DensityUtils.hasValidSetting(context);
    }

    /**
     * True only for a non-null context and a non-empty name that AppInstallUtil.isInstalled
     * reports as installed.
     */
    public static boolean hasPermission(Context context, String name) {
        return context != null && !TextUtils.isEmpty(name) ? AppInstallUtil.isInstalled(context, name) : false;
    }

    /**
     * Settings.canDrawOverlays exists from API 23. A null context gives false.
     */
    public static boolean canDrawOverlay(Context context) {
        return context == null ? false : Settings.canDrawOverlays(context);
    }

    /**
     * Reading this also writes: when the stored "yyyy:MM:dd" string differs from today's, today is
     * stored and true is returned. Only the first call on each local calendar day returns true,
     * and every later call that day returns false.
     */
    public static boolean isFirstOpenToday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd", Locale.getDefault());
        String today = dateFormat.format(System.currentTimeMillis());
        if (!today.equals(MmkvUtil.getDefaultStore().getString("TINGMAIN_KEY_TODAY_FIRST_OPEN_APP_DATE"))) {
            MmkvUtil.getDefaultStore().putString("TINGMAIN_KEY_TODAY_FIRST_OPEN_APP_DATE", today);
            return true;
        } else {
            return false;
        }
    }

    /**
     * ret is compared as a string, so both numeric 0 and "0" pass. Any other ret, a missing ret,
     * or malformed JSON gives null. Gson parses the whole text into LoginInfoModel.
     */
    public static LoginInfoModel parseLoginInfo(String json) {
        try {
            if ("0".equals((new JSONObject(json)).get("ret").toString())) {
                return (new Gson()).fromJson(json, LoginInfoModel.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.log("解析json异常：" + Logger.getLineInfo());
            return null;
        }
    }

    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer != null) {
            observer.removeOnGlobalLayoutListener(listener);
        }

    }

    /**
     * Deletes the cached JSON that getBindLoginInfo and getBindLoginInfoAsync read, so both return
     * null afterwards.
     */
    public static void clearBindPhoneCache() {
        TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).remove2("TINGMAIN_KEY_BINDPHONE_JSON_NEW");
    }

    /**
     * optInt defaults to -1, so a missing or non-numeric ret gives null. When ret is 0 (number or
     * "0"), the parsed object itself is returned.
     */
    public static JSONObject parseOkJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(json);
                return object.optInt("ret", -1) == 0 ? object : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Alive means non-null, not finishing and not destroyed. isDestroyed needs API 17.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            return !activity.isDestroyed();
        } else {
            return false;
        }
    }

    /**
     * 判断activity是否还活着
     */
    public static boolean isWeakActivityAlive(WeakReference<Activity> weakActivity) {
        if (weakActivity == null) {
            return false;
        }
        // The referent can be cleared at any time, so it is read again below and null-checked a
        // second time.
        if (weakActivity.get() == null) {
            return false;
        }
        Activity activity = weakActivity.get();
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        return !activity.isDestroyed();

    }

    public static Context getAppContext() {
        return BaseApplication.getMyApplicationContext();
    }

    public static String toFileUrl(String path) {
        if (path != null && path.length() > 0 && !path.startsWith("http") && !path.startsWith("file://"))
            return "file://" + path;
        else
            return path;
    }

    /**
     * The "isCreatedShortcut" preference makes the broadcast go out once. The flag is set right
     * after sending, whether or not a launcher accepted the shortcut.
     */
    public static void createShortcut(Activity activity) {
        PrefsStore prefs = TingDataHelper.getInstance(activity);
        if (prefs.getBooleanWithDefault("isCreatedShortcut", false)) {
            return;
        }

        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + "." + activity.getClass().getSimpleName()));
        // setClass replaces the component set on the line above with one built from the activity's
        // runtime class and the application context.
        launchIntent.setClass(activity.getApplicationContext(), activity.getClass());
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        // With FLAG_ACTIVITY_RESET_TASK_IF_NEEDED the shortcut resumes an existing task
        // the way the launcher icon does.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.host_app_name));
        // "duplicate" false asks launchers that honor the extra not to add a second icon with the
        // same name.
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), DrawableRes2.ic_launcher_ting));
        activity.sendBroadcast(shortcutIntent);
        prefs.putBoolean2("isCreatedShortcut", true);
    }

    /**
     * 拼接时间戳
     */
    public static String appendTimestamp(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("/")) {
                url = url + "ts-" + System.currentTimeMillis();
            } else {
                url = url + "/ts-" + System.currentTimeMillis();
            }
        }

        return url;
    }

    /**
     * A null manager does nothing, and exceptions from cancel are printed instead of thrown.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = SystemServiceManager.getNotificationManager(context);
        if (notificationManager != null) {
            try {
                notificationManager.cancel(notificationId);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public static void openUrlFromMain(MainActivity context, String schemeUrl, View speechView) {
        if (context == null || TextUtils.isEmpty(schemeUrl)) {
            return;
        }
        // iting links go to the main bundle's function action. Errors are printed, and the method
        // returns either way.
        if (UrlUtil.isITingUrl(schemeUrl)) {
            try {
                ((MainActionRouter)BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(context, Uri.parse(schemeUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Any other non-empty URL, whatever its scheme, opens in a new NativeHybridFragment under
        // the "extra_url" key.
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", schemeUrl);
        NativeHybridFragment webFragment = NativeHybridFragment.newInstance(bundle);
        context.startFragment(webFragment, speechView);
    }

    public static void openUrlInFragmentSimple(@NonNull BaseFragment2 fragment, @NonNull String url, @Nullable View speechView) {
        openUrlInFragment(fragment, url, null, speechView);
    }

    /**
     * Picks one of three routes: iting links go to the router, non-http schemes go to the system
     * ACTION_VIEW, and http or https URLs go to an in-app web fragment. A null fragment or an
     * empty url does nothing.
     */
    public static void openUrlInFragment(@NonNull BaseFragment2 fragment, @NonNull String url, Bundle bundle, @Nullable View speechView) {
        if (fragment == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (UrlUtil.isITingUrl(url)) {
            try {
                ((MainActionRouter)BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(fragment.getActivity(), Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
                // In debug builds a router failure is rethrown so it surfaces, while release
                // builds only print it.
                if (SchemeConfig.debugMode) {
                    throw new RuntimeException(e);
                }
            }
            return;
        }

        // The "http" prefix also matches "https". Every other scheme is handed to whatever app
        // handles it, and a missing handler is only printed.
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Bundle options = new Bundle();
        options.putString("extra_url", url);
        if (bundle != null) {
            // The caller's bundle is merged after "extra_url", so a caller key "extra_url"
            // overrides url.
            options.putAll(bundle);
        }
        NativeHybridFragment newFragment = NativeHybridFragment.newInstance(options);
        fragment.startFragment(newFragment, speechView, 0, 0);
    }

    /**
     * ConfigCenter SDK封装，异步获取ConfigCenter的int值是否有变化，如果有变化执行callback的方法
     */
    public static void getConfigIntAsync(String namespace, String key, int defaultVal, boolean isOneTime, ValueConsumer<Integer> function) {
        // Each call registers a new listener, and the callback runs only on a successful update
        // whose value differs from defaultVal. Example: defaultVal 0 with config value 5 calls
        // accept(5), but config value 0, or an absent key, calls nothing.
        ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
            @Override
            public void onRequestError() {
                // When isOneTime is true the listener removes itself after its first success or
                // error, so the callback fires at most once; when false it stays registered and may
                // fire on every update.
                if (isOneTime) {
                    ConfigCenterImpl.getInstance().removeUpdateListener(this);
                }
            }

            @Override
            public void onUpdateSuccess() {
                try {
                    // The one-time listener is removed before the value is read, so it is gone
                    // even if reading or the callback throws.
                    if (isOneTime) {
                        ConfigCenterImpl.getInstance().removeUpdateListener(this);
                    }

                    int value = ConfigCenterImpl.getInstance().getIntOrDefault(namespace, key, defaultVal);
                    if (function != null && defaultVal != value) {
                        function.accept(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * ConfigCenter SDK封装，异步获取ConfigCenter的boolean值是否有变化，如果有变化执行callback的方法
     */
    public static void getConfigBoolAsync(String namespace, String key, boolean defaultVal, boolean isOneTime, ValueConsumer<Boolean> function) {
        // Works like getConfigIntAsync. With a boolean, the callback can only ever receive
        // !defaultVal: for example, default false delivers true only when the config says true.
        ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
            @Override
            public void onRequestError() {
                // Same lifecycle as getConfigIntAsync: isOneTime true means a single delivery,
                // false means the listener stays attached.
                if (isOneTime) {
                    ConfigCenterImpl.getInstance().removeUpdateListener(this);
                }
            }

            @Override
            public void onUpdateSuccess() {
                try {
                    if (isOneTime) {
                        ConfigCenterImpl.getInstance().removeUpdateListener(this);
                    }

                    boolean value = ConfigCenterImpl.getInstance().getBoolOrDefault(namespace,key, defaultVal);
                    if (function != null && defaultVal != value) {
                        function.accept(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 接收一个值的回调
     */
    public interface ValueConsumer<T> {
        /**
         * Receives a value produced by the config helpers above.
         */
        void accept(T data);
    }

    @Nullable
    public static Notification buildNotification(Context context,
                                                 String title,
                                                 String ticker,
                                                 String message,
                                                 PendingIntent pendingIntent) {
        // A null or empty title is replaced by the app name. A null context would fail here,
        // before the try block.
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.host_app_name);
        }

        NotificationCompat.Builder notificationBuilder = NotificationHelper
                .defaultNotificationBuilder(context)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(DrawableIds.notification_icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND) //声音提示
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
        ;
        // High priority governs ranking only where channels do not; on channel-based versions the
        // channel's importance decides.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);

        try {
            Notification notification = notificationBuilder.build();
            // when is set again after build, so the timestamp is the moment the Notification was
            // built.
            notification.when = System.currentTimeMillis();
            return notification;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the dialog unshown and not cancelable by outside touch; the caller shows and
     * dismisses it.
     */
    public static DelayedProgressDialog createLoadingDialog(Context context, String tips) {
        DelayedProgressDialog loadDialog = new DelayedProgressDialog(context);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setMessage(tips);
        return loadDialog;
    }



    /******************************* 以下是应用商店相关 *************************************/


    private static Set<String> getMarketPackages() {
        // Builds a new mutable set on each call, so callers can change it without affecting later
        // calls.
        return new HashSet<String>() {
            {
                add("com.xiaomi.market");
                add("com.hihonor.appmarket");
                add("com.huawei.appmarket");
                add("com.meizu.mstore");
                add("com.oppo.market");
                add("com.bbk.appstore");
                add("com.sec.android.app.samsungapps");
                add("com.lenovo.leos.appstore");
                add("zte.com.market");
                add("com.gionee.aora.market");
            }
        };
    }

    @Nullable
    public static String findMarketPackage(Context context, Intent marketIntent) {
        String market = null;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(marketIntent, 0);
        Set<String> marketPackageNames = null;

        // The config's "packageNames" array replaces the built-in list. A missing config, a
        // missing array or an empty array falls back to getMarketPackages.
        JSONObject config = ConfigCenterImpl.getInstance().getJsonObject("ad", "defaultMarketPackageName");
        if (config == null) {
            marketPackageNames = getMarketPackages();
        } else {
            JSONArray packageNameArray = config.optJSONArray("packageNames");
            if(packageNameArray != null) {
                marketPackageNames = new HashSet<>();
                for (int i = 0;i < packageNameArray.length(); i++) {
                    marketPackageNames.add(packageNameArray.optString(i));
                }
            }
            if (CommonUtils.isCollectionEmpty(marketPackageNames)) {
                marketPackageNames = getMarketPackages();
            }
        }
        if (infos != null) {
            for (ResolveInfo resolveInfo : infos) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String findPackageName = activityInfo.packageName;
                // Example: with packageNames ["com.huawei.appmarket"] and resolved packages
                // [com.android.vending, com.huawei.appmarket], the first is skipped and
                // "com.huawei.appmarket" is returned.
                if (findPackageName == null || !marketPackageNames.contains(findPackageName)) {
                    continue;
                }
                market = activityInfo.packageName;
                break;
            }
        }
        return market;
    }

    /**
     * Outside debug mode, def is returned without touching system properties.
     */
    public static String getSystemPropertyIfDebug(String key, String def){
        if(!SchemeConfig.debugMode){
            return def;
        }
        return getSystemProperty(key, def);
    }

    /**
     * Nulls the listed InputMethodManager View fields that still point at views of this context,
     * so the manager no longer holds the context.
     */
    public static void clearInputMethodRefs(Context context) {
        if (context == null)
            return;
        InputMethodManager imm = SystemServiceManager.getInputMethodManager(context);
        if (imm == null) {
            return;
        }
        String[] ViewNames = new String[]{
                "mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};

        // Fields are checked in array order. Null or non-View values move on to the next field.
        // The loop stops at the first View from another context, or at any exception such as a
        // missing field, so later fields stay untouched.
        for (int i = 0; i < ViewNames.length; i++) {

            try {
                Field field = imm.getClass().getDeclaredField(ViewNames[i]);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // A view matches when its context is this context, or a ContextThemeWrapper
                    // whose base context is this context.
                    if ((v_get.getContext() == context) || (v_get.getContext() instanceof ContextThemeWrapper && ((ContextThemeWrapper) v_get.getContext()).getBaseContext() == context)) { // 被InputMethodManager持有引用的actContext是我们要退出的
                        field.set(imm, null); //置空，破坏掉path to gc节点

                    } else {

                        break; // 不是我们要退出的actContext，终止循环
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                break; //出任何类型的异常，都终止
            }
        }
    }

    /**
     * 获取图片文件的Uri，外部存储不可用时使用当前Activity的缓存目录
     */
    public static Uri getImageFileUri(String fileName) {
        String dirPath;
        // With storage mounted, API 29+ uses the app's external files dir and older versions use
        // the public storage root, both under "/ting/images". Otherwise the top activity's cache
        // dir is used, or null when there is none.
        if (Environment.getExternalStorageState().equals("mounted")) {
            if (Build.VERSION.SDK_INT >= 29) {
                dirPath = BaseApplication.getMyApplicationContext().getExternalFilesDir("") + "/ting/images";
            } else {
                dirPath = Environment.getExternalStorageDirectory() + "/ting/images";
            }
            try {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (BaseApplication.getTopActivity() != null && BaseApplication.getTopActivity().getCacheDir() != null) {
            dirPath = BaseApplication.getTopActivity().getCacheDir().getAbsolutePath();
        } else {
            dirPath = null;
        }
        if (!TextUtils.isEmpty(dirPath)) {
            return Uri.parse("file://" + dirPath + "/" + fileName);
        }
        return null;
    }

    /**
     * 读取缓存的绑定手机信息，超过3分钟视为失效
     */
    public static BindLoginInfoModel getBindLoginInfo() {
        // Cached data expires 180000 ms (3 minutes) after its stored timestamp. Example: saved at
        // T and read at T + 200000 gives null.
        if (BaseApplication.getMyApplicationContext() == null) {
            return null;
        }
        String json = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString("TINGMAIN_KEY_BINDPHONE_JSON_NEW");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson parses on the calling thread; malformed JSON is not caught here.
        BindLoginInfoModel model = new Gson().fromJson(json, BindLoginInfoModel.class);
        if (model != null && System.currentTimeMillis() - model.getCurTimeStamp() > 180000L) {
            return null;
        }
        return model;
    }

    /**
     * 异步读取缓存的绑定手机信息，超过3分钟回调null
     */
    public static void getBindLoginInfoAsync(ResultCallback<BindLoginInfoModel> callback) {
        // Empty cache calls onSuccess(null) at once on the caller's thread. A parse error goes to
        // onError with code -1 and the exception text.
        String json = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString("TINGMAIN_KEY_BINDPHONE_JSON_NEW");
        if (TextUtils.isEmpty(json)) {
            callback.onSuccess(null);
            return;
        }
        new JsonParseTask<BindLoginInfoModel>().parseJson(json, BindLoginInfoModel.class, new JsonParseTask.ResultCallback<BindLoginInfoModel>() {
            @Override
            public void onError(Exception e) {
                callback.onError(-1, "" + e);
            }

            @Override
            public void onSuccess(BindLoginInfoModel model) {
                // A null model, or one at least 180000 ms old, gives onSuccess(null) instead of an
                // error.
                if (model != null && System.currentTimeMillis() - model.getCurTimeStamp() < 180000L) {
                    callback.onSuccess(model);
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    public static String getMetaData(Context context, String key) {
        try {
            if (appInfo == null) {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            }
            // Returns the String meta-data value for key, or null when it is absent.
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取meta-data并去掉其中的双引号
     */
    public static String getMetaDataWithoutQuotes(Context context, String key) {
        try {
            if (appInfo == null) {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            }
            String value = appInfo.metaData.getString(key);
            // Every double quote is removed, e.g. "\"abc\"" becomes abc. Values without quotes,
            // and null, pass through unchanged.
            return value != null && value.contains("\"") ? value.replace("\"", "") : value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The folder under the public Pictures directory that saved pictures go to.
     */
    public static String getPictureDirName() {
        // Fixed folder name, the same on every call.
        return "ExampleApp";
    }
}
