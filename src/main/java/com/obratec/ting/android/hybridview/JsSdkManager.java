/*
 * Keeps one process-wide holder, created lazily through a nested holder class, for the JS SDK's
 * context, ActionBridge config, provider class and HybridPlugin handler. init only records these
 * values, and initProvider must follow it to build the provider once by reflection. Only a
 * successful construction sets the initialized and ready flags, so a failed attempt leaves both
 * false and a later call tries again. The handler is a DefaultHybridPlugin until setHandler
 * replaces it.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;
import android.content.Context;

import com.obratec.ting.android.hybridview.provider.JsSdkInitProviderOrActions;

import java.lang.reflect.InvocationTargetException;

public class JsSdkManager {
    private Context context;
    private ActionBridge config;
    private volatile boolean initialized = false;
    private boolean ready = false;
    private Class<? extends JsSdkInitProviderOrActions> providerClass;
    private HybridPlugin handler = new DefaultHybridPlugin();

    public static JsSdkManager getInstance() {
        return JsSdkManager.InstanceHolder.instance;
    }

    public Context getContext() {
        return context;
    }

    public ActionBridge getConfig() {
        return config;
    }

    public HybridPlugin getHandler() {
        return handler;
    }

    public void init(Context context, Class<? extends JsSdkInitProviderOrActions> providerOrActions, ActionBridge config) {
        this.context = context;
        this.providerClass = providerOrActions;
        this.config = config;
    }

    public void initProvider() {
        if (!this.initialized && this.providerClass != null) {
            // The built object is not kept, so its constructor has to do the setup; the context
            // passed to init must be an Application for this Application-typed constructor to
            // accept it.
            try {
                //noinspection JavaReflectionMemberAccess
                this.providerClass.getConstructor(new Class[]{Application.class}).newInstance(new Object[]{this.context});
                this.initialized = true;
                this.ready = true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isReady() {
        return this.ready;
    }

    public void setHandler(HybridPlugin handler) {
        this.handler = handler;
    }

    private JsSdkManager() {
    }

    private static class InstanceHolder {
        private static JsSdkManager instance = new JsSdkManager();

        private InstanceHolder() {
        }
    }
}
