/*
 * Replaces the "package" binder held in ServiceManager's cache with a dynamic proxy, so
 * package-manager calls made through this process can go through PackageBinderProxyHookHandler.
 * loadSwitches copies remote config values into the default MMKV store, and installHook reads only
 * from MMKV, so switch changes take effect on a later installHook. After swapping the binder,
 * installHook clears the context's and ActivityThread's cached package managers so that the next
 * getPackageManager is rebuilt over the proxy. invokeCached keeps results per method and argument
 * text, and makes a real call only once the configured interval since the last real call has
 * passed. All state is static and shared by every caller.
 */
package com.obratec.ting.android.host.util.common;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

import app.storage2.MmkvUtil;
import app.abtest.ConfigCenterImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PackageManagerHooker {
    private static Context appContext;

    /**
     * Maps buildCacheKey text to the last real result. Entries are never removed, and a null
     * result is stored as well.
     */
    private static Map<String, Object> resultCache = new HashMap<>();
    private static boolean packageHookEnabled;
    private static boolean allowAppList;
    /**
     * Wall-clock millis of the last real call, shared by all keys and persisted under
     * "last_get_time_key". A value of 0 means it has not been loaded yet.
     */
    private static long lastGetTime;
    /**
     * Window length in seconds within which cached results are served; installHook overwrites it
     * from MMKV.
     */
    private static int appListIntervalSec = 3600;

    /**
     * Joins the method name with the toString of each non-null argument, with no separator; e.g. a
     * method named getInstalledPackages with argument 0 gives "getInstalledPackages0".
     */
    private static String buildCacheKey(Method method, Object[] args) {
        StringBuffer retBuffer = new StringBuffer();
        retBuffer.append(method.getName());
        for (Object arg : args) {
            if (arg != null) {
                retBuffer.append(arg.toString());
            }
        }
        return retBuffer.toString();
    }

    /**
     * Exceptions are only printed, so a failure partway leaves the keys written so far in place.
     */
    public static void loadSwitches() {
        try {
            boolean open = ConfigCenterImpl.getInstance().getBool("android", "is_open_package_manager_hook_new");
            MmkvUtil.getDefaultStore().putBoolean("is_open_package_manager_hook_new", open);
            open = ConfigCenterImpl.getInstance().getBool("android", "is_allow_get_app_list");
            MmkvUtil.getDefaultStore().putBoolean("is_allow_get_app_list", open);
            open = ConfigCenterImpl.getInstance().getBool("android", "is_open_package_manager_hook_for_vivo");
            MmkvUtil.getDefaultStore().putBoolean("is_open_package_manager_hook_for_vivo", open);
            int in = ConfigCenterImpl.getInstance().getInt("android", "get_app_list_interval_time_s");
            MmkvUtil.getDefaultStore().putInt("get_app_list_interval_time_s", in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void installHook(Context context) {
        // MMKV must be initialized before the store reads below.
        MmkvUtil.initialize(context);
        appContext = context != null ? context.getApplicationContext() : null;
        String strFactory = null;
        try {
            // Locale.ROOT keeps the lowercasing free of locale-specific case rules. A null
            // manufacturer throws here and leaves strFactory null, so the device is treated as
            // non-vivo.
            strFactory = BaseDeviceUtil.getManufacturer().toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            // 取不到厂商时按非 vivo 处理
        }
        // On vivo devices the whole hook is skipped unless the vivo-specific switch is on.
        if (!TextUtils.isEmpty(strFactory) && "vivo".equals(strFactory)
                && !MmkvUtil.getDefaultStore().getBoolean("is_open_package_manager_hook_for_vivo", false)) {
            return;
        }

        // The master switch defaults to false, and when it is off nothing is hooked.
        packageHookEnabled = MmkvUtil.getDefaultStore().getBoolean("is_open_package_manager_hook_new", false);
        if (!packageHookEnabled) {
            return;
        }
        allowAppList = MmkvUtil.getDefaultStore().getBoolean("is_allow_get_app_list", false);
        appListIntervalSec = MmkvUtil.getDefaultStore().getInt("get_app_list_interval_time_s", 3600);

        context.getPackageManager();

        // hook iPackageManager
        try {
            // ServiceManager.getService consults sCache, so replacing the "package" entry makes
            // later lookups return the proxy, which wraps the real binder fetched here.
            Class<?> dPackageClass = Class.forName("android.os.ServiceManager");
            Method dPackageGetServiceMethod = dPackageClass.getDeclaredMethod("getService", String.class);
            Object object = ReflectUtil.getStaticField(dPackageClass, "sCache");
            Map<String, IBinder> dcache = (Map<String, IBinder>) object;
            IBinder dbinder = (IBinder) dPackageGetServiceMethod.invoke(null, "package");
            Class[] interfacesClasses = new Class[]{IBinder.class};
            // The proxy implements only IBinder and forwards calls to the handler, which holds the
            // original binder.
            IBinder binderProxy = (IBinder) Proxy.newProxyInstance(dPackageClass.getClassLoader(), interfacesClasses, new PackageBinderProxyHookHandler(dbinder));
            dcache.put("package", binderProxy);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 干掉系统缓存
        Object obj;
        try {
            // For a ContextWrapper, mBase is the inner context that holds mPackageManager; if that
            // field can't be read, the context itself is tried.
            obj = ReflectUtil.getField(context, "mBase");
        } catch (Exception e) {
            obj = context;
        }
        try {
            // Both the per-context and the process-wide cached managers are nulled so that they
            // are rebuilt from ServiceManager, which now hands back the proxy.
            Field field = ReflectUtil.getDeclaredField(obj.getClass(), "mPackageManager");
            ReflectUtil.setField(field, obj, null, true);
            field = ReflectUtil.getDeclaredField(Class.forName("android.app.ActivityThread"), "sPackageManager");
            ReflectUtil.setStaticField(field, null, true);
            // Rebuilds the manager right away over the proxied binder.
            context.getPackageManager();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method is synchronized, so the cache and timestamp change under one lock. When the
     * app-list switch is off it returns null without calling the real method. Example with an
     * interval of 3600: the limit is 3,600,000 ms, so a cached key asked for 10 minutes after the
     * last real call is served from cache, while after 61 minutes the call is made again.
     */
    public static synchronized Object invokeCached(Object realPm, Method method, Object[] args) {
        if (!allowAppList) {
            return null;
        }
        String key = buildCacheKey(method, args);
        if (resultCache.containsKey(key)) {
            // The persisted timestamp is loaded lazily, only on the first cache hit since start.
            if (lastGetTime == 0L) {
                lastGetTime = MmkvUtil.getDefaultStore().getLong("last_get_time_key", 0L);
            }
            if (System.currentTimeMillis() - lastGetTime <= appListIntervalSec * 1000) {
                return resultCache.get(key);
            }
        }
        // The timestamp is updated and persisted before invoking, so a failed call also restarts
        // the shared window. Because a failure stores nothing, the same key calls through again
        // next time.
        lastGetTime = System.currentTimeMillis();
        MmkvUtil.getDefaultStore().putLong("last_get_time_key", lastGetTime);
        try {
            Object ret = method.invoke(realPm, args);
            resultCache.put(key, ret);
            return ret;
        } catch (Exception e) {
            // A failure is reported to XDCS with the key and stack trace, and the caller gets
            // null.
            XDCSCollectUtil.statErrorToXDCS("onPackageGet", "出现异常，——————" + key + "__" + e.getMessage() + "__" + Log.getStackTraceString(e));
            return null;
        }
    }
}
