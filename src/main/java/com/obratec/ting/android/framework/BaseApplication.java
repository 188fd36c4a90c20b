/*
 * Framework Application base that publishes realApplication as the global Context and tracks the
 * main and top Activities through weak references. onCreate clears crash-level caches, sets a sort
 * property, installs an Activity lifecycle tracker in the main process only, and registers
 * framework services. Subclasses supply initApp and exitApp; init runs initApp at most once until
 * exit clears the flag, and exit also starts a background disk-cache cleanup. Memory callbacks
 * trim image caches, again only in the main process.
 */
package com.obratec.ting.android.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import appstate.ActivityManagerDetacher;
import app.stats2.FileUtil2;
import app.stats2.MemoryUtil;
import app.util3.AppForegroundUtil;
import app.util3.BackgroundExecutor;
import app.routing.ServiceRouter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.StoragePathManager;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import appcontext.ContextBinder;

import java.lang.ref.WeakReference;

/**
 * App宿主Application的基类，继承自{@link ApplicationLike}，{@link BaseApplication#realApplication}为
 * 真正的宿主，全局上下文指向它
 */
public abstract class BaseApplication extends ApplicationLike {

    /**
     * Weak references let finished Activities be collected; every reader treats a cleared or
     * finishing Activity as unavailable and returns null or false.
     */
    private static WeakReference<Activity> mMainActivityReference;
    private static WeakReference<Activity> mTopActivityReference;

    // 全局Context
    public static Context mAppInstance;
    public static BaseApplication sInstance;

    /**
     * Created only in the main process during onCreate; in other processes, or before onCreate, it
     * stays null, so the listener methods do nothing and getAppCount returns 0.
     */
    private ActivityManagerDetacher mActivityManagerDetacher;

    /**
     * Set by init and cleared by exit, so after exit a later init calls initApp again.
     */
    protected volatile boolean hasInit = false;
    public static long startTime;

    public abstract void initApp();

    protected abstract void exitApp();


    /**
     * 主Activity（MainActivity），不可用时返回null
     */
    @Nullable
    public static Activity getMainActivity() {
        if (mMainActivityReference == null) return null;
        Activity ret = mMainActivityReference.get();
        if (ret == null || ret.isFinishing()) return null;
        return ret;
    }

    public static Context getMyApplicationContext() {
        return mAppInstance;
    }

    /**
     * 最近可用的Activity:
     * 取自主Activity对象，否则取栈顶Activity对象
     */
    @Nullable
    public static Activity getOptActivity() {
        // Prefers the main Activity; only when it is missing or finishing does it fall back to the
        // top Activity, and it returns null if neither is usable.
        Activity mainActivity = getMainActivity();
        if (mainActivity == null || mainActivity.isFinishing()) {
            Activity topActivitty = getTopActivity();
            if (topActivitty != null && !topActivitty.isFinishing()) {
                return topActivitty;
            }
            return null;
        }
        return mainActivity;
    }

    /**
     * 堆栈顶部的Activity，不可用时返回null
     */
    @Nullable
    public static Activity getTopActivity() {
        if (mTopActivityReference == null) return null;
        Activity ret = mTopActivityReference.get();
        if (ret == null || ret.isFinishing()) return null;
        return ret;
    }

    public static boolean isTopActivityAvaliable() {
        if (mTopActivityReference == null)
            return false;
        Activity topActivity = mTopActivityReference.get();
        if (topActivity == null || topActivity.isFinishing())
            return false;
        return true;
    }

    private void registerFrameworkServiceClass() { // 注册框架服务类
        ServiceRouter.getInstance().setContext(realApplication);
        // The router gets its context before the first registration; this binds the
        // IStoragePathManager interface to the StoragePathManager class.
        ServiceRouter.getInstance().registerService(IStoragePathManager.class, StoragePathManager.class);
    }

    public static void setMainActivity(Activity activity) {
        // Each call replaces the previous reference; passing null makes getMainActivity return
        // null.
        mMainActivityReference = new WeakReference<>(activity);
    }

    public static void setTopActivity(Activity activity) {
        mTopActivityReference = new WeakReference<>(activity);
    }

    public void addActivityLifeListener(Application.ActivityLifecycleCallbacks listener) {
        if (mActivityManagerDetacher != null) {
            mActivityManagerDetacher.registerLifeListener(listener);
        }
    }

    public void addAppStatusListener(ActivityManagerDetacher.AppStatusListener listener) {
        if (mActivityManagerDetacher != null) {
            mActivityManagerDetacher.addStatusListener(listener);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        ContextBinder.init(base);
        super.attachBaseContext(base);
        // realApplication is not set in this class; onCreate copies it into mAppInstance again, so
        // a value present only by then is still published.
        mAppInstance = realApplication; //设置全局的Context上下文
        startTime = System.currentTimeMillis();

    }

    public int getAppCount() {
        if (mActivityManagerDetacher != null) {
            return mActivityManagerDetacher.getAppCount();
        }
        return 0;
    }

    /**
     * app 退出，缓存超过50MB时在后台清理图片磁盘缓存
     */
    public final void exit() {
        hasInit = false;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The threshold is 50 * 1024 * 1024 = 52,428,800 bytes. The check and cleanup run
                // on the executor, so exitApp below is called without waiting for them.
                if (FileUtil2.getTotalCacheSize() > 50 * 1024 * 1024) {
                    ImageManager.clearDiskCache();
                }
            }
        });
        exitApp();
    }

    /**
     * 辅助Init，只执行一次
     */
    public final void init() {
        if (hasInit) {
            return;
        }
        hasInit = true;
        initApp();
    }

    /**
     * 框架初始化逻辑
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mAppInstance = realApplication; //设置全局的Context上下文

        SafeStartManager.getInstance().clearCacheForCrashLevel(realApplication);
        // Makes object sorts in java.util use the legacy merge sort instead of TimSort, which
        // would throw IllegalArgumentException when a comparator breaks its contract.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

        // Lifecycle tracking is set up only in the main process; service registration below runs
        // in every process.
        if(AppForegroundUtil.isMainProcess(realApplication)) {
            mActivityManagerDetacher = new ActivityManagerDetacher();
            realApplication.registerActivityLifecycleCallbacks(mActivityManagerDetacher);
        }

        registerFrameworkServiceClass();
    }

    public void removeActivityLifeListener(Application.ActivityLifecycleCallbacks listener) {
        if (mActivityManagerDetacher != null) {
            mActivityManagerDetacher.removeLifeListener(listener);
        }
    }

    public void removeAppStatusListener(ActivityManagerDetacher.AppStatusListener listener) {
        if (mActivityManagerDetacher != null) {
            mActivityManagerDetacher.removeStatusListener(listener);
        }
    }

    /**
     * 内存不足时，主进程清理图片缓存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (AppForegroundUtil.isMainProcess(realApplication)) {
            MemoryUtil.clearImageCache(realApplication);
        }
    }

    /**
     * 主进程在工作线程中按级别裁剪图片缓存
     */
    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        if (AppForegroundUtil.isMainProcess(realApplication)) {
            // level is captured as final so the worker-thread task trims with the level this
            // callback received, whereas onLowMemory clears the cache on the calling thread.
            XmAppHelper.runOnWorkThread(new Runnable() {

                @Override
                public void run() {
                    MemoryUtil.trimImageCache(realApplication, level);
                }
            });
        }
    }



}
