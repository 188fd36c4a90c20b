/*
 * Registers providers and actions with the ProviderManager singleton under names prefixed with
 * "oxm_", the prefix BaseJsSdkProvider.getRealProviderName strips again. Creating an instance
 * registers the common provider by class, so it is built on first lookup.
 */
package com.obratec.ting.android.hybridview.provider;

import android.app.Application;

import com.obratec.ting.android.hybridview.provider.common.JsSdkCommonProvider;

public class JsSdkInitProviderOrActions {

    public JsSdkInitProviderOrActions(Application application){
        addProvider("common", JsSdkCommonProvider.class);
    }


    public static void addAction(String providerName, String actionName, BaseJsSdkAction baseJsSdkAction) {
        // For example "pay" is stored as "oxm_pay"; ProviderManager lookups must use the prefixed
        // name.
        providerName = "oxm_" + providerName;
        ProviderManager.instance().setAction(providerName, actionName, baseJsSdkAction);
    }

    public static void addProvider(String providerName, BaseJsSdkProvider baseJsSdkProvider) {
        providerName = "oxm_" + providerName;
        ProviderManager.instance().setProvider(providerName, baseJsSdkProvider);
    }

    public static void addProvider(String providerName, Class<? extends BaseJsSdkProvider> baseJsSdkProviderCls) {
        providerName = "oxm_" + providerName;
        ProviderManager.instance().setProvider(providerName, baseJsSdkProviderCls);
    }
}
