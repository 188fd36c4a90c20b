/*
 * Replaces the "audio" entry in android.os.ServiceManager's sCache map with a dynamic proxy, so
 * that every IAudioService this process obtains afterwards runs through
 * AudioManagerBinderHookHandler. That handler calls the registered AudioFocusCallback on
 * requestAudioFocus and abandonAudioFocus, logs each call and forwards it to the real service.
 * installHook swaps the entry only when isHookEnabled allows it, and that decision is computed
 * once and cached in static fields. The outer AudioManagerProxyHookHandler intercepts only
 * queryLocalInterface, to hand out the inner IAudioService proxy, and passes every other IBinder
 * call to the raw binder. setFocusCallback may be called before or after installation, because the
 * handler reads the callback on each call.
 */
package com.obratec.ting.android.host.util.common.audiomanager;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.xmutil.BuildProperties;
import com.obratec.ting.android.xmutil.Logger;

import app.storage2.MmkvUtil;

import app.util3.AppForegroundUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import app.support2.AppVersionManager;

public class AudioManagerHook {

    /**
     * Null means not yet decided; isHookEnabled fills it on its first call, so a later change to
     * the stored switch takes effect only in a new process.
     */
    private static Boolean sHookEnable;
    /**
     * Set as a side effect of isHookEnabled from a debug system property; it is true only when the
     * property reads "1" (the default is "-1"), and then each forwarded call also logs a stack
     * trace.
     */
    private static boolean sOpenLog;
    private static AudioFocusCallback sAudioFocusCallback;

    static boolean isLogEnabled() {
        return sOpenLog;
    }

    static AudioFocusCallback getFocusCallback() {
        return sAudioFocusCallback;
    }

    static String getProcessName() {
        return currentProcess();
    }

    /**
     * The main and player processes get short labels, and any other process reports its full
     * process name; the result prefixes every log line and error report.
     */
    private static String currentProcess() {
        if (AppForegroundUtil.isMainProcess(BaseApplication.getMyApplicationContext())) {
            return "main";
        } else if (AppForegroundUtil.isPlayerProcess(BaseApplication.getMyApplicationContext())) {
            return "player";
        } else {
            return AppForegroundUtil.getProcessName(BaseApplication.getMyApplicationContext());
        }
    }

    /**
     * 用代理替换 ServiceManager 缓存中 audio 对应的 binder。
     */
    public static void installHook(Context context) {
        if (context == null) {
            return;
        }
        // MMKV is initialized here because isHookEnabled reads the default store on its first
        // call.
        MmkvUtil.initialize(context);
        boolean hookEnable = isHookEnabled();
        if (!hookEnable) {
            return;
        }

        // 先触发初始化
        context.getSystemService(Context.AUDIO_SERVICE);
        // The lookup goes through hidden framework classes by reflection; any failure, such as a
        // missing sCache field or class, is caught below and reported instead of reaching the
        // caller.
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService",
                    String.class);

            @SuppressWarnings("unchecked")
            Map<String, IBinder> cache = (Map<String, IBinder>) ReflectUtil.getStaticFieldValue(serviceManagerClass, "sCache");
            // AudioService 对应的binder对象
            IBinder rawBinder = (IBinder) getServiceMethod.invoke(null, "audio");

            Class<?> stubClazz = Class.forName("android.media.IAudioService$Stub");
            // IAudioService 对应的具体类。比如android.media.IAudioService
            Class<?> iinterface = Class.forName("android.media.IAudioService");

            // Without the real binder there is nothing to forward to, so the throw routes into the
            // catch, which reports the loaded class handles for diagnosis.
            if (rawBinder == null) {
                throw new RuntimeException("rawBinder=" + rawBinder + ",stubClazz=" + stubClazz + ",iinterface=" + iinterface);
            }

            // The outer proxy implements only IBinder and is what later ServiceManager lookups
            // return; IAudioService.Stub.asInterface calls its queryLocalInterface, and that is
            // where the inner proxy is handed out.
            IBinder hookedBinder = (IBinder) Proxy
                    .newProxyInstance(serviceManagerClass.getClassLoader(),
                            new Class<?>[]{IBinder.class},
                            new AudioManagerProxyHookHandler(rawBinder, stubClazz, iinterface));

            // 篡改缓存。以后再走 checkService 这个函数的时候， 取到的 Binder 就是被 hook 的哪个
            cache.put("audio", hookedBinder);
            context.getSystemService(Context.AUDIO_SERVICE);

            Log.d("AudioManagerHook", getProcessName() + "_hook success");
        } catch (Throwable e) {
            e.printStackTrace();

            // On failure the hook is not installed; the error goes to "audio_manager_error" with
            // the process label, message and full stack trace.
            XDCSCollectUtil.statErrorToXDCS("audio_manager_error", getProcessName() + "_hook error "
                    + "e=" + e
                    + ",message=" + e.getMessage()
                    + Log.getStackTraceString(e));
        }
    }

    public static boolean isHookEnabled() {
        if (sHookEnable == null) {
            sOpenLog = "1".equals(BuildProperties.getSystemProperty("debug.xmly.audio_manager_hook_log", "-1"));

            boolean isOpen = MmkvUtil.getDefaultStore().getBoolean(
                    "item_hook_audio_manager_0812", false);
            // The result is true only when the stored switch is true and
            // isVersionEndingWithThree() returns false; for example, a stored true with that check
            // true gives false.
            boolean isReleaseVersion = AppVersionManager.isVersionEndingWithThree();
            Log.d("AudioManagerHook", getProcessName() + " isOpen: " + isOpen
                    + ",isBetaVersion=" + !isReleaseVersion);
            sHookEnable = isOpen && !isReleaseVersion;
        }
        return sHookEnable;
    }

    /**
     * The callback is held in one static field, so a later call replaces the earlier callback, and
     * passing null stops the notifications.
     */
    public static void setFocusCallback(AudioFocusCallback audioFocusCallback) {
        sAudioFocusCallback = audioFocusCallback;
    }

    /**
     * Handler behind the proxy stored in sCache. It forwards every IBinder call to the raw binder,
     * except queryLocalInterface, which it answers with an inner proxy implementing IBinder,
     * IInterface and IAudioService.
     */
    private static class AudioManagerProxyHookHandler implements InvocationHandler {
        Class<?> iinterface;
        Class<?> stub;
        IBinder base = null;

        public AudioManagerProxyHookHandler(IBinder base, Class<?> clazz, Class<?> iinterface) {
            this.base = base;
            this.stub = clazz;
            this.iinterface = iinterface;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("queryLocalInterface".equals(method.getName())) {
                // hook queryLocalInterface
                Log.d("AudioManagerHook", getProcessName() + "_hook queryLocalInterface");

                AudioManagerBinderHookHandler audioManagerBinderHookHandler = null;
                // If asInterface cannot be reached, the error is reported and control falls
                // through to the plain forwarding call below, so the caller gets the raw binder's
                // own answer and audio keeps working without the hook.
                try {
                    audioManagerBinderHookHandler = new AudioManagerBinderHookHandler(base, stub);
                } catch (Exception e) {
                    XDCSCollectUtil.statErrorToXDCS("audio_manager_error", getProcessName()
                            + "_queryLocalInterface "
                            + "e=" + e
                            + ",message=" + e.getMessage()
                            + Log.getStackTraceString(e));
                }
                if (audioManagerBinderHookHandler != null) {
                    return Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                            new Class<?>[]{IBinder.class, IInterface.class, iinterface},
                            audioManagerBinderHookHandler);
                }
            }
            Log.d("AudioManagerHook", getProcessName() + "_method:" + method.getName());
            return method.invoke(base, args);
        }
    }

    /**
     * Wraps the real IAudioService obtained from Stub.asInterface and receives every IAudioService
     * call made through the hooked binder.
     */
    private static class AudioManagerBinderHookHandler implements InvocationHandler {
        // 系统的IXXXX.Stub.asInterface(binder)，比如IAudioService.Stub.asInterface(rawBinder);
        Object base;

        /**
         * Passing the raw binder, not the hooked one, keeps asInterface from re-entering the outer
         * proxy; any reflection failure becomes a RuntimeException, which the outer handler
         * catches and reports.
         */
        public AudioManagerBinderHookHandler(IBinder binder, Class<?> stubClass) {
            try {
                Method asInterfaceMethod = stubClass.getDeclaredMethod("asInterface", IBinder.class);
                // 调用 asInterface 方法获取一个 IAudioService 对象
                base = asInterfaceMethod.invoke(null, binder);
            } catch (Exception e) {
                throw new RuntimeException("hooked failed!");
            }
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // The callback fires before the real call, so it is notified even if the service
                // call then throws; matching is by method name only, so every overload counts.
                if ("requestAudioFocus".equals(method.getName())) {
                    if (getFocusCallback() != null) {
                        getFocusCallback().onAudioFocusRequested();
                    }
                } else if ("abandonAudioFocus".equals(method.getName())) {
                    if (getFocusCallback() != null) {
                        getFocusCallback().onAudioFocusAbandoned();
                    }
                }
                Object result = method.invoke(base, args);
                // Each call's result is written to the file log whatever the debug flag says; the
                // flag adds only the stack-trace line below.
                Logger.logToFile("AudioManagerHook", getProcessName() + "_" + method.getName()
                        + ",result=" + result);
                if (isLogEnabled()) {
                    Logger.d("AudioManagerHook", getProcessName() + "_" + method.getName() + "," +
                            "result=" + result + "," + Log.getStackTraceString(new Throwable()));
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();

                XDCSCollectUtil.statErrorToXDCS("audio_manager_error", getProcessName() + "_invoke error "
                        + e
                        + ",message=" + e.getMessage()
                        + Log.getStackTraceString(e));
                // Unwrapping InvocationTargetException rethrows the service's own exception, for
                // example a RemoteException, to the caller instead of the reflection wrapper.
                throw e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
            }
        }
    }


    public interface AudioFocusCallback {
        void onAudioFocusRequested();

        void onAudioFocusAbandoned();
    }
}
