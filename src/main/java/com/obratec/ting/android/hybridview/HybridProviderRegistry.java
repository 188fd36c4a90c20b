/*
 * Registers the built-in action providers with the ProviderManager singleton when constructed, and
 * offers static helpers for adding whole providers or single actions. HybridAPI.initProvider
 * creates this class, or the subclass it was given, reflectively through the Application
 * constructor.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;

import app.calrelix.HybridLogger;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.ProviderManager;
import com.obratec.ting.android.hybridview.provider.localstorage.LocalStorageProvider;
import com.obratec.ting.android.hybridview.provider.page.PageProvider;
import com.obratec.ting.android.hybridview.provider.ui.UIProvider;

public class HybridProviderRegistry {
    public HybridProviderRegistry(Application application) {
        HybridLogger.info("InitProvider", "init Actions");

        // Providers are registered by class under the service keys page, localStorage and ui.
        addProvider("page", PageProvider.class);
        addProvider("localStorage", LocalStorageProvider.class);
        addProvider("ui", UIProvider.class);
    }

    /**
     * 以下是注册自定义的action的方法：
     */
    public static void addAction(String provider, String action, BaseAction actionExec) {
        // Adds one action executor to the provider registered under the given name, leaving the
        // provider's other actions in place.
        ProviderManager.instance().setAction(provider, action, actionExec);
    }

    /**
     * Registers a ready-made provider instance under the service key, whereas the overload below
     * passes only a class to ProviderManager.
     */
    public static void addProvider(String service, ActionProvider provider) {
        ProviderManager.instance().setProvider(service, provider);
    }

    public static void addProvider(String service, Class<? extends ActionProvider> providerCls) {
        ProviderManager.instance().setProvider(service, providerCls);
    }
}
