/*
 * Initializes each bundle at most once at a time by building its IApplication through reflection
 * on a dedicated thread pool. install registers the caller's listener against the model and then
 * starts or joins the work. listenerModels records which model each listener waits for.
 * notifyListeners sends each matching listener's result through CallbackDispatcher to the main
 * looper and then removes that entry. The model's inInitApplication and hasInitApplication flags
 * decide whether a call returns a cached success, waits for a running init, or starts a new one.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.xmutil.Logger;

import app.fragment.FragmentActionProvider;
import app.util3.AppForegroundUtil;

import bundle.manager.BundleThreadPool;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BundleInitializer {

    public interface InstallListener {
        void onSuccess(BundleModel bundleModel);

        void onFailure(Throwable t, BundleModel bundleModel);
    }


    /**
     * Keyed by listener, so one listener waiting on two models keeps only the latest model;
     * concurrent because install and notifyListeners run on different threads.
     */
    private Map<InstallListener, BundleModel> listenerModels = new ConcurrentHashMap<>();
    private final CallbackDispatcher callbackDispatcher;

    private final BundleThreadPool initThread;

    private static class BundleInitializerHolder {
        private static final BundleInitializer instance = new BundleInitializer();

        static BundleInitializer get() {
            return instance;
        }
    }

    /**
     * A null listener is not stored, but install still proceeds and nobody is told the result.
     */
    private void registerListener(InstallListener listener, BundleModel bundleModel) {
        if (listener != null) {
            listenerModels.put(listener, bundleModel);
        }
    }

    /**
     * applicationClassName must name a class with an accessible no-arg constructor; a missing
     * class or a failed cast throws, and initBundleApplication's catch turns that into a failure
     * callback.
     */
    private IApplication createApplication(BundleModel bundleModel) throws Exception {
        return (IApplication) Class.forName(bundleModel.applicationClassName).newInstance();
    }

    public static BundleInitializer getInstance() {
        return BundleInitializerHolder.get();
    }

    /**
     * Order matters: attach the context, build the action class, and store both on the model
     * before onCreate receives the provider; initApp runs last.
     */
    private void initApplication(BundleModel bundleModel, IApplication application)
            throws Exception {
        if (application == null) {
            return;
        }
        application.attachBaseContext(BaseApplication.getMyApplicationContext());
        Class<?> clz = application.onCreateAction();
        // The class from onCreateAction must have a no-arg constructor and be a
        // FragmentActionProvider, or the exception takes the failure path.
        FragmentActionProvider fragmentActionProvider = (FragmentActionProvider) clz.newInstance();
        bundleModel.application = application;
        bundleModel.setActionRouter(fragmentActionProvider);
        application.onCreate(fragmentActionProvider);
        application.initApp();
    }

    private void initBundleApplication(BundleModel bundleModel) {
        IApplication application = null;
        try {
            if (AppForegroundUtil.isMainProcess(BaseApplication.getMyApplicationContext())) {
                application = createApplication(bundleModel);
                initApplication(bundleModel, application);
            } else {
                //非主进程需要由插件自己控制
                if (bundleModel.allowInitByNotMainProcess) {
                    application = createApplication(bundleModel);
                    initApplication(bundleModel, application);
                }
            }
            // Set only after a clean init, or after a permitted skip, so later install calls take
            // the immediate-success path.
            bundleModel.hasInitApplication = true;
            bundleModel.hasGenerateBundleFile = true;
            BundleUtil.reportFirstUse(bundleModel);
            notifyListeners(bundleModel, true, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the flag lets a later install retry the whole init.
            bundleModel.hasInitApplication = false;
            notifyListeners(bundleModel, false, e);
            Logger.i("Router", "initBundleApplication, " +
                    "name = : " + bundleModel.bundleName + ", " +
                    "exception = " + e.getMessage());
        } finally {
            // Cleared on both outcomes so a failed attempt doesn't block a new install forever.
            bundleModel.inInitApplication = false;
        }
    }

    /**
     * Matches models by identity (==), so only listeners registered with this exact instance are
     * called. Each is called once and then removed through the ConcurrentHashMap iterator.
     * Callbacks are posted, not run inline.
     */
    private void notifyListeners(BundleModel bundleModel, boolean isSuccess, Throwable t) {
        Iterator<Map.Entry<InstallListener, BundleModel>> iterator =
                listenerModels.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<InstallListener, BundleModel> entry = iterator.next();
            if (entry.getValue() == bundleModel) {
                if (isSuccess) {
                    callbackDispatcher.dispatchSuccess(entry.getKey(), bundleModel);
                } else {
                    callbackDispatcher.dispatchFailure(entry.getKey(), bundleModel, t);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Double-checked pattern: unsynchronized fast checks first, then the same checks under the
     * model's monitor. The listener is registered before any check, so a caller arriving mid-init
     * is notified when the running init finishes.
     */
    public void install(final BundleModel bundleModel, InstallListener listener) {
        registerListener(listener, bundleModel);
        if (bundleModel.hasInitApplication) {
            notifyListeners(bundleModel, true, null);
            return;
        }
        if (bundleModel.inInitApplication) return;
        synchronized (bundleModel) {
            if (bundleModel.hasInitApplication) {
                notifyListeners(bundleModel, true, null);
                return;
            }
            if (bundleModel.inInitApplication) return;
            // Set under the lock before submitting, so a concurrent install sees the init in
            // progress and doesn't queue a second one.
            bundleModel.inInitApplication = true;
            initThread.execute(() -> initBundleApplication(bundleModel));
        }
    }

    private BundleInitializer() {
        // Results go to the main thread; initialization runs on the named pool thread.
        callbackDispatcher = new CallbackDispatcher(new Handler(Looper.getMainLooper()));
        initThread = new BundleThreadPool("initApplicationThread");
    }

}
