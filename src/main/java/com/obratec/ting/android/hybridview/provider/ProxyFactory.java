/*
 * Lets ProviderManager wrap each provider as it is stored; returning null keeps the original.
 */
package com.obratec.ting.android.hybridview.provider;

public interface ProxyFactory {

    ActionProviderProxy createProxy(String providerName, ActionProvider origin);

}
