/*
 * Process-wide entry point of the hybrid framework, held in a lazily created singleton. The first
 * init builds the instance, whose constructor stores the Application in HybridEnv, installs a
 * proxy factory into ProviderManager and starts ComponentManager syncing. Every init also records
 * the Application and a HybridProviderRegistry class in static fields. isLogin, loadComponents,
 * setConfig and setLoginChecker return false or do nothing before init, setComponentLoader throws,
 * and the remaining static calls go straight to ComponentManager or ActionDispatcher. initProvider
 * later builds the recorded registry class reflectively, at most once successfully.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;

import app.manager.ComponentManager;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.provider.ActionProviderProxy;
import com.obratec.ting.android.hybridview.provider.ProviderManager;
import com.obratec.ting.android.hybridview.provider.ProxyFactory;
import db.cache.ActionDispatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * <p>
 * 混合框架API
 * </p>
 */

public class HybridAPI {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private volatile static HybridAPI instance;
    private LoginChecker loginChecker;
    private HybridConfig config;
    /**
     * Static so getInstance can create the instance through init with the last recorded arguments;
     * while it is null, initProvider does nothing.
     */
    private static Class<? extends HybridProviderRegistry> initProviderClass;
    private static Application application;
    private ComponentLoadRegistrar componentLoader;

    /**
     * Set only after the registry constructor returns normally, so a failed reflective attempt is
     * retried on the next initProvider call.
     */
    private volatile boolean initialized = false;

    public static void dispatchEvent(String service, String action) {
        ComponentManager.getInstance().addDebugComponent(service, action);
    }

    //private constructor
    private HybridAPI(Application application) {
        HybridEnv.setApplication(application);
        ProxyFactory factory = new ProxyFactory() {
            @Override
            public ActionProviderProxy createProxy(String key, ActionProvider provider) {
                return null;
            }
        };
        ProviderManager.init(factory);
        ComponentManager.getInstance().startSync();
    }

    public static HybridAPI getInstance() {
        // Double-checked lazy creation through init using the statically recorded application and
        // provider class; both are still null if init was never called.
        if (instance == null) {
            synchronized (HybridAPI.class) {
                if (instance == null)
                    HybridAPI.init(application, initProviderClass);
            }
        }
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls replace the provider class and supply
     * the application if the instance was built without one.
     */
    public static void init(Application application, Class<? extends HybridProviderRegistry> providerClass) {
        if (instance == null) {
            instance = new HybridAPI(application);
        } else if (HybridEnv.getApplication() == null) {
            HybridEnv.setApplication(application);
        }
        // Recorded on every call, so the latest arguments are the ones getInstance and
        // initProvider use afterwards.
        HybridAPI.application = application;
        HybridAPI.initProviderClass = providerClass;
    }

    /**
     * Returns false when there is no instance or no LoginChecker has been set.
     */
    public static boolean isLogin() {
        if (instance != null && instance.loginChecker != null) {
            return instance.loginChecker.isLogin();
        }
        return false;
    }


    public static String getVersion() {
        return HybridEnv.getJsVersion();
    }

    public static void loadComponents(ComponentLoadCallback callback) {
        if (instance != null && instance.componentLoader != null) {
            instance.componentLoader.register(callback);
        }
    }

    public static void resume() {
        ComponentManager.getInstance().resetCache();
    }

    public static void setConfig(HybridConfig config) {
        if (instance != null)
            instance.config = config;
    }

    public static void setLoginChecker(LoginChecker loginChecker) {
        if (instance != null)
            instance.loginChecker = loginChecker;
    }

    public static void addListener(ActionDispatcher.ActionListener listener) {
        ActionDispatcher.getInstance().setListener(listener);
    }

    public static void setComponentLoader(ComponentLoadRegistrar loader) {
        // Unlike setConfig and setLoginChecker, this throws instead of silently doing nothing
        // before init.
        if (instance == null)
            throw new NullPointerException("HybridAPI must be inited first!");
        instance.componentLoader = loader;
    }

    public static void updateComponents(List<Component> components) {
        ComponentManager.getInstance().saveComponents(components);
    }

    public void initProvider() {
        // Instantiates the recorded class through its public constructor taking an Application,
        // passing HybridEnv's Application, and discards the object, so only the constructor's side
        // effects count; reflective failures are printed and leave initialized false.
        if (!initialized && initProviderClass != null) {
            try {
                Constructor constructor = initProviderClass.getConstructor(Application.class);
                constructor.newInstance(HybridEnv.getApplication());
                initialized = true;
            } catch (NoSuchMethodException | IllegalAccessException |
                    InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
