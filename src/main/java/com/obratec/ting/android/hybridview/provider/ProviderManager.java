/*
 * Keeps a process-wide registry of named action providers, each held in an Ability as a class, an
 * instance, or both. getProvider creates a class-registered provider on first request, names it
 * and stores it through setProvider, where the optional ProxyFactory may swap in a proxy, so
 * callers get the proxy when one exists. setAction creates a plain provider when the name yields
 * none.
 */
package com.obratec.ting.android.hybridview.provider;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProviderManager {

    private static class InstanceHolder {
        /**
         * Holder idiom: the singleton is built when instance() first loads this class, and JVM
         * class initialization makes that creation happen once.
         */
        static ProviderManager INSTANCE = new ProviderManager();
    }

    /**
     * Affects only providers stored afterwards; instances stored earlier stay unwrapped, while
     * class-only entries are wrapped when first created.
     */
    public static void init(ProxyFactory factory){
        instance().proxyFactory = factory;
    }


    public static ProviderManager instance() {
        return InstanceHolder.INSTANCE;
    }


    private Map<String, Ability<ActionProvider>> providers = new HashMap<>();
    private ProxyFactory proxyFactory;

    public ActionProvider getProvider(String providerName) {
        ActionProvider provider = null;
        try {
            Ability<ActionProvider> providerAbility = providers.get(providerName);
            if (providerAbility != null) {
                Class<? extends ActionProvider> actionProviderCls = providerAbility.abilityCls;
                if (actionProviderCls != null) {
                    provider = providerAbility.abilityImpl;
                    if (provider != null) {
                        return provider;
                    }
                    // Needs a public no-argument constructor; the name is set before setProvider
                    // so the raw provider, which any proxy forwards to, carries it.
                    provider = actionProviderCls.newInstance();
                    provider.setProviderName(providerName);
                    this.setProvider(providerName, provider);
                    // Returns the stored instance, which is the proxy when the factory made one,
                    // not the raw provider.
                    return providerAbility.abilityImpl;
                }
            }
        } catch (Exception e) {
            // After a failure the method returns whatever provider holds, null if creation itself
            // failed.
            e.printStackTrace();
        }
        return provider;
    }

    public ActionProvider getProvider(JsCmdArgs jsCmdArgs){
        // A null argument or an empty service gives null.
        if (null != jsCmdArgs && !TextUtils.isEmpty(jsCmdArgs.service)) {
           return getProvider(jsCmdArgs.service );
        }
        return null;
    }

    public void setAction(String providerName, String actionName, BaseJsSdkAction baseJsSdkAction) {

        // Any null argument makes this a silent no-op.
        if(providerName == null || actionName == null || baseJsSdkAction == null){
            return;
        }
        ActionProvider provider = this.getProvider(providerName);
        // An unknown name, or one whose class could not be instantiated, gets a plain
        // ActionProvider, registered through setProvider so it can be proxied too.
        if (provider == null) {
            provider = new ActionProvider();
            setProvider(providerName, provider);
        }
        provider.setAction(actionName, baseJsSdkAction);
    }

    public void setProvider(String providerName, Class<? extends ActionProvider> providerCls) {
        // Replaces the whole entry, dropping any cached instance for that name.
        providers.put(providerName, new Ability<>(providerCls, null));
    }


    private ProviderManager() {
    }

    public void setProvider(String providerName, ActionProvider provider) {
        if (provider != null) {
            if (this.proxyFactory != null) {
                ActionProviderProxy surgery = this.proxyFactory.createProxy(providerName, provider);
                if (surgery != null) {
                    provider = surgery;
                }
            }
            // An existing entry keeps its registered class and only its instance changes; a new
            // entry records the stored object's class, which is the proxy class when wrapped.
            if (providers.get(providerName) != null) {
                providers.get(providerName).abilityImpl = provider;
            } else {
                providers.put(providerName, new Ability<>(provider.getClass(), provider));
            }
        }
    }

    /**
     * Entries with a null key or a null value are skipped.
     */
    public void setProvider(Map<String, ActionProvider> providerMap) {
        if (providerMap != null) {
            Set<String> keySet = providerMap.keySet();
            for (String key : keySet) {
                if (key != null && providerMap.get(key) != null) {
                    setProvider(key, providerMap.get(key));
                }
            }
        }
    }


}
